package com.aliyun.editor.publish;

import android.app.Service;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;

import com.aliyun.base.Constants;
import com.aliyun.base.utils.VideoInfoUtils;
import com.aliyun.common.utils.DateTimeUtils;
import com.aliyun.common.utils.NetWatchdogUtils;
import com.aliyun.common.utils.ThreadUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.common.utils.UriUtils;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.storage.ShortVideoHelper;
import app.util.NetworkUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.subscription.IoMainTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

import rx.Subscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Android Service whose state lives only in instance fields, so it lasts as long as the system
 * keeps this instance; a new instance starts with every flag false and every reference null.
 */
public class PublishService extends Service {
    public static final String TAG = "PublishService";
    /**
     * Null until assigned, so any reader must check it before calling into it.
     */
    public AliyunVodCompose mCompose;
    /**
     * Public and mutable, so any holder of the service can replace or clear it; callers should not
     * assume it is set.
     */
    public PublishCallback mPublishCallback;
    public NetWatchdogUtils mWatchdog;
    /**
     * Defaults to false, so it reads as not uploading until set.
     */
    public boolean mIsUpload;
    /**
     * 合成完毕标志
     */
    public boolean mComposeCompleted;
    public j_2_placeholder_unused_marker unusedMarker;
}
