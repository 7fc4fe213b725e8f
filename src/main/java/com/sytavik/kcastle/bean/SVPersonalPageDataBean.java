/*
 * Holds one short-video author's profile as plain fields: an id, a name, a picture, three counts
 * and a follow status, each read back as last set.
 */
package com.sytavik.kcastle.bean;

/**
 * A short-video author's page: counts and whether the user follows them.
 */
public class SVPersonalPageDataBean {

    private int userId;
    private String userName2;
    private String avater;
    /**
     * The three counts are plain ints set from outside; none of them is recomputed here when the
     * follow status changes.
     */
    private int fansCount;
    private int followCount;
    private int likeCount;
    /**
     * An int rather than a boolean, so it can hold more than two states. This class gives its
     * values no meaning, and it defaults to 0.
     */
    private int followStatus;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName2() {
        return userName2;
    }

    public void setUserName2(String userName2) {
        this.userName2 = userName2;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

}
