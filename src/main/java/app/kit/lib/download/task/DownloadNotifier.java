package app.kit.lib.download.task;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;

/**
 * Told each time a download's status or progress changes.
 */
public interface DownloadNotifier {

    /**
     * Called on the download's pool thread, not the main thread.
     */
    void onTaskUpdated(DownloadInfo downloadInfo);
}
