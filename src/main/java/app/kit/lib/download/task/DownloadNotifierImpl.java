/*
 * Runs on the thread that reports the change, which for DownloadTask is a pool thread: it writes
 * the whole record through storage.save at once, then copies status, progress, size and exception
 * and posts one Runnable that calls the listener method for that status.
 */
package app.kit.lib.download.task;

import android.os.Handler;
import android.os.Looper;

import app.download.dao.DownloadDao;
import app.shared.core.download.listener.DownloadListener;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.downloader.exception.DownloadException;

/**
 * Stores each change, then passes it to the download's own listener on the main thread.
 */
public class DownloadNotifierImpl implements DownloadNotifier {

    public final DownloadDao storage;
    /**
     * Tied to the main looper, so every listener call runs on the main thread whichever thread
     * called onTaskUpdated.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadNotifierImpl(DownloadDao storage) {
        this.storage = storage;
    }

    @Override
    public void onTaskUpdated(final DownloadInfo downloadInfo) {
        // Saved before the listener check, so the record is stored even for a download with no
        // listener.
        storage.save(downloadInfo);
        final DownloadListener listener = downloadInfo.getDownloadListener();
        if (listener == null) {
            return;
        }
        // The values are read now, on the calling thread, so the listener sees this update even
        // if the download moves on before the main thread runs it.
        final int status = downloadInfo.getStatus();
        final long progress = downloadInfo.getProgress();
        final long size = downloadInfo.getSize();
        final Exception exception = downloadInfo.getException();
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case DownloadInfo.STATUS_PREPARE:
                        listener.onStart();
                        break;
                    case DownloadInfo.STATUS_DOWNLOADING:
                        listener.onDownloading(progress, size);
                        break;
                    case DownloadInfo.STATUS_WAIT:
                        listener.onWaited();
                        break;
                    case DownloadInfo.STATUS_PAUSED:
                        listener.onPaused();
                        break;
                    case DownloadInfo.STATUS_COMPLETED:
                        listener.onDownloadSuccess();
                        break;
                    case DownloadInfo.STATUS_ERROR:
                        // The listener always gets a DownloadException: one already of that type
                        // is passed as is; anything else, null included, is wrapped with the
                        // message "download failed" and itself as cause.
                        listener.onDownloadFailed(exception instanceof DownloadException
                                ? (DownloadException) exception
                                : new DownloadException("download failed", exception));
                        break;
                    case DownloadInfo.STATUS_REMOVED:
                        listener.onRemoved();
                        break;
                    // A status outside these seven calls no listener method, though the save above
                    // has still happened.
                    default:
                        break;
                }
            }
        });
    }
}
