package app.kit.lib.download.config;

import app.download.dao.DownloadDao;

/**
 * Settings of the ad-file downloader. Without a DownloadDao the manager keeps its records in its
 * own database.
 */
public class DownloadConfig {

    public DownloadDao downloadDao;
    /**
     * How many downloads run at once.
     */
    public int threadCount = 3;
    /**
     * Both timeouts are milliseconds passed to HttpURLConnection: 15000 is fifteen seconds, and
     * zero means wait without limit.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 15000;

    /**
     * Defaults are three downloads at once and fifteen-second timeouts.
     */
    public DownloadConfig() {
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public void setDownloadDao(DownloadDao downloadDao) {
        this.downloadDao = downloadDao;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
