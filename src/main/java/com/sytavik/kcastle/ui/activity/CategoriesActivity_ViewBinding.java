/*
 * Binds CategoriesActivity to its layout with ButterKnife. Each required view is found by id,
 * cast, and stored in the activity's public fields. Five clickable views are wired through
 * DebouncingOnClickListener to the activity's onViewClicked, which then tells them apart by view
 * id. The one-argument constructor binds against the window's decor view, so the content view must
 * be set first. unbind clears every field and detaches the five listeners, and it may run only
 * once; a later call throws IllegalStateException.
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

public class CategoriesActivity_ViewBinding implements Unbinder {
    public CategoriesActivity target;

    /**
     * These keep the five clickable views so unbind can remove their listeners; the other bound
     * views need no such reference.
     */
    public View view7f09053a;
    public View view7f09057f;
    public View view7f09058b;
    public View view7f090237;
    public View view7f0905f1;

    @UiThread
    public CategoriesActivity_ViewBinding(CategoriesActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout is
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoriesActivity_ViewBinding(final CategoriesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        view7f09053a = view;
        // Each listener forwards the tapped view to onViewClicked after debouncing. onViewClicked
        // then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The toolbar title is bound here and set from the Intent extras in initView.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // toolbarSetting, toolbarWall, toolbarMore and toolbarLayout are only bound; the activity
        // never reads them.
        target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
        target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
        target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
        // The grid's layout manager and adapter are attached later, in initView.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        view7f09057f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
        // tv_fail is wired the same way, and onViewClicked closes the screen for it.
        view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onViewClicked'");
        target.tvFail = Utils.castView(view, R.id.tv_fail, "field 'tvFail'", TextView.class);
        view7f09058b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
        // These panels are shown or hidden by initView and by the result and error callbacks.
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        // The activity's onResume sets rootView's background colour, so this view has to be bound.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        // iv_back_first scrolls the grid back to its start, and it is only visible after scrolling
        // past position 6.
        view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
        target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.relRecycle = Utils.findRequiredViewAsType(source, R.id.rel_recycle, "field 'relRecycle'", RelativeLayout.class);
        // tv_retry makes the activity recreate itself, and that sends the request again.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        view7f0905f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be nulled first; a second call then finds null
        // and throws.
        CategoriesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from keeping references to the views after
        // unbinding.
        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarSetting = null;
        target.toolbarWall = null;
        target.toolbarMore = null;
        target.toolbarLayout = null;
        target.recycleView = null;
        target.tvDone = null;
        target.llNotData = null;
        target.tvFail = null;
        target.llFail = null;
        target.llNotNetwork = null;
        target.tvDefinition = null;
        target.rootView = null;
        target.ivBackFirst = null;
        target.relRecycle = null;
        target.tvRetry = null;

        // Detaching the listeners drops the anonymous classes that still refer to the activity.
        view7f09053a.setOnClickListener(null);
        view7f09053a = null;
        view7f09057f.setOnClickListener(null);
        view7f09057f = null;
        view7f09058b.setOnClickListener(null);
        view7f09058b = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f0905f1.setOnClickListener(null);
        view7f0905f1 = null;
    }
}
