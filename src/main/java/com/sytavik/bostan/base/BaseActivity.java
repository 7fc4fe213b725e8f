/*
 * Abstract base for the app's activities, generic over a presenter type T and a model type E,
 * which are resolved from the subclass's type arguments. onCreate runs in a fixed order: register
 * with AppManager and set the window features before super.onCreate, create the RxManager, apply
 * the stored language, resolve the presenter and model, call initPresenter and then initView, and
 * finally attach a full-window eye-care overlay. The stored app_language value is applied again on
 * every resume and configuration change; 1 means Arabic, 0 means English, and -1 is treated as
 * unset. The overlay tint follows UserManager.eyeCareMode when the activity is created and when it
 * restarts.
 */
package com.sytavik.bostan.base;

import a9.ColorRes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import b9.UserManager;

import c9.RxManager;

import com.sytavik.bostan.view.LoadingDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Locale;

import u9.ColorUtils;
import u9.SpUtils;
import u9.StatusBarUtils;
import u9.TypeArgUtils;

import y9.ToastUtils2;

public abstract class BaseActivity<T extends BasePresenter,E extends BaseModel> extends AutoLayoutActivity  {

    //上下文
    public Context mContext;

    /**
     * Created in onCreate and cleared in onDestroy, so it is non-null between the two.
     */
    public RxManager mRxManager;

    /**
     * Null until initEye runs at the end of onCreate; openEye and closeEye skip the tint while it
     * is null.
     */
    private FrameLayout eyeCareView;


    //对应的presenter
    public T mPresenter;
    //对应的Model
    public E mModel;

    /**
     * Seeds app_language from the device locale when it is -1: Arabic stores 1 and any other
     * language stores 0. It then re-reads the value and applies the matching locale. For example,
     * a French device with no stored value stores 0 and gets English. Stored values other than 0
     * or 1 leave the resources untouched.
     */
    private void changeLanguage() {
        String currentLang = Locale.getDefault().getLanguage(); // 获取当前语言
        int setlanguage= SpUtils.getInt("app_language");
        if (setlanguage == -1 && currentLang.equalsIgnoreCase("ar")) {
            SpUtils.putInt("app_language",1);
        }
        if (setlanguage == -1 && !currentLang.equalsIgnoreCase("ar")) {
            SpUtils.putInt("app_language",0);
        }
        // The value is read again because setlanguage still holds the stale -1 after seeding.
        int setlanguage1= SpUtils.getInt("app_language");
        if (setlanguage1 == 1) {
            updateResources("ar");
        } else if (setlanguage1==0) {
            updateResources("en");
        }
    }

    /**
     * Mutates the locale of the activity's current Resources configuration and pushes it back with
     * updateConfiguration, so resources looked up after this call use the new language.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void updateResources(String language) {
        Locale locale = new Locale(language);
        android.content.res.Configuration configuration = getResources().getConfiguration();
        configuration.locale = locale;

        // 使用 updateConfiguration 方法更新配置
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Subclass hooks called once from onCreate, after mPresenter and mModel are set; initPresenter
     * runs before initView.
     */
    public abstract void initView();
    public abstract void initPresenter();

    //网络错误统一处理
    public void showNetErrorTip() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and initView, because requestWindowFeature fails once
        // content has been added to the window.
        doBeforeSetcontentView();
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        changeLanguage();

