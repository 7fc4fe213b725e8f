/*
 * Holds one episode comment together with its author's kid name and picture, membership, like
 * state and a playing flag. All fields are plain values with a getter and a setter each, and none
 * is derived from another.
 */
package com.sytavik.kcastle.bean;

/**
 * One episode comment, text (type 1) or voice; playing is client state.
 */
public class ReviewBean {

    private int id;
    private int userId;
    private int episodeId;
    /**
     * The int defaults to 0, and the class note marks only 1 as text, so a bean whose type is
     * never set reads as voice.
     */
    private int type;
    private String commentContent;
    private String commentSpeech;
    private int speechTime;
    private String kidName;
    private String kidAvater;
    private boolean member;
    private String purchaseType;
    /**
     * Stored as a raw long, with no unit conversion here.
     */
    private long createTime;
    /**
     * likeStatus and likeCount are separate fields, so changing one does not change the other;
     * code that sets likeStatus to true must also raise likeCount itself, for example from 4 to 5.
     */
    private boolean likeStatus;
    private int likeCount;
    /**
     * Starts false for each new bean and changes only through setPlaying.
     */
    private boolean playing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentSpeech() {
        return commentSpeech;
    }

    public void setCommentSpeech(String commentSpeech) {
        this.commentSpeech = commentSpeech;
    }

    public int getSpeechTime() {
        return speechTime;
    }

    public void setSpeechTime(int speechTime) {
        this.speechTime = speechTime;
    }

    public String getKidName() {
        return kidName;
    }

    public void setKidName(String kidName) {
        this.kidName = kidName;
    }

    public String getKidAvater() {
        return kidAvater;
    }

    public void setKidAvater(String kidAvater) {
        this.kidAvater = kidAvater;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
