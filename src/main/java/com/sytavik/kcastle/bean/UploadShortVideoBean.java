/*
 * Collects what an upload of a short video carries: cover and video path strings, theme id, status
 * and save codes, a description, width and height, a config string and a creation time. Values are
 * stored as given, and toString prints every field for logs.
 */
package com.sytavik.kcastle.bean;

public class UploadShortVideoBean {

    private String coverPath;
    private String videoPath;
    private int themeId;
    /**
     * status and isSave are ints passed through unchanged; nothing here limits them to a range.
     */
    private int status;
    private int isSave;
    private String desc;
    /**
     * Width and height default to 0 and have no check, so code deriving a ratio from them must
     * handle zero.
     */
    private int videoWidth;
    private int videoHeight;
    private String config;
    /**
     * createTime is a long with default 0, so an unset time reads as 0.
     */
    private long createTime;

    public String getConfig() {
        return config;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsSave() {
        return isSave;
    }

    public int getStatus() {
        return status;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public String toString() {
        return "UploadShortVideoBean{" +
                "coverPath='" + coverPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", themeId=" + themeId +
                ", status=" + status +
                ", isSave=" + isSave +
                ", desc='" + desc + '\'' +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", config='" + config + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
