/*
 * Holds one worn item's type, good id, exclusive flag, two prices, picture and buy status, set
 * either all at once through the seven-argument constructor or field by field through the setters.
 */
package com.sytavik.kcastle.bean;

public class DressedDataBean {
    public String getType() {
        return type;
    }

    /**
     * type, goodId and memberExclusive have no access modifier, so other classes in this package
     * can read and write them directly, skipping the setters; the remaining fields are private.
     */
    String type;
    int goodId;
    int memberExclusive;
    private double prize;

    public int getBuyStatus() {
        return buyStatus;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getMemberExclusive() {
        return memberExclusive;
    }

    public String getPicture() {
        return picture;
    }

    public double getPrize() {
        return prize;
    }

    public double getVipPrize() {
        return vipPrize;
    }

    private double vipPrize;
    private String picture;
    private int buyStatus;


    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setMemberExclusive(int memberExclusive) {
        this.memberExclusive = memberExclusive;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipPrize(double vipPrize) {
        this.vipPrize = vipPrize;
    }


    public DressedDataBean(String type, int goodId, int memberExclusive, double prize, double vipPrize, String picture, int buyStatus) {
        this.type = type;
        this.goodId = goodId;
        this.memberExclusive = memberExclusive;
        this.prize = prize;
        this.vipPrize = vipPrize;
        this.picture = picture;
        this.buyStatus = buyStatus;
    }
    /**
     * Leaves every field at its default, type and picture null, the ints 0 and both prices 0.0,
     * until setters are called.
     */
    public DressedDataBean() {



    }
}
