/*
 * Keeps one process-wide Downloader alive alongside a started Android service. getDownloader
 * starts the service if the ActivityManager does not list it, then lazily builds the shared
 * instance. The service's onDestroy tears that instance down and clears it, so the next call
 * builds a new one.
 */
package com.sytavik.bostan.downloader;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import downloader.Downloader;

import callback.DownloadCallback;

import java.util.List;

import util.AppLogger;

public class DownloadService extends Service {

    public static Downloader instance;
    /**
     * The callback reaches the factory only on first creation; later calls return the existing
     * instance and discard their callback.
     */
    public static Downloader getDownloader(Context context, DownloadCallback callback) {
        if(!isServiceRunning(context)) {
            Intent dIntent = new Intent(context, DownloadService.class);
            context.startService(dIntent);
        }
        if (instance == null) {
            instance = factory.DownloaderFactory.create(context,callback);
        }
        return instance;
    }
    public static Downloader getDownloader(Context context) {
        return getDownloader(context, null);
    }

    public static boolean isServiceRunning(Context context) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; a null or empty list counts as not
        // running.
        List<ActivityManager.RunningServiceInfo> serviceList  = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(DownloadService.class.getName()) ) {
                isRunning = true;
                break;
            }
        }
        if (isRunning) {
            AppLogger.log("download", "isRunning true");
        } else {
            AppLogger.log("download", "isRunning false");
        }
        return isRunning;
    }


    @Override
    public void onDestroy() {
        AppLogger.log("download", "onDestroy");
        if(instance != null) {
            instance.onDestroy();
            instance = null;
        }

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AppLogger.log("download", "onTaskRemoved");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only through startService.
        return null;
    }
}
