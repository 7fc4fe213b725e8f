/*
 * Holds one theme's data: id, two name strings, a picture string, two description strings and
 * partNum. Setters store values as given, and toString lists every field in declaration order for
 * logging.
 */
package com.sytavik.kcastle.bean;

public class TagBean {

    /**
     * id defaults to 0 until set, so reading 0 cannot tell an unset bean from one whose id is 0.
     */
    private int id;
    private String themeName;
    private String themeNameAr;
    private String themePic;
    private String description;
    private String descriptionAr;
    /**
     * partNum defaults to 0 until set.
     */
    private int partNum;

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public int getId() {
        return id;
    }

    public int getPartNum() {
        return partNum;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemeNameAr() {
        return themeNameAr;
    }

    public String getThemePic() {
        return themePic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeNameAr(String themeNameAr) {
        this.themeNameAr = themeNameAr;
    }

    public void setThemePic(String themePic) {
        this.themePic = themePic;
    }

    /**
     * A null string shows as null inside quotes, so a missing value and one set to the text null
     * look the same in the log.
     */
    @Override
    public String toString() {
        return "TagBean{" +
                "id=" + id +
                ", themeName='" + themeName + '\'' +
                ", themeNameAr='" + themeNameAr + '\'' +
                ", themePic='" + themePic + '\'' +
                ", description='" + description + '\'' +
                ", descriptionAr='" + descriptionAr + '\'' +
                ", partNum=" + partNum +
                '}';
    }
}
