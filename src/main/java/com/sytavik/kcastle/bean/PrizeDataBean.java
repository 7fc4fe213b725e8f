/*
 * Holds one prize record's fields, all public with getters and setters that only read or assign
 * them, and implements Serializable so instances can pass through Java object streams. The ids,
 * including orderId, are kept as strings, while type is an int that defaults to 0.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

public class PrizeDataBean implements Serializable{

    public String prizeImg;
    public String orderId;
    public String prizeId;
    /**
     * type is a plain int; no values are checked or named here, so any int, including the default
     * 0, is accepted.
     */
    public int type;
    public String prizeName;
    public String prizeNameAr;
    public String prizeRecordId;

    public String getOrderId() {
        return orderId;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeNameAr() {
        return prizeNameAr;
    }

    public String getPrizeRecordId() {
        return prizeRecordId;
    }

    public int getType() {
        return type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeNameAr(String prizeNameAr) {
        this.prizeNameAr = prizeNameAr;
    }

    public void setPrizeRecordId(String prizeRecordId) {
        this.prizeRecordId = prizeRecordId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
