/*
 * Holds the full detail of one episode: name, subtitle and description each in a plain and an Ar
 * variant, counts, a seen duration, collect and member flags, and ad settings. Each field has a
 * getter and setter that only return or assign it, so the counts here are snapshots that change
 * only when a caller sets them again.
 */
package com.sytavik.kcastle.bean;

public class EpisodeDetailsBean {
    
    /**
     * collectStatus is a flag separate from collectCount; setting one leaves the other unchanged,
     * so a caller toggling the flag has to update the count itself if both are shown.
     */
    private boolean collectStatus;
    private int id;
    private String descriptionAr;
    private String subtitleAr;
    /**
     * seeDuration is an int; the class does not fix its unit or compare it with any other field.
     */
    private int seeDuration;
    private String description;
    private String subtitle;
    private int downCount;
    private String nameAr;
    private String name;
    private String coverurl;
    private int commentCount;
    private int collectCount;
    private boolean member;
    /**
     * adType is an int while adId is a String; until set they read as 0 and null.
     */
    private int adType;
    private String adId;

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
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

    public int getDownCount() {
        return downCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public int getSeeDuration() {
        return seeDuration;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleAr() {
        return subtitleAr;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public boolean isMember() {
        return member;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setSeeDuration(int seeDuration) {
        this.seeDuration = seeDuration;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleAr(String subtitleAr) {
        this.subtitleAr = subtitleAr;
    }
}
