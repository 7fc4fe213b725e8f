/*
 * Connects SearchVideoActivity to its laid-out views. The constructor looks up each required view
 * under a root by resource id and stores it in the activity's public fields. For six clickable
 * views it also installs a debounced listener that forwards to target.onViewClicked. Those six
 * views are kept in this object's own fields so unbind can detach the listeners later. unbind may
 * run only once; it leaves the activity's view fields null, and a second call throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.EditText;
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

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.sytavik.bostan.R;

public class SearchVideoActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being bound. It is set in the constructor and cleared in unbind, where null marks
   * that unbinding has already happened.
   */
  public SearchVideoActivity target;
  
  /**
   * Each *ClickView field holds the exact view that received a click listener. unbind nulls the
   * activity's fields before it detaches the listeners, so it needs these references to reach
   * those views.
   */
  public View backClickView;
  
  public View historyClearClickView;
  
  public View searchClickView;
  
  public View retryClickView;
  
  public View editCloseClickView;
  
  public View filterClickView;
  
  @UiThread
  public SearchVideoActivity_ViewBinding(final SearchVideoActivity target)
  {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public SearchVideoActivity_ViewBinding(final SearchVideoActivity target, View source)
  {
    this.target = target;
    
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the id is absent or the view has another type. A layout change therefore fails
    // here at bind time rather than as a later NullPointerException.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.flowHistoryLabel = Utils.findRequiredViewAsType(source, R.id.flow_history_label, "field 'flowHistoryLabel'", FlowLayout.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_history, "field 'searchRecycleview'", RecyclerView.class);
    // Each clickable view is fetched once as a plain View and cast for the typed field. The same
    // reference is kept for listener removal, and the local 'view' is reused for each of the six.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.iv_back, "field 'barIvBack'", ImageView.class);
    this.backClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // reset posted by the previous click. The guard is shared by all such listeners, so two
    // different buttons tapped in quick succession also count as a repeat.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Every clickable view on this screen routes to the same onViewClicked, which has to tell
        // the source apart by its view id.
        target.onViewClicked(v);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_clear, "field 'ivHistoryClear' and method 'onViewClicked'");
    target.ivHistoryClear = Utils.castView(view, R.id.iv_history_clear, "field 'ivHistoryClear'", ImageView.class);
    this.historyClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.relRecentSearches = Utils.findRequiredViewAsType(source, R.id.rel_recent_searches, "field 'relRecentSearches'", RelativeLayout.class);
    target.llNotFound = Utils.findRequiredViewAsType(source, R.id.ll_not_found, "field 'llNotFound'", LinearLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    this.searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.noTvRecentSearches = Utils.findRequiredViewAsType(source, R.id.no_tv_recent_searches, "field 'noTvRecentSearches'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    this.retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.recycleviewSuggestion = Utils.findRequiredViewAsType(source, R.id.recycleview_suggestion, "field 'recycleviewSuggestion'", RecyclerView.class);
    target.rlSuggestionSearch = Utils.findRequiredViewAsType(source, R.id.rl_suggestion_search, "field 'rlSuggestionSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_close, "field 'ivEditClose' and method 'onViewClicked'");
    target.ivEditClose = Utils.castView(view, R.id.iv_edit_close, "field 'ivEditClose'", ImageView.class);
    this.editCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    this.filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Only tv_filter carries the filter click handler; the filter icon next to it is bound as a
    // plain field with no listener.
    target.ivFliter = Utils.findRequiredViewAsType(source, R.id.iv_fliter, "field 'ivFliter'", ImageView.class);
  }

  @CallSuper
  public void unbind()
  {
    // Copies the target into a local before clearing the field, so the assignments below still
    // reach the activity.
    SearchVideoActivity target = this.target;
    // A null target means unbind already ran. The second call fails fast instead of touching views
    // that were already released.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycleView = null;
    target.flowHistoryLabel = null;
    target.searchRecycleview = null;
    target.barIvBack = null;
    target.et = null;
    target.appbarLayout = null;
    target.ivHistoryClear = null;
    target.relRecentSearches = null;
    target.llNotFound = null;
    target.tvFail = null;
    target.llFail = null;
    target.llNotNetwork = null;
    target.search = null;
    target.noTvRecentSearches = null;
    target.tvRetry = null;
    target.rootView = null;
    target.recycleviewSuggestion = null;
    target.rlSuggestionSearch = null;
    target.ivEditClose = null;
    target.tvFilter = null;
    target.ivFliter = null;
    // Listeners are removed last, through the stored views. Each listener captures the activity,
    // so leaving it on a view would keep the activity reachable.
    this.backClickView.setOnClickListener(null);
    this.backClickView = null;
    this.historyClearClickView.setOnClickListener(null);
    this.historyClearClickView = null;
    this.searchClickView.setOnClickListener(null);
    this.searchClickView = null;
    this.retryClickView.setOnClickListener(null);
    this.retryClickView = null;
    this.editCloseClickView.setOnClickListener(null);
    this.editCloseClickView = null;
    this.filterClickView.setOnClickListener(null);
    this.filterClickView = null;
  }
}
