/*
 * Shows the check-in dialogs through overloads of showDialogForLoading: a message, a "+N" star
 * reward, a tappable URL image, a login prompt, a get-stars prompt and a titled star reward. Every
 * overload stores its dialog in one static field, so cancelDialogForLoading closes whichever was
 * shown last. Most overloads pick Arabic or English assets with the same rule: an "app_language"
 * preference of 1 means Arabic, and an unset preference (-1) falls back to whether the system
 * locale language is "ar". The login and get-stars overloads create the Facebook AppEventsLogger,
 * and their buttons log a named event before they navigate or close.
 */
package com.sytavik.kcastle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.ui.activity.DailyTaskActivity;
import com.sytavik.kcastle.ui.activity.LoginActivity;

import java.util.Locale;

import app.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 签到dialog
 */
public class DialogCheckIn {
    /**
     * Set only by the login-prompt and get-stars overloads; the public log methods use it
     * directly, so one of those overloads must have run before any log method is called, or the
     * logger is still null.
     */
    private static AppEventsLogger logger;
    /**
     * Shared by every overload, and each show call replaces it.
     */
    private static Dialog mCheckInDialog;
    /**
     * Refreshed from the system locale by most overloads and read only when the "app_language"
     * preference is -1.
     */
    private static String lauguage;

    /**
     * 关闭对话框
     */
    public static void cancelDialogForLoading() {
        // Does nothing before any dialog has been shown; otherwise it cancels the latest stored
        // dialog.
        if (mCheckInDialog != null) {
            mCheckInDialog.cancel();
        }
    }

    /**
     * Each log method sends one fixed event name, and those strings are what the analytics service
     * records, so changing them changes the reported events.
     */
    public static void logDialogGetStarsCheckEvent() {
        logger.logEvent("DialogGetStarsCheck");
    }

    public static void logDialogGetStarsCloseEvent() {
        logger.logEvent("DialogGetStarsClose");
    }

    public static void logDialogTipLoginGoEvent() {
        logger.logEvent("dialogTipLoginGo");
    }

    public static void logDialogTipLoginCloseEvent() {
        logger.logEvent("dialog_tip_login_close");
    }

    private static void adjustDialogGetStarsCheck() {

    }

    private static void adjustDialogGetStarsClose() {

    }

    private static void adjustDialogTipLoginGo() {

    }

    private static void adjustDialogTipLoginClose() {

    }

    /**
     * 显示dialog, 文字样式
     *
     * @param context 上下文对象
     * @param msg 消息
     * @param isDismissBack 是否可取消
     * @return 创建好的dialog对象
     */
    public static Dialog showDialogForLoading(Activity context, String msg,
                                              boolean isDismissBack) {
        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_check_in_message, null);
        TextView messageTextView = (TextView) dialogMessageView.findViewById(R.id.message_text);
        messageTextView.setText(msg);

        mCheckInDialog = new Dialog(context, R.style.dialog_theme);
        // isDismissBack decides only whether the back key closes the dialog.
        mCheckInDialog.setCancelable(isDismissBack);
        // Touching outside never closes this message dialog, unlike the other overloads.
        mCheckInDialog.setCanceledOnTouchOutside(false);
        // MATCH_PARENT on both sides makes the content fill the dialog window.
        mCheckInDialog.setContentView(dialogMessageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mCheckInDialog.show();
        return mCheckInDialog;
    }

