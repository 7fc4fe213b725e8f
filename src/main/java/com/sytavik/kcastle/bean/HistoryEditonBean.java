/*
 * Holds one play-history entry: an edition id, play position and progress, text in plain and
 * Ar-suffixed forms, lock, delete and collect values, ad fields and a picture. All fields are
 * public and each accessor reads or writes its field directly with no check, so a write through
 * either path is seen by both. toString prints every field, for example in logs.
 */
package com.sytavik.kcastle.bean;

public class HistoryEditonBean{

    public int editionId;
    /**
     * playPosition is an int while playProgress below is a long; they are separate values and
     * nothing here keeps them in step.
     */
    public int playPosition;
    public String description;
    public String descriptionAr;
    /**
     * The boolean fields keep the is prefix, so their accessors are isLock()/setLock(boolean) and
     * isDelete()/setDelete(boolean); JavaBeans-style tools that derive property names from
     * accessors see lock and delete, while tools that read fields directly see isLock and
     * isDelete.
     */
    public boolean isLock;
    /**
     * Collect status is kept as free text, not a boolean, and no allowed set of values is enforced
     * here.
     */
    public String collectStatus;
    public boolean isDelete;
    public String adId;
    public int adType;
    public long playProgress;
    public String title;
    public String prePic;
    public String titleAr;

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

    /**
     * Strings are wrapped in single quotes even when null, because "title='" + null + '\''
     * concatenates to title='null', which cannot be told apart from a title that is the text null;
     * numbers and booleans print bare.
     */
    @Override
    public String toString() {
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
