/*
 * Records one thread's share of a download: a start and end position, progress within that range,
 * a thread id and the id linking it to its download record. It implements Serializable, so
 * instances can be written with Java serialization; with no serialVersionUID declared, the runtime
 * computes one from the class shape, so changing fields changes that id and older serialized data
 * no longer reads back.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

/**
 * 下载每个线程信息
 */
public class MyDownloadThreadInfoLocal implements Serializable {
    public int id; //ID
    public String uri; //Uri
    public long start; //开始位置,首段
    public long end; //结束位置,尾段
    public long progress; //当前下载的位置,完成度
    public int downloadInfoId; //对应的id
    public int threadId; //线程id

    public int getDownloadInfoId() {
        return downloadInfoId;
    }

    public void setDownloadInfoId(int downloadInfoId) {
        this.downloadInfoId = downloadInfoId;
    }



    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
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
