/*
 * Gives every abstract DownloadListener method an empty body, so a subclass overrides only the
 * events it needs; onAdd and onDeleteAll keep the interface's empty defaults.
 */
package app.download;

import com.aliyun.player.bean.ErrorCode;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import java.util.List;

/**
 * A DownloadListener that ignores every event.
 */
public class DefaultDownloadListener implements DownloadListener {

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos, AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
    }

    /**
     * Errors are dropped as well, so a subclass that must react to failures has to override this.
     */
    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {
    }
}