        mContext = this;
        // Index 0 selects the presenter argument T and index 1 selects the model argument E; the
        // null check below covers a presenter that could not be resolved.
        mPresenter = TypeArgUtils.getTypeArg(this, 0);
        mModel = TypeArgUtils.getTypeArg(this, 1);
        if(this.mPresenter != null)
        {
            // Gives the presenter this activity as its context before initPresenter runs.
            this.mPresenter.mContext = this;
        }
        // The overlay is added after initView, where subclasses call setContentView, which
        // would otherwise remove it with the rest of the content.
        initPresenter();
        initView();
        initEye();

    }



    public void startProgressDialog(){
    }
    public void startProgressDialog(String msg){
        LoadingDialog.showDialogForLoading(this,msg,true);
    }

    public void stopProgressDialog(){
        LoadingDialog.cancelDialogForLoading();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz,null);
    }
    /**
     * Starts clz with an explicit intent; a null bundle adds no extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent =new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    /**
     * [页面跳转]
     */
    public void startActivityForResult(Class<?> clz, int requestCode ) {
        startActivityForResult(clz, null, requestCode);
    }

    /**
     * [携带数据的页面跳转]
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle,
                                       int requestCode ) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * [short类型吐司提示]
     * @param msg [要吐司的内容，string字符串]
     */
    public void showShortToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    /**
     * [short类型吐司提示]
     * @param msg [要吐司的内容，字符串资源id]
     */
    public void showShortToast(int msg) {
        ToastUtils2.showShort(msg);
    }

    /**
     * [long类型吐司提示]
     * @param msg [要吐司的内容，string字符串]
     */
    public void showLongToast(String msg) {
        ToastUtils2.showLong(msg);
    }

    /**
     * [long类型吐司提示]
     * @param msg [要吐司的内容，字符串资源id]
     */
    public void showLongToast(int msg) {
        ToastUtils2.showLong(msg);
    }

    private void doBeforeSetcontentView() {
        // 把actvity放到application栈中管理
        AppManager.getAppManager().addActivity(this);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before any content exists, which is why this whole
        // method runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        initStyle();
    }

    /**
     * Public so subclasses can override it. It runs from doBeforeSetcontentView before
     * super.onCreate, so an override cannot rely on fields that onCreate sets.
     */
    public void initStyle() {

        // 设置全屏

        StatusBarUtils.setStatusBarColor(this, ColorRes.STATUS_BAR_COLOR);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setStatusBarStyle(this, 3);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only if one was resolved in onCreate.
        if(this.mPresenter != null)
            this.mPresenter.onDestroy();

        mRxManager.clear();

        // Pairs with the addActivity call in doBeforeSetcontentView.
        AppManager.getAppManager().finishActivity(this);

    }

    /**
     * Applies the stored language again on every return to this activity, so a value changed while
     * it was in the background takes effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        changeLanguage();
    }
    /**
     * Picks up any change to the static UserManager.eyeCareMode made while this activity was
     * stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (UserManager.eyeCareMode){
            openEye();
        }else {
            closeEye();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 初始化眼睛
     */
    private void initEye() {
        eyeCareView = new FrameLayout(this);
        // The tint is chosen before the overlay is attached; eyeCareView stays non-null from here
        // on.
        if (UserManager.eyeCareMode){
            openEye();
        }else {
            closeEye();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The overlay neither takes focus nor receives touches, so input passes through to the
        // content beneath while it tints the whole window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        ;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().addContentView(eyeCareView, layoutParams);
    }

    /**
     * 护眼模式-开启
     */
    public void openEye(){
        // The color comes from ColorUtils.withAlpha(30) and tints everything under the overlay;
        // closeEye sets 0 to undo it.
        if (eyeCareView != null)
            eyeCareView.setBackgroundColor(ColorUtils.withAlpha(30));
    }
    /**
     * 护眼模式-关闭
     */
    public void closeEye(){
        // Color 0 is fully transparent, so the overlay stays attached but shows nothing.
        if (eyeCareView != null)
            eyeCareView.setBackgroundColor(0);
    }

    /**
     * Applies the stored language again after each configuration change. Unlike changeLanguage it
     * does not seed an unset -1, which leaves the incoming configuration as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int setlanguage= SpUtils.getInt("app_language");
        if (setlanguage == 1) {
            Log.e("BaseActivity==","onConfigurationChangedar");
            updateResources("ar");
        } else if (setlanguage==0) {
            Log.e("BaseActivity==","onConfigurationChangeden");
            updateResources("en");
        }
    }
}
