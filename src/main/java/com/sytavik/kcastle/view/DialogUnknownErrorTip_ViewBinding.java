/*
 * Binds DialogUnknownErrorTip. The close icon is stored in its field, and it and the refresh view
 * each get a debounced click listener that calls onViewClicked. eyeContent and relShare are only
 * stored. The two clickable views are kept here so unbind can remove their listeners once it has
 * cleared the dialog's fields.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DialogUnknownErrorTip_ViewBinding implements Unbinder {
  public DialogUnknownErrorTip target;

  public View ivDialogCloseView;

  public View tvRefreshView;

  @UiThread
  public DialogUnknownErrorTip_ViewBinding(DialogUnknownErrorTip target) {
    // Uses the decor view, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogUnknownErrorTip_ViewBinding(final DialogUnknownErrorTip target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    ivDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
    target.relShare = Utils.findRequiredViewAsType(source, R.id.rel_share, "field 'relShare'", RelativeLayout.class);
    // Only the click handler is needed for refresh, so the view is neither cast nor stored in the
    // dialog. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUnknownErrorTip target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;
    target.eyeContent = null;
    target.relShare = null;

    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
    // Detaches the refresh listener, which captured the dialog as target, then drops the view
    // reference.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
