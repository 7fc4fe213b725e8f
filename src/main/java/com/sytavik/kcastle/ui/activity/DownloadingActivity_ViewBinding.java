/*
 * Connects a DownloadingActivity to its layout. The constructor looks up seven views by id and
 * stores each in a field of the activity. The back, delete and start/pause views also get click
 * listeners, and all three forward to the same activity method, onViewClicked, with the clicked
 * view as its argument. Those three views are kept here as well, so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DownloadingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public DownloadingActivity target;

    /**
     * Held only so unbind can remove the listener attached in the constructor.
     */
    public View barIvBackView;
    public View barIvDeleteView;
    public View tvStartPauseView;

    @UiThread
    public DownloadingActivity_ViewBinding(DownloadingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists under source; the description string is used to
        // name the field and method in that error.
        view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
        // Fails with an error naming the field if the found view is not an ImageView.
        target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
        barIvBackView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_iv_delete, "field 'barIvDelete' and method 'onViewClicked'");
        target.barIvDelete = Utils.castView(view, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
        barIvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_pause, "field 'tvStartPause' and method 'onViewClicked'");
        target.tvStartPause = Utils.castView(view, R.id.tv_start_pause, "field 'tvStartPause'", TextView.class);
        tvStartPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadingActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barIvBack = null;
        target.barTvTitle = null;
        target.barIvDelete = null;
        target.recycleview = null;
        target.rlLayoutBar = null;
        target.tvStartPause = null;
        target.rootView = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it reachable.
        barIvBackView.setOnClickListener(null);
        barIvBackView = null;
        barIvDeleteView.setOnClickListener(null);
        barIvDeleteView = null;
        tvStartPauseView.setOnClickListener(null);
        tvStartPauseView = null;
    }
}
