package com.sytavik.kcastle.downloader.domain;

import app.shared.core.download.listener.DownloadListener;

import java.util.List;

/**
 * One file download of the ad-file downloader. The id is the hash code of the url, so callers
 * find a download again from its source link. Status: 1 prepare, 2 downloading, 3 waiting,
 * 4 paused, 5 done, 6 error, 7 removed.
 */
public class DownloadInfo {

    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    /**
     * Set by the builder to the hash code of uri; any other value makes lookups by url miss this
     * download.
     */
    public int id; //ID
    public String uri; //下载的url
    public String path; //保存的路径
    public long size; //下载内容的长度
    /**
     * Bytes already written out of size; e.g. size 1000 and progress 250 is a quarter done.
     */
    public long progress; //当前下载的位置
    public long createAt; //创建时间
    public int status; //状态
    public int supportRanges; //是否支持断点下载
    /**
     * Entries refer back to this download through their downloadInfoId.
     */
    public List<DownloadThreadInfo> downloadThreadInfos; //各线程的下载信息

    /**
     * Not stored; only the object a caller built carries its listener.
     */
    public transient DownloadListener downloadListener;

    /**
     * Set with status 6; not stored.
     */
    public transient Exception exception;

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

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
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

    public List<DownloadThreadInfo> getDownloadThreadInfos() {
        return downloadThreadInfos;
    }

    public void setDownloadThreadInfos(List<DownloadThreadInfo> downloadThreadInfos) {
        this.downloadThreadInfos = downloadThreadInfos;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Two objects for the same url are the same download, whether built by a caller or read back
     * from storage.
     */
    @Override
    public boolean equals(Object o) {
        // Only id counts, so two different urls whose hash codes collide are treated as one
        // download.
        return o instanceof DownloadInfo && ((DownloadInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so sets and maps key downloads by the url's hash code.
        return id;
    }

    public static class DownloadInfoBuilder {
        public String url;
        public String path;

        public DownloadInfoBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadInfoBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            // status starts at 0, which is none of the STATUS_ values, until a caller sets it.
            DownloadInfo info = new DownloadInfo();
            info.setUri(url);
            // url must be set before build, since hashCode on null throws NullPointerException.
            // String.hashCode depends only on the characters, so the same url gives the same id in
            // every run.
            info.setId(url.hashCode());
            info.setPath(path);
            // Milliseconds since the epoch at build time, not at the first byte.
            info.setCreateAt(System.currentTimeMillis());
            return info;
        }
    }
}
