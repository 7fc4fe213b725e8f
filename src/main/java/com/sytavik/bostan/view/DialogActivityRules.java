/*
 * An abstract AlertDialog that shows a rules page in a WebView and does all of its setup in
 * onCreate. It sizes the content to 70% of the default display and picks a dimmed or transparent
 * backdrop from UserManager.dimBackground. It mirrors the close button for Arabic locales and
 * chooses the page from a stored language setting. It then configures the WebView and registers
 * the dialog itself as a JavaScript interface named "android", so annotated methods a subclass
 * adds become callable from page script.
 */
package com.sytavik.bostan.view;

import res.StyleRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import manager.UserManager;

import databinding.DialogRulesBinding;

import java.util.Locale;

import utils.ColorUtils;
import utils.SpUtils;

public abstract class DialogActivityRules extends AlertDialog {
    private Context context;
    private Display display;
    private DialogRulesBinding binding;
    private String language;

    public DialogActivityRules(@NonNull Context context) {
        super(context, StyleRes.rulesDialog);
        this.context = context;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRulesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        language = Locale.getDefault().getLanguage();
        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        // Example: a 1080x2340 display gives a 756x1638 content area, the casts truncating any
        // fraction.
        layoutParams.width = (int) (display.getWidth() * 0.7);
        layoutParams.height = (int) (display.getHeight() * 0.7);
        binding.contentLayout.setLayoutParams(layoutParams);
        if (UserManager.dimBackground) {
            binding.rootLayout.setBackgroundColor(ColorUtils.getMaskColor(30));
        } else {
            binding.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Mirroring follows the system locale, while the page below follows the stored
        // app_language, so the two can disagree.
        if (language.equalsIgnoreCase("ar")) {
            binding.closeButton.setScaleX(-1f);
        }
        // A stored value of 0 loads the default page; any other value loads the page whose name
        // ends in _ar.
        if (SpUtils.getInt("app_language") == 0) {
            binding.webView.loadUrl("https://www.rules-host.example/pages/rule.html");
        } else {
            binding.webView.loadUrl("https://www.rules-host.example/pages/rule_ar.html");
        }
        // Remote WebView debugging is switched on only when the app is built debuggable.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        binding.webView.addJavascriptInterface(this, "android");
        WebSettings settings = binding.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);//设置是否出现缩放工具
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setSupportZoom(false);//不支持放大
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Closing goes through cancel, so any cancel listener fires.
        binding.closeButton.setOnClickListener(view -> cancel());

    }

}
