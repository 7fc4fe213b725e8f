/*
 * Abstract share dialog that inflates dialog_share, binds its views with ButterKnife, then styles
 * them from stored preferences and the device locale. Clicks on the close icon and the three share
 * rows reach onViewClicked. It ignores rapid repeats and either cancels the dialog or calls one of
 * the abstract share methods that a subclass must supply. The type passed to the constructor
 * decides whether the copy-link row is shown.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;
import app.util.PrefUtil;

import java.util.Locale;

/**
 * @描述 分享应用
 */
public abstract class DialogShareApp extends AlertDialog {
    public ImageView ivDialogClose;
    public LinearLayout llFacebook;
    public LinearLayout llWhatsApp;
    public LinearLayout llCopyLink;
    public FrameLayout eyeContent;
    public TextView noShareTitle;
    public Context context;
    public String lauguage;
    public RelativeLayout relShare;

    /**
     * The value 1 hides the copy-link row in onCreate; any other value shows it.
     */
    public int type;

    public DialogShareApp(@NonNull Context context, int type) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        this.type = type;
    }

    /**
     * One instance per dialog, whose isRapidRepeat check receives the clicked view id.
     */
    public ClickGuard util = new ClickGuard();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Must follow setContentView, because binding looks views up in the window's decor view
        // and throws if a required one is missing.
        ButterKnife.bind(this);
        if (type == 1) {
            llCopyLink.setVisibility(View.GONE);
        } else {
            llCopyLink.setVisibility(View.VISIBLE);
        }

        // The stored value is compared with color resource ids. The fallback toolbar_color gives
        // the default background, and a value matching none of the five cases leaves the layout's
        // own background.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        switch (themeColor) {
            case R.color.toolbar_color:
                relShare.setBackgroundResource(R.drawable.child_add_info_bg);
                break;

            case R.color.theme_blue:
                relShare.setBackgroundResource(R.drawable.bg_round_blue);
                break;

            case R.color.theme_green:
                relShare.setBackgroundResource(R.drawable.bg_round_green);
                break;

            case R.color.theme_purple:
                relShare.setBackgroundResource(R.drawable.bg_round_purple);
                break;

            case R.color.theme_red:
                relShare.setBackgroundResource(R.drawable.bg_round_red);
                break;
        }

        // When AppConfig.enabled is set, the eyeContent layer gets the color LevelColors returns
        // for 30; otherwise it is transparent.
        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }
        lauguage = Locale.getDefault().getLanguage();
        // For Arabic, the close icon is flipped horizontally with a negative X scale.
        if (lauguage.equalsIgnoreCase("ar")) {
            ivDialogClose.setScaleX(-1);
        }
    }

    public void onViewClicked(View view) {
        // A rapid repeat returns before the switch, so none of the actions runs.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        // An id outside the four cases does nothing.
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                cancel();
                break;
            case R.id.ll_facebook:
                shareFacebook();
                break;
            case R.id.ll_whats_app:
                shareWhatsApp();
                break;
            case R.id.ll_copy_link:
                shareCopyLink();
                break;
        }
    }

    public abstract void shareFacebook();

    public abstract void shareWhatsApp();

    public abstract void shareCopyLink();
}
