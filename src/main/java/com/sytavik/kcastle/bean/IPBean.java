/*
 * Pairs an int id with a promotional image string; both fields are public and the accessors add no
 * validation or conversion.
 */
package com.sytavik.kcastle.bean;

public class IPBean {

    public int id;
    public String ipPromotionalImage;

    public int getId() {
        return id;
    }

    public String getIpPromotionalImage() {
        return ipPromotionalImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIpPromotionalImage(String ipPromotionalImage) {
        this.ipPromotionalImage = ipPromotionalImage;
    }
}
