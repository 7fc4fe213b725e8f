// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust), which no registry here serves. No attribution
// service can be reached: events and session changes are written to the log (tag "Adjust"). The
// device's Adjust id (adid) is null until onCreate, then a UUID made once and kept in the app's
// SharedPreferences "adjust_stand_in".
package com.adjust.sdk;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class Adjust {

    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static String adid;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        SharedPreferences prefs = adjustConfig.context.getApplicationContext()
                .getSharedPreferences("adjust_stand_in", 0);
        adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        log("onCreate app " + adjustConfig.appToken + " (" + adjustConfig.environment + "), adid " + adid);
    }

    public static void onResume() {
        log("onResume");
    }

    public static void onPause() {
        log("onPause");
    }

    /**
     * Only writes the event to the log, while the Adjust SDK sends it to Adjust's servers.
     */
    public static void trackEvent(AdjustEvent event) {
        log("trackEvent " + event.eventToken + " " + event.callbackParameters);
    }

    public static synchronized String getAdid() {
        return adid;
    }

    private static void log(String message) {
        if (config != null && config.logLevel == LogLevel.SUPRESS) {
            return;
        }
        Log.d(TAG, message);
    }
}
