/*
 * Binds MessageNoticeActivity's layout views into its public fields and sends clicks on the retry
 * text and the back icon to onViewClicked. Each id is looked up under a root view and cast to its
 * field's type, and construction fails if any id is missing. unbind nulls the fields, detaches
 * both listeners, and throws if it is called a second time.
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

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  public MessageNoticeActivity target;

  public View tvRetryView;

  public View ivBackView;

  /**
   * The decor view is the search root, so ids are found anywhere in the activity window once its
   * content view is set.
   */
  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // tvRetry and ivBack share onViewClicked, which chooses what to do by view id.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers are cast to LinearLayout, so the layout must use that class for
    // ll_not_network and ll_unknown_error; the activity's visibility changes go through these
    // fields.
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    // tvRefresh is bound as a field only and gets no click listener.
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivNoData = null;
    target.rlNoData = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listeners, which capture target, stops the retry and back views from holding
    // the activity.
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
