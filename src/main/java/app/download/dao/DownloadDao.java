package app.download.dao;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.downloader.domain.DownloadThreadInfo;

import java.util.List;

/**
 * Persistence operations for download records and their per-thread entries; getDownloadInfo looks
 * a record up by its int id.
 */
public interface DownloadDao {
    List<DownloadInfo> getAllDownloads();

    void insertDownload(DownloadInfo downloadInfo);

    void insertThread(DownloadThreadInfo threadInfo);

    List<DownloadInfo> getPausedDownloads();

    List<DownloadInfo> getActiveDownloads();

    void updateDownload(DownloadInfo downloadInfo);

    DownloadInfo getDownloadInfo(int id);

    public void deleteAll();

    /**
     * Inserts the record, or replaces the one with the same id.
     */
    void save(DownloadInfo downloadInfo);

    /**
     * Removes the record and its thread entries.
     */
    void delete(DownloadInfo downloadInfo);
}
