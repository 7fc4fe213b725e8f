/*
 * Holds one favorite entry, titles and descriptions, video and episode ids, owner ids, a view
 * count, ad settings and delete, lock and member flags, each in a plain field with its own getter
 * and setter. No method derives one field from another, and a new instance starts with null text,
 * zero numbers and false flags.
 */
package com.sytavik.kcastle.bean;

public class FavoriteBean {


    /**
     * adType is stored as a String; the class does no parsing, so any comparison against numbers
     * is left to callers.
     */
    private String adType;
    private String description;
    private int episodeId;
    private String adId;
    private boolean isLock;
    private int kidId;
    private String titleAr;
    /**
     * videoId is a String while episodeId, id, kidId and userId are ints, so these identifiers
     * cannot be compared without conversion.
     */
    private String videoId;
    /**
     * isDelete and isLock are read through isDelete() and isLock() and written through setDelete
     * and setLock; member uses isMember() and setMember.
     */
    private boolean isDelete;
    private String descriptionAr;


    /**
     * position is stored with the entry but nothing here ties it to any list; it is a plain int
     * starting at 0.
     */
    private int position;

    private String coverurl;
    private int id;
    private String title;
    private boolean member;


    private int userId;
    private long viewCount;


    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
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

    public int getEpisodeId() {
        return episodeId;
    }

    public int getId() {
        return id;
    }

    public int getKidId() {
        return kidId;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isMember() {
        return member;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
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

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKidId(int kidId) {
        this.kidId = kidId;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
