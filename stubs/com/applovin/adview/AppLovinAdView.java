// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinAdView), which no registry here serves: a
// banner view. No ad network can be reached, so loadNextAd reports failedToReceiveAd(NO_FILL) and the
// view stays empty.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {

    private AppLovinAdLoadListener loadListener;

    /**
     * Size and zone id are dropped. The real view loads ads for that zone.
     */
    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        // No ad is ever displayed.
    }

    public void loadNextAd() {
        AppLovinAdService.failToLoad(loadListener);
    }
}
