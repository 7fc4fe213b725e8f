/*
 * Binds RedeemRecordActivity's view fields to the views of its layout by id and sends clicks on
 * the back, retry and refresh views to the activity's onViewClicked. The constructor fills every
 * field from the given root view. unbind clears them, detaches the three click listeners, and can
 * run only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class RedeemRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after unbind, which is how a
   * second call is detected.
   */
  public RedeemRecordActivity target;

  /**
   * Clickable views are kept separately so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  public View viewBarIvBack;

  public View viewTvRetry;

  public View viewTvRefresh;

  @UiThread
  public RedeemRecordActivity_ViewBinding(RedeemRecordActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemRecordActivity_ViewBinding(final RedeemRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    viewBarIvBack = view;
    // Butterknife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds the view and also checks that it is of the given class.
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    viewTvRefresh = view;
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
    RedeemRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.rlLayoutBar = null;
    target.recycleview = null;
    target.ivNoData = null;
    target.rlNoData = null;
    target.tvAddAddress = null;
    target.rootView = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // already nulled above.
    viewBarIvBack.setOnClickListener(null);
    viewBarIvBack = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
