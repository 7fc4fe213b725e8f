/*
 * Keeps one process-wide DownloadManager in a static field and ties its life to this Service.
 * createDownloader starts the service if it is not listed as running, then builds the manager on
 * first use; getDownloader does the same with a null config. Later calls return the same instance
 * and ignore any new config. onDestroy tears the manager down and clears the field, so the next
 * call builds a new one.
 */
package com.sytavik.kcastle.downloader;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.kit.lib.download.DownloadManager;
import app.kit.lib.download.config.DownloadConfig;
import app.util.DebugLog;

import java.util.List;

public class DownloadService extends Service {

    /**
     * Null means no manager has been built yet or the last one was destroyed.
     */
    public static DownloadManager downloader;

    /**
     * Calls createDownloader with a null config, so the config is whatever DownloadManager
     * applies when given null.
     */
    public static DownloadManager getDownloader(final Context context) {
        return createDownloader(context, null);
    }


    /**
     * Compares each running service's class name with this class's full name; a null or empty list
     * counts as not running.
     */
    public static boolean isServiceRunning(Context context) {
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(DownloadService.class.getName())) {
                isRunning = true;
                break;
            }
        }
        if (isRunning) {
            DebugLog.log("download", "isRunning true");
        } else {
            DebugLog.log("download", "isRunning false");
        }
        return isRunning;
    }

    @Override
    public void onDestroy() {
        DebugLog.log("download", "onDestroy");
        if(downloader != null) {
            // Destroyed before being set to null, so the next createDownloader call builds a new
            // manager rather than reusing a destroyed one.
            downloader.onDestroy();
            downloader = null;
        }
        super.onDestroy();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        DebugLog.log("download", "onTaskRemoved");
    }

    public static DownloadManager createDownloader(final Context context, DownloadConfig downloadConfig) {
        if(!DownloadService.isServiceRunning(context)) {
            final Intent intent = new Intent(context, DownloadService.class);
            context.startService(intent);
        }
        if (downloader == null) {
            // downloadConfig only takes effect here, on the first build.
            downloader = (DownloadManager) DownloadManager.getInstance(context, downloadConfig);
        }
        return downloader;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means binding is refused; callers reach the manager through the static methods
        // instead.
        return null;
    }
}
