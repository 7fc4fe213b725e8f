/*
 * Shows a small tip dialog with a close button, sized to half the display width and coloured by
 * the saved theme. The background drawable is picked by comparing the stored "themeColor"
 * preference with five theme colour resource ids; any other value leaves the layout's own
 * background. The mask view is tinted only while UserManager.showMask is set.
 */
package com.sytavik.kcastle.view;

import a9.StyleRes;
import a9.ColorRes;
import a9.BackgroundRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import b9.UserManager;

import e9.DialogParentControlTipBinding;

import u9.AppUtils;
import u9.SpUtils;
import u9.ColorUtils;

public abstract class DialogParentControlTip extends AlertDialog {


    private Context context;
    private int type;
    private Display display;
    private DialogParentControlTipBinding binding;

    public DialogParentControlTip(@NonNull Context context, int type) {
        super(context, StyleRes.dialog_style);
        this.context = context;
        this.type=type;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Captured in the constructor so onCreate can size the content from the display width.
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogParentControlTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams params = binding.llContent.getLayoutParams();
        // Half the display width, truncated; for example 1080 px gives 540.
        params.width = (int) (display.getWidth() * 0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Setting the params back makes the view apply the new width.
        binding.llContent.setLayoutParams(params);

        // The preference stores a colour resource id; when it is unset the default theme's id is
        // returned, so the first branch is taken.
        int themeColorId = SpUtils.getInt("themeColor", ColorRes.theme_color_default);
        if(themeColorId == ColorRes.theme_color_default){
            binding.llContent.setBackgroundResource(BackgroundRes.bg_dialog_default);
        }else if(themeColorId == ColorRes.theme_color_second){
            binding.llContent.setBackgroundResource(BackgroundRes.bg_dialog_second);
        }else if(themeColorId == ColorRes.theme_color_third){
            binding.llContent.setBackgroundResource(BackgroundRes.bg_dialog_third);
        }else if(themeColorId == ColorRes.theme_color_fourth){
            binding.llContent.setBackgroundResource(BackgroundRes.bg_dialog_fourth);
        }else if(themeColorId == ColorRes.theme_color_fifth){
            binding.llContent.setBackgroundResource(BackgroundRes.bg_dialog_fifth);
        }
        if (UserManager.showMask) {
            // Tints the mask with the colour ColorUtils.getMaskColor returns for 30 while showMask
            // is set.
            binding.viewMask.setBackgroundColor(ColorUtils.getMaskColor(30));
        } else {
                // A colour of 0 is fully transparent, so no mask shows.
                binding.viewMask.setBackgroundColor(0);
        }

       AppUtils util=new AppUtils();
        // Closing has no fast-click check, unlike the buttons in the other dialogs.
        binding.btnClose.setOnClickListener((v)->{
            cancel();
        });
    }

}
