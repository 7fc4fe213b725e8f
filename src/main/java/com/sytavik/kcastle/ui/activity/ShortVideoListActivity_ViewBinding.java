/*
 * Binds the short-video list screen: it looks up six views by id under a source view, stores them
 * in the activity's fields, and sends clicks on the white back icon to the activity's no-argument
 * onClick. Each lookup throws if its id is missing or the view has the wrong type, so the layout
 * must contain all six. unbind clears the fields and the listener, and can run only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.shortvideolistplay.view.AliyunListPlayerView;

public class ShortVideoListActivity_ViewBinding implements Unbinder {
  public ShortVideoListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  public View ivBackWhiteView;

  @UiThread
  public ShortVideoListActivity_ViewBinding(ShortVideoListActivity target) {
    // Without an explicit source view, the search starts from the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoListActivity_ViewBinding(final ShortVideoListActivity target, View source) {
    this.target = target;

    target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite' and method 'onClick'");
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tabItemForYou = Utils.findRequiredViewAsType(source, R.id.tab_item_for_you, "field 'tabItemForYou'", TextView.class);
    target.tabItemFollowing = Utils.findRequiredViewAsType(source, R.id.tab_item_following, "field 'tabItemFollowing'", TextView.class);
    target.ivThreePoint = Utils.findRequiredViewAsType(source, R.id.iv_three_point, "field 'ivThreePoint'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListPlayerView = null;
    target.ivBackWhite = null;
    target.tabItemForYou = null;
    target.tabItemFollowing = null;
    target.ivThreePoint = null;
    target.rlRoot = null;

    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
  }
}
