package app.shared.core.download.listener;

import com.sytavik.kcastle.downloader.exception.DownloadException;

/**
 * Progress of one file download of the ad-file downloader, called on the main thread.
 */
public interface DownloadListener {

    void onStart();

    void onWaited();

    void onPaused();

    /**
     * progress bytes of size have been written; size is -1 while the length is unknown.
     */
    void onDownloading(long progress, long size);

    void onRemoved();

    void onDownloadSuccess();

    void onDownloadFailed(DownloadException e);
}
