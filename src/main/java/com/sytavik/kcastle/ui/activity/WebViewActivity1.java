/*
 * Runs a payment page in a WebView and ties the page's outcome back to an order. The page comes
 * either from a url extra or, when a Paybyone extra is present, from HTML that postPaybyoneH5
 * fetches by posting the payment fields on a background thread. That HTML reaches the UI thread
 * through handler. WebView caching, storage, cookies and form saving are switched off. Leaving
 * with an orderId, by Back key-up or the toolbar button, first asks the presenter for the order's
 * details, and showRedeemDetails then either closes the page or offers to cancel. A payCallback
 * call from page script opens the result screen and closes the earlier payment activities.
 */
package com.sytavik.kcastle.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.Paybyone;
import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemRecordConstrat;
import com.sytavik.kcastle.model.RedeemListModel;
import com.sytavik.kcastle.presenter.RedeemListPresenter;

import app.network.AppConfig;
import app.util.ActivityStack;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.PrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

/**
 * Serves as the View for RedeemRecordConstrat: it calls mPresenter.getRedeemDetails and
 * cancelOrder, and the answers come back through showRedeemDetails and cancelOrder(ResultBean).
 */
public class WebViewActivity1 extends BaseActivity<RedeemListPresenter, RedeemListModel> implements RedeemRecordConstrat.View {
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
    public Integer direct;
    public ClickGuard util = new ClickGuard();
    /**
     * Order id from the intent, or -1 when absent; -1 turns off the status query on leaving, and
     * RedeemSuccessActivity receives this value as redeemRecordId.
     */
    public int orderId;
    // Set when Back went one page back in the WebView, so its key-up queries no order.
    private boolean wentBackInHistory;
    /**
     * Built once in initView and reset before each reuse in showRedeemDetails.
     */
    public CustomAlertDialog myDialog;
    public int colorId;
    /**
     * A payment request from the intent; when it is non-null it selects the posted-form path over
     * a plain url.
     */
    public Paybyone from;
    public String lang;
    public String language;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        toolbarTitle.setText(getResources().getString(R.string.payment));
        colorId = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        language= Locale.getDefault().getLanguage();
        // The gateway locale is ar_AE when the app_language pref is 1, or when the pref is unset
        // (-1) and the device language is Arabic; otherwise it is en_US. For example, a pref of 2
        // on an Arabic device gives en_US.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1&& language.equalsIgnoreCase("ar")))//阿语
            lang = "ar_AE";
        else
            lang = "en_US";
        // Starts the background post; the fetched page arrives later as handler message 100,
        // separately from the load step in initView.
        from = (Paybyone) getIntent().getSerializableExtra("from");
        if (from != null)
            postPaybyoneH5(from);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view1;
    }
    @Override
    public void initView() {
        myDialog = new CustomAlertDialog(WebViewActivity1.this, 0);
        myDialog.build();
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        direct = getIntent().getIntExtra("direct", 0);
        // -1 marks a missing orderId and is the value the rest of the class tests against.
        orderId = getIntent().getIntExtra("orderId", -1);
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);    //将图片调整到适合webView的大小
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件
        webSettings.setLoadWithOverviewMode(true);    //缩放至屏幕的大小
        // All WebView-side persistence is turned off here: cache, database and DOM storage, saved
        // form data and passwords, and cookies. The cookie setting is on the process-wide
        // CookieManager, so it also applies to every other WebView in the app.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setDatabaseEnabled(false);//关闭database storage API功能
        webSettings.setSupportZoom(false);								//不支持缩放
        webSettings.setSaveFormData(false);								//不保存表单数据
        webSettings.setSavePassword(false);	 							//不保存密码
        webSettings.setDomStorageEnabled(false);
        CookieSyncManager.createInstance(this);//不保存Cookie信息
        CookieManager.getInstance().setAcceptCookie(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an https page may not load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Registered under the same name, android, as this activity above; page script reaches
        // payCallback through this object.
        webView.addJavascriptInterface(new JsLogoutInterface(), "android");
        if (direct==1){
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //判断是否是横向显示，如果不是，切换到横向显示，如果是，则不对屏幕进行切换。
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // A url extra takes priority over a Paybyone request, and with neither nothing is loaded.
        // The base url makes relative links in the fetched HTML resolve against the gateway
        // address, which comes from the api.paybyoneUrl system property or a default.
        if (url != null)
            webView.loadUrl(url);
        else if (from != null)
            webView.loadDataWithBaseURL(System.getProperty("api.paybyoneUrl", "https://gw.paybyone.com/payin/h5"), html, "text/html", "utf-8", null);
        if (Build.VERSION.SDK_INT >= 19) {
            // Debugging is enabled only for debuggable builds and explicitly disabled otherwise.
            webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the WebView database files from the app's data before the view itself is
        // destroyed.
        clearWebView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView != null && webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Marks this press as a history step, so the matching key-up in onKeyUp skips the
                // order query.
                wentBackInHistory = true;
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A Back key-up with an order and no history step checks the order status instead of
        // closing, and closing then depends on showRedeemDetails. For example, with orderId 57 on
        // the first page, the key is consumed and getRedeemDetails(userId, 57) is sent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !wentBackInHistory && orderId != -1) {
            // 返回键抬起时先查询订单状态
            mPresenter.getRedeemDetails(AppConfig.getUser().getId(), orderId);
            return true;
        }
            // Clearing the flag on every key-up that reaches here pairs each history step with
            // exactly one skipped query.
            wentBackInHistory = false;
            return super.onKeyUp(keyCode, event);
    }

    /**
     * WebView Client
     */
    public WebViewClient webViewClient = new WebViewClient() {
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
                // A url that starts with either capture prefix (system properties with defaults)
                // gets &platform=android appended, which relies on the url already having a query
                // string. For example, ...capture?token=x becomes
                // ...capture?token=x&platform=android. Every other url, whatever its scheme, loads
                // in this same WebView.
                if (url.startsWith(System.getProperty("api.paypalCaptureUrl", "http://203.0.113.10:8089/api/order/paypal/capture")) || url.startsWith(System.getProperty("api.paypalCaptureUrl2", "http://203.0.113.11:8089/api/order/paypal/capture"))) {
                    view.loadUrl(url+"&platform=android");
                } else {
                    view.loadUrl(url);
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 21 overload forwards to the string version, so both entry points follow the
            // same rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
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
            // Confirmed at once, so page script continues while the dialog is still showing.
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
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Web视图
        webView.saveState(outState);
    }

    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return ;
        }
        switch (view.getId()) {
            case R.id.toolbar_left:
                // With an order, the toolbar back button also goes through the status query
                // instead of finishing straight away.
                if (orderId!=-1){
                    mPresenter.getRedeemDetails(AppConfig.getUser().getId(), orderId);
                }else
                    finish();
                break;

        }
    }
    /**
     * The private constructor means only this activity creates the bridge, and payCallback is its
     * only method that script can call.
     */
    public class JsLogoutInterface {
        private JsLogoutInterface() {
        }

        @android.webkit.JavascriptInterface
        public void payCallback(boolean isSuccess) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WebViewActivity1.this,RedeemSuccessActivity.class);
                    intent.putExtra("isSuccess",isSuccess);
                    intent.putExtra("redeemRecordId",orderId);
                    startActivity(intent);
                    ActivityStack.getInstance().finishActivity(RedeemActivity.class);
                    ActivityStack.getInstance().finishActivity(PaySureActivity.class);
                    webView.loadUrl("about:blank");
                    webView.clearHistory();
                    webView.clearFormData();
                    finish();
                }
            });
        }
    }

    private void clearWebView() {
        deleteDatabase( "webview.db");
        deleteDatabase( "webviewCache.db");
    }

    @Override
    public void showRedeemListResult(ResultBean resultBean) {

    }

    @Override
    public void showRedeemDetails(ResultBean resultBean) {
        // Only a 200 response is acted on. The data is converted to JSON and back to turn it into
        // a RedeemRecord. Status 2 closes the page, status 1 asks whether to cancel the payment,
        // and any other status leaves the page open.
        if (resultBean.getCode()==200){
            Gson gson = new Gson();
            String json = gson.toJson(resultBean.getData());
            RedeemRecord redeemBean = gson.fromJson(json, new TypeToken<RedeemRecord>() {
            }.getType());
            if (redeemBean.getStatus()==2){
                finish();
            }else if (redeemBean.getStatus()==1){
                myDialog.reset();
                CustomAlertDialog dialog = myDialog.setTitle(getResources().getString(R.string.are_you_sure_you_want_to_cancel_payment));
                dialog.setNegativeButton(getResources().getString(R.string.confirm_cancel), R.color.color_FF8445, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                                // The cancellation result arrives in cancelOrder(ResultBean).
                                mPresenter.cancelOrder(AppConfig.getUser().getId(), orderId);
                            }
                        });
                dialog.setPositiveButton(getResources().getString(R.string.continue_to_pay), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void cancelOrder(ResultBean resultBean) {
        // On a 200 cancellation response the page finishes and a payment-failed toast appears; any
        // other code leaves the page open.
        if (resultBean.getCode()==200){
            finish();
            Toast.makeText(this,R.string.pay_failed,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Written by the background thread in postPaybyoneH5 and read on the UI thread once message
     * 100 arrives.
     */
    public String html;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread. Message 100 loads html with the gateway base url,
     * unless the WebView has already been destroyed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (webView != null) {
                        webView.loadDataWithBaseURL(System.getProperty("api.paybyoneUrl", "https://gw.paybyone.com/payin/h5"), html, "text/html", "utf-8", null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the request fields plus lang as form data through jsoup with a 3000 ms timeout,
     * leaving out ext, reserved and pageNotice when they are null. The response's HTML goes into
     * html and message 100 is sent; on IOException only a stack trace is printed and the page
     * stays unloaded.
     */
    private void postPaybyoneH5(final Paybyone from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    map = new ArrayMap<>();
                } else {
                    map = new HashMap<>();
                }
                map.put("mid", from.getMid());
                map.put("uid", from.getUid());
                // getReqTs and getAmount must be non-null, because toString is called on them
                // directly.
                map.put("reqTs", from.getReqTs().toString());
                map.put("pid", from.getPid());
                map.put("serial", from.getSerial());
                map.put("amount", from.getAmount().toString());
                map.put("currency", from.getCurrency());
                map.put("country", from.getCountry());
                map.put("lang", lang);
                if (from.getExt()!=null)
                map.put("ext", from.getExt());
                if (from.getReserved()!=null)
                map.put("reserved", from.getReserved());
                map.put("servNotice", from.getServNotice());
                if (from.getPageNotice()!=null)
                map.put("pageNotice", from.getPageNotice());
                map.put("sign", from.getSign());
                Gson gson = new Gson();
                String json = gson.toJson(map);
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                try {
                    org.jsoup.Connection connection = Jsoup.connect(System.getProperty("api.paybyoneUrl", "https://gw.paybyone.com/payin/h5"));
                    connection.data(map);
                    connection.timeout(3000);
                    Document post = connection.post();
                    html = post.html();
                    Log.e("html", html);
                    Message message = new Message();
                    message.what = 100;
                    handler.sendMessage(message);
                } catch (
                        IOException e) {
                    e.printStackTrace();
                }


            }
        }).

                start();

    }
}
