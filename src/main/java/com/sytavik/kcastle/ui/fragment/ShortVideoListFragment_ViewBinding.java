/*
 * Binds ShortVideoListFragment's views in the same way. The constructor assigns the list player
 * view, root layout, login text and login tip layout from the source view into the fragment's
 * fields. A debounced click on the login text calls the fragment's onViewClicked. unbind nulls the
 * fields and removes the click listener, and it throws if the bindings were already cleared.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.shortvideolistplay.view.AliyunListPlayerView;

public class ShortVideoListFragment_ViewBinding implements Unbinder {
    public ShortVideoListFragment target;
    public View tvLoginClickView;

    @UiThread
    public ShortVideoListFragment_ViewBinding(final ShortVideoListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the view is missing or is not of the given class.
        target.mListPlayerView = (AliyunListPlayerView) Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
        target.rl_root = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        // The login view is looked up once and used both for the tvLogin field and for the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = (TextView) Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.tvLoginClickView = view;
        // Clicks on the login text arrive at onViewClicked with the clicked view, debounced so
        // that a quick double tap counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        target.relLoginTip = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rel_login_tip, "field 'relLoginTip'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoListFragment target = this.target;
        // A second call finds target already null and throws "Bindings already cleared.".
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListPlayerView = null;
        target.rl_root = null;
        target.tvLogin = null;
        target.relLoginTip = null;
        // The listener is removed from the saved view so it no longer points at the unbound
        // fragment.
        this.tvLoginClickView.setOnClickListener(null);
        this.tvLoginClickView = null;
    }
}
