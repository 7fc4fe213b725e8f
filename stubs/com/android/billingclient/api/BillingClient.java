// Stand-in for Google Play Billing (com.android.billingclient.api.BillingClient), which no registry
// here serves. There is no Play Store to pay in, so the user owns nothing (unpaid): the connection is
// set up OK, queryPurchases lists no purchase and nothing is ever bought through the app. Only a
// test may record an owned purchase with the stand-in's own hook recordPurchase(skuType, purchase);
// acknowledgePurchase then marks a recorded purchase acknowledged (ITEM_NOT_OWNED for any other token).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    private static final Map<Purchase, String> owned = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    /** The stand-in's test hook: the user now owns this purchase of the given type ("subs" or "inapp"). */
    public static synchronized void recordPurchase(String skuType, Purchase purchase) {
        owned.put(purchase, skuType);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here. Play Billing's build() fails when this was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<Purchase, String> e : owned.entrySet()) {
                if (e.getValue().equals(skuType)) {
                    list.add(e.getKey());
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase p : owned.keySet()) {
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    p.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        final int result = code;
        main.post(new Runnable() {
            @Override
            public void run() {
                ackListener.onAcknowledgePurchaseResponse(new BillingResult(result));
            }
        });
    }

    /**
     * Always true here, even before startConnection. The real client is ready only once connected.
     */
    public boolean isReady() {
        return true;
    }

    public void endConnection() {
    }

    /** No product can be bought here: the answer is OK with no details. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
            }
        });
    }

    /**
     * Always BILLING_UNAVAILABLE here. The real client opens Play's purchase screen.
     */
    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }
}
