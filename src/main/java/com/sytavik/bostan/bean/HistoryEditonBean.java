/*
 * Holds one mutable record and has no behaviour beyond storing and returning what the setters put
 * in, plus a toString that prints every field. Nothing checks ranges or nulls. The int and long
 * fields start at 0, the two booleans at false and the String fields at null until a setter runs,
 * and each setter silently overwrites the previous value.
 */
package com.sytavik.bostan.bean;

public class HistoryEditonBean {
    private int editionId;
    private int playPosition;
    private String description;
    private String descriptionAr;
    /**
     * Under JavaBeans naming, the accessor pair isLock() and setLock(boolean) describes a property
     * called lock, not isLock. setLock assigns to the field without this. because its parameter is
     * named lock, so the bare name isLock can only mean this field.
     */
    private boolean isLock;
    private String collectStatus;
    /**
     * Follows the same pattern as isLock. The accessors are isDelete() and setDelete(boolean), and
     * the setter's parameter is named delete, so the unqualified isDelete in the setter resolves
     * to this field.
     */
    private boolean isDelete;
    private String adId;
    private int adType;
    /**
     * playProgress is a long while playPosition is an int, so values above Integer.MAX_VALUE fit
     * here but could not be held by playPosition.
     */
    private long playProgress;
    private String title;
    private String prePic;
    private String titleAr;

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public int getEditionId() {
        return editionId;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public String getPrePic() {
        return prePic;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public void setPrePic(String prePic) {
        this.prePic = prePic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and booleans are not, so an unset
        // String shows as the text null inside quotes. For example, an unset title prints as
        // title='null'.
        return "HistoryEditonBean{" +
                "editionId=" + editionId +
                ", playPosition=" + playPosition +
                ", description='" + description + '\'' +
                ", descriptionAr='" + descriptionAr + '\'' +
                ", isLock=" + isLock +
                ", collectStatus='" + collectStatus + '\'' +
                ", isDelete=" + isDelete +
                ", adId='" + adId + '\'' +
                ", adType=" + adType +
                ", playProgress=" + playProgress +
                ", title='" + title + '\'' +
                ", prePic='" + prePic + '\'' +
                ", titleAr='" + titleAr + '\'' +
                '}';
    }
}
