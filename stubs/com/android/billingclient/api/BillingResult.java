// Stand-in for Google Play Billing (com.android.billingclient.api.BillingResult), which no registry
// here serves: the response code of a billing call.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
