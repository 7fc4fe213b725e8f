/*
 * Abstract tip dialog that inflates dialog_sorry_tip, binds its views, sizes its panel to half the
 * display width and styles it from the stored theme color. The OK text dismisses the dialog. The
 * eyeContent layer is tinted or left transparent depending on AppConfig.enabled. The display is
 * fetched in the constructor because onCreate reads it to set the width.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.network.AppConfig;
import app.util.LevelColors;
import app.util.PrefUtil;

public abstract class DialogSorryTip extends AlertDialog {
    public Context context;
    /**
     * Default display from the window service, read in onCreate to size the panel.
     */
    public Display display;
    public String appLanguage = "en";
    public TextView tvOk;
    public LinearLayout llDialogSorry;
    public FrameLayout eyeContent;

    public DialogSorryTip(@NonNull Context context) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sorry_tip);
        ButterKnife.bind(this);

        // Dialog takes half of the screen width
        ViewGroup.LayoutParams params = llDialogSorry.getLayoutParams();
        // For example, a display 1080 pixels wide gives a panel 540 pixels wide; the int cast
        // drops any fraction.
        params.width = (int) (display.getWidth() * 0.50);
        // The height follows the content, so only the width is fixed.
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        llDialogSorry.setLayoutParams(params);

        // Compared with color resource ids; a stored value matching none of the five cases keeps
        // the layout's background.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        switch (themeColor) {
            case R.color.toolbar_color:
                llDialogSorry.setBackgroundResource(R.drawable.child_add_info_bg);
                break;

            case R.color.theme_blue:
                llDialogSorry.setBackgroundResource(R.drawable.bg_round_blue);
                break;

            case R.color.theme_green:
                llDialogSorry.setBackgroundResource(R.drawable.bg_round_green);
                break;

            case R.color.theme_purple:
                llDialogSorry.setBackgroundResource(R.drawable.bg_round_purple);
                break;

            case R.color.theme_red:
                llDialogSorry.setBackgroundResource(R.drawable.bg_round_red);
                break;
        }

        // A plain listener, not debounced; tapping OK only dismisses the dialog.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With AppConfig.enabled set, eyeContent takes the color LevelColors returns for 30;
        // otherwise it is transparent.
        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
