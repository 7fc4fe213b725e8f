/*
 * Application entry point. It registers the Aliyun short-video SDK, runs AppInitializer, prepares
 * a shared SoundPool with one sound loaded, and installs a 128 MB HTTP response cache. It then
 * starts the config manager, the download manager and its database, and the copy of encrypted
 * assets. It also listens to its own activities' lifecycle, counting started minus stopped
 * activities to keep the static isForeground flag current. A countdown timer saves the remaining
 * seconds under surplusSeconds and opens LockScreenActivity when it ends.
 */
package com.sytavik.bostan.base;

import a9.SoundRes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.aliyun.private_service.PrivateService;
import com.aliyun.svideosdk.AlivcSdkCore;
import com.sytavik.bostan.api.GlobalPlayerConfig;
import com.sytavik.bostan.download.AliyunDownloadManager2;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.ui.activity.LockScreenActivity;

import d9.DatabaseManager;
import d9.DownloadLoadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import p9.DownloadCache;

import u9.AssetCopyTask;
import u9.PathUtils;
import u9.SpUtils;

import wa.ConfigManager;

import o9.AppInitializer;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Sample id returned by soundPool.load in initSoundRes.
     */
    private static int mSoundId;
    // The stream id that play returned; stop takes it.
    public static int mStreamId;
    public static SoundPool soundPool;
    private CountDownTimer timer;
    /**
     * Assigned in onCreate; getAppContext returns null until then.
     */
    public static BaseApplication baseApplication;
    public static boolean isForeground;
    /**
     * Incremented on every activity start and decremented on every stop; a value above zero means
     * at least one activity is started.
     */
    private int activityCount;
    private String adid;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册AlivcSdkCore
        Log.d("TAG", "onCreate:ssss "+AlivcSdkCore.register(this));
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        AlivcSdkCore.setDebugLoggerLevel(AlivcSdkCore.AlivcDebugLoggerLevel.AlivcDLAll);
        // Must be set before initSoundRes and the cache setup below, because both go through
        // getAppContext.
        baseApplication = this;

        AppInitializer.init(this);
        initSoundRes();

        // 设置HTTP响应缓存
        File httpCacheDir = new File(BaseApplication.getAppContext().getApplicationContext().getCacheDir(), "https");
        // 128 × 1024 × 1024 = 134,217,728 bytes, computed in int without overflow and then widened
        // to long.
        long httpCacheSize = 128 * 1024 * 1024; //128M的缓存
        try {
            // An IOException only skips the cache; startup carries on without it.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ConfigManager.getInstance().init();
        // The application listens to its own activity callbacks, which drive activityCount and
        // isForeground.
        registerActivityLifecycleCallbacks(this);


        copyAssets();

        // initDownloadInfo must run first, because it creates DownloadCache.downloadList and
        // mAliyunDownloadManager, and initDataBase uses both.
        initDownloadInfo();
        initDataBase();


    }

    private void initDataBase(){
        // Loaded download records are appended to the shared list created in initDownloadInfo.
        mAliyunDownloadManager.setLoadListener(new DownloadLoadListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                DownloadCache.downloadList.addAll(aliyunDownloadMediaInfos);
            }
        });
    }

    private AliyunDownloadManager2 mAliyunDownloadManager, mAliyunDownloadManager1;
    private void initDownloadInfo(){
        DownloadCache.downloadList = new ArrayList<>();

        DatabaseManager.getInstance().init(this);

        mAliyunDownloadManager = AliyunDownloadManager2.getInstance(getApplicationContext());

        // The cache path and downloadDir are joined by plain concatenation, so any path separator
        // has to come from those values.
        mAliyunDownloadManager.setSavePath(PathUtils.getCachePath(getApplicationContext()) + GlobalPlayerConfig.downloadDir);
    }

    private AssetCopyTask commenUtils;
    /**
     * Copies the encrypt asset entry into the cache directory. Only on success does it initialize
     * PrivateService with encryptedApp.dat inside it; on failure it shows a short toast.
     */
    private void copyAssets(){
        // The file name is appended directly to this path later, so encryptDir has to end with a
        // separator for the file to land inside the directory.
        String encryptPath = PathUtils.getCachePath(getApplicationContext())+ GlobalPlayerConfig.encryptDir;
        commenUtils = AssetCopyTask.getInstance(getApplicationContext()).addTask("encrypt", encryptPath);
        commenUtils.execute(new AssetCopyTask.CopyCallback() {
            @Override
            public void onSuccess() {
                PrivateService.initService(getApplicationContext(),encryptPath+"encryptedApp.dat");
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(getApplicationContext(),"encrypt copy error : " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    /**
     * Builds a SoundPool that plays at most three streams at once with media attributes, then
     * starts loading SoundRes.SOUND_RES_ID. SoundPool loads asynchronously, so playing mSoundId
     * before the load finishes produces no sound. The method is static and uses getAppContext, so
     * it has to run after baseApplication is set.
     */
    public static void initSoundRes() {
        SoundPool.Builder builder = null;
        builder = new SoundPool.Builder();
        // 传入最多播放音频数量,
        builder.setMaxStreams(3);
        // 音频的属性
        final AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // 设置音频流的合适的属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        // 设置音频文件属性
        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
        // 加载一个AudioAttributes
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
        mSoundId = soundPool.load(BaseApplication.getAppContext(), SoundRes.SOUND_RES_ID, 1);
    }

    public int getmSoundId() {
        return mSoundId;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityCount++;
        Log.e("TAG1", "-------onActivityStarted="+activityCount);
    }

    /**
     * Recomputes isForeground from activityCount. For example, switching from activity A to B
     * starts B (count 2) before A stops (count 1), so the flag stays true through the switch.
     */
    public void isForeground() {
        if (activityCount > 0) {
            isForeground = true;
        } else {
            num = 1;
            isForeground = false;
        }
        Log.e("TAG1", "activityCount="+activityCount+"-------isForeground="+isForeground);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Log.e("TAG1", "-------onActivityResumed="+activityCount);
        // Also called on resume, so the flag becomes true on the first resume after a start.
        isForeground();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityCount--;
        Log.e("TAG1", "-------onActivityStopped="+activityCount);
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,@NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public void stopSound() {

        // Stops the stream id last stored in mStreamId; SoundPool ignores a stop on a stream that
        // is not playing.
        soundPool.stop(mStreamId);
    }
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        private AdjustLifecycleCallbacks() { }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(@NonNull Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityStopped(@NonNull Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) { }
    }

    private int num = 0;
    /**
     * Parses surplusSeconds as whole seconds and replaces any running countdown with a new one
     * that ticks every second. An empty string starts nothing and leaves the current timer
     * running; a non-numeric string throws NumberFormatException.
     */
    public void timerStart(String surplusSeconds, Activity activity) {
        if (!surplusSeconds.isEmpty()){
            int seconds1 = Integer.parseInt(surplusSeconds);
            timerCancel();
            // seconds1 * 1000 is int arithmetic, valid for inputs up to 2,147,483 seconds; larger
            // values overflow before widening to long.
            timer = new CountDownTimer(seconds1 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 4,500 ms remaining saves 4.
                    long seconds = millisUntilFinished / 1000;
                    Log.e("TAG", "timer: "+seconds);
                    SpUtils.putString("surplusSeconds", String.valueOf(seconds));
                }

                @Override
                public void onFinish() {
                    // Launched from the activity passed in when the timer was started.
                    Intent intent = new Intent(activity, LockScreenActivity.class);
                    activity.startActivity(intent);
                }
            }.start();
        }
        Log.e("TAG", "timerStart===");
    }

    /**
     * Cancelling stops onFinish from firing; nothing happens when no timer exists.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            Log.e("TAG", "timerCancel======");
        }
    }
}
