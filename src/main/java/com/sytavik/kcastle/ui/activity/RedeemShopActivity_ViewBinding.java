/*
 * Binds RedeemShopActivity's view fields to its layout by id and routes clicks on five views to
 * the activity's onViewClicked: the back arrow, the redeem record row, the total points row, retry
 * and refresh. The constructor fills every field from the given root. unbind nulls the fields,
 * detaches the five listeners, and throws if it runs a second time.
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

public class RedeemShopActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the check in unbind relies on.
   */
  public RedeemShopActivity target;

  /**
   * The five clickable views are kept so unbind can detach their listeners after clearing the
   * activity's fields.
   */
  public View viewToolbarLeft;

  public View viewRlRedeemRecord;

  public View viewRlTotalRedeem;

  public View viewTvRetry;

  public View viewTvRefresh;

  @UiThread
  public RedeemShopActivity_ViewBinding(RedeemShopActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemShopActivity_ViewBinding(final RedeemShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // Rapid repeat taps are filtered by the debouncing listener, so onViewClicked runs once for
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRedeemRecord = Utils.findRequiredViewAsType(source, R.id.tv_redeem_record, "field 'tvRedeemRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_redeem_record, "field 'rlRedeemRecord' and method 'onViewClicked'");
    target.rlRedeemRecord = Utils.castView(view, R.id.rl_redeem_record, "field 'rlRedeemRecord'", RelativeLayout.class);
    viewRlRedeemRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalRedeem = Utils.findRequiredViewAsType(source, R.id.tv_total_redeem, "field 'tvTotalRedeem'", TextView.class);
    // The total points row is also routed to onViewClicked, which chooses its action by view id.
    view = Utils.findRequiredView(source, R.id.rl_total_redeem, "field 'rlTotalRedeem' and method 'onViewClicked'");
    target.rlTotalRedeem = Utils.castView(view, R.id.rl_total_redeem, "field 'rlTotalRedeem'", RelativeLayout.class);
    viewRlTotalRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.imgComingSoon = Utils.findRequiredViewAsType(source, R.id.img_coming_soon, "field 'imgComingSoon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as RelativeLayout to match the activity's field type; the type check in
    // findRequiredViewAsType throws if the layout uses a different class.
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemShopActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.tvRedeemRecord = null;
    target.rlRedeemRecord = null;
    target.tvTotalRedeem = null;
    target.rlTotalRedeem = null;
    target.llBar = null;
    target.recycleview = null;
    target.imgComingSoon = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;

    // Listeners are detached through the saved views, because the activity's fields above are
    // already null.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewRlRedeemRecord.setOnClickListener(null);
    viewRlRedeemRecord = null;
    viewRlTotalRedeem.setOnClickListener(null);
    viewRlTotalRedeem = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
