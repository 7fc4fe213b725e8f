/*
 * Shows a login dialog where the user signs in with Facebook, Google, a phone number or an email
 * address plus a six-character code, and hands the real login and code-sending work to a subclass
 * through abstract callbacks. onCreate inflates the layout, builds the clickable policy text,
 * shows or hides the two social buttons from the constructor flag, and then attaches the click
 * listeners. Every click listener first passes its view id to AppUtils.isFastClick and drops the
 * click when that returns true. The isPhone flag, flipped by togglePhoneOrEmailMode, decides how
 * handleSendCode and handleLogin read and check the shared mobile and code fields.
 */
package com.sytavik.bostan.view;

import a9.DrawableRes;
import a9.StringRes;
import a9.StyleRes;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.sytavik.bostan.ui.activity.WebViewActivity;

import e9.DialogFacebookLoginBinding;

import java.util.Locale;

import u9.AppUtils;
import u9.ImageUtil;

import y9.ToastUtils2;

public abstract class DialogFacebookLogin extends AlertDialog {


    private DialogFacebookLoginBinding binding;
    private Display display;
    /**
     * Starts false, so the dialog opens in email mode, and only togglePhoneOrEmailMode changes it.
     */
    private boolean isPhone = false;
    private String language;
    /**
     * Copies of the input fields taken at each send or login attempt; mobile holds an email
     * address when not in phone mode.
     */
    private String mobile, zone, countryCode;
    private AppUtils util = new AppUtils();
    private Context context;
    /**
     * When true the Facebook and Google buttons are shown, otherwise both are removed from layout
     * with GONE.
     */
    private boolean isShow;

    public DialogFacebookLogin(@NonNull Context context, boolean isShow) {
        super(context, StyleRes.dialog_style);
        this.context = context;
        this.isShow = isShow;
    }

    public abstract void facebookLogin();

    public abstract void googleLogin();

    /**
     * Called only when the number is non-empty and the code has exactly six characters; zone is
     * the country code text with every '+' removed and then trimmed.
     */
    public abstract void PhoneLogin(String zone, String mobile, String code);

    /**
     * Called in email mode once the field is non-empty and the code has six characters; unlike
     * handleSendCode, no isEmail check is made before this call.
     */
    public abstract void EmailLogin(String mobile, String code);

    /**
     * Nothing shown here writes tvCountryCode, so whatever text it holds when send or login is
     * pressed becomes the zone.
     */
    public abstract void selectCountry();

    /**
     * In email mode zone is passed as an empty string.
     */
    public abstract void sendCode(String zone, String mobile);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogFacebookLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();


        // Read once per onCreate; initPolicy compares it with "ar" to pick the mirrored layout and
        // the Arabic policy pages.
        language = Locale.getDefault().getLanguage();

        // Must come after binding is set and language is read, since initPolicy uses both.
        initPolicy();

        if (isShow) {
            binding.btnFacebookLogin.setVisibility(View.VISIBLE);
            binding.btnGoogleLogin.setVisibility(View.VISIBLE);
        } else {
            binding.btnFacebookLogin.setVisibility(View.GONE);
            binding.btnGoogleLogin.setVisibility(View.GONE);
        }

        initListeners();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener((v) -> {

            // isFastClick is keyed by the view id, so each button's repeat taps are checked by
            // their own id.
            if (util.isFastClick(v.getId())) {
                return;
            }

            cancel();
        });

