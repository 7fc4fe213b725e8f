/*
 * Holds one short video's data as plain fields: the video, its theme, its author, counters, review
 * state and display size. Each getter returns the stored value and each setter stores its argument
 * with no checks, so ints and the long start at 0 and strings at null until set. toString renders
 * most fields into one line for logs.
 */
package com.sytavik.kcastle.bean;

/**
 * No setter touches any field but its own, so values that must agree with each other have to be
 * set one by one by the caller.
 */
public class ShortVideoBean {

    /**
     * videoId is a String while id is an int; they are separate fields and neither is ever filled
     * from the other.
     */
    private String videoId;
    private String videoTitle;
    private String coverUrl;
    /**
     * createTime is a long here, unlike the String createTime in SignInListDataBean, so the two
     * cannot be copied between beans without converting.
     */
    private long createTime;
    private int themeId;
    private String themeName;
    private int commentCount;
    private int likeCount;
    private String description;
    private int authorId;
    private String author;
    private String authorCoverurl;
    private int follow;
    private int id;
    private int reviewStatus;

    /**
     * videoWidth and videoHeight are plain ints with no check, and 0, the default, is stored as
     * is, so code that divides one by the other to get a ratio must handle zero first.
     */
    private int videoWidth;
    private int videoHeight;
    private String config;

    private String reviewContent;
    private int likeStatus;

    /**
     * isSave is an int, not a boolean, so whatever codes it carries pass through unchanged.
     */
    private int isSave;

    /**
     * themeNameAr and reviewContentAr stand beside themeName and reviewContent; no getter falls
     * back from one to the other when a value is null.
     */
    private String themeNameAr;
    private String reviewContentAr;
    /**
     * uuid has a getter and setter but is not part of the toString output.
     */
    private String uuid;


    /**
     * Prints authorId under the label userId, in quotes although it is an int, and leaves out
     * themeNameAr, reviewContentAr and uuid; a null string prints as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "ShortVideoBean{" +
                "videoId='" + videoId + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", createTime=" + createTime +
                ", themeId=" + themeId +
                ", themeName='" + themeName + '\'' +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", description='" + description + '\'' +
                ", userId='" + authorId + '\'' +
                ", author='" + author + '\'' +
                ", authorCoverurl='" + authorCoverurl + '\'' +
                ", follow=" + follow +
                ", id=" + id +
                ", reviewStatus=" + reviewStatus +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", config='" + config + '\'' +
                ", reviewContent='" + reviewContent + '\'' +
                ", likeStatus=" + likeStatus +
                ", isSave=" + isSave +
                '}';
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorCoverurl() {
        return authorCoverurl;
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getConfig() {
        return config;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getFollow() {
        return follow;
    }

    public int getId() {
        return id;
    }

    public int getIsSave() {
        return isSave;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewContentAr() {
        return reviewContentAr;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeNameAr() {
        return themeNameAr;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorCoverurl(String authorCoverurl) {
        this.authorCoverurl = authorCoverurl;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public void setReviewContentAr(String reviewContentAr) {
        this.reviewContentAr = reviewContentAr;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeNameAr(String themeNameAr) {
        this.themeNameAr = themeNameAr;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
