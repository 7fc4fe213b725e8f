/*
 * Runs the sign-in screen: the user logs in with an email code, a phone code, a Facebook account
 * or a Google account, and every route ends in a backend login made through the presenter. Phone
 * codes come either from the backend or from Firebase phone auth, and the server's answer to the
 * code request decides which, recorded in isGoogleNote. Every successful login returns a
 * ResultBean that getLoginData saves to UserInfo, UserManager and SpUtils before it asks the
 * presenter for the user's details and member pendants. showUserInfoResult then stores the extra
 * fields, posts an EventBus event, sets result 122 and finishes the screen. Setup runs in two
 * stages: initPresenter, then initView, where the listeners are wired last so that they only see
 * fields already built.
 */
package com.sytavik.bostan.ui.activity;

import res.BackgroundRes;
import res.ColorRes;
import res.DrawableRes;
import res.StringRes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.AreaCode;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.MemberPendantDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.UserEasyBean;
import com.sytavik.bostan.bean.UserInfo;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.LoginContract;
import com.sytavik.bostan.model.LoginModel;
import com.sytavik.bostan.presenter.LoginPresenter;
import com.sytavik.bostan.view.LoadingSVGADialog;

import manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import databinding.LoginBinding;
import util.AppUtils;
import util.CountTimeUtil;
import util.CustomDialog;
import util.ImageUtil;
import util.RandomUtil;
import util.SpUtils;
import area.AreaCodeUtils;
import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Presenter and model types come from BaseActivity, which provides mPresenter, mModel and
 * mContext, and CountTimeUtil.Callback lets the code-request countdown call back into buttonFinish
 * when it ends.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View,
        CountTimeUtil.Callback {

    private LoginBinding binding;
    /**
     * Request code for the Google sign-in intent, matched again in onActivityResult to route the
     * result to the Google branch.
     */
    private int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * Set by the Firebase onCodeSent callback and read by the phone login click; it stays null
     * until Firebase has sent an SMS, so a phone login tried before that is rejected.
     */
    private String mVerificationId;
    /**
     * Kept from onCodeSent alongside the verification ID.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * True when the last phone code came from Firebase (login then checks the code with Firebase),
     * false when the backend sent it (login then posts the code to the backend); it starts true
     * and showMobileCodeResult resets it on every code request.
     */
    private boolean isGoogleNote = true;
    /**
     * Country dialling code without its plus sign, shared by the click handlers,
     * showMobileCodeResult and the Firebase callbacks; "+44 " becomes "44".
     */
    private String zone;
    /**
     * Holds the text of the account field, which is the phone number in phone mode and the email
     * address in email mode, captured at click time and reused later by async callbacks.
     */
    private String mobile;
    private String countryCode;
    private CountTimeUtil mTimeCountUtil;
    /**
     * Device language read in initView and used to choose Arabic or default server messages and
     * location names.
     */
    private String lauguage;
    /**
     * Device language read in initPresenter and used only by initPolicy to choose the Arabic or
     * default policy text and offsets.
     */
    private String language;
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    ProfileTracker mProfileTracker;
    private CustomDialog networkDialog;
    /**
     * False means email mode, which is the starting mode; toggleLoginMethod flips it and switches
     * hints, icons and the country-code view.
     */
    private boolean isPhone = false;
    private String locationName;
    /**
     * Filled by showMemberPendantListResult and saved to SpUtils as JSON under "MemberPendant".
     */
    private ArrayList<MemberPendantDataBean> MemberPendantList = new ArrayList<>();
    AppUtils util = new AppUtils();
    private TextChangeWatcher textWatcher;
    private TextChangeWatcher1 textWatcher1;
    private AppEventsLogger logger;
    private Bundle params;

    /**
     * Registers how the Facebook SDK hands back a login result; callbackManager must exist first,
     * which is why initView calls initFacebookLogin before this.
     */
    private void facebookCallback() {

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // A successful Facebook login does not carry the user's name or email, so
                        // a Graph "me" request fetches them before the backend login can start.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {

                                        // A null object means the Graph request gave no data; then
                                        // no backend login is started and the screen stays as it
                                        // was.
                                        if (object != null) {
                                            // optString returns an empty string instead of
                                            // throwing when a field is missing, for example when
                                            // the user refused the email permission.
                                            String email = object.optString("email");
                                            final String name = object.optString("name");
                                            // The Facebook user ID comes from the access token,
                                            // not the Graph response, and it is sent to the
                                            // backend as the account ID.
                                            String userId = loginResult.getAccessToken().getUserId();

                                            //Facebook
                                            SpUtils.putString("k", RandomUtil.getRandomString(16));
                                            // Uses the shared login path with type "Facebook"; the
                                            // image URL, mobile and userName arguments are left
                                            // empty.
                                            login("Facebook", userId, name, "", "", email, "");
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Lists the profile fields the Graph request should return; only name and
                        // email are read in onCompleted.
                        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
                        request.setParameters(parameters);
                        // Runs off the main thread; onCompleted is called later, so the rest of
                        // the flow is driven by the callback.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only writes a log line; no toast is shown.
                        Log.e("facebook=====", "onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("facebookerror=====", exception.toString());
                        // Any SDK error shows the generic login-failed toast.
                        ToastUtils2.show(getResources().getString(StringRes.login_failed), Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Signs the Google account into Firebase with its ID token; it is called after the backend
     * login has already been requested.
     */
    private void firebaseAuthWithGoogle(String idToken) {

        // The second argument is the access token, which Google sign-in does not need, so only the
        // ID token is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Both outcomes are only logged; the user's session comes from the backend
                        // login started in onActivityResult, not from this result.
                        if (task.isSuccessful()) {
                            // Sign in success
                            Log.e("TAG", "signInWithCredential:success");
                            mAuth.getCurrentUser();
                        } else {
                            // Sign in failed, only logged
                            Log.e("TAG", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    /**
     * Common success handler for every login type. It turns the untyped data into a UserEasyBean,
     * saves it in three places, then asks for user info and pendants, whose results go to
     * showUserInfoResult and showMemberPendantListResult.
     */
    private void getLoginData(ResultBean data) {

        // With null data nothing is saved and no follow-up requests are made.
        if (data.getData() != null) {
            Gson gson = new Gson();
            // getData is untyped, so it is written to JSON and read back as UserEasyBean to get a
            // typed object.
            UserEasyBean userEasyBean = gson.fromJson(gson.toJson(data.getData()), UserEasyBean.class);

            // The bean is written back to a JSON string because UserInfo stores users as strings.
            String userStr = new GsonBuilder().create().toJson(userEasyBean);
            UserInfo.setUserInfo(this, userStr);
            UserInfo.getUserInfo(this);

            //用户信息持久化存储
            UserManager.saveUser(userEasyBean);

            // Flat copies of the user's fields go into SpUtils under fixed keys so other screens
            // can read them without parsing the stored bean.
            SpUtils.putInt("userId", userEasyBean.getId());
            SpUtils.putString("facebookId", userEasyBean.getThirdPartyId());
            SpUtils.putString("userName", userEasyBean.getUsername());
            SpUtils.putString("mobile", userEasyBean.getMobile());
            SpUtils.putString("imageUrl", userEasyBean.getAvater());
            SpUtils.putString("email", userEasyBean.getEmail());
            SpUtils.putString("gender", userEasyBean.getGender());
            SpUtils.putString("thirdPartySource", userEasyBean.getThirdPartySource());
            // The login token is saved along with the profile fields.
            SpUtils.putString("token", userEasyBean.getToken());

            // Needs the ID just saved; showUserInfoResult later reads the stored bean back and
            // updates it.
            mPresenter.getUserInfoData(userEasyBean.getId());

            // Runs alongside the user-info request; the two results can arrive in either order.
            mPresenter.getMemberPendantListData();

        }
    }

    /**
     * Builds the Firebase phone-auth callbacks that showMobileCodeResult passes to
     * verifyPhoneNumber; they must exist before the first phone code request.
     */
    private void googleMessageCall() {

        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onCodeSent(@NonNull String verificationId,
                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                Log.e("TAG", "onCodeSent:" + verificationId);
                // The verification ID and code the user types are later joined in
                // verifyPhoneNumberWithCode to build the credential.
                mVerificationId = verificationId;
                mResendToken = token;

                // Only when an ID was received does the screen take down the loading dialog it
                // showed for the code request and start the countdown.
                if (mVerificationId != null) {
                    LoadingSVGADialog.cancelDialogForLoading();
                    mTimeCountUtil.start();
                    Toast.makeText(LoginActivity.this, getResources().getString(StringRes.verification_code_sent), Toast.LENGTH_SHORT).show();
                    // Tells the backend that Firebase sent the code for this zone and number; the
                    // answer goes to showGoogleCodeResult.
                    mPresenter.submitGoogleCodeData(zone, mobile);
                }
            }

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                // Automatic verification is only logged, so the user still has to type the code
                // and press login.
                Log.e("TAG", "onVerificationCompleted:" + credential);
            }

            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {
                Log.e("TAG1", "onVerificationFailed", e);
                // The dialog is always dismissed on failure; only two exception types also show a
                // toast.
                LoadingSVGADialog.cancelDialogForLoading();

                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Log.e("TAG2", "onVerificationFailed", e);
                    // Invalid-credential errors, such as a badly formatted number, show Firebase's
                    // own message.
                    ToastUtils2.show(e.getMessage(), Toast.LENGTH_SHORT);
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Log.e("TAG3", "onVerificationFailed", e);
                    // Rate-limit errors show the localized too-many-requests text.
                    ToastUtils2.show(getResources().getString(StringRes.too_many_requests), Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * Starts the Google account picker; the result comes back in onActivityResult under
     * RC_SIGN_IN.
     */
    private void googleSignIn() {

        // Clears the client's current Google account before the sign-in intent is built.
        mGoogleSignInClient.signOut();
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void initClick() {

        //nav
        binding.ivBack.setOnClickListener((View view) -> {

            // The entered account and the countdown label are saved so initView can restore both
            // the next time the screen opens.
            SpUtils.putString("login_mobile", binding.etAccount.getText().toString());
            // Stores the label as shown, for example "45s", which initView parses back into a
            // remaining time.
            SpUtils.putString("login_count_down", binding.tvGetCode.getText().toString());

            Intent intent = new Intent();
            intent.putExtra("isNew", false);
            // Result code 122 is also set after a real login; here isNew is always false because
            // no login took place.
            setResult(122, intent);

            finish();
        });
        //选择区号
        binding.tvCountryCode.setOnClickListener((View view) -> {

            Intent intent = new Intent(this, SelectCountryActivity.class);
            // Request code 111 opens the country picker; onActivityResult reads the chosen code
            // only when the result code is 22.
            startActivityForResult(intent, 111);
        });
        //清空邮箱或手机号
        binding.ivClearAccount.setOnClickListener(view -> {

            binding.etAccount.setText("");
        });
        //清空验证码
        binding.ivClearCode.setOnClickListener(view -> {

            binding.etCode.setText("");
        });
        //验证码
        binding.tvGetCode.setOnClickListener((View view) -> {

            // Both values are stored in fields because the server answer and the Firebase
            // callbacks read them later.
            mobile = binding.etAccount.getText().toString();
            countryCode = binding.tvCountryCode.getText().toString();

            // Phone mode only checks that the number is not empty; email mode also checks the
            // address format.
            if (isPhone) {

                if (TextUtils.isEmpty(mobile)) {

                    ToastUtils2.show(getResources().getString(StringRes.phone_number_empty), Toast.LENGTH_SHORT);
                } else {

                    // Removes the plus sign so the zone is digits only; "+44 " becomes "44".
                    zone = countryCode.replace("+", "").trim();
                    // The dialog stays up until showMobileCodeResult or a Firebase callback
                    // dismisses it.
                    LoadingSVGADialog.showDialogForLoading(LoginActivity.this);
                    // The server answer decides whether the code comes from the backend or from
                    // Firebase; see showMobileCodeResult.
                    mPresenter.getMobileCodeData(zone, mobile);

                }

            } else {

                if (TextUtils.isEmpty(mobile)) {

                    // An empty email field shows the same invalid-email toast as a malformed one.
                    ToastUtils2.show(getResources().getString(StringRes.email_invalid), Toast.LENGTH_SHORT);
                } else if (!ImageUtil.isEmail(mobile)) {

                    ToastUtils2.show(getResources().getString(StringRes.email_invalid), Toast.LENGTH_SHORT);
                } else {

                    LoadingSVGADialog.showDialogForLoading(LoginActivity.this);
                    // Email codes always come from the backend; the answer goes to
                    // showEmilCodeResult.
                    mPresenter.getEmilCodeData(mobile);
                }
            }
        });
        //登录
        binding.btnLogin.setOnClickListener((View view) -> {

            // Validates and logs in for the current mode; it does not depend on the button's
            // enabled-looking background set by the text watchers.
            if (isPhone) {

                mobile = binding.etAccount.getText().toString();
                countryCode = binding.tvCountryCode.getText().toString();
                // The code field is shared by both modes; only its hint changes in
                // toggleLoginMethod.
                String smsCode = binding.etCode.getText().toString();

                if (TextUtils.isEmpty(mobile)) {

                    ToastUtils2.show(getResources().getString(StringRes.phone_number_empty), Toast.LENGTH_SHORT);
                } else if (smsCode.length() != 6) {

                    // Codes must be exactly six characters, the same length the watchers test
                    // before drawing the button as enabled.
                    ToastUtils2.show(getResources().getString(StringRes.verification_code_invalid), Toast.LENGTH_SHORT);
                } else {
                    // The zone is read again from the field here, so a country change after the
                    // code request is used for login.
                    zone = countryCode.replace("+", "").trim();

                    Log.e("TAG", "onViewClicked: " + zone + "       subMobile: " + mobile);

                    // Routes by where the last code came from, as recorded in
                    // showMobileCodeResult.
                    if (isGoogleNote) {

                        // A null ID means Firebase has not sent a code yet, so the code is
                        // reported as invalid.
                        if (mVerificationId == null) {

                            ToastUtils2.show(getResources().getString(StringRes.verification_code_invalid), Toast.LENGTH_SHORT);
                        } else {

                            // No loading dialog is shown on this route; the Firebase result calls
                            // login, which shows it.
                            verifyPhoneNumberWithCode(mVerificationId, smsCode);
                        }
                    } else {
                        LoadingSVGADialog.showDialogForLoading(LoginActivity.this);
                        // A backend-sent code is checked by the backend; the answer goes to
                        // showMobileLoginResult.
                        mPresenter.getMobileLoginData(zone, mobile, smsCode);
                    }
                    params = new Bundle();
                    adjustLoginbyPhone(zone + mobile);
                }
            } else {

                mobile = binding.etAccount.getText().toString();
                String authCode = binding.etCode.getText().toString();

                // Only emptiness is checked here, not the email format that the code request
                // checks.
                if (TextUtils.isEmpty(mobile)) {

                    ToastUtils2.show(getResources().getString(StringRes.email_invalid), Toast.LENGTH_SHORT);
                } else if (authCode.length() != 6) {

                    ToastUtils2.show(getResources().getString(StringRes.verification_code_invalid), Toast.LENGTH_SHORT);
                } else {

                    LoadingSVGADialog.showDialogForLoading(LoginActivity.this);
                    // The answer arrives in showEmilLoginResult.
                    mPresenter.getEmilLoginData(mobile, authCode);
                    Bundle params = new Bundle();
                }
            }
        });
        //facebook按钮
        binding.ivFacebook.setOnClickListener((View view) -> {
            Bundle params = new Bundle();
            // Logs the button tap as an app event before the Facebook login starts.
            logFacebookLoginButtonEvent();
            // Asks for the profile and email permissions; the result comes back through
            // onActivityResult to the callback registered in facebookCallback.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        });
        //google按钮
        binding.ivGoogle.setOnClickListener((View view) -> {
            params = new Bundle();
            // Logs the Google button tap as an app event, then opens the account picker.
            logGoogleLoginButtonEvent();
            googleSignIn();
        });
        //手机/邮箱登录按钮
        binding.ivSwitchLogin.setOnClickListener((View view) -> {

            // Switches between email and phone mode and clears both fields.
            toggleLoginMethod();
        });
    }

    /**
     * Shows each field's clear button only while that field is non-empty, and hides it when the
     * field loses focus.
     */
    private void initEditControl() {

        textWatcher = new TextChangeWatcher();
        // The watcher toggles the clear icon as text changes; the focus listener below sets it
        // again when focus moves.
        binding.etAccount.addTextChangedListener(textWatcher);
        binding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean focus) {
                // On gaining focus the icon follows the text length; on losing focus it is always
                // hidden, even if text remains.
                if (focus) {
                    if (binding.etAccount.getText().length() == 0) {
                        binding.ivClearAccount.setVisibility(View.INVISIBLE);
                    } else {
                        binding.ivClearAccount.setVisibility(View.VISIBLE);
                    }

                } else {
                    binding.ivClearAccount.setVisibility(View.INVISIBLE);
                }
            }
        });

        textWatcher1 = new TextChangeWatcher1();
        // The code field gets the same clear-icon handling as the account field, through its own
        // watcher.
        binding.etCode.addTextChangedListener(textWatcher1);
        binding.etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean focus) {
                // Same rule as the account field: visible only while focused and non-empty.
                if (focus) {
                    if (binding.etCode.getText().length() == 0) {
                        binding.ivClearCode.setVisibility(View.INVISIBLE);
                    } else {
                        binding.ivClearCode.setVisibility(View.VISIBLE);
                    }

                } else {
                    binding.ivClearCode.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Creates the CallbackManager that facebookCallback registers with and that onActivityResult
     * forwards results to.
     */
    private void initFacebookLogin() {

        callbackManager = CallbackManager.Factory.create();

        // The tracker is stopped in onDestroy.
        profileTracker = new ProfileTracker() {
            @Override
            public void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {
                // A null profile means no Facebook user is current, so there is nothing to read.
                if (currentProfile == null) {
                    return;
                }
                Log.e("onCurrentProfile===", currentProfile.getName());
                currentProfile.getId();
                currentProfile.getFirstName();
                currentProfile.getLastName();
                currentProfile.getName();
                currentProfile.getProfilePictureUri(72, 72);
            }
        };
    }

    /**
     * Sets up Google sign-in and the FirebaseAuth instance; the phone flow also uses mAuth, so
     * this has to run before any phone verification.
     */
    private void initGoogleLogin() {

        // Configure sign-in to request the user's ID token and email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mAuth = FirebaseAuth.getInstance();
        // The options ask for an ID token, which firebaseAuthWithGoogle later uses, and the email
        // address, which is sent to the backend login.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Turns the localized policy sentence into two tappable links, privacy and terms, each opening
     * WebViewActivity with a URL and title.
     */
    private void initPolicy() {

        // Reads language, which is set in initPresenter, so that method has to run before initView
        // calls this one.
        if (language.equalsIgnoreCase("ar")) {

            // The Arabic text uses its own character offsets; the numbers must match the positions
            // of the link words in the localized string, or the wrong text becomes tappable.
            SpannableString spStr = new SpannableString(getResources().getString(StringRes.policy_agreement));
            // The first span covers characters 37 up to 51 (end excluded) and opens the privacy
            // page.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    //privacy
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://www.app-legal.example/docs/privacy_ar.html");
                    intent.putExtra("title", getResources().getString(StringRes.privacy_policy));
                    startActivity(intent);
                }
            }, 37, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second link starts at 53 and runs to the end of the policy text, opening the
            // terms page.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    //usecase
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://www.app-legal.example/docs/use_ar.html");
                    intent.putExtra("title", getResources().getString(StringRes.terms_of_use));
                    startActivity(intent);
                }
            }, 53, binding.tvPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Colour spans repeat the link ranges so the tappable words are highlighted.
            spStr.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FCFFA6")),
                    37,
                    51,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FCFFA6")),
                    53,
                    binding.tvPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.tvPolicy.setText(spStr);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans.
            binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        } else {

            // The non-Arabic text uses different offsets: privacy covers 28 up to 42 and terms
            // starts at 47.
            SpannableString spStr = new SpannableString(getResources().getString(StringRes.policy_agreement));
            // These spans use INCLUSIVE_EXCLUSIVE flags, unlike the Arabic branch; this only
            // matters if text is inserted at the span edges.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    //privacy
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://www.app-legal.example/docs/privacy.html");
                    intent.putExtra("title", getResources().getString(StringRes.privacy_policy));
                    startActivity(intent);
                }
            }, 28, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    //usecase
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://www.app-legal.example/docs/use.html");
                    intent.putExtra("title", getResources().getString(StringRes.terms_of_use));
                    startActivity(intent);
                }
            }, 47, binding.tvPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spStr.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FCFFA6")),
                    28,
                    42,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FCFFA6")),
                    47,
                    binding.tvPolicy.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            binding.tvPolicy.setText(spStr);
            binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shared backend login for the Facebook, Google and Firebase-phone routes; whatever the type,
     * the request goes through getFacebookLoginData and its answer arrives in
     * showFacebookLoginResult.
     */
    private void login(String loginType, String id, String name, String imageUrl, String mobile, String email, String userName) {

        // The dialog stays up until showUserInfoResult or showErrorTip dismisses it.
        LoadingSVGADialog.showDialogForLoading(this);

        // Device ID and version come from SpUtils; if they were never saved, whatever SpUtils
        // returns for a missing key is sent.
        String deviceId = SpUtils.getString("deviceId");
        String deviceVersion = SpUtils.getString("version");

        mPresenter.getFacebookLoginData(loginType, id, name, imageUrl, mobile, email, userName, deviceId, deviceVersion);

        adjustLoginbyFb(id);
    }

    /**
     * Shown on any presenter error; the positive button only closes the dialog, and the negative
     * one opens wireless settings.
     */
    private void showNetworkTip() {

        networkDialog.getBuilder()
                .setMessage(getResources().getString(StringRes.network_error))
                .setPositiveButton(getResources().getString(StringRes.cancel), ColorRes.dialog_button_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        networkDialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(StringRes.settings), ColorRes.dialog_button_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system wireless settings screen, then closes the dialog.
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        networkDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Completes the Firebase phone route: a Firebase sign-in with the SMS credential, then a
     * backend login of type "googleMobile".
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Runs on this activity, since the listener was added with the activity.
                        if (task.isSuccessful()) {

                            Log.e("TAG", "signInWithCredential:success");

                            // A fresh random 16-character string is saved under "k" before each
                            // third-party login, as on the other login routes.
                            SpUtils.putString("k", RandomUtil.getRandomString(16));
                            // The Firebase user ID is sent to the backend as the account ID.
                            FirebaseUser user = task.getResult().getUser();

                            // For zone "44" and mobile "7000" the backend gets name "7000" and
                            // mobile "447000".
                            String userId = user.getUid();
                            // May be null for phone-only Firebase users; it is passed through as
                            // it is.
                            String email = user.getEmail();
                            Log.e("TAG", "onComplete: tenantId:" + user.getTenantId());
                            //Google+Mobile
                            login("googleMobile", userId, mobile, "", zone + mobile, email, "");

                        } else {
                            // Sign in failed
                            Log.e("TAG", "signInWithCredential:failure1 == ====   ====   " + task.getException().getMessage());


                            // Only a wrong or expired code shows a toast; other failures are only
                            // logged, and no dialog is open on this route to dismiss.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Log.e("TAG", "signInWithCredential:failure2 == ====   ====   " + task.getException().getMessage());

                                Toast.makeText(LoginActivity.this, getResources().getString(StringRes.verification_code_invalid), Toast.LENGTH_SHORT).show();

                            } else if (task.getException() instanceof FirebaseAuthRecentLoginRequiredException) {
                                Log.e("TAG", "signInWithCredential:failure3 == ====   ====   " + task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Swaps the mode flag and the matching icon and hints, and clears both fields so the text
     * watchers reset the clear icons and the button background.
     */
    private void toggleLoginMethod() {
        if (isPhone) {
            isPhone = false;
            binding.ivSwitchLogin.setImageResource(DrawableRes.ic_login_email_mode);
            // The country code only applies to phone numbers, so it is hidden in email mode.
            binding.tvCountryCode.setVisibility(View.GONE);

            binding.etAccount.setHint(StringRes.email_hint);
            // Clearing the text fires the watchers, which hide the clear icon and draw the login
            // button as disabled.
            binding.etAccount.setText("");
            binding.etCode.setText("");
            binding.etCode.setHint(StringRes.email_code_hint);
        } else {
            isPhone = true;
            binding.ivSwitchLogin.setImageResource(DrawableRes.ic_login_phone_mode);
            binding.tvCountryCode.setVisibility(View.VISIBLE);

            binding.etAccount.setText("");
            binding.etCode.setText("");
            binding.etAccount.setHint(StringRes.phone_hint);
            binding.etCode.setHint(StringRes.sms_code_hint);
        }
    }

    /**
     * Joins the ID from onCodeSent with the typed six-digit code into a Firebase credential.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {

        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    /**
     * Called through CountTimeUtil.Callback when the countdown ends; it recolours the label and
     * builds a fresh timer for the next code request.
     */
    @Override
    public void buttonFinish() {
        binding.tvGetCode.setTextColor(mContext.getResources().getColor(ColorRes.countdown_finished_text));
        // A new full-length timer is needed because start is called on whatever mTimeCountUtil
        // holds; 120000 with a 1000 step matches the fresh timer used in initView.
        mTimeCountUtil = new CountTimeUtil(LoginActivity.this, binding.tvGetCode, 120000, 1000);
        mTimeCountUtil.setCallback(this);
    }

    /**
     * First setup step: inflates the layout, links presenter and model, and asks the server
     * whether third-party login is enabled.
     */
    @Override
    public void initPresenter() {
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This dialog stays open until showThirdPartyLoginResult or showErrorTip dismisses it.
        LoadingSVGADialog.showDialogForLoading(this);
        // Has to run before any mPresenter request below or later in initView.
        mPresenter.setVM(this, mModel);

        logger = AppEventsLogger.newLogger(this);

        // Must be set before initView calls initPolicy, which reads it.
        language = Locale.getDefault().getLanguage();
        // The answer decides in showThirdPartyLoginResult whether the Facebook and Google buttons
        // become visible.
        mPresenter.getThirdPartyLoginData();
    }

    /**
     * Second setup step. The order matters: clear icons, language and country code, restored
     * countdown, then Google, Facebook, policy, Firebase callbacks, and finally the click handlers
     * that use all of these.
     */
    @Override
    public void initView() {

        initEditControl();
        // Built once here and reused by showNetworkTip.
        networkDialog = new CustomDialog(this, 0).build();

        lauguage = Locale.getDefault().getLanguage();
        // Arabic uses a separate saved location name and mirrors the arrow and back icons for
        // right-to-left layout.
        if (lauguage.equalsIgnoreCase("ar")) {
            locationName = SpUtils.getString("LocationNameAr");
            //下拉向下
            binding.ivArrow.setScaleX(-1);
            //返回按钮图标反转
            binding.ivBack.setScaleX(-1);
        } else {
            locationName = SpUtils.getString("LocationName");
        }

        //区号
        List<AreaCode> areaCodes = AreaCodeUtils.getAreaCodes(this, lauguage);
        // Fills in the country code for the saved location; the first area whose trimmed name
        // matches wins, and with no match the field keeps its layout text.
        for (int i = 0; i < areaCodes.size(); i++) {

            if (locationName.equals(areaCodes.get(i).getArea().trim())) {
                binding.tvCountryCode.setText(areaCodes.get(i).getCode());
                break;
            }
        }

        //邮箱，验证码和验证码倒计时
        String loginMobile = SpUtils.getString("login_mobile");
        // The label saved by the back button, for example "45s", lets a running countdown resume
        // across visits.
        String login_count_down = SpUtils.getString("login_count_down");

        if (!loginMobile.isEmpty()) {
            binding.etAccount.setText(loginMobile);
        }

        // Only a label ending in "s" counts as a countdown; any other label falls through to a
        // fresh timer.
        if (!login_count_down.isEmpty() && login_count_down.contains("s")) {

            // Removes the trailing "s" and parses the rest; "45s" gives 45.
            int substring = Integer.parseInt(login_count_down.substring(0, login_count_down.length() - 1));

            // A non-zero value resumes at once for that many seconds, so 45 gives a 45000 total
            // with a 1000 step.
            if (substring != 0) {
                mTimeCountUtil = new CountTimeUtil(LoginActivity.this,
                        binding.tvGetCode, substring * 1000, 1000);
                mTimeCountUtil.setCallback(this);
                mTimeCountUtil.start();
            } else {
                // A zero value means nothing remains, so a fresh, unstarted timer is made.
                mTimeCountUtil = new CountTimeUtil(LoginActivity.this, binding.tvGetCode, 120000, 1000);
                mTimeCountUtil.setCallback(this);
            }
        } else {
            // With no saved countdown, a fresh, unstarted timer is made.
            mTimeCountUtil = new CountTimeUtil(LoginActivity.this, binding.tvGetCode, 120000, 1000);
            mTimeCountUtil.setCallback(this);
        }

        //Google登入 或 Mobile登入
        initGoogleLogin();
        // Google setup, which creates mAuth, runs first, before Facebook setup and its callback
        // registration.
        initFacebookLogin();
        facebookCallback();

        //隐私政策与使用条款链接
        initPolicy();

        //消息回调
        googleMessageCall();

        //点击事件
        initClick();
    }

    /**
     * Logged through the AppEventsLogger made in initPresenter.
     */
    public void logFacebookLoginButtonEvent() {
        logger.logEvent("FacebookLoginButton");
    }

    /**
     * Logged the same way as the Facebook button event.
     */
    public void logGoogleLoginButtonEvent() {
        logger.logEvent("GoogleLoginButton");
    }

    /**
     * One entry point for three results: the Facebook SDK, the Google picker (RC_SIGN_IN) and the
     * country picker (111).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // Every result goes to the Facebook SDK, which looks at its own request codes.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        //google登入
        if (requestCode == RC_SIGN_IN) {
            // Turns the returned intent into a Google account; a failed or cancelled pick throws
            // ApiException below.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Written before the account is read, so it is stored even if the sign-in then
                // fails.
                SpUtils.putString("k", RandomUtil.getRandomString(16));
                // Throws ApiException if Google sign in failed
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String userId = account.getId();
                String userName = account.getDisplayName();
                // A missing photo is sent as an empty string.
                String imageUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
                String email = account.getEmail();

                // The backend login starts first, then the Firebase sign-in with the same
                // account's ID token.
                adjustLoginbyGoogle(userId);
                //Google
                login("google", userId, userName, imageUrl, "", email, "");
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google sign in failed
                Log.e("TAG", "Google sign in failed", e);
                // Any Google sign-in failure shows the generic login-failed toast.
                ToastUtils2.show(getResources().getString(StringRes.login_failed), Toast.LENGTH_SHORT);
            }
        }
        //国家回显
        if (resultCode == 22 && requestCode == 111) {

            // Only read when the country picker returned result code 22.
            String countryCode = data.getStringExtra("countryCode");
            binding.tvCountryCode.setText(countryCode);
        }
    }

    /**
     * Closes any open loading dialog, stops the profile tracker and saves the entered account for
     * the next visit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //LoadingSVGADialog
        LoadingSVGADialog.cancelDialogForLoading();
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }

        // Only the account is saved here; the countdown label is saved by the back button alone.
        SpUtils.putString("login_mobile", binding.etAccount.getText().toString());

    }

    /**
     * Answer to the email code request: 200 starts the countdown, anything else shows the server's
     * message.
     */
    @Override
    public void showEmilCodeResult(ResultBean data) {

        // The dialog shown by the code request is closed in both cases.
        LoadingSVGADialog.cancelDialogForLoading();

        if (data.getCode() == 200) {

            // Starts the current timer, either the one from initView or the one rebuilt by
            // buttonFinish.
            mTimeCountUtil.start();
            Toast.makeText(LoginActivity.this, getResources().getString(StringRes.verification_code_sent), Toast.LENGTH_SHORT).show();

        } else {

            // The server sends an Arabic and a default message; lauguage picks which one is shown.
            if (lauguage.equalsIgnoreCase("ar")) {

                ToastUtils2.show(data.getMsgAr(), Toast.LENGTH_SHORT);
            } else {

                ToastUtils2.show(data.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Answer to the email login; success goes through the shared getLoginData path.
     */
    @Override
    public void showEmilLoginResult(ResultBean data) {

        // Closed at once, even though getLoginData goes on to make two more requests.
        LoadingSVGADialog.cancelDialogForLoading();

        if (data.getCode() == 200) {

            Toast.makeText(this, getResources().getString(StringRes.login_success), Toast.LENGTH_SHORT).show();
            // A fresh random string is saved under "k", as on the other login routes.
            SpUtils.putString("k", RandomUtil.getRandomString(16));
            getLoginData(data);
        } else {

            if (lauguage.equalsIgnoreCase("ar")) {

                ToastUtils2.show(data.getMsgAr(), Toast.LENGTH_SHORT);
            } else {

                ToastUtils2.show(data.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Any presenter failure closes the loading dialog and offers the wireless settings.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        showNetworkTip();
    }

    /**
     * Handles the backend answer for every call to login; the code is not checked here, and null
     * data makes getLoginData do nothing.
     */
    @Override
    public void showFacebookLoginResult(ResultBean data) {
        getLoginData(data);
    }

    /**
     * Replaces the saved pendant list with the server's list, stored as JSON.
     */
    @Override
    public void showMemberPendantListResult(ResultBean data) {
        // Cleared first so a repeated login does not keep old entries.
        MemberPendantList.clear();
        Gson gson = new Gson();
        // TypeToken.getParameterized builds the List<MemberPendantDataBean> type so Gson returns
        // typed elements, not maps.
        List<MemberPendantDataBean> memberPendantDataBeanList = gson.fromJson(gson.toJson(data.getData()),
                TypeToken.getParameterized(List.class, MemberPendantDataBean.class).getType());

        MemberPendantList.addAll(memberPendantDataBeanList);
        SpUtils.putString("MemberPendant", gson.toJson(MemberPendantList));
    }

    @Override
    public void showGoogleCodeResult(ResultBean data) {

    }

    /**
     * Answer to the phone code request; its data, the string "true", means Firebase should send
     * the SMS, and any other value means the backend already sent it.
     */
    @Override
    public void showMobileCodeResult(ResultBean data) {

        if (data.getCode() == 200) {

            // The data is read as a String, so the server has to send text here.
            if (((String) data.getData()).equals("true")) {

                isGoogleNote = true;

                // The zone is worked out again from the saved countryCode.
                zone = countryCode.replace("+", "").trim();

                // Builds the number as "+" + zone + mobile, for example "+447000"; the result
                // arrives in mCallbacks, so the loading dialog stays up until onCodeSent or
                // onVerificationFailed.
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions
                        .newBuilder(mAuth).setPhoneNumber("+" + zone + mobile)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this) // Activity (for callback binding)
                        .setCallbacks(mCallbacks) // OnVerificationStateChangedCallbacks
                        .build()
                );
            } else {

                LoadingSVGADialog.cancelDialogForLoading();
                // The backend sent the code, so login will post it to the backend, not to
                // Firebase.
                isGoogleNote = false;
                // The countdown starts at once because the code has already been sent.
                mTimeCountUtil.start();
                Toast.makeText(LoginActivity.this, getResources().getString(StringRes.verification_code_sent), Toast.LENGTH_SHORT).show();
            }
        } else {

            // On a non-200 answer the dialog is closed and the localized server message is shown.
            LoadingSVGADialog.cancelDialogForLoading();
            if (lauguage.equalsIgnoreCase("ar")) {
                ToastUtils2.show(data.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtils2.show(data.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Answer to login with a backend-sent phone code; success uses the shared getLoginData path.
     */
    @Override
    public void showMobileLoginResult(ResultBean data) {

        // On success the dialog stays up; showUserInfoResult closes it later.
        if (data.getCode() == 200) {

            Toast.makeText(this, getResources().getString(StringRes.login_success), Toast.LENGTH_SHORT).show();
            SpUtils.putString("k", RandomUtil.getRandomString(16));
            getLoginData(data);

        } else {

            // On failure the dialog is closed here.
            LoadingSVGADialog.cancelDialogForLoading();
            if (lauguage.equalsIgnoreCase("ar")) {

                ToastUtils2.show(data.getMsgAr(), Toast.LENGTH_SHORT);
            } else {

                ToastUtils2.show(data.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows the Facebook and Google buttons only for a 200 answer whose data is true; otherwise
     * they keep their layout visibility.
     */
    @Override
    public void showThirdPartyLoginResult(ResultBean data) {
        // Closes the dialog opened in initPresenter.
        LoadingSVGADialog.cancelDialogForLoading();
        if (data.getCode() == 200) {
            Boolean result = (Boolean) data.getData();
            if (result) {
                //开启状态
                binding.ivFacebook.setVisibility(View.VISIBLE);
                binding.ivGoogle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Last step of every login: saves the extra profile fields, updates the stored user, notifies
     * other screens, and closes this screen with the new-user flag.
     */
    @Override
    public void showUserInfoResult(ResultBean data) {
        // Closes the dialog left open since login started.
        LoadingSVGADialog.cancelDialogForLoading();
        Toast.makeText(this, getResources().getString(StringRes.login_success), Toast.LENGTH_SHORT).show();

        Gson gson = new Gson();
        UserInfoDataBean userInfoDataBean = gson.fromJson(gson.toJson(data.getData()), UserInfoDataBean.class);
        // With no details the method returns before posting the event or setting a result, so the
        // screen stays open.
        if (userInfoDataBean == null) {
            return;
        }
        SpUtils.putString("userNameParent", userInfoDataBean.getUserName2());
        SpUtils.putString("birthdayParent", userInfoDataBean.getBirthday());
        SpUtils.putString("imageUrlParent", userInfoDataBean.getImageUrl());
        SpUtils.putInt("genderParent", userInfoDataBean.getGender());
        // The member flag is saved both as its own SpUtils key and inside the stored user bean.
        SpUtils.putBoolean("member", userInfoDataBean.isMember());
        // update member status
        UserEasyBean userInfo = UserInfo.getUserInfo(this);
        userInfo.setMember(userInfoDataBean.isMember());

        // purchaseType
        userInfo.setPurchaseType(userInfoDataBean.getPurchaseType());
        userInfo.setPurchaseTypeAr(userInfoDataBean.getPurchaseTypeAr());

        // Writes the updated bean back to both stores, as getLoginData does.
        String userStr = new GsonBuilder().create().toJson(userInfo);
        UserInfo.setUserInfo(this, userStr);
        //用户信息持久化存储
        UserManager.saveUser(userInfo);

        List<UserInfoDataBean.UserKidVosBean> userKidVos = userInfoDataBean.getUserKidVos();

        // Only the first child is saved; with none, the child keys are left as they were.
        if (userKidVos != null && !userKidVos.isEmpty()) {

            SpUtils.putInt("childId", userKidVos.get(0).getKidId());
            SpUtils.putString("childName", userKidVos.get(0).getKidName());
            SpUtils.putString("childBirthday", userKidVos.get(0).getBirthday());
            SpUtils.putInt("childAge", userKidVos.get(0).getAge());
            SpUtils.putString("childHeadUrl", userKidVos.get(0).getImageUrl());
            SpUtils.putString("childSex", userKidVos.get(0).getGender());
        }

        EventDataBean eventDataBean = new EventDataBean();
        // Event code 3 is posted on the default EventBus for subscribers elsewhere.
        eventDataBean.setCode(3);
        EventBus.getDefault().post(eventDataBean);

        Intent intent = new Intent();
        // The same result code as the back button, but isNew comes from UserManager.
        intent.putExtra("isNew", UserManager.getInstance().isNewUser());
        setResult(122, intent);

        LoginActivity.this.finish();
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Watches the account field: toggles its clear icon and draws the login button enabled when
     * the account is non-empty and the code is six characters.
     */
    public class TextChangeWatcher implements TextWatcher {

        private CharSequence temp;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Keeps the latest text so afterTextChanged can test its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = binding.etAccount.getSelectionStart();
            editEnd = binding.etAccount.getSelectionEnd();

            //手机号
            if (temp.length() > 0) {

                binding.ivClearAccount.setVisibility(View.VISIBLE);
            } else {

                binding.ivClearAccount.setVisibility(View.INVISIBLE);
            }

            //验证码
            if (!TextUtils.isEmpty(binding.etAccount.getText().toString()) && binding.etCode.getText().toString().length() == 6) {
                // Changes only the background; the login click handler still validates on its own.
                binding.btnLogin.setBackground(getResources().getDrawable(BackgroundRes.bg_login_enabled));
            } else {
                binding.btnLogin.setBackground(getResources().getDrawable(BackgroundRes.bg_login_disabled));
            }

        }
    }

    /**
     * Watches the code field with the same enable rule as the account watcher, tested from the
     * code side.
     */
    public class TextChangeWatcher1 implements TextWatcher {

        private CharSequence temp;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        private TextChangeWatcher1() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Keeps the latest code text so afterTextChanged can test its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Visible while the code field has any text.
            if (temp.length() > 0) {

                binding.ivClearCode.setVisibility(View.VISIBLE);
            } else {

                binding.ivClearCode.setVisibility(View.INVISIBLE);
            }

            //验证码
            if (temp.length() == 6 && !TextUtils.isEmpty(binding.etAccount.getText().toString())) {
                // Both watchers apply the same rule, so the button looks right whichever field
                // changed last.
                binding.btnLogin.setBackground(getResources().getDrawable(BackgroundRes.bg_login_enabled));
            } else {
                binding.btnLogin.setBackground(getResources().getDrawable(BackgroundRes.bg_login_disabled));
            }

        }
    }

    private void adjustLoginbyPhone(String userId) {

    }

    private void adjustLoginbyFb(String userId) {

    }

    private void adjustLoginbyGoogle(String userId) {

    }
}
