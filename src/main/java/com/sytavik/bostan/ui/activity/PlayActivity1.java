/*
 * Runs the episode player screen. It reads the edition and starting episode from the launching
 * Intent, fires presenter requests for episode details, the episode list, ad lists, gifts and
 * upload credentials, and renders each answer through the VideoPlayContract.View callbacks.
 * Playback is handed to a VideoBusiness instance created in showEpisodeDetails around the shared
 * AliListPlayer and controller view, so most player actions check mVideoBusiness for null until
 * that response has arrived. Every episode switch goes through changePlaySource, which moves
 * mCurrentPosition and requests video info; showVideoInfp then hands the source to VideoBusiness,
 * or first asks for confirmation when not on Wi-Fi. Around this sit a review popup with text,
 * emoji and recorded-voice comments uploaded to OSS, a settings popup for brightness, quality and
 * loop mode, a gift barrage, favorites, sharing and a timed watch task, with EventBus events from
 * the adapters routed through onEven.
 */
package com.sytavik.bostan.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.MainActivity;
import com.sytavik.bostan.R;
import com.sytavik.bostan.api.GlobalPlayerConfig;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.ADBean;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.EpisodeDetailsBean;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.GiftListDataBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.ReviewBean;
import com.sytavik.bostan.bean.ReviewListBean;
import com.sytavik.bostan.bean.VideoBean;
import com.sytavik.bostan.bean.VideoBeanPlayer;
import com.sytavik.bostan.bean.VideoPlayDataBean;
import com.sytavik.bostan.bean.VideoPlaySecondDataBean;
import com.sytavik.bostan.contract.VideoPlayContract;
import com.sytavik.bostan.download.AliyunDownloadManager;
import com.sytavik.bostan.downloader.DownloadService;
import com.sytavik.bostan.downloader.domain.DownloadInfo;
import com.sytavik.bostan.downloader.exception.DownloadException;
import com.sytavik.bostan.emojikeyboard.EmojiKeyboard;
import com.sytavik.bostan.model.VideoPlayModel;
import com.sytavik.bostan.presenter.VideoPlayPresenter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.ui.adapter.PlayVidoeAdapter;
import com.sytavik.bostan.ui.fragment.PlaySettingFragment;
import com.sytavik.bostan.utils.RecordButton;
import com.sytavik.bostan.view.DialogFacebookLogin;
import com.sytavik.bostan.view.DialogShareApp;
import com.sytavik.bostan.view.ExpandAnimationView;
import com.sytavik.bostan.view.LoadingSVGADialog;

import account.UserManager;

import reactive.Disposable;

import svga.AnimationCallback;
import svga.AnimationParser;
import svga.SVGADrawable;
import svga.SVGAVideoEntity;

import databinding.ActivityPlayBinding;

import storage.ForbiddenEditionHelper;
import storage.HistoryRecordStore;

import downloads.DownloadListener;
import downloads.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import upload.UploadCallback;

import permission.PermissionRequest;

import util.AppLogger;
import util.AppUtils;
import util.AudioPlayer;
import util.CustomDialog;
import util.DensityUtil;
import util.EmojiData;
import util.FileUtil;
import util.ImageUtil;
import util.NetWatchdog;
import util.NetWorkUtils;
import util.NetworkSpeedCheck;
import util.NetworkUtil;
import util.OssConfig;
import util.PathUtils;
import util.ScreenUtil;
import util.SoftKeyboardObserver;
import util.SpUtils;

import toast.ToastUtils2;

import observer.PermissionObserver;

/**
 * Acts as its own listener in several roles: VideoPlayContract.View receives presenter results,
 * View.OnClickListener routes most buttons through onClick by view id,
 * PlayVidoeAdapter.ItemClickListener supplies the episode-list onItemClick(View, int),
 * HomeHeaderAdapter.ItemClickListener supplies the gift-list onItemClick(Object, int), and
 * AudioPlayer.ResetListener restores the recorded-comment play icon through onReset.
 */
public class PlayActivity1 extends BaseActivity<VideoPlayPresenter, VideoPlayModel> implements VideoPlayContract.View, UploadCallback, View.OnClickListener, PlayVidoeAdapter.ItemClickListener, AudioPlayer.ResetListener, HomeHeaderAdapter.ItemClickListener {

   private static final String TAG = "PlayActivity";
    /**
     * Recording indicator animation, started by the record button's start callback and stopped by
     * its cancel and finish callbacks; playAudio uses a local AnimationDrawable of its own
     * instead.
     */
    private AnimationDrawable anim;
    /**
     * Id of the loaded episode, taken from the video info response in showVideoInfp; share links
     * and analytics calls read it, so before the first response it is still null.
     */
    private String videoId;
    private ActivityPlayBinding binding;
    private LinearLayout llRecever;
    private TextView tvFeedbackNum;
    private String lauguage;
    private Intent intent;
    /**
     * Handler created for each recording in initTimer; the timer thread sends the elapsed seconds
     * to it.
     */
    private Handler mHandler;
    /**
     * Recording timer, non-null only between a recording's start and its cancel or finish;
     * onDestroy cancels it again if it is still set.
     */
    private Timer mTimer;
    /**
     * Dialog shared by most prompts; noNetNotice replaces it with a new instance, while the other
     * prompts rebuild its content through builder().
     */
    private CustomDialog myDialog;
    private VideoController id_video_controller;
    private TimerTask mTimerTask;
    /**
     * The single player for the whole screen; VideoBusiness is given it in showEpisodeDetails, and
     * the quality buttons call selectTrack on it directly.
     */
    private AliListPlayer aliyunVodPlayer;
    /**
     * Member flag of the episode being switched to, saved by changePlaySource and passed to
     * VideoBusiness with each new source.
     */
    private boolean isVipVideo;
    private ImageView ivAudio;
    /**
     * File of the last finished recording, played by playAudio and uploaded by the voice send
     * button.
     */
    private String tempAudioPath;
    private InputMethodManager imm;
    private EmojiKeyboard emojiKeyboard;
    private ImageView iv_re_record;
    private RecordButton btnAudio;
    private ImageView iv_recording;
    private LinearLayout contentview;
    private View commentView;
    private ImageView iv_emoji;
    private List<Drawable> tips;
    private RelativeLayout rl_content_part;
    private TextView tv_send;
    private ImageView tv_audio_send;
    private RelativeLayout rl_audio;
    private ImageView iv_voice;
    private RelativeLayout rl_play_audio;
    /**
     * Edition id from the "vid" extra; 0 when the extra is missing, in which case addFobbiden
     * records nothing.
     */
    private int editionId;
    private String editiontitle;
    private String editiontitleAr;
    private String prePic;
    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    private PlayVidoeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Episodes of the edition in server order; mCurrentPosition indexes it, so lookups are guarded
     * by a size check or run after showAlbumVideoSecondResult has filled it.
     */
    private List<VideoPlaySecondDataBean.ListBean> videoListData = new ArrayList<>();
    /**
     * Only one page of up to 150 episodes is requested; page stays 1 throughout this class.
     */
    private int page = 1;
    private int limit = 150;
    /**
     * Index into videoListData of the episode playing or being loaded; starts from the
     * "playPosition" extra and is moved by the arrows, the episode list, completion and
     * changePlaySource.
     */
    private int mCurrentPosition = 0;
    private String discription;
    private String descriptionAr;
    private PopupWindow popupWindowReview;
    private ImageView iv_back;
    private TextView title;
    private TextView tv_title;
    private WindowManager.LayoutParams brightnessLp;
    private PopupWindow mPopupWindow;
    private View view;
    private int mScreenWidth;
    private int mScreenHeight;
    private RelativeLayout rl_rootview;
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;
    private RelativeLayout rlNoViewin;
    /**
     * Scale between the 0 to 1 window brightness and the 0 to 255 values used by the seek bar and
     * the system setting.
     */
    private int maxBrightness = 255;
    /**
     * Brightness read once in initPresenter, before initView builds the seek bar that starts from
     * it.
     */
    private int currentBrightness;
    private RadioGroup radioGroup;
    private ImageView iv_more, bar_iv_more, bar_iv_preview, bar_iv_download;
    private ImageView bar_iv_next;
    private ImageView iv_download;
    private ImageView imageView_play;
    private View view_left;
    private ImageView iv_share;
    private SeekBar progressBar;
    private boolean isClose = false;

    private RelativeLayout rl_trial_end;
    private ImageView iv_collect;
    private TextView desc;
    private ScrollView scrollView;
    private ImageView expand;
    private List<ReviewBean> myReviews = new ArrayList<>();
    /**
     * Rows shown by reviewAdapter: the user's own reviews first, then pages of all reviews
     * appended by showAllReview; myReviews holds the last own-review response.
     */
    private List<ReviewBean> reviewList = new ArrayList<>();
    private HomeHeaderAdapter reviewAdapter;
    private TextView commentNum;
    private RecyclerView recycleDramaReview;
    private EditText et_comment;
    private LinearLayout llNotData;
    /**
     * True while the emoji grid replaces the soft keyboard in the comment popup; the
     * keyboard-close observer reads it to decide whether the popup stays open.
     */
    private boolean isEmoji = false;
    private LinearLayout bottom_layout;
    private View rl_keyboard;
    private RelativeLayout rl_voice;
    /**
     * Page size and 1-based page number for getAllReview; the page is reset to 1 when the review
     * popup opens or a review is posted, and incremented when the list is scrolled to its end.
     */
    private int reviewLimit = 10;
    private int reviewCurrentPage = 1;
    private ReviewListBean allReviews;
    /**
     * Adapter position of the review whose deletion was confirmed, used by deleteReview once the
     * server answers.
     */
    private int reviewDeletePosition;
    /**
     * Storage client built on a background thread in showAccessKeyData; until it exists uploads
     * return null and voice downloads return early.
     */
    private OSSClient oss;
    /**
     * Presigned URL of the last voice upload, stored by the AsyncTask's onPostExecute in
     * asyncUploads.
     */
    private String ossUrl;
    private HomeHeaderAdapter adapterGift;
    /**
     * Becomes true when the watch-task countdown finishes or the user leaves it through the
     * download prompt; while it is false and type is 1, back and download ask for confirmation
     * first.
     */
    private boolean isComplete = false;
    /**
     * True while the voice recorder panel replaces the text input; the keyboard-close observer
     * reads it like isEmoji.
     */
    private boolean isAudio = false;
    /**
     * Set to this activity in initView; the class itself implements UploadCallback through
     * processFinish.
     */
    public UploadCallback response = null;
    /**
     * Watch-task countdown; null when no task runs or after timerCancel.
     */
    private CountDownTimer timer;
    /**
     * Local favorite state, mirrored in collectStatus as "1" or "0"; onClick flips it without
     * waiting for collectResult.
     */
    private boolean isCollect;
    private RelativeLayout rl_ad_patch;
    private SurfaceView id_videoview;
    private TextView tv_time_close;
    private RelativeLayout rl_vip_icon_ad;
    /**
     * Video-patch ads from showAdList and the sum of their weights; weight() draws from both, so
     * they must stay in step.
     */
    private List<ADBean> adBeanList;
    private int weightTotal;
    /**
     * Picture ads from showPicAdList and their weight sum, handed to VideoBusiness by whichever of
     * the two responses arrives last.
     */
    private List<ADBean> adPicBeanList;
    private int weightPicTotal;
    private AudioManager audiomanager;
    private PlaySettingFragment playSettingFragmemt;
    /**
     * Favorite count from the episode details; a new favorite displays collectCount + 1 without
     * changing this field.
     */
    private long collectCount;
    /**
     * Seconds reported by the record button for the last recording; a 0 is shown as 1s and
     * uploaded as 1.
     */
    private int tempAudioDuration;
    /**
     * Soft keyboard height in pixels, measured by the global layout listener and stored under
     * "keyboardHeight"; the comment popup sizes itself from the stored value.
     */
    private int keyboardHeight;
    /**
     * Keyboard state seen on the previous layout pass, so a height is stored only on a
     * hidden-to-shown change.
     */
    private boolean isVisiableForLast;
    private List<GiftListDataBean.ListBean> giftListData = new ArrayList<>();
    /**
     * Quality tracks of the current media as filtered and ordered by getTrackInfolist; the four
     * quality buttons select by fixed index into it.
     */
    private List<TrackInfo> trackInfolist;
    /**
     * Index 0 to 3 of the last quality button that selected a track, used to re-check that button
     * when a non-member taps 1080p.
     */
    private int selectPosition;
    private ImageView iv_vip, iv_vip1;
    /**
     * Launch mode from the "type" extra: 1 shows the watch-task panel and guards leaving, 2
     * reopens MainActivity when the screen is left.
     */
    private int type;
    /**
     * Task length in minutes; 0 or less starts no countdown, so isComplete stays false.
     */
    private int watchTime;
    /**
     * Points shown once the task finishes, and the task id reported with getCompleteTaskData.
     */
    private int obtainPoint;
    private int taskId;
    private String adId;
    private int adType;
    /**
     * Favorite state as "1" or "0"; starts from the extra or the history record, and
     * showEpisodeDetails later overwrites it from the server.
     */
    private String collectStatus;
    private boolean mIsLoadDownloadInfo;
    private DownloadInfo downloadInfo;
    private DownloadManager downloadManager;
    private AliyunDownloadManager mAliyunDownloadManager;
    /**
     * Quality code 1 to 4 saved to SpUtils by the quality buttons, paired with the 360p, 480p,
     * 720p and 1080p toasts.
     */
    private int definitionCode;
    /**
     * Theme color resource read from SpUtils in onResume and applied to the root view and the
     * settings popup.
     */
    private int colorId;
    private PopupWindow popupWindowComment;
    /**
     * Playback position to resume from, taken from the "mCurrentProgress" extra and reset to 0
     * whenever another episode is chosen.
     */
    private long mCurrentProgress;
    /**
     * Trial length passed to VideoBusiness; 30 until the episode details supply getSeeDuration.
     */
    private int tryTime = 30;
    private RelativeLayout rlPlayMode;
    /**
     * Single-episode loop toggled in the settings popup and read by the completion listener.
     */
    private boolean playMode = false;
    private ForbiddenEditionHelper fobbidenVideoImpl;
    private HistoryRecordStore historyVideoImpl;
    private VideoBean videoEntity;
    private VideoBeanPlayer videoPlayer;
    private EpisodeDetailsBean episodeDetailsBean;
    private boolean isVipEpisode;
    /**
     * Gift taps counted by the gift list and reported with statisticsGift on exit or download.
     */
    private int giftClickTime;
    private DialogShareApp dialogShareApp;
    private DialogFacebookLogin dialogFacebookLogin;
    private ShareDialog mShareDialog;
    private AppEventsLogger logger;
    /**
     * Playback helper created only in showEpisodeDetails after a 200 response; most uses outside
     * the response handlers check it for null first.
     */
    private VideoBusiness mVideoBusiness;
    /**
     * Network watcher started in initView and stopped and dropped in onDestroy.
     */
    private NetWatchdog mNetWatchdog;


