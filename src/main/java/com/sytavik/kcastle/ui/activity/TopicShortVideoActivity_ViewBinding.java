/*
 * Binds TopicShortVideoActivity's views in the ButterKnife manner: the constructor looks up each
 * required view in a source view, assigns it to the activity field, and gives the back and join
 * views debounced click listeners that call onViewClicked. unbind reverses this, nulling every
 * field and removing both listeners, and may be called only once.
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

public class TopicShortVideoActivity_ViewBinding implements Unbinder {
  public TopicShortVideoActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  public View view7f090236;

  /**
   * Holds the join view so unbind can remove its click listener.
   */
  public View view7f09031b;

  @UiThread
  public TopicShortVideoActivity_ViewBinding(TopicShortVideoActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicShortVideoActivity_ViewBinding(final TopicShortVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090236 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in quick succession after one
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivTopicCover'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicJoin = Utils.findRequiredViewAsType(source, R.id.tv_topic_join, "field 'tvTopicJoin'", TextView.class);
    target.tvTopicIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_topic_introduction, "field 'tvTopicIntroduction'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_participate, "field 'llGoParticipate' and method 'onViewClicked'");
    target.llGoParticipate = Utils.castView(view, R.id.ll_go_participate, "field 'llGoParticipate'", LinearLayout.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicShortVideoActivity target = this.target;
    // A second call finds target null and throws, because target is cleared before any field is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivTopicCover = null;
    target.tvTopicTitle = null;
    target.tvTopicJoin = null;
    target.tvTopicIntroduction = null;
    target.recyclerView = null;
    target.rlNodata = null;
    target.llGoParticipate = null;
    target.rl_root = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
