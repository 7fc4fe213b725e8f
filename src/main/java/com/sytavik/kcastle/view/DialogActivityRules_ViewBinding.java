/*
 * Binds DialogActivityRules' four view fields by id from a source view and routes close-icon
 * clicks to onViewClicked through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DialogActivityRules_ViewBinding implements Unbinder {
  public DialogActivityRules target;

  public View ivRulesCloseClickView;

  @UiThread
  public DialogActivityRules_ViewBinding(DialogActivityRules target) {
    // Searches the dialog window's decor view, so the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivityRules_ViewBinding(final DialogActivityRules target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type.
    target.relRules = Utils.findRequiredViewAsType(source, R.id.rel_rules, "field 'relRules'", RelativeLayout.class);
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_rules_close, "field 'ivRulesClose' and method 'onViewClicked'");
    target.ivRulesClose = Utils.castView(view, R.id.iv_rules_close, "field 'ivRulesClose'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener.
    ivRulesCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogActivityRules target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relRules = null;
    target.eyeContent = null;
    target.webView = null;
    target.ivRulesClose = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    ivRulesCloseClickView.setOnClickListener(null);
    ivRulesCloseClickView = null;
  }
}
