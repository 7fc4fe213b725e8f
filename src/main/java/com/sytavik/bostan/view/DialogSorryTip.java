/*
 * Shows a themed tip dialog that is half the screen width wide and has a close button that
 * dismisses it. The constructor takes the default display from the window manager so that onCreate
 * can compute that width. onCreate then applies the saved theme background and the dark-mode
 * backdrop.
 */
package com.sytavik.bostan.view;

import res.BackgroundRes;
import res.ColorRes;
import res.StyleRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import user.UserManager;

import databinding.DialogSorryTipBinding;

import utils.ColorUtils;
import utils.SpUtils;

public abstract class DialogSorryTip extends AlertDialog {

    private DialogSorryTipBinding binding;
    private Context context;

    private Display display;
    private String appLanguage="en";

    public DialogSorryTip(@NonNull Context context) {
        super(context, StyleRes.DIALOG_THEME);
        this.context = context;

        // The display comes from the context passed in, so that context must provide the window
        // service. It is read once here and reused in onCreate.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DialogSorryTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams=binding.container.getLayoutParams();
        // The width is half the display width in pixels, truncated by the int cast: a 1081-pixel
        // display gives 540.5 and so a 540-pixel container. The height wraps the content.
        layoutParams.width=(int) (display.getWidth() * 0.5);
        layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.container.setLayoutParams(layoutParams);
        // An unmatched stored color leaves the container's layout background.
        int color= SpUtils.getInt("themeColor",ColorRes.THEME_DEFAULT);
        if(color==ColorRes.THEME_DEFAULT){
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_DEFAULT);
        }else if(color== ColorRes.THEME_1){
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_1);
        }else if(color== ColorRes.THEME_2){
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_2);
        }else if(color== ColorRes.THEME_3){
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_3);
        }else if(color== ColorRes.THEME_4){
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_4);
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses dismiss rather than cancel, so a cancel listener registered on this dialog
                // is not notified.
                dismiss();

            }
        });

        // The dark-mode flag is read once per creation, so an open dialog keeps the backdrop it
        // started with.
        if(UserManager.isDarkTheme){
            binding.background.setBackgroundColor(ColorUtils.getAlphaColor(30));
        }else {
            binding.background.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
