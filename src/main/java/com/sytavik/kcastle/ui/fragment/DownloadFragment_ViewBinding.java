/*
 * Binds DownloadFragment's view fields to views in an inflated layout with ButterKnife helpers.
 * Taps on four views go to the fragment's single onViewClicked: the delete icon, the fail text,
 * the retry text and the back-first icon. The constructor resolves each id in source and throws if
 * any is missing or of the wrong type, so the layout must contain all of them. It keeps its own
 * references to the four clickable views, so that unbind can detach their listeners after nulling
 * the fragment's fields. unbind may run only once per binding.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

public class DownloadFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means this binding has
   * already been released.
   */
  public DownloadFragment target;

  /**
   * These four references exist only so that unbind can remove the click listeners; the remaining
   * views are bound without listeners.
   */
  public View barIvDeleteView;
  public View failView;
  public View retryView;
  public View backFirstView;

  @UiThread
  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the field, when the id
    // is missing or the view has another class.
    target.barIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    // Clickable views are found as plain Views, cast for the field, stored for unbind, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.bar_iv_delete, "field 'barIvDelete' and method 'onViewClicked'");
    target.barIvDelete = Utils.castView(view, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    barIvDeleteView = view;
    // The debouncing listener ignores extra clicks until the current one is handled, then forwards
    // the view so onViewClicked can tell the four clickable ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout must hold three separate RecyclerViews, recycleview, recycleRecommend and
    // recycle, each bound by its own id.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
    target.noRelData = Utils.findRequiredViewAsType(source, R.id.no_rel_data, "field 'noRelData'", RelativeLayout.class);
    target.recycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recycleRecommend'", RecyclerView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.llRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view, "field 'llRecycleView'", RelativeLayout.class);
    // The view behind hs_list must be a MyHorizontalScrollView or a subclass of it, otherwise the
    // cast check throws.
    target.hsList = Utils.findRequiredViewAsType(source, R.id.hs_list, "field 'hsList'", MyHorizontalScrollView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // These are the memory progress bar, its text label and the row that contains them.
    target.memoryProgressBar = Utils.findRequiredViewAsType(source, R.id.memory_progress_bar, "field 'memoryProgressBar'", ProgressBar.class);
    target.tvMemoryProgress = Utils.findRequiredViewAsType(source, R.id.tv_memory_progress, "field 'tvMemoryProgress'", TextView.class);
    target.llMemoryBar = Utils.findRequiredViewAsType(source, R.id.ll_memory_bar, "field 'llMemoryBar'", LinearLayout.class);
    // The fail text is both a field and a click target, so it follows the clickable pattern.
    view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onViewClicked'");
    target.tvFail = Utils.castView(view, R.id.tv_fail, "field 'tvFail'", TextView.class);
    failView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    // The retry text is wired the same way; onViewClicked receives it by its tv_retry id.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    // The back-first icon is the last of the four views routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
    target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    backFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recommendation title is bound last, with no listener.
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // Calling unbind a second time throws rather than touching the released views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields bound in the constructor are nulled, so the fragment stops referencing the
    // released view tree.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.recycleview = null;
    target.tvDone = null;
    target.llNotData = null;
    target.noRelData = null;
    target.recycleRecommend = null;
    target.ivLabel = null;
    target.llRecycleView = null;
    target.hsList = null;
    target.recycle = null;
    target.memoryProgressBar = null;
    target.tvMemoryProgress = null;
    target.llMemoryBar = null;
    target.tvFail = null;
    target.llFail = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.ivBackFirst = null;
    target.tvRecommendTitle = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the fragment reachable.
    barIvDeleteView.setOnClickListener(null);
    barIvDeleteView = null;
    failView.setOnClickListener(null);
    failView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    backFirstView.setOnClickListener(null);
    backFirstView = null;
  }
}
