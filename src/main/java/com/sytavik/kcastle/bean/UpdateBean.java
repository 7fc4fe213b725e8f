/*
 * Holds an update notice: a content string and a title string, each with an Ar variant, and a
 * force flag, all behind plain accessors.
 */
package com.sytavik.kcastle.bean;

public class UpdateBean {

    private String content;
    private String contentAr;
    private String title;
    private String titleAr;
    /**
     * The field is isForce but its accessors are isForce() and setForce, so JavaBean tools see a
     * property named force; it defaults to false.
     */
    private boolean isForce;

    public String getContent() {
        return content;
    }

    public String getContentAr() {
        return contentAr;
    }


    public String getTitle() {
        return title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAr(String contentAr) {
        this.contentAr = contentAr;
    }


    public void setForce(boolean force) {
        isForce = force;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }
}
