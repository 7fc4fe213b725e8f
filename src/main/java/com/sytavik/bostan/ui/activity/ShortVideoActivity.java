/*
 * Hosts a two-tab short-video screen: a TabLayout at the bottom switches between fragments from
 * ShortVideoTabs, and a button opens ParentsOnlyActivity, whose result can lead to the recorder.
 * initPresenter builds the view binding, the local helper and the dialog, and initView uses that
 * binding to create the login popup and fragments before building the tabs. Tab selection runs
 * from the TabLayout listener through onTabItemSelected to loadFragment, which tracks the shown
 * fragment in mFrag and swaps fragments by hide and show. UserManager login state gates the second
 * tab and adding a video; when logged out, the login popup appears at the bottom of parentLayout.
 */
package com.sytavik.bostan.ui.activity;

import a9.DrawableRes;
import a9.IdRes;
import a9.StringRes;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aliyun.recorder.activity.AlivcSvideoRecordActivity;
import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.view.PopupWindowTipLogin;
import com.next.easynavigation.view.EasyNavigationBar;

import b9.UserManager;

import e9.ActivityShortVideoBinding;

import f9.ShortVideoLocalHelper;

import java.util.ArrayList;
import java.util.List;

import u9.CustomDialog;
import u9.ShortVideoTabs;

import y9.ToastUtils2;

public class ShortVideoActivity extends BaseActivity {

    private ActivityShortVideoBinding binding;
    private ShortVideoLocalHelper shortVideoHelper;
    private CustomDialog myDialog;
    private List<Fragment>fragments=new ArrayList<>();
    /**
     * Index-matched with selectIcon and tabText: entry 0 is the first tab and entry 1 the second,
     * and both icon arrays are passed to the navigation bar builders.
     */
    private int []normalIcon={DrawableRes.apptabbar_bottle_bak,DrawableRes.apptabbar_my_bak};
    private int[]selectIcon={DrawableRes.apptabbar_bottle_h_bak,DrawableRes.apptabbar_my_h_bak};
    private String[]tabText={"home","me"};
    private PopupWindow popupWindow;
    private FragmentTransaction fragmentTransaction;
    /**
     * Filled by ShortVideoTabs.createFragments in initView and indexed directly by tab position,
     * so it needs an entry for every tab added in initBottomBar.
     */
    private Fragment[] framensts;
    /**
     * The fragment loadFragment last showed; null until the first load, so the first transaction
     * hides nothing.
     */
    private Fragment mFrag;

    @Override
    public void initPresenter() {
      // Every later method reaches views through this binding, so initView and the click handlers
      // depend on this running first.
      binding=ActivityShortVideoBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      shortVideoHelper=new ShortVideoLocalHelper(this);
      myDialog=new CustomDialog(ShortVideoActivity.this,0).create();
    }

