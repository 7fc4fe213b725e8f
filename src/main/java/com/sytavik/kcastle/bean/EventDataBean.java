/*
 * Gathers many unrelated values in one mutable object: nested favorite and history beans, comment,
 * category, video and ad details, positions and codes, and a list of picked media items. Every
 * field is independent, with a getter and setter that just return or assign it, so any field not
 * set stays null, 0 or false.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

import com.luck.picture.lib.entity.LocalMedia;

public class EventDataBean {


    /**
     * favoriteBean and historyBean hold references to other beans; the setters store them as
     * passed, so the object held here and the caller's object are the same instance.
     */
    private FavoriteBean favoriteBean;

    public HistoryEditonBean getHistoryBean() {
        return historyBean;
    }

    public void setHistoryBean(HistoryEditonBean historyBean) {
        this.historyBean = historyBean;
    }

    private HistoryEditonBean historyBean;
    private String reviewContent;
    private int points;
    /**
     * position and points are ints starting at 0, which cannot be told apart from an explicit 0
     * set by a caller.
     */
    private int position;
    /**
     * code is a plain int with no fixed set of values in this class; readers and writers must
     * agree on what each number means.
     */
    private int code;
    private String categoryName;
    private String categoryNameAr;
    private String adId;
    private int commentId;
    private boolean isLike;
    private String commentSpeech;
    private int commentType;
    /**
     * isLike and isVip are exposed through isLike()/setLike and isVip()/setVip, with the is prefix
     * dropped from the setter names.
     */
    private boolean isVip;
    private int episodeId;
    private String shortVideoId;
    /**
     * videoId is a long and shortVideoId a String; they are separate fields and neither is
     * converted to or from the other.
     */
    private long videoId;
    private String urlPath;
    private int addressId;
    private int speechTime;
    private int categoryId;
    private int watchTime;
    /**
     * selectList holds LocalMedia items from the com.luck.picture.lib library; it is null until
     * setSelectList runs, so readers should check before iterating.
     */
    private List<LocalMedia> selectList;
    private int definitionCode;

    public String getAdId() {
        return adId;
    }

    public int getAddressId() {
        return addressId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNameAr() {
        return categoryNameAr;
    }

    public int getCode() {
        return code;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentSpeech() {
        return commentSpeech;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getDefinitionCode() {
        return definitionCode;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public FavoriteBean getFavoriteBean() {
        return favoriteBean;
    }

    public int getPoints() {
        return points;
    }

    public int getPosition() {
        return position;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    public int getSpeechTime() {
        return speechTime;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNameAr(String categoryNameAr) {
        this.categoryNameAr = categoryNameAr;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentSpeech(String commentSpeech) {
        this.commentSpeech = commentSpeech;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setDefinitionCode(int definitionCode) {
        this.definitionCode = definitionCode;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setFavoriteBean(FavoriteBean favoriteBean) {
        this.favoriteBean = favoriteBean;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so adding to or clearing that list
     * later also changes what getSelectList returns.
     */
    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public void setSpeechTime(int speechTime) {
        this.speechTime = speechTime;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }
}
