/*
 * Holds one downloadable video's descriptive values in plain mutable fields, each read and written
 * through its own getter and setter pair with no validation, conversion or cross-field checks.
 * Nothing is set at construction, so until a setter runs every String and Object field reads as
 * null and every numeric field as 0. No method reads one field to produce another, and each pair
 * touches only its own field.
 */
package com.sytavik.kcastle.bean;

public class DownloadBean {
    private String titleAr;
    private String mediasource;

    private String videoid;
    private String coverurl;
    private String downloadswitch;
    private String title;
    private int duration;
    /**
     * downLoadStatus is an int kept apart from the String status below; the two are stored and
     * returned independently, so updating one never changes the other.
     */
    private int downLoadStatus;
    private String status;
    private String spritesnapshots;
    private String descriptionAr;
    /**
     * tags is typed as Object, so callers must check and cast what they get back; the setter
     * stores whatever reference is passed, including null.
     */
    private Object tags;
    private int playcount;
    private String snapshots;
    private String description;
    private String preprocessstatus;
    /**
     * cateid and size are longs, unlike the int counters around them, so values above 2147483647
     * fit here without overflow.
     */
    private long cateid;
    private String catename;
    private int ordernumber;
    private long size;
    /**
     * episodeId is an int, separate from the String videoid; the two identifiers are held apart
     * and neither is derived from the other.
     */
    private int episodeId;

    public long getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public String getDownloadswitch() {
        return downloadswitch;
    }

    public int getDuration() {
        return duration;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getMediasource() {
        return mediasource;
    }

    public int getOrdernumber() {
        return ordernumber;
    }

    public int getPlaycount() {
        return playcount;
    }

    public String getPreprocessstatus() {
        return preprocessstatus;
    }

    public long getSize() {
        return size;
    }

    public String getSnapshots() {
        return snapshots;
    }

    public String getSpritesnapshots() {
        return spritesnapshots;
    }

    public String getStatus() {
        return status;
    }

    public Object getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setCateid(long cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public void setDownloadswitch(String downloadswitch) {
        this.downloadswitch = downloadswitch;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setMediasource(String mediasource) {
        this.mediasource = mediasource;
    }

    public void setOrdernumber(int ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public void setPreprocessstatus(String preprocessstatus) {
        this.preprocessstatus = preprocessstatus;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSnapshots(String snapshots) {
        this.snapshots = snapshots;
    }

    public void setSpritesnapshots(String spritesnapshots) {
        this.spritesnapshots = spritesnapshots;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the reference as given rather than a copy, so later changes the caller makes to a
     * mutable tags object show through getTags.
     */
    public void setTags(Object tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
