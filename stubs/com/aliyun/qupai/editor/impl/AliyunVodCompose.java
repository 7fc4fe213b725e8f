// Stand-in for the Aliyun short-video SDK's composer (com.aliyun.qupai.editor.impl.AliyunVodCompose),
// which no registry serves. The project config it reads is the JSON file written by this stand-in's
// recorder (AlivcSvideoRecordActivity): {"videoPath": "<recorded mp4>"}. Composing copies that video to
// the output path on a worker thread, reporting progress and the outcome on the main thread.
// compose() returns 0 when the job started, -1 when the config cannot be read.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public class AliyunVodCompose implements AliyunIVodCompose {

    public static final int ERROR_COMPOSE_FAILED = -20011001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    @Override
    public void init(Context context) {
        released = false;
    }

    @Override
    public int compose(String configPath, final String outputPath, final AliyunIComposeCallBack callBack) {
        final File source;
        try (Scanner s = new Scanner(new File(configPath), "UTF-8")) {
            source = new File(new JSONObject(s.useDelimiter("\\A").next()).getString("videoPath"));
        } catch (IOException | JSONException | RuntimeException e) {
            return -1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File out = new File(outputPath);
                long total = Math.max(1, source.length());
                long done = 0;
                int reported = -1;
                try {
                    File dir = out.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    // The recorded file is copied byte for byte. The SDK's composer re-encodes the
                    // project, so any edits, effects or output settings a caller expects have no
                    // effect here.
                    try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[16 * 1024];
                        int n;
                        while (!released && (n = in.read(buf)) != -1) {
                            os.write(buf, 0, n);
                            done += n;
                            final int percent = (int) (done * 100 / total);
                            if (percent != reported) {
                                reported = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onComposeProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    if (released) {
                        out.delete();
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComposeCompleted();
                        }
                    });
                } catch (IOException e) {
                    out.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComposeError(ERROR_COMPOSE_FAILED);
                        }
                    });
                }
            }
        }, "aliyun-compose").start();
        return 0;
    }

    @Override
    public void release() {
        released = true;
    }
}
