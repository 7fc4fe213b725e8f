/*
 * Binds the three views of DialogSorryTip to its fields by id and type. No click listeners are set
 * here, because the dialog sets the OK listener itself.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DialogSorryTip_ViewBinding implements Unbinder {
  public DialogSorryTip target;

  @UiThread
  public DialogSorryTip_ViewBinding(DialogSorryTip target) {
    // Searches the dialog window's decor view, which holds the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSorryTip_ViewBinding(DialogSorryTip target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // of another type.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.llDialogSorry = Utils.findRequiredViewAsType(source, R.id.ll_dialog_sorry, "field 'llDialogSorry'", LinearLayout.class);
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSorryTip target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.llDialogSorry = null;
    target.eyeContent = null;
  }
}
