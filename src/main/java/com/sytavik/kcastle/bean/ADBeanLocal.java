/*
 * Mutable holder with thirteen fields that overlap ADBean's but differ in shape. Here adFormat is
 * a String instead of an int, an account int is added, and appMarket, skipMarket, adWeight and
 * adProbability are absent. There is no constructor and no validation, so unset ints read 0,
 * Strings read null and allowClose reads false.
 */
package com.sytavik.kcastle.bean;

public class ADBeanLocal {

    private int id;
    private String adId;
    private int adType;
    private String sourceLink;
    private int skipType;
    private String skipLink;
    private int adDuration;
    private boolean allowClose;
    /**
     * A String, unlike the int adFormat in ADBean and AdListDataBean, so a value of 3 there
     * matches "3" here only if a caller converts it.
     */
    private String adFormat;
    private int adPosition;
    private int resourceId;
    private String innerSite;
    /**
     * The only field not found in ADBean; nothing in this class sets or checks it apart from its
     * setter.
     */
    private int account;

    public int getAccount() {
        return account;
    }

    public int getAdDuration() {
        return adDuration;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdType() {
        return adType;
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

    public int getSkipType() {
        return skipType;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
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

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    @Override
    public String toString() {
        // Uses the same ADBean{ prefix as ADBean, so in logs the two are told apart by the quoted
        // adFormat value and the trailing account entry. All thirteen fields are printed, in
        // declaration order.
        return "ADBean{" +
                "id=" + id +
                ", adId='" + adId + '\'' +
                ", adType=" + adType +
                ", sourceLink='" + sourceLink + '\'' +
                ", skipType=" + skipType +
                ", skipLink='" + skipLink + '\'' +
                ", adDuration=" + adDuration +
                ", allowClose=" + allowClose +
                ", adFormat='" + adFormat + '\'' +
                ", adPosition=" + adPosition +
                ", resourceId=" + resourceId +
                ", innerSite='" + innerSite + '\'' +
                ", account=" + account +
                '}';
    }
}
