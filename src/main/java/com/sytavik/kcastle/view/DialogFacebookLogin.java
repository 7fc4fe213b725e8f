/*
 * Abstract login dialog that collects either an email address or a phone number plus a
 * verification code, checks the entries, and passes them to subclass callbacks that send a code or
 * log in. onCreate sets the layout, lets ButterKnife fill the view fields, reads the device
 * language to build the localized policy text, then shows or hides the Facebook and Google buttons
 * according to isShow. Clicks reach onViewClicked, which first drops rapid repeats and then
 * branches on the view id. The isPhone flag holds the shared mode: the toggle button flips it, and
 * both the send-code and the login branch read it to choose phone or email rules.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.ui.activity.WebViewActivity;

import app.loadingtip.ToastUtil2;
import app.util.AppHelper;
import app.util.ClickGuard;

import java.util.Locale;

public abstract class DialogFacebookLogin extends AlertDialog {
    /**
     * Mode flag. False is email mode and the starting state. True is phone mode, where the country
     * selector is visible and its text becomes the country code.
     */
    public boolean isPhone = false;

    public Display display;
    public ImageView ivDialogClose;
    public TextView tvPolicy;
    public RelativeLayout rel_login;
    public FrameLayout eyeContent;
    public TextView tvSelectCountry;
    public EditText etMobile;
    public ImageView ivClearMobile;
    public LinearLayout llInputMobile;
    public EditText etCode;
    public ImageView ivClearCode;
    public Button tvSendCode;
    public ImageView ivFacebookLogin;
    public ImageView ivGoogleLogin;
    public ImageView ivEmailOrPhoneLogin;
    public LinearLayout llThirdPartyLogin;
    public TextView tv_mobile_login;
    /**
     * Last text read from etMobile by a send-code or login click. It holds the email address in
     * email mode and the phone number in phone mode.
     */
    public String mobile;
    /**
     * Raw selector text as read at the last send-code or login click, still including any '+'.
     */
    public String countryCode;
    /**
     * Language code of the default locale, set in onCreate. initPolicy reads it, so it must be set
     * before that call.
     */
    public String language;

    public Context context;

    /**
     * Per-id repeat-click filter, consulted at the top of onViewClicked.
     */
    public ClickGuard util = new ClickGuard();
    /**
     * Country code with '+' removed. Only the phone login branch sets it.
     */
    public String zone;
    /**
     * Fixed at construction. In onCreate it decides whether the Facebook and Google buttons are
     * visible or gone.
     */
    public boolean isShow;

    /**
     * Applies the dialog_child_info theme and only stores the arguments, because the views exist
     * only after onCreate binds them.
     */
    public DialogFacebookLogin(@NonNull Context context, boolean isShow) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        this.isShow=isShow;
    }
    /**
     * Turns the agreement string into text with two tappable, highlighted ranges: one opens the
     * privacy policy and one opens the terms of use, each in WebViewActivity. The ranges are fixed
     * character offsets into the localized string, so they stay correct only while each string
     * resource keeps its link words at those positions; editing either string means updating the
     * offsets here.
     */
    private void initPolicy() {
        if (language.equalsIgnoreCase("ar")){

            // Mirrors the close icon horizontally for the right-to-left Arabic layout.
            ivDialogClose.setScaleX(-1);
            // Arabic text: the privacy link covers characters 37 up to but not including 51, and
            // the terms link runs from 53 to the end index.
            SpannableString ss = new SpannableString(context.getResources().getString(R.string.by_continuing_you_agree_to));
            //阿拉伯
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Each span starts WebViewActivity with the page address under "url" and the
                    // localized page title under "title".
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://share.kidsapp.example/privary_ar.html");
                    intent.putExtra("title", context.getResources().getString(R.string.privacy_policy));
                    context.startActivity(intent);
                }

            }, 37, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The end index is tvPolicy.length(), the length of the text the view holds at this
            // moment, read before setText below replaces it. It is not the length of ss.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://share.kidsapp.example/userterms_ar.html");
                    intent.putExtra("title", context.getResources().getString(R.string.terms_of_use));
                    context.startActivity(intent);
                }
            }, 53, tvPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The same ranges get the highlight colour so the tappable words stand out from the
            // rest of the sentence.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF052")),37, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF052")), 53, tvPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvPolicy.setText(ss);
            // LinkMovementMethod forwards taps to the ClickableSpans; without it the spans are
            // drawn but never fire.
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        }else{
            //英语
            SpannableString ss = new SpannableString(context.getResources().getString(R.string.by_continuing_you_agree_to));

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://share.kidsapp.example/privacy_en.html");
                    intent.putExtra("title", context.getResources().getString(R.string.privacy_policy));
                    context.startActivity(intent);
                }
            }, 28, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://share.kidsapp.example/userterms_en.html");
                    intent.putExtra("title", context.getResources().getString(R.string.terms_of_use));
                    context.startActivity(intent);
                }
            }, 47, tvPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF052")),28, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF052")), 47, tvPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            tvPolicy.setText(ss);
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Subclass hooks. onViewClicked calls sendCode, EmailLogin and PhoneLogin only after its own
     * checks pass, with '+' already stripped from the country code; in email mode sendCode
     * receives an empty country code.
     */
    public abstract void facebookLogin();
    public abstract void googleLogin();
    public abstract void selectCountry();
    public abstract void sendCode(String countryCode, String phone);
    public abstract void EmailLogin(String account, String code);
    public abstract void PhoneLogin(String countryCode, String mobile, String code);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife binds the fields, and both
        // language and tvPolicy must exist before initPolicy runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        // Fills the view fields and attaches click listeners through
        // DialogFacebookLogin_ViewBinding.
        ButterKnife.bind(this);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // For example, "ar" selects the Arabic policy offsets and the mirrored close icon; any
        // other code takes the other branch.
        language = Locale.getDefault().getLanguage();
        initPolicy();
        if (isShow){
            ivFacebookLogin.setVisibility(View.VISIBLE);
            ivGoogleLogin.setVisibility(View.VISIBLE);
        }else {
            ivFacebookLogin.setVisibility(View.GONE);
            ivGoogleLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Click dispatcher for the dialog's views. An id that matches no branch falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        // A repeated click on the same id that ClickGuard judges too quick is dropped before any
        // branch runs.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_dialog_close) {
            cancel();
        } else if (i == R.id.iv_facebook_login) {
            facebookLogin();
        } else if (i == R.id.iv_google_login) {
            googleLogin();
        } else if (i == R.id.iv_email_or_phone_login) {
            // Mode toggle. Both directions clear the account and code inputs, so text typed for
            // one mode never carries into the other, and both swap the hints and the icon.
            if (isPhone) {
                isPhone = false;
                ivEmailOrPhoneLogin.setImageResource(R.mipmap.login_phone);
                // Email mode has no country prefix, so the selector is hidden.
                tvSelectCountry.setVisibility(View.GONE);
                etMobile.setHint(R.string.email_account);
                etMobile.setText("");
                etCode.setText("");
                etCode.setHint(R.string.email_code);
            } else {
                isPhone = true;
                ivEmailOrPhoneLogin.setImageResource(R.mipmap.login_email);
                tvSelectCountry.setVisibility(View.VISIBLE);
                etMobile.setText("");
                etCode.setText("");
                etMobile.setHint(R.string.mobile_number);
                etCode.setHint(R.string.sms_verification_code);
            }
        } else if (i == R.id.tv_select_country) {
            selectCountry();
        } else if (i == R.id.tv_send_code) {
            // Send code: both inputs are read fresh, so the values reflect the current text rather
            // than an earlier click.
            mobile = etMobile.getText().toString();
            countryCode = tvSelectCountry.getText().toString();
            if (isPhone) {
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.please_enter_the_correct_mobile_number), Toast.LENGTH_SHORT);
                    return;
                }
                // Strips every '+' and the surrounding spaces from the selector text; for example,
                // "+966 " becomes "966".
                String subCode =countryCode.replace("+", "").trim();
                Log.e("TAG", "onViewClicked: " + subCode + "       subMobile: " + mobile);
                sendCode(subCode, mobile);
            } else {
                // Email mode checks for an empty entry and then for a valid format, and shows the
                // same toast for either failure.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.please_enter_the_correct_email_address), Toast.LENGTH_SHORT);
                    return;
                }
                if (!AppHelper.isValidEmail(mobile)) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.please_enter_the_correct_email_address), Toast.LENGTH_SHORT);
                    return;
                }
                // No country code applies to email, so an empty string is passed.
                sendCode("", mobile);
            }
        } else if (i == R.id.iv_clear_code) {
            etCode.setText("");
        } else if (i == R.id.iv_clear_mobile) {
            etMobile.setText("");
        } else if (i == R.id.tv_mobile_login) {
            // Login: an empty account or a code whose length is not exactly 6 stops with a toast.
            // For example, "12345" and "1234567" are rejected while "123456" passes; only the
            // length is checked, not whether the characters are digits.
            if (isPhone) {
                mobile = etMobile.getText().toString();
                countryCode = tvSelectCountry.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.please_enter_the_correct_mobile_number), Toast.LENGTH_SHORT);
                    return;
                } else if (code.length() != 6) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.that_code_did_not_work), Toast.LENGTH_SHORT);
                    return;
                }
                zone =countryCode.replace("+", "").trim();
                Log.e("TAG", "onViewClicked: " + zone + "       subMobile: " + mobile);
                PhoneLogin(zone, mobile, code);
            } else {
                // Email login checks only that the account is not empty and the code length is
                // right; the email format check happens in the send-code branch.
                mobile = etMobile.getText().toString();
                countryCode = tvSelectCountry.getText().toString();
                String code = etCode.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.please_enter_the_correct_email_address), Toast.LENGTH_SHORT);
                    return;
                } else if (code.length() != 6) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.that_code_did_not_work), Toast.LENGTH_SHORT);
                    return;
                }
                EmailLogin(mobile, code);

            }
        }
    }

}
