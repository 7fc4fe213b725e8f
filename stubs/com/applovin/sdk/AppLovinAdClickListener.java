// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdClickListener), which no registry here serves.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
