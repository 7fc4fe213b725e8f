/*
 * Runs one short-video publish in the background: it composes the recorded project into a video
 * file if needed, puts the cover and the video to OSS, then adds the video on the server. Each
 * publish is tracked as a row in ShortVideoHelper, keyed by the video path. Status 1 means the
 * publish is running, status 0 means it is waiting or failed, and the row is deleted once the
 * publish succeeds. The compose callbacks, three chained server calls and a worker thread all pass
 * control forward, and every path ends in finishUpload, which clears mIsUpload and stops the
 * service.
 */
package com.aliyun.editor.publish;

import android.app.Service;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.aliyun.common.utils.NetWatchdogUtils;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.model.PublishModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.storage.ShortVideoHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class PublishService extends Service {
    public static final String TAG = "PublishService";
    /**
     * Taken fresh from ComposeFactory on each compose and kept here so both compose callbacks can
     * release it.
     */
    public AliyunVodCompose mCompose;
    /**
     * Read only in finishUpload; while it is null, the result of a publish reaches listeners only
     * through the event.
     */
    public PublishCallback mPublishCallback;
    public NetWatchdogUtils mWatchdog;
    /**
     * True from the moment a row is set to status 1 until finishUpload runs; while it is set, a
     * new start only stores a waiting row.
     */
    public boolean mIsUpload;
    /**
     * 合成完毕标志
     */
    public boolean mComposeCompleted;

    /**
     * Created by the first start that reaches the upload path; the busy branch can use it because
     * mIsUpload only becomes true after this is set.
     */
    public ShortVideoHelper shortVideoHelper;
    public PublishModel mModel;
    /**
     * Carries the outcome of the worker-thread puts back to the main thread, where the later
     * server call and the row updates run.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String mDesc;
    public String mImagePath;
    /**
     * The composed video; it is also the key of the upload's row in ShortVideoHelper.
     */
    public String mVideoPath;
    public String mConfig;
    public int mThemeId;
    /**
     * A value of 1 has the composed file scanned into the media library; any other value skips the
     * scan.
     */
    public int mIsSave;
    public int mVideoWidth, mVideoHeight;

    /**
     * Told when an upload has ended, with the row key and whether the video was published.
     */
    public interface PublishCallback {
        void onPublishFinished(String videoPath, boolean success);
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts one upload: the row for videoPath is stored (or set back) as uploading, status 1, the
     * recorded project is composed into videoPath unless mOutputPath says it already was (a
     * re-upload), then cover and video go to OSS and the video is added. A failure leaves the row
     * with status 0 for a later re-upload; success removes it. Event 35 tells the lists each time
     * the rows change.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no extras there is nothing to publish; START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        if (mIsUpload) {
            // One upload runs at a time; a publish arriving meanwhile is kept as a row with status 0.
            String videoPath = intent.getStringExtra("videoPath");
            // A path that already has a row is not inserted again, so repeating a publish while
            // busy leaves the stored row unchanged.
            if (videoPath != null && !shortVideoHelper.existsByVideoPath(videoPath)) {
                shortVideoHelper.insertVideo(intent.getStringExtra("imagePath"), videoPath, intent.getIntExtra("themeId", -1),
                        intent.getStringExtra("desc"), 0, intent.getIntExtra("isSave", 0),
                        intent.getIntExtra(PublishActivity1.KEY_PARAM_VIDEO_WIDTH, 0),
                        intent.getIntExtra(PublishActivity1.KEY_PARAM_VIDEO_HEIGHT, 0),
                        intent.getStringExtra(PublishActivity1.KEY_PARAM_CONFIG));
                notifyUploadListChanged();
            }
            return START_NOT_STICKY;
        }
        mDesc = intent.getStringExtra("desc");
        mImagePath = intent.getStringExtra("imagePath");
        mVideoPath = intent.getStringExtra("videoPath");
        mIsSave = intent.getIntExtra("isSave", 0);
        mThemeId = intent.getIntExtra("themeId", -1);
        mVideoWidth = intent.getIntExtra(PublishActivity1.KEY_PARAM_VIDEO_WIDTH, 0);
        mVideoHeight = intent.getIntExtra(PublishActivity1.KEY_PARAM_VIDEO_HEIGHT, 0);
        mConfig = intent.getStringExtra(PublishActivity1.KEY_PARAM_CONFIG);
        String outputPath = intent.getStringExtra("mOutputPath");
        // The video path is the row key, so without it nothing can be tracked.
        if (mVideoPath == null) {
            return START_NOT_STICKY;
        }
        mModel = new PublishModel();
        shortVideoHelper = new ShortVideoHelper(this);
        // On a re-upload the stored row keeps its fields and only its status changes, while a new
        // publish stores the values from the intent.
        if (shortVideoHelper.existsByVideoPath(mVideoPath)) {
            shortVideoHelper.updateStatusByVideoPath(mVideoPath, 1);
        } else {
            shortVideoHelper.insertVideo(mImagePath, mVideoPath, mThemeId, mDesc, 1, mIsSave, mVideoWidth, mVideoHeight, mConfig);
        }
        notifyUploadListChanged();
        mIsUpload = true;
        // For example, if outputPath names an existing file, compose is skipped and mVideoPath is
        // uploaded directly, but if it is null or missing, the project is composed first.
        mComposeCompleted = outputPath != null && new File(outputPath).isFile();
        if (mComposeCompleted) {
            upload();
        } else {
            compose();
        }
        return START_NOT_STICKY;
    }

    private void compose() {
        mCompose = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mCompose.init(getApplicationContext());
        // A nonzero result means compose did not start, and the failure is handled below instead
        // of in a callback.
        int ret = mCompose.compose(mConfig, mVideoPath, new AliyunIComposeCallBack() {
            @Override
            public void onComposeProgress(int percent) {
            }

            @Override
            public void onComposeCompleted() {
                mComposeCompleted = true;
                // The composer is released before the upload begins, since nothing else uses it
                // once the file is written.
                mCompose.release();
                // "Save" puts the composed video in the device's media library.
                if (mIsSave == 1) {
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mVideoPath}, new String[]{"video/mp4"}, null);
                }
                // This callback continues the same publish, so mIsUpload stays true through the
                // upload.
                upload();
            }

            @Override
            public void onComposeError(int errorCode) {
                Log.e(TAG, "compose failed: " + errorCode);
                mCompose.release();
                uploadFailed();
            }
        });
        if (ret != 0) {
            Log.e(TAG, "compose not started: " + ret);
            mCompose.release();
            uploadFailed();
        }
    }

    /**
     * Asks for the cover's upload target, then the video's (which names the cover URL and gives
     * the video id), puts both files to OSS on a worker thread, and adds the video.
     */
    private void upload() {
        // The calls are nested because the video request needs the imageURL from the cover reply.
        mModel.getImageUploadAuth().subscribe(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                uploadFailed();
            }

            @Override
            public void onNext(ResultBean imageResult) {
                // A reply counts only with code 200 and non-null data; anything else ends the
                // publish as failed, with the row kept for a later retry.
                if (imageResult.getCode() != 200 || imageResult.getData() == null) {
                    uploadFailed();
                    return;
                }
                final JsonObject imageAuth = toJsonObject(imageResult.getData());
                // Only the file name is sent, not the local directory.
                mModel.getVideoUploadAuth(mDesc, new File(mVideoPath).getName(), imageAuth.get("imageURL").getAsString())
                        .subscribe(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                uploadFailed();
                            }

                            @Override
                            public void onNext(ResultBean videoResult) {
                                if (videoResult.getCode() != 200 || videoResult.getData() == null) {
                                    uploadFailed();
                                    return;
                                }
                                final JsonObject videoAuth = toJsonObject(videoResult.getData());
                                // putObject blocks until the transfer ends, so both puts run on
                                // their own thread to keep them off the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The && means the video is not put when the cover put
                                        // fails; either failure gives false.
                                        final boolean uploaded = putFile(imageAuth, mImagePath) && putFile(videoAuth, mVideoPath);
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (uploaded) {
                                                    // videoId comes from the video reply, not from the
                                                    // OSS response.
                                                    addShortVideo(videoAuth.get("videoId").getAsString());
                                                } else {
                                                    uploadFailed();
                                                }
                                            }
                                        });
                                    }
                                }, TAG).start();
                            }
                        });
            }
        });
    }

    /**
     * Puts one file to the bucket and key that auth's uploadAddress names, signed with the STS
     * keys of its uploadAuth (both are Base64 JSON). Runs on a worker thread.
     */
    private boolean putFile(JsonObject auth, String path) {
        try {
            JsonObject address = decode(auth.get("uploadAddress").getAsString());
            JsonObject keys = decode(auth.get("uploadAuth").getAsString());
            String endpoint = address.get("Endpoint").getAsString();
            String bucket = address.get("Bucket").getAsString();
            ClientConfiguration conf = new ClientConfiguration();
            // Each put gives up on a connection or socket after 15 seconds and retries a failed
            // request at most twice.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(2);
            // For an endpoint given as an IP address the SDK sends the Host header from
            // ipWithHeader; it gets the bucket's virtual host, as a named endpoint would have.
            Uri uri = Uri.parse(endpoint);
            if (OSSUtils.isValidateIP(uri.getHost())) {
                // For example, with a bucket b and an IP host H on port 8080 the header becomes
                // "b.H:8080"; with no port in the endpoint, getPort returns -1 and the header is
                // just "b.H".
                conf.setIpWithHeader(bucket + "." + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()));
            }
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    keys.get("AccessKeyId").getAsString(), keys.get("AccessKeySecret").getAsString(), keys.get("SecurityToken").getAsString());
            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            // A failed put throws instead of returning, which the catch turns into false.
            oss.putObject(new PutObjectRequest(bucket, address.get("FileName").getAsString(), path));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "upload of " + path + " failed", e);
            return false;
        }
    }

    private void addShortVideo(String videoId) {
        // The server call links the uploaded video id with the theme and description from the
        // start intent.
        mModel.addShortVideo(videoId, mThemeId, mDesc).subscribe(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                uploadFailed();
            }

            @Override
            public void onNext(ResultBean resultBean) {
                // A refusal keeps the uploaded files but marks the row as failed, so a re-upload
                // repeats every step.
                if (resultBean.getCode() != 200) {
                    uploadFailed();
                    return;
                }
                // The published video now comes from the server, so its local row goes.
                shortVideoHelper.deleteByVideoPath(mVideoPath);
                finishUpload(true);
            }
        });
    }

    private void uploadFailed() {
        // Status 0 is the state from which a later start can pick the row up as a re-upload.
        shortVideoHelper.updateStatusByVideoPath(mVideoPath, 0);
        finishUpload(false);
    }

    private void finishUpload(boolean success) {
        // This is cleared before the event and callback, so a start triggered by either of them is
        // not held back as busy.
        mIsUpload = false;
        notifyUploadListChanged();
        if (mPublishCallback != null) {
            mPublishCallback.onPublishFinished(mVideoPath, success);
        }
        // stopSelf runs on every ending, success or failure, so the service never stays running
        // between publishes.
        stopSelf();
    }

    private void notifyUploadListChanged() {
        EventDataBean eventDataBean = new EventDataBean();
        eventDataBean.setCode(35);
        EventBus.getDefault().post(eventDataBean);
    }

    private static JsonObject toJsonObject(Object data) {
        Gson gson = new Gson();
        // The data is written out by Gson and parsed back so that untyped reply data can be read
        // by member name; it must serialize to a JSON object, or this throws.
        return JsonParser.parseString(gson.toJson(data)).getAsJsonObject();
    }

    private static JsonObject decode(String base64Json) {
        // The text is Base64 with the DEFAULT flags, decoded as UTF-8, and must hold a JSON
        // object; otherwise this throws, which putFile catches.
        return JsonParser.parseString(new String(Base64.decode(base64Json, Base64.DEFAULT), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
