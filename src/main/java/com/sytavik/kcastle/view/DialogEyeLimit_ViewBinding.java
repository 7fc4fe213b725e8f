/*
 * Connects a DialogEyeLimit's confirm button, panel, overlay and wheel to its fields, and routes
 * the button to its onViewClicked. unbind nulls the four fields and detaches the listener, and a
 * second call throws.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;
import com.wx.wheelview.widget.WheelView;

public class DialogEyeLimit_ViewBinding implements Unbinder {
    public DialogEyeLimit target;

    /**
     * The confirm button, kept so unbind can remove its listener.
     */
    public View view7f0900f2;

    @UiThread
    public DialogEyeLimit_ViewBinding(DialogEyeLimit target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogEyeLimit_ViewBinding(final DialogEyeLimit target, View source) {
        this.target = target;

        View view;
        // The uncast view is kept for unbind, and a missing id or wrong type fails with the
        // description string.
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
        // onCreate configures this wheel directly, so a layout without wheel_view fails here.
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DialogEyeLimit target = this.target;
        // A null target means the binding was already cleared, so a repeat call fails instead of
        // touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnConfirm = null;
        target.llDialogEye = null;
        target.eyeContent = null;
        target.wheelView = null;

        // Removes the listener that captures the target.
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
    }
}
