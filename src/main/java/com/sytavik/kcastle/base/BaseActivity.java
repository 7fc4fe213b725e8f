/*
 * onCreate runs its steps in a fixed order: window setup and ActivityStack registration, then
 * layout, view binding, presenter and model, overlay, and last the subclass hooks initPresenter
 * and initView. The language stored in PrefUtil is applied on create, resume and configuration
 * change. The overlay tint follows AppConfig.enabled on create and on restart. onDestroy undoes
 * the setup by stopping the presenter, cancelling mRxManager's requests and passing the activity
 * back to ActivityStack.
 */
package com.sytavik.kcastle.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.LoadingDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import app.network.AppConfig;
import app.subscription.RequestManager2;
import app.util.ActivityStack;
import app.util.GenericUtils;
import app.util.LevelColors;
import app.util.PrefUtil;
import app.util.StatusBarUtils;
import app.loadingtip.ToastUtil2;

import java.util.Locale;

/**
 * Base for screens: creates the presenter and model from the type arguments, applies the saved app
 * language, adds an eye-care overlay, and registers with ActivityStack until destroyed.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AutoLayoutActivity {

   /**
    * Set by GenericUtils in onCreate and may be null, which is why both uses in this class check
    * it first.
    */
   public T mPresenter;
   public E mModel;
   public Context mContext;
   /**
    * Created in onCreate and cancelled in onDestroy, so requests added to it end with the screen.
    */
   public RequestManager2 mRxManager;

   /**
    * Added last in initEye; its background color is the tint, transparent when the feature is off.
    */
   public FrameLayout eyeCareView;


   /**
    * A stored -1 means no choice yet. The first run stores 1 if the system language is Arabic and
    * 0 otherwise, then rereads and applies it. For example, system "ar" stores 1 and applies "ar",
    * while "fr" stores 0 and applies "en". Any other stored value applies nothing.
    */
   private void changeLanguage() {
      String syslan = Locale.getDefault().getLanguage();

      int app_language = PrefUtil.getIntOrMinusOne("app_language");
      if (app_language == -1 && syslan.equalsIgnoreCase("ar")){
         PrefUtil.putInt("app_language",1);
      }

      if (app_language == -1 && !syslan.equalsIgnoreCase("ar")){
         PrefUtil.putInt("app_language",0);
      }

      // Reread so that the value just stored on the first run is the one applied.
      app_language = PrefUtil.getIntOrMinusOne("app_language");
      if(app_language==1){
         updateResources( "ar");
      }else if(app_language==0){
         updateResources( "en");
      }

   }


   @Override
   public void onConfigurationChanged(Configuration newConfig) {//切换系统语言时设置app语言
      super.onConfigurationChanged(newConfig);
      int appLanguage = PrefUtil.getIntOrMinusOne("app_language");

      if(appLanguage==1){
         Log.e("BaseActivity==","onConfigurationChangedar");

         updateResources( "ar");
      }else if(appLanguage==0){
         Log.e("BaseActivity==","onConfigurationChangeden");

         updateResources( "en");
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      changeLanguage();
   }

   @Override
   public void onRestart() {
      super.onRestart();
      // AppConfig.enabled may have changed while this screen was stopped, so the tint is set again
      // on return.
      if(AppConfig.enabled){
         openEye();
      }else{
         closeEye();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mRxManager = new RequestManager2();

      // Applied before setContentView so the layout inflates with the chosen language's resources.
      changeLanguage();

      //界面未初始化之前调用的初始化窗口
      doBeforeSetcontentView();
      //获得根布局的id
      setContentView(getLayoutId());
      //这个类在setContentView之后再调用
      ButterKnife.bind(this);
      mContext = this;
      // Index 0 gives the presenter and index 1 the model. Either may be null, but only the
      // presenter is checked here.
      mPresenter = GenericUtils.newInstance(this, 0);
      mModel = GenericUtils.newInstance(this, 1);
      if (mPresenter != null) {
         mPresenter.mContext = this;
      }

      // Must follow setContentView, since addContentView places the overlay above the layout
      // already set.
      initEye();

      //初始化presenter
      initPresenter();
      //初始化view
      initView();


   }


   /**
    * requestWindowFeature must be called before content is set, which is why this runs ahead of
    * setContentView.
    */
   private void doBeforeSetcontentView() {
      // Paired with finishActivity in onDestroy.
      ActivityStack.getInstance().addActivity(this);
      //全屏幕
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      //不显示程序的标题栏
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      initStyle();
   }

   @TargetApi(Build.VERSION_CODES.N)
   private void updateResources( String language) {
      Locale locale = new Locale(language);
      Configuration configuration = getResources().getConfiguration();
      configuration.locale = locale;
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      getResources().updateConfiguration(configuration, metrics);
   }


   /**
    * The overlay fills the content area, and its tint is chosen from AppConfig.enabled before it
    * is added.
    */
   private void initEye() {
      eyeCareView = new FrameLayout(this);
      if(AppConfig.enabled){
         openEye();
      }else{
         closeEye();
      }
      WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
      lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
              WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
              WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.MATCH_PARENT;

      // add the eye-care overlay on top of the content
      getWindow().addContentView(eyeCareView, lp);
   }

   public void startActivity(Class<?> cls) {
      startActivity(cls, null);
   }

   /**
    * With null extras, the intent carries only the target class.
    */
   public void startActivity(Class<?> cls, Bundle extras) {
      Intent intent = new Intent();
      intent.setClass(this, cls);
      if (extras != null) {
         intent.putExtras(extras);
      }
      startActivity(intent);
   }

   public void startActivityForResult(Class<?> cls, int requestCode) {
      startActivityForResult(cls, null, requestCode);
   }

   public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
      Intent intent = new Intent();
      intent.setClass(this, cls);
      if (extras != null) {
         intent.putExtras(extras);
      }
      startActivityForResult(intent, requestCode);
   }

   public void showShortToast(int id) {
      ToastUtil2.showShortToast(id);
   }

   public void showLongToast(int id) {
      ToastUtil2.showLongToast(id);
   }

   public void showShortToast(String str) {
      ToastUtil2.showShortToast(str);
   }

   public void showLongToast(String str) {
      ToastUtil2.showLongToast(str);
   }

   public void startProgressDialog(String str) {
      LoadingDialog.showDialogForLoading(BaseActivity.this, str, true);
   }


   public void stopProgressDialog() {
      LoadingDialog.cancelDialogForLoading();
   }


   public void startProgressDialog() {

   }

   public void showNetErrorTip() {

   }

   @Override
   public void onPause() {
      super.onPause();
   }


   @Override
   public void onDestroy() {
      super.onDestroy();

      // The presenter's cleanup cancels its own request manager; mRxManager below is the
      // activity's separate one.
      if (mPresenter != null) {
         mPresenter.onDestroy();
      }

      mRxManager.cancelAll();
      ActivityStack.getInstance().finishActivity(this);//关闭Activity
   }

   //获得layout控件
   public abstract int getLayoutId();

   /**
    * Called after mPresenter and mModel are set, so a subclass can link them here, for example
    * with setVM.
    */
   public abstract void initPresenter();

   public abstract void initView();


   /**
    * Runs from doBeforeSetcontentView, before the layout is set; an override changes the window
    * style of that screen only.
    */
   public void initStyle() {
      //设置状态栏颜色
      StatusBarUtils.setStatusBarColor(this, R.color.white);
      //状态栏字体设置为深色
      StatusBarUtils.setStatusBarLightMode(this,true);
      StatusBarUtils.setStatusBarFlag(this,3);

      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
   }


   /**
    * Color 0 has zero alpha, so the overlay stops tinting. The null check covers calls made before
    * initEye.
    */
   public void closeEye() {
      if (eyeCareView!=null)
         eyeCareView.setBackgroundColor(0);

   }

   public void openEye() {

      if (eyeCareView!=null)
      eyeCareView.setBackgroundColor(LevelColors.argbForLevel(30));

   }


}
