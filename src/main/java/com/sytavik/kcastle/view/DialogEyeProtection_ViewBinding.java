/*
 * Connects a DialogEyeProtection's tip text, confirm button, panel and overlay to its fields, and
 * routes the button to its onViewClicked. unbind nulls those fields and detaches the single
 * listener, and a second call throws.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class DialogEyeProtection_ViewBinding implements Unbinder {
    public DialogEyeProtection target;

    /**
     * The confirm button, kept so unbind can remove its listener.
     */
    public View view7f0900f2;

    @UiThread
    public DialogEyeProtection_ViewBinding(DialogEyeProtection target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogEyeProtection_ViewBinding(final DialogEyeProtection target, View source) {
        this.target = target;

        View view;
        // The tip text has no click handler, so it is found and cast in one step and not kept by
        // the binding.
        target.tvEyeTipContent = Utils.findRequiredViewAsType(source, R.id.tv_eye_tip_content, "field 'tvEyeTipContent'", TextView.class);
        // The uncast view is kept for unbind. A missing id or a view that is not a Button fails
        // with the description string.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDialogEye = Utils.findRequiredViewAsType(source, R.id.ll_dialog_eye, "field 'llDialogEye'", LinearLayout.class);
        target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DialogEyeProtection target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvEyeTipContent = null;
        target.btnConfirm = null;
        target.llDialogEye = null;
        target.eyeContent = null;

        // Removes the listener that captures the target, so the button no longer keeps the dialog
        // reachable.
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
    }
}
