/*
 * Mutable holder for one daily task entry: a type, a description pair, a points value, and the
 * episode and video it refers to, each with a title pair and a cover. There is no constructor and
 * no logic, so unset fields read 0, null or false.
 */
package com.sytavik.kcastle.bean;

public class DailyTaskDataBean {

    private int id;
    private int taskType;
    private String description;
    private String descriptionAr;
    /**
     * Only stored; nothing here adds points when the task is completed.
     */
    private int points;
    /**
     * episodeId is an int while videoId is a String, so the two ids cannot share one code path
     * without conversion.
     */
    private int episodeId;
    private String episodeTitle;
    private String operationDate;
    private String videoId;
    private String videoTitle;
    /**
     * A plain int with no unit fixed by this class, so callers comparing it against elapsed time
     * must agree on the unit.
     */
    private int watchTime;
    private String episodeTitleAr;
    private String videoTitleAr;
    private String episodeCover;
    private String videoCover;
    /**
     * Spelled complate, and the accessors isComplate and setComplate follow that spelling, so the
     * bean property is complate. A source keyed on any other spelling leaves it false.
     */
    private boolean complate;

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public String getEpisodeCover() {
        return episodeCover;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getEpisodeTitleAr() {
        return episodeTitleAr;
    }

    public int getId() {
        return id;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public int getPoints() {
        return points;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoTitleAr() {
        return videoTitleAr;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public boolean isComplate() {
        return complate;
    }

    public void setComplate(boolean complate) {
        this.complate = complate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setEpisodeCover(String episodeCover) {
        this.episodeCover = episodeCover;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setEpisodeTitleAr(String episodeTitleAr) {
        this.episodeTitleAr = episodeTitleAr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoTitleAr(String videoTitleAr) {
        this.videoTitleAr = videoTitleAr;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }
}
