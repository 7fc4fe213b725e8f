// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdService), which no registry here serves.
// No ad network can be reached: every load reports failedToReceiveAd(NO_FILL) on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinAdService {

    private final AppLovinSdkSettings settings;

    AppLovinAdService(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (settings.isVerboseLoggingEnabled()) {
            Log.d("AppLovinSdk", "no fill for zone " + zoneId);
        }
        failToLoad(listener);
    }

    /** Posts failedToReceiveAd(NO_FILL) to the listener. */
    public static void failToLoad(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
                }
            }
        });
    }
}
