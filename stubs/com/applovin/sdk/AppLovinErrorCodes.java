// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinErrorCodes), which no registry here serves.
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
}
