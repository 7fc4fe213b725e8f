// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdk), which no registry here serves: one SDK
// instance with its settings and its ad service (which never fills, see AppLovinAdService).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinAdService adService = new AppLovinAdService(settings);

    public static void initializeSdk(Context context) {
        // Unlike the SDK, this only creates the instance.
        getInstance(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
