/*
 * Plays audio through one shared MediaPlayer and keeps a shared OSS client for fetching audio
 * objects. initOssClient requests temporary STS credentials from the API and builds the client on
 * a new thread, storing it with setOssClient. Each play() call either starts that initialization,
 * when no client exists yet, or starts a background download of the object keyed by the url into a
 * local temp file. It then resets or creates the player and prepares the url asynchronously,
 * starting playback once prepared. stop(), release() and the reset listener all work on the same
 * static player.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.sytavik.kcastle.api.GlobalPlayerConfig;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ResultBean;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;
import com.google.gson.Gson;
import rx.functions.Action1;
import rx.functions.Func1;

public class AudioPlayer {
    /**
     * Shared by every static method: null until the first play() or after release(), and reused
     * through reset() on later plays.
     */
    public static MediaPlayer player;
    /**
     * stop() calls this each time it resets a playing player, so it has to be set before stop()
     * can run during playback.
     */
    public static ResetListener resetListener;

    //======================阿里云音频文件访问===============================
    public static OSSClient ossClient;

    public static OSSClient setOssClient(OSSClient ossClient) {
        AudioPlayer.ossClient = ossClient;
        return ossClient;
    }

    public static void initOssClient(Context context) {
        // Requests temporary credentials; the map step below runs once the response arrives and
        // turns it into a client.
        ApiClient.getInstance().api.getOssAccessKey()
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean o) {
                        // The untyped data payload is written back to JSON and parsed again, which
                        // converts it into an AccessKeyDataBean.
                        Gson json = new Gson();
                        String jsonStr = json.toJson(o.getData());
                        final AccessKeyDataBean accessKeyDataBean = json.fromJson(jsonStr, AccessKeyDataBean.class);
                        String accessKeyIdString = accessKeyDataBean.getAccessKeyId();
                        String accessKeySecretString = accessKeyDataBean.getAccessKeySecret();
                        String securityTokenString = accessKeyDataBean.getSecurityToken();
                        String expirationString = accessKeyDataBean.getExpiration();
                        // 在此进行初始化。
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //使用STS临时凭证
                                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyIdString, accessKeySecretString, securityTokenString) {
                                    @Override
                                    public OSSFederationToken getFederationToken() {
                                        return super.getFederationToken();
                                    }
                                };
                                ClientConfiguration conf = new ClientConfiguration();
                                // 15 second connect and socket timeouts, at most 5 concurrent
                                // requests and up to 2 retries after an error.
                                conf.setConnectionTimeout(15 * 1000);
                                conf.setSocketTimeout(15 * 1000);
                                conf.setMaxConcurrentRequest(5);
                                conf.setMaxErrorRetry(2);
                                OSSLog.enableLog();
                                setOssClient(new OSSClient(context, OssPaths.ossHost, credentialProvider, conf)); //初始化ossClient
                            }
                        }).start();
                        // The response passes through unchanged; the success subscriber below
                        // ignores it.
                        return o;
                    }
                }).compose(IoMainTransformer.ioMainTransformer())
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures in fetching or parsing credentials are only logged, which
                        // leaves ossClient null so the next play() tries to initialize again.
                        OSSLog.logInfo(String.valueOf(throwable));
                    }
                });
    }

    //======================阿里云音频文件访问===============================


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void play(final Context context, String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        // On the first call this only starts client setup and skips the download; later calls pass
        // url to downloadAudio as the object key.
        if (ossClient == null) {
            initOssClient(context);
        } else {
            downloadAudio(url, context);
        }

        if (player == null) {
            player = createMediaPlayer(context);
            // Returning false from onError makes MediaPlayer also call the completion listener,
            // after the shared player has been reset.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        } else {
            // reset returns a reused player to the idle state, which setDataSource requires.
            player.reset();
        }
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // setAudioAttributes needs API 21, hence the RequiresApi annotation on play.
            player.setAudioAttributes(audioAttributes);
            player.setOnCompletionListener(onCompletionListener);
            player.setDataSource(url);
            player.setVolume(1, 1);
            player.setLooping(false);
            // prepareAsync returns at once; the prepared listener set next starts playback when
            // preparation completes, so play() returns before any sound.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                }
            });
        } catch (IllegalArgumentException e) {
            // Each setup failure is logged under its own tag and swallowed, leaving the player
            // unstarted.
            Log.e("MediaPlayerIll==", e.getMessage());
            e.printStackTrace();
        } catch (SecurityException e) {
            Log.e("MediaPlayerSec==", e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("MediaPlayerState==", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("MediaPlayerIO==", e.getMessage());
            e.printStackTrace();
        }
    }

    public static void stop() {
        // Only a playing player is reset and reported; a paused or still-preparing player is left
        // untouched.
        if (player != null && player.isPlaying()) {
            player.reset();
            resetListener.onReset();
        }
    }

    public interface ResetListener {
        void onReset();
    }

    public static void setResetListener(ResetListener resetListener) {
        AudioPlayer.resetListener = resetListener;
    }

    /**
     * Fetches the object named name from the fixed bucket asynchronously and writes it to a temp
     * file; the result arrives on the SDK callback.
     */
    public static void downloadAudio(String name, final Context context) {
        GetObjectRequest get = new GetObjectRequest("sample-audio-bucket", name);
        ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                long length = result.getContentLength();
                // The whole object is held in memory, sized by the content length cast to int.
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                // If read throws or returns -1 before length, the download is abandoned.
                while (readCount < length) {
                    try {
                        int n = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                        if (n == -1) {
                            return;
                        }
                        readCount += n;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                        return;
                    }
                }
                // Every download writes to the same temp.amr path, so a later download replaces
                // the earlier file.
                String filePath = PathUtils.getStoragePath(context.getApplicationContext()) + GlobalPlayerConfig.subDir + "temp.amr";
                try {
                    FileOutputStream fout = new FileOutputStream(filePath);
                    fout.write(buffer);
                    fout.close();
                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                }
            }

            // Download failures are dropped without logging.
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
            }
        });

    }


    /**
     * Frees the native player and clears the field, so the next play() creates a fresh one.
     */
    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 实例化 MediaPlayer 并且关联 SubtitleController
     *
     * @return MediaPlayer
     */
    public static MediaPlayer createMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();

        // Below API 19 the plain player is returned without the subtitle setup.
        if (Build.VERSION.SDK_INT < 19) {
            return mediaPlayer;
        }

        // The subtitle classes are reached by reflection; any missing class, constructor, field or
        // method throws into the catch below, which logs and still returns the plain player.
        try {
            // 获取 MediaTimeProvider
            Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
            // 获取 SubtitleController
            Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
            // 获取 SubtitleController.Anchor
            Class<?> subtitleControllerAnchorClass = Class.forName("android.media.SubtitleController$Anchor");


            // 获取 SubtitleController.Listener
            Class<?> subtitleControllerListenerClass = Class.forName("android.media.SubtitleController$Listener");

            // 获取 SubtitleController 的构造函数
            Constructor<?> constructor = subtitleControllerClass.getConstructor(Context.class, mediaTimeProviderClass, subtitleControllerListenerClass);

            // 创建 SubtitleController 实例
            Object subtitleInstance = constructor.newInstance(context, null, null);
            // mHandler gets a new Handler bound to the calling thread's Looper; on a thread
            // without one the Handler constructor throws and the outer catch returns the plain
            // player.
            Field f = subtitleControllerClass.getDeclaredField("mHandler");

            f.setAccessible(true);
            try {
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                return mediaPlayer;
            } finally {
                // Accessibility is restored whether or not the assignment succeeded.
                f.setAccessible(false);
            }

            // 获取 setSubtitleAnchor 方法
            Method setSubtitleAnchorMethod = mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, subtitleControllerAnchorClass);

            setSubtitleAnchorMethod.invoke(mediaPlayer, subtitleInstance, null);

        } catch (Exception e) {
            Log.d("mediaManager", "getMediaPlayer crash ,exception = " + e);
        }

        return mediaPlayer;
    }


}
