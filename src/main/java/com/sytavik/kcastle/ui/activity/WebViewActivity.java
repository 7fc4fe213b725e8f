/*
 * Shows a web page named by the intent in a WebView, with a toolbar title, a progress bar and an
 * optional switch to landscape. initView reads the title, url and direct extras and starts loading
 * the url. It then installs the two client objects, which drive the progress bar, route link taps
 * and show JavaScript alerts. The Back key walks the WebView history before leaving the activity,
 * and the WebView's history is saved and restored along with the activity's bundle. onResume
 * reapplies the stored theme color and mirrors the toolbar's back icon for Arabic.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;

import app.util.ClickGuard;
import app.util.PrefUtil;

import java.util.Locale;

/**
 * The view fields are read but never assigned in this class, so they must already be set when
 * initView and onResume run.
 */
public class WebViewActivity extends BaseActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public LinearLayout rootView;
    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public TextView tvDefinition;
    public RelativeLayout toolbarLayout;
    public String url;
    public String title;
    /**
     * Orientation flag from the intent: 1 asks for landscape, while any other value or a missing
     * extra (default 0) leaves orientation alone.
     */
    public Integer direct;
    /**
     * Language code of the default locale, refreshed on every onResume and only compared with ar.
     */
    public String lauguage;
    public ClickGuard util = new ClickGuard();
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title);
        url = getIntent().getStringExtra("url");
        direct = getIntent().getIntExtra("direct", 0);
        webView.loadUrl(url);
        // Remote debugging of the page is turned on only for debuggable builds on API 19 or later.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        // Exposes this activity to page script under the name android; on API 17 and later only
        // methods annotated with JavascriptInterface are callable, and this class declares none.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);    //将图片调整到适合webView的大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件
        webSettings.setLoadWithOverviewMode(true);    //缩放至屏幕的大小
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);//开启DOM
        webSettings.setPluginState(WebSettings.PluginState.ON);//开启插件支持
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Only a portrait start is rotated, and nothing here ever requests portrait again.
        if (direct==1){
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //判断是否是横向显示，如果不是，切换到横向显示，如果是，则不对屏幕进行切换。
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after destroy so that onKeyDown, which checks for null, no longer
        // touches the destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is no earlier page does
        // the key fall through to the default handling, which leaves the activity.
        if (webView != null && webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebView Client
     */
    public WebViewClient webViewClient = new WebViewClient() {
        // The bar is shown at each page start and hidden at each finish, so redirects make it
        // flash on and off.
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("WebTrace", "拦截url:" + url);
            try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    };

    /**
     * WebChrome Client
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            android.app.AlertDialog.Builder b2 = new android.app.AlertDialog.Builder(view.getContext());
            b2.setMessage(message).setPositiveButton(getString(R.string.ok), null);
            b2.setCancelable(false);
            b2.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("WebTrace", "网页标题:" + title);
        }
    };

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //Web视图
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pref holds a color resource id, not a color value, with R.color.toolbar_color as the
        // default; it is resolved again on each resume, so a theme change shows on return.
        int colorId = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(colorId));
        lauguage= Locale.getDefault().getLanguage();
        // Once mirrored, the arrow stays mirrored while the view lives, because nothing sets
        // scaleX back to 1.
        if (lauguage.equalsIgnoreCase("ar")){
            toolbarLeft.setScaleX(-1.0F);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Web视图
        webView.saveState(outState);
    }

    /**
     * Click handler for the toolbar views; only toolbar_left does anything, and it closes the
     * page.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return ;
        }
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

        }
    }
}
