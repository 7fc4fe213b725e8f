/*
 * Hosts two pages in a ViewPager tied to a TabLayout, each a ShortVideoListFragment made with
 * index 0 or 1, and keeps the tab label colors in step with the selection. On each page change it
 * stores the position in UserManager.currentShortVideoTab and hands an EventDataBean with code 43
 * and that position to c_2.c().l. initView runs initTabPage first, then mirrors the back button
 * for Arabic and makes it close the host activity.
 */
package com.sytavik.bostan.ui.fragment;

import res.LayoutRes;
import res.StringRes;
import res.ColorRes;
import res.IdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import manager.UserManager;

import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.base.BaseApplication;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.ui.adapter.CommonTabPagerAdapter;

import dd.c_2;

import databinding.ShortVideoBinding;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class ShortVideoFragment extends BaseFragment<BasePresenter, BaseModel, ShortVideoBinding> implements CommonTabPagerAdapter.TabPagerListener {

    /**
     * Labels are read from the application context once, when the fragment is constructed, and
     * their order must match the positions used in getFragment.
     */
    private String[] title = {BaseApplication.getAppContext().getResources().getString(StringRes.recommend),
            BaseApplication.getAppContext().getResources().getString(StringRes.raffleVideo)};
    private CommonTabPagerAdapter adapter;

    /**
     * Inflates a tab view whose tv_text shows cs; color is a color resource id that is resolved
     * through getResources, not a color value.
     */
    private View getview(String cs, int color) {
        View v = LayoutInflater.from(getActivity()).inflate(LayoutRes.view_tab_view, null);
        TextView tv_text = v.findViewById(IdRes.tv_text);
        tv_text.setText(cs);
        tv_text.setTextColor(getResources().getColor(color));
        return v;
    }

    private void initTabPage() {
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), 0, 2, Arrays.asList(title), getActivity());
        adapter.setListener(this);

        binding.mViewpager.setAdapter(adapter);
        binding.mViewpager.setCurrentItem(0);
        binding.mTablayout.setupWithViewPager(binding.mViewpager);
        binding.mTablayout.A();

        binding.mTablayout.c(new TabLayout.d_2() {
            @Override
            public void onTabSelected(@NonNull TabLayout.g_2 tab) {
                if (tab.d() != null) {

                    ((TextView) tab.d().findViewById(IdRes.tv_text)).setTextColor(getResources().getColor(ColorRes.tab_selected));

                        binding.mViewpager.setCurrentItem(tab.f());

                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.g_2 tab) {
                if (tab.d() != null) {
                    ((TextView) tab.d().findViewById(IdRes.tv_text)).setTextColor(getResources().getColor(ColorRes.tab_unselected));

                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.g_2 tab) {

            }
        });
        for (int i = 0; i < title.length; i++) {
            if (i == 0) {
                binding.mTablayout.f(binding.mTablayout.x().q(title[i]), true);
            } else {
                binding.mTablayout.f(binding.mTablayout.x().q(title[i]), false);
            }
        }
        // The first custom view starts in the selected color and the second in the unselected one,
        // matching page 0 set by setCurrentItem(0) above.
        Objects.requireNonNull(binding.mTablayout.w(0)).n(getview(getString(StringRes.recommend), ColorRes.tab_selected));
        Objects.requireNonNull(binding.mTablayout.w(1)).n(getview(getString(StringRes.raffleVideo), ColorRes.tab_unselected));
        binding.mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the recommend list and 1 the raffleVideo list, following the title
                // order; the shared tab index is updated before the event with code 43 is built
                // and handed on.
                UserManager.currentShortVideoTab = position;
                EventDataBean eventDataBean=new EventDataBean();
                eventDataBean.setCode(43);
                eventDataBean.setPosition(position);
                c_2.c().l(eventDataBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.mTablayout.w(0).k();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public Fragment getFragment(int position) {
        // Any position other than 0 yields list index 1, so an out-of-range position still gets
        // the second list.
        if (position == 0) {
            return ShortVideoListFragment.newInstance(0);
        }
        return ShortVideoListFragment.newInstance(1);

    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.short_video_fragment;
    }

    @Override
    public void initView() {
        initTabPage();
        // The default locale is checked once per initView; for Arabic a scaleX of -1 flips the
        // back button horizontally to suit right-to-left reading.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")){
            binding.threePop.setScaleX(-1);
        }
        binding.threePop.setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public ShortVideoBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ShortVideoBinding.inflate(inflater, container, false);
    }

    private String lauguage ;
}
