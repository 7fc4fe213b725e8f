/*
 * Mutable holder for one advertisement record, with sixteen fields read by getters and written by
 * setters. There is no constructor taking values and no validation, so a fresh instance has every
 * int at 0, every String null and allowClose false until setters or a field-filling mapper run.
 * Callers must therefore treat 0 and null as "not supplied".
 */
package com.sytavik.kcastle.bean;

public class ADBean {

    /**
     * Numeric record id, kept apart from adId below, which is a String; the two are never compared
     * or derived from each other here.
     */
    private int id;
    /**
     * Held as an int, while the related skipMarket further down is a String, so the two cannot be
     * compared without conversion.
     */
    private int appMarket;
    private String adId;
    private int adType;
    private String sourceLink;
    private int skipType;
    private String skipLink;
    private String skipMarket;
    private int adDuration;
    private boolean allowClose;
    /**
     * An int here but a String in ADBeanLocal, so copying between the two types needs an explicit
     * conversion, for example 2 to "2".
     */
    private int adFormat;
    private int adPosition;
    private int resourceId;
    private String innerSite;
    /**
     * adWeight and adProbability are only stored. No selection or normalisation happens in this
     * class, so a weight of 0 or a negative value passes through unchanged.
     */
    private int adWeight;
    private int adProbability;

    public int getAdDuration() {
        return adDuration;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdProbability() {
        return adProbability;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdWeight() {
        return adWeight;
    }

    public int getAppMarket() {
        return appMarket;
    }

    public int getId() {
        return id;
    }

    public String getInnerSite() {
        return innerSite;
    }

    public int getResourceId() {
        return resourceId;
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

    public String getSourceLink() {
        return sourceLink;
    }

    /**
     * Uses the is prefix that JavaBeans expects for a boolean, so property-based mappers see this
     * as the property allowClose.
     */
    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public void setAdFormat(int adFormat) {
        this.adFormat = adFormat;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdProbability(int adProbability) {
        this.adProbability = adProbability;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdWeight(int adWeight) {
        this.adWeight = adWeight;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setAppMarket(int appMarket) {
        this.appMarket = appMarket;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnerSite(String innerSite) {
        this.innerSite = innerSite;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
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

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields, but not in declaration order: appMarket is declared second
        // but printed after adWeight. String fields are wrapped in single quotes, so a null adId
        // appears as adId='null' rather than being left out.
        return "ADBean{" +
                "id=" + id +
                ", adId='" + adId + '\'' +
                ", adType=" + adType +
                ", sourceLink='" + sourceLink + '\'' +
                ", skipType=" + skipType +
                ", skipLink='" + skipLink + '\'' +
                ", skipMarket='" + skipMarket + '\'' +
                ", adDuration=" + adDuration +
                ", allowClose=" + allowClose +
                ", adFormat=" + adFormat +
                ", adPosition=" + adPosition +
                ", resourceId=" + resourceId +
                ", innerSite='" + innerSite + '\'' +
                ", adWeight=" + adWeight +
                ", appMarket=" + appMarket +
                ", adProbability=" + adProbability +
                '}';
    }
}
