// Stand-in for Google Play Billing's SkuDetails: a product's id, price and title. The billing stand-in
// offers no products, so none is ever made outside a test.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, price, title;

    /**
     * The real SkuDetails is built from one JSON string instead.
     */
    public SkuDetails(String sku, String price, String title) {
        this.sku = sku;
        this.price = price;
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
