// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAd), which no registry here serves: a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
