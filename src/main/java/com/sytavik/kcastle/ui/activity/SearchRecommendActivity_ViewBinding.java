/*
 * Connects the search and recommend screen's views to fields of the activity, and sends taps on
 * six of them to its onViewClicked method, using Butterknife's Utils helpers. The constructor
 * finds each id under a root view, casts it and stores it on the activity. It also keeps the six
 * clickable views in this object's own fields. unbind reverses this by clearing the activity's
 * fields and detaching the listeners, and it may run only once per binding.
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
import com.sytavik.kcastle.view.MyHorizontalScrollView;

public class SearchRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. unbind uses that null as its "already
   * cleared" marker.
   */
  public SearchRecommendActivity target;

  /**
   * These six fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  public View viewIvBack;

  public View viewEt;

  public View viewSearch;

  public View viewTvRetry;

  public View viewTvFilter;

  public View viewIvBackFirst;

  @UiThread
  public SearchRecommendActivity_ViewBinding(SearchRecommendActivity target) {
    // Searches the whole window's decor view. Every id below is required, so the layout must
    // already be set on the activity, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRecommendActivity_ViewBinding(final SearchRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description is used in that error message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_history, "field 'searchRecycleview'", RecyclerView.class);
    // This view gets both a field and a click listener. It is found once as a plain View, kept,
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.iv_back, "field 'barIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that come too quickly after an earlier one. The anonymous
    // class captures target, so each view keeps the activity reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method and pass the tapped view. onViewClicked has to
        // tell them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onViewClicked'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", TextView.class);
    viewEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only get a field are looked up and cast in one step, with no listener attached.
    target.llNotFound = Utils.findRequiredViewAsType(source, R.id.ll_not_found, "field 'llNotFound'", LinearLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.ivEditClose = Utils.findRequiredViewAsType(source, R.id.iv_edit_close, "field 'ivEditClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFliter = Utils.findRequiredViewAsType(source, R.id.iv_fliter, "field 'ivFliter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
    target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    viewIvBackFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view must be this app's custom horizontal scroll view, not a plain one, or the cast
    // check fails.
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontalScrollview, "field 'horizontalScrollview'", MyHorizontalScrollView.class);
    target.tvTrendingTitle = Utils.findRequiredViewAsType(source, R.id.tv_trending_title, "field 'tvTrendingTitle'", TextView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed so the fields can still be cleared after this.target is set to null.
    SearchRecommendActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from referring to views that belong to a layout
    // that is being torn down.
    target.recycleView = null;
    target.searchRecycleview = null;
    target.barIvBack = null;
    target.et = null;
    target.llNotFound = null;
    target.tvFail = null;
    target.llFail = null;
    target.llNotNetwork = null;
    target.search = null;
    target.appbarLayout = null;
    target.tvRetry = null;
    target.rootView = null;
    target.ivLabel = null;
    target.ivEditClose = null;
    target.tvFilter = null;
    target.ivFliter = null;
    target.ivBackFirst = null;
    target.horizontalScrollview = null;
    target.tvTrendingTitle = null;
    target.tvRecommendTitle = null;

    // Detaching each listener breaks the link from the view back to the activity that the listener
    // captured. The view fields are then dropped as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEt.setOnClickListener(null);
    viewEt = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewIvBackFirst.setOnClickListener(null);
    viewIvBackFirst = null;
  }
}
