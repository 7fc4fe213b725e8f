/*
 * Mutable holder for one download-list row: the edition's id, names in two languages, cover and
 * size, plus display flags. Each accessor reads or writes its field directly, with no checks.
 */
package com.sytavik.kcastle.bean;

/**
 * One row of the download list (an edition with its downloaded videos).
 */
public class EpisodeBean {

    private int id;
    private String name;
    /**
     * The Arabic name is kept next to name; nothing here chooses between the two.
     */
    private String nameAr;
    private String pic;
    /**
     * Stored as an int; this class does not fix its unit.
     */
    private int size;
    /**
     * Speed is kept as ready-made text, not as a number.
     */
    private String speed;
    /**
     * All flags default to false until they are set.
     */
    private boolean member;
    private boolean isLock;
    private boolean delete;
    private boolean noSpace;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isNoSpace() {
        return noSpace;
    }

    public void setNoSpace(boolean noSpace) {
        this.noSpace = noSpace;
    }

}
