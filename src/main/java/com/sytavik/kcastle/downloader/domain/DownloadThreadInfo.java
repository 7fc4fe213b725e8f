/*
 * Describes one thread's share of a download: the byte range from start to end of the file at uri,
 * and how far that thread has come. Each record points to its DownloadInfo through downloadInfoId.
 */
package com.sytavik.kcastle.downloader.domain;

import java.io.Serializable;

/**
 * The byte range one thread of a download covers, and how far it got.
 */
public class DownloadThreadInfo implements Serializable {
    public int id; //ID
    public int threadId; //线程id
    public int downloadInfoId; //对应的id
    public String uri; //Uri
    public long start; //开始位置,首段
    public long end; //结束位置,尾段
    public long progress; //当前下载的位置,完成度

    /**
     * The no-argument constructor leaves every field at zero or null, for code that fills them
     * through setters.
     */
    public DownloadThreadInfo() {
    }

    /**
     * progress is not set here and starts at 0.
     */
    public DownloadThreadInfo(int threadId, int downloadInfoId, String uri, long start, long end) {
        // The id comes from the download id and thread number. For example, download 12 and thread
        // 3 give the hash code of "12_3", so the same pair always yields the same id, though
        // different pairs can still share a hash code.
        this.id = (downloadInfoId + "_" + threadId).hashCode();
        this.threadId = threadId;
        this.downloadInfoId = downloadInfoId;
        this.uri = uri;
        this.start = start;
        this.end = end;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getDownloadInfoId() {
        return downloadInfoId;
    }

    public void setDownloadInfoId(int downloadInfoId) {
        this.downloadInfoId = downloadInfoId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
