/*
 * Binds the members-center screen's layout views into fields of MembersCenterActivity and routes
 * clicks on ten of them to the activity's single onClick method. The two-argument constructor
 * looks up each view id under a root view, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps the raw View in a field of this class and attaches
 * a debouncing listener. unbind reverses all of this: it nulls the activity fields, detaches every
 * listener and drops the kept views, and a second call throws.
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

public class MembersCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind call is detected.
   */
  public MembersCenterActivity target;

  /**
   * Each view that gets a click listener is also kept in its own field here, so unbind can detach
   * the listener after the activity's matching field has already been nulled.
   */
  public View barIvBackView;

  public View tvSubscribeView;

  public View tvRenewalAgreementView;

  public View tvTermsOfServiceView;

  public View tvPrivacyPolicyView;

  public View llMonthlyView;

  public View llQuarterlyView;

  public View llYearlyView;

  public View tvRetryView;

  public View tvRefreshView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set, or the required lookups below find
   * nothing and throw.
   */
  @UiThread
  public MembersCenterActivity_ViewBinding(MembersCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written and stop at the first failure: findRequiredView and
   * findRequiredViewAsType throw IllegalStateException naming the field when an id is absent under
   * source, so a layout that drops or renames one of these ids breaks here at bind time rather
   * than later.
   */
  @UiThread
  public MembersCenterActivity_ViewBinding(final MembersCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView; the quoted description string is used
    // only to build that error message.
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    barIvBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // re-enabled on the main thread, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views call this same method, so onClick has to tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step, and no extra View field is kept
    // for them.
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.recycleviewRight = Utils.findRequiredViewAsType(source, R.id.recycleview_right, "field 'recycleviewRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onClick'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renewal_agreement, "field 'tvRenewalAgreement' and method 'onClick'");
    target.tvRenewalAgreement = Utils.castView(view, R.id.tv_renewal_agreement, "field 'tvRenewalAgreement'", TextView.class);
    tvRenewalAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'tvTermsOfService' and method 'onClick'");
    target.tvTermsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'tvTermsOfService'", TextView.class);
    tvTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.barTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.bar_tv_title_center, "field 'barTvTitleCenter'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvMemberName1 = Utils.findRequiredViewAsType(source, R.id.tv_member_name1, "field 'tvMemberName1'", TextView.class);
    target.tvMemberPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_member_price1, "field 'tvMemberPrice1'", TextView.class);
    target.ivSelected1 = Utils.findRequiredViewAsType(source, R.id.iv_selected1, "field 'ivSelected1'", ImageView.class);
    target.tvMemberName2 = Utils.findRequiredViewAsType(source, R.id.tv_member_name2, "field 'tvMemberName2'", TextView.class);
    target.tvMemberPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_member_price2, "field 'tvMemberPrice2'", TextView.class);
    target.ivSelected2 = Utils.findRequiredViewAsType(source, R.id.iv_selected2, "field 'ivSelected2'", ImageView.class);
    target.llMembers = Utils.findRequiredViewAsType(source, R.id.ll_members, "field 'llMembers'", LinearLayout.class);
    // The three period rows are clickable containers; like the back button and the text links
    // above, they forward to the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_monthly, "field 'llMonthly' and method 'onClick'");
    target.llMonthly = Utils.castView(view, R.id.ll_monthly, "field 'llMonthly'", LinearLayout.class);
    llMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quarterly, "field 'llQuarterly' and method 'onClick'");
    target.llQuarterly = Utils.castView(view, R.id.ll_quarterly, "field 'llQuarterly'", LinearLayout.class);
    llQuarterlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yearly, "field 'llYearly' and method 'onClick'");
    target.llYearly = Utils.castView(view, R.id.ll_yearly, "field 'llYearly'", LinearLayout.class);
    llYearlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBestValue = Utils.findRequiredViewAsType(source, R.id.iv_best_value, "field 'ivBestValue'", ImageView.class);
    target.relMember = Utils.findRequiredViewAsType(source, R.id.rel_member, "field 'relMember'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These status containers are cast to RelativeLayout, so the layout must use that class, or a
    // subclass, for ll_not_network and ll_unknown_error or binding throws.
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersCenterActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the field writes, so the binding stops pointing at
    // the activity as soon as unbinding starts.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on; any activity code that reads these fields afterwards gets null.
    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.tvAddAddress = null;
    target.rlLayoutBar = null;
    target.recycleviewRight = null;
    target.tvSubscribe = null;
    target.tvRenewalAgreement = null;
    target.tvTermsOfService = null;
    target.tvPrivacyPolicy = null;
    target.barTvTitleCenter = null;
    target.tvMemberName = null;
    target.tvMemberPrice = null;
    target.ivSelected = null;
    target.tvMemberName1 = null;
    target.tvMemberPrice1 = null;
    target.ivSelected1 = null;
    target.tvMemberName2 = null;
    target.tvMemberPrice2 = null;
    target.ivSelected2 = null;
    target.llMembers = null;
    target.llMonthly = null;
    target.llQuarterly = null;
    target.llYearly = null;
    target.ivBestValue = null;
    target.relMember = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from holding the activity; the kept View fields are dropped after that.
    barIvBackView.setOnClickListener(null);
    barIvBackView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    tvRenewalAgreementView.setOnClickListener(null);
    tvRenewalAgreementView = null;
    tvTermsOfServiceView.setOnClickListener(null);
    tvTermsOfServiceView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    llMonthlyView.setOnClickListener(null);
    llMonthlyView = null;
    llQuarterlyView.setOnClickListener(null);
    llQuarterlyView = null;
    llYearlyView.setOnClickListener(null);
    llYearlyView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
