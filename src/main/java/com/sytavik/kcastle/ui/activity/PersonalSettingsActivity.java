/*
 * Runs the settings screen: it shows the parent and kid profile, the membership label, language,
 * eye-care options and cache size, and sends each row tap to a dialog, another screen or the
 * ParentsOnlyActivity gate. Profile data is read from PrefUtil on resume and again when EventBus
 * delivers codes 3 or 6. A parent edit goes from DialogChildInfo, through an optional photo upload
 * over the OSS client, to the presenter, and comes back through showSaveUserInfoResult. That OSS
 * client is built on a background thread by showAccessKeyResult, so uploads return null until it
 * exists. Gate results come back through onActivityResult and set flags that let the next tap on
 * the same row skip the gate.
 */
package com.sytavik.kcastle.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.PersonalCenterContract;
import com.sytavik.kcastle.model.PersonalCenterModel;
import com.sytavik.kcastle.presenter.PersonalCenterPresenter;
import com.sytavik.kcastle.view.AlertDialogEvaluate;
import com.sytavik.kcastle.view.DialogChangeLanguage;
import com.sytavik.kcastle.view.DialogCheckIn;
import com.sytavik.kcastle.view.DialogChildInfo;
import com.sytavik.kcastle.view.DialogEyeLimit;
import com.sytavik.kcastle.view.DialogEyeProtection;
import com.sytavik.kcastle.view.DialogShareApp;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import app.network.AppConfig;
import app.callback.FinishListener;
import app.util.AppHelper;
import app.util.CalendarUtil;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.OssPaths;
import app.util.PathUtils;
import app.util.PrefUtil;
import app.util.dialog.ChoiceDialog;
import app.loadingtip.LoadingTipDialog;
import app.loadingtip.ToastUtil2;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and also as its own FinishListener, so a finished photo upload
 * reports back to processFinish on this same instance.
 */
public class PersonalSettingsActivity extends BaseActivity<PersonalCenterPresenter,PersonalCenterModel> implements PersonalCenterContract.View,FinishListener{


