/*
 * Runs video downloads through the Aliyun media downloader, never more than maxDownloadCount at
 * once. startDownload either registers a new downloader in downloaders and runs it, fetching a
 * play auth first when none is at hand, or marks the info Wait in the store. Completion, failure
 * and stop each release their downloader and call startNextWaiting, which takes the first Wait row
 * from the store. Status and download-progress changes are written to DownloadDatabaseManager
 * before the listeners hear of them, and listeners are iterated over a copy so a callback may add
 * or remove one. prepareDownload stands apart: it only lists a video's qualities and never starts
 * a download.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import app.database.DownloadDatabaseManager;
import app.database.DownloadLoadListener;
import app.playauth.PlayAuthLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the video downloads: one at a time, the others wait in the store (status Wait) and start
 * in turn when the running one completes, fails or stops. Each change of status or progress is
 * written to DownloadDatabaseManager and passed to the listeners.
 */
public class AliyunDownloadController {

    /**
     * Set by getInstance, which keeps the application context rather than the caller's, so no
     * Activity is held by it.
     */
    public static AliyunDownloadController instance;

    public Context context;
    public String savePath;
    public VidAuth vidAuth;
    /**
     * The number of slots: startDownload and startNextWaiting compare downloaders.size() against
     * it.
     */
    public int maxDownloadCount = 1;
    public List<DownloadListener> listeners = new ArrayList<>();
    /**
     * Running (or preparing) downloads and their downloader, keyed by vid and quality.
     */
    public Map<AliyunDownloadMediaInfo, AliMediaDownloader> downloaders = new HashMap<>();

