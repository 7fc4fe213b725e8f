/*
 * Connects LockScreenActivity to its layout. The constructor finds the unlock icon and root layout
 * under source, stores them in the activity's fields and sends taps on the icon to the no-argument
 * onViewClicked; unbind clears them.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
    public LockScreenActivity target;

    public View ivOpenLockView;

    @UiThread
    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        // The window's decor view is the root searched for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view that is not an ImageView, makes this throw with the quoted field
        // and method names in the message.
        view = Utils.findRequiredView(source, R.id.iv_open_lock, "field 'ivOpenLock' and method 'onViewClicked'");
        target.ivOpenLock = Utils.castView(view, R.id.iv_open_lock, "field 'ivOpenLock'", ImageView.class);
        ivOpenLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.relLock = Utils.findRequiredViewAsType(source, R.id.rel_lock, "field 'relLock'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LockScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.ivOpenLock = null;
        target.relLock = null;

        ivOpenLockView.setOnClickListener(null);
        ivOpenLockView = null;
    }
}
