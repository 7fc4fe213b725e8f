/*
 * Holds a parent account: profile fields, points, membership with its purchase type in two text
 * variants, and a list of nested UserKidVosBean kids. Every field is a plain stored value with a
 * getter and a setter. Nothing here derives one field from another or links a kid to the parent
 * beyond its place in the list.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * Parent account as getUserInfo returns it, with the kids under userKidVos.
 */
public class UserInfoDataBean {

    private int id;
    private String userName2;
    private String imageUrl;
    /**
     * Kept as a String, with no parsing or format check here.
     */
    private String birthday;
    /**
     * The parent's gender is an int while each kid's gender is a String, so code that compares
     * them has to convert one side.
     */
    private int gender;
    private int points;
    private boolean member;
    private String purchaseType;
    private String purchaseTypeAr;
    /**
     * Null until setUserKidVos, and the getter returns the stored list rather than a copy. An
     * empty list and an unset one therefore differ: size 0 versus null.
     */
    private List<UserKidVosBean> userKidVos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName2() {
        return userName2;
    }

    public void setUserName2(String userName2) {
        this.userName2 = userName2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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

    public String getPurchaseTypeAr() {
        return purchaseTypeAr;
    }

    public void setPurchaseTypeAr(String purchaseTypeAr) {
        this.purchaseTypeAr = purchaseTypeAr;
    }

    public List<UserKidVosBean> getUserKidVos() {
        return userKidVos;
    }

    public void setUserKidVos(List<UserKidVosBean> userKidVos) {
        this.userKidVos = userKidVos;
    }

    /**
     * One kid of the account.
     */
    public static class UserKidVosBean {

        /**
         * Set independently of the parent's id field.
         */
        private int kidId;
        private String kidName;
        private String imageUrl;
        private String birthday;
        private String gender;
        /**
         * Stored beside birthday rather than computed from it, so the two can disagree when only
         * one is updated; for example, birthday changes while age stays 5.
         */
        private int age;

        public int getKidId() {
            return kidId;
        }

        public void setKidId(int kidId) {
            this.kidId = kidId;
        }

        public String getKidName() {
            return kidName;
        }

        public void setKidName(String kidName) {
            this.kidName = kidName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

    }
}
