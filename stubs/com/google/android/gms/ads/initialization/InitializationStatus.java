// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus),
// which no registry here serves: the outcome of initializing the ads SDK.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
