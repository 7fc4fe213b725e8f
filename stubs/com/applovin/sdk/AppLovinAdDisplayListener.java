// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdDisplayListener), which no registry here serves.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
