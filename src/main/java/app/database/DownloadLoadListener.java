package app.database;

import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import java.util.List;

/**
 * Receives the stored video downloads once they have been read.
 */
public interface DownloadLoadListener {

    /**
     * Gets a new list on every call, empty when nothing is stored.
     */
    void onLoadSuccess(List<AliyunDownloadMediaInfo> mDownloadList);
}
