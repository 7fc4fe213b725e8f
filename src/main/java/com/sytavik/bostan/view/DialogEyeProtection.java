/*
 * Shows an eye-protection notice at half the screen width, with a background chosen from the saved
 * theme color and a dark-mode mask over it. When built with type 2, the body text is replaced by
 * the finish message; otherwise the layout text stays. The only button closes the dialog.
 */
package com.sytavik.bostan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import databinding.DialogEyeProtectionBinding;

import manager.UserManager;

import res.R;

import utils.AppUtils;
import utils.ColorUtils;
import utils.SpUtils;

/**
 * 眼睛保护提示弹窗
 */
public abstract class DialogEyeProtection extends AlertDialog {

    private DialogEyeProtectionBinding binding;
    private Context context;
    private Display display;
    /**
     * Only the value 2 changes the shown text; any other value keeps the default content.
     */
    private int type;//  2: Finish

    public DialogEyeProtection(@NonNull Context context, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEyeProtectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams params = binding.llMyLayout.getLayoutParams();
        // Half the display width; the height wraps the content.
        params.width = (int) (display.getWidth() * 0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.llMyLayout.setLayoutParams(params);
        // The stored value is compared with color resource ids; a value that matches none keeps
        // the layout's own background.
        int colorCode = SpUtils.getInt("themeColor",R.color.orange);
        if (colorCode == R.color.orange) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w);
        } else if (colorCode == R.color.green) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w15);
        } else if (colorCode == R.color.blue) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w10);
        } else if (colorCode == R.color.purple) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w5);
        } else if (colorCode == R.color.red) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w20);
        }
        // The mask covers the whole root in dark mode; otherwise the root stays transparent.
        if (UserManager.isDarkMode){
            binding.llAll.setBackgroundColor(ColorUtils.getMaskColor(30));
        }else {
            binding.llAll.setBackgroundColor(Color.TRANSPARENT);
        }
        if (type == 2) {
            binding.tvProtectContent.setText(R.string.eye_protection_finish);
        }
        new AppUtils();
        // Confirming only cancels the dialog; no result leaves it.
        binding.btnConfirm.setOnClickListener(v -> {
            cancel();
        });
    }
}
