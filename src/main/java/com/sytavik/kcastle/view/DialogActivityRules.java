/*
 * Shows a rules web page in a dialog sized to 70% of the default display. onCreate inflates the
 * layout and lets ButterKnife fill relRules, eyeContent, webView and ivRulesClose through the
 * generated binding. It then sizes the panel, tints the overlay and mirrors the close icon for
 * Arabic. Finally it loads an English or Arabic page chosen by the stored app_language value and
 * configures the WebView. onViewClicked, which the binding wires to the close icon, cancels the
 * dialog.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.network.AppConfig;
import app.util.LevelColors;
import app.util.PrefUtil;

import java.util.Locale;

/**
 * Abstract although it declares no abstract method, so only subclasses can be created.
 */
public abstract class DialogActivityRules extends AlertDialog {
    public String language;
    public Context context;
    public Display display;
    public WebView webView;
    public ImageView ivRulesClose;
    /**
     * The context is kept for the window-service lookup and the debuggable-flag check in onCreate.
     */
    public DialogActivityRules(@NonNull Context context) {
        super(context, R.style.dialog_child_info);
        this.context = context;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_rules);
        // Binding must follow setContentView so the ids resolve; the lines below dereference the
        // bound fields and would fail without it.
        ButterKnife.bind(this);
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        language = Locale.getDefault().getLanguage();
        ViewGroup.LayoutParams layoutParams = relRules.getLayoutParams();
        // Both sides are truncated after scaling, e.g. a 1080x1920 display gives a 756x1344 panel.
        layoutParams.width = (int) ((double) display.getWidth() * 0.7);
        layoutParams.height = (int) ((double) display.getHeight() * 0.7);
        relRules.setLayoutParams(layoutParams);


        // When AppConfig.enabled the overlay gets argbForLevel(30); otherwise 0 leaves it fully
        // transparent.
        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(0);
        }
        // Mirror the close icon for Arabic
        if(language.equalsIgnoreCase("ar")) {
            ivRulesClose.setScaleX(-1);
        }
        // Only a stored 0 selects the English page; 1, -1 or any other value loads the Arabic one.
        if (0 == PrefUtil.getIntOrMinusOne("app_language")) {
            webView.loadUrl("https://share.rulesportal.example/RedemRules_en.html");
        } else {
            webView.loadUrl("https://share.rulesportal.example/RedemRules_ar.html");
        }
        // Remote debugging of page contents is turned on only for debuggable builds on API 19 and
        // up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Page scripts can reach this dialog object under the name android, registered only
            // from API 17.
            webView.addJavascriptInterface(this, "android");
        }
        WebSettings settings = webView.getSettings();
        // Wide viewport plus overview mode fit the page to the panel width, and zoom is switched
        // off.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);



        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Clicks whose id is not the close icon fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rules_close:
                cancel();
                break;
        }
    }

    public RelativeLayout relRules;
    public FrameLayout eyeContent;
}
