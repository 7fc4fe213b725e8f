/*
 * Connects FilterActivity's layout to its view fields and click handler, and undoes that on
 * unbind. The constructor resolves each id under the source view, checks it against the field's
 * type, and stores it on the activity. The three clickable views are also kept here, so unbind can
 * detach their listeners after the activity's fields are nulled. One binding serves one bind and
 * one unbind: unbind clears target, and a second call throws.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

/**
 * Binds the views of FilterActivity and routes clicks on the back, back-to-top and retry views to
 * onViewClicked. The tag rows live in the list header and are found there by FilterActivity.
 */
public class FilterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how unbind detects a repeated
     * call.
     */
    public FilterActivity target;

    /**
     * Kept apart from the activity's fields, which unbind nulls before it detaches the listeners.
     */
    public View toolbarLeftView;
    public View ivBackFirstView;
    public View tvRetryView;

    @UiThread
    public FilterActivity_ViewBinding(FilterActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception ButterKnife throws when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the main
        // thread has finished with the first, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
        target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
        ivBackFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.recycleview = null;
        target.ivBackFirst = null;
        target.tvRetry = null;
        target.llNotNetwork = null;
        target.llNotData = null;
        target.rootView = null;

        // Detaching the listeners ends the views' hold on the activity through these anonymous
        // classes.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        ivBackFirstView.setOnClickListener(null);
        ivBackFirstView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
