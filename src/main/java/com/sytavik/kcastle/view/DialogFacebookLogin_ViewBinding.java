/*
 * ButterKnife view binding for DialogFacebookLogin. The constructor looks up each layout view by
 * id, casts it to the field's widget type and stores it on the dialog, and unbind reverses this.
 * Four views (the close, Facebook, Google and email/phone toggle buttons) also get a debouncing
 * click listener that forwards to target.onViewClicked. Those four views are kept in fields so
 * unbind can detach their listeners. Binding must run after the dialog's content view is set,
 * because every lookup is required.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class DialogFacebookLogin_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which marks the binding as cleared.
   */
  public DialogFacebookLogin target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is nulled
   * separately.
   */
  public View viewDialogClose;

  public View viewFacebookLogin;

  public View viewGoogleLogin;

  public View viewEmailOrPhoneLogin;

  @UiThread
  public DialogFacebookLogin_ViewBinding(DialogFacebookLogin target) {
    // Binds against the dialog window's decor view, the root that holds the layout given to
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogFacebookLogin_ViewBinding(final DialogFacebookLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, and
    // castView fails with it if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    viewDialogClose = view;
    // The debouncing listener suppresses a second click that arrives before its reset runs. This
    // works on top of the ClickGuard check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views bound from here are set as fields only; this constructor attaches no click
    // listener to them.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.rel_login = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'rel_login'", RelativeLayout.class);
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
    target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivClearMobile = Utils.findRequiredViewAsType(source, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    target.llInputMobile = Utils.findRequiredViewAsType(source, R.id.ll_input_mobile, "field 'llInputMobile'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivClearCode = Utils.findRequiredViewAsType(source, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_facebook_login, "field 'ivFacebookLogin' and method 'onViewClicked'");
    target.ivFacebookLogin = Utils.castView(view, R.id.iv_facebook_login, "field 'ivFacebookLogin'", ImageView.class);
    viewFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google_login, "field 'ivGoogleLogin' and method 'onViewClicked'");
    target.ivGoogleLogin = Utils.castView(view, R.id.iv_google_login, "field 'ivGoogleLogin'", ImageView.class);
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_or_phone_login, "field 'ivEmailOrPhoneLogin' and method 'onViewClicked'");
    target.ivEmailOrPhoneLogin = Utils.castView(view, R.id.iv_email_or_phone_login, "field 'ivEmailOrPhoneLogin'", ImageView.class);
    viewEmailOrPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    target.tv_mobile_login = Utils.findRequiredViewAsType(source, R.id.tv_mobile_login, "field 'tv_mobile_login'", TextView.class);
  }

  /**
   * Valid once only: a second call throws. The target is cleared before anything else, so a repeat
   * call is caught by that check.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogFacebookLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;
    target.tvPolicy = null;
    target.rel_login = null;
    target.eyeContent = null;
    target.tvSelectCountry = null;
    target.etMobile = null;
    target.ivClearMobile = null;
    target.llInputMobile = null;
    target.etCode = null;
    target.ivClearCode = null;
    target.tvSendCode = null;
    target.ivFacebookLogin = null;
    target.ivGoogleLogin = null;
    target.ivEmailOrPhoneLogin = null;
    target.llThirdPartyLogin = null;
    target.tv_mobile_login = null;

    // Removing the listeners means these views no longer hold a reference back to the dialog
    // through the anonymous listener.
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewEmailOrPhoneLogin.setOnClickListener(null);
    viewEmailOrPhoneLogin = null;
  }
}
