/*
 * Holds one message record: content, creation time as text and as a long stamp, handling time,
 * contact email and mobile, image, platform and status codes, a read flag, user id, version and a
 * list of replies typed MessageBean. Fields are public and accessors pass values through
 * unchanged; replyList is returned and stored by reference.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

public class MessageListBean {

    public String content;
    /**
     * createTime and createTimeStamp are two separate creation values, one text and one long;
     * setting one leaves the other unchanged.
     */
    public String createTime;
    public long createTimeStamp;
    /**
     * dealTime is a plain string whose format is not checked here.
     */
    public String dealTime;
    public String email;
    public int id;
    public String imageUrl;
    public String mobile;
    /**
     * platform and status are int codes that default to 0; this class defines no meaning for them.
     */
    public int platform;
    /**
     * readStatus defaults to false, and its getter is isReadStatus() because the field is a
     * boolean.
     */
    public boolean readStatus;
    public int status;
    public int userId;
    public String version;
    public List<MessageBean> replyList;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPlatform() {
        return platform;
    }

    public List<MessageBean> getReplyList() {
        return replyList;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public void setReplyList(List<MessageBean> replyList) {
        this.replyList = replyList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
