// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which no registry here serves.
// No ad network can be reached: initialization completes at once (posted) and no ad will ever load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The status holds no adapter states, unlike the SDK's.
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            }
        });
    }
}
