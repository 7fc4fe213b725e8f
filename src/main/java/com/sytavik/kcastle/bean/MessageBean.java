/*
 * Plain data holder for one feedback-thread message. contentType decides whether content is text
 * or a picture URL, and userType decides whether the sender is the user or staff, but this class
 * only stores both codes and checks neither.
 */
package com.sytavik.kcastle.bean;

/**
 * One message of a feedback thread: userType 1 user, 2 staff; contentType 1 text, 2 picture URL.
 */
public class MessageBean {

    private int id;
    private int feedbackId;
    private int userId;
    /**
     * userName is stored beside userId; nothing here ties the two together.
     */
    private String userName;
    private String content;
    /**
     * Values other than 1 and 2 are accepted unchanged.
     */
    private int contentType;
    private int userType;
    /**
     * createTime is a long, and this class fixes no unit for it.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
