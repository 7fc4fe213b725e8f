/*
 * Connects FavoriteFragment's public view fields to the inflated layout. The constructor looks up
 * each view by id in source and assigns it to the target, failing through Utils if a required view
 * is missing or has the wrong type. Four clickable views get debouncing listeners that forward to
 * onViewClicked. unbind must be called at most once: it nulls the fields, detaches the listeners
 * and throws on a second call.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

/**
 * Holds the fragment only between construction and unbind, and keeps the clickable views so their
 * listeners can be removed.
 */
public class FavoriteFragment_ViewBinding implements Unbinder {
  public FavoriteFragment target;

  /**
   * The delete icon, kept so unbind can clear its click listener.
   */
  public View view7f0900ce;

  /**
   * The fail text view, kept for listener removal in unbind.
   */
  public View view7f09058b;

  /**
   * The retry text view, kept for listener removal in unbind.
   */
  public View view7f0905f1;

  /**
   * The back-to-start arrow, kept for listener removal in unbind.
   */
  public View view7f090237;

  /**
   * Must run on the UI thread after the layout containing all these ids is inflated into source.
   */
  @UiThread
  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    this.target = target;

    View view;
    target.barIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    // Clickable views are fetched as plain View first, because the same reference also receives a
    // listener; castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.bar_iv_delete, "field 'barIvDelete' and method 'onViewClicked'");
    target.barIvDelete = Utils.castView(view, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    view7f0900ce = view;
    // Debouncing drops extra taps that come while an earlier click is still being handled, so a
    // double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
    target.noRelData = Utils.findRequiredViewAsType(source, R.id.no_rel_data, "field 'noRelData'", RelativeLayout.class);
    target.recycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recycleRecommend'", RecyclerView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.llRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view, "field 'llRecycleView'", RelativeLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontalscrollview, "field 'horizontalScrollview'", MyHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onViewClicked'");
    target.tvFail = Utils.castView(view, R.id.tv_fail, "field 'tvFail'", TextView.class);
    view7f09058b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
    target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain views are fetched and type-checked in one call, because they need no listener.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment object
    // lives on.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.tvAddAddress = null;
    target.rlLayoutBar = null;
    target.recycleview = null;
    target.tvDone = null;
    target.llNotData = null;
    target.noRelData = null;
    target.recycleRecommend = null;
    target.ivLabel = null;
    target.llRecycleView = null;
    target.horizontalScrollview = null;
    target.tvFail = null;
    target.llFail = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.ivBackFirst = null;
    target.rootView = null;
    target.tvRecommendTitle = null;

    // Removing the listeners breaks the view-to-fragment references the anonymous listeners hold.
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f09058b.setOnClickListener(null);
    view7f09058b = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
