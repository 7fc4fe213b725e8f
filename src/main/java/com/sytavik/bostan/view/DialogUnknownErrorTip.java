/*
 * Shows a themed error dialog with a close button that cancels it and a retry button that hands
 * control to the subclass's refreshData. Before wiring the two buttons, onCreate applies the saved
 * theme background to the frame view, sets the dark-mode backdrop and mirrors the close icon for
 * Arabic.
 */
package com.sytavik.bostan.view;

import res.BackgroundRes;
import res.ColorRes;
import res.StyleRes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import user.UserManager;

import databinding.DialogUnknownErrorTipBinding;

import java.util.Locale;

import utils.AppUtils;
import utils.ColorUtils;
import utils.SpUtils;

public abstract class DialogUnknownErrorTip extends AlertDialog {

    private DialogUnknownErrorTipBinding binding;
    private Context context;
    private String lauguage;


    public DialogUnknownErrorTip(@NonNull Context context) {
        super(context, StyleRes.DIALOG_THEME);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUnknownErrorTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The theme background goes on frame here, and a stored color matching none of the five
        // constants leaves it unchanged.
        int color = SpUtils.getInt("themeColor", ColorRes.THEME_DEFAULT);
        if (color == ColorRes.THEME_DEFAULT) {
            binding.frame.setBackgroundResource(BackgroundRes.BG_THEME_DEFAULT);
        } else if (color == ColorRes.THEME_1) {
            binding.frame.setBackgroundResource(BackgroundRes.BG_THEME_1);
        } else if (color == ColorRes.THEME_2) {
            binding.frame.setBackgroundResource(BackgroundRes.BG_THEME_2);
        } else if (color == ColorRes.THEME_3) {
            binding.frame.setBackgroundResource(BackgroundRes.BG_THEME_3);
        } else if (color == ColorRes.THEME_4) {
            binding.frame.setBackgroundResource(BackgroundRes.BG_THEME_4);
        }

        if (UserManager.isDarkTheme) {
            binding.background.setBackgroundColor(ColorUtils.getAlphaColor(30));

        } else {
            binding.background.setBackgroundColor(Color.TRANSPARENT);
        }

        lauguage = Locale.getDefault().getLanguage();
        // For an Arabic locale the close icon is drawn mirrored through a negative horizontal
        // scale.
        if (lauguage.equalsIgnoreCase("ar")) {
            binding.close.setScaleX(-1f);
        }


        AppUtils util = new AppUtils();

        // Neither button goes through isFastClick, so each tap, even a rapid repeat, reaches
        // cancel or refreshData.
        binding.close.setOnClickListener(v -> {
            cancel();
        });

        // Retry leaves the dialog open, so refreshData decides whether to dismiss it.
        binding.retry.setOnClickListener(v -> {
            refreshData();
        });

    }

    /**
     * Called on every retry tap while the dialog is still showing.
     */
    public abstract void refreshData();
}
