// Stand-in for the EasyNavigation library's com.next.easynavigation.view.EasyNavigationBar (no registry
// here serves the library): a bottom tab bar that also hosts the tabs' fragments. Its settings are
// chained from defaultSetting(); build() lays out a content area holding the fragments above a bar of
// icon tabs (in mode 1 with a centre button in the middle), shows the first fragment, and reports
// the load. A tap on a tab asks the OnTabClickListener first (true keeps the tab from switching),
// then selects the tab: its selected icon, its fragment shown and the others hidden. A tap on the centre
// button goes to the OnCenterTabSelectListener. Sizes are in dp.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    private int[] normalIcons = new int[0];
    private int[] selectIcons = new int[0];
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private float iconSize = 22;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private int navigationBackground;
    private int mode;
    private int centerImageRes;
    private float centerIconSize = 36;
    private int centerLayoutHeight = 50;
    private int navigationHeight = 50;
    private OnTabClickListener onTabClickListener;
    private OnTabLoadListener onTabLoadListener;
    private OnCenterTabSelectListener onCenterTabSelectListener;
    private final List<ImageView> tabs = new ArrayList<>();
    private int selected = -1;
    private FrameLayout content;

    public EasyNavigationBar(Context context) {
        super(context);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    /** Starts a new set of settings from the defaults. */
    public EasyNavigationBar defaultSetting() {
        normalIcons = new int[0];
        selectIcons = new int[0];
        fragments = new ArrayList<>();
        iconSize = 22;
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        navigationBackground = 0;
        mode = 0;
        centerImageRes = 0;
        centerIconSize = 36;
        centerLayoutHeight = 50;
        navigationHeight = 50;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> list) {
        fragments = list;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    public EasyNavigationBar iconSize(float dp) {
        iconSize = dp;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType type) {
        scaleType = type;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        navigationBackground = color;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    /** Page swiping is not offered here, so the smooth-scroll setting changes nothing. */
    public EasyNavigationBar smoothScroll(boolean smooth) {
        return this;
    }

    /** Page swiping is not offered here, so the scroll setting changes nothing. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    /** 0: tabs only; 1: tabs with a centre button. */
    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar centerImageRes(int res) {
        centerImageRes = res;
        return this;
    }

    public EasyNavigationBar centerIconSize(float dp) {
        centerIconSize = dp;
        return this;
    }

    public EasyNavigationBar centerLayoutHeight(int dp) {
        centerLayoutHeight = dp;
        return this;
    }

    public EasyNavigationBar navigationHeight(int dp) {
        navigationHeight = dp;
        return this;
    }

    /** No line is drawn above the bar here. */
    public EasyNavigationBar lineHeight(int dp) {
        return this;
    }

    /** The centre button sits inside the bar here, so its margin changes nothing. */
    public EasyNavigationBar centerLayoutBottomMargin(int dp) {
        return this;
    }

    /** The centre button sits inside the bar here. */
    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        return this;
    }

    /** The bar never overlaps the content here. */
    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    /** The centre button sits inside the bar here. */
    public EasyNavigationBar centerLayoutRule(int rule) {
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener listener) {
        onTabLoadListener = listener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        onCenterTabSelectListener = listener;
        return this;
    }

    public void build() {
        removeAllViews();
        tabs.clear();
        selected = -1;
        setOrientation(VERTICAL);
        content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(navigationBackground);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(Math.max(navigationHeight, centerLayoutHeight))));
        for (int i = 0; i < normalIcons.length; i++) {
            if (mode == 1 && i == (normalIcons.length + 1) / 2) {
                addCenter(bar);
            }
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(scaleType);
            tab.setImageResource(normalIcons[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, v);
                }
            });
            tabs.add(tab);
            LayoutParams lp = new LayoutParams(0, dp(iconSize), 1);
            lp.gravity = Gravity.CENTER_VERTICAL;
            bar.addView(tab, lp);
        }
        if (mode == 1 && normalIcons.length <= 1) {
            addCenter(bar);
        }
        if (!tabs.isEmpty()) {
            show(0);
        }
        if (onTabLoadListener != null) {
            onTabLoadListener.onTabLoadCompleteEvent();
        }
    }

    private void addCenter(LinearLayout bar) {
        ImageView center = new ImageView(getContext());
        center.setScaleType(scaleType);
        if (centerImageRes != 0) {
            center.setImageResource(centerImageRes);
        }
        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCenterTabSelectListener != null) {
                    onCenterTabSelectListener.onCenterTabSelectEvent(v);
                }
            }
        });
        LayoutParams lp = new LayoutParams(0, dp(centerIconSize), 1);
        lp.gravity = Gravity.CENTER_VERTICAL;
        bar.addView(center, lp);
    }

    private void select(int position, View view) {
        if (position == selected) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelectEvent(view, position);
            }
            return;
        }
        if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(view, position)) {
            return;
        }
        show(position);
    }

    private void show(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            int[] icons = i == position && i < selectIcons.length ? selectIcons : normalIcons;
            tabs.get(i).setImageResource(icons[i]);
        }
        selected = position;
        if (fragmentManager == null || position >= fragments.size()) {
            return;
        }
        // Fragments are shown and hidden in one container here, not paged as in the library's
        // ViewPager; each is added on its first selection.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(content.getId(), fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
