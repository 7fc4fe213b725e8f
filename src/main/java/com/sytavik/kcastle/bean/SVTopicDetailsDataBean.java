/*
 * Holds one short-video topic as plain stored values: names and descriptions in two variants each,
 * a picture, a partNum count and a status.
 */
package com.sytavik.kcastle.bean;

/**
 * A short-video topic; status 1 shows the join button.
 */
public class SVTopicDetailsDataBean {

    private int id;
    /**
     * Each text comes as a pair (themeName with themeNameAr, description with descriptionAr). The
     * class picks neither one, so the caller chooses which to show and must handle a null in
     * either.
     */
    private String themeName;
    private String themeNameAr;
    private String themePic;
    private String description;
    private String descriptionAr;
    private int partNum;
    /**
     * Defaults to 0, so a topic whose status is never set does not reach the value 1 that the
     * class note ties to the join button.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeNameAr() {
        return themeNameAr;
    }

    public void setThemeNameAr(String themeNameAr) {
        this.themeNameAr = themeNameAr;
    }

    public String getThemePic() {
        return themePic;
    }

    public void setThemePic(String themePic) {
        this.themePic = themePic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public int getPartNum() {
        return partNum;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
