/*
 * Connects IPDetailsActivity to its layout. The constructor looks up the back button, logo, grid
 * and root layout under source, stores them in the activity's public fields, and wires the back
 * button to onViewClicked; unbind undoes both.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class IPDetailsActivity_ViewBinding implements Unbinder {
    public IPDetailsActivity target;

    public View ivBackView;

    @UiThread
    public IPDetailsActivity_ViewBinding(IPDetailsActivity target) {
        // Given only an activity, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IPDetailsActivity_ViewBinding(final IPDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIpLogo = Utils.findRequiredViewAsType(source, R.id.iv_ip_logo, "field 'ivIpLogo'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.relRoot = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'relRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IPDetailsActivity target = this.target;
        // target is cleared first, so a second unbind call fails here instead of touching fields
        // that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivIpLogo = null;
        target.recycler = null;
        target.relRoot = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
