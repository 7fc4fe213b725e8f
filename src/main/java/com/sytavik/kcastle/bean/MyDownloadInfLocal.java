/*
 * Records one download: its source, save path, total length and current position, creation time,
 * status and range-support value, plus per-thread progress records as MyDownloadThreadInfoLocal
 * objects. Each accessor reads or writes one field with no check, so size, progress and the thread
 * list are not kept consistent with each other here.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * 下载信息bean
 */
public class MyDownloadInfLocal {
    public int id; //ID
    public String uri; //下载的url
    public String path; //保存的路径
    public long size; //下载内容的长度
    /**
     * Nothing bounds progress by size; a caller computing a percentage, such as 500 of 2000 giving
     * 25, must also guard a size of 0.
     */
    public long progress; //当前下载的位置
    public long createAt; //创建时间
    public int status; //状态
    /**
     * Kept as an int rather than a boolean; this class does not define which values mean yes.
     */
    public int supportRanges; //是否支持断点下载
    public List<MyDownloadThreadInfoLocal> downloadThreadInfos; //各线程的下载信息

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public List<MyDownloadThreadInfoLocal> getDownloadThreadInfos() {
        return downloadThreadInfos;
    }


    public void setDownloadThreadInfos(List<MyDownloadThreadInfoLocal> downloadThreadInfos) {
        this.downloadThreadInfos = downloadThreadInfos;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupportRanges() {
        return supportRanges;
    }

    public void setSupportRanges(int supportRanges) {
        this.supportRanges = supportRanges;
    }


}
