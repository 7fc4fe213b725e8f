/*
 * Holds one episode's names, pictures, id, view count and two flags as mutable fields with getters
 * and setters, and renders a short text form of part of itself.
 */
package com.sytavik.kcastle.bean;

public class EpisodeBeans {
    private String nameAr;
    private String name;
    private String bigPicture;
    private int id;
    private String coverurl;
    /**
     * viewCount is a long, so counts beyond the int range fit without overflow.
     */
    private long viewCount;
    private boolean member;
    /**
     * isLock is exposed as isLock() and setLock(boolean), while member keeps its own name in
     * isMember() and setMember(boolean).
     */
    private boolean isLock;
    public String getBigPicture() {
        return bigPicture;
    }

    public String getCoverurl() {
        return coverurl;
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

    public long getViewCount() {
        return viewCount;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isMember() {
        return member;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLock(boolean lock) {
        isLock = lock;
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

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Builds the text by plain concatenation, wrapping the three strings in single quotes, so a
     * null string prints as null inside the quotes; bigPicture and isLock are not included. With
     * id 3 and only name set to A, the output begins EpisodeBeans{id=3, nameAr='null', name='A'.
     */
    @Override
    public String toString() {
        return "EpisodeBeans{" +
                "id=" + id +
                ", nameAr='" + nameAr + '\'' +
                ", name='" + name + '\'' +
                ", coverurl='" + coverurl + '\'' +
                ", viewCount=" + viewCount +
                ", member=" + member +
                '}';
    }
}
