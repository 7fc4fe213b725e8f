/*
 * Looks up each view of a PaySureActivity layout by id and stores it in the activity's public
 * fields. For three clickable views it also keeps its own reference, so their listeners can be
 * detached later. Construction does every lookup at once, so a missing id or a view of the wrong
 * class fails immediately rather than when the field is first used. unbind reverses the work: it
 * clears every activity field and the three listeners, and it may run only once per binding.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

/**
 * Binds the views of a PaySureActivity to its fields and routes clicks on the back, location and
 * pay-now views to onViewClicked. The view ids come from com.sytavik.bostan.R, so the layout must
 * contain every id looked up here.
 */
public class PaySureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  public PaySureActivity target;

  /**
   * Kept separately from target.barIvBack because unbind clears the activity fields before it
   * removes listeners. This reference is still needed at that point.
   */
  public View backView;

  public View rlLocationView;

  public View payNowView;

  @UiThread
  public PaySureActivity_ViewBinding(PaySureActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs. Otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySureActivity_ViewBinding(final PaySureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    // The lookup and the class check are split because this view is needed both as an ImageView
    // field and as a plain View for the listener.
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    backView = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread
    // runs its queued reset. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, so the activity must tell the views
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    target.rlLayoutBar = Utils
        .findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Same pattern as the back button: this row is both a RelativeLayout field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils
        .castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'ivGiftPic'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.tvPriceNum = Utils
        .findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.tvShipNum = Utils.findRequiredViewAsType(source, R.id.tv_ship_num, "field 'tvShipNum'", TextView.class);
    target.tvAddAddress = Utils
        .findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlWarning = Utils
        .findRequiredViewAsType(source, R.id.rl_warning, "field 'rlWarning'", RelativeLayout.class);
    // The pay-now text is the third and last clickable view; every view after it is bound as a
    // field only.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRedeem = Utils.findRequiredViewAsType(source, R.id.iv_redeem, "field 'ivRedeem'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlRedeemCore = Utils
        .findRequiredViewAsType(source, R.id.rl_redeem_core, "field 'rlRedeemCore'", RelativeLayout.class);
    target.rootView = Utils
        .findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tvFillAddress = Utils
        .findRequiredViewAsType(source, R.id.tv_fill_address, "field 'tvFillAddress'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvTaxesNum = Utils
        .findRequiredViewAsType(source, R.id.tv_taxes_num, "field 'tvTaxesNum'", TextView.class);
    target.relTexes = Utils
        .findRequiredViewAsType(source, R.id.rel_texes, "field 'relTexes'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySureActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind. Code that touches
    // them afterwards gets a NullPointerException.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.rlLayoutBar = null;
    target.ivLocation = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.ivGiftPic = null;
    target.tvGiftName = null;
    target.tvGiftNum = null;
    target.tvStarNum = null;
    target.tvPriceNum = null;
    target.tvShipNum = null;
    target.tvAddAddress = null;
    target.rlWarning = null;
    target.tvPayNow = null;
    target.ivRedeem = null;
    target.tvPrice = null;
    target.rlRedeemCore = null;
    target.rootView = null;
    target.tvFillAddress = null;
    target.ivNext = null;
    target.tvTaxesNum = null;
    target.relTexes = null;

    // The anonymous listeners captured target, so removing them keeps the views from still
    // referencing the activity.
    backView.setOnClickListener(null);
    backView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
