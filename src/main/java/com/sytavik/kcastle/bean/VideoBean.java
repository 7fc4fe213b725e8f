/*
 * Pairs the play authorisation string of one video with a nested VideoMetaBean that holds its id,
 * title and cover address. Both levels only store and return values.
 */
package com.sytavik.kcastle.bean;

/**
 * Play authorisation of one video and its meta data.
 */
public class VideoBean {

    private String playAuth;
    /**
     * Null until setVideoMeta, so reading the id or title through it before then throws
     * NullPointerException.
     */
    private VideoMetaBean videoMeta;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public VideoMetaBean getVideoMeta() {
        return videoMeta;
    }

    public void setVideoMeta(VideoMetaBean videoMeta) {
        this.videoMeta = videoMeta;
    }

    /**
     * Meta data of the video.
     */
    public static class VideoMetaBean {

        /**
         * A String here, so compare it with equals rather than ==.
         */
        private String videoId;
        private String title;
        private String coverURL;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

    }
}
