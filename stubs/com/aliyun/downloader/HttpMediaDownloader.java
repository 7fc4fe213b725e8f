// Stand-in for the Aliyun VOD downloader SDK's engine (no registry serves the SDK).
//
// The SDK's source is a VidAuth (a video id and a play auth), which names no URL. This stand-in
// downloads the video over plain HTTP from the URL that the project's stand-in server gives for a
// video id: <base>/<vid>.mp4, where <base> is the system property "aliyun.vod.mediaUrl" or else the
// server root taken from the property "api.baseUrl" ("http://host:port/api/" -> "http://host:port/")
// followed by "media/video/". The play auth goes along as the query parameter "playAuth".
// prepare() asks the server for the file's size (the headers of a GET) and answers with the four tracks FD/LD/SD/HD
// (all the same file here); start() downloads on a worker thread into
// <saveDir>/<vid>_<track>.mp4, reporting the percentage on the main thread, then completes.
// HTTP 401/403 reports ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME; too little free space in the
// save folder reports DOWNLOAD_ERROR_NO_SPACE; other failures DOWNLOAD_ERROR_NET_ERROR or
// DOWNLOAD_ERROR_WRITE_ERROR.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Unlike the Aliyun SDK, which looks up the video for a VidAuth through Aliyun's VOD service, this
 * fetches one plain HTTP file on Java threads and posts every listener call to the main looper;
 * the volatile running flag, cleared by stop, ends the read loop and then skips the rename and the
 * completion call.
 */
class HttpMediaDownloader implements AliMediaDownloader {

    private final Handler main = new Handler(Looper.getMainLooper());

    private VidAuth source;
    private String saveDir;
    private int itag;
    private volatile boolean running;
    private volatile Thread worker;

    private OnPreparedListener onPrepared;
    private OnProgressListener onProgress;
    private OnErrorListener onError;
    private OnCompletionListener onCompletion;

    /** Thrown inside the worker with the error to report. */
    private static class Failure extends Exception {
        final ErrorCode code;

        Failure(ErrorCode code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static String mediaUrl(VidAuth auth) throws IOException {
        String base = System.getProperty("aliyun.vod.mediaUrl");
        if (base == null) {
            String api = System.getProperty("api.baseUrl", "http://127.0.0.1/api/");
            base = api.replaceFirst("api/?$", "") + "media/video/";
        }
        String url = base + URLEncoder.encode(auth.getVid(), "UTF-8") + ".mp4";
        if (auth.getPlayAuth() != null) {
            url += "?playAuth=" + URLEncoder.encode(auth.getPlayAuth(), "UTF-8");
        }
        return url;
    }

    @Override
    public void prepare(VidAuth vidAuth) {
        source = vidAuth;
        final VidAuth auth = vidAuth;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = open(auth);
                    final long length = c.getContentLengthLong();
                    c.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onPrepared != null) {
                                onPrepared.onPrepared(new MediaInfo(auth.getVid(), 0, Math.max(length, 0)));
                            }
                        }
                    });
                } catch (Failure f) {
                    fail(f.code, f.getMessage());
                } catch (IOException e) {
                    fail(ErrorCode.DOWNLOAD_ERROR_NET_ERROR, String.valueOf(e));
                }
            }
        }, "aliyun-downloader-prepare").start();
    }

    @Override
    public void updateSource(VidAuth vidAuth) {
        source = vidAuth;
    }

    @Override
    public void selectItag(int index) {
        itag = index;
    }

    @Override
    public void setSaveDir(String dir) {
        saveDir = dir;
    }

    @Override
    public String getFilePath() {
        if (source == null || saveDir == null) {
            return null;
        }
        return new File(saveDir, source.getVid() + "_" + itag + ".mp4").getAbsolutePath();
    }

    @Override
    public void start() {
        if (running || source == null) {
            return;
        }
        running = true;
        final VidAuth auth = source;
        final File target = new File(getFilePath());
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(auth, target);
                    if (running) {
                        running = false;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onProgress != null) {
                                    onProgress.onProcessingProgress(100);
                                }
                                if (onCompletion != null) {
                                    onCompletion.onCompletion();
                                }
                            }
                        });
                    }
                } catch (Failure f) {
                    running = false;
                    fail(f.code, f.getMessage());
                } catch (IOException e) {
                    running = false;
                    fail(ErrorCode.DOWNLOAD_ERROR_NET_ERROR, String.valueOf(e));
                }
            }
        }, "aliyun-downloader");
        worker.start();
    }

    private void download(VidAuth auth, File target) throws IOException, Failure {
        HttpURLConnection c = open(auth);
        long length = c.getContentLengthLong();
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            c.disconnect();
            throw new Failure(ErrorCode.DOWNLOAD_ERROR_WRITE_ERROR, "cannot create " + dir);
        }
        if (length > 0 && dir.getUsableSpace() < length) {
            c.disconnect();
            throw new Failure(ErrorCode.DOWNLOAD_ERROR_NO_SPACE, "not enough space in " + dir);
        }
        File part = new File(target.getPath() + ".part");
        long done = 0;
        int reported = -1;
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while (running && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                if (percent != reported) {
                    reported = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onProgress != null) {
                                onProgress.onDownloadingProgress(percent);
                            }
                        }
                    });
                }
            }
        } finally {
            c.disconnect();
        }
        if (!running) {
            return;
        }
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            throw new Failure(ErrorCode.DOWNLOAD_ERROR_WRITE_ERROR, "cannot write " + target);
        }
        if (reported != 100) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (onProgress != null) {
                        onProgress.onDownloadingProgress(100);
                    }
                }
            });
        }
    }

    private static HttpURLConnection open(VidAuth auth) throws IOException, Failure {
        HttpURLConnection c = (HttpURLConnection) new URL(mediaUrl(auth)).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        int status = c.getResponseCode();
        if (status == 401 || status == 403) {
            c.disconnect();
            throw new Failure(ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME, "HTTP " + status + " for " + auth.getVid());
        }
        if (status != 200) {
            c.disconnect();
            throw new Failure(ErrorCode.DOWNLOAD_ERROR_NET_ERROR, "HTTP " + status + " for " + auth.getVid());
        }
        return c;
    }

    private void fail(final ErrorCode code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (onError != null) {
                    onError.onError(new ErrorInfo(code, msg));
                }
            }
        });
    }

    @Override
    public void stop() {
        running = false;
        Thread t = worker;
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public void delete() {
        stop();
        String path = getFilePath();
        if (path != null) {
            new File(path).delete();
            new File(path + ".part").delete();
        }
    }

    @Override
    public void release() {
        stop();
        onPrepared = null;
        onProgress = null;
        onError = null;
        onCompletion = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnProgressListener(OnProgressListener l) {
        onProgress = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }
}
