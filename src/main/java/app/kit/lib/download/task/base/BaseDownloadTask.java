package app.kit.lib.download.task.base;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;

/**
 * A download the manager keeps in its running set.
 */
public abstract class BaseDownloadTask {

    /**
     * Shared record: a status set on it elsewhere is what stops the running task.
     */
    public final DownloadInfo downloadInfo;

    public BaseDownloadTask(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public abstract void start();
}
