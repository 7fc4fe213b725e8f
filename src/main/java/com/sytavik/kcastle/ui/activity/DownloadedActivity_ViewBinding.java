/*
 * Wires a DownloadedActivity to its layout. Each required view is looked up under the given root
 * and stored in the activity's field, and the back and delete icons get a debounced click listener
 * that calls the activity's onViewClicked. unbind reverses this by nulling the fields and
 * detaching both listeners. The two click views are kept here so their listeners can still be
 * removed after the activity's fields are cleared. A missing or wrongly typed view makes
 * ButterKnife's Utils throw, and the description string names the field in that error.
 */
package com.sytavik.kcastle.ui.activity;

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

public class DownloadedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public DownloadedActivity target;

  public View viewBarIvBack;

  public View viewBarIvDelete;

  @UiThread
  public DownloadedActivity_ViewBinding(DownloadedActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedActivity_ViewBinding(final DownloadedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    viewBarIvBack = view;
    // Both icons share one handler; the activity tells them apart by the clicked view's id.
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
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.memoryProgressBar = Utils.findRequiredViewAsType(source, R.id.memory_progress_bar, "field 'memoryProgressBar'", ProgressBar.class);
    target.tvMemoryProgress = Utils.findRequiredViewAsType(source, R.id.tv_memory_progress, "field 'tvMemoryProgress'", TextView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.recycleview = null;
    target.memoryProgressBar = null;
    target.tvMemoryProgress = null;
    target.rlLayoutBar = null;
    target.rootView = null;

    // Each anonymous listener captures the activity, so detaching them drops that reference from
    // the views.
    viewBarIvBack.setOnClickListener(null);
    viewBarIvBack = null;
    viewBarIvDelete.setOnClickListener(null);
    viewBarIvDelete = null;
  }
}
