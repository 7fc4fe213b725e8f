package app.download;

import com.aliyun.player.bean.ErrorCode;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import java.util.List;

/**
 * Events of the video downloads run by AliyunDownloadController, called on the main thread.
 */
public interface DownloadListener {

    /**
     * infos holds one entry per quality of the prepared video, each with its size; info is the
     * stored download the preparation was made for.
     */
    void onPrepared(List<AliyunDownloadMediaInfo> infos, AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    /**
     * The controller stores percent as the info's progress before calling this.
     */
    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    /**
     * requestId is always null when AliyunDownloadController calls this.
     */
    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    void onWait(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onFileProgress(AliyunDownloadMediaInfo info);

    /**
     * These two have defaults, so implementers need not handle them.
     */
    default void onAdd(AliyunDownloadMediaInfo info) {
    }

    default void onDeleteAll() {
    }
}
