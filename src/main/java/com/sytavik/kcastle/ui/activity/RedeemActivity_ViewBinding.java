/*
 * Binds RedeemActivity's layout to its public view fields and wires its click handling, in the
 * pattern ButterKnife generates. The constructor finds each view by id, casts it to the field's
 * type and assigns it, and for five views it also attaches a debounced click listener that
 * forwards to the activity's onViewClicked. Those five views are also kept in the view7f0900cd,
 * view7f0905dd, view7f0905e5, view7f0905f1 and view7f0905e8 fields, so that unbind can detach
 * their listeners after it clears every field.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

/**
 * Holds the activity and the clickable views from construction until unbind, which drops both
 * references.
 */
public class RedeemActivity_ViewBinding implements Unbinder {
  public RedeemActivity target;

  public View view7f0900cd;

  public View view7f0905dd;

  public View view7f0905e5;

  public View view7f0905f1;

  public View view7f0905e8;

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // With no source view given, the activity window's decor view is searched, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout, so a layout change that drops one of these ids breaks construction at once.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    view7f0900cd = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on back or redeem calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.ivRedeemSuccess = Utils.findRequiredViewAsType(source, R.id.iv_redeem_success, "field 'ivRedeemSuccess'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.ivRedeem = Utils.findRequiredViewAsType(source, R.id.iv_redeem, "field 'ivRedeem'", ImageView.class);
    // The price text is also routed to onViewClicked; that method has no case for tv_price, so
    // these taps fall through the switch.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRedeemCore = Utils.findRequiredViewAsType(source, R.id.rl_redeem_core, "field 'rlRedeemCore'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'tvRedeem' and method 'onViewClicked'");
    target.tvRedeem = Utils.castView(view, R.id.tv_redeem, "field 'tvRedeem'", TextView.class);
    view7f0905e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.llGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view7f0905e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", LinearLayout.class);
    target.ivVipGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_goods_icon, "field 'ivVipGoodsIcon'", ImageView.class);
    target.ivVipGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_gold, "field 'ivVipGold'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.llVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'llVipPrice'", LinearLayout.class);
    target.rlVipPrice = Utils.findRequiredViewAsType(source, R.id.rl_vip_price, "field 'rlVipPrice'", RelativeLayout.class);
    target.relVip = Utils.findRequiredViewAsType(source, R.id.rel_vip, "field 'relVip'", RelativeLayout.class);
  }

  /**
   * Must be called at most once: the target is cleared before the fields, so a second call finds
   * it null and throws instead of touching views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedeemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity instance
    // is still referenced.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.rlLayoutBar = null;
    target.ivRedeemSuccess = null;
    target.tvGiftName = null;
    target.ivRedeem = null;
    target.tvPrice = null;
    target.rlRedeemCore = null;
    target.webView = null;
    target.tvRedeem = null;
    target.tvAddAddress = null;
    target.rootView = null;
    target.llGoodsDetails = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;
    target.ivVipGoodsIcon = null;
    target.ivVipGold = null;
    target.tvVipPrice = null;
    target.llVipPrice = null;
    target.rlVipPrice = null;
    target.relVip = null;

    // Each listener captures the activity, so removing it from the view breaks that link before
    // the stored view reference is dropped.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f0905e5.setOnClickListener(null);
    view7f0905e5 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f0905e8.setOnClickListener(null);
    view7f0905e8 = null;
  }
}
