/*
 * Abstract dialog showing an eye-protection tip. onCreate sizes the panel to half the display
 * width and picks its background from the stored theme color. It tints the overlay and, for type
 * 2, replaces the tip text. The confirm button closes the dialog. It declares no abstract methods
 * but can only be created through a subclass.
 */
package com.sytavik.kcastle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;
import app.util.PrefUtil;

public abstract class DialogEyeProtection extends AlertDialog {

    public Button btnConfirm;
    public TextView tvEyeTipContent;
    public LinearLayout llDialogEye;
    public FrameLayout eyeContent;
    public Display display;
    /**
     * Only 2 changes the tip, and any other value keeps the text from the layout.
     */
    public int type;
    public Context context;

    public ClickGuard util = new ClickGuard();

    public DialogEyeProtection(@NonNull Context context, int type) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        this.type = type;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eye_protection);
        ButterKnife.bind(this);

        ViewGroup.LayoutParams params = llDialogEye.getLayoutParams();
        // For a 1920-wide display the panel is 960 wide, and its height follows its content.
        params.width = (int) (display.getWidth() * 0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llDialogEye.setLayoutParams(params);

        // Only the panel background follows the theme here. An id not listed leaves the layout's
        // background.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        switch (themeColor) {
            case R.color.theme_blue:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_blue);
                break;
            case R.color.theme_green:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_green);
                break;
            case R.color.theme_purple:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_purple);
                break;
            case R.color.theme_red:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_red);
                break;
            case R.color.toolbar_color:
                llDialogEye.setBackgroundResource(R.drawable.child_add_info_bg);
                break;
        }
        // Tints the overlay with LevelColors' color for 30 when AppConfig.enabled is set, and
        // clears it otherwise.
        if (AppConfig.enabled) {
            int alpha = 30;
            int blendedColor = LevelColors.argbForLevel(alpha);
            eyeContent.setBackgroundColor(blendedColor);
        }else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }

        if (type == 2) {
            tvEyeTipContent.setText(R.string.when_the_eye_protection_mode_is_turned_on);
        }
    }

    /**
     * Reached through the binding's listener after the repeat-click guard. Only btn_confirm is
     * handled.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                this.cancel();
                break;

        }
    }
}
