package app.kit.lib.download.api;

import app.download.dao.DownloadDao;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;

import java.util.List;

/**
 * The ad-file downloader: queues file downloads by url and keeps their records.
 */
public interface IDownloadManager {

    List<DownloadInfo> getAllTasks();

    void addTask(DownloadInfo downloadInfo);

    void deleteTask(DownloadInfo downloadInfo);

    /**
     * The store that holds the download records.
     */
    DownloadDao getStorage();

    void restartTask(DownloadInfo downloadInfo);

    /**
     * A running transfer stops at its next block once the paused status is set.
     */
    void pauseTask(DownloadInfo downloadInfo);

    void onDestroy();

    DownloadInfo getTaskById(int id);

    List<DownloadInfo> getFinishedTasks();
}
