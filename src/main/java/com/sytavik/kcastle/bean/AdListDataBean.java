/*
 * Mutable holder for one advertisement entry in a list. It combines fields like ADBean's with list
 * and playback state: an order number, an episode id, a download status with a path, and two extra
 * close flags. There is no constructor, no toString and no validation, so printing an instance
 * shows only the default Object text, and every unset field keeps its default of 0, null or false.
 */
package com.sytavik.kcastle.bean;

public class AdListDataBean {

    private int id;   //广告ID
    private String adId;
    private int adType;
    private String sourceLink;
    private int skipType;
    private String skipLink;
    private int adDuration;
    private boolean allowClose;
    private int adFormat;
    private int adPosition;
    /**
     * A String here, while ADBean and ADBeanLocal hold resourceId as an int, so a value such as 42
     * must become "42" when copied across.
     */
    private String resourceId;
    private String innerSite;
    /**
     * Only stored; no ordering is applied in this class, so sorting a list by orderNumber is left
     * to whoever holds the list.
     */
    private int orderNumber;
    private int episodeId;
    private int adWeight;
    private int appMarket;
    private String skipMarket;
    /**
     * downloadStatus and path are set independently. Nothing here ties a status value to path
     * being non-null, so a caller must check both.
     */
    private int downloadStatus;
    private String path;
    /**
     * memberAllowClose, allowClose and close are three separate flags with no rule linking them;
     * setting one never changes the others.
     */
    private boolean memberAllowClose;
    private boolean close;

    public boolean isMemberAllowClose() {
        return memberAllowClose;
    }

    public void setMemberAllowClose(boolean memberAllowClose) {
        this.memberAllowClose = memberAllowClose;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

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

    public int getAdType() {
        return adType;
    }

    public int getAdWeight() {
        return adWeight;
    }

    public int getAppMarket() {
        return appMarket;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public int getId() {
        return id;
    }

    public String getInnerSite() {
        return innerSite;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getPath() {
        return path;
    }

    public String getResourceId() {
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

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnerSite(String innerSite) {
        this.innerSite = innerSite;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceId(String resourceId) {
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
}
