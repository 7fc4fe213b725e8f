/*
 * Sets up process-wide services at startup and tracks whether any activity is visible. onCreate
 * stores the instance first, then fills the sound pool, installs an HTTP response cache, loads
 * settings, starts the analytics, ad and attribution SDKs, copies encrypted assets, and restores
 * saved downloads into MediaInfoHolder. The started and stopped callbacks keep activityCount, and
 * isForeground is recomputed from it. A single CountDownTimer saves its remaining seconds under
 * "surplusSeconds" on each tick and opens LockScreenActivity when it ends.
 */
package com.sytavik.kcastle.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.aliyun.private_service.PrivateService;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.api.GlobalPlayerConfig;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.ui.activity.LockScreenActivity;

import app.database.DownloadDatabaseManager;
import app.database.DownloadLoadListener;
import app.download.AliyunDownloadController;
import app.emoji.EmojiManager;
import app.callback.MediaInfoHolder;
import app.util.AssetCopier;
import app.util.PrefUtil;
import app.util.PathUtils;
import common.settings.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

  public FirebaseAnalytics mFirebaseAnalytics;
  /**
   * True while at least one activity is started; it is static so other code can read it without
   * the instance.
   */
  public static boolean isForeground;
  /**
   * Started minus stopped activities. Moving from screen A to screen B gives 1, 2, 1, because B
   * starts before A stops, so the app never reads as background in between.
   */
  public int activityCount;
  public static SoundPool soundPool;
  /**
   * Id returned by soundPool.load; it names the loaded sound, not a playing stream.
   */
  public static int mSoundId;
  // The stream id that play returned for the hello sound; stop takes it.
  public static int mStreamId;
  public String adid;

  public AssetCopier commenUtils;
  public AliyunDownloadController mAliyunDownloadManager;
  public AliyunDownloadController mAliyunDownloadManager1;
  /**
   * At most one countdown runs, because timerStart cancels this one before creating a new one.
   */
  public CountDownTimer timer;

  public static BaseApplication baseApplication;




  /**
   * Returns null until onCreate has run.
   */
  public static Context getAppContext() {
    return baseApplication;
  }


  @Override
  public void onCreate() {
    super.onCreate();

    // Set before anything else, since initSoundRes and the cache directory below get the context
    // through getAppContext.
    baseApplication = this;
    EmojiManager.init(this);

    //声音池
    initSoundRes();


    try {
      File httpCacheDir = new File(BaseApplication.getAppContext().getApplicationContext().getCacheDir(), "https");
      // 128 × 1024 × 1024 = 134,217,728 bytes.
      long httpCacheSize = 128 * 1024 * 1024;// bytes: 128M
      HttpResponseCache.install(httpCacheDir, httpCacheSize);
    } catch (IOException e) {
      e.printStackTrace();
    }

    AppSettings.getInstance().load();
    // Obtain the FirebaseAnalytics instance.
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    AppLovinSdk.initializeSdk(this);
    AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
    // Set if the user is age restricted
    AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this);
    AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("YOUR_TEST_DEVICE_ADVERTISING_ID"));


    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {

      }
    });
    String ADJUST_KEY = getResources().getString(R.string.adjust_key);

    AdjustConfig config = new AdjustConfig(this, ADJUST_KEY, AdjustConfig.ENVIRONMENT_PRODUCTION);
      config.setLogLevel(com.adjust.sdk.LogLevel.DEBUG);
    Adjust.onCreate(config);
    // A separate callback object that only feeds Adjust its resume and pause events; this class
    // registers itself below for counting.
    registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());


    //活跃度检测用
    registerActivityLifecycleCallbacks(this);

    //安全密钥库配置
    copyAssets();

    // Must come before initDataBase, which uses the download controller and the list created here.
    initDownloadInfo();

    initDataBase();
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);

  }

  /**
   * Forwards each activity resume and pause to Adjust; the other callbacks do nothing. The private
   * constructor means only BaseApplication can create it.
   */
  public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private AdjustLifecycleCallbacks() {
    }

    @Override public void onActivityResumed(Activity activity) {
      Adjust.onResume();
    }

    @Override public void onActivityPaused(Activity activity) {
      Adjust.onPause();
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }
  }



  private void copyAssets() {
    // The file name is joined straight onto this path, so the storage path plus
    // GlobalPlayerConfig.b must end with a separator.
    final String outpath = PathUtils.getStoragePath(getApplicationContext()) + GlobalPlayerConfig.b;
    AssetCopier commenUtils = AssetCopier.getInstance(getApplicationContext());
    commenUtils.start("encrypt", outpath);
    this.commenUtils = commenUtils;
    // On success, PrivateService starts with the copied encryptedApp.dat. On failure, a short
    // toast shows the error and the service is not started.
    this.commenUtils.setCallback(new AssetCopier.AssetCopyCallback() {
      @Override
      public void onSuccess() {
        final String encryptedAppPath = outpath + "encryptedApp.dat";
        PrivateService.initService(getApplicationContext(), encryptedAppPath);
      }

      @Override
      public void onFailed(String error) {
        Toast.makeText(getApplicationContext(), "encrypt copy error : " + error, Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void initDownloadInfo() {
    // A fresh list on each call, filled later by initDataBase when the saved downloads load.
    MediaInfoHolder.mediaInfoList = new ArrayList<>();
    DownloadDatabaseManager.getInstance().init(this);
    mAliyunDownloadManager = AliyunDownloadController.getInstance(getApplicationContext());
    mAliyunDownloadManager.setDownloadPath(PathUtils.getStoragePath(getApplicationContext()) + GlobalPlayerConfig.a);
  }

  private void initDataBase() {
    // Loaded entries are appended to the list created in initDownloadInfo.
    mAliyunDownloadManager.loadData(new DownloadLoadListener() {
      @Override
      public void onLoadSuccess(List<AliyunDownloadMediaInfo> mDownloadList) {
        MediaInfoHolder.mediaInfoList.addAll(mDownloadList);
      }

    });
  }

  /**
   * On API 21 and up, the pool allows three streams with media attributes. Older releases use the
   * legacy constructor with 60 streams on the music stream. baseApplication must be set first,
   * since load uses getAppContext.
   */
  public static void initSoundRes() {
    int MAX_STREAMS = 3;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      SoundPool.Builder builder = new SoundPool.Builder();
      builder.setMaxStreams(MAX_STREAMS);
      AudioAttributes.Builder Builder = new AudioAttributes.Builder();
      Builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
      Builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
      Builder.setUsage(AudioAttributes.USAGE_MEDIA);

      builder.setAudioAttributes(Builder.build());
      soundPool = builder.build();

    } else {
      soundPool = new SoundPool(60, AudioManager.STREAM_MUSIC, 0);
    }

    // load returns an id at once, but the sound cannot play until loading finishes.
    mSoundId = soundPool.load(BaseApplication.getAppContext(), R.raw.bostan_all_hello, 1);


  }

  public int getmSoundId() {
    return mSoundId;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    activityCount++;
    Log.e("TAG1", "-------onActivityStarted=" + activityCount);

  }

  public int num =0;
  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    Log.e("TAG1", "-------onActivityResumed=" + activityCount);


    // Recomputed on resume as well, so the flag is set after startup even before any activity
    // stops.
    isForeground();
  }


  /**
   * A count above zero means foreground. At zero, the flag turns false and num is set to 1.
   */
  public void isForeground(){
    if (activityCount > 0){
      isForeground = true;
    }else{
      num = 1;

        isForeground = false;
    }

    Log.e("TAG1", "activityCount="+activityCount+"-------isForeground=" + isForeground);

  }

  public void stopSound(){
    // Stops by stream id, which is not the same as mSoundId.
    soundPool.stop(mStreamId);



  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {

  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    // Reaching zero, for example after the home button, turns isForeground false.
    activityCount--;
    Log.e("TAG1", "-------onActivityStopped=" + activityCount);
    isForeground();
  }
  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
  }


  /**
   * surplusSeconds is a whole number of seconds, so "90" gives 90,000 ms. An empty string only
   * logs, and text that is not a number throws NumberFormatException. The product is an int, so
   * values above 2,147,483 seconds overflow.
   */
  public void timerStart(String surplusSeconds , Activity mActivity){
      if(!surplusSeconds.isEmpty()) {

        int Countdown = Integer.parseInt(surplusSeconds)*1000;


        // Cancelling first means that starting again replaces the old countdown rather than adding
        // a second one.
        timerCancel();
        timer = new CountDownTimer(Countdown, 1000) {  // 每隔一秒触发一次
                @Override
                public void onTick(long millisUntilFinished) {

                  // Whole seconds left, rounded down: 3400 ms gives 3.
                  long seconds = millisUntilFinished / 1000;
                  Log.e("TAG","timer: "+seconds);

                  int countdown = Integer.parseInt(seconds+"");
                  // Stored as text under "surplusSeconds", the same form timerStart takes, so a
                  // saved value can start a new countdown.
                  PrefUtil.putString("surplusSeconds",String.valueOf(countdown));

                }

                @Override
                public void onFinish() {

                  // Opens LockScreenActivity from the application context, so it opens over
                  // whichever screen is in front, even after the activity that began the timer
                  // has finished.
                  Intent intent = new Intent(getApplicationContext(), LockScreenActivity.class);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  getApplicationContext().startActivity(intent);
                }
              };

              timer.start();
            }
        Log.e("TAG","timerStart===") ;
    }



  /**
   * Sets timer to null after cancelling, so a second call does nothing.
   */
  public void timerCancel() {
    if (timer != null) {
      timer.cancel();
      timer = null;
      Log.e("TAG","timerCancel======") ;
    }
  }

  public BaseApplication() {}


}
