/*
 * Binds RedeemSuccessActivity's views with ButterKnife. The constructor finds each required view
 * by id, casts it and stores it in the activity's public fields, and sends clicks on the
 * check-order and done views to onViewClicked. unbind reverses this and can run only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class RedeemSuccessActivity_ViewBinding implements Unbinder {
    public RedeemSuccessActivity target;

    public View checkOrderView;
    public View doneView;

    @UiThread
    public RedeemSuccessActivity_ViewBinding(RedeemSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedeemSuccessActivity_ViewBinding(final RedeemSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, so a layout
        // without one of these views fails at bind time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onViewClicked'");
        target.tvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
        // Kept so unbind can detach the listener even after the activity's tvCheckOrder field is
        // cleared.
        checkOrderView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'ivPayStatus'", ImageView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RedeemSuccessActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckOrder = null;
        target.tvDone = null;
        target.rootView = null;
        target.ivPayStatus = null;
        target.tvPayStatus = null;
        target.viewSpace = null;

        checkOrderView.setOnClickListener(null);
        checkOrderView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
