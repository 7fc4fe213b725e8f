/*
 * Pairs a link string with an int order id; the accessors only read or assign, and unset values
 * are null and 0.
 */
package com.sytavik.kcastle.bean;

public class PayPalBean {

    public String link;
    public int orderId;

    public String getLink() {
        return link;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
