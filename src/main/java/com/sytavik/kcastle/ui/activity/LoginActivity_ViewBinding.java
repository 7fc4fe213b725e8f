/*
 * Connects LoginActivity to its login screen layout. The constructor looks up fifteen views by
 * resource id in a source hierarchy and stores each typed view in a public field of the activity.
 * Nine of those views also get a debouncing click listener that forwards to the activity's single
 * onViewClicked handler. The nine clickable views are kept in this object's own fields as well, so
 * unbind can detach their listeners later. Construction must run on the UI thread once the views
 * exist, and unbind may run only once; a second call throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  public LoginActivity target;

  /**
   * Raw views for each clickable control, held only so unbind can remove the click listeners
   * installed in the constructor. Views without a listener get no such field.
   */
  public View ivBackView;

  public View ivFacebookLoginView;

  public View ivGoogleLoginView;

  public View tvSelectCountryView;

  public View tvSendCodeView;

  public View tvMobileLoginView;

  public View ivClearMobileView;

  public View ivClearCodeView;

  public View ivEmailOrPhoneLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Stored before any lookup runs. If a lookup below throws, the activity fields already
    // assigned stay set.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent, so a layout without iv_back stops construction here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch. The same view object goes into both the activity field and ivBackView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each clickable view gets its own listener instance, but every instance calls the one
    // onViewClicked method with the clicked view, so the handler has to tell the controls apart
    // from that argument. The debouncing base class filters rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook_login, "field 'ivFacebookLogin' and method 'onViewClicked'");
    target.ivFacebookLogin = Utils.castView(view, R.id.iv_facebook_login, "field 'ivFacebookLogin'", ImageView.class);
    ivFacebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google_login, "field 'ivGoogleLogin' and method 'onViewClicked'");
    target.ivGoogleLogin = Utils.castView(view, R.id.iv_google_login, "field 'ivGoogleLogin'", ImageView.class);
    ivGoogleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a reference, not a click handler, are found and cast in one step and
    // are not kept in this object.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.ivPageBg = Utils.findRequiredViewAsType(source, R.id.iv_page_bg, "field 'ivPageBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_country, "field 'tvSelectCountry' and method 'onViewClicked'");
    target.tvSelectCountry = Utils.castView(view, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    tvSelectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    // The tv_send_code view is checked as a Button, not a TextView, so the layout must declare a
    // Button under this id or castView throws.
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", Button.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'tvMobileLogin' and method 'onViewClicked'");
    target.tvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'tvMobileLogin'", TextView.class);
    tvMobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'ivClearMobile' and method 'onViewClicked'");
    target.ivClearMobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    ivClearMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
    target.ivClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
    ivClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both containers are bound without listeners, so unbind only nulls their activity fields.
    target.llInputMobile = Utils.findRequiredViewAsType(source, R.id.ll_input_mobile, "field 'llInputMobile'", LinearLayout.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_email_or_phone_login, "field 'ivEmailOrPhoneLogin' and method 'onViewClicked'");
    target.ivEmailOrPhoneLogin = Utils.castView(view, R.id.iv_email_or_phone_login, "field 'ivEmailOrPhoneLogin'", ImageView.class);
    ivEmailOrPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this binding in order: it nulls the stored target first, then every view field on the
   * activity, and finally removes and drops the nine listeners. Dropping the listeners matters
   * because each one captures the activity.
   */
  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivFacebookLogin = null;
    target.ivGoogleLogin = null;
    target.tvPolicy = null;
    target.ivPageBg = null;
    target.tvSelectCountry = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvMobileLogin = null;
    target.ivClearMobile = null;
    target.ivClearCode = null;
    target.llInputMobile = null;
    target.llThirdPartyLogin = null;
    target.ivEmailOrPhoneLogin = null;

    // Passing null removes the debouncing listener, whose anonymous class holds a reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFacebookLoginView.setOnClickListener(null);
    ivFacebookLoginView = null;
    ivGoogleLoginView.setOnClickListener(null);
    ivGoogleLoginView = null;
    tvSelectCountryView.setOnClickListener(null);
    tvSelectCountryView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvMobileLoginView.setOnClickListener(null);
    tvMobileLoginView = null;
    ivClearMobileView.setOnClickListener(null);
    ivClearMobileView = null;
    ivClearCodeView.setOnClickListener(null);
    ivClearCodeView = null;
    ivEmailOrPhoneLoginView.setOnClickListener(null);
    ivEmailOrPhoneLoginView = null;
  }
}
