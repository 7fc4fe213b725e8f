/*
 * Runs the login screen, where a user signs in by phone SMS code, email code, Google or Facebook;
 * each route ends in a presenter request whose reply comes back through a show*Result callback.
 * Phone login has two routes, chosen by the reply to the send-code request: either the server
 * sends the SMS and checks the code, or Firebase phone verification sends it and the code is
 * checked against the id kept in mVerificationId. Google and Facebook results come in through
 * onActivityResult and the registered Facebook callback, and both go to login(). Each successful
 * backend reply passes through getLoginData, which stores the user and then requests full user
 * info and the member pendant list. showUserInfoResult stores profile and child data, posts an
 * EventBus event and finishes with result code 122, while the typed mobile/email and the countdown
 * label are saved to PrefUtil and restored by initView.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AreaCode;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.LoginContract;
import com.sytavik.kcastle.model.LoginModel;
import com.sytavik.kcastle.presenter.LoginPresenter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.network.AppConfig;
import app.util.AppHelper;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.PrefUtil;
import app.util.RandomStrings;
import app.util.SmsCountDownTimer;
import app.util.areacode.AreaCodeUtils;
import app.loadingtip.ToastUtil2;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements LoginContract.View so the presenter can push each request result back here, and
 * SmsCountDownTimer.CountDownFinishListener so buttonFinish runs when a send-code countdown on
 * tvSendCode ends.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View, SmsCountDownTimer.CountDownFinishListener {

    /**
     * 国家code
     */
    @BindView(R.id.tv_select_country)
    public TextView tvSelectCountry;
    /**
     * 输入手机号email
     */
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    /**
     * 手机号email清空
     */
    @BindView(R.id.iv_clear_mobile)
    public ImageView ivClearMobile;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_send_code)
    public Button tvSendCode;
    /**
     * 输入验证码
     */
    @BindView(R.id.et_code)
    public EditText etCode;
    /**
     * 验证码清空
     */
    @BindView(R.id.iv_clear_code)
    public ImageView ivClearCode;
    /**
     * 登陆按钮
     */
    @BindView(R.id.tv_mobile_login)
    public TextView tvMobileLogin;
    /**
     * 背景图
     */
    @BindView(R.id.iv_page_bg)
    public ImageView ivPageBg;
    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    /**
     * 第三方登录的父布局
     */
    @BindView(R.id.ll_third_party_login)
    public LinearLayout llThirdPartyLogin;
    /**
     * 手机号/email登陆
     */
    @BindView(R.id.iv_email_or_phone_login)
    public ImageView ivEmailOrPhoneLogin;
    /**
     * facebook
     */
    @BindView(R.id.iv_facebook_login)
    public ImageView ivFacebookLogin;
    /**
     * google
     */
    @BindView(R.id.iv_google_login)
    public ImageView ivGoogleLogin;
    /**
     * 登陆的父布局
     */
    @BindView(R.id.ll_input_mobile)
    public LinearLayout llInputMobile;
    /**
     * 分区号码
     */
    public String countryCode;
    /**
     * 分区号码
     */
    public String zone;
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 所在地
     */
    public String locationName;

    /**
     * Keyed by view id in onViewClicked, so a repeated tap on the same view is dropped before any
     * request or intent is started.
     */
    public ClickGuard util = new ClickGuard();
    /**
     * Language code set in initView; it picks the Arabic location name and chooses getMsgAr or
     * getMsg when a show*Result method shows a server error.
     */
    public String lauguage;

    /**
     * Facebook CallbackManager，由CallbackManager.Factory创建
     */
    public CallbackManager callbackManager;
    /**
     * Facebook App Events logger created in initPresenter and used by logFacebookLoginButtonEvent
     * and logGoogleLoginButtonEvent.
     */
    public AppEventsLogger logger;

    /**
     * Firebase 统计
     */
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created in initFacebookLogin and stopped in onDestroy when it is non-null.
     */
    public ProfileTracker profileTracker;
    public ProfileTracker mProfileTracker;
    /**
     * A fresh empty Bundle is made before each Firebase Analytics event, so these login events
     * carry only their names.
     */
    public Bundle params;
    /**
     * CustomAlertDialog
     */
    public CustomAlertDialog networkDialog;
    /**
     * GoogleSignIn
     */
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to tell
     * that result apart from the country picker, which uses 111.
     */
    public int RC_SIGN_IN = 9001;
    /**
     * Firebase Auth instance set in initGoogleLogin; both the Google ID-token sign-in and the
     * phone-code sign-in go through it.
     */
    public FirebaseAuth mAuth;

    /**
     * 验证码倒计时
     */
    public SmsCountDownTimer mTimeCountUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Kept apart from lauguage: it is set in initPresenter and read by initPolicy to choose the
     * Arabic or default policy text and its span offsets.
     */
    public String language;

    @Override
    public void initPresenter() {
        // Opens the loading dialog that showThirdPartyLoginResult (or showErrorTip on failure)
        // later cancels, then binds the presenter to this view and model before the first request
        // is made.
        LoadingSVGADialog.showDialogForLoading(this);
        mPresenter.setVM(this, mModel);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        /**
         * Facebook Event
         */
        logger = AppEventsLogger.newLogger(this);
        // initPolicy reads this value, so it has to be set before initView calls initPolicy.
        language = Locale.getDefault().getLanguage();
        /**
         * 查询是否开启第三方登录
         */
        mPresenter.getThirdPartyLoginData();
    }

    @Override
    public void initView() {
        initEditControl();
        // Built once and kept in networkDialog; showNetworkTip reuses this instance for every
        // error instead of creating a new dialog.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, 0);
        customAlertDialog.build();
        networkDialog = customAlertDialog;
        lauguage = Locale.getDefault().getLanguage();
        // For Arabic the stored Arabic location name is used, and the background and back icon are
        // flipped horizontally with a scale of -1.
        if (lauguage.equalsIgnoreCase("ar")) {
            locationName = PrefUtil.getStringOrEmpty("LocationNameAr");
            ivPageBg.setScaleX(-1);
            ivBack.setScaleX(-1);
        } else {
            locationName = PrefUtil.getStringOrEmpty("LocationName");
        }
        // Preselects the dialling code whose trimmed area name equals the stored location name; if
        // nothing matches, the country text keeps whatever the layout gave it.
        List<AreaCode> mAreaCodes = AreaCodeUtils.getAreaCodes(this, lauguage);
        for (int i = 0; i < mAreaCodes.size(); i++) {
            if (locationName.equals(mAreaCodes.get(i).getArea().trim())) {
                tvSelectCountry.setText(mAreaCodes.get(i).getCode());
                break;
            }
        }
        /**
         * 恢复上次输入的手机号和倒计时
         */
        String loginMobile = PrefUtil.getStringOrEmpty("login_mobile");
        // Reads what the back button saved: the mobile/email text and the send button's own label
        // at that moment.
        String loginCountDown = PrefUtil.getStringOrEmpty("login_count_down");
        if (!loginMobile.isEmpty()) {
            etMobile.setText(loginMobile);
        }
        // Only a label containing "s" is treated as a countdown; any other label, or none, gets a
        // fresh 120-second timer that is not started.
        if (!loginCountDown.isEmpty() && loginCountDown.contains("s")) {
            // The last character is dropped and the rest parsed as seconds, e.g. "45s" becomes 45,
            // so a 45000 ms timer with 1000 ms ticks resumes at once.
            int downTime = Integer.parseInt(loginCountDown.substring(0, loginCountDown.length() - 1));
            if (downTime != 0) {
                mTimeCountUtil = new SmsCountDownTimer(this, tvSendCode, downTime * 1000, 1000);
                mTimeCountUtil.setListener(this);
                mTimeCountUtil.start();
            } else {
                // A saved "0s" parses to 0, so the timer is rebuilt at the full 120 seconds and
                // waits for the next successful send to start it.
                mTimeCountUtil = new SmsCountDownTimer(this, tvSendCode, 120 * 1000, 1000);
                mTimeCountUtil.setListener(this);
            }
        } else {
            // Without a saved countdown the timer exists but is idle; showEmilCodeResult,
            // showMobileCodeResult and onCodeSent start it after a code is sent.
            mTimeCountUtil = new SmsCountDownTimer(this, tvSendCode, 120 * 1000, 1000);
            mTimeCountUtil.setListener(this);
        }
        /**
         * 配置google登录对象
         */
        initGoogleLogin();
        /**
         * 配置Facebook登录对象
         */
        initFacebookLogin();
        /**
         * 注册Facebook登录
         */
        facebookCallback();
        /**
         * 隐私协议相关
         */
        initPolicy();
        /**
         * 发送验证码相关方法
         */
        googleMessageCall();

    }


    /**
     * Every presenter error, whatever msg holds, closes the loading dialog and shows the network
     * dialog; msg itself is never displayed.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        showNetworkTip();
    }

    /**
     * 初始化文本框内容改变事件
     */
    private void initEditControl() {
        // Each input gets a text watcher and a focus listener: the watcher updates the clear icon
        // and the login button on every edit, and the focus listener hides the icon when focus
        // leaves and shows it on focus only if the field has text.
        textWatcher = new TextChangeWatcher();
        etMobile.addTextChangedListener(textWatcher);
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etMobile.getText().length() == 0) {
                        ivClearMobile.setVisibility(View.INVISIBLE);
                    } else {
                        ivClearMobile.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivClearMobile.setVisibility(View.INVISIBLE);
                }
            }
        });

        textWatcher1 = new TextChangeWatcher1();
        etCode.addTextChangedListener(textWatcher1);
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etCode.getText().length() == 0) {
                        ivClearCode.setVisibility(View.INVISIBLE);
                    } else {
                        ivClearCode.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivClearCode.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 手机号/email 输入框监听
     */
    public class TextChangeWatcher implements TextWatcher {
        /**
         * Latest text passed to onTextChanged, read by afterTextChanged to decide the clear icon's
         * visibility.
         */
        public CharSequence temp;
        public int editStart;
        public int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etMobile.getSelectionStart();
            editEnd = etMobile.getSelectionEnd();
            // The clear icon follows whether the field has text, so clearing the field through the
            // icon also hides the icon.
            if (temp.length() > 0) {
                ivClearMobile.setVisibility(View.VISIBLE);
            } else {
                ivClearMobile.setVisibility(View.INVISIBLE);
            }

            //手机号不为空且验证码为6位时切换登录按钮背景
            if (!TextUtils.isEmpty(etMobile.getText().toString()) && etCode.getText().toString().length() == 6) {
                // The bright background marks the login button as ready only when the mobile field
                // is non-empty and the code is exactly 6 characters; the code watcher applies the
                // same rule, so editing either field updates it.
                tvMobileLogin.setBackground(getResources().getDrawable(R.drawable.shape_orange_login_bg));
            } else {
                // Any other state, such as an empty mobile or a 5- or 7-character code, gets the
                // matte background; the button stays clickable either way and onViewClicked checks
                // the input again.
                tvMobileLogin.setBackground(getResources().getDrawable(R.drawable.shape_orange_matte_login_bg));
            }
        }

    }

    public TextChangeWatcher textWatcher;

    /**
     * 验证码
     */
    public class TextChangeWatcher1 implements TextWatcher {
        /**
         * Latest code text from onTextChanged; afterTextChanged uses its length for both the clear
         * icon and the 6-character readiness rule.
         */
        public CharSequence temp;
        public int editStart;
        public int editEnd;

        private TextChangeWatcher1() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() > 0) {
                ivClearCode.setVisibility(View.VISIBLE);
            } else {
                ivClearCode.setVisibility(View.INVISIBLE);
            }
            //验证码为6位且手机号不为空时切换登录按钮背景
            if (temp.length() == 6 && !TextUtils.isEmpty(etMobile.getText().toString())) {
                // Same readiness rule as the mobile watcher, checked from the code side, so the
                // button turns bright on the sixth digit when a mobile is present.
                tvMobileLogin.setBackground(getResources().getDrawable(R.drawable.shape_orange_login_bg));
            } else {
                tvMobileLogin.setBackground(getResources().getDrawable(R.drawable.shape_orange_matte_login_bg));
            }
        }

    }

    public TextChangeWatcher1 textWatcher1;

    /**
     * Runs when the countdown ends: the finished timer is replaced with a new, unstarted
     * 120-second one, so the next successful send counts down the full time instead of the resumed
     * length.
     */
    @Override
    public void buttonFinish() {
        tvSendCode.setTextColor(mContext.getResources().getColor(R.color.color_32C5FF));
        mTimeCountUtil = new SmsCountDownTimer(LoginActivity.this, tvSendCode, 120 * 1000, 1000);
        mTimeCountUtil.setListener(this);
    }

    /**
     * Single handler for all bound clickable views, dispatched by view id after the rapid-repeat
     * check.
     */
    @OnClick({R.id.iv_google_login, R.id.iv_facebook_login, R.id.iv_back, R.id.iv_clear_mobile, R.id.iv_clear_code, R.id.tv_select_country, R.id.tv_send_code, R.id.tv_mobile_login, R.id.iv_email_or_phone_login})
    public void onViewClicked(View view) {
        /**
         * 防止重复点击
         */
        if (util.isRapidRepeat(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_google_login:
                params = new Bundle();
                // Logs to Firebase Analytics and Facebook App Events, then launches the Google
                // sign-in intent; its result returns to onActivityResult under RC_SIGN_IN.
                mFirebaseAnalytics.logEvent("login_google", params);
                logGoogleLoginButtonEvent();
                googleSignIn();
                break;
            case R.id.iv_facebook_login:
                params = new Bundle();
                mFirebaseAnalytics.logEvent("login_facebook", params);
                logFacebookLoginButtonEvent();
                // Asks for public_profile and email; the outcome reaches the callback registered
                // in facebookCallback only because onActivityResult forwards results to
                // callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.iv_back:
                // Saves the typed text and the send button's current label, e.g. "45s" during a
                // countdown, so initView can restore both the next time.
                PrefUtil.putString("login_mobile", etMobile.getText().toString());
                PrefUtil.putString("login_count_down", tvSendCode.getText().toString());
                Intent backIntent = new Intent();
                backIntent.putExtra("isNew", false);
                // Result code 122 with isNew false tells the caller the screen closed without
                // login; showUserInfoResult uses the same code with the real isNew flag.
                setResult(122, backIntent);
                finish();
                break;
            case R.id.iv_clear_code:
                /**
                 * 清空验证码
                 */
                etCode.setText("");
                break;
            case R.id.iv_clear_mobile:
                /**
                 * 清空手机号
                 */
                etMobile.setText("");
                break;
            case R.id.tv_send_code:
                // Reads the field and the dialling code fresh on each tap, so a change of mode or
                // country takes effect at once.
                mobile = etMobile.getText().toString();
                countryCode = tvSelectCountry.getText().toString();
                if (isPhone) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil2.showToast(getResources().getString((R.string.please_enter_the_correct_mobile_number)), Toast.LENGTH_SHORT);
                    } else {
                        // This local zone, e.g. "+44 " becoming "44", only feeds the request;
                        // showMobileCodeResult later recomputes the zone field from countryCode.
                        String zone = countryCode.replace("+", "").trim();
                        Log.e("TAG", "onViewClicked: " + zone + "       subMobile: " + mobile);
                        LoadingSVGADialog.showDialogForLoading(this);
                        // The reply arrives in showMobileCodeResult, which decides whether the
                        // server or Firebase sends the SMS, so the loading dialog stays open until
                        // then.
                        mPresenter.getMobileCodeData(zone, mobile);
                    }
                } else {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil2.showToast(getResources().getString((R.string.please_enter_the_correct_email_address)), Toast.LENGTH_SHORT);
                    } else {
                        // Email mode checks the address format before asking for a code; the reply
                        // goes to showEmilCodeResult, which starts the countdown on success.
                        if (AppHelper.isValidEmail(mobile)) {
                            LoadingSVGADialog.showDialogForLoading(this);
                            mPresenter.getEmilCodeData(mobile);
                        } else {
                            ToastUtil2.showToast(getResources().getString((R.string.please_enter_the_correct_email_address)), Toast.LENGTH_SHORT);
                        }
                    }

                }
                break;
            case R.id.tv_mobile_login:
                // isPhone starts false, so until the mode icon is tapped both send-code and login
                // take the email branches.
                if (isPhone) {
                    mobile = etMobile.getText().toString();
                    countryCode = tvSelectCountry.getText().toString();
                    String code = etCode.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil2.showToast(getResources().getString((R.string.please_enter_the_correct_mobile_number)), Toast.LENGTH_SHORT);
                    } else {
                        // A code is submitted only at exactly 6 characters, the same length that
                        // turns the login button bright.
                        if (code.length() == 6) {
                            /**
                             * 手机号码 验证码登录
                             */
                            zone = countryCode.replace("+", "").trim();
                            Log.e("TAG", "onViewClicked: " + zone + "       subMobile: " + mobile);

                            // isGoogleNote comes from the last phone send-code reply: true means
                            // Firebase sent the SMS and the code is checked locally against
                            // mVerificationId, false means the server checks it through
                            // getMobileLoginData.
                            if (isGoogleNote) {
                                // A null id means no Firebase code has been sent while this screen
                                // has been open, so the code cannot be checked and a toast is
                                // shown instead.
                                if (mVerificationId == null) {
                                    ToastUtil2.showToast(getResources().getString((R.string.that_code_did_not_work)), Toast.LENGTH_SHORT);
                                } else {
                                    verifyPhoneNumberWithCode(mVerificationId, code);
                                }
                            } else {
                                LoadingSVGADialog.showDialogForLoading(this);
                                mPresenter.getMobileLoginData(zone, mobile, code);
                            }

                            // Analytics and the Adjust phone event are logged for every 6-digit
                            // submission, before the outcome is known; the Adjust id is zone plus
                            // number, e.g. "44" and "12345" give "4412345".
                            params = new Bundle();
                            mFirebaseAnalytics.logEvent("login_mobile", params);
                            adjustLoginbyPhone(zone + mobile);

                        } else {
                            ToastUtil2.showToast(getResources().getString((R.string.that_code_did_not_work)), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    mobile = etMobile.getText().toString();
                    countryCode = tvSelectCountry.getText().toString();
                    String code = etCode.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil2.showToast(getResources().getString((R.string.please_enter_the_correct_email_address)), Toast.LENGTH_SHORT);
                    } else {
                        if (code.length() == 6) {
                            /**
                             * email 验证码登录
                             */
                            LoadingSVGADialog.showDialogForLoading(this);
                            // The email login reply arrives in showEmilLoginResult, which
                            // continues into getLoginData on code 200.
                            mPresenter.getEmilLoginData(mobile, code);
                            params = new Bundle();
                            mFirebaseAnalytics.logEvent("login_email", params);
                        } else {
                            ToastUtil2.showToast(getResources().getString((R.string.that_code_did_not_work)), Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            case R.id.tv_select_country:
                /**
                 * 选择国家
                 */
                Intent intent = new Intent(this, SelectCountryActivity.class);
                // The picker replies with result code 22 and a countryCode extra, which
                // onActivityResult writes into tvSelectCountry.
                startActivityForResult(intent, 111);
                break;
            case R.id.iv_email_or_phone_login:
                // Switching mode clears both fields, which through the watchers also resets the
                // login button to matte, and swaps the hints and the icon; email mode hides the
                // dialling code.
                if (isPhone) {
                    isPhone = false;
                    /**
                     * 用email验证登录
                     */
                    ivEmailOrPhoneLogin.setImageResource(R.mipmap.login_phone);
                    tvSelectCountry.setVisibility(View.GONE);
                    etMobile.setHint(R.string.email_account);
                    etMobile.setText("");
                    etCode.setText("");
                    etCode.setHint(R.string.email_code);
                } else {
                    isPhone = true;
                    /**
                     * 用手机验证登录
                     */
                    ivEmailOrPhoneLogin.setImageResource(R.mipmap.login_email);
                    tvSelectCountry.setVisibility(View.VISIBLE);
                    etMobile.setText("");
                    etCode.setText("");
                    etMobile.setHint(R.string.mobile_number);
                    etCode.setHint(R.string.sms_verification_code);
                }
                break;
        }
    }

    @BindView(R.id.tv_policy)
    public TextView tvPolicy;

    /**
     * 隐私协议
     */
    private void initPolicy() {
        // The clickable ranges are fixed character offsets into the by_continuing_you_agree_to
        // string, 37 to 51 and from 53 for Arabic and 28 to 42 and from 47 otherwise, so any
        // change to that text needs matching offsets here.
        if (language.equalsIgnoreCase("ar")) {
            SpannableString spString = new SpannableString(getResources().getString(R.string.by_continuing_you_agree_to));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens WebViewActivity with url and title extras pointing at the Arabic
                    // privacy policy page.
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://share.app-site.example/privary_ar.html");
                    intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                    startActivity(intent);
                }
            };
            spString.setSpan(clickableSpan, 37, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://share.app-site.example/userterms_ar.html");
                    intent.putExtra("title", getResources().getString(R.string.terms_of_use));
                    startActivity(intent);
                }
            };
            spString.setSpan(clickableSpan2, 53, tvPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FCFFA6"));
            // The same ranges get a ForegroundColorSpan, so the clickable parts also stand out in
            // colour.
            spString.setSpan(foregroundColorSpan, 37, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FCFFA6"));
            spString.setSpan(foregroundColorSpan2, 53, tvPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPolicy.setText(spString);
            // LinkMovementMethod is what passes taps to the ClickableSpans; without it the text is
            // only coloured and does nothing when tapped.
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SpannableString spString = new SpannableString(getResources().getString(R.string.by_continuing_you_agree_to));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://share.app-site.example/privacy_en.html");
                    intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                    startActivity(intent);
                }

            };
            // The default branch uses inclusive-start spans, unlike the exclusive ones in the
            // Arabic branch; for this fixed text that only matters if text were inserted at a span
            // boundary.
            spString.setSpan(clickableSpan, 28, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://share.app-site.example/userterms_en.html");
                    intent.putExtra("title", getResources().getString(R.string.terms_of_use));
                    startActivity(intent);
                }

            };
            spString.setSpan(clickableSpan2, 47, tvPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FCFFA6"));
            spString.setSpan(foregroundColorSpan, 28, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FCFFA6"));
            spString.setSpan(foregroundColorSpan2, 47, tvPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPolicy.setText(spString);
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 将结果交给Facebook CallbackManager处理
         */
        if (callbackManager != null) {
            // Every result is passed to the Facebook CallbackManager first, since that is how the
            // LoginManager callback in facebookCallback gets its login result.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed Google activity (not RESULT_OK) ends here with no toast and no
            // request.
            if (resultCode == RESULT_OK) {
                Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    /**
                     * 保存16位随机字符串 k
                     */
                    PrefUtil.putString("k", RandomStrings.randomString(16));
                    // getResult throws ApiException when sign-in failed, landing in the catch with
                    // a login_failed toast; the new k is saved before this call, so it is replaced
                    // even when sign-in fails.
                    GoogleSignInAccount googleSignInAccount = googleSignInAccountTask.getResult(ApiException.class);
                    String id = googleSignInAccount.getId();
                    String displayName = googleSignInAccount.getDisplayName();
                    String email = googleSignInAccount.getEmail().toString();
                    String idToken = googleSignInAccount.getIdToken();
                    adjustLoginbyGoogle(id);
                    // The backend login and the Firebase sign-in both use the same ID token and
                    // run independently; only the backend reply moves the screen on, while the
                    // Firebase result is just logged.
                    login("google", id, displayName, email, "", idToken, "");
                    firebaseAuthWithGoogle(googleSignInAccount.getIdToken());
                } catch (ApiException e) {
                    Log.e("TAG", "Google sign in failed", e);
                    ToastUtil2.showToast(getResources().getString((R.string.login_failed)), Toast.LENGTH_SHORT);
                }
            }
        }
        // Country picker reply; only result code 22 updates the dialling code text.
        if (resultCode == 22 && requestCode == 111) {
            String countryCode = data.getStringExtra("countryCode");
            tvSelectCountry.setText(countryCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open so it does not outlive the activity.
        LoadingSVGADialog.cancelDialogForLoading();
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        // The typed mobile/email is saved on every destroy, not only on back, while the countdown
        // label is saved only by the back button.
        PrefUtil.putString("login_mobile", etMobile.getText().toString());
    }

    @Override
    public void showFacebookLoginResult(ResultBean resultBean) {
        // Reply to login(); a non-null data payload continues into getLoginData, which saves the
        // user and starts the follow-up requests.
        getLoginData(resultBean);
    }

    /**
     * Left empty, so this result has no effect on the screen.
     */
    @Override
    public void showGoogleCodeResult(ResultBean resultBean) {

    }

    @Override
    public void showEmilCodeResult(ResultBean resultBean) {
        // Code 200 starts the countdown on the send button; any other code shows the server
        // message, Arabic or default according to lauguage.
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            mTimeCountUtil.start();
            Toast.makeText(this, getResources().getString(R.string.send_successful), Toast.LENGTH_SHORT).show();
        } else {
            if (lauguage.equalsIgnoreCase("ar")) {
                ToastUtil2.showToast(resultBean.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(resultBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showEmilLoginResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        // On success the loading dialog is already closed and a new k is saved before getLoginData
        // starts the follow-up requests.
        if (resultBean.getCode() == 200) {
            Toast.makeText(this, getResources().getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
            /**
             * 保存16位随机字符串 k
             */
            PrefUtil.putString("k", RandomStrings.randomString(16));
            getLoginData(resultBean);
        } else {
            if (lauguage.equalsIgnoreCase("ar")) {
                ToastUtil2.showToast(resultBean.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(resultBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showMobileCodeResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            /**
             * 请求发送短信验证码成功
             */
            if (((String) resultBean.getData()).equals("true")) {
                isGoogleNote = true;
                // The zone field is set here because onCodeSent and signInWithPhoneAuthCredential
                // read it later; e.g. "+44" gives "44", and the number sent to Firebase is "+" +
                // "44" + mobile.
                zone = countryCode.replace("+", "").trim();
                // 120-second timeout with this activity as the callback host; the loading dialog
                // stays up until mCallbacks reports onCodeSent or onVerificationFailed.
                PhoneAuthProvider.getInstance().verifyPhoneNumber("+" + zone + mobile, 120,
                        TimeUnit.SECONDS,
                        this,
                        mCallbacks
                );
            } else {
                LoadingSVGADialog.cancelDialogForLoading();
                isGoogleNote = false;
                mTimeCountUtil.start();
                Toast.makeText(this, getResources().getString(R.string.send_successful), Toast.LENGTH_SHORT).show();
            }

        } else {
            LoadingSVGADialog.cancelDialogForLoading();
            if (lauguage.equalsIgnoreCase("ar")) {
                ToastUtil2.showToast(resultBean.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(resultBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }


    @Override
    public void showMobileLoginResult(ResultBean resultBean) {
        // On success the loading dialog is left open, unlike the email reply; showUserInfoResult
        // closes it after the follow-up request.
        if (resultBean.getCode() == 200) {
            Toast.makeText(this, getResources().getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
            /**
             * 保存16位随机字符串 k
             */
            PrefUtil.putString("k", RandomStrings.randomString(16));
            getLoginData(resultBean);
        } else {
            LoadingSVGADialog.cancelDialogForLoading();
            if (lauguage.equalsIgnoreCase("ar")) {
                ToastUtil2.showToast(resultBean.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(resultBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }


    @Override
    public void showUserInfoResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        Toast.makeText(this, getResources().getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
        // The untyped data is turned into JSON and parsed back to map it onto UserInfoDataBean; a
        // null result stops here without finishing the screen.
        Gson jsonUtils = new Gson();
        String da = jsonUtils.toJson(resultBean.getData());
        UserInfoDataBean userInfoDataBean = jsonUtils.fromJson(da, UserInfoDataBean.class);
        if (userInfoDataBean == null) {
            return;
        }
        // Parent profile values go under the *Parent keys, separate from the userName and imageUrl
        // keys written by getLoginData.
        PrefUtil.putString("userNameParent", userInfoDataBean.getUserName2());
        PrefUtil.putString("birthdayParent", userInfoDataBean.getBirthday());
        PrefUtil.putString("imageUrlParent", userInfoDataBean.getImageUrl());
        PrefUtil.putInt("genderParent", userInfoDataBean.getGender());
        PrefUtil.putBoolean("member", userInfoDataBean.isMember());
        // The stored UserEasyBean gets membership and purchase types, then is written back through
        // UserInfo and set in AppConfig so both copies hold the same values.
        UserEasyBean userEasyBean = UserInfo.getUserInfo(this);
        userEasyBean.setMember(userInfoDataBean.isMember());
        userEasyBean.setPurchaseType(userInfoDataBean.getPurchaseType());
        userEasyBean.setPurchaseTypeAr(userInfoDataBean.getPurchaseTypeAr());
        Gson gson = new GsonBuilder().create();
        String userInfoJson = gson.toJson(userEasyBean);
        UserInfo.setUserInfo(this, userInfoJson);
        AppConfig.setUser(userEasyBean);
        /**
         * 解析孩子信息
         */
        List<UserInfoDataBean.UserKidVosBean> userKidVos = userInfoDataBean.getUserKidVos();
        // Only the first child is stored; a null or empty list leaves child keys from an earlier
        // login in place.
        if (userKidVos != null && !userKidVos.isEmpty()) {
            PrefUtil.putInt("childId", userKidVos.get(0).getKidId());
            PrefUtil.putString("childName", userKidVos.get(0).getKidName());
            PrefUtil.putString("childBirthday", userKidVos.get(0).getBirthday());
            PrefUtil.putInt("childAge", userKidVos.get(0).getAge());
            PrefUtil.putString("childHeadUrl", userKidVos.get(0).getImageUrl());
            PrefUtil.putString("childSex", userKidVos.get(0).getGender());
        }

        /**
         * 发送 EventDataBean 事件
         */
        EventDataBean eventDataBean = new EventDataBean();
        // Posts an EventDataBean with code 3 on the default EventBus; subscribers elsewhere tell
        // events apart by this code.
        eventDataBean.setCode(3);
        EventBus.getDefault().post(eventDataBean);

        Intent intent = new Intent();
        // isNew is read from the user set in AppConfig, first by getLoginData and then again just
        // above.
        intent.putExtra("isNew", AppConfig.getUser().isNewUser());
        setResult(122, intent);
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Chooses the phone-login route in onViewClicked; it starts true and is set by each phone
     * send-code reply.
     */
    public boolean isGoogleNote = true;
    /**
     * true means phone mode and false means email mode; it changes only through the mode icon.
     */
    public boolean isPhone = false;
    public PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Set by onCodeSent and needed before a Firebase code can be checked; it is never cleared, so
     * a code is always checked against the latest id.
     */
    public String mVerificationId;
    /**
     * Built by googleMessageCall during initView; it has to exist before showMobileCodeResult
     * passes it to verifyPhoneNumber.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    /**
     * 配置google登录对象
     */
    private void initGoogleLogin() {
        // Requests an ID token for default_web_client_id plus the email; onActivityResult reads
        // both, and the ID token is also what firebaseAuthWithGoogle signs in with.
        mAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(getString(R.string.default_web_client_id));
        builder.requestEmail();
        GoogleSignInOptions googleSignInOptions = builder.build();
        mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, googleSignInOptions);
    }

    @Override
    public void showThirdPartyLoginResult(ResultBean resultBean) {
        // Closes the loading dialog opened in initPresenter; the Facebook and Google buttons are
        // made visible only when code is 200 and data is true, otherwise they keep their layout
        // visibility.
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            boolean isOpen = (boolean) resultBean.getData();
            if (isOpen) {
                ivFacebookLogin.setVisibility(View.VISIBLE);
                ivGoogleLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getLoginData(ResultBean resultBean) {
        // Null data does nothing, so no user is saved and the loading dialog is left as the caller
        // had it.
        if (resultBean.getData() != null) {
            // A JSON round trip maps the untyped data onto UserEasyBean, which is saved through
            // UserInfo and AppConfig and copied field by field into PrefUtil, including the token.
            Gson jsonUtils = new Gson();
            String da = jsonUtils.toJson(resultBean.getData());
            UserEasyBean easyBean = jsonUtils.fromJson(da, UserEasyBean.class);
            Gson gson = new GsonBuilder().create();
            String userInfoJson = gson.toJson(easyBean);
            UserInfo.setUserInfo(this, userInfoJson);
            UserInfo.getUserInfo(this);
            AppConfig.setUser(easyBean);

            PrefUtil.putInt("userId", easyBean.getId());
            PrefUtil.putString("facebookId", easyBean.getThirdPartyId());
            PrefUtil.putString("userName", easyBean.getUsername());
            PrefUtil.putString("mobile", easyBean.getMobile());
            PrefUtil.putString("imageUrl", easyBean.getAvater());
            PrefUtil.putString("email", easyBean.getEmail());
            PrefUtil.putString("gender", easyBean.getGender());
            PrefUtil.putString("thirdPartySource", easyBean.getThirdPartySource());
            PrefUtil.putString("token", easyBean.getToken());

            /**
             * 获取用户信息和会员挂件列表
             */
            mPresenter.getUserInfoData(easyBean.getId());
            // The replies arrive in showUserInfoResult, which finishes the activity, and in
            // showMemberPendantListResult, which saves the pendant list.
            mPresenter.getMemberPendantListData();
        }
    }

    private void showNetworkTip() {
        // networkDialog is reused for every error, so it is reset before its title and buttons are
        // set again.
        networkDialog.reset();
        CustomAlertDialog dialog = networkDialog.setTitle(getResources().getString(R.string.the_network_is_unavailable));
        dialog.setNegativeButton(getResources().getString(R.string.got_it), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.check_it_now), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system wireless settings through their intent action, then dismisses
                // the dialog.
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                startActivity(intent);
                networkDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 发送验证码相关方法
     */
    private void googleMessageCall() {
        // Callbacks for the Firebase phone verification started in showMobileCodeResult; they run
        // on this activity.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onCodeSent(@NonNull String verificationId,
                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                Log.e("TAG", "onCodeSent:" + verificationId);
                // The id is kept for verifyPhoneNumberWithCode, which pairs it with the code the
                // user types.
                mVerificationId = verificationId;
                mResendToken = token;
                if (mVerificationId != null) {
                    LoadingSVGADialog.cancelDialogForLoading();
                    mTimeCountUtil.start();
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.send_successful), Toast.LENGTH_SHORT).show();
                    // Tells the server a Firebase SMS was sent for this zone and number;
                    // showGoogleCodeResult is left empty, so its reply changes nothing.
                    mPresenter.submitGoogleCodeData(zone, mobile);
                }

            }

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                // An automatically completed verification is only logged; the user still has to
                // enter the code and tap login.
                Log.e("TAG", "onVerificationCompleted:" + credential);
            }

            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {
                Log.e("TAG1", "onVerificationFailed", e);
                // Each failure closes the loading dialog; only the too-many-requests case shows a
                // toast, while invalid credentials and other errors are only logged.
                LoadingSVGADialog.cancelDialogForLoading();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Log.e("TAG2", "onVerificationFailed", e);
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Log.e("TAG3", "onVerificationFailed", e);
                    //短信发送次数已达上限
                    ToastUtil2.showToast(getResources().getString(R.string.the_code_sent_times_have_reached_the_upper_limit), Toast.LENGTH_SHORT);
                }
            }

        };
    }

    /**
     * Google登陆
     */
    private void googleSignIn() {
        // The sign-in result returns to onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // Builds a Firebase credential from the Google ID token; success or failure is only logged
        // and does not affect the backend login already started.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.e("TAG", "signInWithCredential:success");
                            mAuth.getCurrentUser();
                        } else {
                            Log.e("TAG", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    /**
     * 配置Facebook登录对象
     */
    private void initFacebookLogin() {
        // callbackManager has to exist before facebookCallback registers on it and before
        // onActivityResult forwards results to it; initView calls these in that order.
        callbackManager = CallbackManager.Factory.create();

        // On each profile change with a non-null profile, it logs the name and reads the id, names
        // and a 72 by 72 picture URI.
        profileTracker = new ProfileTracker() {
            @Override
            public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    Log.e("onCurrentProfile===", currentProfile.getName());
                    String firstName = currentProfile.getFirstName();
                    String lastName = currentProfile.getLastName();
                    String faceBookId = currentProfile.getId();
                    String userName = currentProfile.getName();
                    Uri mUri = currentProfile.getProfilePictureUri(72, 72);
                }

            }
        };

    }

    /**
     * 注册Facebook登录
     */
    private void facebookCallback() {
        // Registered on the shared LoginManager through callbackManager, so results reach it only
        // through the forwarding in onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success a Graph me request loads the profile fields asynchronously, and login
                // runs from its callback only when the JSON object is non-null.
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            String email = object.optString("email");
                            String userName = object.optString("name");
                            AccessToken accessToken = loginResult.getAccessToken();
                            String id = accessToken.getUserId();
                            if (accessToken != null) {
                                /**
                                 * 保存16位随机字符串 k
                                 */
                                PrefUtil.putString("k", RandomStrings.randomString(16));
                                /**
                                 * fb登录
                                 */
                                login("Facebook", id, userName, "", "", email, "");
                            }
                        }
                    }
                });
                Bundle b = new Bundle();
                // Fields asked of the Graph API; the callback reads only email and name from the
                // reply.
                b.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
                graphRequest.setParameters(b);
                graphRequest.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login is only logged, with no toast.
                Log.e("facebook=====", "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("facebookerror=====", error.toString());
                // Errors show login_failed; no backend request is made.
                ToastUtil2.showToast(getResources().getString((R.string.login_failed)), Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Holds the latest member pendant list; each reply replaces its contents.
     */
    public ArrayList<MemberPendantDataBean> MemberPendantList = new ArrayList<>();

    @Override
    public void showMemberPendantListResult(ResultBean resultBean) {
        // Cleared first so each reply replaces the list instead of adding to it; the list is then
        // saved as JSON under MemberPendant.
        MemberPendantList.clear();
        Gson jsonUtils = new Gson();
        String da = jsonUtils.toJson(resultBean.getData());
        // A TypeToken keeps the List<MemberPendantDataBean> element type, which plain Class-based
        // parsing would lose to erasure.
        List<MemberPendantDataBean> showMemberListBeans = jsonUtils.fromJson(da, new TypeToken<List<MemberPendantDataBean>>() {
        }.getType());
        MemberPendantList.addAll(showMemberListBeans);
        PrefUtil.putString("MemberPendant", jsonUtils.toJson(MemberPendantList));
    }

    /**
     * Facebook 事件追踪 Facebook登录按钮
     */
    public void logFacebookLoginButtonEvent() {
        // Logs a named Facebook App Event when the Facebook button is tapped.
        logger.logEvent("FacebookLoginButton");
    }

    /**
     * Facebook 事件追踪 Google登录按钮
     */
    public void logGoogleLoginButtonEvent() {
        // Logs a named Facebook App Event when the Google button is tapped.
        logger.logEvent("GoogleLoginButton");
    }


    /**
     * Adjust Facebook登录追踪
     */
    private void adjustLoginbyFb(String id) {
        // Sends an Adjust event with the refreshed ad id and the given id; login() calls it for
        // each source with whatever thirdPartyId it received.
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_FB_LOGIN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("facebookId", id);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Adjust Google登录追踪
     */
    private void adjustLoginbyGoogle(String id) {
        // Called from onActivityResult with the Google account id before the backend login starts.
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_GOOGLE_LOGIN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("googleId", id);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Adjust 电话号码登录追踪
     */
    private void adjustLoginbyPhone(String id) {
        // Called with zone and number joined, e.g. "44" and "12345" give "4412345".
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_PHONE_LOGIN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("phoneNumber", id);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 比對一次性密碼
     *
     * @param verificationId 验证ID
     * @param code           用户输入的验证码
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        // Pairs the id from onCodeSent with the 6-digit code; the check itself happens in
        // signInWithPhoneAuthCredential.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    /**
     * 比對一次性密碼回调
     *
     * @param credential
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // On success saves a new k and calls login with source googleMobile and the Firebase uid,
        // using the mobile and zone fields from the last send; invalid credentials show
        // that_code_did_not_work, other failures are only logged.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.e("TAG", "signInWithCredential:success");
                            /**
                             * 保存16位随机字符串 k
                             */
                            PrefUtil.putString("k", RandomStrings.randomString(16));
                            FirebaseUser user = task.getResult().getUser();
                            String u;
                            u = user.getUid();
                            String idToken = user.getEmail();
                            Log.e("TAG", "onComplete: tenantId:" + user.getTenantId());
                            login("googleMobile", u, mobile, "", zone + mobile, idToken, "");
                        } else {
                            Log.e("TAG", "signInWithCredential:failure1 == ====   ====   " + task.getException().getMessage());
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Log.e("TAG", "signInWithCredential:failure2 == ====   ====   " + task.getException().getMessage());
                                Toast.makeText(
                                        LoginActivity.this,
                                        getResources().getString(R.string.that_code_did_not_work),
                                        Toast.LENGTH_SHORT
                                ).show();

                            } else if (task.getException() instanceof FirebaseAuthRecentLoginRequiredException) {
                                Log.e("TAG", "signInWithCredential:failure3 == ====   ====   " + task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 登陆
     *
     * @param thirdPartySource 第三方登陆来源
     * @param thirdPartyId     第三方的 id
     * @param userName         用户名称
     * @param mobile
     * @param email
     * @param token
     * @param eventCode
     */
    private void login(String thirdPartySource, String thirdPartyId, String userName, String mobile, String email, String token, String eventCode) {
        // Shows loading, reads deviceId and version from PrefUtil and sends everything through
        // getFacebookLoginData for each source (google, Facebook, googleMobile); the reply arrives
        // in showFacebookLoginResult.
        LoadingSVGADialog.showDialogForLoading(this);
        String deviceId = PrefUtil.getStringOrEmpty("deviceId");
        String version = PrefUtil.getStringOrEmpty("version");
        mPresenter.getFacebookLoginData(thirdPartySource, thirdPartyId, userName, mobile, email, token, eventCode, deviceId, version);
        adjustLoginbyFb(thirdPartyId);
    }
}
