/*
 * Binds HostoryActivity's view fields and click handlers. The constructor looks up each required
 * view by id under a root view, casts it to its field's type and stores it on the activity. Four
 * of those views also get a debouncing click listener that forwards to onViewClicked. unbind
 * clears the activity fields and detaches those listeners, and a second call throws.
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

/**
 * Keeps the activity until unbind, which sets it to null to mark the bindings as cleared.
 */
public class HostoryActivity_ViewBinding implements Unbinder {
  public HostoryActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  public View viewBarIvBack;

  public View viewBarIvDelete;

  public View viewTvDone;

  public View viewIvBackFirst;

  @UiThread
  public HostoryActivity_ViewBinding(HostoryActivity target) {
    // With no root given, it looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostoryActivity_ViewBinding(final HostoryActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // exception names the field from the description string.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recycleRecommend'", RecyclerView.class);
    View view;
    // Looked up once as a plain View so the same object can be cast into the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    viewBarIvBack = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // applies its own per-id guard too.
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
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    target.llRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view, "field 'llRecycleView'", RelativeLayout.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.noRelData = Utils.findRequiredViewAsType(source, R.id.no_rel_data, "field 'noRelData'", RelativeLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontalscrollview, "field 'horizontalScrollview'", MyHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
    target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    viewIvBackFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostoryActivity target = this.target;
    // Only the first call succeeds, because the target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity holding references to views it no longer uses.
    target.recycleview = null;
    target.recycleRecommend = null;
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.tvDone = null;
    target.llNotData = null;
    target.llNotNetwork = null;
    target.llRecycleView = null;
    target.ivLabel = null;
    target.rlLayoutBar = null;
    target.noRelData = null;
    target.tvFail = null;
    target.llFail = null;
    target.tvRetry = null;
    target.rootView = null;
    target.horizontalScrollview = null;
    target.ivBackFirst = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null.
    viewBarIvBack.setOnClickListener(null);
    viewBarIvBack = null;
    viewBarIvDelete.setOnClickListener(null);
    viewBarIvDelete = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewIvBackFirst.setOnClickListener(null);
    viewIvBackFirst = null;
  }
}
