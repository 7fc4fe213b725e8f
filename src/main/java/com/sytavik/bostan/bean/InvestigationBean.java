/*
 * Flat record of an id, a type, a linkType, and three String pairs (linkIcon, linkUrl, name), each
 * with an Ar counterpart. The accessors only store and return values; the ints start at 0 and the
 * Strings at null.
 */
package com.sytavik.bostan.bean;

public class InvestigationBean {
    private int id;
    private String linkIcon;
    private String linkIconAr;
    /**
     * linkType and type are independent ints. Nothing here restricts their values or requires that
     * one agree with the other, so any int is stored as given.
     */
    private int linkType;
    private String linkUrl;
    private String linkUrlAr;
    private String name;
    private String nameAr;
    private int type;

    public int getId() {
        return id;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkIconAr() {
        return linkIconAr;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkUrlAr() {
        return linkUrlAr;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setLinkIconAr(String linkIconAr) {
        this.linkIconAr = linkIconAr;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkUrlAr(String linkUrlAr) {
        this.linkUrlAr = linkUrlAr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