    /**
     * ButterKnife fills these view fields by id from the layout named in getLayoutId. Until that
     * binding has run they are null, so view code belongs in initView or later.
     */
    @BindView(R.id.tv_vip_type)
    public TextView tvVipType;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.circle_select_user)
    public CircleImageView circleSelectUser;
    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.tv_facebook_name)
    public TextView tvFacebookName;
    @BindView(R.id.tv_login_source)
    public TextView tvLoginSource;
    @BindView(R.id.tv_kid_name)
    public TextView tvKidName;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.tv_clear_cache)
    public TextView tvClearCache;
    @BindView(R.id.switch_eye_mode)
    public Switch switchEyeMode;
    @BindView(R.id.toolbar_left)
    public ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_more)
    public TextView toolbarMore;
    @BindView(R.id.toolbar_layout)
    public RelativeLayout toolbarLayout;
    @BindView(R.id.no_tv_eye_mode)
    public TextView noTvEyeMode;
    @BindView(R.id.iv_user_info)
    public ImageView ivUserInfo;
    @BindView(R.id.ll_user_info)
    public RelativeLayout llUserInfo;
    @BindView(R.id.ll_kid_info)
    public RelativeLayout llKidInfo;
    @BindView(R.id.ll_facebook_part)
    public LinearLayout llFacebookPart;
    @BindView(R.id.ll_logout)
    public LinearLayout llLogout;
    @BindView(R.id.ll_kid_info_part)
    public LinearLayout llKidInfoPart;
    @BindView(R.id.ll_rate)
    public LinearLayout llRate;
    @BindView(R.id.ll_language)
    public LinearLayout llLanguage;
    @BindView(R.id.tv_definition)
    public TextView tvDefinition;
    @BindView(R.id.ll_setting_part)
    public LinearLayout llSettingPart;
    @BindView(R.id.ll_eye_limit)
    public RelativeLayout llEyeLimit;
    @BindView(R.id.ll_eye_part)
    public LinearLayout llEyePart;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.ll_feedback)
    public LinearLayout llFeedback;
    @BindView(R.id.ll_share_bostan_app)
    public LinearLayout llShareBostanApp;
    @BindView(R.id.ll_user_info_part)
    public LinearLayout llUserInfoPart;
    @BindView(R.id.ll_clear_cache)
    public LinearLayout llClearCache;
    @BindView(R.id.circle_select_kid)
    public CircleImageView circleSelectKid;
    @BindView(R.id.tv_kid_age)
    public TextView tvKidAge;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.ll_about)
    public LinearLayout llAbout;
    @BindView(R.id.tv_about)
    public TextView tvAbout;
    @BindView(R.id.ll_banned_video_list)
    public LinearLayout llBannedVideoList;
    /**
     * iv1 through iv10 are the row icons that initView mirrors horizontally when the device
     * language is Arabic.
     */
    @BindView(R.id.iv_1)
    public ImageView iv1;
    @BindView(R.id.iv_2)
    public ImageView iv2;
    @BindView(R.id.iv_3)
    public ImageView iv3;
    @BindView(R.id.iv_9)
    public ImageView iv9;
    @BindView(R.id.iv_4)
    public ImageView iv4;
    @BindView(R.id.iv_5)
    public ImageView iv5;
    @BindView(R.id.iv_6)
    public ImageView iv6;
    @BindView(R.id.iv_10)
    public ImageView iv10;
    @BindView(R.id.tv_limit_time)
    public TextView tvLimitTime;
    @BindView(R.id.iv_eye_limit_tip)
    public ImageView ivEyeLimitTip;
    @BindView(R.id.iv_eye_mode_tip)
    public ImageView ivEyeModeTip;
    @BindView(R.id.iv_8)
    public ImageView iv8;
    @BindView(R.id.iv_7)
    public ImageView iv7;
    @BindView(R.id.tv_my_kid)
    public TextView tvMyKid;
    @BindView(R.id.toolbar_wall)
    public ImageView toolbarWall;
    @BindView(R.id.iv_member_icon)
    public ImageView ivMemberIcon;
    @BindView(R.id.toolbar_setting)
    public ImageView toolbarSetting;
    @BindView(R.id.iv_member_icon_kid)
    public ImageView ivMemberIconKid;
    @BindView(R.id.iv_kid_info)
    public ImageView ivKidInfo;


    /**
     * The rating dialog is built once in initView and reused by showRateStar. onDestroy dismisses
     * it and drops the reference only if it is still showing.
     */
    public AlertDialogEvaluate myDialogEvaluate;
    /**
     * One confirm dialog, built with style 0, is shared by every confirm prompt. Before each use
     * it is reset, which clears the previous title and buttons.
     */
    public CustomAlertDialog myDialog;

    /**
     * Gate flags start false on each new instance. Only onActivityResult sets them, from result
     * codes 2, 3 and 1, and nothing sets them back to false. While a flag is false, its row opens
     * ParentsOnlyActivity instead of acting.
     */
    public boolean isClickEyeLimit = false;
    public boolean isClickLogout = false;
    public boolean isClickKids = false;
    /**
     * Holds the device's default language code. It is refreshed in initView and onResume, checked
     * against "ar" for mirroring and label choice, and passed to every applyMemberAvatar call.
     */
    public String lauguage;
    public String limitSelectionItem;
    /**
     * Shared by every launch in this class and overwritten each time. goToGoogleMarket also stores
     * its market intent here.
     */
    public Intent intent;

    /**
     * Set in initView by casting mContext to FinishListener. The upload task's onPostExecute calls
     * processFinish through this reference.
     */
    public FinishListener response = null;
    /**
     * Tracks taps per view id, so that onViewClicked can ignore a rapid second tap on the same
     * row.
     */
    public ClickGuard util = new ClickGuard();
    /**
     * Stays null until the thread started in showAccessKeyResult assigns it. asyncUpLoad returns
     * null while it is null.
     */
    public OSSClient oss;
    public List<LocalMedia> selectList = new ArrayList<>();
    public DialogShareApp dialogShareApp;
    public ShareDialog mShareDialog;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;
    /**
     * In-memory copies of the parent profile. initUserShow loads them from PrefUtil, and a
     * successful save replaces them. genderParent is -1 when the preference is missing.
     */
    public String  imageUrlParent;
    public String  userNameParent;
    public String  birthdayParent;
    public int  genderParent;
    /**
     * Kept as a field because processFinish, which runs after the upload, has to cancel the same
     * dialog that started it.
     */
    public DialogChildInfo dialogParentInfo;
    public LoadingTipDialog tipLoadDialog;


    @Override
    public void initPresenter() {
        // Both analytics loggers are created here. Click handlers and the log* helpers use them,
        // so they must exist before any tap is handled.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        mPresenter.setVM(this,mModel);

        // Asks the presenter for upload credentials. showAccessKeyResult turns such a result into
        // the OSS client.
        mPresenter.getAccessKeyData();

    }


    @Override
    public void initView() {
        // This works only when mContext is an object that implements FinishListener. Otherwise the
        // cast throws when the screen opens.
        response = (FinishListener) mContext;
        myDialogEvaluate = new AlertDialogEvaluate(this).builder();

        // Only a stored value of 0 shows the English label. Any other value, including -1 for a
        // missing preference, shows the Arabic label.
        if (PrefUtil.getIntOrMinusOne("app_language")==0){
            tvLanguage.setText(getResources().getString(R.string.language_en));
        }else {
            tvLanguage.setText(getResources().getString(R.string.language_ar));
        }
        lauguage = Locale.getDefault().getLanguage();
        // In Arabic the ten row icons are flipped with a scale of -1, so that arrows point the
        // right-to-left way.
        if (lauguage.equalsIgnoreCase("ar")) {
            iv1.setScaleX(-1);
            iv2.setScaleX(-1);
            iv3.setScaleX(-1);
            iv4.setScaleX(-1);
            iv5.setScaleX(-1);
            iv6.setScaleX(-1);
            iv7.setScaleX(-1);
            iv8.setScaleX(-1);
            iv9.setScaleX(-1);
            iv10.setScaleX(-1);
        }

        // The last chosen limit label is shown only when one was saved. Otherwise the layout's own
        // text stays. DialogEyeLimit later receives whatever text is on screen.
        limitSelectionItem = PrefUtil.getStringOrEmpty("limitSelectionItem");
        if (!TextUtils.isEmpty(limitSelectionItem)){
            tvLimitTime.setText(limitSelectionItem);
        }

        mShareDialog = new ShareDialog(this);
        myDialog = new CustomAlertDialog(this, 0);
        myDialog.build();
        tipLoadDialog = new LoadingTipDialog(this);

        toolbarTitle.setText(R.string.setting_title);
        // The size is computed once here by walking the cache tree recursively, and again after
        // clearing.
        tvClearCache.setText(readableFileSize(getCacheDirSize(getCacheDir())));

        //眼部保护初始状态
        boolean eyeCareOpen = PrefUtil.getBoolean2("eyeCareOpen");

        // The saved state is applied before the listener is attached, so this setChecked call runs
        // no eye-mode code.
        switchEyeMode.setChecked(eyeCareOpen);
        //动态监听眼部保护开关btn
        switchEyeMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only a change made by a finger press counts. A setChecked from code leaves the
                // button unpressed and is ignored, so the preference and AppConfig.enabled are
                // left alone.
                if (compoundButton.isPressed()){
                    if (b) {
                        openEye();
                    } else {
                        closeEye();
                    }

                    // The global flag and the saved preference are updated after openEye or
                    // closeEye has run, so they always match the state the user just chose.
                    AppConfig.enabled = b;
                    PrefUtil.putBoolean("eyeCareOpen", b);

                }

            }
        });

        Drawable drawable= getResources().getDrawable(R.mipmap.icon_next);
        // setCompoundDrawables uses the drawable's own bounds, so without this 10dp square the
        // chevron would have zero size and would not draw.
        drawable.setBounds(0,0,(int)getResources().getDimension(R.dimen.dp_10),(int)getResources().getDimension(R.dimen.dp_10));
        tvLimitTime.setCompoundDrawables(null,null,drawable,null);
        // The check prevents a second registration, which EventBus rejects with an exception.
        // onDestroy unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventBean){
        // Codes 3 and 6 both redraw the kid section from preferences. Other codes are ignored on
        // this screen.
        switch (eventBean.getCode()){
            case 3:
                Log.e("TAG", "onEven: =========3"  );

                RefreshUserData();

                break;
            case 6:
                Log.e("TAG", "onEven: ==========6"  );

                RefreshUserData();

                break;
        }

    }
    /**
     * Rebuilds only the kid row from PrefUtil. An empty name shows the add-a-kid prompt with
     * avatar mode 1. A stored head URL uses mode 2. With no URL, "female" uses mode 3 and "male"
     * uses mode 4.
     */
    private void RefreshUserData() {
        String  childNamePrefUtil = PrefUtil.getStringOrEmpty("childName");
        int   childAge = PrefUtil.getIntOrMinusOne("childAge");
        String  sex = PrefUtil.getStringOrEmpty("childSex");
        String  childHeadUrl = PrefUtil.getStringOrEmpty("childHeadUrl");
        //靠前显示带孩子的头像 如果无孩子头像，则显示男女头像
        if (TextUtils.isEmpty(childNamePrefUtil)) {
            tvKidName.setText(R.string.please_add_a_kid);
            tvKidAge.setVisibility(View.GONE);
            AppHelper.applyMemberAvatar(this, 1, "", lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
        } else {
            tvKidName.setText(childNamePrefUtil);
            tvKidAge.setVisibility(View.VISIBLE);
            tvKidAge.setText(AppHelper.formatAgeText(this, childAge));
            if (TextUtils.isEmpty(childHeadUrl)) {
                // When the sex is neither "female" nor "male" and there is no head URL, no avatar
                // call is made, and the previous avatar stays.
                if ("female".equals(sex)) {
                    AppHelper.applyMemberAvatar(this, 3, "", lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
                } else if ("male".equals(sex)) {
                    AppHelper.applyMemberAvatar(this, 4, "", lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
                }
            } else {
                AppHelper.applyMemberAvatar(this, 2, childHeadUrl, lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The theme color resource id is stored in preferences, with toolbar_color as the default.
        // The default theme gets the child_add_bg section backgrounds, and any other theme gets
        // bg_round_white.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView .setBackgroundColor(getResources().getColor(themeColor));
        initUserShow();
        if (themeColor == R.color.toolbar_color){
            llUserInfoPart.setBackground(getResources().getDrawable(R.drawable.child_add_bg));
            llSettingPart.setBackground(getResources().getDrawable(R.drawable.child_add_bg));
            llEyePart.setBackground(getResources().getDrawable(R.drawable.child_add_bg));
            llFacebookPart.setBackground(getResources().getDrawable(R.drawable.child_add_bg));
            llKidInfoPart.setBackground(getResources().getDrawable(R.drawable.child_add_bg));
        }else {
            llUserInfoPart.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
            llSettingPart.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
            llEyePart.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
            llFacebookPart.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
            llKidInfoPart.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
        }

        // The language is read again on each resume, so a change made while the screen was paused
        // is picked up. The back arrow is mirrored only, never unmirrored.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
        }

    }

    /**
     * Refreshes the whole profile area. When logged in it loads the parent name and avatar, the
     * kid row, the account name and the login source. When logged out it shows a login prompt and
     * hides the account, logout and kid sections. Then it sets the membership label in both cases.
     */
    private void initUserShow() {
        if (AppConfig.isLoggedIn(this)) {
            llKidInfoPart.setVisibility(View.VISIBLE);
            tvMyKid.setVisibility(View.VISIBLE);


            userNameParent = PrefUtil.getStringOrEmpty("userNameParent");
            birthdayParent = PrefUtil.getStringOrEmpty("birthdayParent");
            imageUrlParent = PrefUtil.getStringOrEmpty("imageUrlParent");
            genderParent = PrefUtil.getIntOrMinusOne("genderParent");
            tvName.setText(userNameParent);
            // The parent avatar uses mode 2 with the stored URL, or mode 5 when no URL is stored.
            if (!TextUtils.isEmpty(imageUrlParent)) {
                AppHelper.applyMemberAvatar(this, 2, imageUrlParent, lauguage, ivUserInfo, circleSelectUser, ivMemberIcon);
            } else {
                AppHelper.applyMemberAvatar(this, 5, "", lauguage, ivUserInfo, circleSelectUser, ivMemberIcon);
            }

            String  childNamePrefUtil = PrefUtil.getStringOrEmpty("childName");
            int   childAge = PrefUtil.getIntOrMinusOne("childAge");
            String  childHeadUrl = PrefUtil.getStringOrEmpty("childHeadUrl");
            String  sex = PrefUtil.getStringOrEmpty("childSex");



            //靠前显示带孩子的头像 如果无孩子头像，则显示男女头像
            tvAge.setVisibility(View.GONE);
            // Same kid-row rules as RefreshUserData, except that here the URL is checked before
            // the sex.
            if (TextUtils.isEmpty(childNamePrefUtil)) {
                tvKidName.setText(R.string.please_add_a_kid);
                tvKidAge.setVisibility(View.GONE);

                AppHelper.applyMemberAvatar(this, 1, "", lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
            } else {
                tvKidName.setText(childNamePrefUtil);
                tvKidAge.setVisibility(View.VISIBLE);
                tvKidAge.setText(AppHelper.formatAgeText(this, childAge));


                if (!TextUtils.isEmpty(childHeadUrl)) {
                    AppHelper.applyMemberAvatar(this, 2, childHeadUrl, lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
                } else {
                    if ("female".equals(sex)) {
                        AppHelper.applyMemberAvatar(this, 3, "", lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
                    } else if ("male".equals(sex)) {
                        AppHelper.applyMemberAvatar(this, 4, "", lauguage, ivKidInfo, circleSelectKid, ivMemberIconKid);
                    }
                }

            }

            // The account row shows the stored "userName" preference, which is separate from the
            // parent display name read above.
            tvFacebookName.setText(PrefUtil.getStringOrEmpty("userName"));

            String thirdPartySource = PrefUtil.getStringOrEmpty("thirdPartySource");
            // "google" and "email" must match exactly, "Facebook" is accepted in either case of
            // its first letter, and any other value, including empty, is shown as a mobile number
            // login.
            if ("google".equals(thirdPartySource)){
                tvLoginSource.setText(R.string.google);
            }else if ("Facebook".equals(thirdPartySource) ||"facebook".equals(thirdPartySource)){
                tvLoginSource.setText(R.string.facebook);
            }else if ("email".equals(thirdPartySource)){
                tvLoginSource.setText(R.string.email);
            }else {
                tvLoginSource.setText(R.string.mobile_number);
            }

            account.setVisibility(View.VISIBLE);
            llFacebookPart.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(R.string.login);
            account.setVisibility(View.GONE);
            llFacebookPart.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llKidInfoPart.setVisibility(View.GONE);
            tvMyKid.setVisibility(View.GONE);
        }

        // An empty purchase type shows R.string.not. Otherwise the Arabic text is used when
        // app_language is 1, or when it is unset (-1) and the device language is Arabic. Example:
        // unset with device "en" shows purchaseType.
        String purchaseType = AppConfig.getUser().getPurchaseType();
        String purchaseTypeAr = AppConfig.getUser().getPurchaseTypeAr();
        if (!TextUtils.isEmpty(purchaseType)) {
            if (PrefUtil.getIntOrMinusOne("app_language")==1 ){
                tvVipType.setText(purchaseTypeAr);
            }else if (PrefUtil.getIntOrMinusOne("app_language") ==-1 && lauguage.equalsIgnoreCase("ar")){
                tvVipType.setText(purchaseTypeAr);
            }else {
                tvVipType.setText(purchaseType);
            }
        } else {
            tvVipType.setText(R.string.not);
        }
    }



    @OnClick({R.id.toolbar_left, R.id.ll_user_info, R.id.ll_kid_info, R.id.ll_banned_video_list, R.id.ll_logout, R.id.ll_rate, R.id.ll_language, R.id.ll_eye_limit, R.id.ll_feedback, R.id.ll_share_bostan_app, R.id.ll_clear_cache, R.id.ll_help_center, R.id.ll_about, R.id.iv_eye_limit_tip, R.id.iv_eye_mode_tip})
    public void onViewClicked(View view) {
        // A quick second tap on the same view id is ignored, so double taps cannot open two
        // screens or dialogs.
        if (util.isRapidRepeat(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.ll_user_info:
                if (AppConfig.isLoggedIn(this)) {
                    // genderParent is passed as text, so a missing preference reaches the dialog
                    // as "-1".
                    writeParentInfo(imageUrlParent, userNameParent, birthdayParent, genderParent + "");
                } else {
                    toLoginPage();
                }
                break;
            case R.id.ll_kid_info:
                if (AppConfig.isLoggedIn(this)) {
                    // After the gate has answered once with result code 1, the kid row opens
                    // PersonalCenterActivity directly. Before that it opens the gate with type 2.
                    if (isClickKids) {
                        intent = new Intent(this, PersonalCenterActivity.class);
                        startActivity(intent);

                    } else {
                        intent = new Intent(this, ParentsOnlyActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 0);
                    }
                } else  {
                    toLoginPage();
                }
                break;
            // This row always goes through the gate with type 6. Only gate result code 6 then
            // opens BannedVideoListActivity, from onActivityResult.
            case R.id.ll_banned_video_list:
                intent = new Intent(this, ParentsOnlyActivity.class);
                intent.putExtra("type", 6);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_logout:
                // The logout analytics events are sent on every tap, even when the tap only opens
                // the gate.
                Bundle bundle6 = new Bundle();
                bundle6.putInt("user_id", AppConfig.getUser().getId());
                mFirebaseAnalytics.logEvent("setting_logout", bundle6);
                logLogoutEvent();
                // Once gate result 3 has set isClickLogout, the confirm dialog is shown. Only its
                // positive button runs logout().
                if (isClickLogout) {
                    myDialog.reset();
                    myDialog.setTitle(this.getResources().getString(R.string.are_you_sure_to_log_out))
                            .setNegativeButton(this.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    logLogoutCancelEvent();
                                }
                            })
                            .setPositiveButton(this.getResources().getString(R.string.log_out), R.color.color_FF8445, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logout();
                                    myDialog.dismiss();
                                    logLogoutSureEvent();
                                }
                            }).show();
                } else {
                    intent = new Intent(this, ParentsOnlyActivity.class);
                    intent.putExtra("type", 4);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_rate:
                AppHelper.showRatingDialog(this);
                break;
            case R.id.ll_language:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("user_id", AppConfig.getUser().getId());
                mFirebaseAnalytics.logEvent("setting_lauguage", bundle1);
                logSettingLanguageEvent();
                // The dialog reports "en" or another code. Any code other than "en" sets the
                // Arabic label, and updateActivity then restarts the app process with that locale.
                DialogChangeLanguage dialogChangeLanguage = new DialogChangeLanguage(this) {
                    @Override
                    public void changeLanguage(String s) {
                        cancel();
                        if(s.equals("en")) {
                            tvLanguage.setText(PersonalSettingsActivity.this.getResources().getString(R.string.language_en));
                        }else {
                            tvLanguage.setText(PersonalSettingsActivity.this.getResources().getString(R.string.language_ar));
                        }

                        updateActivity(s);
                    }

                };
                dialogChangeLanguage.show();


                break;
            case R.id.ll_eye_limit:
                // Once gate result 2 has set isClickEyeLimit, the limit picker opens with the
                // current label and the saved position. Otherwise the gate opens with type 3.
                if (isClickEyeLimit) {

                    DialogEyeLimit dialogEyeLimit = new DialogEyeLimit(this,tvLimitTime.getText().toString(),PrefUtil.getIntOrMinusOne("limitCurrentPosition")) {

                        @Override
                        public void confirm(String limitTime,int limitCurrentPosition) {

                            tvLimitTime.setText(limitTime);
                            ((BaseApplication) PersonalSettingsActivity.this.getApplication()).timerCancel();
                            AppConfig.title = "";

                            // Positions map to a value that grows by 1800 per step: 1 gives 1800,
                            // 2 gives 3600, 3 gives 5400 and 4 gives 7200. The value is stored as
                            // text in AppConfig.title and passed to timerStart.
                            if (limitCurrentPosition == 1) {
                                AppConfig.title = String.valueOf(1800);
                                ((BaseApplication) PersonalSettingsActivity.this.getApplication()).timerStart(AppConfig.title, PersonalSettingsActivity.this);
                            } else if (limitCurrentPosition == 2) {
                                AppConfig.title = String.valueOf(3600);
                                ((BaseApplication) PersonalSettingsActivity.this.getApplication()).timerStart(AppConfig.title, PersonalSettingsActivity.this);
                            } else if (limitCurrentPosition == 3) {
                                AppConfig.title = String.valueOf(5400);
                                ((BaseApplication) PersonalSettingsActivity.this.getApplication()).timerStart(AppConfig.title, PersonalSettingsActivity.this);
                            } else if (limitCurrentPosition == 4) {
                                AppConfig.title = String.valueOf(7200);
                                ((BaseApplication) PersonalSettingsActivity.this.getApplication()).timerStart(AppConfig.title, PersonalSettingsActivity.this);
                            }
                        }
                    };
                    dialogEyeLimit.show();
                } else {
                    intent = new Intent(this, ParentsOnlyActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.iv_eye_limit_tip:
                // Both tip icons open the same dialog class. Type 1 is used for the limit tip and
                // type 2 for the eye-mode tip.
                dialogEyeTip(1);
                break;
            case R.id.iv_eye_mode_tip:
                dialogEyeTip(2);
                break;
            case R.id.ll_feedback:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("user_id", AppConfig.getUser().getId());
                mFirebaseAnalytics.logEvent("setting_feedback", bundle5);
                logSettingFeedbackEvent();

                if (AppConfig.isLoggedIn(this)) {
                    intent= new Intent(this, FeedbackActivity.class);
                    startActivity(intent);
                } else {
                    toLoginPage();
                }
                break;
            case R.id.ll_share_bostan_app:
                logSettingShareAppEvent();
                dialogShareApp = new DialogShareApp(this,0){
                    @Override
                    public void shareCopyLink() {
                        Bundle bundle2= new Bundle();
                        bundle2.putInt("user_id", AppConfig.getUser().getId());
                        mFirebaseAnalytics.logEvent("setting_share_app_copylink", bundle2) ;
                        logShareAppCopyLinkEvent();

                        // The store link of the app is copied to the clipboard, and the share
                        // dialog closes afterwards.
                        AppHelper.copyToClipboard("https://play.google.com/store/apps/details?id=com.sytavik.bostan", PersonalSettingsActivity.this);
                        dismiss();
                    }

                    @Override
                    public void shareFacebook() {
                        Bundle bundle2= new Bundle();
                        bundle2.putInt("user_id", AppConfig.getUser().getId());
                        mFirebaseAnalytics.logEvent("setting_share_app_facebook", bundle2) ;

                        logShareAppFacebookEvent();

                        // The share sheet opens only when the Facebook SDK reports that link
                        // sharing is possible. The dialog is dismissed either way.
                        if (ShareDialog.canShow(ShareLinkContent.class)) {

                            ShareLinkContent content = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.sytavik.bostan"))
                                    .build();
                            mShareDialog.show(content);
                        }
                        dismiss();
                    }

                    @Override
                    public void shareWhatsApp() {
                        Bundle bundle3= new Bundle();
                        bundle3.putInt("user_id", AppConfig.getUser().getId());
                        mFirebaseAnalytics.logEvent("setting_share_app_whatsapp", bundle3) ;
                        logShareAppWhatsAppEvent();

                        AppHelper.shareViaWhatsApp(PersonalSettingsActivity.this,"https://play.google.com/store/apps/details?id=com.sytavik.bostan");
                        dismiss();
                    }
                };
                dialogShareApp.show();
                break;
            case R.id.ll_clear_cache:
                Bundle bundle4= new Bundle();
                bundle4.putInt("user_id", AppConfig.getUser().getId());
                mFirebaseAnalytics.logEvent("setting_clear_cache", bundle4) ;
                logSettingClearCacheEvent();
                // deleteDir stops at the first file it cannot delete. In that case this method
                // shows the failure toast instead of the cleaning dialog.
                if (deleteDir(getCacheDir())) {

                    tipLoadDialog.createDialog();
                    tipLoadDialog.showMessage(getResources().getString(R.string.cleaning), 1);
                    tipLoadDialog.show();
                    // The cleaning dialog stays up for 2000 ms, and then the size label is
                    // computed again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipLoadDialog.dismiss2();
                            tvClearCache.setText(readableFileSize(getCacheDirSize(getCacheDir())));
                        }
                    }, 2000);
                } else {
                    showLongToast("Cache Not Cleared");
                }

                break;

            case R.id.ll_help_center:
                intent = new Intent(this, WebViewHorizontalScreenActivity.class);

                // The base address comes from the api.webUrl1 system property, with a built-in
                // default. The lang parameter follows the same rule as the membership label:
                // app_language 1, or unset with an Arabic device, gives "ar". Anything else gives
                // "en".
                if(PrefUtil.getIntOrMinusOne("app_language")==1 ){
                    intent.putExtra("url",System.getProperty("api.webUrl1", "http://203.0.113.1:8015/") + "index.html#/home?lang=ar&phone=android");
                }else if (PrefUtil.getIntOrMinusOne("app_language") ==-1 && lauguage.equalsIgnoreCase("ar")){
                    intent.putExtra("url",System.getProperty("api.webUrl1", "http://203.0.113.1:8015/") + "index.html#/home?lang=ar&phone=android");
                }else {
                    intent.putExtra("url",System.getProperty("api.webUrl1", "http://203.0.113.1:8015/") + "index.html#/home?lang=en&phone=android");
                }
                startActivity(intent);
                break;
            case R.id.ll_about:
                Bundle bundle3= new Bundle();
                bundle3.putInt("user_id", AppConfig.getUser().getId());
                mFirebaseAnalytics.logEvent("setting_about", bundle3) ;
                logSettingAboutEvent();
                intent = new Intent(this, PersonalAboutActivity.class);
                startActivity(intent);

                break;
        }

    }

    //动态监听回调
    @Override
    public void processFinish(String url,boolean isSuccess) {
        // Called from the upload task's onPostExecute. url is whatever asyncUpLoad returned, and
        // it is passed to the save as is, null included. The other fields were stored by
        // confirmInfo before the upload started.
        dialogParentInfo.cancel();
        mPresenter.saveUserInfoData(childName, childBirthday,  url, Integer.parseInt( sex));
    }

    public String childName;
    public String childBirthday;
    public String sex;
    /**
     * Opens the profile dialog in mode 3 for the current user. A confirm without a local photo
     * path saves at once with the dialog's network image URL. A confirm with a path first uploads
     * the photo, and processFinish then does the save.
     */
    private void writeParentInfo(String photoUrl, String nameDetail, String birthday, String sex) {
        dialogParentInfo = new DialogChildInfo(this, 3, AppConfig.getUser().getId(),photoUrl, nameDetail, birthday, sex) {
            @Override
            public void confirmInfo(String nameDetail, String completeBirthDayShow, String sex, String photoUrl, int ageShow, String imageNetUrl) {
                // sex must parse as an integer in both branches, because Integer.parseInt throws
                // on other text.
                if (TextUtils.isEmpty(photoUrl)) {
                    dialogParentInfo.cancel();
                    mPresenter.saveUserInfoData(nameDetail, completeBirthDayShow,  imageNetUrl, Integer.parseInt( sex));


                } else {
                    // These are stored in fields because the save happens later on the main
                    // thread, after the background upload has finished.
                    childName = nameDetail;
                    childBirthday = completeBirthDayShow;
                    PersonalSettingsActivity.this.sex = sex;
                    asyncUploads(photoUrl, true);

                }
            }
        };
        dialogParentInfo.show();
        // let the input fields of the dialog bring up the soft keyboard
        dialogParentInfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    //删除应用缓存文件夹
    public boolean deleteDir(File dir) {
        // Deletes the tree depth first and stops at the first child that fails. It returns false
        // for null or for a path that is neither a directory nor a file. Note that it also deletes
        // dir itself once it is empty.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // A directory can be deleted only after all its children are gone, so this runs after
            // the loop.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Sends an Adjust event, with the ad id from AppConfig.refreshAdId() as a callback parameter.
     * toLoginPage calls it on every trip to the login screen.
     */
    private void  adjustMainLogin() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        Adjust.trackEvent(adjustEvent);

    }
    /**
     * Adds up file lengths recursively. listFiles() returns null for anything that is not a
     * directory, so such entries are counted by their length and directories are walked.
     */
    private long getCacheDirSize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            if (file.listFiles() == null) {
                size = size + file.length();
            } else {

                size = size + getCacheDirSize(file);
            }
        }
        return size;
    }
    /**
     * Formats a byte count as a readable size.
     *
     * @param size size in bytes
     * @return the size with a unit, "0 Bytes" for zero or less
     */
    public String readableFileSize(long size) {

        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        // The group index is the base-1024 logarithm, rounded down. For example, 1536 gives 1.06,
        // which becomes 1, and the text is "1.5 KB". 500 gives 0 and "500 Bytes". 5000000 gives
        // 2.22, which becomes 2, and the text is "4.8 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Builds a two-item choice dialog with English and Arabic. OK writes the chosen position to
     * app_language only when it differs from the stored value. Cancel does nothing.
     */
    private void changeLanguage() {
        final ChoiceDialog dialog = ChoiceDialog.create(this);
        dialog.setTitleRes(R.string.setting_language);
        // 1 英文  2 阿拉伯语
        dialog.addItem(new ChoiceDialog.ChoiceItem(this, R.string.language_en, 1));
        dialog.addItem(new ChoiceDialog.ChoiceItem(this, R.string.language_ar, 2));
        dialog.setNegativeAction(new ChoiceDialog.ButtonAction() {
            @Override
            public String getText(Context context) {
                return getResources().getString(R.string.cancel);
            }

            @Override
            public void performAction(DialogInterface d, ChoiceDialog.ChoiceItem item, int position) {
            }
        });

        dialog.setPositiveAction(new ChoiceDialog.ButtonAction() {
            @Override
            public String getText(Context context) {
                return getResources().getString(R.string.ok);
            }

            @Override
            public void performAction(DialogInterface d, ChoiceDialog.ChoiceItem item, int position) {
                int appLanguage = PrefUtil.getIntOrMinusOne("app_language");
                if (appLanguage != position){
                    ToastUtil2.showToast("要切换语言了", Toast.LENGTH_SHORT);
                    PrefUtil.putInt("app_language",position);
                }
            }
        });

        dialog.show();
    }
    /**
     * Shows the rating dialog. The positive button opens the store page when the dialog's count is
     * 4 or more. For a lower count it opens feedback, but only for a logged-in user. The dialog
     * closes in every case.
     */
    private void showRateStar() {
        myDialogEvaluate
                .setGone().setTitle(getResources().getString(R.string.please_give_us_a_5_star))
                .setNegativeButton(getResources().getString(R.string.not_now), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialogEvaluate.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.give_support), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myDialogEvaluate.getCount() > 3) {

                            try {
                                goToGoogleMarket(getPackageName(), "com.android.vending");
                            } catch (Exception e) {
                                Toast.makeText(PersonalSettingsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        } else if (AppConfig.isLoggedIn(PersonalSettingsActivity.this)) {
                            intent= new Intent(PersonalSettingsActivity.this, FeedbackActivity.class);
                            startActivity(intent);
                        }
                        myDialogEvaluate.dismiss();

                    }
                }).show();
    }
    /**
     * goToMarket(Google play store)
     *
     * @param packageName app package name
     * @param marketPkg   market package is "com.android.vending"
     */
    public void goToGoogleMarket(String packageName, String marketPkg) {
        // Opens the store's details page for the package through a market: URI, limited to
        // marketPkg when that is not empty. An empty package name returns without doing anything,
        // and any launch failure is only printed.
        try {
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK lets the store open in its own task, separate from this screen's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gotoSamsungMarket
     *
     * @param packageName app package name
     */
    public void goToSamsungMarket(String packageName) {
        // Targets one store activity by an explicit class name. When that app is not installed,
        // ActivityNotFoundException is caught and nothing happens.
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
        Intent goToMarket = new Intent();
        goToMarket.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        goToMarket.setData(uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the new locale to this activity's resources. It then schedules StartupPageActivity
     * and ends the process, so the whole app restarts with the new language.
     */
    public void updateActivity(String locale){
        Log.e("updateActivity", "PersonnalsettingActivity");
        Locale locale1 = new Locale(locale);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale1;
        resources.updateConfiguration(configuration,displayMetrics);
        Intent mainIntent = new Intent(this,StartupPageActivity.class);
        int mPendingIntentId = 123456;
        // Request id 123456 with FLAG_CANCEL_CURRENT replaces any earlier pending restart. The
        // alarm fires 100 ms later, after System.exit has already ended the process.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }


    //跳转登录界面
    private void toLoginPage() {
        Bundle bundle7= new Bundle();
        mFirebaseAnalytics.logEvent("to_login", bundle7) ;
        logLoginButtonEvent();
        adjustMainLogin();
        intent= new Intent(this, LoginActivity.class);
        // Request code 11 is used for login. The new-user check runs on LoginActivity's result
        // code 122.
        startActivityForResult(intent, 11);
    }

    /**
     * Resets the stored state for a signed-out user. A chosen set of local preferences is kept,
     * the screen-time timer is cancelled and its title cleared, a cached image file is deleted and
     * the user is cleared. Event code 2 is then broadcast, MainActivity is started and this screen
     * finishes.
     */
    private void logout() {
        // keep these local settings across the preference reset
        int appLanguage = PrefUtil.getIntOrMinusOne("app_language");
        String locationAbbreviation = PrefUtil.getStringOrEmpty("LocationAbbreviation");
        String locationName = PrefUtil.getStringOrEmpty("LocationName");
        String locationNameAr = PrefUtil.getStringOrEmpty("LocationNameAr");
        String titiAction = PrefUtil.getStringOrEmpty("TitiAction");
        int isFirstPlay = PrefUtil.getIntOrMinusOne("isFirstPlay");
        int today = PrefUtil.getIntOrMinusOne("Today");
        int keyboardHeight = PrefUtil.getIntOrMinusOne("keyboardHeight");
        int keyboardChatHeight = PrefUtil.getIntOrMinusOne("keyboardChatHeight");
        int isFirstOpen = PrefUtil.getIntOrMinusOne("isFirstOpen");
        int windowToday = PrefUtil.getIntOrMinusOne("WindowToday");
        // This key is named after today's date, so only today's entry survives the reset. Entries
        // for other dates are cleared.
        int todayKeyValue = PrefUtil.getInt2(CalendarUtil.todayDate(), 0);
        // clearAll() wipes every preference, so the values read above are written back right after. A
        // key that was missing is written back as whatever its getter returned, -1 for the int
        // keys and empty text for the string keys.
        PrefUtil.clearAll();
        PrefUtil.putInt("app_language", appLanguage);
        PrefUtil.putString("LocationAbbreviation", locationAbbreviation);
        PrefUtil.putString("LocationName", locationName);
        PrefUtil.putString("LocationNameAr", locationNameAr);
        PrefUtil.putString("TitiAction", titiAction);
        PrefUtil.putInt("isFirstPlay", isFirstPlay);
        PrefUtil.putInt("Today", today);
        PrefUtil.putInt("keyboardHeight", keyboardHeight);
        PrefUtil.putInt("keyboardChatHeight", keyboardChatHeight);
        PrefUtil.putInt("isFirstOpen", isFirstOpen);
        PrefUtil.putInt("WindowToday", windowToday);
        PrefUtil.putInt(CalendarUtil.todayDate(), todayKeyValue);
        ((BaseApplication) getApplication()).timerCancel();
        AppConfig.title = "";
        String editFilePath = mContext.getFilesDir() + "/w.png";
        Log.e("editFilePath===", editFilePath);
        PathUtils.deleteFile(editFilePath);
        // The user is cleared before event code 2 is posted, so subscribers that handle it already
        // see no user.
        AppConfig.setUser(null);
        EventDataBean eventData = new EventDataBean();
        eventData.setCode(2);
        EventBus.getDefault().post(eventData);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. With that code only request 188, the media picker, is handled.
        // All other result codes go to the switch below.
        if (resultCode == -1) {


            if(requestCode == 188){
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. An empty selection would throw here.
                LocalMedia selectFile =  selectList.get(0);
                selectFile.getMimeType();
                // pick the path of the selected media according to its state
                String path;
                // The path is chosen by the item's two state flags. The second branch wins
                // whenever isCompressed() is true, and getPath() is the fallback when neither branch applies.
                if (selectFile.isCut() && !selectFile.isCompressed()) {
                    path = selectList.get(0).getCutPath();
                } else if (selectFile.isCompressed() || (selectFile.isCut() && selectFile.isCompressed())) {
                    path = selectList.get(0).getCompressPath();
                } else {
                    path = selectList.get(0).getPath();
                }
                Log.e("TAG", "onActivityResult: "+path );

                // The chosen local path is broadcast with event code 1. This activity does not
                // subscribe to code 1 itself.
                EventDataBean eventData = new EventDataBean();
                eventData.setCode(1);
                eventData.setUrlPath(path);
                EventBus.getDefault().post(eventData);


            }


        }else {
            // Codes 1, 2 and 3 come back from the gate and unlock the kid, eye-limit and logout
            // rows. Code 6 opens the banned-video list directly. Any other code is ignored.
            switch (resultCode) {
                case 122:
                    // LoginActivity answers 122 (back arrow: isNew false). data may be null when
                    // the login screen closes without extras. Only a new account triggers the
                    // check-in dialog.
                    if (data !=null && data.getBooleanExtra("isNew", false)) {
                        DialogCheckIn.showDialogForLoading(this, "");
                    }
                    break;
                case 1:
                    isClickKids = true;
                    break;
                case 2:
                    isClickEyeLimit = true;
                    break;
                case 3:
                    isClickLogout = true;
                    break;
                case 6:
                    startActivity(new Intent(this, BannedVideoListActivity.class));
                    break;
            }

        }



    }

    /**
     * The anonymous subclass adds nothing. The type chooses which tip the dialog shows.
     */
    private void dialogEyeTip(final int type) {
        DialogEyeProtection dialogEyeRecTip = new DialogEyeProtection(this, type) {
        };
        dialogEyeRecTip.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_settings;
    }

    /**
     * These contract callbacks have no effect on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showSaveChildInfoResult(ResultBean resultBean) {

    }

    @Override
    public void showDeleteChildInfoResult(ResultBean resultBean) {

    }

    @Override
    public void showAllChildInfoListResult(ResultBean resultBean) {

    }

    /**
     * Turns the credential result into the OSS client. resultBean.getData() is converted to
     * AccessKeyDataBean by writing it as JSON and reading it back. The client is then built off
     * the main thread and stored in oss.
     */
    @Override
    public void showAccessKeyResult(ResultBean resultBean) {
        Gson parser = new Gson();

        // The round trip through JSON lets Gson map whatever generic structure the data arrived in
        // onto the bean's typed fields.
        AccessKeyDataBean accessKeyDataBean = parser.fromJson(parser.toJson(resultBean.getData()), AccessKeyDataBean.class);

        String accessKeyId = accessKeyDataBean.getAccessKeyId();
        String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        String securityToken = accessKeyDataBean.getSecurityToken();
        accessKeyDataBean.getExpiration();

        new Thread(new Runnable() {
            @Override
            public void run() {

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };
                String endpoint = OssPaths.ossHost;
                ClientConfiguration conf = new ClientConfiguration();
                // Both connect and socket timeouts are 15 s, with at most 5 requests at once. A
                // failed request is retried up to 2 times.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);

                OSSLog.enableLog();
                // oss is assigned from this worker thread. Until that happens, uploads see null
                // and return null.
                oss = new OSSClient(PersonalSettingsActivity.this, endpoint, credentialProvider, conf);

            }
        }).start();
    }


    /**
     * Handles only code 200. It writes the saved profile to preferences, to the parent fields and
     * to the name and avatar views. Any other code leaves everything unchanged.
     */
    @Override
    public void showSaveUserInfoResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200){
            Gson parser = new Gson();

            UserInfoDataBean userInfoDataBean = parser.fromJson(parser.toJson(resultBean.getData()), UserInfoDataBean.class);

            //保存成功后更新个人信息
            PrefUtil.putString("userNameParent",userInfoDataBean.getUserName2());
            PrefUtil.putString("birthdayParent",userInfoDataBean.getBirthday());
            PrefUtil.putString("imageUrlParent",userInfoDataBean.getImageUrl());
            PrefUtil.putInt("genderParent",userInfoDataBean.getGender());

            userNameParent = userInfoDataBean.getUserName2();
            birthdayParent = userInfoDataBean.getBirthday();
            imageUrlParent = userInfoDataBean.getImageUrl();
            genderParent = userInfoDataBean.getGender();


            tvName.setText(userInfoDataBean.getUserName2());
            String  imageUrl = userInfoDataBean.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                AppHelper.applyMemberAvatar(this, 2, imageUrl, lauguage, ivUserInfo, circleSelectUser, ivMemberIcon);
            } else {
                AppHelper.applyMemberAvatar(this, 5, "", lauguage, ivUserInfo, circleSelectUser, ivMemberIcon);
            }
        }

    }

    /**
     * Does nothing for an empty path. Otherwise it uploads on an AsyncTask and sends the resulting
     * URL, null on failure, to response.processFinish on the main thread.
     */
    private void asyncUploads(String path, boolean flag) {
        if (!TextUtils.isEmpty(path)) {

            new AsyncTask<String, Void, String>() {
                // This field hides the method's flag parameter. It is set only from params[1],
                // which carries that parameter as text.
                public boolean flag = false;
                @Override
                public String doInBackground(String... params) {

                    String objectKey = OssPaths.buildImageKey(path);
                    String upLoadImage =  asyncUpLoad(objectKey,path);
                    Log.e("TAG", "onActivityResult: " + path);

                    if ("true".equals(params[1])){
                        flag = true;
                    }
                    Log.e("upLoadImage===",upLoadImage + "");
                    return upLoadImage;
                }

                // onPostExecute runs on the main thread, so processFinish can touch dialogs and
                // views.
                @Override
                public void onPostExecute(String upLoadImage) {
                    //活动外界，更新数据
                    response.processFinish(upLoadImage, flag);
                }
            }.execute(path, String.valueOf(flag));
        }

    }
    /*
     *  异步上传文件
     */
    public String asyncUpLoad(String objectKey,String uploadFilePath) {

        // Returns null without any network call when the key or the path is empty, or when the
        // client has not been built yet.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(uploadFilePath) || oss == null) {
            return null;
        }


        // The object goes into the "sample-bucket" bucket under the key from
        // OssPaths.buildImageKey. The public URL at the end names the same bucket and key.
        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });

        // The put itself runs on the SDK's own threads. Its callbacks only log, or show a toast on
        // failure. This method's result comes from the wait below.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String ossUrl= OssPaths.ossHost.replace("oss-cn","sample-bucket.oss-cn")+"/";
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));

            }

            // This callback does not run on the main thread, so the toast is posted through
            // runOnUiThread.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(() -> Toast.makeText(PersonalSettingsActivity.this,getResources().getString(R.string.upload_failed),Toast.LENGTH_LONG).show());
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();



                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // This waits for the put above to finish. A failed upload returns null.
        try {
            // Blocks the calling thread, which is the AsyncTask's background thread, until the put
            // completes. A client or service error ends in a null return.
            task.getResult();
        } catch (ClientException | ServiceException e) {
            return null;
        }

        // The URL is built from the bucket and object key alone, once the upload has succeeded.
        String url = oss.presignPublicObjectURL("sample-bucket", objectKey);
        Log.e("T0",url);
        Log.e("T", String.format("PublicObjectURL:%s", url));

        return url;
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering events to a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (myDialogEvaluate != null) {
            if (myDialogEvaluate.isShowing()) {
                myDialogEvaluate.dismiss();
                myDialogEvaluate = null;
            }
        }
    }

    /**
     * Each log helper sends one fixed event name through the AppEventsLogger created in
     * initPresenter. Calling one before initPresenter has run would find logger null.
     */
    public void logLoginButtonEvent() {
        final String LoginButton = "LoginButton";//登录按钮
        logger.logEvent(LoginButton);
    }

    public void logLogoutCancelEvent() {
        final String LogoutCancel = "LogoutCancel";//登出取消
        logger.logEvent(LogoutCancel);
    }
    public void logLogoutEvent() {
        final String Logout = "Logout";//登出
        logger.logEvent(Logout);
    }
    public void logLogoutSureEvent() {
        final String LogoutSure = "LogoutSure";//登出确定
        logger.logEvent(LogoutSure);
    }
    public void logSettingAboutEvent() {
        final String SettingAbout = "SettingAbout";//关于
        logger.logEvent(SettingAbout);
    }
    public void logSettingClearCacheEvent() {
        final String SettingClearCache = "SettingClearCache";//清理缓存
        logger.logEvent(SettingClearCache);
    }
    public void logSettingFeedbackEvent() {
        final String SettingFeedback = "SettingFeedback";//反馈
        logger.logEvent(SettingFeedback);
    }
    public void logSettingLanguageEvent() {
        final String SettingLanguage = "SettingLanguage";//多语言
        logger.logEvent(SettingLanguage);
    }
    public void logSettingShareAppEvent() {
        final String SettingShareApp = "SettingShareApp";//分享
        logger.logEvent(SettingShareApp);
    }
    public void logShareAppCopyLinkEvent() {
        final String ShareAppCopyLink = "ShareAppCopyLink";//分享复制链接
        logger.logEvent(ShareAppCopyLink);
    }
    public void logShareAppFacebookEvent() {
        final String ShareAppFacebook = "ShareAppFacebook";//分享facebook
        logger.logEvent(ShareAppFacebook);
    }
    public void logShareAppWhatsAppEvent() {
        final String ShareAppWhatsApp = "ShareAppWhatsApp";//分享whatsapp
        logger.logEvent(ShareAppWhatsApp);
    }

}
