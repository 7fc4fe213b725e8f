/*
 * Shows two pages of ShortVideoListFragment, with arguments 0 and 1, in a ViewPager whose
 * TabLayout tabs use custom text views: the selected tab's text is white and the unselected one
 * uses the translucent white color. initView builds the tabs and pager first, then mirrors the
 * back icon when the device language is Arabic. Each page change writes the page index into
 * AppConfig.errorCount and posts an EventDataBean carrying code 43 on the default EventBus.
 * ivBackWhite, viewpager and tabLayout must be assigned before initView runs;
 * ShortVideoFragment_ViewBinding assigns them.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.ui.adapter.CommonTabPagerAdapter;

import app.network.AppConfig;
import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class ShortVideoFragment extends BaseFragment implements CommonTabPagerAdapter.TabPagerListener {

    public ImageView ivBackWhite;
    public RelativeLayout rl_root;
    public ViewPager viewpager;
    public TabLayout tabLayout;

    public String lauguage;
    public CommonTabPagerAdapter adapter;

    /**
     * Resolved from the application context when the fragment is constructed. Its length, 2, sets
     * the adapter's page count and the number of tabs the loop in initTabPage adds.
     */
    public String[] title = {BaseApplication.getAppContext().getResources().getString(R.string.for_you), BaseApplication.getAppContext().getResources().getString(R.string.following)};

    /**
     * Inflates item_play_tab with no parent and sets the label text and the color resolved from a
     * color resource id, for use as a tab's custom view.
     */
    private View getview(String name, int color) {
        View huaView = LayoutInflater.from(getActivity()).inflate(R.layout.item_play_tab, null);
        TextView textView = huaView.findViewById(R.id.tv);
        textView.setText(name);
        textView.setTextColor(getResources().getColor(color));
        return huaView;
    }

    /**
     * Adapter callback: position 0 gets a list fragment built with 0, and every other position
     * gets one built with 1.
     */
    @Override
    public Fragment getFragment(int arg) {
        if (arg == 0)
            return ShortVideoListFragment.newInstance(0);
        return ShortVideoListFragment.newInstance(1);
    }

    private void initTabPage() {
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), 0, title.length, Arrays.asList(title), getActivity());
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // setupWithViewPager creates tabs from the adapter's titles, and removeAllTabs clears them
        // so the loop below can add the tabs again itself.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.removeAllTabs();
        // Only tabs with a custom view react. The custom views are attached after the tabs are
        // added, so the selection made by addTab(mTab, true) changes no colors.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    viewpager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setTextColor(getResources().getColor(R.color.alivc_common_bg_white_alpha_60));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The first tab is added as selected and the rest unselected. This matches the colors
        // given to the custom views below.
        for (int i = 0; i < title.length; i++) {
            if (i == 0) {
                TabLayout tabLayout = ShortVideoFragment.this.tabLayout;
                TabLayout.Tab mTab = tabLayout.newTab();
                mTab.setText(title[i]);
                tabLayout.addTab(mTab, true);
            } else {
                TabLayout tabLayout = ShortVideoFragment.this.tabLayout;
                TabLayout.Tab mTab = tabLayout.newTab();
                mTab.setText(title[i]);
                tabLayout.addTab(mTab, false);
            }
        }

        // Sets custom views on tabs 0 and 1 only. requireNonNull throws if either tab is missing,
        // for example if title had fewer than two entries.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(getview(getString(R.string.for_you), R.color.white));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(getview(getString(R.string.following), R.color.alivc_common_bg_white_alpha_60));

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the new page index in a shared static field, so other code reading
                // AppConfig.errorCount sees 0 or 1 here.
                AppConfig.errorCount = position;
                EventDataBean dataBean = new EventDataBean();
                // For example, swiping to the second page posts code 43 with position 1.
                dataBean.setCode(43);
                dataBean.setPosition(position);
                EventBus.getDefault().post(dataBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab 0 is already selected by the loop, so this reaches onTabReselected, which does
        // nothing.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // initTabPage must run before the locale check. setScaleX(-1) flips the back icon
        // horizontally for a language code of "ar", compared without regard to case.
        initTabPage();
        lauguage = Locale.getDefault().getLanguage();
        if(lauguage.equalsIgnoreCase("ar")) {
            ivBackWhite.setScaleX(-1);
        }
    }

    /**
     * Called through the debounced click listener set up in ShortVideoFragment_ViewBinding. A
     * click on the back icon finishes the host activity.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back_white) {
            getActivity().finish();
        }
    }
}
