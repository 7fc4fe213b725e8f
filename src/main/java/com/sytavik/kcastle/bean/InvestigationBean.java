/*
 * Describes a link entry with an id, a name, type and link-type codes, and icon and URL strings
 * that each have an Ar-suffixed variant. Fields are public and the accessors read and write them
 * with no validation.
 */
package com.sytavik.kcastle.bean;

public class InvestigationBean {

    public int id;
    public String linkIcon;
    public String linkIconAr;
    /**
     * linkType and type are plain int codes that default to 0; this class gives them no meaning,
     * so an unset code reads the same as 0.
     */
    public int linkType;
    /**
     * The URL is held as an unparsed string, so a malformed value is accepted here.
     */
    public String linkUrl;
    public String linkUrlAr;
    public String name;
    public String nameAr;
    public int type;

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
