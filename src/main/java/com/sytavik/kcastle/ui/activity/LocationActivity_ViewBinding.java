/*
 * Connects LocationActivity to its layout. The constructor finds thirteen views under source and
 * stores them in the activity's public fields. Taps on the back button, add-address text, retry
 * text and refresh text all go to onViewClicked, which tells them apart by view id; unbind clears
 * all of it.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class LocationActivity_ViewBinding implements Unbinder {
    public LocationActivity target;

    /**
     * The four clickable views are also kept here so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    public View barIvBackView;
    public View tvAddAddressView;
    public View tvRetryView;
    public View tvRefreshView;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Binding from an activity searches its window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method given here if the id is
        // absent, and castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
        target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
        barIvBackView = view;
        // Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped rather
        // than, for example, starting AddAddressActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that need no
        // listener.
        target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
        target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        tvAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A missing id, or a view of another type, makes the constructor throw and leaves the
        // activity only partly bound.
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        // this.target is cleared before any field, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on the view tree; code running after unbind
        // that reads them gets null.
        target.barIvBack = null;
        target.barTvTitle = null;
        target.barIvDelete = null;
        target.tvAddAddress = null;
        target.rlLayoutBar = null;
        target.ivNoData = null;
        target.rlNoData = null;
        target.recycleview = null;
        target.rootView = null;
        target.tvRetry = null;
        target.llNotNetwork = null;
        target.tvRefresh = null;
        target.llUnknownError = null;

        // Listeners are removed through the kept views, because the activity's fields are already
        // null at this point.
        barIvBackView.setOnClickListener(null);
        barIvBackView = null;
        tvAddAddressView.setOnClickListener(null);
        tvAddAddressView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