        binding.btnFacebookLogin.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            facebookLogin();
        });

        binding.btnGoogleLogin.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            googleLogin();
        });

        binding.ivSwitchMode.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            togglePhoneOrEmailMode();
        });

        binding.tvCountryCode.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            selectCountry();
        });

        binding.ivClearMobile.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            // Clears only the text; the current mode and the code field stay as they are.
            binding.etMobile.setText("");
        });

        binding.ivClearCode.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            binding.etCode.setText("");
        });

        binding.tvSendCode.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            handleSendCode();
        });

        binding.btnLogin.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }

            handleLogin();
        });
    }

    private void handleSendCode() {
        mobile = binding.etMobile.getText().toString();
        countryCode = binding.tvCountryCode.getText().toString();
        // The same etMobile field carries a phone number or an email, so isPhone picks which
        // checks apply.
        if (isPhone) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils2.showToast(context.getString(StringRes.please_enter_phone), Toast.LENGTH_SHORT);
            } else {
                // Example: a country code text of "+ 966" becomes " 966" after the replace and
                // "966" after trim.
                String sendZone = countryCode.replace("+", "").trim();
                Log.e("TAG", "SendCode Zone: " + sendZone + ", Mobile: " + mobile);
                sendCode(sendZone, mobile);
            }
        } else {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils2.showToast(context.getString(StringRes.please_enter_email), Toast.LENGTH_SHORT);
            } else if (!ImageUtil.isEmail(mobile)) {
                ToastUtils2.showToast(context.getString(StringRes.please_enter_email), Toast.LENGTH_SHORT);
            } else {
                sendCode("", mobile);
            }
        }
    }

    private void handleLogin() {
        mobile = binding.etMobile.getText().toString();
        countryCode = binding.tvCountryCode.getText().toString();
        String code = binding.etCode.getText().toString();
        if (isPhone) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils2.showToast(context.getString(StringRes.please_enter_phone), Toast.LENGTH_SHORT);
            } else if (code.length() != 6) {
                ToastUtils2.showToast(context.getString(StringRes.code_length_error), Toast.LENGTH_SHORT);
            } else {
                //phone login

                zone = countryCode.replace("+", "").trim();
                // zone is kept in the field as well as passed on, stripped of '+' the same way as
                // in handleSendCode.
                Log.e("TAG", "Login Zone: " + zone + ", Mobile: " + mobile);
                PhoneLogin(zone, mobile, code);
            }
        } else {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils2.showToast(context.getString(StringRes.please_enter_email), Toast.LENGTH_SHORT);
            } else if (code.length() != 6) {
                ToastUtils2.showToast(context.getString(StringRes.code_length_error), Toast.LENGTH_SHORT);
            } else {
                //email login
                EmailLogin(mobile, code);
            }
        }

    }

    private void initPolicy() {
        // In Arabic the back arrow is mirrored and the two links open the Arabic pages, with their
        // own span offsets.
        if (language.equalsIgnoreCase("ar")) {
            binding.ivBack.setScaleX(-1);

            SpannableString ss = new SpannableString(context.getResources().getString(StringRes.login_policy));
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Each link opens WebViewActivity with "url" and "title" extras built from
                    // this context.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://www.docs-site.example/app/privacy_ar.html");
                    intent.putExtra("title", context.getResources().getString(StringRes.privacy_policy));
                    context.startActivity(intent);
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://www.docs-site.example/app/use_ar.html");
                    intent.putExtra("title", context.getResources().getString(StringRes.terms_of_use));
                    context.startActivity(intent);
                }
            };
            // The spans use fixed character offsets into login_policy, so these numbers must be
            // changed whenever that string's text changes for this locale, and setSpan throws if
            // an end lies past the string's length; the second span ends at the length of the text
            // tvPolicy holds at this point, before ss is set on it.
            ss.setSpan(clickableSpan1, 37, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 53, binding.tvPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Separate span objects are needed because setting the same span object again on a
            // Spannable moves it instead of adding a second range.
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFF052"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFF052"));
            ss.setSpan(foregroundColorSpan1, 37, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpan2, 53, binding.tvPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            binding.tvPolicy.setText(ss);
            // Without LinkMovementMethod a tap on the text never reaches ClickableSpan.onClick and
            // the links are only coloured.
            binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // The default locale uses offsets 28 to 42 and 47 to the end, with INCLUSIVE_EXCLUSIVE
            // flags, which only differ from the Arabic flags if text is later inserted at a range
            // start.
            SpannableString ss = new SpannableString(context.getResources().getString(StringRes.login_policy));
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://www.docs-site.example/app/privacy.html");
                    intent.putExtra("title", context.getResources().getString(StringRes.privacy_policy));
                    context.startActivity(intent);
                }

            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "http://www.docs-site.example/app/use.html");
                    intent.putExtra("title", context.getResources().getString(StringRes.terms_of_use));
                    context.startActivity(intent);

                }
            };
            ss.setSpan(clickableSpan1, 28, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 47, binding.tvPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFF052"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFF052"));
            ss.setSpan(foregroundColorSpan1, 28, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpan2, 47, binding.tvPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            binding.tvPolicy.setText(ss);
            binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Each switch clears both inputs, so text typed in one mode is never checked by the other
     * mode's rules; the icon and hints swap, and the country code view is shown only in phone
     * mode.
     */
    private void togglePhoneOrEmailMode() {
        if (isPhone) {
            isPhone = false;
            binding.ivSwitchMode.setImageResource(DrawableRes.ic_mode_email);
            binding.tvCountryCode.setVisibility(View.GONE);
            binding.etMobile.setHint(StringRes.hint_email);
            binding.etMobile.setText("");
            binding.etCode.setText("");
            binding.etCode.setHint(StringRes.hint_email_code);
        } else {
            isPhone = true;
            binding.ivSwitchMode.setImageResource(DrawableRes.ic_mode_phone);
            binding.tvCountryCode.setVisibility(View.VISIBLE);
            binding.etMobile.setText("");
            binding.etCode.setText("");
            binding.etMobile.setHint(StringRes.hint_phone);
            binding.etCode.setHint(StringRes.hint_phone_code);
        }
    }

}