    /**
     * 显示dialog, 文字和图片
     *
     * @param context 上下文对象
     * @param starCount 星星数量
     * @return 创建好的dialog对象
     */
    public static Dialog showDialogForLoading(Activity context, int starCount) {
        lauguage= Locale. getDefault(). getLanguage();

        TextView textReward;
        TextView actionButton;
        ImageView imageReward;
        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_check_in_reward, null);
        textReward = (TextView) dialogMessageView.findViewById(R.id.reward_text);
        actionButton = (TextView) dialogMessageView.findViewById(R.id.action_button);
        imageReward = (ImageView) dialogMessageView.findViewById(R.id.reward_image);
        mCheckInDialog = new Dialog(context, R.style.dialog_theme);
        mCheckInDialog.setCancelable(true);
        mCheckInDialog.setCanceledOnTouchOutside(true);
        mCheckInDialog.setContentView(dialogMessageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mCheckInDialog.show();
        // The count is placed after a plus sign by string concatenation: 5 gives "+5", and -3
        // gives "+-3".
        String starNumberString = "+" + starCount;

        textReward.setText(starNumberString);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCheckIn. cancelDialogForLoading();
            }
        });

        // Language rule: preference 1 picks Arabic; preference 0 picks English even on an Arabic
        // system locale; preference -1 with locale "ar" (in any case) picks Arabic; anything else
        // picks English.
        if (PrefUtil.getIntOrMinusOne("app_language")==1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))){
            imageReward.setImageResource(R.drawable.reward_ar);
        }else {
            imageReward.setImageResource(R.drawable.reward_en);
        }

        return mCheckInDialog;
    }

    /**
     * 显示dialog, 大图
     *
     * @param context  上下文对象
     * @param imageUrl 图片地址
     * @param imageUrlAr 阿拉伯语图片地址
     * @return 创建好的dialog对象
     */
    public static Dialog showDialogForLoading(Activity context, String imageUrl, String imageUrlAr) {
        lauguage= Locale. getDefault(). getLanguage();

        ImageView imageDialog;
        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_image, null);
        imageDialog = (ImageView) dialogMessageView.findViewById(R.id.dialog_image_view);
        mCheckInDialog = new Dialog(context, R.style.dialog_theme);
        mCheckInDialog.setCancelable(true);
        mCheckInDialog.setCanceledOnTouchOutside(true);
        mCheckInDialog.setContentView(dialogMessageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mCheckInDialog.show();
        // Closes the dialog, then posts an event bean with code 22 through EventBus.
        imageDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCheckIn.cancelDialogForLoading();
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(22);
                EventBus.getDefault().post(eventDataBean);
            }
        });

        // The same language rule chooses between imageUrlAr and imageUrl, and Glide loads the
        // chosen one asynchronously after the dialog is already showing.
        if (PrefUtil.getIntOrMinusOne("app_language")==1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))){
            Glide.with(context).load(imageUrlAr).into(imageDialog);
        }else {
            Glide.with(context).load(imageUrl).into(imageDialog);
        }

        return mCheckInDialog;
    }

    /**
     * 显示dialog, 登录提示
     *
     * @param context 上下文对象
     * @return 创建好的dialog对象
     */
    public static Dialog showDialogForLoading(Activity context) {
        // The logger is created here so the close and action handlers below can log their events.
        logger = AppEventsLogger.newLogger(context);
        lauguage= Locale. getDefault(). getLanguage();

        ImageView imageLogin;
        ImageView closeButton;
        TextView actionButton;

        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_tip_login, null);
        imageLogin = (ImageView) dialogMessageView.findViewById(R.id.tip_login_image);
        closeButton = (ImageView) dialogMessageView.findViewById(R.id.close_button);
        actionButton = (TextView) dialogMessageView.findViewById(R.id.action_button);
        mCheckInDialog = new Dialog(context, R.style.dialog_theme);
        mCheckInDialog.setCancelable(true);
        mCheckInDialog.setCanceledOnTouchOutside(true);
        mCheckInDialog.setContentView(dialogMessageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mCheckInDialog.show();
        // Close logs its event first and then cancels the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                logDialogTipLoginCloseEvent();
                adjustDialogTipLoginClose();
                DialogCheckIn.cancelDialogForLoading();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                logDialogTipLoginGoEvent();
                adjustDialogTipLoginGo();
                // The login screen starts with request code 111, so its result comes back to this
                // Activity's onActivityResult under that code; the dialog is cancelled after the
                // launch.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivityForResult(intent, 111);
                DialogCheckIn. cancelDialogForLoading();
            }
        });

        if (PrefUtil.getIntOrMinusOne("app_language")==1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))){
            imageLogin.setImageResource(R.drawable.tip_login_ar);
        }else {
            imageLogin.setImageResource(R.drawable.tip_login_en);
        }

        return mCheckInDialog;
    }

    /**
     * 显示dialog, 获取星星
     *
     * @param context 上下文对象
     * @return 创建好的dialog对象
     */
    public static Dialog showDialogForLoading(Activity context, String pageName) {
        // The logger is created here, and it is needed by the close and action handlers below.
        logger = AppEventsLogger.newLogger(context);
        lauguage= Locale. getDefault(). getLanguage();

        ImageView imageStars;
        ImageView closeButton;
        TextView textGetStars;
        TextView actionButton;
        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_get_stars, null);
        imageStars = (ImageView) dialogMessageView.findViewById(R.id.get_stars_image);
        closeButton = (ImageView) dialogMessageView.findViewById(R.id.close_button);
        textGetStars = (TextView) dialogMessageView.findViewById(R.id.get_stars_text);
        actionButton = (TextView) dialogMessageView.findViewById(R.id.get_stars_button);
        mCheckInDialog = new Dialog(context, R.style.dialog_theme);
        mCheckInDialog.setCancelable(true);
        mCheckInDialog.setCanceledOnTouchOutside(true);
        // The size comes from the get_stars dimension resources, truncated to whole pixels.
        mCheckInDialog.setContentView(dialogMessageView,new LinearLayout.LayoutParams((int)
                context.getResources().getDimension(R.dimen.get_stars_width),(int)
                context.getResources().getDimension(R.dimen.get_stars_height)));
        mCheckInDialog.show();

        // Only the English branch sets the message text; the Arabic branch just swaps the image,
        // so the text view keeps whatever the layout gives it.
        if (PrefUtil.getIntOrMinusOne("app_language")==1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))){
            imageStars.setImageResource(R.drawable.get_stars_ar);
        }else {
            imageStars.setImageResource(R.drawable.get_stars_en);
            String stars = context.getResources().getString(R.string.get_stars_message);
            SpannableString spannableString = new SpannableString(stars);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8445"));
            // The span colors characters 8 through 10 (the end index 11 is exclusive) of
            // get_stars_message. The string must be at least 11 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            spannableString.setSpan(foregroundColorSpan, 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textGetStars.setText(spannableString);
        }

        // Close logs the get-stars close event and then cancels the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                logDialogGetStarsCloseEvent();
                adjustDialogGetStarsClose();
                DialogCheckIn.cancelDialogForLoading();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                logDialogGetStarsCheckEvent();
                adjustDialogGetStarsCheck();
                // Opens the daily task screen with a plain startActivity, so no result comes back,
                // and then cancels the dialog.
                Intent intent = new Intent(context, DailyTaskActivity.class);
                context.startActivity(intent);
                DialogCheckIn. cancelDialogForLoading();
            }
        });

        return mCheckInDialog;
    }

    /**
     * 显示dialog, 奖励星星
     *
     * @param context 上下文对象
     * @param rewardTile 标题
     * @param starCount 星星数量
     * @return 创建好的dialog对象
     */
    public static Dialog showDialogForLoading(Activity context, String rewardTile, int starCount) {
        lauguage= Locale. getDefault(). getLanguage();

        ImageView closeButton;
        TextView rewardTitle;
        TextView rewardCount;
        View dialogMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_reward_stars, null);
        closeButton = (ImageView) dialogMessageView.findViewById(R.id.close_button);
        rewardTitle = (TextView) dialogMessageView.findViewById(R.id.reward_title);
        rewardCount = (TextView) dialogMessageView.findViewById(R.id.reward_count);
        mCheckInDialog = new Dialog(context, R.style.dialog_theme);
        mCheckInDialog.setCancelable(true);
        mCheckInDialog.setCanceledOnTouchOutside(true);
        // The size comes from the reward dimension resources, truncated to whole pixels.
        mCheckInDialog.setContentView(dialogMessageView, new LinearLayout.LayoutParams((int)
                context.getResources().getDimension(R.dimen.reward_width),(int)
                context.getResources().getDimension(R.dimen.reward_height)));
        mCheckInDialog.show();
        rewardTitle.setText(rewardTile);
        // starCount is the format argument of reward_count_format, so how it is shown depends on
        // that resource's pattern.
        rewardCount.setText(context.getResources().getString(R.string.reward_count_format, starCount));

        // Besides back presses and touches outside, the close button is the only control that
        // dismisses this dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCheckIn.cancelDialogForLoading();
            }
        });

        return mCheckInDialog;
    }
}
