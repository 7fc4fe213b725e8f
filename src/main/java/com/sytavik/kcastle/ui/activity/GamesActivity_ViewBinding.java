/*
 * Each lookup resolves an id under the source view and checks it against the field's type before
 * storing it on the activity. A missing or mismatched view therefore fails construction rather
 * than showing up later as a null field. The clickable views are kept here as well, because unbind
 * nulls the activity's fields before removing their listeners. One binding covers one bind and one
 * unbind.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

/**
 * Binds GamesActivity's views and routes the back, retry and refresh clicks to onViewClicked.
 */
public class GamesActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind; the null check there turns a second unbind into an exception.
     */
    public GamesActivity target;

    public View toolbarLeftView;
    public View tvRetryView;
    public View tvRefreshView;

    @UiThread
    public GamesActivity_ViewBinding(GamesActivity target) {
        // Uses the window's decor view as the search root, which only holds the layout once the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GamesActivity_ViewBinding(final GamesActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field and method and ends up in the exception message if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // All three listeners pass the tapped view itself, so onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // rootView is a LinearLayout here, matching GamesActivity's field; the lookup throws if
        // the layout's view is another class.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GamesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.recycleview = null;
        target.rootView = null;
        target.llNotNetwork = null;
        target.llUnknownError = null;
        target.tvRetry = null;
        target.tvRefresh = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