    /**
     * Hides the favorite animation view when its animation finishes; startHeartbeatAnimation makes
     * the view visible and plays one loop, so each new favorite shows it once. Only onFinished has
     * work to do.
     */
    private void SVGACallback() {
        binding.svgaCollect.setCallback(new AnimationCallback() {
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                binding.svgaCollect.setVisibility(View.GONE);
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * The LAYOUT flags lay content out as if the status and navigation bars were gone, the
     * FULLSCREEN and HIDE_NAVIGATION flags hide them, and IMMERSIVE_STICKY lets a swipe show them
     * briefly without clearing the other flags.
     */
    private void fullScreenImmersive(View view) {
            int uiOptions =   View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            view.setSystemUiVisibility(uiOptions);
    }


    /**
     * Logs the share, records it with playCount (source 3, channel "1") for the current episode
     * when the list is loaded, then hands the share link built from videoId to
     * ImageUtil.shareText. The size check keeps mCurrentPosition from indexing an empty list.
     */
    private void WhatsApp() {
        logShareWhatsAppEvent();
        adjustPlayEvent("cgyhql",""+editionId,videoId);
       if (videoListData!=null && videoListData.size()!=0){
           playCount(videoListData.get(mCurrentPosition).getVideoid(),editionId,3,"1",null, SpUtils.getInt("userId"));

       }
       ImageUtil.shareText(this,"https://share.app.example/share.html?videoId="+videoId);

    }

    /**
     * Same flow as WhatsApp with channel "3", ending with the link copied by ImageUtil.copyText
     * instead of shared.
     */
    private void copyLink() {
        if (videoListData!=null && videoListData.size()!=0){
            playCount(videoListData.get(mCurrentPosition).getVideoid(),editionId,3,"3",null, SpUtils.getInt("userId"));
        }
        logShareCopyLinkEvent();
        adjustPlayEvent("yo8xiq",""+editionId,videoId);
        ImageUtil.copyText("https://share.app.example/share.html?videoId="+videoId,this);
    }

    /**
     * 后台生成对象名并上传录音文件
     */
    private void asyncUploads(String path, boolean isAudioFile) {
        // An empty or null path starts nothing. Otherwise key building and upload run in an
        // AsyncTask's background method, and onPostExecute stores the returned URL in ossUrl on
        // the main thread. The audio flag travels as the second string parameter and only sets the
        // task's own flag field.
        if (!TextUtils.isEmpty(path)) {
            String flagText = isAudioFile ? "true" : "false";
            new AsyncTask<String, Void, String>() {
                boolean flag = false;

                @Override
                public String doInBackground(String... params) {
                    // The object key comes from OssConfig.getObjectKey for the local path; the
                    // same key names both the upload and the URL returned for it.
                    String objectKey = OssConfig.getObjectKey(path);
                    String url = asyncUpLoad(objectKey, path);
                    Log.e("TAG", "onActivityResult: " + path);
                    if (params[1].equals("true")) {
                        flag = true;
                    }
                    Log.e("upLoadImage===", String.valueOf(url));
                    return url;
                }

                @Override
                public void onPostExecute(String url) {
                    ossUrl = url;
                }
            }.execute(new String[]{path, flagText});
        }
    }


    /**
     * Queues an asynchronous put of the file into the "bostan" bucket and returns at once with the
     * public URL presigned for the key, without waiting for the upload; the review itself is
     * posted from onSuccess. Returns null when the key or path is empty or oss has not been built
     * yet.
     */
    public String asyncUpLoad(String objectKey,String path) {
        // 带进度条的上传
        if (!TextUtils.isEmpty(objectKey) && !TextUtils.isEmpty(path) && oss != null) {
            PutObjectRequest put = new PutObjectRequest("bostan", objectKey, path);
            // 异步上传时可以设置进度回调

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String endpoint=OssConfig.endpoint.replace("oss-cn","bostan.oss-cn");
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());

                    // The review carries the presigned public URL of the uploaded object, the same
                    // form of URL the method returns.
                    String downloadAudiourl=oss.presignPublicObjectURL("bostan", objectKey);
                    Log.e("downloadAudiourl==",downloadAudiourl );

                    // When NetworkUtil.getNetworkType returns 1 only the connect_network toast
                    // appears and no review is posted. Otherwise the duration sent is adjusted: a
                    // 0-second recording is sent as 1, anything over 10 as one less (12 becomes
                    // 11), and 1 to 10 unchanged.
                    if (NetworkUtil.getNetworkType(PlayActivity1.this)==1){
                        ToastUtils2.show(mContext.getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT);
                    }else {
                        // 录音时间为0
                        if (tempAudioDuration==0){
                            mPresenter.addReview("", UserManager.getUser().getId(),editionId, SpUtils.getInt("childId"), 2, downloadAudiourl,tempAudioDuration+1);

                        }else if (tempAudioDuration>10){
                            mPresenter.addReview("", UserManager.getUser().getId(),editionId, SpUtils.getInt("childId"), 2, downloadAudiourl,tempAudioDuration-1);

                        }else {
                            mPresenter.addReview("", UserManager.getUser().getId(),editionId, SpUtils.getInt("childId"), 2, downloadAudiourl,tempAudioDuration);

                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Views are touched only inside runOnUiThread here; the toast appears and the
                    // loading dialog opened by the voice send button closes.
                    runOnUiThread(() -> {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.operation_failed), Toast.LENGTH_LONG).show();
                        LoadingSVGADialog.cancelDialogForLoading();
                    });
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {  //服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });

            // Computed right after the put is queued, so the returned URL exists before the object
            // has finished uploading.
            String postUrl = oss.presignPublicObjectURL("bostan", objectKey);
            Log.e("T0", postUrl);
            Log.e("T", String.format("PublicObjectURL:%s", postUrl));
            return postUrl;
        }
        return null;
    }



    private void facebookShare() {
        // Logs the share and records it with channel "2", then shows the share dialog with the
        // episode link only when ShareDialog.r reports that ShareLinkContent can be shown;
        // otherwise nothing is displayed.
        adjustPlayEvent("kbqi65",""+editionId,videoId);
        logShareFacebookEvent();

        if (videoListData!=null && videoListData.size()!=0){
            playCount(videoListData.get(mCurrentPosition).getVideoid(),editionId,3,"2",null, SpUtils.getInt("userId"));
        }

        if(ShareDialog.r(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .h(Uri.parse("https://share.app.example/share.html?videoId="+videoId))
                    .r();
            mShareDialog.i(content);
        }

    }
    /**
     * Adds the edition to the forbidden store once: id 0 and editions already stored are skipped.
     * The VIP flag is stored as the string "true" or "false".
     */
    public void addFobbiden() {
        if (editionId!=0 && !fobbidenVideoImpl.isForbidden(editionId)){
            fobbidenVideoImpl.add(editionId,prePic,editiontitle,editiontitleAr,isVipEpisode?"true":"false");
        }

    }

    /**
     * Builds a fresh CustomDialog each time and stores it in myDialog; the positive button only
     * closes it and the negative one opens the system settings screen.
     */
    private void noNetNotice() {
        myDialog = new CustomDialog(this, 0).create();
        myDialog.builder().setTitle(getResources().getString(R.string.no_network_tip)).setPositiveButton(
                getResources().getString(R.string.not_now), R.color.blue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                }
        ).setNegativeButton(getResources().getString(R.string.go_settings), R.color.blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Reuses myDialog from initView. Playback of the pending source waits on this prompt: the
     * negative (continue) button passes the same arguments showVideoInfp would pass to
     * changePlayVidSource, and the positive (exit) button closes the screen.
     */
    private void notWifiNotice() {
        myDialog.builder().setTitle(getResources().getString(R.string.not_wifi_tip)).setPositiveButton(
                getResources().getString(R.string.exit_play), R.color.blue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        finish();
                    }
                }
        ).setNegativeButton(getResources().getString(R.string.continue_play), R.color.blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoBusiness.changePlayVidSource(isVipVideo, collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, mCurrentProgress, discription, descriptionAr,videoPlayer);
                myDialog.dismiss();
            }
        }).show();

    }


    /**
     * Called through MyNetChangeListener. Swaps the network indicators when getNetworkType returns
     * 1, shows the change_240p toast and asks VideoBusiness for definition 1, the code the ld
     * button stores; indicator and toast still run before VideoBusiness exists.
     */
    private void onWifiTo4G() {
        if (NetworkUtil.getNetworkType(this)==1){
            binding.wifiStateView.setVisibility(View.GONE);
            binding.mobileStateView.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, getResources().getString(R.string.change_240p), Toast.LENGTH_LONG).show();

        if (mVideoBusiness!=null){
            mVideoBusiness.changeDefinition(1);

        }
    }

    /**
     * Delegates to VideoBusiness without a null check, so showEpisodeDetails must already have
     * created it.
     */
    private void changeDefinition(int definition) {
        mVideoBusiness.changeDefinition(definition);
    }



    /**
     * Inflates the layout, creates the player, reads every Intent extra and fires the presenter
     * requests whose responses drive the rest of the screen. initView reads type, collectStatus,
     * isVipEpisode and mCurrentPosition set here, so these extras must be read before it runs.
     */
    @Override
    public void initPresenter() {
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The list player is created once from the application context and later given to
        // VideoBusiness in showEpisodeDetails.
        aliyunVodPlayer = AliPlayerFactory.createAliListPlayer(getApplicationContext());

        PlayerConfig config = aliyunVodPlayer.getConfig();
        // 最大缓存时长
        config.mMaxBufferDuration = 50000;
        // 高水位时长。当缓冲的时间>=此值，会触发播放器结束缓冲
        config.mHighBufferDuration = 3 * 1000;
        // 起播缓冲区时长。当缓冲的时间>=此值，播放器才会开始播放
        config.mStartBufferDuration = 500;
        aliyunVodPlayer.setConfig(config);


        surfaceView = (SurfaceView) findViewById(R.id.id_video_container);
        surfaceHolder = surfaceView.getHolder();
        // The player draws into this surface: it is attached when the surface is created, redrawn
        // on size changes and detached when the surface is destroyed, so it never keeps a
        // destroyed surface.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setDisplay(null);
                }
            }
        });

        // Returns false, so touches on the video surface are not consumed by this listener.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // This loading dialog stays up until showVideoInfp or showErrorTip cancels it, or the
        // screen is destroyed.
        LoadingSVGADialog.showDialogForLoading(this);
        logger=AppEventsLogger.i(this);

        lauguage = Locale.getDefault().getLanguage();
        Log.e("playActivity==",lauguage);
        mShareDialog=new ShareDialog(this);
        historyVideoImpl=new HistoryRecordStore(this);
        fobbidenVideoImpl=new ForbiddenEditionHelper(this);
        // Ad files are tracked by this download manager; showAdList, showPicAdList and weight()
        // look entries up by the source link's hashCode.
        downloadManager = DownloadService.getDownloader(this);
        AppLogger.log("downloadsize==",downloadManager.getTaskList().size());
        // Registered before any popup exists, so the keyboard height can be measured the first
        // time the keyboard opens on this screen.
        addOnSoftKeyBoardVisibleListener();
        // Window attributes must be read before getCurrentBrightness, which takes the current
        // override from brightnessLp.
        brightnessLp = ((Activity) mContext).getWindow().getAttributes();
        currentBrightness = getCurrentBrightness();

        type= getIntent().getIntExtra("type",0);
        watchTime = getIntent().getIntExtra("watchTime",0);
        obtainPoint = getIntent().getIntExtra("obtainPoint",0);
        taskId = getIntent().getIntExtra("taskId",0);
        collectStatus=getIntent().getStringExtra("collectStatus");
        editiontitle = getIntent().getStringExtra("name");
        editiontitleAr = getIntent().getStringExtra("nameAr");
        discription = getIntent().getStringExtra("description");
        descriptionAr = getIntent().getStringExtra("descriptionAr");
        prePic = getIntent().getStringExtra("prePic");
        adId=getIntent().getStringExtra("adId");
        adType=getIntent().getIntExtra("adType",1);
        // Missing extras fall back to 0 for the edition, position and progress, and to false for
        // the VIP flag.
        editionId = getIntent().getIntExtra("vid", 0);
        isVipEpisode=getIntent().getBooleanExtra("isVip",false);
        mCurrentPosition = getIntent().getIntExtra("playPosition", 0);
        mCurrentProgress = getIntent().getLongExtra("mCurrentProgress", 0);
        // The presenter needs its view and model before any request below is made.
        mPresenter.setVM(this, mModel);

        // These requests run in parallel and their responses can arrive in any order, so
        // showPicAdList and showEpisodeDetails each cover the other arriving first.
        mPresenter.getEpisodeDetails(editionId, UserManager.getUser().getId(), SpUtils.getInt("childId"));
        mPresenter.getAdList(3, editionId, 1);
        mPresenter.getPicAdList(3, editionId, 2);
        mPresenter.getGiftListData(1,100);


        // Requests temporary storage credentials; showAccessKeyData builds the client used for
        // voice uploads and downloads.
        mPresenter.getAccessKeyData();

        // Without a collectStatus extra the favorite state comes from local history; the loop
        // keeps the last matching record, and the episode details later replace the value anyway.
        if (TextUtils.isEmpty(collectStatus)){
            List<HistoryEditonBean> list= historyVideoImpl.getHistory(UserManager.getUser().getId(), SpUtils.getInt("childId"));
            for (int i = 0; i <list.size() ; i++) {
                if (list.get(i).getEditionId()==editionId){
                    collectStatus = list.get(i).getCollectStatus();
                }
            }

        }


    }


    /**
     * 初始化礼品列表
     */
    private void initGiftRecycle() {
        // A one-span horizontal grid lays the gifts out in a single row. showGiftListResult fills
        // giftListData and notifies this adapter; taps arrive in onItemClick(Object, int).
        binding.rvGift.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        adapterGift = new HomeHeaderAdapter(giftListData, binding.rvGift, R.layout.video_pager_item, 13);
        adapterGift.setItemClickListener(this);

        binding.rvGift.setAdapter(adapterGift);
    }

    /**
     * 初始化选集列表
     */
    private void initVideoRecycle() {
        // Single horizontal row of episodes; taps arrive in onItemClick(View, int), and
        // setSelectedPosition marks the current episode.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        adapter = new PlayVidoeAdapter(videoListData, recyclerView, R.layout.item_video_pop);
        adapter.setItemClickListener(this);

        recyclerView.setAdapter(adapter);
    }

    /**
     * 切换到指定集数，有网络时请求视频信息，否则提示无网络
     */
    private void changePlaySource(int index) {
        // Moves mCurrentPosition first, so even when the no-network dialog appears the index
        // already points at the requested episode; callers keep index inside videoListData. The
        // chosen episode's member flag is saved, and the getVideoInfo answer arrives in
        // showVideoInfp, which hands the source to VideoBusiness.
        mCurrentPosition = index;
        if (!NetworkSpeedCheck.isNetworkConnected(this)) {
           noNetNotice();
        } else {
            if (videoListData == null || videoListData.size() == 0) {
                noNetNotice();

            } else {
                if (videoListData.size() > 0) {
                    isVipVideo = videoListData.get(mCurrentPosition).isMember();
                    mPresenter.getVideoInfo(videoListData.get(mCurrentPosition).getVideoid());
                }
            }
        }
    }

    /**
     * 初始化播放列表
     */
    private void initMedieplayer(List<VideoPlaySecondDataBean.ListBean> list,int position) {
        // Loads the episode at position, then registers the track-change and completion listeners
        // on the player; called from showAlbumVideoSecondResult once the episode list is
        // available.
        changePlaySource(position);

        AppLogger.log("initMediaplayer==","");
        // Track changes come from the quality buttons' selectTrack calls; a failure is shown to
        // the user with the player's own message.
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                Log.e("TrackChangedListener==", "onChangedSuccess" + trackInfo);
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                Log.e("TrackChangedListener==", "onChangedFail" + errorInfo.getMsg());
                Toast.makeText(PlayActivity1.this, errorInfo.getMsg(), Toast.LENGTH_LONG).show();
            }
        });


        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            // 播放结束回调
            public void onCompletion() {

                // The finished episode is written to history before the next one is chosen.
                mVideoBusiness.addHistory();
                // On the last episode the player is set to loop; in single mode the same index is
                // reloaded; otherwise playback moves on. Example: with 5 episodes, finishing index
                // 2 in list mode selects 3, refreshes rows 2 and 3 so the old highlight clears,
                // and starts 3 from progress 0.
                if (mCurrentPosition == videoListData.size() - 1) {
                    aliyunVodPlayer.setLoop(true);
                } else if (playMode) {
                    changePlaySource(mCurrentPosition);   // 单集循环播放

                } else {
                    if (mCurrentPosition < videoListData.size() - 1) {
                        mCurrentPosition++;
                    }
                    adapter.setSelectedPosition(mCurrentPosition);
                    adapter.notifyItemChanged(mCurrentPosition - 1);
                    adapter.notifyItemChanged(mCurrentPosition);
                    recyclerView.scrollToPosition(mCurrentPosition);
                    mCurrentProgress = 0;
                    changePlaySource(mCurrentPosition);

                }
                // The play icon is shown after completion whichever branch ran.
                imageView_play.setImageResource(R.mipmap.bili_play);
            }
        });

        // Title reads as edition title, a hyphen, then episode title; SpUtils app_language 0 picks
        // the plain fields and any other value the Ar fields.
        if (list.size() > 0) {
            if (SpUtils.getInt("app_language")==0){
                tv_title.setText(editiontitle + " - " + list.get(position).getTitle());
            }else {
                tv_title.setText(editiontitleAr + " - " + list.get(position).getTitleAr());
            }


        }
    }



    /**
     * Binds views and listeners after the extras have been read; much of the visible state set
     * here is provisional until showEpisodeDetails and showVideoInfp overwrite it.
     */
    @Override
    public void initView() {
        // The VIP banner shows only for a VIP episode and a user who is not a member; tapping it
        // opens MembersCenterActivity through onClick.
        if (isVipEpisode && !UserManager.getUser().isMember()){
            binding.rlVipTip.setVisibility(View.VISIBLE);
        }else {
            binding.rlVipTip.setVisibility(View.GONE);

        }
        binding.rlVipTip.setOnClickListener(this);
        // mContext is this activity, which implements UploadCallback.
        response = (UploadCallback) mContext;
        id_video_controller = (VideoController) findViewById(R.id.id_video_controller);
        rl_trial_end = id_video_controller.findViewById(R.id.rl_trial_end);

        imageView_play = (ImageView) id_video_controller.findViewById(R.id.imageView_play);


        rl_rootview = (RelativeLayout) findViewById(R.id.rl_rootview);
        recyclerView = findViewById(R.id.rv_video);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        // This instance is the one reused by notWifiNotice, the exit prompt, the settings-row
        // prompts and showChoseDialog.
        myDialog = new CustomDialog(this, 0).create();
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        bar_iv_download = (ImageView) findViewById(R.id.bar_iv_download);
        bar_iv_download.setOnClickListener(this);
        // Initial favorite icon from the extra or history value; showEpisodeDetails sets it again
        // from the server.
        if ("1".equals(collectStatus)) {
            isCollect = true;
            iv_collect.setImageResource(R.mipmap.bili_collected);
        } else {
            isCollect = false;
            iv_collect.setImageResource(R.mipmap.bili_coll);
        }
        iv_collect.setOnClickListener(this);
        binding.ivComment.setOnClickListener(this);


        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        view_left = (View) findViewById(R.id.view_left);
        bar_iv_preview = (ImageView) findViewById(R.id.bar_iv_preview);
        bar_iv_preview.setOnClickListener(this);
        // There is no earlier episode at index 0, so the back arrow starts hidden there.
        if (mCurrentPosition==0){
            bar_iv_preview.setVisibility(View.GONE);
        }
        bar_iv_next = (ImageView) findViewById(R.id.bar_iv_next);
        bar_iv_next.setOnClickListener(this);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        iv_vip1 = (ImageView) findViewById(R.id.iv_vip1);
        // With an Arabic device locale the arrows and back icon are mirrored with a negative X
        // scale, and locale-specific images and barrage backgrounds are used.
        if (lauguage.equalsIgnoreCase("ar")) {
            bar_iv_next.setScaleX(-1);
            bar_iv_preview.setScaleX(-1);
            iv_back.setScaleX(-1);
            iv_vip.setImageResource(R.mipmap.bili_report_arbic);
            iv_vip1.setImageResource(R.mipmap.bili_report_arbic);
            binding.rlBarrageOn.setBackgroundResource(R.drawable.bg_night);
            binding.rlBarrageOff.setBackgroundResource(R.drawable.bg_night);
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Same view as iv_more, found again under another field name.
        bar_iv_more = (ImageView) findViewById(R.id.iv_more);
        bar_iv_more.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_ad_patch = findViewById(R.id.rl_ad_patch);
        id_videoview = findViewById(R.id.id_videoview);
        tv_time_close = findViewById(R.id.tv_time_close);
        rl_vip_icon_ad = findViewById(R.id.rl_vip_icon_ad);
        rl_vip_icon_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustPlayEvent("3wskxw",""+editionId,videoId);
                Intent intent = new Intent(PlayActivity1.this, MembersCenterActivity.class);
                startActivity(intent);
            }
        });

        // Lists and popups are built here; initReviewPopupWindow also builds the comment popup, so
        // every comment view exists once initView returns.
        initVideoRecycle();
        initGiftRecycle();

        binding.ivBarrageClose.setOnClickListener(this);
        binding.rlBarrageOff.setOnClickListener(this);
        binding.barrageView.setItemViewWH((int)getResources().getDimension(R.dimen.image_width),(int)getResources().getDimension(R.dimen.image_height));
        initPopuptWindow();
        initReviewPopupWindow();

        initNetWatchdog();
        initKeyboardLisener();
        // Guarded so a second registration is never attempted; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        SVGACallback();


        // Type 1 marks a watch-task launch, whose panel shows the countdown started next.
        if (type==1){
            binding.rlTask.setVisibility(View.VISIBLE);

        }else {
            binding.rlTask.setVisibility(View.GONE);

        }
        startPlayTimer();
        // The comment entry and its count show only when the stored isShowComment flag is true.
        if (SpUtils.getBoolean("isShowComment")){
            binding.ivComment.setVisibility(View.VISIBLE);
            binding.tvCommentCount.setVisibility(View.VISIBLE);

        }else {
            binding.ivComment.setVisibility(View.GONE);
            binding.tvCommentCount.setVisibility(View.GONE);

        }
    }

    /**
     * When the keyboard closes while neither emoji nor voice mode is active, the comment popup
     * closes and its panel goes back to the stored keyboard height. Those modes close the keyboard
     * themselves and set their flag first, which is what keeps the popup open for them.
     */
    private void initKeyboardLisener() {
        new SoftKeyboardObserver(rl_rootview).addListener(new SoftKeyboardObserver.Listener() {
            @Override
            public void onSoftKeyboardClosed() {
                Log.e("isEmoji", isEmoji ? "true" : "false");
                if (popupWindowComment != null && !isEmoji && !isAudio) {
                    popupWindowComment.dismiss();
                    rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight");
                }
            }

            @Override
            public void onSoftKeyboardOpened(int height) {

            }
        });
    }

    /**
     * Counts watchTime minutes down in one-second ticks, e.g. 5 gives 300000 ms, with each tick
     * formatted by ImageUtil.formatTime. On finish the task is reported, isComplete lifts the exit
     * and download prompts, and the label shows the earned points.
     */
    private void startPlayTimer() {
        // 观看任务倒计时
        if (watchTime>0){
            timer = new CountDownTimer(watchTime * 60*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvTaskTime.setText(ImageUtil.formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    mPresenter.getCompleteTaskData(SpUtils.getInt("userId"),taskId);
                    isComplete=true;
                    binding.tvTaskTime.setText("+"+obtainPoint+" "+getResources().getString(R.string.points));
                    binding.ivTaskPoints.setImageResource(R.mipmap.circular_bg_points);
                }
            }.start();
        }

    }


    /**
     * Dispatches on resultCode, not requestCode. The codes match the type extras this activity
     * passes to ParentsOnlyActivity: 12 from ll_parent_control leads to facebookShare, 13 from
     * ll_video_widget to WhatsApp, 14 from ll_report to copyLink, and 17 from the review popup to
     * the comment input. Each share case stores parentControl as true first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            switch (resultCode){
                case 12:{
                    SpUtils.putBoolean("parentControl",true);

                    facebookShare();
                }
                break;
                case 13:{
                    SpUtils.putBoolean("parentControl",true);

                    WhatsApp();
                }
                break;
                case 14:{
                    SpUtils.putBoolean("parentControl",true);

                    copyLink();
                }
                break;
                // Logs review statistic 1; a logged-in user gets the comment input, anyone else is
                // sent to login.
                case 17:{
                    mPresenter.statisticsReview(1);

                    if (UserManager.isLogin(this)) {

                        Log.d("PopupDebug", "popupWindowComment = " + popupWindowComment + ", isShowing=" + (popupWindowComment != null && popupWindowComment.isShowing()));
                        // onActivityResult runs before onResume, which dismisses both popups when
                        // mVideoBusiness exists, so the comment popup is posted 200 ms later
                        // instead of shown at once.
                        rl_rootview.postDelayed(()->{

                            popupWindowComment.showAtLocation(rl_rootview, Gravity.BOTTOM, 0, 0);
                            et_comment.setFocusable(true);
                            et_comment.requestFocus();
                            // Every open starts in text mode: emoji and voice flags are cleared
                            // and the voice panel is hidden.
                            isEmoji = false;
                            isAudio = false;
                            // The mode views are touched only once iv_emoji is set, which
                            // initCommentPopuoWindow does.
                            if (iv_emoji != null) {
                                this.iv_emoji.setImageResource(R.mipmap.bg_send_iamge);
                                this.iv_voice.setImageResource(R.mipmap.bg_send_voice);
                                rl_audio.setVisibility(View.GONE);
                                this.btnAudio.setVisibility(View.VISIBLE);

                                this.rl_content_part.setVisibility(View.VISIBLE);
                                this.tvFeedbackNum.setVisibility(View.VISIBLE);
                                tv_audio_notice.setText(getResources().getString(R.string.tv_voice_notice));
                                rl_voice.setVisibility(View.GONE);
                            }
                            // The keyboard is requested a further 100 ms later, after the input
                            // has taken focus inside the shown popup.
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            imm.showSoftInput(et_comment, 0);
                                        }

                                    }, 100);
                        },200);

                    } else {
                        // Not logged in: the review popup closes, voice playback stops and
                        // LoginActivity opens instead.
                        popupWindowReview.dismiss();
                        AudioPlayer.stop();
                        logLoginButtonEvent();
                        intent = new Intent(PlayActivity1.this, LoginActivity.class);
                        startActivity(intent);
                    }

                }

                break;
            }

    }


    /**
     * 点击事件
     *
     * @param view         View
     */
    @Override
    public void onClick(View view) {

        // Back with an unfinished watch task asks first (mode 1 exits); type 2 reopens
        // MainActivity before exiting; other launches exit at once. Each path ends in
        // exitPlayActivity, which reports play time and gift taps.
        if (view.getId() == R.id.iv_back) {
            if (type==1 && !isComplete){
                showExitTipDialog(1);
            }else {
                if (type==2){
                    intent = new Intent(PlayActivity1.this, MainActivity.class);
                    startActivity(intent);
                    exitPlayActivity();

                }else {
                    exitPlayActivity();
                }
            }

        } else if (view.getId() == R.id.iv_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", UserManager.getUser(this).getId());
            logPlayMoreEvent();
            adjustPlayEvent("xtspx2",""+editionId,videoId);

            // The track list is rebuilt before the popup opens, so the quality buttons reflect the
            // current media.
            getTrackInfolist();
            if (trackInfolist != null) {
                // Buttons beyond the available track count are disabled and greyed: one track
                // leaves only ld, two leave ld and sd, three leave ld, sd and hd, and 0 or 4 and
                // more disable nothing.
                if (trackInfolist.size() == 1) {
                    ((RadioButton) radioGroup.findViewById(R.id.sd)).setEnabled(false);
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setEnabled(false);
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setEnabled(false);

                    ((RadioButton) radioGroup.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.half_white));
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.half_white));
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setTextColor(getResources().getColor(R.color.half_white));

                    ((RadioButton) radioGroup.findViewById(R.id.sd)).setClickable(false);
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setClickable(false);
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setClickable(false);

                } else if (trackInfolist.size() == 2) {
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setEnabled(false);
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.half_white));
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setClickable(false);
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setEnabled(false);
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setTextColor(getResources().getColor(R.color.half_white));
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setClickable(false);
                } else if (trackInfolist.size() == 3) {
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setEnabled(false);
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setTextColor(getResources().getColor(R.color.half_white));
                    ((RadioButton) radioGroup.findViewById(R.id.fhd)).setClickable(false);

                }
            }

            // The popup background follows the theme color read in onResume.
            scrollView.setBackgroundColor(getResources().getColor(colorId));


            mPopupWindow.showAtLocation(rl_rootview, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        } else if (view.getId() == R.id.iv_collect) {
            Bundle bundle = new Bundle();
            bundle.putInt("edition_id",editionId);
            logPlayCollectEvent();



            // Favorites need a logged-in user; otherwise LoginActivity opens.
            if (UserManager.isLogin(this)) {
                // Icon, flag and collectStatus change before the server answers, and VideoBusiness
                // receives the same status.
                if (!isCollect) {
                    adjustPlayEvent("ep6qnl",""+editionId,videoId);
                    startHeartbeatAnimation();
                    iv_collect.setImageResource(R.mipmap.bili_collected);
                    isCollect = true;
                    collectStatus = "1";
                    if (mVideoBusiness!=null){
                        mVideoBusiness.setCollectStatus("1");
                    }
                    Toast.makeText(this, getResources().getString(R.string.ht_20), Toast.LENGTH_LONG).show();
                    // Count and server calls need a current episode. The count shown is
                    // collectCount + 1, e.g. 41 shows 42, while the field stays 41.
                    if (videoListData.size()!=0){
                        ImageUtil.setCountText(this,binding.tvCollectCount,collectCount+1);
                        mPresenter.collect(editionId, UserManager.getUser().getId(), SpUtils.getInt("childId"), 1, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                        // Source 4 is used for favorites, as 3 is for shares and 1 for play time.
                        playCount(videoListData.get(mCurrentPosition).getVideoid(),editionId,4,null,null, SpUtils.getInt("userId"));

                    }

                    // Only an existing history record is rewritten: it is removed and saved again
                    // with position mCurrentPosition, progress 0 and the new collectStatus.
                    if (historyVideoImpl.isRecorded(UserManager.getUser().getId(),SpUtils.getInt("childId"),editionId)){
                        historyVideoImpl.remove(UserManager.getUser().getId(),SpUtils.getInt("childId"),editionId);
                        historyVideoImpl.save(editionId,mCurrentPosition,0,  prePic,  editiontitle,editiontitleAr, adId,  adType,  collectStatus,  discription,descriptionAr);

                    }

                } else {
                    // Un-favoriting mirrors the branch above with action 0, no animation and no
                    // count change.
                    adjustPlayEvent("106o1w",""+editionId,videoId);
                    iv_collect.setImageResource(R.mipmap.bili_coll);
                    if (videoListData.size()!=0){
                        mPresenter.collect(editionId, UserManager.getUser().getId(), SpUtils.getInt("childId"), 0, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                    }

                    isCollect = false;
                    collectStatus = "0";
                    if (mVideoBusiness!=null){
                        mVideoBusiness.setCollectStatus("0");
                    }

                    Toast.makeText(this, getResources().getString(R.string.ht_19), Toast.LENGTH_LONG).show();

                    if (historyVideoImpl.isRecorded(UserManager.getUser().getId(),SpUtils.getInt("childId"),editionId)){
                        historyVideoImpl.remove(UserManager.getUser().getId(),SpUtils.getInt("childId"),editionId);
                        historyVideoImpl.save(editionId,mCurrentPosition,0,  prePic,  editiontitle,editiontitleAr, adId,  adType,  collectStatus,  discription,descriptionAr);

                    }

                }
            } else {
                logLoginButtonEvent();
                intent = new Intent(PlayActivity1.this, LoginActivity.class);
                startActivity(intent);
            }

        } else if (view.getId() == R.id.iv_comment) {
            // Video pauses while reviews are open; the popup's close button resumes it.
            if (mVideoBusiness!=null){
                mVideoBusiness.pause();
            }
            // Starts a fresh load: list emptied, page reset to 1. Logged-in users get their own
            // reviews first and showMyselfReview then requests page 1 of all reviews; guests go
            // straight to all reviews.
            reviewList.clear();
            reviewAdapter.notifyDataSetChanged();
            reviewCurrentPage = 1;
            mPresenter.statisticsReview(0);

            if (UserManager.isLogin(this)) {
                mPresenter.getMyselfReview(UserManager.getUser().getId(), editionId);
            } else {
                mPresenter.getAllReview(UserManager.getUser().getId(), editionId, reviewLimit, reviewCurrentPage);
            }


            popupWindowReview.showAtLocation(rl_rootview, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        } else if (view.getId() == R.id.iv_share) {
            Bundle bundle = new Bundle();
            bundle.putInt("edition_id",editionId);
            logPlayShareEvent();
            if (UserManager.isLogin(this)) {
                // Anonymous DialogShareApp whose three share hooks call the matching method of
                // this activity and then close the dialog.
                dialogShareApp = new DialogShareApp(this, 0) {
                    /**
                     * 复制链接分享
                     */
                    @Override
                    public void shareCopyLink() {
                        copyLink();
                        dismiss();
                    }

                    /**
                     * 分享到Facebook
                     */
                    @Override
                    public void shareFacebook() {
                        facebookShare();
                        dismiss();
                    }

                    /**
                     * 分享到Whatsapp
                     */
                    @Override
                    public void shareWhatsApp() {
                        WhatsApp();
                        dismiss();

                    }
                };
                dialogShareApp.show();
            } else {
                logLoginButtonEvent();
                intent = new Intent(PlayActivity1.this, LoginActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.bar_iv_preview) {
            // The trial-end overlay is cleared whenever the episode changes.
            rl_trial_end .setVisibility(View.GONE);
            adjustPlayEvent("nuqy1n",""+editionId,videoId);

            // The index stays at 0 on the first episode, so tapping there replays episode 0 from
            // the start.
            if (mCurrentPosition > 0) {
                mCurrentPosition -= 1;
            }
            adapter.setSelectedPosition(mCurrentPosition);
            // The row after the new one held the old highlight, so both rows are refreshed.
            adapter.notifyItemChanged(mCurrentPosition + 1);
            adapter.notifyItemChanged(mCurrentPosition);
            if (mCurrentPosition == 0) {
                bar_iv_preview.setVisibility(View.GONE);
            } else {
                bar_iv_preview.setVisibility(View.VISIBLE);
            }
            bar_iv_next.setVisibility(View.VISIBLE);

            recyclerView.scrollToPosition(mCurrentPosition);

            mCurrentProgress = 0;
            changePlaySource(mCurrentPosition);

        } else if (view.getId() == R.id.bar_iv_next) {

            rl_trial_end .setVisibility(View.GONE);

            // Nothing happens on the last episode. Example: with 4 episodes, index 2 moves to 3
            // and the next arrow hides.
            if (mCurrentPosition >= videoListData.size() - 1) {
                return;
            }

            mCurrentPosition += 1;
            adapter.setSelectedPosition(mCurrentPosition);
            adapter.notifyItemChanged(mCurrentPosition - 1);
            adapter.notifyItemChanged(mCurrentPosition);

            if (mCurrentPosition == videoListData.size() - 1) {
                bar_iv_next.setVisibility(View.GONE);
            } else {
                bar_iv_next.setVisibility(View.VISIBLE);
            }
            bar_iv_preview.setVisibility(View.VISIBLE);
            if (mCurrentPosition < videoListData.size()) {
                mCurrentProgress = 0;
                recyclerView.scrollToPosition(mCurrentPosition);
                changePlaySource(mCurrentPosition);
            }

            adjustPlayEvent("dd1v6j",""+editionId,videoId);


        } else if (view.getId() == R.id.bar_iv_download) {


           Bundle bundle=new Bundle();
           bundle.putInt("edition_id",editionId);
           logPlayDownloadEvent(bundle);
            adjustPlayEvent("c37ci2",""+editionId,"");

            // An unfinished watch task asks first, with mode 2 leading to download; otherwise the
            // download screen opens directly.
            if (type==1 && !isComplete){
                showExitTipDialog(2);
            }else {
                jumpEditionDownload();
            }

        } else if (view.getId() == R.id.ll_parent_control) {
            // The three settings rows show the same parent-control prompt; its negative button
            // opens ParentsOnlyActivity with type 12, 13 or 14, and onActivityResult maps the
            // returned code to a share action.
            myDialog.builder().setTitle(getString(R.string.parent_control)).setPositiveButton(
                    getString(R.string.confirm), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }
            ).setNegativeButton(getString(R.string.let_know), R.color.blue,  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(PlayActivity1.this, ParentsOnlyActivity.class);
                    intent.putExtra("type",12);
                    startActivityForResult(intent,0);
                    myDialog.dismiss();
                }
            }).show();

        } else if (view.getId() == R.id.ll_video_widget) {
            myDialog.builder().setTitle(getString(R.string.parent_control)).setPositiveButton(
                    getString(R.string.confirm), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }
            ).setNegativeButton(getString(R.string.let_know), R.color.blue,  new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    intent = new Intent(PlayActivity1.this, ParentsOnlyActivity.class);
                    intent.putExtra("type",13);
                    startActivityForResult(intent,0);
                    myDialog.dismiss();
                }
            }).show();
        } else if (view.getId() == R.id.ll_report) {
            myDialog.builder().setTitle(getString(R.string.parent_control)).setPositiveButton(
                    getString(R.string.confirm), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }
            ).setNegativeButton(getString(R.string.let_know), R.color.blue,  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(PlayActivity1.this, ParentsOnlyActivity.class);
                    intent.putExtra("type",14);
                    startActivityForResult(intent,0);
                    myDialog.dismiss();
                }
            }).show();
        }else if (view.getId() == R.id.iv_barrage_close) {
            // UserManager.mode records the barrage as off (0) or on (1); it is a static field, so
            // the value outlives this screen.
            UserManager.mode= 0;
            binding.rlBarrageOn.setVisibility(View.GONE);
            binding.rlBarrageOff.setVisibility(View.VISIBLE);
            binding.barrageView.setVisibility(View.GONE);

            binding.barrageView.stop();


        }else if (view.getId() == R.id.rl_barrage_off) {
            UserManager.mode= 1;
            binding.rlBarrageOn.setVisibility(View.VISIBLE);
            binding.rlBarrageOff.setVisibility(View.GONE);
            binding.barrageView.setVisibility(View.VISIBLE);
            // Stopped before being restarted, so the animation starts once from a clean state; the
            // Arabic locale passes -500 instead of 500 as the first offset.
            binding.barrageView.stop();
            if (lauguage.equalsIgnoreCase("ar")){
                binding.barrageView.startAnimation(this,-500,ScreenUtil.getScreenWidth(this),1000,1000_0000);
            }else {
                binding.barrageView.startAnimation(this, 500, ScreenUtil.getScreenWidth(this), 1000,1000_0000);

            }

        } else if (view.getId() == R.id.rl_vip_tip) {
            Intent intent = new Intent(this, MembersCenterActivity.class);
            startActivity(intent);
        }

    }


    /**
     * Both modes act only on the negative (cancel) button: mode 1 exits, any other value marks the
     * task complete, hides its panel and opens the download screen, and either way the countdown
     * is cancelled. The positive (confirm) button just closes the dialog, leaving the task
     * running.
     */
    private void showExitTipDialog(int int_function) {

        myDialog.builder().setTitle(getResources().getString(R.string.back)).setMessage(getResources().getString(R.string.exit_tip)).setPositiveButton(
                getResources().getString(R.string.confirm), R.color.blue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                }
        ).setNegativeButton(getResources().getString(R.string.cancel), R.color.blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (int_function==1){
                    exitPlayActivity();
                }else {
                    isComplete=true;
                    binding.rlTask.setVisibility(View.GONE);
                    jumpEditionDownload();
                }
                timerCancel();
                myDialog.dismiss();
            }
        }).show();

    }

    /**
     * Reports gift taps and, when VideoBusiness holds more than 5 of play time, sends that time
     * with source 1 and resets it to 0. The download screen then needs login, storage permission
     * and an existing VideoBusiness; the favorite state is passed as "1" or "0" from isCollect.
     */
    private void jumpEditionDownload() {
       mPresenter.statisticsGift(giftClickTime);
        if (mVideoBusiness!=null){
            int currentPosition=mVideoBusiness.getPlayTime();
            if (currentPosition >5) {
                if (videoListData.size()>0){
                    playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId,1,null,String.valueOf(currentPosition), SpUtils.getInt("userId"));
                    mVideoBusiness.setPlayTime(0);

                }
            }
        }
        if (UserManager.isLogin(this)) {
            // Storage permission is requested on every tap; a denial shows permission_tip and
            // opens nothing.
            new PermissionRequest(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionObserver<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void
                onNext(Boolean s) {
                    if (s) {
                        if (mVideoBusiness != null) {
                            Intent intent = new Intent(PlayActivity1.this, EditionDownloadActivity1.class);
                            intent.putExtra("editionId", editionId);
                            intent.putExtra("editiontitle", editiontitle);
                            intent.putExtra("editiontitleAr", editiontitleAr);
                            intent.putExtra("prePic", prePic);
                            intent.putExtra("adId", adId);
                            intent.putExtra("description",discription);
                            intent.putExtra("descriptionAr",descriptionAr);
                            intent.putExtra("collectStatus",isCollect?"1":"0");
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(PlayActivity1.this, getString(R.string.permission_tip), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            logLoginButtonEvent();
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same reporting as jumpEditionDownload, except the play time is not reset because the screen
     * finishes right after.
     */
    private void exitPlayActivity() {
        mPresenter.statisticsGift(giftClickTime);

        if (mVideoBusiness!=null){
            int currentPosition=mVideoBusiness.getPlayTime();
            if (currentPosition >5){
                if (videoListData.size()>0){
                    playCount( videoListData.get(mCurrentPosition).getVideoid(), editionId,1,null,String.valueOf(currentPosition),SpUtils.getInt("userId"));
                }
            }

        }

        finish();
    }

    /**
     * Playback pauses whenever the screen leaves the foreground; onResume resumes it when
     * VideoBusiness exists.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mVideoBusiness!=null){
            mVideoBusiness.pause();
        }

    }


    /**
     * Tears down the loading dialog, the player through VideoBusiness, the EventBus registration,
     * the network watcher and the settings popup, then the timers, so none of these keeps calling
     * into the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
        if (mVideoBusiness!=null){
            mVideoBusiness.release();

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mNetWatchdog != null) {
            mNetWatchdog.stop();
            mNetWatchdog = null;
        }
        if (mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
        // The task countdown and a recording's timer would go on ticking into the destroyed screen.
        timerCancel();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }




    /**
     * Builds the full-screen settings popup once: description with expand toggle, brightness seek
     * bar, quality buttons, loop mode, hide-edition row and three parent-control rows. Quality
     * work is split: click listeners save definitionCode and show a delayed toast, while
     * onCheckedChanged selects the track.
     */
    private void initPopuptWindow() {
        //获取屏幕的高宽
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

        //加载布局
        view = View.inflate(this, R.layout.pager_popup_window, null);


        mPopupWindow = new PopupWindow(view, mScreenWidth, mScreenHeight);

        title = (TextView) view.findViewById(R.id.tv_popup_title);
        desc = (TextView) view.findViewById(R.id.tv_desc);
        scrollView = (ScrollView) view.findViewById(R.id.sl);

        expand = (ImageView) view.findViewById(R.id.iv_expand);

        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ellipsized last line means the text is collapsed: the maximum height is
                // raised to the screen height plus 10 so all lines fit; otherwise the view goes
                // back to 3 lines.
                if (desc.getLayout().getEllipsisCount(desc.getLineCount() - 1) > 0) {

                    Log.e(TAG, "onClick: "+desc.getLineHeight());

                    desc.setMaxHeight(getResources().getDisplayMetrics().heightPixels+10);
                    expand.setImageResource(R.mipmap.bili_up);

                } else {
                    expand.setImageResource(R.mipmap.bili_expand);
                    desc.setMaxLines(3);
                }
            }
        });


        progressBar = (SeekBar) view.findViewById(R.id.progressbar);//亮度调节
        // Starts at the brightness read in initPresenter; every change, from the user or not, goes
        // through changeAppBrightness.
        progressBar.setProgress(currentBrightness);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeAppBrightness(PlayActivity1.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //设置点击返回键和其他地方的时候关闭popupwindow
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindowWidth = mPopupWindow.getWidth();
        mPopupWindowHeight = mPopupWindow.getHeight();


        radioGroup = view.findViewById(R.id.rg);
        rlNoViewin = view.findViewById(R.id.rl_no_viewin);
        rlPlayMode = view.findViewById(R.id.rl_play_mode);
        ImageView iv_play_mode=view.findViewById(R.id.iv_play_mode);
        // Posts event code 46 and asks whether to hide this edition; showChoseDialog type 2 with
        // no title adds it to the forbidden store and closes the screen.
        rlNoViewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            EventDataBean eventDataBean=new EventDataBean();
            eventDataBean.setCode(46);
            EventBus.getDefault().post(eventDataBean);


                showChoseDialog(2,null,null, getResources().getString(R.string.no_viewin_tip),getResources().getString(R.string.let_know));

            }
        });

        rlPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the flag and icon change here; the completion listener reads playMode when
               // the episode ends.
               playMode=!playMode;
               if (playMode){
                   iv_play_mode.setImageResource(R.mipmap.bili_single);
                   ToastUtils2.show(getResources().getString(R.string.single),0);

               }else {
                   iv_play_mode.setImageResource(R.mipmap.bili_listwase);
                   ToastUtils2.show(getResources().getString(R.string.all),0);

               }

            }
        });


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Each quality click saves code 1 to 4 under definitionCode and shows a toast 3 seconds
        // later; the 1080p button saves only for a logged-in member.
        radioGroup.findViewById(R.id.ld).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                definitionCode=1;
                SpUtils.putInt("definitionCode",definitionCode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.changed_to)+" 360p", Toast.LENGTH_LONG).show();

                    }
                },3000);
            }
        });
        radioGroup.findViewById(R.id.sd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                definitionCode=2;
                SpUtils.putInt("definitionCode",definitionCode);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.changed_to)+" 480p", Toast.LENGTH_LONG).show();

                    }
                },3000);

            }
        });


        radioGroup.findViewById(R.id.hd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                definitionCode=3;
                SpUtils.putInt("definitionCode",definitionCode);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.changed_to)+" 720p", Toast.LENGTH_LONG).show();

                    }
                },3000);

            }
        });

        radioGroup.findViewById(R.id.fhd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adjustPlayEvent("bwj87t",""+editionId,videoId);

                definitionCode=4;
              if (UserManager.isLogin(PlayActivity1.this) && UserManager.getUser().isMember()){
                  SpUtils.putInt("definitionCode",definitionCode);

                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          Toast.makeText(PlayActivity1.this, getResources().getString(R.string.changed_to)+" 1080p", Toast.LENGTH_LONG).show();

                      }
                  },3000);

              }

            }
        });

        // Selects the track for the checked button and recolors the buttons, black for the checked
        // one and white for the rest, then closes the popup.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Bundle params = new Bundle();
                params.putInt("radio_position", checkedId);
                logPlayQualityEvent(params);
                Handler handler = new Handler();

                if (checkedId == R.id.ld) {
                    ((RadioButton) group.findViewById(checkedId)).setTextColor(getResources().getColor(R.color.black));
                    ((RadioButton) group.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.full_white));
                    ((RadioButton) group.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.full_white));
                    ((RadioButton) group.findViewById(R.id.fhd)).setTextColor(getResources().getColor(R.color.full_white));

                    // Each quality button selects the track at a fixed index (0 to 3) of
                    // trackInfolist, in the order the player reported them. A quality past the
                    // list's end selects no track.
                    if (trackInfolist!=null && trackInfolist.size()>0){
                        aliyunVodPlayer.selectTrack(trackInfolist.get(0).getIndex());
                    }
                    selectPosition = 0;
                    mPopupWindow.dismiss();
                } else if (checkedId == R.id.sd) {
                    ((RadioButton) group.findViewById(checkedId)).setTextColor(getResources().getColor(R.color.black));
                    ((RadioButton) group.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color.full_white));
                    ((RadioButton) group.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.full_white));
                    ((RadioButton) group.findViewById(R.id.fhd)).setTextColor(getResources().getColor(R.color.full_white));
                    if (trackInfolist!=null && trackInfolist.size()>1){
                        aliyunVodPlayer.selectTrack(trackInfolist.get(1).getIndex());
                    }

                    selectPosition = 1;
                    mPopupWindow.dismiss();

                } else if (checkedId == R.id.hd) {
                    ((RadioButton) group.findViewById(checkedId)).setTextColor(getResources().getColor(R.color.black));
                    ((RadioButton) group.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.full_white));
                    ((RadioButton) group.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color.full_white));
                    ((RadioButton) group.findViewById(R.id.fhd)).setTextColor(getResources().getColor(R.color.full_white));
                    if (trackInfolist!=null && trackInfolist.size()>2){
                        aliyunVodPlayer.selectTrack(trackInfolist.get(2).getIndex());
                    }

                    selectPosition = 2;
                    mPopupWindow.dismiss();
                } else if (checkedId == R.id.fhd) {

                    // 1080p needs a logged-in member. Anyone else is sent to MembersCenterActivity
                    // with request code 3400, fhd is unchecked and the previously selected button
                    // is checked again, which runs this listener for that button and reselects its
                    // track.
                    if (UserManager.isLogin(PlayActivity1.this) && UserManager.getUser().isMember()) {
                        ((RadioButton) group.findViewById(checkedId)).setTextColor(getResources().getColor(R.color.black));
                        ((RadioButton) group.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.full_white));
                        ((RadioButton) group.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color.full_white));
                        ((RadioButton) group.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.full_white));
                        if (trackInfolist!=null && trackInfolist.size()>3){
                            aliyunVodPlayer.selectTrack(trackInfolist.get(3).getIndex());
                        }

                        selectPosition = 3;


                    } else {
                        Intent intent = new Intent(PlayActivity1.this, MembersCenterActivity.class);
                        startActivityForResult(intent,3400);
                        ((RadioButton) group.findViewById(checkedId)).setChecked(false);
                        if (selectPosition == 0) {
                            ((RadioButton) group.findViewById(R.id.ld)).setChecked(true);

                        } else if (selectPosition == 1) {
                            ((RadioButton) group.findViewById(R.id.sd)).setChecked(true);
                        } else if (selectPosition == 2) {
                            ((RadioButton) group.findViewById(R.id.hd)).setChecked(true);
                        }
                    }
                    mPopupWindow.dismiss();
                }
            }
        });


        LinearLayout ll_parent_control = (LinearLayout) view.findViewById(R.id.ll_parent_control);
        LinearLayout ll_video_widget = (LinearLayout) view.findViewById(R.id.ll_video_widget);
        LinearLayout ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        ll_parent_control.setOnClickListener(this);
        ll_video_widget.setOnClickListener(this);
        ll_report.setOnClickListener(this);

    }

    /**
     * Rebuilds trackInfolist from the current media, keeping only tracks whose definition is FD,
     * LD, SD or HD, in the player's order. Without media info the previous list stays. Example:
     * tracks LD, SD and one with another definition give a list of 2, so the settings popup leaves
     * only ld and sd enabled.
     */
    private void getTrackInfolist() {
        if (aliyunVodPlayer.getMediaInfo()!=null){

            List<TrackInfo> list=aliyunVodPlayer.getMediaInfo().getTrackInfos();
            trackInfolist=new ArrayList<>();
            if (list!=null){
                for (TrackInfo trackInfo:list
                     ) {
                    Log.e("trackInfos===", trackInfo.getVodDefinition()+trackInfo.getVideoHeight());
                    if ("FD".equals(trackInfo.getVodDefinition())){
                        trackInfolist.add(trackInfo);
                    }else if ("LD".equals(trackInfo.getVodDefinition())){
                        trackInfolist.add(trackInfo);

                    }else if ("SD".equals(trackInfo.getVodDefinition())){
                        trackInfolist.add(trackInfo);
                    }else if ("HD".equals(trackInfo.getVodDefinition())){
                        trackInfolist.add(trackInfo);
                    }
                }
            }

        }

    }

    /**
     * 初始化评论输入框
     */
    private void initCommentPopuoWindow() {
        // Builds the comment popup with its input modes: text with a 200-character counter, emoji
        // grid, and voice recording with playback. The height is the stored keyboard height plus
        // half_image_height when that value is not -1, otherwise the full screen height;
        // rl_keyboard is sized to the keyboard so the emoji and voice panels take its place.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        //加载布局
        commentView = View.inflate(this, R.layout.pop_comment, null);
        rl_keyboard = commentView.findViewById(R.id.rl_comment);

        if (SpUtils.getInt("keyboardHeight")!=-1){
            Log.e("keyboardHeight=",""+SpUtils.getInt("keyboardHeight"));
            popupWindowComment = new PopupWindow(commentView,width , SpUtils.getInt("keyboardHeight")+(int) getResources().getDimension(R.dimen.half_image_height));
            rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight");
        } else {
            Log.e("keyboardHeight1=",""+SpUtils.getInt("keyboardHeight"));
            popupWindowComment = new PopupWindow(commentView,width , height);
        }
        popupWindowComment.setBackgroundDrawable(new BitmapDrawable());
        popupWindowComment.setOutsideTouchable(true);

        // A touch with y below 0 lies above the popup's top edge: it hides the keyboard, closes
        // the popup, restores the panel height and is consumed; other touches pass on.
        popupWindowComment.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() < 0) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
                    popupWindowComment.dismiss();
                    rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight");
                    return true;
                }
                return false;
            }
        });
        popupWindowComment.setFocusable(true);

        // On dismiss the emoji grid hides and the keyboard hide is posted with delay 0, so it runs
        // after the dismissal has finished.
        popupWindowComment.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                emojiKeyboard.setVisibility(View.GONE);
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘

                            }
                        }, 0);
            }

        });

        // imm is assigned after the listeners that use it but before any of them can run, since
        // the popup is not shown yet.
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiKeyboard = (EmojiKeyboard) commentView.findViewById(R.id.emojiKeyboard);
        tvFeedbackNum = (TextView) commentView.findViewById(R.id.tv_feedback_num);
        et_comment = commentView.findViewById(R.id.et_comment);
        et_comment.addTextChangedListener(new TextChangeWatcher());
        rl_content_part = commentView.findViewById(R.id.rl_content_part);
        iv_voice = commentView.findViewById(R.id.iv_voice);
        rl_play_audio = commentView.findViewById(R.id.rl_play_audio);

        rl_voice = commentView.findViewById(R.id.rl_voice);
        // The empty listener makes the voice panel clickable, so taps on it are consumed.
        rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnAudio = commentView.findViewById(R.id.btnAudio);
        iv_recording = commentView.findViewById(R.id.iv_recording);
        // Recording start shows the animated indicator and starts the per-second label timer.
        btnAudio.setOnStartRecordListener(new RecordButton.StartRecordListener() {
            @Override
            public void onStartedRecord() {

                iv_recording.setVisibility(View.VISIBLE);
                iv_recording.setImageDrawable(getResources().getDrawable(R.drawable.bg_comnet_voice_play));
                anim = (AnimationDrawable) iv_recording.getDrawable();
                anim.start();

                initTimer();
            }
        });
        // Cancel stops the indicator and the timer and resets the elapsed seconds before showing
        // the toast.
        btnAudio.setOnCancleRecoredListener(new RecordButton.CancelRecordListener() {
            @Override
            public void onCancelRecord() {
                iv_recording.setVisibility(View.GONE);
                anim.stop();
                mTimer.cancel();
                mTimer = null;
                mTimerDuration = 0;
                Toast.makeText(PlayActivity1.this, getResources().getString(R.string.these_were_no_hunds), Toast.LENGTH_LONG).show();
            }
        });

        // When the file exists its path and duration are kept and the playback row replaces the
        // record button. Label: 1 to 10 seconds as is, more than 10 as 10s, 0 as 1s; e.g. 12 shows
        // 10s.
        btnAudio.setOnFinishedRecordListener(new RecordButton.FinishRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int recordTime) {
                File file = new File(audioPath);

                if (file.exists()) {
                    tempAudioPath = audioPath;
                    tempAudioDuration = recordTime;
                    rl_audio.setVisibility(View.VISIBLE);
                    if (tempAudioDuration > 0 && tempAudioDuration <= 10) {
                        tv_audio_notice.setText(tempAudioDuration + "s");
                    } else if (tempAudioDuration > 10) {
                        tv_audio_notice.setText("10s");
                    } else if (tempAudioDuration == 0) {
                        tv_audio_notice.setText("1s");
                    }

                    btnAudio.setVisibility(View.GONE);
                    iv_recording.setVisibility(View.GONE);
                    anim.stop();
                    mTimer.cancel();
                    mTimer = null;
                    mTimerDuration = 0;

                }

            }
        });
        rl_audio = commentView.findViewById(R.id.rl_audio);
        ivAudio = commentView.findViewById(R.id.iv_audio);
        tv_audio_notice = commentView.findViewById(R.id.tv_audio_notice);
        // Playback only when the music stream volume is above zero; a muted stream shows
        // tip_stream_volume instead.
        rl_play_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume != 0) {
                    playAudio();

                } else {
                    Toast.makeText(PlayActivity1.this, getResources().getString(R.string.tip_stream_volume), Toast.LENGTH_LONG).show();

                }

            }
        });


        // Logs statistic 4, leaves emoji mode and toggles voice mode once the permissions are
        // granted.
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.statisticsReview(4);

                isEmoji = false;
                iv_emoji.setImageResource(R.mipmap.bg_send_iamge);
                tv_send.setVisibility(View.GONE);
                requestPermissionAudio();
            }
        });
        AppUtils util=new AppUtils();
        LinearLayout mainView = (LinearLayout) commentView.findViewById(R.id.ll_comment);
        // The empty listener makes ll_comment clickable, so taps on it are consumed.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        contentview = (LinearLayout) commentView.findViewById(R.id.contentview);
        // Tapping contentview hides the keyboard, closes the popup and restores the panel height,
        // as the touch interceptor does.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
                popupWindowComment.dismiss();
                rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight");
            }
        });


        tv_send = commentView.findViewById(R.id.tv_send);
        // Text comment: type 1, no audio URL, duration 0. reviewList is cleared first because a
        // successful post reloads own reviews and then page 1 of all reviews.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkSpeedCheck.isNetworkConnected(PlayActivity1.this)) {
                    reviewList.clear();
                    mPresenter.addReview(et_comment.getText().toString(), UserManager.getUser().getId(), editionId,
                            SpUtils.getInt("childId"), 1, "",0);
                    popupWindowComment.dismiss();
                    rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight");
                    et_comment.setText("");
                }else {
                    ToastUtils2.show(mContext.getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT);

                }

            }
        });


        //发送语音
        tv_audio_send = commentView.findViewById(R.id.tv_audio_send);
        tv_audio_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that util.isFastClick flags is ignored. The voice review itself is posted
                // only after the upload succeeds, from asyncUpLoad.
                if (util.isFastClick(v.getId())) {
                    return;
                }
                if (NetworkSpeedCheck.isNetworkConnected(PlayActivity1.this)) {
                    LoadingSVGADialog.showDialogForLoading(PlayActivity1.this);
                    asyncUploads(tempAudioPath, true);
                }else {
                    ToastUtils2.show(mContext.getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT);

                }

            }
        });

        // 重新录音
        iv_re_record = commentView.findViewById(R.id.iv_re_record);
        // Re-record hides playback, restores the hint, brings back the record button and stops any
        // playback; tempAudioPath stays until the next finished recording replaces it.
        iv_re_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_audio.setVisibility(View.GONE);
                tv_audio_notice.setText(getString(R.string.tv_voice_notice));
                btnAudio.setVisibility(View.VISIBLE);
                AudioPlayer.stop();
            }
        });

        iv_emoji = commentView.findViewById(R.id.iv_emoji);
        // Posts event 13, which onEven turns into statisticsReview(3), and leaves voice mode
        // before toggling emoji mode.
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.isFastClick(v.getId())) {
                    return;
                }
                EventDataBean eventDataBean=new EventDataBean();
                eventDataBean.setCode(13);
                EventBus.getDefault().post(eventDataBean);
                isAudio = false;
                rl_voice.setVisibility(View.GONE);
                iv_voice.setImageResource(R.mipmap.bg_send_voice);
                tv_send.setVisibility(View.GONE);

                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);
                // Entering emoji mode: the keyboard hides, the panel shrinks to
                // image_topbar_height and the grid appears 300 ms later. isEmoji is set before the
                // keyboard finishes closing, so the keyboard-close observer keeps the popup open.
                if (!isEmoji) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
                    rl_keyboard.getLayoutParams().height=(int)getResources().getDimension(R.dimen.image_topbar_height);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_emoji.setImageResource(R.mipmap.bg_send_keyboard);
                            emojiKeyboard.setEditText(et_comment);
                            emojiKeyboard.setLists(EmojiData.getEmojiList());
                            emojiKeyboard.refresh();
                            emojiKeyboard.setVisibility(View.VISIBLE);

                            tv_send.setVisibility(View.VISIBLE);
                        }
                    },300);
                    isEmoji = true;
                } else {
                    // Leaving emoji mode: the panel goes back to keyboard height plus 20 dp and
                    // the keyboard is requested at once and again after 100 ms.
                    et_comment.requestFocus();
                    rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight")+ DensityUtil.dp2px(PlayActivity1.this,20);

                   new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    imm.showSoftInput(et_comment,0); //强制显示键盘

                                }}, 100);
                    imm.showSoftInput(et_comment,0); //强制显示键盘

                    iv_emoji.setImageResource(R.mipmap.bg_send_iamge);
                    emojiKeyboard.setVisibility(View.GONE);
                    isEmoji = false;
                }

            }
        });

        // Final emoji setup: the grid stays hidden until asked for, the input listeners are
        // attached, and bindEmoji receives the three page-indicator drawables.
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setVisibility(View.GONE);
        initListener();
        tips = new ArrayList<>();
        tips.add(getResources().getDrawable(R.drawable.shape_circle_full_highlight));
        tips.add(getResources().getDrawable(R.drawable.shape_circle_full_normal));
        tips.add(getResources().getDrawable(R.drawable.shape_circle_full_gray));
        bindEmoji();
    }

    /**
     * Grid of 3 rows by 15 columns over EmojiData's list, with the indicator drawables and an
     * indicator padding of 3.
     */
    private void bindEmoji() {
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setTips(tips);
        emojiKeyboard.setMaxLines(3);
        emojiKeyboard.setMaxColumns(15);
        emojiKeyboard.setLists(EmojiData.getEmojiList());
        emojiKeyboard.setIndicatorPadding(3);
    }

    /**
     * Second text listener beside TextChangeWatcher; this one drives the send button and the
     * review statistics.
     */
    private void initListener() {
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmoji = false;
                if (iv_emoji != null) {
                    iv_emoji.setImageResource(R.mipmap.bg_send_iamge);
                }
                emojiKeyboard.setVisibility(View.GONE);
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Event 12 is posted whenever the text is exactly 2 characters long, each time it
                // passes through that length, and onEven logs it as statisticsReview(2). Non-empty
                // text makes send clickable; empty text greys it.
                if (!TextUtils.isEmpty(s)) {
                  if (s.length()==2){
                      EventDataBean eventDataBean = new EventDataBean();
                      eventDataBean.setCode(12);
                      EventBus.getDefault().post(eventDataBean);

                  }


                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.review_confirm_bg);
                } else {
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(R.drawable.bg_send_comment);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard send action with non-empty text and a connection posts event 11 with the
        // text, and onEven submits it. The method returns true for the send action in every case.
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!et_comment.getText().toString().isEmpty()) {

                        if (NetworkSpeedCheck.isNetworkConnected(PlayActivity1.this)) {
                            EventDataBean eventDataBean=new EventDataBean();
                            eventDataBean.setCode(11);
                            eventDataBean.setReviewContent(et_comment.getText().toString());
                            EventBus.getDefault().post(eventDataBean);
                            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                            et_comment.setText("");
                        }else {
                            ToastUtils2.show(mContext.getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT);

                        }

                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stops whatever AudioPlayer is playing, animates the icon and plays tempAudioPath. Completion
     * restores the icon and releases the player; an AudioPlayer reset calls onReset here, which
     * restores the icon as well.
     */
    private void playAudio() {
        ivAudio = commentView.findViewById(R.id.iv_audio);
        AudioPlayer.stop();
        ivAudio.setImageResource(R.drawable.bili_voice_normal);
        AnimationDrawable anim = (AnimationDrawable) ivAudio.getDrawable();
        anim.start();

        AudioPlayer.play(this, tempAudioPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivAudio.setImageResource(R.mipmap.ic_item_play);
                AudioPlayer.release();
            }
        });

        AudioPlayer.setResetListener(this);


    }

    @Override
    public void onReset() {
        ivAudio.setImageResource(R.mipmap.ic_item_play);

    }

    /**
     * Seconds elapsed in the current recording, written by the timer thread and reset on cancel or
     * finish.
     */
    private int mTimerDuration = 0;
    /**
     * Message code for the recording-length label.
     */
    private static final int UPDATE_TEXT = 1003;
    private TextView tv_audio_notice;
    /**
     * Optional forwarding target for MyNetConnectedListener; it forwards nothing while this is
     * null.
     */
    private NetConnectedListener mNetConnectedListener = null;
    /**
     * 录音时每秒更新一次时长显示
     * 使用定时器原因：开启子线程，在线程中发消息更新界面
     */
    private void initTimer() {
        // Each second the TimerTask on the timer thread increments mTimerDuration and sends it;
        // the handler, bound to the thread that calls initTimer, writes the label. 0 shows 1s, 11
        // shows 10s and other values as is, so the first tick after 1000 ms shows 1s.
        mTimer = new Timer();
        tv_audio_notice.setText("");
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == UPDATE_TEXT) {
                    if ((int) msg.obj == 0) {
                        tv_audio_notice.setText("1s");
                    } else if ((int) msg.obj == 11) {
                        tv_audio_notice.setText("10s");
                    } else {
                        tv_audio_notice.setText(msg.obj + "s");
                    }
                }
            }
        };
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = UPDATE_TEXT;
                ++mTimerDuration;
                msg.obj = mTimerDuration;
                mHandler.sendMessage(msg);
            }
        };
        //设定指定的时间time,此处为1000毫秒
        mTimer.schedule(mTimerTask, 1000, 1000);
    }


    /**
     * Needs record and storage permissions. In voice mode it returns to text mode with the panel
     * at keyboard height plus 20 dp and the keyboard shown. In text mode it hides the keyboard,
     * shrinks the panel and 100 ms later shows the voice panel while the text part goes INVISIBLE
     * and keeps its space. isAudio is set before the keyboard closes, so the observer keeps the
     * popup open.
     */
    private void requestPermissionAudio() {
        new PermissionRequest(this).request(Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new PermissionObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void
            onNext(Boolean s) {
                if (s) {
                    if (isAudio) {
                        et_comment.requestFocus();
                        rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight")+ DensityUtil.dp2px(PlayActivity1.this,20);

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        iv_voice.setImageResource(R.mipmap.bg_send_voice);
                                        rl_content_part.setVisibility(View.VISIBLE);
                                        tvFeedbackNum.setVisibility(View.VISIBLE);
                                        imm.showSoftInput(et_comment,0); //强制显示键盘

                                    }
                                }, 100);
                        imm.showSoftInput(et_comment,0); //强制显示键盘
                        iv_emoji.setImageResource(R.mipmap.bg_send_iamge);
                        emojiKeyboard.setVisibility(View.GONE);
                        rl_voice.setVisibility(View.GONE);
                        isAudio = false;
                    } else {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
                        rl_keyboard.getLayoutParams().height=(int)getResources().getDimension(R.dimen.image_topbar_height);

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        iv_voice.setImageResource(R.mipmap.bg_send_keyboard);
                                        emojiKeyboard.setVisibility(View.GONE);
                                        rl_voice.setVisibility(View.VISIBLE);
                                        rl_content_part.setVisibility(View.INVISIBLE);
                                        tvFeedbackNum.setVisibility(View.INVISIBLE);                                    }}, 100);

                        isAudio = true;
                    }

                } else {
                    Toast.makeText(PlayActivity1.this, getString(R.string.record_tip), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }




    /**
     * Posts a voice review with the given URL and the raw tempAudioDuration, without the 0-to-1
     * and over-10 adjustment that asyncUpLoad applies.
     */
    @Override
    public void processFinish(String result, boolean completed) {
        if (NetworkUtil.getNetworkType(this)==1){
            ToastUtils2.show(mContext.getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT);

        }else {
            LoadingSVGADialog.showDialogForLoading(this);
            Log.e("downloadAudioOutput==",result);

            mPresenter.addReview("", UserManager.getUser().getId(), editionId, SpUtils.getInt("childId"), 2,result,tempAudioDuration);

        }

    }

    /**
     * super runs first; for type 2 MainActivity is then opened and exitPlayActivity reports play
     * time and gift taps before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (type==2){
            intent = new Intent(PlayActivity1.this, MainActivity.class);
            startActivity(intent);
            exitPlayActivity();
        }

    }

    /**
     * Each of these methods passes a fixed event name to logger.g; the Bundle variants pass name
     * and params to logger.h.
     */
    public void logPlayMoreEvent(){
        logger.g("PlayMore");
    }

    public void logPlayCollectEvent(){
        logger.g("PlayCollect");
    }

    public void logPlayShareEvent(){
        logger.g("PlayShare");
    }

    public void logShareWhatsAppEvent(){
        logger.g("ShareWhatsApp");
    }

    public void logShareFacebookEvent(){
        logger.g("ShareFacebook");
    }

    public void logLoginButtonEvent(){
        logger.g("LoginButton");
    }

    public void logShareCopyLinkEvent(){
        logger.g("ShareCopyLink");
    }

    private void logPlayDownloadEvent(Bundle params){
        logger.h("Download", params);
    }

    public void logPlayQualityEvent(Bundle params){
        logger.h("PlayQuality", params);
    }

    /**
     * Measures the soft keyboard from layout changes: a visible frame under 80% of the decor
     * height counts as the keyboard showing. Example: decor 2000 px and visible 1200 px give 0.6,
     * so 800 px is stored. Only a hidden-to-shown change stores a height.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        // Skips registering once a height has been measured in this instance.
        if (keyboardHeight > 0) {
            return;
        }
        final View decorView = getWindow().getDecorView();

        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 应用可以显示的区域。此处包括应用占用的区域，
                // 以及ActionBar和状态栏，但不含设备底部的虚拟按键。
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                int totalHeight = decorView.getHeight();
                double visibleRatio = (double) visibleHeight / totalHeight;
                boolean isShowing = false;
                if (visibleRatio < 0.8) {
                    isShowing = true;
                }
                // statusBarHeight is read by reflection on com.android.internal.R$dimen and stays
                // 0 when that fails.
                int statusBarHeight = 0;
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                    statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(height);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isShowing && isShowing != isVisiableForLast) {

                    keyboardHeight = totalHeight - visibleHeight;
                    SpUtils.putInt("keyboardHeight",keyboardHeight);
                    Log.i("keyboardHeight==1213==", keyboardHeight + "");
                }
                isVisiableForLast = isShowing;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Sets brightness for this window only: -1 hands control back to the system, values at or
     * below 0 become 1, and others are divided by 255, e.g. 128 gives about 0.502.
     */
    public void changeAppBrightness(Context context, int brightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255.0F;
        }
        window.setAttributes(lp);
    }

    /**
     * 获取当前的亮度。
     *
     * @return 当前的亮度。在无法读取的情况下，默认返回255。
     */
    public int getCurrentBrightness() {
        float screenBrightness = brightnessLp.screenBrightness;
        int mBrightness;
        // No override means the window follows the system, so the system setting is read;
        // otherwise the override is scaled by 255, e.g. 0.5 gives 127.
        if (screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {//系统默认
            try {
                mBrightness = Settings.System.getInt(((Activity) mContext).getContentResolver(), Settings
                        .System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                //读取数据出现异常，默认
                mBrightness = 255;
            }
        } else {
            mBrightness = (int) (screenBrightness * maxBrightness);
        }
        return mBrightness;
    }

    /**
     * 评论列表弹窗
     */
    private void initReviewPopupWindow() {
        //获取屏幕的高宽
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        //加载布局
        View view = View.inflate(this, R.layout.pop_play_review, null);
        // Full-screen review list popup; SOFT_INPUT_ADJUST_PAN pans its content when a keyboard
        // opens over it.
        popupWindowReview = new PopupWindow(view, width, height);
        popupWindowReview.setBackgroundDrawable(new BitmapDrawable());
        popupWindowReview.setOutsideTouchable(true);
        popupWindowReview.setFocusable(true);
        commentNum = (TextView) view.findViewById(R.id.tv_dialoug_comment_num);
        recycleDramaReview = view.findViewById(R.id.recycle_drama_review);
        ExpandAnimationView expandAnimationView = view.findViewById(R.id.expand_animation);

        llNotData = view.findViewById(R.id.ll_not_data);

        popupWindowReview.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Closing resumes the video paused by the comment button and stops any voice review
        // playing.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowReview.dismiss();
                if (mVideoBusiness!=null){
                    mVideoBusiness.resume();
                }
                AudioPlayer.stop();
            }
        });

        recycleDramaReview.setLayoutManager(new LinearLayoutManager(this));
        reviewAdapter = new HomeHeaderAdapter(reviewList, recycleDramaReview, R.layout.play_review_popup, 5);

        recycleDramaReview.setAdapter(reviewAdapter);

        // Paging: onScrolled records the last visible position, and when scrolling stops on the
        // last row the next page is requested. Example: 10 rows with position 9 visible gives 9 +
        // 1 = 10, so page 2 is asked for.
        recycleDramaReview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == reviewAdapter.getItemCount()) {
                    //加载更多

                    mPresenter.getAllReview(UserManager.getUser().getId(),editionId,reviewLimit,++reviewCurrentPage);
                }

                // The floating button expands while the list is idle and collapses while it
                // scrolls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    expandAnimationView.expand();
                } else {
                    expandAnimationView.collapse();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager llManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = llManager.findLastVisibleItemPosition();

            }
        });

        EditText text=view.findViewById(R.id.et_my_review);

        // Opens the parent-control prompt; its negative button launches ParentsOnlyActivity with
        // type 17, which onActivityResult turns into the comment input.
        expandAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myDialog.builder().setTitle(getString(R.string.parent_control)).setPositiveButton(getString(R.string.confirm), R.color.blue,(v2->{
                    myDialog.dismiss();
                })).setNegativeButton(getString(R.string.let_know), R.color.blue,(v3)->{
                    intent = new Intent(PlayActivity1.this, ParentsOnlyActivity.class);
                    intent.putExtra("type",17);
                    startActivityForResult(intent,0);

                    myDialog.dismiss();

                }).show();
            }
        });

        // The comment popup is built from here, so it exists before any comment action can run.
        initCommentPopuoWindow();
    }

    /**
     * 按广告权重随机挑选一个广告
     */
    public ADBean weight() {
        // Draws an ad with chance weight / weightTotal: r lies in 0 to weightTotal - 1 and the
        // running sum picks the first ad whose end passes r. Example: weights 3, 5, 2 with r = 4
        // pick the second ad. A type 0 ad is used only when its download record has status 5;
        // otherwise the loop moves on to the next ad, whose end also exceeds r. Returns null when
        // weightTotal is 0 or no ad qualifies.
        if (weightTotal > 0) {
            int r = new Random().nextInt(weightTotal);
            int end = 0;
            for (ADBean bean : adBeanList) {
                end += bean.getAdWeight();

                if (r < end) {
                    if (bean.getAdType()==0){
                        DownloadInfo info = downloadManager.find(bean.getSourceLink().hashCode());
                        if (info!=null && info.getStatus()==5){
                            mVideoBusiness.getAD(bean.getAdId(), bean.getAdType(),bean.getSourceLink());
                            return bean;
                        }

                    }else {
                        // Other ad types go through a second probability roll and are handed to
                        // VideoBusiness, and the draw ends there with null.
                        if (weightShow(bean.getAdProbability())) {
                            mVideoBusiness.getAD(bean.getAdId(), bean.getAdType(),null);

                        }
                        return null;
                    }

                }
            }

        }

        return null;
    }

    /**
     * r is 0 to 99 and r <= probability shows, so a probability of 30 shows for 31 of 100 values,
     * 0 still shows for 1 in 100, and 99 or more always shows.
     */
    private boolean weightShow(int probability) {
        int r = new Random().nextInt(100);
        Log.e("AppL", "" + r);
        if (r <= probability) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Cancels the watch-task countdown and drops it, so later calls do nothing.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            Log.e("TAG", "timerCancel======");
        }
    }

    /**
     * Makes the favorite animation view visible, parses collection.svga, and on completion plays
     * the drawable for one loop. clearsAfterStop false leaves the last frame until the
     * SVGACallback listener hides the view.
     */
    private void startHeartbeatAnimation() {
        binding.svgaCollect.setVisibility(View.VISIBLE);
        AnimationParser parser= new AnimationParser(mContext);
        parser.parse("collection.svga", new AnimationParser.ParseCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {

                if (binding.svgaCollect != null){
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    binding.svgaCollect.setImageDrawable(drawable);
                    binding.svgaCollect.s();
                    binding.svgaCollect.setLoops(1);

                }
                binding.svgaCollect.setClearsAfterStop(false);

            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Thin wrapper over the presenter. Sources used in this class: 1 for play time with playTime
     * set, 3 for shares with type "1", "2" or "3" as the channel, 4 for favorites.
     */
    public void playCount(String videoId,int editionId,int source,String type,String playTime,int userId) {
        mPresenter.playCount(videoId,editionId,source,type,playTime,userId);

    }

    public void adCount(int source, int editionId, String adId, int adType) {
        mPresenter.getCensusAdList(source, editionId, adId, adType);
    }

    @Override
    public void collectResult(ResultBean bean) {

    }

    /**
     * 播放统计
     *
     * @param bean ResultBean
     */
    @Override
    public void showPlayCount(ResultBean bean) {
        bean.getCode();
    }

    @Override
    public void showEpisodeDetails(ResultBean bean) {
        // The episode list is requested only on a 200, because its result relies on
        // mVideoBusiness, which is created here.
        if (bean.getCode() == 200) {
            // The episode list request reads the "vid" extra again, the same value as editionId.
            mPresenter.getAlbumVideoSecondData(page, limit,getIntent().getIntExtra("vid", 0));
            Gson gson = new Gson();
            // A Gson round trip turns the untyped data into EpisodeDetailsBean; the other response
            // handlers use the same pattern.
            episodeDetailsBean = gson.fromJson(gson.toJson(bean.getData()), EpisodeDetailsBean.class);
            // Server values replace the extras for trial length, favorite state, titles, cover,
            // descriptions and ad.
            tryTime=episodeDetailsBean.getSeeDuration();

            collectStatus = episodeDetailsBean.isCollectStatus()?"1":"0";
            editiontitle = episodeDetailsBean.getName();
            editiontitleAr = episodeDetailsBean.getNameAr();
            prePic = episodeDetailsBean.getCoverurl();
            discription = episodeDetailsBean.getDescription();
            descriptionAr = episodeDetailsBean.getDescriptionAr();
            adId=episodeDetailsBean.getAdId();
            adType=episodeDetailsBean.getAdType();

            if ("1".equals(collectStatus)) {
                isCollect = true;
                iv_collect.setImageResource(R.mipmap.bili_collected);

            } else {
                isCollect = false;
                iv_collect.setImageResource(R.mipmap.bili_coll);
            }
            // Counts are formatted for display by ImageUtil.setCountText.
            collectCount = episodeDetailsBean.getCollectCount();
            long commentCount=episodeDetailsBean.getCommentCount();
            long downCount=episodeDetailsBean.getDownCount();
            ImageUtil.setCountText(this,binding.tvCollectCount,collectCount);
            ImageUtil.setCountText(this,binding.tvCommentCount,commentCount);
            ImageUtil.setCountText(this,binding.tvDownCount,downCount);
            // VideoBusiness is built here with the ad and trial length and is given the root view,
            // the player and the controller.
            mVideoBusiness=new VideoBusiness(this, 0, adId, adType,1,tryTime);
            mVideoBusiness.initVideo(rl_rootview,aliyunVodPlayer,id_video_controller);
            if (adPicBeanList!=null){
                mVideoBusiness.setPicAdList(adPicBeanList,weightPicTotal);
            }

        }
    }

    /**
     * Appends the gifts without a code check, feeds each gift's barrage image to the barrage view
     * and starts it, and shows the first gift's image; an empty list starts nothing.
     */
    @Override
    public void showGiftListResult(ResultBean bean) {
        Gson gson = new Gson();
        List<GiftListDataBean.ListBean> list = gson.fromJson(gson.toJson(bean.getData()), GiftListDataBean.class).getList();
        giftListData.addAll(list);
        adapterGift.notifyDataSetChanged();
        List<String> imgList = new ArrayList<>();
        if (list.size()>0){
            for (int i = 0; i <list.size(); i++) {
                imgList.add(list.get(i).getBarrageUrl());
            }
            binding.barrageView.setDefaultResourceImgList(imgList);

            if (lauguage.equalsIgnoreCase("ar")){
                binding.barrageView.startAnimation(this,-500,ScreenUtil.getScreenWidth(this),1000,1000_0000);
            }else {
                binding.barrageView.startAnimation(this, 500, ScreenUtil.getScreenWidth(this), 1000,1000_0000);

            }
            Glide.with(this).load(list.get(0).getBarrageUrl()).into(binding.ivGift);

        }


    }

    /**
     * Appends the episode page, highlights and scrolls to the starting index from the extra, then
     * initMedieplayer loads that episode, so the starting index must lie inside the received list.
     * A single episode hides the next arrow.
     */
    @Override
    public void showAlbumVideoSecondResult(ResultBean bean) {
        Gson gson = new Gson();
        VideoPlaySecondDataBean videoPlaySecondDataBean = gson.fromJson(gson.toJson(bean.getData()), VideoPlaySecondDataBean.class);
        videoListData.addAll(videoPlaySecondDataBean.getList());
        adapter.notifyDataSetChanged();
        adapter.setSelectedPosition(mCurrentPosition);
        recyclerView.scrollToPosition(mCurrentPosition);
        initMedieplayer(videoListData, mCurrentPosition);
        if (videoListData.size()==1)          {
            bar_iv_next.setVisibility(View.GONE);
        }

    }

    @Override
    public void showAlbumVideoDetailsResult(VideoPlayDataBean videoPlayDataBean) {

    }

    @Override
    public void showCompleteTaskResult(ResultBean bean) {

    }

    /**
     * Last step of each episode change: the loading dialog closes, videoId is read from the video
     * metadata and a VideoBeanPlayer is built with the episode titles. Off Wi-Fi the source waits
     * for notWifiNotice; on Wi-Fi it goes straight to VideoBusiness. The settings popup text is
     * refreshed each time.
     */
    @Override
    public void showVideoInfp(ResultBean bean) {
       LoadingSVGADialog.cancelDialogForLoading();
        Gson gson = new Gson();
        videoEntity = gson.fromJson(gson.toJson(bean.getData()), VideoBean.class);
        videoId =videoEntity.getVideoMeta().getVideoId();
        videoPlayer = new VideoBeanPlayer();

        videoPlayer.setTitle(videoListData.get(mCurrentPosition).getTitle());
        videoPlayer.setTitleAr(videoListData.get(mCurrentPosition).getTitleAr());
        videoPlayer.setVideoBean(videoEntity);
        if (!NetworkSpeedCheck.getInstance().isWifi(mContext)) {
            notWifiNotice();
        } else {
            if (mVideoBusiness!=null){
                mVideoBusiness.changePlayVidSource(isVipVideo,collectStatus,editionId,editiontitle,editiontitleAr,prePic,mCurrentPosition,mCurrentProgress, discription,descriptionAr,videoPlayer);

            }


        }
        if (SpUtils.getInt("app_language")==0){
            title.setText(editiontitle);
            desc.setText(discription);
            Log.e("desc.size",""+desc.getLineCount());
        }else {
            title.setText(editiontitleAr);
            desc.setText(descriptionAr);
        }
        // One-shot layout listener: removed on its first call, it shows the expand button only
        // when the description has more than 2 lines.
        desc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //先移除监听，避免计算多次
                desc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = desc.getLineCount();

                if (lineCount <= 2) {
                    expand.setVisibility(View.GONE);
                } else {
                    expand.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds the OSS client from the temporary credentials on a new thread, with 15000 ms connect
     * and socket timeouts, at most 5 concurrent requests and 2 retries. oss is written from that
     * thread, so its readers check it for null.
     */
    @Override
    public void showAccessKeyData(ResultBean bean) {
        Gson gson = new Gson();
        AccessKeyDataBean accessKeyDataBean = gson.fromJson(gson.toJson(bean.getData()), AccessKeyDataBean.class);
        String accessKeyId = accessKeyDataBean.getAccessKeyId();
        String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        String securityToken = accessKeyDataBean.getSecurityToken();
        String expiration = accessKeyDataBean.getExpiration();

        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider sts = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15000);
                conf.setSocketTimeout(15000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                OSSLog.enableLog();
                oss = new OSSClient(PlayActivity1.this, OssConfig.endpoint, sts, conf);
            }
        }).start();

    }

    /**
     * 播放页首次加载获取自己的评论，再加载全部评论
     *
     * @param bean ResultBean
     */

    @Override
    public void showMyselfReview(ResultBean bean) {
        // On 200 the list is cleared and the user's own reviews go first; the request for all
        // reviews follows whatever the code, and showAllReview appends after them.
        if (bean.getCode() == 200) {
            reviewList.clear();
            reviewAdapter.notifyDataSetChanged();
            Gson gson = new Gson();
            myReviews = gson.fromJson(gson.toJson(bean.getData()), TypeToken.getParameterized(List.class, ReviewBean.class).getType());
            if (myReviews.size()>0){
                reviewList.addAll(myReviews);
            }
        }

        mPresenter.getAllReview(UserManager.getUser().getId(), editionId,reviewLimit,reviewCurrentPage);


    }

    @Override
    public void showAllReview(ResultBean bean) {
        // Appends the page and shows the number of loaded rows, own reviews included, not a server
        // total; zero rows shows the empty view. A non-200 answer changes nothing.
        if (bean.getCode() == 200) {
            Gson gson = new Gson();
            allReviews = gson.fromJson(gson.toJson(bean.getData()), ReviewListBean.class);

            reviewList.addAll(allReviews.getList());


            long commentSieze=reviewList.size();
            if (commentSieze>0){
                commentNum.setVisibility(View.VISIBLE);
                llNotData.setVisibility(View.GONE);
                recycleDramaReview.setVisibility(View.VISIBLE);
                reviewAdapter.notifySetListDataChanged(reviewList);
                showCommentNum(commentNum, commentSieze);

            } else {
                commentNum.setVisibility(View.GONE);
                llNotData.setVisibility(View.VISIBLE);
                recycleDramaReview.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Bracketed count: up to 9999 as is, 10000 to 999944 in thousands with one decimal (12345
     * gives (12.3K)), and up to 99999999 in millions (1500000 gives (1.5M)); larger counts leave
     * the text as it was.
     */
    private void showCommentNum(TextView commentNum, long newPersonCount) {
        commentNum.setVisibility(View.GONE);

        DecimalFormat df = new DecimalFormat(".0");
        if (newPersonCount <= 9999) {
            commentNum.setText("(" + String.valueOf(newPersonCount) + ")");
        } else if (newPersonCount >= 10000 && newPersonCount <= 999944) {
            commentNum.setText("(" + df.format(newPersonCount / 1000f) + "K)");
        } else if (newPersonCount > 999944 && newPersonCount <= 99999999) {
            commentNum.setText("(" + df.format(newPersonCount / 1000000f) + "M)");
        }
    }


    /**
     * Rebuilds the patch-ad list and weightTotal and makes sure each type 0 ad has its file. The
     * download record is found by the link's hashCode: status 4 deletes file and record and
     * downloads again, status 2 is stopped and resumed, any other status except 6 and 7 is left
     * alone, and no record or status 6 or 7 starts a new download.
     */
    @Override
    public void showAdList(ResultBean bean) {
        if (bean.getCode() == 200) {

            Gson gson = new Gson();
            adBeanList = gson.fromJson(gson.toJson(bean.getData()), TypeToken.getParameterized(List.class, ADBean.class).getType());
            weightTotal = 0;
            if (adBeanList != null) {
                for (ADBean ad : adBeanList
                ) {
                    weightTotal += ad.getAdWeight();
                    if (ad.getAdType()==0){

                        DownloadInfo info= downloadManager.find(ad.getSourceLink().hashCode());
                        if (info!=null && info.getStatus()!=6 && info.getStatus()!=7){
                            if (info.getStatus()==4){
                                AppLogger.log("download==","status"+info.getStatus());
                                FileUtil.delete(info.getPath());
                                downloadManager.remove(info);
                                downloadInfoThread(ad.getSourceLink(),ad.getAdId(),ad.getAdFormat());
                            }else if (info.getStatus()==2){
                                downloadManager.stop(info);
                                downloadManager.resume(info);
                                AppLogger.log("download==","status"+info.getStatus());
                            }else {
                                AppLogger.log("download==","status"+info.getStatus());
                            }

                        }else {
                            if (info!=null){
                                AppLogger.log("download==","status"+info.getStatus());
                            }
                            downloadInfoThread(ad.getSourceLink(),ad.getAdId(),ad.getAdFormat());
                        }

                    }

                }

            }

        }
    }

    /**
     * Same preparation for picture ads, without the stop-and-resume branch for status 2.
     */
    @Override
    public void showPicAdList(ResultBean bean) {
        if (bean.getCode() == 200) {
            Gson gson = new Gson();
            adPicBeanList = gson.fromJson(gson.toJson(bean.getData()), TypeToken.getParameterized(List.class, ADBean.class).getType());
            weightPicTotal = 0;
            if (adPicBeanList != null) {
                for (ADBean ad : adPicBeanList
                ) {
                    weightPicTotal += ad.getAdWeight();
                    if (ad.getAdType()==0){
                        DownloadInfo info=downloadManager.find(ad.getSourceLink().hashCode());
                        if (info!=null && info.getStatus()!=6 && info.getStatus()!=7){
                            if (info.getStatus()==4){
                                FileUtil.delete(info.getPath());
                                downloadManager.remove(info);
                                downloadInfoThread(ad.getSourceLink(),ad.getAdId(),ad.getAdFormat());
                                AppLogger.log("getStatus==",""+info.getStatus());
                            }else {
                                AppLogger.log("getStatus==",""+info.getStatus());
                            }

                        }else {
                            downloadInfoThread(ad.getSourceLink(),ad.getAdId(),ad.getAdFormat());
                        }

                    }

                }


            }
            // mVideoBusiness is created in showEpisodeDetails; when this response comes first,
            // showEpisodeDetails hands the list over instead.
            if (mVideoBusiness!=null){
                mVideoBusiness.setPicAdList(adPicBeanList,weightPicTotal);
            }


        }
    }



    /**
     * Any presenter error closes the loading dialog and shows nothing else.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * 发表评论结果
     */
    @Override
    public void addReview(ResultBean bean){
        // Both outcomes close the loading dialog. Success closes the comment input, resets paging
        // and reloads own reviews, which chains page 1 of all reviews.
        LoadingSVGADialog.cancelDialogForLoading();
        if (bean.getCode() == 200) {
            ToastUtils2.show(getResources().getString(R.string.comment_success),0);
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
            popupWindowComment.dismiss();
            rl_keyboard.getLayoutParams().height=SpUtils.getInt("keyboardHeight");
            reviewCurrentPage=1;
            mPresenter.getMyselfReview(UserManager.getUser().getId(), editionId);
        } else {
            ToastUtils2.show(bean.getMsg(),0);

        }
    }

    @Override
    public void showFabulousReview(ResultBean bean) {
        if (bean.getCode() == 200) {

        } else {
            ToastUtils2.show(bean.getMsg(),0);

        }
    }

    @Override
    public void showStatisticsReview(ResultBean bean) {

    }

    @Override
    public void showStatisticsGiftResult(ResultBean bean) {

    }

    @Override
    public void showReportReview(ResultBean bean) {

        if (bean.getCode() == 200) {
            ToastUtils2.show(getResources().getString(R.string.report_success),0);
        } else {
            ToastUtils2.show(bean.getMsg(),0);
        }
    }


    /**
     * Removes the row at the position stored when deletion was confirmed, then refreshes the count
     * or shows the empty view.
     */
    @Override
    public void deleteReview(ResultBean bean) {
        if (bean.getCode() == 200) {
            ToastUtils2.show(getResources().getString(R.string.delete_success),0);
            reviewAdapter.removeData(reviewDeletePosition);
           if (reviewList.size()>0){
               showCommentNum(commentNum,reviewList.size());
           }else {
               commentNum.setVisibility(View.GONE);
               llNotData.setVisibility(View.VISIBLE);
           }

        } else {
            ToastUtils2.show(bean.getMsg(),0);
        }

    }



    /**
     * Fetches a voice review from OSS and plays it. The object key is everything after the first
     * "aliyuncs.com/" (13 characters); a path without that marker gives indexOf -1, so the key
     * starts at index 12.
     */
    private void downloadAudio(String path,int position) {
        Log.e("downloadAudio==",path);
        // oss is set once showAccessKeyData's background thread has built it.
        if (oss == null) {
            return;
        }
        int index =path.indexOf("aliyuncs.com/");
        int length=index+13;
        String objKey=path.substring(length,path.length());
        GetObjectRequest get = new GetObjectRequest("bostan", objKey);
        // 异步获取
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The whole object is read into one buffer sized by the content length; end of
                // stream or an error before it is full abandons playback.
                long length = result.getContentLength();
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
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

                // Every voice review is written to the same temp.amr in the cache folder,
                // replacing the previous one.
                String dirPath= PathUtils.getCachePath(getApplicationContext())+ GlobalPlayerConfig.fileSeparator;
                String fileName = dirPath+"temp.amr";
                try {
                    FileOutputStream fos = new FileOutputStream(fileName);
                    fos.write(buffer);
                    fos.close();
                    // Completion and reset both clear the playing flag of the row at position, so
                    // its icon returns to idle.
                    AudioPlayer.play(PlayActivity1.this, fileName, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            reviewList.get(position).setPlaying(false);
                            reviewAdapter.notifyDataSetChanged();
                        }
                    });
                    AudioPlayer.setResetListener(new AudioPlayer.ResetListener() {
                        @Override
                        public void onReset() {

                            reviewList.get(position).setPlaying(false);
                            reviewAdapter.notifyDataSetChanged();
                        }
                    });


                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                }

            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (serviceException != null) {
                    Log.e("downloadFailure==",serviceException.getMessage());
                }
            }
        });

    }




    /**
     * The negative button carries the action: type 1 deletes the review in eventDataBean, type 2
     * hides the edition, any other type reports the review. Without a title, type 2 also closes
     * the screen, reopening MainActivity for a type 2 launch; with a title it only shows ban_tip.
     * The parameter type shadows the field, hence PlayActivity1.this.type for the launch mode.
     */
    private void showChoseDialog(int type, EventDataBean eventDataBean, String title, String msgText, String right_button) {

        if (TextUtils.isEmpty(title)){
            myDialog.builder().setMessage(msgText).setPositiveButton(
                    getResources().getString(R.string.confirm), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }
            ).setNegativeButton(right_button, R.color.blue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type== 1){
                        reviewDeletePosition=eventDataBean.getPosition();
                        mPresenter.deleteReview(UserManager.getUser().getId(),eventDataBean.getEpisodeId(),eventDataBean.getCommentId());
                    }else {

                        if (type==2){
                            addFobbiden();
                            ToastUtils2.showShort(getResources().getString(R.string.no_viewin_done));

                            if (PlayActivity1.this.type==2){
                                intent = new Intent(PlayActivity1.this, MainActivity.class);
                                startActivity(intent);

                            }
                            finish();


                        }else {
                            mPresenter.reportReview(UserManager.getUser().getId(),eventDataBean.getCommentId());
                        }
                    }

                    myDialog.dismiss();
                }
            }).show();
        }else {
            myDialog.builder().setTitle(title).setMessage(msgText).setPositiveButton(
                    getResources().getString(R.string.confirm), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            myDialog.dismiss();
                        }
                    }
            ).setNegativeButton(right_button, R.color.blue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type== 1){

                        reviewDeletePosition=eventDataBean.getPosition();
                        mPresenter.deleteReview(UserManager.getUser().getId(),eventDataBean.getEpisodeId(),eventDataBean.getCommentId());
                    }else {

                        if (type==2){
                            addFobbiden();

                            ToastUtils2.showShort(getResources().getString(R.string.ban_tip));

                        }else {
                            mPresenter.reportReview(UserManager.getUser().getId(),eventDataBean.getCommentId());
                        }
                    }

                    myDialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * EventBus events delivered on the main thread, from the adapters and from this activity's own
     * posts (11, 12, 13); other codes, such as 46 posted by the settings popup, do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)///在ui线程执行
    public void onEven(EventDataBean eventDataBean) {
        switch (eventDataBean.getCode()) {
            case 8: {
                showChoseDialog(1,eventDataBean,getResources().getString(R.string.delete_comment),getResources().getString(R.string.delete_comment_tip),getResources().getString(R.string.delete));

            }
            break;

            // Reporting needs login; otherwise the review popup closes, playback stops and
            // LoginActivity opens.
            case 9: {
                if (UserManager.isLogin(this)) {
                    showChoseDialog(3,eventDataBean, getResources().getString(R.string.report_comment), getResources().getString(R.string.report_comment_tip), getResources().getString(R.string.report));
                } else {
                    popupWindowReview.dismiss();
                    AudioPlayer.stop();
                    logLoginButtonEvent();
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

            }
            break;
            case 10:

                // Sends the opposite of the current like state: 0 when already liked, 1 otherwise.
                if (eventDataBean.isLike()){
                    mPresenter.fabulousReview(UserManager.getUser().getId(),eventDataBean.getCommentId(),0);

                }else {
                    mPresenter.fabulousReview(UserManager.getUser().getId(),eventDataBean.getCommentId(),1);


                }
                break;

            // The list is cleared before posting so the reload after success starts empty; when
            // getNetworkType returns 1 only a toast appears.
            case 11:
                reviewList.clear();
                if (NetworkUtil.getNetworkType(this)==1){
                    ToastUtils2.show(mContext.getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT);

                }else {
                    LoadingSVGADialog.showDialogForLoading(this);
                    mPresenter.addReview(eventDataBean.getReviewContent(), UserManager.getUser().getId(), editionId, SpUtils.getInt("childId"), 1,"",0);

                }


                break;

            case 12:
            mPresenter.statisticsReview(2);
                break;
            case 13:
                mPresenter.statisticsReview(3);
                break;

            case 14:
                popupWindowReview.dismiss();
                AudioPlayer.stop();
                break;

            // reviewContent carries the voice review's URL for this event.
            case 19:
                if (eventDataBean.getReviewContent()!=null){
                    downloadAudio(eventDataBean.getReviewContent(),eventDataBean.getPosition());

                }
                break;

            // Checking a quality button runs onCheckedChanged, which selects the track: 1 checks
            // ld, 2 checks sd, anything else hd.
            case 17:{
                if (eventDataBean.getDefinitionCode()==1){

                    ((RadioButton) radioGroup.findViewById(R.id.ld)).setChecked(true);
                    AppLogger.log("\u5f53\u524d\u7f51\u901f==","fd");

                }else if (eventDataBean.getDefinitionCode()==2){
                    ((RadioButton) radioGroup.findViewById(R.id.sd)).setChecked(true);
                    AppLogger.log("\u5f53\u524d\u7f51\u901f==","ld");
                }else {
                    ((RadioButton) radioGroup.findViewById(R.id.hd)).setChecked(true);

                    AppLogger.log("\u5f53\u524d\u7f51\u901f==","sd");
                }

            }


            default:
                break;
        }
    }

    /**
     * Episode picked from the list: progress reset, source changed, arrows set from the new index.
     * A one-episode list takes the index 0 branch, so the next arrow shows.
     */
    @Override
    public void onItemClick(View item, int position) {
        rl_trial_end.setVisibility(View.GONE);

        mCurrentProgress = 0;
        changePlaySource(position);

        if (mCurrentPosition == 0) {
            bar_iv_preview.setVisibility(View.GONE);
            bar_iv_next.setVisibility(View.VISIBLE);
        } else if (mCurrentPosition == videoListData.size() - 1) {
            bar_iv_preview.setVisibility(View.VISIBLE);
            bar_iv_next.setVisibility(View.GONE);
        } else {
            bar_iv_preview.setVisibility(View.VISIBLE);
            bar_iv_next.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gift tap: logs the gift id, counts the tap for statisticsGift and floats the gift image. The
     * Arabic branch passes -(screen height - position) where the other passes position.
     */
    @Override
    public void onItemClick(Object item, int position) {
        GiftListDataBean.ListBean listBean= (GiftListDataBean.ListBean) item;
        int giftId=listBean.getId();
        Bundle params = new Bundle();
        params.putInt("gift", giftId);
        logAndGiftBarrageEvent(params);
        adjustAndGiftBarrage(giftId);
        giftClickTime++;

        if (lauguage.equalsIgnoreCase("ar")){
            binding.floatHeartView.addFloatHeart(this,binding.rlHeartContainer,listBean.getBarrageUrl(),-(ScreenUtil.getScreenHeight(this)-position));

        }else {
            binding.floatHeartView.addFloatHeart(this,binding.rlHeartContainer,listBean.getBarrageUrl(),position);

        }
    }

    private void logAndGiftBarrageEvent(Bundle params){
        logger.h("and_gift_barrage",  params);
    }

    private void adjustAndGiftBarrage(int giftId) {

    }

    private void adjustPlayEvent(String eventToken, String editionId, String videoId) {

    }

    /**
     * Static and holding only a WeakReference, so the watchdog does not keep a finished activity
     * reachable; each callback forwards only while the activity still exists.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<PlayActivity1> viewWeakReference;

        public MyNetChangeListener(PlayActivity1 videoView) {
            viewWeakReference = new WeakReference<PlayActivity1>(videoView);
        }

        @Override
        public void onWifiTo4G() {
            PlayActivity1 videoView = viewWeakReference.get();
            if (videoView != null) {
                videoView.onWifiTo4G();
            }

        }

        @Override
        public void on4GToWifi() {
            PlayActivity1 videoView = viewWeakReference.get();
            if (videoView != null) {
                videoView.on4GToWifi();
            }

        }

        @Override
        public void onNetDisconnected() {
            PlayActivity1 videoView = viewWeakReference.get();
            if (videoView != null) {
                videoView.onNetDisconnected();
            }

        }
    }

    /**
     * 网络连接 / 断开连接监听
     */
    private void initNetWatchdog() {

        // The watcher is started here and stopped in onDestroy; its change callbacks reach this
        // activity through the weak reference.
        netChangelistener = new MyNetChangeListener(this);
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(netChangelistener);
        // 网络连接回调
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
        mNetWatchdog.start();
    }

    private void onNetDisconnected() {


    }

    private void on4GToWifi() {

    }

    private MyNetChangeListener netChangelistener;


    /**
     * Counter under the comment input: shows the length out of 200 and turns red from 200
     * characters on.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            tvFeedbackNum.setText(s.length() + "/200");
            if (temp.length() >= 200) {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.error));
            } else {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.half_black));
            }
        }
    }

    /**
     * 网络连接监听类
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {

        public MyNetConnectedListener(PlayActivity1 playActivity1) {


        }

        @Override
        public void onNetUnConnected() {
            // Forwards only when mNetConnectedListener has been set.
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onNetUnConnected();
            }
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }
        }
    }

    /**
     * 网络连接监听器
     */
    public interface NetConnectedListener {
        /**
         * 网络连接断开
         */
        void onNetUnConnected();

        /**
         * 重新连接上网络
         *
         * @param isReconnect true表示之前网络连接断开过，现在已经重新连接上网络了
         */
        void onReNetConnected(boolean isReconnect);
    }

    /**
     * Queues a download of an ad file into the app's external files "ad" folder, named by the
     * current time: adType 1 gives .png, 2 gives .mp4, and any other value leaves destPath empty.
     * Callers pass the ad's format as adType.
     */
    public void downloadInfoThread(String adPictureDetailEntityUrl,String adId,int adType) {
        if (!TextUtils.isEmpty(adPictureDetailEntityUrl)){
            String destPath="";
            String dir=getExternalFilesDir("")+File.separator+"ad"+File.separator;
            File downloadDirectory = new File(dir);
            if (!downloadDirectory.exists()) downloadDirectory.mkdirs();
            if (adType==1){
                destPath = downloadDirectory.getAbsolutePath().concat("/").concat(System.currentTimeMillis()+".png");
            }else if (adType==2){
                destPath = downloadDirectory.getAbsolutePath().concat("/").concat(System.currentTimeMillis()+".mp4");

            }
            AppLogger.log("download==",destPath);

            File downloadFile = new File(destPath);
            downloadInfo= new DownloadInfo.Builder().url(adPictureDetailEntityUrl).path(destPath).build();
            downloadInfo.setDownloadListener(new DownloadListener() {
                /* 下载成功，超过50个已完成任务时删除最早的一个 */
                @Override
                public void onDownloadSuccess() {
                    AppLogger.log("download====","onDownloadSuccess");

                    AppLogger.log("downloaded==",downloadManager.getCompletedList().size());
                    // With more than 50 completed downloads, the first entry of the completed list
                    // has its file and record removed, one entry per success.
                    if (downloadManager.getCompletedList().size()>50){
                        DownloadInfo lastDownLoadInfo=downloadManager.getCompletedList().get(0);
                        FileUtil.delete(lastDownLoadInfo.getPath());
                        downloadManager.remove(lastDownLoadInfo);
                    }

                }

                /* 下载异常 */
                @Override
                public void onDownloadFailed(DownloadException e) {
                    FileUtil.delete(downloadInfo.getPath());
                    downloadManager.remove(downloadInfo);

                }

                /* 下载开始 */
                @Override
                public void onStart() {
                    AppLogger.log("download====","onStart");
                }

                /* 等待下载 */
                @Override
                public void onWaited() {
                    AppLogger.log("download====",    "onWaited");
                }

                /* 暂停下载 */
                @Override
                public void onPaused() {
                    AppLogger.log("download====",    "onPaused");
                }

                /* 下载中 */
                @Override
                public void onDownloading(long progress, long size) {

                    Log.e("download====",    progress + "size==" +size);
                }

                /* 下载删除 */
                @Override
                public void onRemoved() {
                    AppLogger.log("download====","onRemoved");
                }
            });


            downloadManager.download(downloadInfo);

        }
    }

    /**
     * Recreates the video surface when VideoBusiness reports that it has none.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        AppLogger.log("onRestart==","");

        if (mVideoBusiness != null && !mVideoBusiness.isSurfaceCreated) {
            mVideoBusiness.CreateSurface();

        }

    }

    /**
     * 10 ms later an ad that was showing plays again if its surface exists. The theme color is
     * reapplied, and with VideoBusiness present playback resumes and both comment popups close.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    if (mVideoBusiness != null && mVideoBusiness.isSurfaceCreated && mVideoBusiness.adShowing) {
                        AppLogger.log("onResume==","");

                        mVideoBusiness.Play();

                    }

            }
        },10);

        // SpUtils falls back to R.color.white; a failing getColor is swallowed, so the root keeps
        // its current color.
        colorId=SpUtils.getInt("themeColor", R.color.white);
        try {
            rl_rootview.setBackgroundColor(getResources().getColor(colorId));
        }catch (Exception exception){

        }


        if (mVideoBusiness!=null){
            mVideoBusiness.resume();

            if (popupWindowComment!=null){
                popupWindowComment.dismiss();
            }
            if (popupWindowReview!=null){
                popupWindowReview.dismiss();
            }

        }

    }


    /**
     * netChangelistener is cleared on every stop. Without VideoBusiness nothing else is stopped;
     * otherwise its timer is cancelled and cleared and its network listening stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        netChangelistener = null;
        if (mVideoBusiness == null) {
            return;
        }
        if (mVideoBusiness.timer!=null){
            mVideoBusiness.timer.cancel();
            mVideoBusiness.timer=null;
        }
        NetWorkUtils netWorkUtils = mVideoBusiness.netWorkUtils;
        if (netWorkUtils!=null){
            netWorkUtils.stopListening();
        }
    }
}
