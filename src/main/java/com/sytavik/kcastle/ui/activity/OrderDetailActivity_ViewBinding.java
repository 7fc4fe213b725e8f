/*
 * Connects OrderDetailActivity to its layout: each required view is looked up by id and stored in
 * the activity's public field, and taps on the back arrow and the gift row are forwarded to
 * onViewClicked. unbind reverses this by clearing the fields and detaching both listeners, and it
 * can run only once per binding.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  public OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here.
   */
  public View barIvBackView;

  /**
   * The gift row has no field in the activity and is bound only for its click handler, so this
   * reference is the sole handle for unbinding it.
   */
  public View rlGiftView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    barIvBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup below both finds the view and checks its class, failing with the field name if
    // the layout holds a different widget type.
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.ivRedeemSuccess = Utils.findRequiredViewAsType(source, R.id.iv_redeem_success, "field 'ivRedeemSuccess'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'ivGiftPic'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.tvShipNum = Utils.findRequiredViewAsType(source, R.id.tv_ship_num, "field 'tvShipNum'", TextView.class);
    target.tvRedeemTime = Utils.findRequiredViewAsType(source, R.id.tv_redeem_time, "field 'tvRedeemTime'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tvTaxesNum = Utils.findRequiredViewAsType(source, R.id.tv_taxes_num, "field 'tvTaxesNum'", TextView.class);
    target.relTaxes = Utils.findRequiredViewAsType(source, R.id.rel_taxes, "field 'relTaxes'", RelativeLayout.class);
    target.ivGoAgain = Utils.findRequiredViewAsType(source, R.id.iv_go_again, "field 'ivGoAgain'", ImageView.class);
    // Reuses the local variable for the gift row; the back-arrow view is already saved in
    // barIvBackView.
    view = Utils.findRequiredView(source, R.id.rl_gift, "method 'onViewClicked'");
    rlGiftView = view;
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
    OrderDetailActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the check above.
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.rlLayoutBar = null;
    target.ivRedeemSuccess = null;
    target.ivLocation = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvLocation = null;
    target.ivGiftPic = null;
    target.tvGiftName = null;
    target.tvGiftNum = null;
    target.rlLocation = null;
    target.tvStarNum = null;
    target.tvPriceNum = null;
    target.tvShipNum = null;
    target.tvRedeemTime = null;
    target.tvAddAddress = null;
    target.rootView = null;
    target.tvTaxesNum = null;
    target.relTaxes = null;
    target.ivGoAgain = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    barIvBackView.setOnClickListener(null);
    barIvBackView = null;
    rlGiftView.setOnClickListener(null);
    rlGiftView = null;
  }
}
