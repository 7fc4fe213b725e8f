/*
 * Connects StarsRecordActivity to its layout: each required view is found by id under the source
 * view, cast, and stored in the activity's public fields, which the activity then uses in
 * initView, onResume and its response callbacks. The back arrow, retry and refresh views all send
 * clicks to the same onViewClicked, which tells them apart by id. unbind nulls every field and
 * removes the three listeners; calling it twice throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class StarsRecordActivity_ViewBinding implements Unbinder {
  public StarsRecordActivity target;

  /**
   * References to the three clickable views, held only so unbind can remove their listeners.
   */
  public View toolbarLeftView;

  public View tvRetryView;

  public View tvRefreshView;

  @UiThread
  public StarsRecordActivity_ViewBinding(StarsRecordActivity target) {
    // Defaults the search root to the window's decor view, which holds the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarsRecordActivity_ViewBinding(final StarsRecordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent, so a layout lacking any of these views fails at
    // bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The listener passes the clicked view through, since onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerStarsRecord = Utils.findRequiredViewAsType(source, R.id.recycler_stars_record, "field 'recyclerStarsRecord'", RecyclerView.class);
    target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.recyclerStarsRecord = null;
    target.llNotData = null;
    target.rootView = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
