/*
 * Abstract error tip dialog that inflates dialog_unknown_error_tip and binds its views. It then
 * applies the stored theme background and the eyeContent tint, and for Arabic it mirrors the close
 * icon. onViewClicked receives clicks on the close icon and the refresh text and skips rapid
 * repeats. It then either cancels the dialog or calls refreshData, which a subclass supplies.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * @描述 未知错误提示
 */
public abstract class DialogUnknownErrorTip extends AlertDialog {
    public ImageView ivDialogClose;
    public FrameLayout eyeContent;
    public Context context;
    public String lauguage;
    /**
     * Panel whose background follows the theme color; it is bound from the rel_share id.
     */
    public RelativeLayout relShare;

    public DialogUnknownErrorTip(@NonNull Context context) {
        super(context, R.style.dialog_child_info);
        this.context = context;
    }

    public ClickGuard util = new ClickGuard();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unknown_error_tip);
        // Comes after setContentView, since binding searches the window's views and throws when a
        // required one is absent.
        ButterKnife.bind(this);

        // A stored value matching none of the five color ids keeps the layout's background.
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

        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }
        lauguage = Locale.getDefault().getLanguage();
        // Flips the close icon horizontally when the default locale language is Arabic.
        if (lauguage.equalsIgnoreCase("ar")) {
            ivDialogClose.setScaleX(-1);
        }

    }

    public void onViewClicked(View view) {
        // Repeats caught by ClickGuard return before any action runs.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                cancel();
                break;

            // The refresh view has no field; a click reaches here only through the listener
            // attached during binding.
            case R.id.tv_refresh:
                refreshData();
                break;
        }
    }

    public abstract void refreshData();
}
