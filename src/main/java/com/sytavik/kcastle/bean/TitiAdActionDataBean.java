/*
 * Holds the settings of one ad action: whether it may be closed, link strings, skip settings,
 * market and type codes, and an id string. It has only accessors that store and return values as
 * given, and no toString.
 */
package com.sytavik.kcastle.bean;

public class TitiAdActionDataBean {

    /**
     * allowClose defaults to false, so an unset value reads as false.
     */
    private boolean allowClose;
    private int appMarket;
    private int cartoonType;
    private String link;
    private String skipLink;
    /**
     * skipMarket is a String while appMarket is an int, so values cannot be copied between them
     * without conversion.
     */
    private String skipMarket;
    private int skipType;
    /**
     * getTiTiId and setTiTiId follow the field's mixed case exactly.
     */
    private String tiTiId;

    public String getTiTiId() {
        return tiTiId;
    }

    public void setTiTiId(String tiTiId) {
        this.tiTiId = tiTiId;
    }

    public int getAppMarket() {
        return appMarket;
    }

    public int getCartoonType() {
        return cartoonType;
    }

    public String getLink() {
        return link;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public String getSkipMarket() {
        return skipMarket;
    }

    public int getSkipType() {
        return skipType;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setAppMarket(int appMarket) {
        this.appMarket = appMarket;
    }

    public void setCartoonType(int cartoonType) {
        this.cartoonType = cartoonType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    public void setSkipMarket(String skipMarket) {
        this.skipMarket = skipMarket;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