    @Override
    public void initView() {
        // One popup instance is reused wherever a logged-out user is stopped: here, in
        // onTabItemSelected and in addVide.
        popupWindow=new PopupWindowTipLogin().PopupTipLogin(ShortVideoActivity.this);
        framensts= ShortVideoTabs.createFragments();
        initBottomBar();
        binding.btnAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ShortVideoActivity.this,ParentsOnlyActivity.class);
                // The extra 16 matches the result code that onActivityResult checks before calling
                // addVide.
                intent.putExtra("type",16);
                startActivityForResult(intent,0);
            }
        });

    }

    private void initBottomBar() {
        // The listener is attached before any tab exists, so the automatic selection of the first
        // added tab already reaches it and loads fragment 0.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // Walks every tab so the selected one gets its selected icon and the others get
                // their normal icon.
                for(int i=0;i<binding.tabLayout.getTabCount();i++){
                    View view = binding.tabLayout.getTabAt(i).getCustomView();
                    final ImageView imageView =view.findViewById(IdRes.tab_icon);
                    final TextView textView=view.findViewById(IdRes.tab_title);
                    EventDataBean eventDataBean=new EventDataBean();
                    if(i==tab.getPosition()){
                        // Only tab 0, or tab 1 while logged in, may stay selected; for example,
                        // tapping tab 1 while logged out shows the popup and moves selection back
                        // to tab 0.
                        if(i!=0 && (i!=1 || !UserManager.isLogin(ShortVideoActivity.this))){
                            popupWindow.showAtLocation(binding.parentLayout, Gravity.BOTTOM,0,0);
                            // Selecting tab 0 re-enters this listener for position 0, which
                            // restores tab 0's icon and background.
                            binding.tabLayout.getTabAt(0).select();
                        }else{
                            imageView.setImageResource(ShortVideoTabs.selectedIcons[i]);
                            // Both branches post an event with code 40 and the tab position; they
                            // differ only in the background colour given to parseColor.
                            if(tab.getPosition()==0){
                                eventDataBean.setCode(40);
                                eventDataBean.setPosition(tab.getPosition());
                                dd.c_2.c().l(eventDataBean);
                                binding.tabLayout.setBackgroundColor(Color.parseColor("#120600"));
                            }else if (tab.getPosition()==1){
                                eventDataBean.setCode(40);
                                eventDataBean.setPosition(tab.getPosition());
                                dd.c_2.c().l(eventDataBean);
                                binding.tabLayout.setBackgroundColor(Color.parseColor("#FFFCE6"));
                            }
                        }

                    }else {
                        // Unselected tabs are reset to the normal icon only while logged in; when
                        // logged out their icons are left as they were.
                        if (UserManager.isLogin(ShortVideoActivity.this))
                        imageView.setImageResource(ShortVideoTabs.normalIcons[i]);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Exactly two tabs are built, matching the two entries in framensts and in the icon
        // arrays; position 0 is selected afterwards.
        for (int i=0;i<2;i++){
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(ShortVideoTabs.createTabView(ShortVideoActivity.this,i)));
        }
        binding.tabLayout.getTabAt(0).select();
    }

    private void initNavigationBar() {
        // Configures navigationBar with the icon arrays, the fragments list, the support fragment
        // manager and a background parsed from "#120600"; the tab listeners return false, and the
        // centre listener shows a toast and starts recording with -1 and empty strings.
        binding.navigationBar.
                F().T(normalIcon).Y(selectIcon).
                G(fragments).H(getSupportFragmentManager()).
                J(30.0F).W(ImageView.ScaleType.CENTER_INSIDE).R(Color.parseColor("#120600")).
                d0(new EasyNavigationBar.k_2() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                }).
                g0(false).
                y(false)
                .Q(1).
                B(DrawableRes.ic_jc_start_video).
                A(40.0F).
                C(58).
                S(58).
                P(0).
                D(0).
                I(true).
                z(true).
                h0(1).
                e0(new EasyNavigationBar.l_2() {
                    @Override
                    public void onTabLoadCompleteEvent() {

                    }
                }).
                c0(new EasyNavigationBar.j_2() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {

                        ToastUtils2.show("aaaaa", 0);
                        AlivcSvideoRecordActivity.startRecord(ShortVideoActivity.this, -1, "", "");
                        return false;
                    }
                }).

                t();

    }


    private void addVide(){
        // Logged-out users only get the popup; nothing is recorded.
        if (!UserManager.isLogin(ShortVideoActivity.this)) {
            popupWindow.showAtLocation(binding.parentLayout, Gravity.BOTTOM,0,0);
        }else {
            // queryVideos(1) returning any entry blocks a new recording and shows the
            // local_video_exists message; only an empty result starts the recorder.
            if(shortVideoHelper.queryVideos(1).size()>0){
                ToastUtils2.show(getString(StringRes.local_video_exists), 0);
            }else {
                AlivcSvideoRecordActivity.startRecord(ShortVideoActivity.this, -1, "", "");

            }
        }

    }
    /**
     * The switch only decides whether to show the login popup for position 1; loadFragment is then
     * called with the position in every case.
     */
    private void onTabItemSelected(int position) {


        Fragment fragment =null;
        switch (position){
            case 0:
                fragment =framensts[0];
                break;
            case 1:
                if(UserManager.isLogin(ShortVideoActivity.this)){
                    fragment =framensts[1];
                }else{
                    popupWindow.showAtLocation(binding.parentLayout, Gravity.BOTTOM,0,0);
                }

                break;
        }
        loadFragment(position);
    }


    /**
     * Builds one transaction that hides the previous fragment and then adds the new one to
     * fragment_container the first time, or shows it later, so each fragment is added once and
     * kept alive across switches.
     */
    private void loadFragment(int position) {

        Fragment fragment= framensts[position];
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
            /**隐藏当前显示的Fragment*/
           if (mFrag != null){

               // When the same fragment is loaded again, it is hidden here and shown again further
               // down in the same transaction, so it ends up visible.
               fragmentTransaction.hide(mFrag);
           }
           /**检查是否已经添加*/
            if (!fragment.isAdded()){

               fragmentTransaction.add(IdRes.fragment_container,fragment);
            }else{
               fragmentTransaction.show(fragment);
            }
        // Recorded before commit so the next call hides this fragment.
        mFrag =fragment;
        fragmentTransaction.commit();//提交事务
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 16 continues to addVide; any other result, including a cancel, does
        // nothing here.
        if(resultCode==16){
            addVide();
        }

    }

    private void setNavigationBackground(String color){

        // Applies the same navigation bar setup as initNavigationBar but with the caller's colour
        // string, which Color.parseColor rejects with an IllegalArgumentException if it cannot
        // parse it; its centre listener only shows a toast.
        binding.navigationBar.
                F().T(normalIcon).Y(selectIcon).
                G(fragments).H(getSupportFragmentManager()).
                J(30.0F).W(ImageView.ScaleType.CENTER_INSIDE).R(Color.parseColor(color)).
                d0(new EasyNavigationBar.k_2() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                }).
                g0(false).
                y(false)
                .Q(1).
                B(DrawableRes.ic_jc_start_video).
                A(40.0F).
                C(58).
                S(58).
                P(0).
                D(0).
                I(true).
                z(true).
                h0(1).
                e0(new EasyNavigationBar.l_2() {
                    @Override
                    public void onTabLoadCompleteEvent() {

                    }
                }).
                c0(new EasyNavigationBar.j_2() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {

                        ToastUtils2.show("aaaaa", 0);

                        return false;
                    }
                });


    }




}
