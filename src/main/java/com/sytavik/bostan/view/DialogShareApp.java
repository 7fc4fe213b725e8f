/*
 * Shows a themed share dialog whose Facebook, WhatsApp and copy-link rows call abstract hooks that
 * a subclass implements. onCreate first sets whether the copy-link row is visible, then applies
 * the saved theme background and the dark-mode backdrop, and mirrors the close icon for Arabic. It
 * ends by attaching listeners that ignore any tap for which isFastClick returns true.
 */
package com.sytavik.bostan.view;

import res.BackgroundRes;
import res.ColorRes;
import res.StyleRes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import user.UserManager;

import databinding.DialogShareAppBinding;

import java.util.Locale;

import utils.AppUtils;
import utils.ColorUtils;
import utils.SpUtils;

public abstract class DialogShareApp extends AlertDialog {

    private DialogShareAppBinding binding;
    private Context context;
    private int type; //1-不显示复制链接
    /**
     * Language code of the default locale when onCreate ran; it is used only for the Arabic check.
     */
    private String lauguage;

    public DialogShareApp(@NonNull Context context, int type) {
        super(context, StyleRes.DIALOG_THEME);
        this.context = context;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogShareAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Only type 1 hides the copy-link row; every other value, 0 included, shows it.
        if (type == 1) {
            binding.layoutCopyLink.setVisibility(View.GONE);
        } else {
            binding.layoutCopyLink.setVisibility(View.VISIBLE);
        }

        // A stored color matching none of the five theme constants leaves the container's layout
        // background.
        int color = SpUtils.getInt("themeColor", ColorRes.THEME_DEFAULT);
        if (color == ColorRes.THEME_DEFAULT) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_DEFAULT);
        } else if (color == ColorRes.THEME_1) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_1);
        } else if (color == ColorRes.THEME_2) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_2);
        } else if (color == ColorRes.THEME_3) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_3);
        } else if (color == ColorRes.THEME_4) {
            binding.container.setBackgroundResource(BackgroundRes.BG_THEME_4);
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

        // One instance is shared by all four listeners, and each passes its own view id to
        // isFastClick.
        AppUtils util = new AppUtils();

        binding.close.setOnClickListener(v -> {
            //过滤重复点击
            if (util.isFastClick(v.getId())) {
                return;
            }
            cancel();
        });

        // The three share hooks leave the dialog open; only the close button cancels it, so a
        // subclass that wants it closed after sharing must do that itself.
        binding.layoutFacebook.setOnClickListener(v -> {
            //过滤重复点击
            if (util.isFastClick(v.getId())) {
                return;
            }
            shareFacebook();
        });

        binding.layoutWhatsApp.setOnClickListener(v -> {
            //过滤重复点击
            if (util.isFastClick(v.getId())) {
                return;
            }
            shareWhatsApp();
        });

        binding.layoutCopyLink.setOnClickListener(v -> {
            //过滤重复点击
            if (util.isFastClick(v.getId())) {
                return;
            }
            shareCopyLink();
        });
    }

    public abstract void shareFacebook();

    public abstract void shareWhatsApp();

    public abstract void shareCopyLink();
}
