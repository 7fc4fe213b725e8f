/*
 * Shows a web page in a WebView, taking the address and toolbar title from the launching Intent's
 * "url" and "title" extras, plus a "direct" extra that can switch the screen to landscape.
 * initView reads binding and barBinding, so initPresenter must have run before it. The two client
 * fields below turn page start, progress and finish events into progress-bar updates. Back-key
 * handling, state saving and destruction all act on the same binding.webView, and onResume
 * reapplies the stored theme colour each time the page comes back to the front.
 */
package com.sytavik.bostan.ui.activity;

import res.ColorRes;
import res.IdRes;
import res.StringRes;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytavik.bostan.base.BaseActivity;

import databinding.ActivityWebViewBinding;
import databinding.IncludeToolbarBinding;

import java.util.Locale;

import utils.AppUtils;
import utils.SpUtils;

/**
 * 在WebView中显示网页的页面
 */

public class WebViewActivity extends BaseActivity {

    private ActivityWebViewBinding binding;
    private IncludeToolbarBinding barBinding;
    private String title, url;
    private Integer direct;
    private String lauguage;

    @Override
    public void initPresenter() {
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar is found in the layout set just above, so this must come after
        // setContentView.
        barBinding = IncludeToolbarBinding.bind(findViewById(IdRes.toolbar));
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        barBinding.titleText.setText(title);
        url = getIntent().getStringExtra("url");
        // If the extra is missing the default 0 leaves orientation alone; only 1 leads to the
        // landscape request below.
        direct = getIntent().getIntExtra("direct", 0);//0为竖屏，1为横屏

        binding.webView.loadUrl(url);
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Page scripts see this activity as a global object named android.
        binding.webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        binding.webView.setWebChromeClient(webChromeClient);

        binding.webView.setWebViewClient(webViewClient);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        if (direct == 1) {
            // Landscape is requested only while the screen is portrait; if it is already landscape
            // nothing is requested.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        barBinding.backButton.setOnClickListener(v -> {

            finish();
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            try {
                // 非http链接交给系统处理
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    in.addCategory(Intent.CATEGORY_BROWSABLE);
                    in.setComponent(null);
                    in.setSelector(null);
                    startActivity(in);
                } else {
                    view.loadUrl(url);
                }

                return true;
            } catch (Exception e) {
                return false;
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            binding.progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message);
            b.setPositiveButton(getString(StringRes.ok), null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.webView != null) {
            binding.webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first; only when there is no earlier page does
        // the key reach the default handling, which closes the activity.
        if (binding.webView != null && binding.webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                binding.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the WebView history that onSaveInstanceState wrote into the same bundle.
        binding.webView.restoreState(savedInstanceState);
    }

    AppUtils util = new AppUtils();

    @Override
    public void onResume() {
        super.onResume();

        // The preference holds a colour resource id, not a colour value, so getColor must resolve
        // it; ColorRes.defaultTheme is used when nothing is stored.
        int entity = SpUtils.getInt("themeColor", ColorRes.defaultTheme);
        binding.container.setBackgroundColor(getResources().getColor(entity));

        lauguage = Locale.getDefault().getLanguage();

        // For an Arabic locale the back arrow is mirrored horizontally. The check runs on every
        // resume, so a language change is picked up.
        if (lauguage.equalsIgnoreCase("ar")) {
            barBinding.backButton.setScaleX(-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.webView.saveState(outState);
    }
}
