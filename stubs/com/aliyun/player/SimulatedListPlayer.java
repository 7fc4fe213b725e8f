// Stand-in for the Aliyun player SDK's player engine (no registry serves the SDK). It decodes no
// video: it keeps the source, the state (IPlayer numbers) and the position, moves the position on a
// main-looper timer while started (a CurrentPosition info every 200 ms), completes at the end (or
// loops), and fires the SDK's callbacks in the SDK's order. A VidAuth source lasts DEFAULT_DURATION;
// a local file source must exist (else an error) and lasts what MediaMetadataRetriever reads from it,
// or DEFAULT_DURATION when it reads nothing. After prepare it offers four tracks, FD/LD/SD/HD.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is decoded, rendered or buffered here. The SDK's list player plays the real stream on
 * the display it is given, and it reports sizes, tracks and durations read from the media.
 */
class SimulatedListPlayer implements AliListPlayer {

    static final int DEFAULT_DURATION = 60000;
    static final long TICK_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> sources = new LinkedHashMap<>();

    private Object source;
    private String currentUid;
    private int state = idle;
    private long position;
    private long lastTick;
    private int duration;
    private boolean loop;
    private boolean autoPlay;
    private MediaInfo mediaInfo;
    private PlayerConfig config = new PlayerConfig();
    private SurfaceHolder display;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnSeekCompleteListener onSeekComplete;
    private OnStateChangedListener onStateChanged;
    private OnLoadingStatusListener onLoadingStatus;
    private OnInfoListener onInfo;
    private OnTrackChangedListener onTrackChanged;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            position += now - lastTick;
            lastTick = now;
            if (position >= duration) {
                if (loop) {
                    position = 0;
                    info(InfoCode.LoopingStart, 0);
                } else {
                    position = duration;
                    info(InfoCode.CurrentPosition, position);
                    setState(completion);
                    if (onCompletion != null) {
                        onCompletion.onCompletion();
                    }
                    return;
                }
            }
            // Only CurrentPosition and LoopingStart infos come from this timer. The SDK also
            // reports BufferedPosition as it loads, and that never happens here.
            info(InfoCode.CurrentPosition, position);
            handler.postDelayed(this, TICK_MS);
        }
    };

    SimulatedListPlayer(Context context) {
        // The context is not needed: nothing is decoded or shown.
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void redraw() {
        // Nothing is drawn: the stand-in decodes no frames.
    }

    @Override
    public void setDataSource(VidAuth vidAuth) {
        setSource(vidAuth);
    }

    @Override
    public void setDataSource(UrlSource urlSource) {
        setSource(urlSource);
    }

    private void setSource(Object newSource) {
        stopTicking();
        source = newSource;
        mediaInfo = null;
        position = 0;
        setState(initalized);
    }

    @Override
    public void prepare() {
        if (source == null) {
            return;
        }
        final Object preparing = source;
        if (onLoadingStatus != null) {
            onLoadingStatus.onLoadingBegin();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preparing != source) {
                    return;
                }
                String error = measure(preparing);
                if (error != null) {
                    setState(SimulatedListPlayer.error);
                    if (onLoadingStatus != null) {
                        onLoadingStatus.onLoadingEnd();
                    }
                    if (onError != null) {
                        onError.onError(new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, error));
                    }
                    return;
                }
                // The tracks are built with file size 0, since nothing is fetched to size them.
                // The SDK fills each track's size and format from the media service.
                mediaInfo = new MediaInfo(videoId(preparing), duration, 0);
                setState(prepared);
                if (onPrepared != null) {
                    onPrepared.onPrepared();
                }
                if (onLoadingStatus != null) {
                    onLoadingStatus.onLoadingEnd();
                }
                // Autoplay here only calls start() and sends no AutoPlayStart info. The SDK
                // reports InfoCode.AutoPlayStart when it starts playing by itself.
                if (autoPlay && state == prepared) {
                    start();
                }
            }
        });
    }

    /** Sets {@link #duration} for the source; returns an error message when it cannot be played. */
    private String measure(Object s) {
        duration = DEFAULT_DURATION;
        if (s instanceof VidAuth) {
            return ((VidAuth) s).getVid() == null ? "no vid in the source" : null;
        }
        String uri = ((UrlSource) s).getUri();
        if (uri == null || uri.isEmpty()) {
            return "no uri in the source";
        }
        // Network addresses are accepted here without any request and play for DEFAULT_DURATION.
        // The SDK fetches the stream and raises an error when it cannot be reached.
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return null;
        }
        File file = new File(uri.startsWith("file://") ? uri.substring(7) : uri);
        if (!file.isFile()) {
            return "file not found: " + file;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null && Integer.parseInt(ms) > 0) {
                duration = Integer.parseInt(ms);
            }
        } catch (RuntimeException e) {
            // Unreadable metadata: keep the default duration.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        return null;
    }

    private static String videoId(Object s) {
        return s instanceof VidAuth ? ((VidAuth) s).getVid() : ((UrlSource) s).getUri();
    }

    @Override
    public void start() {
        if (state == prepared || state == paused || state == completion) {
            if (state == completion) {
                position = 0;
            }
            setState(started);
            lastTick = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    @Override
    public void pause() {
        if (state == started) {
            advance();
            stopTicking();
            setState(paused);
        }
    }

    @Override
    public void stop() {
        if (state != idle && state != stopped) {
            advance();
            stopTicking();
            setState(stopped);
        }
    }

    @Override
    public void reset() {
        stopTicking();
        handler.removeCallbacksAndMessages(null);
        source = null;
        mediaInfo = null;
        position = 0;
        setState(idle);
    }

    @Override
    public void release() {
        reset();
        sources.clear();
        currentUid = null;
        display = null;
    }

    @Override
    public void seekTo(long target) {
        if (mediaInfo == null) {
            return;
        }
        advance();
        position = Math.max(0, Math.min(target, duration));
        lastTick = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete();
                }
                info(InfoCode.CurrentPosition, position);
            }
        });
    }

    /** Brings the position up to now while started (between two ticks). */
    private void advance() {
        if (state == started) {
            long now = SystemClock.uptimeMillis();
            position = Math.min(duration, position + now - lastTick);
            lastTick = now;
        }
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : duration;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Nothing that plays changes here: the callback only echoes the track at that list position.
     * The SDK switches playback to the stream of the chosen quality.
     */
    @Override
    public void selectTrack(final int index) {
        final List<TrackInfo> tracks = mediaInfo == null ? new ArrayList<TrackInfo>() : mediaInfo.getTrackInfos();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onTrackChanged == null) {
                    return;
                }
                if (index >= 0 && index < tracks.size()) {
                    onTrackChanged.onChangedSuccess(tracks.get(index));
                } else {
                    onTrackChanged.onChangedFail(null, new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "no track " + index));
                }
            }
        });
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // The buffer settings are kept and handed back, but nothing reads them, as nothing is
        // loaded. The SDK applies them to its buffering.
        this.config = config;
    }

    // ---- list player ----

    @Override
    public void addVid(String vid, String uid) {
        VidAuth auth = new VidAuth();
        auth.setVid(vid);
        sources.put(uid, auth);
    }

    @Override
    public void addUrl(String url, String uid) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        sources.put(uid, urlSource);
    }

    @Override
    public void removeSource(String uid) {
        sources.remove(uid);
    }

    @Override
    public void clear() {
        sources.clear();
        currentUid = null;
    }

    @Override
    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public void setPreloadCount(int count) {
        // Nothing is preloaded: the stand-in decodes nothing ahead.
    }

    @Override
    public boolean moveTo(String uid) {
        Object s = sources.get(uid);
        if (s == null) {
            return false;
        }
        currentUid = uid;
        stopTicking();
        setSource(s);
        prepare();
        return true;
    }

    @Override
    public boolean moveTo(String uid, StsInfo stsInfo) {
        // The STS credentials are ignored here, as they are in moveToNext and moveToPrev. The SDK
        // uses them to fetch vid sources.
        return moveTo(uid);
    }

    @Override
    public boolean moveToNext(StsInfo stsInfo) {
        return moveBy(1);
    }

    @Override
    public boolean moveToPrev(StsInfo stsInfo) {
        return moveBy(-1);
    }

    private boolean moveBy(int step) {
        List<String> uids = new ArrayList<>(sources.keySet());
        int i = uids.indexOf(currentUid) + step;
        return i >= 0 && i < uids.size() && moveTo(uids.get(i));
    }

    // ---- listeners ----

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatus = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChanged = l;
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) {
            onStateChanged.onStateChanged(newState);
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            bean.setExtraValue(value);
            onInfo.onInfo(bean);
        }
    }
}
