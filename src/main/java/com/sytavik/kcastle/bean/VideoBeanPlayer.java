/*
 * Wraps a VideoBean with two title variants for the player; these titles are separate from the
 * title inside the VideoBean's meta data.
 */
package com.sytavik.kcastle.bean;

/**
 * The video the player plays: its titles and its play authorisation.
 */
public class VideoBeanPlayer {

    private String title;
    private String titleAr;
    /**
     * Null until setVideoBean, so callers must check it before reading the play authorisation.
     */
    private VideoBean videoBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

}
