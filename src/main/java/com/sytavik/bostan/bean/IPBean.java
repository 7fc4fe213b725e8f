/*
 * Stores an int id, 0 by default, and one String, ipPromotionalImage, which is null until set; the
 * accessors do no checks.
 */
package com.sytavik.bostan.bean;

public class IPBean {
    private int id;
    private String ipPromotionalImage;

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