    public static AliyunDownloadController getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadController(context.getApplicationContext());
        }
        return instance;
    }

    public AliyunDownloadController(Context context) {
        this.context = context;
    }

    public DownloadDatabaseManager getDatabase() {
        return DownloadDatabaseManager.getInstance();
    }

    /**
     * Folder the finished files are saved in; it is created if missing.
     */
    public void setDownloadPath(String path) {
        savePath = path;
        new File(path).mkdirs();
    }

    public String getSavePath() {
        return savePath;
    }

    public int getMaxDownloadCount() {
        return maxDownloadCount;
    }

    /**
     * Hands every stored download to the listener, as stored.
     */
    public void loadData(DownloadLoadListener listener) {
        listener.onLoadSuccess(getDatabase().getAllDownloads());
    }

    /**
     * A listener is added once, however often it is passed in.
     */
    public void addListener(DownloadListener listener) {
        // The contains check relies on the listener's equals, so a second registration of an equal
        // listener is dropped as well.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addDownloadListener(DownloadListener listener) {
        addListener(listener);
    }

    public void setDownloadListener(DownloadListener listener) {
        addListener(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * The play auth used for downloads that carry none of their own.
     */
    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }

    /**
     * Asks for the qualities of a video; onPrepared gets one info per quality with its size, and
     * the stored download of that video (or the first quality when none is stored).
     */
    public void prepareDownload(final VidAuth auth) {
        // A downloader used only for its prepare step; both callbacks release it first, and it is
        // never started or put in downloaders.
        final AliMediaDownloader downloader = AliDownloaderFactory.create(context);
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                downloader.release();
                List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
                for (TrackInfo track : mediaInfo.getTrackInfos()) {
                    AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                    info.setVid(auth.getVid());
                    info.setVidAuth(auth);
                    info.setTitle(mediaInfo.getTitle());
                    info.setDuration(mediaInfo.getDuration());
                    info.setQuality(track.getVodDefinition());
                    info.setQualityIndex(track.getIndex());
                    info.setTrackInfo(track);
                    info.setSize(track.getVodFileSize());
                    info.setFormat(track.getVodFormat());
                    info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
                    infos.add(info);
                }
                // The first quality is the fallback; the first stored row with the same vid
                // replaces it. With no tracks and no stored row, listeners receive null.
                AliyunDownloadMediaInfo stored = infos.isEmpty() ? null : infos.get(0);
                for (AliyunDownloadMediaInfo info : getDatabase().getAllDownloads()) {
                    if (auth.getVid().equals(info.getVid())) {
                        stored = info;
                        break;
                    }
                }
                // Iterating a copy lets a listener remove itself inside its callback without
                // breaking the loop.
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onPrepared(infos, stored);
                }
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                downloader.release();
                // A bare info carrying only vid and auth, so listeners can tell which video
                // failed; nothing is written to the store.
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setVid(auth.getVid());
                info.setVidAuth(auth);
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onError(info, errorInfo.getCode(), errorInfo.getMsg(), null);
                }
            }
        });
        downloader.prepare(auth);
    }

    public void startDownload(AliyunDownloadMediaInfo info) {
        startDownload(info, info.getQualityIndex());
    }

    /**
     * Starts the download, or puts it in the queue (status Wait) while another one runs.
     * qualityIndex picks the track when no track matches the info's quality. Without a play auth
     * one is fetched from the server first.
     */
    public void startDownload(final AliyunDownloadMediaInfo info, final int qualityIndex) {
        // Already running or still fetching its auth: a second start is ignored, so repeated taps
        // never create a second downloader.
        if (downloaders.containsKey(info)) {
            return;
        }
        // Queue case: with maxDownloadCount 1 and one download running, this info is stored as
        // Wait and picked up later by startNextWaiting through getWaitingList.
        if (downloaders.size() >= maxDownloadCount) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            getDatabase().update(info);
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                listener.onWait(info);
            }
            return;
        }
        VidAuth auth = info.getVidAuth();
        // The shared vidAuth is borrowed only when its vid matches; otherwise the play auth is
        // fetched from the server.
        if (auth == null && vidAuth != null && TextUtils.equals(vidAuth.getVid(), info.getVid())) {
            auth = vidAuth;
        }
        final AliMediaDownloader downloader = AliDownloaderFactory.create(context);
        // Registered before the asynchronous auth fetch, so the slot is taken and duplicate starts
        // are ignored meanwhile. If stop or remove releases it first, the identity checks in the
        // callbacks below drop the late answer.
        downloaders.put(info, downloader);
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        getDatabase().update(info);
        if (auth != null) {
            run(info, downloader, auth, qualityIndex);
            return;
        }
        new PlayAuthLoader(context).loadPlayAuth(info.getVid(), new PlayAuthLoader.PlayAuthCallback() {
            @Override
            public void onGetPlayAuthSuccess(VideoBean videoBean) {
                if (downloaders.get(info) != downloader) {
                    return;
                }
                VidAuth loaded = new VidAuth();
                loaded.setVid(info.getVid());
                loaded.setRegion("ap-southeast-1");
                loaded.setPlayAuth(videoBean.getPlayAuth());
                // Kept on the info, so a later startDownload with this same object uses it instead
                // of fetching again.
                info.setVidAuth(loaded);
                run(info, downloader, loaded, qualityIndex);
            }

            @Override
            public void onGetPlayAuthError(String errorMsg) {
                if (downloaders.get(info) != downloader) {
                    return;
                }
                // Any auth failure is reported with the network error code; fail frees the slot
                // and moves the queue on.
                fail(info, ErrorCode.DOWNLOAD_ERROR_NET_ERROR, errorMsg);
            }
        });
    }

    /**
     * Attaches the download callbacks to the downloader registered by startDownload, then prepares
     * it. The track is chosen only once prepare reports the media's tracks, and start is called
     * from inside that callback.
     */
    public void run(final AliyunDownloadMediaInfo info, final AliMediaDownloader downloader, VidAuth auth, final int qualityIndex) {
        downloader.setSaveDir(savePath);
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                List<TrackInfo> tracks = mediaInfo.getTrackInfos();
                TrackInfo track = null;
                // There is no break, so when several tracks share the definition, the last one
                // wins.
                for (TrackInfo t : tracks) {
                    if (t.getVodDefinition().equalsIgnoreCase(info.getQuality())) {
                        track = t;
                    }
                }
                if (track == null && !tracks.isEmpty()) {
                    // The index is clamped into range: with 3 tracks, qualityIndex 5 gives
                    // tracks.get(2) and -1 gives tracks.get(0).
                    track = tracks.get(Math.max(0, Math.min(qualityIndex, tracks.size() - 1)));
                }
                if (track != null) {
                    downloader.selectItag(track.getIndex());
                    // The chosen track's own index replaces the requested one, so a restart asks
                    // for the track that was actually downloaded.
                    info.setQualityIndex(track.getIndex());
                    info.setTrackInfo(track);
                    info.setSize(track.getVodFileSize());
                }
                // A title taken from prepareDownload or the store is kept; the media's title only
                // fills an empty one.
                if (TextUtils.isEmpty(info.getTitle())) {
                    info.setTitle(mediaInfo.getTitle());
                }
                // Start is stored a second time, now with the track's size and title filled in.
                downloader.start();
                info.setStatus(AliyunDownloadMediaInfo.Status.Start);
                getDatabase().update(info);
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onStart(info);
                }
            }
        });
        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                info.setProgress(percent);
                // Every percent step is written to the store, so a reload shows the last progress.
                getDatabase().update(info);
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onProgress(info, percent);
                }
            }

            @Override
            public void onProcessingProgress(int percent) {
                // File-processing progress goes only to the listeners; it is never stored.
                info.setFileHandleProgress(percent);
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onFileProgress(info);
                }
            }
        });
        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The file path is read before release drops the downloader. Releasing before the
                // listeners and before startNextWaiting means the freed slot is visible to both.
                info.setSavePath(downloader.getFilePath());
                info.setProgress(100);
                info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                getDatabase().update(info);
                release(info);
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onCompletion(info);
                }
                startNextWaiting();
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                fail(info, errorInfo.getCode(), errorInfo.getMsg());
            }
        });
        downloader.prepare(auth);
    }

    /**
     * Shared by downloader errors and play-auth errors: it stores Error with the code and message,
     * frees the slot, informs the listeners, then starts the next waiting download.
     */
    public void fail(AliyunDownloadMediaInfo info, ErrorCode code, String msg) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        info.setErrorCode(code);
        info.setErrorMsg(msg);
        getDatabase().update(info);
        release(info);
        for (DownloadListener listener : new ArrayList<>(listeners)) {
            listener.onError(info, code, msg, null);
        }
        startNextWaiting();
    }

    public void release(AliyunDownloadMediaInfo info) {
        // Removing the entry is what frees the slot. An info with no downloader is a no-op, so
        // stop, remove and fail may all call this.
        AliMediaDownloader downloader = downloaders.remove(info);
        if (downloader != null) {
            downloader.release();
        }
    }

    /**
     * Starts the oldest waiting download when a slot is free.
     */
    public void startNextWaiting() {
        if (downloaders.size() >= maxDownloadCount) {
            return;
        }
        // The store decides which waiting row comes first; startDownload marks it Wait again if a
        // slot has been taken in the meantime.
        List<AliyunDownloadMediaInfo> waiting = getDatabase().getWaitingList();
        if (!waiting.isEmpty()) {
            startDownload(waiting.get(0));
        }
    }

    /**
     * Stops the download and marks it Stop. startNext true lets the next waiting download run in
     * its place; false leaves the queue alone (the caller starts another one itself).
     */
    public void stopDownload(AliyunDownloadMediaInfo info, boolean startNext) {
        AliMediaDownloader downloader = downloaders.get(info);
        if (downloader != null) {
            // A queued or finished download has no downloader, so only its status and the
            // listeners change.
            downloader.stop();
        }
        release(info);
        info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        getDatabase().update(info);
        for (DownloadListener listener : new ArrayList<>(listeners)) {
            listener.onStop(info);
        }
        if (startNext) {
            startNextWaiting();
        }
    }

    /**
     * Stops the download, deletes its file (finished or partial) and its stored row. startNext
     * as in stopDownload.
     */
    public void removeDownload(AliyunDownloadMediaInfo info, boolean startNext) {
        AliMediaDownloader downloader = downloaders.get(info);
        if (downloader != null) {
            // The live downloader is asked to delete before release drops it; afterwards the saved
            // file path, if any, is deleted as well.
            downloader.delete();
        }
        release(info);
        if (!TextUtils.isEmpty(info.getSavePath())) {
            new File(info.getSavePath()).delete();
        }
        // The row is deleted before the status becomes Delete, so Delete is never stored;
        // listeners see it only on the object.
        getDatabase().delete(info);
        info.setStatus(AliyunDownloadMediaInfo.Status.Delete);
        for (DownloadListener listener : new ArrayList<>(listeners)) {
            listener.onDelete(info);
        }
        if (startNext) {
            startNextWaiting();
        }
    }

    public void deleteDownload(AliyunDownloadMediaInfo info, boolean startNext) {
        removeDownload(info, startNext);
    }

    /**
     * Stores the info's current fields.
     */
    public void updateInfo(AliyunDownloadMediaInfo info) {
        getDatabase().update(info);
    }
}
