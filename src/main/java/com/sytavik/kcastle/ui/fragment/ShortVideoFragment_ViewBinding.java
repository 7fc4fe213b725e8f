/*
 * Binds ShortVideoFragment's views in Butter Knife style. The constructor looks up the back icon,
 * root layout, pager and tab layout in the source view and writes them into the fragment's public
 * fields. It routes clicks on the back icon to onViewClicked. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;

public class ShortVideoFragment_ViewBinding implements Unbinder {
    public ShortVideoFragment target;
    public View ivBackWhiteClickView;

    @UiThread
    public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
        this.target = target;
        // findRequiredView fails if the id is absent. The description string names the field and
        // method for that error message.
        View view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite' and method 'onViewClicked'");
        target.ivBackWhite = (ImageView) Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
        // The view is kept so unbind can remove its click listener later.
        this.ivBackWhiteClickView = view;
        // The debouncing listener lets through only one click when several arrive in quick
        // succession, then forwards it to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        target.rl_root = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.viewpager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // clearing again.
        ShortVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBackWhite = null;
        target.rl_root = null;
        target.viewpager = null;
        target.tabLayout = null;
        this.ivBackWhiteClickView.setOnClickListener(null);
        this.ivBackWhiteClickView = null;
    }
}
