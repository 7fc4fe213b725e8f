/*
 * Fills the FansFragment fields marked with @BindView. The constructor finds each view in source
 * by its id, checks that it exists and has the expected type, and assigns it to the matching
 * field. unbind sets those fields to null and drops the target, so it can run only once.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.SwipeRefreshView;

public class FansFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is detected.
   */
  public FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    target.followerRecycleview = Utils.findRequiredViewAsType(source, R.id.follower_recycleview, "field 'followerRecycleview'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followerRecycleview = null;
    target.swipeRefresh = null;
    target.ivNodata = null;
    target.tvNodata = null;
    target.rlNodata = null;
  }
}
