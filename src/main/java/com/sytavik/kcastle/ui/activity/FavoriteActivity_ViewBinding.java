/*
 * Binds FavoriteActivity's layout views into its public fields and routes five of them to its
 * onViewClicked. The constructor looks up each required view by id under a root view. It puts a
 * debouncing click listener on the back, delete, done, fail and back-to-first views and keeps
 * those five views so their listeners can be detached. unbind clears every field it set and the
 * stored target, and throws if it runs a second time.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

public class FavoriteActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  public FavoriteActivity target;

  /**
   * Each view with a click listener is kept here so unbind can remove its listener.
   */
  public View viewBarIvBack;

  public View viewBarIvDelete;

  public View viewTvDone;

  public View viewTvFail;

  public View viewIvBackFirst;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the result to the class. The quoted field
    // text is used in its error message if the view is missing or of the wrong type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recycleRecommend'", RecyclerView.class);
    // Views that have a click handler are found untyped first, so the same view can be cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    viewBarIvBack = view;
    // Every bound click goes to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_iv_delete, "field 'barIvDelete' and method 'onViewClicked'");
    target.barIvDelete = Utils.castView(view, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    viewBarIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onViewClicked'");
    target.tvFail = Utils.castView(view, R.id.tv_fail, "field 'tvFail'", TextView.class);
    viewTvFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    target.llRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view, "field 'llRecycleView'", RelativeLayout.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.noRelData = Utils.findRequiredViewAsType(source, R.id.no_rel_data, "field 'noRelData'", RelativeLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
    target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    viewIvBackFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The custom scroll view is bound last; initView relies on it for scroll handling.
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontalscrollview, "field 'horizontalScrollview'", MyHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.recycleRecommend = null;
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.tvDone = null;
    target.llNotData = null;
    target.tvFail = null;
    target.llFail = null;
    target.llNotNetwork = null;
    target.llRecycleView = null;
    target.ivLabel = null;
    target.rlLayoutBar = null;
    target.noRelData = null;
    target.tvRetry = null;
    target.rootView = null;
    target.ivBackFirst = null;
    target.horizontalScrollview = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewBarIvBack.setOnClickListener(null);
    viewBarIvBack = null;
    viewBarIvDelete.setOnClickListener(null);
    viewBarIvDelete = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewTvFail.setOnClickListener(null);
    viewTvFail = null;
    viewIvBackFirst.setOnClickListener(null);
    viewIvBackFirst = null;
  }
}
