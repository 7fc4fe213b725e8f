/*
 * Holds one clothing item's name, pictures, two prices, counts and flags as plain mutable fields,
 * each with a getter and setter that only read or assign it. A new instance starts with null
 * strings, zero numbers and false for isSelect until setters fill them in.
 */
package com.sytavik.kcastle.bean;

public class DressClothesDataBean {


    private String name;
    private int id;
    private String commodityPicture;
    /**
     * prize and vipPrize are doubles, so prices stored here are binary floating-point; a value
     * like 0.1 is not exact, and sums of such values can drift by tiny amounts.
     */
    private double prize;
    private double vipPrize;
    private int memberExclusive;
    /**
     * The field is named isSelect but its accessors are isSelect() and setSelect(boolean), the
     * JavaBeans form for a boolean property named select.
     */
    private boolean isSelect;
    private int buyStatus;
    /**
     * totalAmount and remainAmount are separate ints; nothing here keeps remainAmount at or below
     * totalAmount, so any such rule is up to callers.
     */
    private int totalAmount;
    private int sort;
    private String type;
    private String picture;
    private String createTime;
    private int remainAmount;

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getCommodityPicture() {
        return commodityPicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberExclusive() {
        return memberExclusive;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public double getPrize() {
        return prize;
    }

    public int getRemainAmount() {
        return remainAmount;
    }

    public int getSort() {
        return sort;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getType() {
        return type;
    }

    public double getVipPrize() {
        return vipPrize;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCommodityPicture(String commodityPicture) {
        this.commodityPicture = commodityPicture;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberExclusive(int memberExclusive) {
        this.memberExclusive = memberExclusive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipPrize(double vipPrize) {
        this.vipPrize = vipPrize;
    }
}
