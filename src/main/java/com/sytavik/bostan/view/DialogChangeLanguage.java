/*
 * Shows an abstract alert dialog for choosing English or Arabic; subclasses supply changeLanguage
 * to apply the choice. onCreate inflates the binding, sets the container to half the display width
 * and picks a background from the stored theme color. It also checks the radio that matches the
 * stored "app_language" value (1 for Arabic). Radio changes update appLanguage. Confirm compares
 * that choice with the stored value and, only if they differ, writes the new value and calls
 * changeLanguage; otherwise it just cancels.
 */
package com.sytavik.bostan.view;

import res.BackgroundRes;
import res.ColorRes;
import res.IdRes;
import res.StyleRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import manager.UserManager;

import databinding.LanguageDialogBinding;

import java.util.Locale;

import utils.AppUtils;
import utils.ColorUtils;
import utils.SpUtils;

public abstract class DialogChangeLanguage extends AlertDialog implements RadioGroup.OnCheckedChangeListener {
    private LanguageDialogBinding binding;
    private Context context;
    private Display display;
    private String localeLanguage;
    /**
     * The pending choice stays "en" until onCheckedChanged reports a different radio id.
     */
    private String appLanguage = "en";

    public DialogChangeLanguage(@NonNull Context context) {
        super(context, StyleRes.dialog_alert_theme);
        this.context = context;

        // The display is read once, at construction, so onCreate can size the container from its
        // width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public abstract void changeLanguage(String language);

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id that matches neither radio leaves appLanguage unchanged.
        if (i==IdRes.english_radio){
            appLanguage ="en";
        }else if (i==IdRes.arabic_radio){
            appLanguage="ar";
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= LanguageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localeLanguage= Locale. getDefault(). getLanguage();

        // The listener is registered before the radios are checked below, so a setChecked call
        // that changes the checked state updates appLanguage to match the stored language. For
        // example, stored 1 checks Arabic and sets appLanguage to "ar".
        binding.languageGroup.setOnCheckedChangeListener(this);
        ViewGroup.LayoutParams params = binding.dialogContainer.getLayoutParams();
        // The container is half the display width in pixels (for example 1080 gives 540), and its
        // height wraps the content.
        params.width = (int) (display.getWidth()*0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.dialogContainer.setLayoutParams(params);

        // Each of the five known theme colors maps to one background; any other stored color
        // leaves the container's layout background in place.
        int themeColor= SpUtils.getInt("themeColor", ColorRes.THEME_COLOR_1);
        if (themeColor == ColorRes.THEME_COLOR_1) {
            binding.dialogContainer.setBackgroundResource(BackgroundRes.THEME_BG_1);
        } else if (themeColor == ColorRes.THEME_COLOR_2) {
            binding.dialogContainer.setBackgroundResource(BackgroundRes.THEME_BG_2);
        } else if (themeColor == ColorRes.THEME_COLOR_3) {
            binding.dialogContainer.setBackgroundResource(BackgroundRes. THEME_BG_3);
        } else if (themeColor == ColorRes.THEME_COLOR_4) {
            binding.dialogContainer.setBackgroundResource(BackgroundRes. THEME_BG_4);
        } else if (themeColor == ColorRes.THEME_COLOR_5) {
            binding.dialogContainer.setBackgroundResource(BackgroundRes. THEME_BG_5);
        }
        // A stored 1 means Arabic, as in the confirm handler below; any other value, including
        // unset, checks English.
        if (SpUtils.getInt("app_language")==1){
            binding.arabicRadio.setChecked(true);
        }else {
            binding.englishRadio.setChecked(true);
        }
        // Logged-in users get a tinted overlay from ColorUtils.getAlphaColor(30); everyone else
        // gets a transparent one.
        if(UserManager.loggedIn) {
            binding.overlay.setBackgroundColor( ColorUtils.getAlphaColor(30));
        } else {
            binding.overlay.setBackgroundColor(Color.TRANSPARENT);
        }

        new AppUtils();
        binding.arabicRadio.setOnClickListener(view -> {});
        binding.englishRadio.setOnClickListener(view -> {});

        // Cancel closes the dialog without saving anything.
        binding.cancelButton.setOnClickListener(view -> {cancel();});
        // Example: stored 1 with English picked writes 0 and calls changeLanguage("en"). Picking
        // the stored language, or having a stored value that is neither 0 nor 1, only cancels. On
        // the write paths this handler does not close the dialog itself.
        binding.confirmButton.setOnClickListener(view -> {
            int savedLanguage = SpUtils.getInt("app_language");
            if (savedLanguage==1 && appLanguage.equals("en")){
                SpUtils.putInt("app_language", 0);
                changeLanguage(appLanguage);
            } else if (savedLanguage==0 && appLanguage.equals("ar")) {
                SpUtils.putInt("app_language", 1);
                changeLanguage(appLanguage);
            }else {
                cancel();
            }

        });


    }



}
