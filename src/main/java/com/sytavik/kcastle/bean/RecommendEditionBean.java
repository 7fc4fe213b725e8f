/*
 * Holds one item's record as a flat set of public fields that mix content data, links, counters,
 * ad settings and display flags, each paired with a getter and setter that only read or assign it.
 * No method derives one field from another or checks a range, so pairs such as agestart and
 * ageend, and the Ar-suffixed twins of name, description and coverurl, are kept in step only by
 * callers. Unset ints and longs read 0, booleans false and strings null. equals and hashCode come
 * from Object, so instances compare by identity.
 */
package com.sytavik.kcastle.bean;

public class RecommendEditionBean {

    public int id;
    public int isused;
    public int copid;
    public int menacategorytype;
    public String name;
    public String nameAr;
    public String sourceLink;
    public String path;
    public String coverurl;
    public String coverurlAr;
    public int platform;
    public String skipLink;
    public int languagetype;
    public int type;
    public int authorId;
    public String description;
    public String descriptionAr;
    public int ordernumber;
    public int skipType;
    public String skipMarket;
    public String resourceId;
    public int playcount;
    public int appMarket;
    public String creationtime;
    public String modificationtime;
    /**
     * member and close keep plain names, so isMember and setMember line up with their field as one
     * bean property, unlike isHistory and isLock.
     */
    public boolean member;
    /**
     * The field keeps the is prefix, but its accessors are isHistory and setHistory, so under
     * JavaBeans naming the property is history while the field is named isHistory; code that reads
     * fields and code that reads accessors see different names.
     */
    public boolean isHistory;
    /**
     * adFormat, adWeight, adType and adPosition are ints that default to 0, while adId is a String
     * that defaults to null, so an unset adId can be told apart from an empty one.
     */
    public int adFormat;
    public int adWeight;
    public String adId;
    public int adType;
    /**
     * ageend and agestart are independent ints; nothing checks that agestart is not above ageend,
     * so setAgestart(30) followed by setAgeend(18) is stored as is.
     */
    public int ageend;
    public int agestart;
    public int adPosition;
    public int downloadStatus;
    /**
     * viewCount is a long while playcount is an int, so only viewCount holds counts above
     * 2,147,483,647.
     */
    public long viewCount;
    /**
     * Same split as isHistory: the field isLock is reached through isLock and setLock, which gives
     * the bean property name lock.
     */
    public boolean isLock;
    /**
     * collectStatus is a String, unlike int status fields such as downloadStatus, so any text or
     * null is accepted.
     */
    public String collectStatus;
    public boolean close;
    /**
     * allowClose and memberAllowClose are separate flags with no combined check here; a caller
     * that reads both decides how they interact.
     */
    public boolean allowClose;
    public boolean memberAllowClose;
    public String innerSite;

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

    public int getAgeend() {
        return ageend;
    }

    public int getAgestart() {
        return agestart;
    }

    public int getAppMarket() {
        return appMarket;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public int getCopid() {
        return copid;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getCoverurlAr() {
        return coverurlAr;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getId() {
        return id;
    }

    public int getIsused() {
        return isused;
    }

    public int getLanguagetype() {
        return languagetype;
    }

    public int getMenacategorytype() {
        return menacategorytype;
    }

    public String getModificationtime() {
        return modificationtime;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public int getOrdernumber() {
        return ordernumber;
    }

    public String getPath() {
        return path;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPlaycount() {
        return playcount;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipMarket() {
        return skipMarket;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public int getType() {
        return type;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public boolean isClose() {
        return close;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isMemberAllowClose() {
        return memberAllowClose;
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

    public void setAgeend(int ageend) {
        this.ageend = ageend;
    }

    public void setAgestart(int agestart) {
        this.agestart = agestart;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setAppMarket(int appMarket) {
        this.appMarket = appMarket;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setCopid(int copid) {
        this.copid = copid;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setCoverurlAr(String coverurlAr) {
        this.coverurlAr = coverurlAr;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Assigns without this., which works because the parameter is named history and so does not
     * shadow the field isHistory.
     */
    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInnerSite() {
        return innerSite;
    }

    public void setInnerSite(String innerSite) {
        this.innerSite = innerSite;
    }

    public void setIsused(int isused) {
        this.isused = isused;
    }

    public void setLanguagetype(int languagetype) {
        this.languagetype = languagetype;
    }

    /**
     * Likewise the parameter lock leaves the field isLock unshadowed, so the bare assignment
     * reaches the field.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMemberAllowClose(boolean memberAllowClose) {
        this.memberAllowClose = memberAllowClose;
    }

    public void setMenacategorytype(int menacategorytype) {
        this.menacategorytype = menacategorytype;
    }

    public void setModificationtime(String modificationtime) {
        this.modificationtime = modificationtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setOrdernumber(int ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipMarket(String skipMarket) {
        this.skipMarket = skipMarket;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
