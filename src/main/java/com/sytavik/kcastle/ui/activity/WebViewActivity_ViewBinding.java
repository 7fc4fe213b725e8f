/*
 * Looks up the views of WebViewActivity's layout by id, stores them in the activity's fields, and
 * routes clicks on the left toolbar icon to the activity's onViewClicked. unbind later clears
 * those fields and that listener. A binding is made once, after the activity's content view is
 * set, and unbound at most once, since a second unbind throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  /**
   * Kept apart from target.toolbarLeft so unbind can still reach the view and remove its listener
   * after the activity's fields are cleared.
   */
  public View toolbarLeftClickView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the whole window, so every id below must be somewhere in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change fails here at bind time rather than later as a null
    // field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run a task it
    // posts after the first one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above instead of touching the
    // fields again.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.rootView = null;
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarSetting = null;
    target.toolbarWall = null;
    target.toolbarMore = null;
    target.tvDefinition = null;
    target.toolbarLayout = null;

    // The listener holds a reference to the activity, so removing it lets the view drop that
    // reference.
    toolbarLeftClickView.setOnClickListener(null);
    toolbarLeftClickView = null;
  }
}
