/*
 * Stores one follow relation: fansId, followId, relation and userId as ints, createTime as a long,
 * and avater and userName as Strings. The accessors only store and return values.
 */
package com.sytavik.kcastle.bean;

public class FollowedUserBean {
    private String avater;
    /**
     * createTime is a long with no unit conversion done here, and it stays 0 until set.
     */
    private long createTime;
    private int fansId;
    private int followId;
    private int relation;
    private int userId;
    private String userName;

    public String getAvater() {
        return avater;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFansId() {
        return fansId;
    }

    public int getFollowId() {
        return followId;
    }

    public int getRelation() {
        return relation;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFansId(int fansId) {
        this.fansId = fansId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // toString leaves out fansId, so two records that differ only in fansId print the same.
        return "FollowedUserBean{" +
                "userId=" + userId +
                ", followId=" + followId +
                ", createTime=" + createTime +
                ", relation=" + relation +
                ", avater='" + avater + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
