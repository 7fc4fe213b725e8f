/*
 * Holds one entry of a sign-in list: whether it is signed, its day number, its points and two
 * description strings, with createTime kept as a String. The accessors store and return values as
 * given.
 */
package com.sytavik.kcastle.bean;

public class SignInListDataBean {

    private int id;
    /**
     * sign defaults to false, so an entry that was never set reads as not signed.
     */
    private boolean sign;
    private String description;
    private String descriptionAr;
    private String createTime;
    /**
     * points and dayNum default to 0 when never set, which reads the same as a real 0.
     */
    private int points;
    private int dayNum;

    public String getCreateTime() {
        return createTime;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public int getId() {
        return id;
    }

    public int getPoints() {
        return points;
    }

    public boolean isSign() {
        return sign;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
