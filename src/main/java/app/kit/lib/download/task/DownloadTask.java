/*
 * start hands the task to the executor; run then opens one HTTP GET, rejects any code but 200,
 * records size and range support, and streams the body into the file in 16 KB blocks. Progress
 * grows per block and goes to the notifier at most every 300 ms; a full body ends in
 * STATUS_COMPLETED, and an IOException or DownloadException in STATUS_ERROR unless the download
 * was stopped. However run ends, the connection is closed and the listener told.
 */
package app.kit.lib.download.task;

import android.util.Log;

import app.kit.lib.download.config.DownloadConfig;
import app.kit.lib.download.task.base.BaseDownloadTask;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.downloader.exception.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Fetches one url into the download's path on the manager's thread pool. A pause or removal
 * (status 4 or 7 set by the manager) stops the transfer at the next block.
 */
public class DownloadTask extends BaseDownloadTask implements Runnable {

    /**
     * Told when the task has finished, failed or stopped, so the manager frees its slot.
     */
    public interface DownloadTaskListener {
        void onTaskRemoved(DownloadInfo downloadInfo);
    }

    /**
     * Progress is passed on at most this often.
     */
    public static final long NOTIFY_INTERVAL_MS = 300;

    public final ExecutorService executor;
    public final DownloadNotifier notifier;
    public final DownloadConfig config;
    public final DownloadTaskListener listener;

    public DownloadTask(ExecutorService executor, DownloadNotifier notifier, DownloadInfo downloadInfo, DownloadConfig config, DownloadTaskListener listener) {
        super(downloadInfo);
        this.executor = executor;
        this.notifier = notifier;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void start() {
        executor.submit(this);
    }

    /**
     * Reads the status the manager may change from another thread; it is checked before each
     * write, after the loop and on failure.
     */
    public boolean isStopped() {
        int status = downloadInfo.getStatus();
        return status == DownloadInfo.STATUS_PAUSED || status == DownloadInfo.STATUS_REMOVED;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downloadInfo.getUri()).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException(code, "HTTP " + code + " for " + downloadInfo.getUri());
            }
            // getContentLengthLong gives -1 when the length is unknown; the size is filled in
            // after the loop.
            downloadInfo.setSize(connection.getContentLengthLong());
            downloadInfo.setSupportRanges("bytes".equals(connection.getHeaderField("Accept-Ranges")) ? 1 : 0);
            // Progress restarts at 0 because the FileOutputStream below truncates the file, so
            // each run writes from byte 0.
            downloadInfo.setProgress(0);
            File file = new File(downloadInfo.getPath());
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16 * 1024];
                // lastNotify starts at 0, so the first block always notifies; after that, blocks
                // 100 ms and 250 ms after a notify stay silent and one at 320 ms notifies.
                long lastNotify = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // A stop found here drops the block just read; the finally blocks still close
                    // the streams and call onTaskRemoved, but this task sends no further update.
                    if (isStopped()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    downloadInfo.setProgress(downloadInfo.getProgress() + n);
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= NOTIFY_INTERVAL_MS) {
                        lastNotify = now;
                        downloadInfo.setStatus(DownloadInfo.STATUS_DOWNLOADING);
                        notifier.onTaskUpdated(downloadInfo);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (isStopped()) {
                return;
            }
            // Example: with no Content-Length the size is -1; after 50,000 bytes are read it
            // becomes 50,000.
            if (downloadInfo.getSize() <= 0) {
                downloadInfo.setSize(downloadInfo.getProgress());
            }
            downloadInfo.setStatus(DownloadInfo.STATUS_COMPLETED);
            notifier.onTaskUpdated(downloadInfo);
        } catch (DownloadException | IOException e) {
            Log.e("DownloadTask", "download failed: " + downloadInfo.getUri(), e);
            // A failure after a pause or removal is only logged, so the error does not overwrite
            // the stop status.
            if (!isStopped()) {
                downloadInfo.setException(e);
                downloadInfo.setStatus(DownloadInfo.STATUS_ERROR);
                notifier.onTaskUpdated(downloadInfo);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every exit: success, failure, stop, and also an unchecked exception, which
            // is not caught here and ends up in the Future returned by submit.
            listener.onTaskRemoved(downloadInfo);
        }
    }
}
