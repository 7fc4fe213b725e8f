/*
 * Hosts a two-tab short-video screen: a bottom TabLayout switches between two fragments in a
 * frame, and an add button opens the recorder. Each tab selection calls loadFragment, which hides
 * the current fragment and adds or shows the chosen one, so mFrag tracks the visible one. The
 * second tab and recording both require login. When the user is logged out, the login popup
 * appears and selection is pushed back to the first tab. Recording is refused with a toast while
 * any stored video has status 1.
 */
package com.sytavik.kcastle.ui.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aliyun.recorder.activity.AlivcSvideoRecordActivity;
import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.view.PopupWindowTipLogin;
import com.next.easynavigation.view.EasyNavigationBar;

import app.network.AppConfig;
import app.storage.ShortVideoHelper;
import app.util.TabUtil;
import app.loadingtip.ToastUtil2;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoActivity extends BaseActivity{
    /**
     * Icon arrays and the fragment list feed the EasyNavigationBar configuration. The bottom
     * TabLayout takes its icons from TabUtil instead.
     */
    public String[] tabText = {"home", "me"};
    public int[] normalIcon = {R.mipmap.icon_index, R.mipmap.icon_me};
    public int[] selectIcon = {R.mipmap.icon_index_select, R.mipmap.icon_me_select};
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Fragments created once by TabUtil.createFragments and indexed by tab position, 0 or 1. mFrag
     * is the fragment currently shown and the one hidden on the next switch.
     */
    public Fragment[] framensts;
    public Fragment mFrag;
    public FragmentTransaction fragmentTransaction;

    public ShortVideoHelper shortVideoHelper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    public void initPresenter() {
        shortVideoHelper=new ShortVideoHelper(this);
    }

    @Override
    public void initView() {
        // The popup is created before initBottomBar, because that method's listeners show it to
        // logged-out users.
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(this);
        // Fragments must exist before initBottomBar, since adding the first tab already triggers a
        // selection and loadFragment.
        framensts = TabUtil.createFragments();
        initBottomBar();
        imgAddSv.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if (AppConfig.isLoggedIn(ShortVideoActivity.this)) {
                                   // If any stored video has status 1, a new recording is refused
                                   // and a retry-later toast appears instead.
                                   if (shortVideoHelper.getVideosByStatus(1).size()>0){
                                       ToastUtil2.showToast(getString(R.string.try_later_again), Toast.LENGTH_SHORT);
                                   }else {
                                       AlivcSvideoRecordActivity.startRecord(ShortVideoActivity.this, -1,"","");
                                   }
                               } else {
                                   // Logged out: the login prompt opens at the bottom of the root
                                   // layout instead of the recorder.
                                   popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                               }
                           }
                       });
    }

    public TabLayout bottomTabLayout;
    public LinearLayout rl_root;
    public FrameLayout frame;
    public EasyNavigationBar easyNavigationBar;
    public ImageView imgAddSv;
    public PopupWindow popupWindow;


    private void initBottomBar() {
        // On each selection the chosen fragment is loaded first, then every tab's icon is
        // refreshed. The selected tab gets its selected icon, and both branches post an
        // EventDataBean with code 40 and the tab position on EventBus. The bar background turns
        // dark for tab 0 and light for tab 1.
        bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                for (int i = 0; i < bottomTabLayout.getTabCount(); i++) {
                    TabLayout.Tab itemTab = bottomTabLayout.getTabAt(i);
                    View view = itemTab.getCustomView();
                    ImageView imageView = view.findViewById(R.id.tab_content_image);
                    TextView textView = view.findViewById(R.id.tab_content_text);
                    EventDataBean eventDataBean = new EventDataBean();
                    if (i == tab.getPosition()) {
                        // Tab 0 is always allowed; tab 1 only when logged in. Otherwise the popup
                        // shows and tab 0 is selected, which runs this listener again for tab 0
                        // and loads fragment 0 back.
                        if ((i == 0) || (i == 1 && AppConfig.isLoggedIn(ShortVideoActivity.this))) {
                            imageView.setImageResource(TabUtil.tabSelectedIcons[i]);
                            if (tab.getPosition() == 0) {
                                eventDataBean.setCode(40);
                                eventDataBean.setPosition(tab.getPosition());
                                EventBus.getDefault().post(eventDataBean);
                                bottomTabLayout.setBackgroundColor(Color.parseColor("#120600"));
                            } else if (tab.getPosition() == 1) {
                                eventDataBean.setCode(40);
                                eventDataBean.setPosition(tab.getPosition());
                                EventBus.getDefault().post(eventDataBean);
                                bottomTabLayout.setBackgroundColor(Color.parseColor("#FFFCE6"));
                            }
                        } else {
                            popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                            TabLayout.Tab indexTab = bottomTabLayout.getTabAt(0);
                            indexTab.select();
                        }
                    } else if (AppConfig.isLoggedIn(ShortVideoActivity.this)) {
                        imageView.setImageResource(TabUtil.tabIcons[i]);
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
        // Exactly two tabs, matching the two fragments and the icon arrays indexed by position.
        // The listener is registered first, so adding the first tab, which TabLayout selects
        // automatically, already fires onTabSelected. The select() of tab 0 below is then a
        // reselection.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = bottomTabLayout.newTab();
            tab.setCustomView(TabUtil.createTabView(this, i));
            bottomTabLayout.addTab(tab);
        }
        TabLayout.Tab tab = bottomTabLayout.getTabAt(0);
        tab.select();

    }


    /**
     * Configures the EasyNavigationBar with two icon states, the shared fragment list, a center
     * add button that opens the recorder, heights of 58 and a dark background, then builds it.
     */
    private void initNavigationBar() {


        easyNavigationBar
                .defaultSetting()
                .normalIconItems(normalIcon)              //传入tab两种状态下的图标资源
                .selectIconItems(selectIcon)
                .fragmentList(fragments)                   //传入fragment集合，用于绑定fragmentManger
                .fragmentManager(getSupportFragmentManager())          //绑定fragmentManger
                .iconSize(30.0F)
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor("#120600"))              //tablayout背景
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .smoothScroll(false)
                .canScroll(false)
                .mode(1)
                .centerImageRes(R.mipmap.icon_add_short_video)             //中间Tab图标
                .centerIconSize(40.0F)
                .centerLayoutHeight(58)
                .navigationHeight(58)
                .lineHeight(0)
                .centerLayoutBottomMargin(0)
                .centerAlignBottom(true)
                .hasPadding(true)
                .centerLayoutRule(1)
                .setOnTabLoadListener(new EasyNavigationBar.OnTabLoadListener() {
                    @Override
                    public void onTabLoadCompleteEvent() {

                    }
                })
                .setOnCenterTabClickListener(new EasyNavigationBar.OnCenterTabSelectListener() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {
                        ToastUtil2.showToast("aaaaa", Toast.LENGTH_SHORT);
                        AlivcSvideoRecordActivity.startRecord(ShortVideoActivity.this, -1,"","");
                        return false;
                    }
                })
                .build();

    }
    /**
     * Repeats the initNavigationBar settings with a caller-given background. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse, such as one without a leading
     * '#'.
     */
    private void setNavigationBackground(String colors){

        easyNavigationBar
                .defaultSetting()
                .normalIconItems(normalIcon)              //传入tab两种状态下的图标资源
                .selectIconItems(selectIcon)
                .fragmentList(fragments)                   //传入fragment集合，用于绑定fragmentManger
                .fragmentManager(getSupportFragmentManager())          //绑定fragmentManger
                .iconSize(30.0F)
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor(colors))              //tablayout背景
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .smoothScroll(false)
                .canScroll(false)
                .mode(1)
                .centerImageRes(R.mipmap.icon_add_short_video)             //中间Tab图标
                .centerIconSize(40.0F)
                .centerLayoutHeight(58)
                .navigationHeight(58)
                .lineHeight(0)
                .centerLayoutBottomMargin(0)
                .centerAlignBottom(true)
                .hasPadding(true)
                .centerLayoutRule(1)
                .setOnTabLoadListener(new EasyNavigationBar.OnTabLoadListener() {
                    @Override
                    public void onTabLoadCompleteEvent() {

                    }
                })
                .setOnCenterTabClickListener(new EasyNavigationBar.OnCenterTabSelectListener() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {
                        ToastUtil2.showToast("aaaaa", Toast.LENGTH_SHORT);
                        return false;
                    }
                });


    }


    /**
     * Hides the current fragment, then adds the target to R.id.frame on first use or shows it
     * afterwards. Each fragment is therefore added once and stays alive while hidden. Choosing the
     * index already shown hides and shows the same fragment in one transaction.
     */
    private void loadFragment(int index) {
        Fragment to = framensts[index];
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mFrag != null) {
            fragmentTransaction.hide(mFrag);
        }
        if (!to.isAdded()) {
            fragmentTransaction.add(R.id.frame, to);
        } else {
            fragmentTransaction.show(to);
        }
        mFrag = to;
        fragmentTransaction.commit();
    }

    /**
     * Every index ends in loadFragment. For index 1 while logged out, the popup shows and fragment
     * 1 still loads until the tab listener reselects tab 0.
     */
    private void onTabItemSelected(int index) {
        switch (index) {
            case 0:
                    Fragment shortVideoFragment = framensts[0];
                break;
            case 1:
                if (AppConfig.isLoggedIn(ShortVideoActivity.this)) {
                    Fragment myFragment = framensts[1];
                } else {
                    popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
        loadFragment(index);
    }
}
