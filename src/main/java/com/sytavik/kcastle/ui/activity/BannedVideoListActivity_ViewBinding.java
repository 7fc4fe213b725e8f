/*
 * Binds BannedVideoListActivity to its layout with ButterKnife. Each required view is looked up by
 * id and stored in the activity's public fields. Four clickable views are wired, through
 * DebouncingOnClickListener, to the activity's onClick. The one-argument constructor binds against
 * the window's decor view, so the content view must already be set. unbind clears every field and
 * listener and may run only once; a second call throws IllegalStateException.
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

public class BannedVideoListActivity_ViewBinding implements Unbinder {
    public BannedVideoListActivity target;

    /**
     * These hold the four clickable views so that unbind can detach their listeners.
     */
    public View view7f0900cd;
    public View view7f0900ce;
    public View view7f090237;
    public View view7f09057f;

    @UiThread
    public BannedVideoListActivity_ViewBinding(BannedVideoListActivity target) {
        // Binding against the decor view reaches every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BannedVideoListActivity_ViewBinding(final BannedVideoListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in that error.
        view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onClick'");
        target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
        view7f0900cd = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick,
        // which forwards the tapped view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // findRequiredViewAsType does both the lookup and the cast, and fails if the view has a
        // different type.
        target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
        target.barTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.bar_tv_title_center, "field 'barTvTitleCenter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bar_iv_delete, "field 'barIvDelete' and method 'onClick'");
        target.barIvDelete = Utils.castView(view, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // iv_back_first is also sent to onClick, but that method has no case for this id.
        view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onClick'");
        target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.relRecycle = Utils.findRequiredViewAsType(source, R.id.rel_recycle, "field 'relRecycle'", RelativeLayout.class);
        // tv_done is wired the same way, and its tap reaches onClick as well.
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        view7f09057f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
        // rootView must be bound, because the activity's onResume paints its background without a
        // null check.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the field can be cleared at once; a repeated call then finds
        // null and throws.
        BannedVideoListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are cleared so they no longer point to the views after
        // unbinding.
        target.barIvBack = null;
        target.barTvTitle = null;
        target.barTvTitleCenter = null;
        target.barIvDelete = null;
        target.tvAddAddress = null;
        target.rlLayoutBar = null;
        target.recycleView = null;
        target.ivBackFirst = null;
        target.relRecycle = null;
        target.tvDone = null;
        target.llNotData = null;
        target.rootView = null;

        // Removing the listeners drops the anonymous classes that still hold the activity as their
        // target.
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f09057f.setOnClickListener(null);
        view7f09057f = null;
    }
}
