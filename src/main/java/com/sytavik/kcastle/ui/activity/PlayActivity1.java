/*
 * Runs the episode player screen: it reads the episode id and resume point from the intent, asks
 * the presenter for episode details, ad lists, gifts and storage credentials, and fills its UI as
 * each answer arrives. Playback is chained: showEpisodeDetails creates mVideoBusiness and requests
 * the episode list, showAlbumVideoSecondResult starts the entry at mCurrentPosition, and every
 * switch goes through changePlaySource, getVideoInfo, showVideoInfp and changePlayVidSource.
 * Settings, review and comment popups share the root view, and recorded voice clips travel through
 * the OSS client built in showAccessKeyData. EventBus events from the adapters drive review
 * deletes, reports, likes, quality changes and voice playback.
 */
package com.sytavik.kcastle.ui.activity;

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

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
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
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;
import com.sytavik.kcastle.api.GlobalPlayerConfig;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ADBean;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.EpisodeDetailsBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.GiftListDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.ReviewBean;
import com.sytavik.kcastle.bean.ReviewListBean;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.bean.VideoBeanPlayer;
import com.sytavik.kcastle.bean.VideoPlayDataBean;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;
import com.sytavik.kcastle.contract.VideoPlayContract;
import com.sytavik.kcastle.downloader.DownloadService;
import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.downloader.exception.DownloadException;
import com.sytavik.kcastle.emojikeyboard.EmojiKeyboard;
import com.sytavik.kcastle.model.VideoPlayModel;
import com.sytavik.kcastle.presenter.VideoPlayPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.ui.adapter.PlayVidoeAdapter;
import com.sytavik.kcastle.ui.fragment.PlaySettingFragment;
import com.sytavik.kcastle.utils.RecordButton;
import com.sytavik.kcastle.view.BezierFloatGiftView;
import com.sytavik.kcastle.view.BezierView;
import com.sytavik.kcastle.view.DialogFacebookLogin;
import com.sytavik.kcastle.view.DialogShareApp;
import com.sytavik.kcastle.view.ExpandAnimationView;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.callback.FinishListener;
import app.network.AppConfig;
import app.kit.lib.download.DownloadManager;
import app.shared.core.download.listener.DownloadListener;
import app.storage.HistoryDaoImpl;
import app.storage.NoViewDaoImpl;
import app.util.AppHelper;
import app.util.AudioPlayer;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DebugLog;
import app.util.DensityUtils;
import app.util.DisplayUtil;
import app.util.EmojiRanges;
import app.util.NetWatchdog;
import app.util.NetworkSpeedMonitor;
import app.util.NetworkUtils2;
import app.util.OssPaths;
import app.util.PathUtils;
import app.util.PrefUtil;
import app.util.SoftKeyboardWatcher;
import app.loadingtip.ToastUtil2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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

/**
 * Acts as the presenter's view and as the click, item, reset and finish listener for its own
 * widgets. onClick sorts taps by view id across the toolbar, the settings popup's share rows and
 * the gift bar. The two onItemClick overloads are told apart by signature: the View form comes
 * from the episode strip adapter and the Object form from the gift adapter. initView expects
 * initPresenter to have run first, since it reads lauguage and collectStatus, which are set there.
 */
public class PlayActivity1 extends BaseActivity<VideoPlayPresenter, VideoPlayModel> implements VideoPlayContract.View, FinishListener
        , View.OnClickListener, PlayVidoeAdapter.ItemClickListener, AudioPlayer.ResetListener, HomeHeaderAdapter.ItemClickListener{
    public static final String TAG = "PlayActivity";
    /**
     * Message code that the recording TimerTask posts to mHandler; handleMessage ignores any other
     * code, and the message object carries the elapsed whole seconds.
     */
    public static final int UPDATE_TEXT = 1003;
    /**
     * Video ads parsed in showAdList; weight() walks this list in order against weightTotal, the
     * sum of its weights, so the list and the total must be replaced together.
     */
    public List<ADBean> adBeanList;
    public String adId;
    /**
     * Picture ads from showPicAdList, passed to mVideoBusiness with weightPicTotal either there or
     * in showEpisodeDetails, whichever response arrives second.
     */
    public List<ADBean> adPicBeanList;
    public int adType;
    public PlayVidoeAdapter adapter;
    public HomeHeaderAdapter adapterGift;
    /**
     * Single list player created in initView and handed to mVideoBusiness in showEpisodeDetails;
     * the surface callbacks attach and detach its display, and the settings popup selects quality
     * tracks on it directly.
     */
    public AliListPlayer aliyunVodPlayer;
    public ReviewListBean allReviews;
    public AnimationDrawable anim;
    public AppLovinInterstitialAdDialog appLovininterstitialAd;
    public AudioManager audiomanager;
    public ImageView barIvPreview;
    public ImageView bar_iv_download;
    public ImageView bar_iv_more;
    public ImageView bar_iv_next;
    public ImageView bar_iv_preview;
    public BezierView bezierView;
    public LinearLayout bottom_layout;
    public WindowManager.LayoutParams brightnessLp;
    public RecordButton btnAudio;
    /**
     * Collect count from the episode details; a new collect shows this value plus one at once
     * instead of waiting for the server.
     */
    public long collectCount;
    /**
     * Collect state as the string "1" or "0". It comes first from the intent, then from a history
     * row, then from the episode details, and is written into history rows and passed to
     * mVideoBusiness on each change.
     */
    public String collectStatus;
    public int colorId;
    public TextView commentNum;
    public View commentView;
    public LinearLayout contentview;
    public int currentBrightness;
    /**
     * Quality choice 1 to 4 written to the "definitionCode" preference by the quality radio
     * clicks; the value 4 is saved only for logged-in members.
     */
    public int definitionCode;
    public TextView desc;
    public String descriptionAr;
    public DialogFacebookLogin dialogFacebookLogin;
    public DialogShareApp dialogShareApp;
    public String discription;
    public DownloadInfo downloadInfo;
    public DownloadManager downloadManager;
    /**
     * Episode id from the "vid" extra, 0 when the extra is absent; addFobbiden refuses an id of 0.
     */
    public int editionId;
    public String editiontitle;
    public String editiontitleAr;
    public EmojiKeyboard emojiKeyboard;
    public EpisodeDetailsBean episodeDetailsBean;
    public EditText et_comment;
    public ImageView expand;
    public BezierFloatGiftView fhv;
    public NoViewDaoImpl fobbidenVideoImpl;
    /**
     * Gift taps counted in the gift onItemClick and reported through statisticsGift when leaving
     * for the download screen or exiting.
     */
    public int giftClickTime;
    public HistoryDaoImpl historyVideoImpl;
    public VideoController id_video_controller;
    public SurfaceView id_videoview;
    public ImageView imageView_play;
    public InputMethodManager imm;
    public Intent intent;
    public InterstitialAd interstitialAd;
    public boolean isCollect;
    public boolean isVipEpisode;
    public boolean isVipVideo;
    public boolean isVisiableForLast;
    public ImageView ivAudio;
    public ImageView ivCloseGift;
    public ImageView ivCloseGiftClose;
    public ImageView ivGiftOne;
    public ImageView ivReview;
    public ImageView ivTaskCountDown;
    public ImageView iv_back;
    public ImageView iv_collect;
    public ImageView iv_download;
    public ImageView iv_emoji;
    public ImageView iv_more;
    public ImageView iv_re_record;
    public ImageView iv_recording;
    public ImageView iv_share;
    public ImageView iv_vip;
    public ImageView iv_vip1;
    public ImageView iv_voice;
    /**
     * Keyboard height in pixels measured by the global layout listener; once it is above 0, a
     * later addOnSoftKeyBoardVisibleListener call returns without adding another listener.
     */
    public int keyboardHeight;
    public String lauguage;
    public LinearLayout llNotData;
    public LinearLayout llNotNetwork;
    public LinearLayout llRecever;
    public LinearLayout llTaskCountDown;
    public AppLovinAd loadedAd;
    public AppEventsLogger logger;
    /**
     * Resume offset handed to changePlayVidSource; every episode change sets it back to 0 before
     * loading, so the intent's value applies only until the first switch.
     */
    public long mCurrentProgress;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Handler mHandler;
    public InterstitialAd mInterstitialAd;
    public boolean mIsLoadDownloadInfo;
    public NetWatchdog mNetWatchdog;
    public PopupWindow mPopupWindow;
    public int mPopupWindowHeight;
    public int mPopupWindowWidth;
    public int mScreenHeight;
    public int mScreenWidth;
    public ShareDialog mShareDialog;
    /**
     * Recording timer from initTimer; the cancel and finish record callbacks cancel it and set it
     * to null, and onDestroy cancels it if it is still set.
     */
    public Timer mTimer;
    public TimerTask mTimerTask;
    public VideoBusiness mVideoBusiness;
    public CustomAlertDialog myDialog;
    public MyNetChangeListener netChangelistener;
    public int obtainPoint;
    /**
     * OSS client built on a background thread in showAccessKeyData; while it is null, asyncUpLoad
     * returns null and downloadAudio returns at once.
     */
    public OSSClient oss;
    public String ossUrl;
    public PlaySettingFragment playSettingFragmemt;
    public PopupWindow popupWindowComment;
    public PopupWindow popupWindowReview;
    public String prePic;
    public SeekBar progressBar;
    public RadioGroup radioGroup;
    public RecyclerView recycleDramaReview;
    public RecyclerView recycleGift;
    public RecyclerView recyclerView;
    public RelativeLayout relGiftList;
    public RelativeLayout relGiftListClose;
    public RelativeLayout relPlayContent;
    public HomeHeaderAdapter reviewAdapter;
    /**
     * Adapter position saved when a delete is confirmed, so deleteReview can remove that row after
     * the server answers.
     */
    public int reviewDeletePosition;
    public RelativeLayout rlNoViewin;
    public RelativeLayout rlPlayMode;
    public RelativeLayout rlVipIcon;
    public RelativeLayout rl_ad_patch;
    public RelativeLayout rl_audio;
    public RelativeLayout rl_content_part;
    public View rl_keyboard;
    public RelativeLayout rl_play_audio;
    public RelativeLayout rl_rootview;
    public RelativeLayout rl_trial_end;
    public RelativeLayout rl_vip_icon_ad;
    public RelativeLayout rl_voice;
    public ScrollView scrollView;
    /**
     * Index 0 to 3 of the last applied quality; the HD branch uses it to check the previous radio
     * again when a non-member is refused.
     */
    public int selectPosition;
    public SVGAImageView svgaCollect;
    public ImageView tagIv;
    public int taskId;
    /**
     * Seconds reported by RecordButton for the last recording; asyncUpLoad adjusts it before
     * sending, while processFinish sends it as it is.
     */
    public int tempAudioDuration;
    /**
     * File path of the last finished recording; playAudio previews it and the audio send button
     * uploads it.
     */
    public String tempAudioPath;
    /**
     * Task countdown from startPlayTimer, separate from the recording timer mTimer; timerCancel
     * stops it.
     */
    public CountDownTimer timer;
    /**
     * Three icons handed to the emoji keyboard through setTips in bindEmoji.
     */
    public List<Drawable> tips;
    public TextView title;
    public List<TrackInfo> trackInfolist;
    public TextView tvCollectNum;
    public TextView tvDownloadNum;
    public TextView tvFeedbackNum;
    public TextView tvReviewNum;
    public TextView tvTaskCountDown;
    public TextView tv_audio_notice;
    public ImageView tv_audio_send;
    public TextView tv_send;
    public TextView tv_time_close;
    public TextView tv_title;
    /**
     * Intent "type" extra: 1 shows the task countdown and asks before leaving or downloading until
     * the task completes, and 2 makes leaving by back or the back icon start MainActivity.
     */
    public int type;
    public VideoBean videoEntity;
    public String videoId;
    public VideoBeanPlayer videoPlayer;
    public View view;
    public View view_left;
    /**
     * Task length in minutes from the intent; 0 or less means startPlayTimer starts no countdown.
     */
    public int watchTime;
    public int weightPicTotal;
    /**
     * Sum of the adBeanList weights, recomputed in showAdList; weight() draws a random number
     * below it and does nothing while it is 0.
     */
    public int weightTotal;
    public SurfaceView surfaceView = null;
    public SurfaceHolder surfaceHolder = null;
    /**
     * Episode list shared with the strip adapter; showAlbumVideoSecondResult appends to it and
     * mCurrentPosition indexes it, so an index outside it throws in the many get calls.
     */
    public List<VideoPlaySecondDataBean.ListBean> videoListData = new ArrayList<>();
    public int page = 1;
    /**
     * A single request for page 1 with up to 150 entries; page is not advanced anywhere here, so
     * only that first page is loaded.
     */
    public int limit = 150;
    public int mCurrentPosition = 0;
    public int maxBrightness = 255;
    public List<ReviewBean> myReviews = new ArrayList<>();
    public List<ReviewBean> reviewList = new ArrayList<>();
    /**
     * Review page size and the next page number; the scroll listener increments reviewCurrentPage
     * before requesting, and opening the list or adding a review resets it to 1.
     */
    public int reviewLimit = 10;
    public int reviewCurrentPage = 1;
    /**
     * isEmoji and isAudio record which panel replaces the soft keyboard in the composer; the
     * keyboard-closed listener dismisses the composer only when both are false.
     */
    public boolean isEmoji = false;
    /**
     * Set when the task countdown finishes or the user confirms leaving; once true, back and
     * download skip the exit warning.
     */
    public boolean isComplete = false;
    public boolean isAudio = false;
    public FinishListener response = null;
    public List<GiftListDataBean.ListBean> giftListData = new ArrayList<>();
    public boolean isClose = false;
    /**
     * Seconds counted by the recording TimerTask; incremented on the timer thread and set back to
     * 0 on the main thread when a recording ends or is cancelled.
     */
    public int mTimerDuration = 0;
    /**
     * When true, completion replays the same episode instead of moving on to the next one.
     */
    public boolean playMode = false;//列表循环
    /**
     * Trial length passed to VideoBusiness; 30 until showEpisodeDetails replaces it with the
     * episode's seeDuration.
     */
    public int tryTime = 30;
    /**
     * Target of MyNetConnectedListener's forwarding; while it is null, connect and disconnect
     * events are dropped.
     */
    public NetConnectedListener mNetConnectedListener = null;


    /**
     * Builds the settings popup once: description with an expand toggle, brightness bar, ban and
     * play mode rows, quality radios and share rows. The popup is reused by every tap on the more
     * button, which refreshes the quality radios before showing it. It reads currentBrightness, so
     * initPresenter must already have set that field.
     */
    private void initPopuptWindow(){

        //获取自身的长宽高
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

        view = View.inflate(this, R.layout.dialog_play_setting, null);
        mPopupWindow = new PopupWindow(view, mScreenWidth, mScreenHeight);
        title = (TextView) view.findViewById(R.id.title);
        desc = (TextView) view.findViewById(R.id.desc);
        scrollView = (ScrollView) view.findViewById(R.id.scrollwiew);
        expand = (ImageView) view.findViewById(R.id.expand);
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A last line that reports ellipsized characters means the text is cut, so the max
                // height is raised to the screen height plus 10 px, which replaces the line limit
                // and shows every line; otherwise the text goes back to 3 lines. desc must already
                // be laid out, or getLayout returns null.
                if (desc.getLayout().getEllipsisCount(desc.getLineCount()-1)>0){
                    Log.e(TAG, "onClick: "+desc.getLineHeight() );
                    desc.setMaxHeight(getResources().getDisplayMetrics().heightPixels+10);
                    expand.setImageResource(R.mipmap.expand_no);
                }else {
                    expand.setImageResource(R.mipmap.expand_yes);
                    desc.setMaxLines(3);
                }


            }
        });
        progressBar = (SeekBar) view.findViewById(R.id.brightness);
        // Starts at the 0 to 255 value from getCurrentBrightness; each move applies at once, and
        // changeAppBrightness turns 0 into 1, so a drag to the far left still gives 1/255.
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

        // A background is set so that outside touches can dismiss the popup; without one, older
        // platform versions ignore setOutsideTouchable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindowWidth = mPopupWindow.getWidth();
        mPopupWindowHeight = mPopupWindow.getHeight();

        radioGroup = (RadioGroup) view.findViewById(R.id.qualities);
        rlNoViewin = (RelativeLayout) view.findViewById(R.id.rl_play_setting);
        rlPlayMode = (RelativeLayout) view.findViewById(R.id.rl_play_mode);
        ImageView iv_play_mode = (ImageView) view.findViewById(R.id.iv_play_mode);

        rlNoViewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts event code 46, which onEven does not handle, then asks for confirmation;
                // confirming takes showChoseDialog's type 2 path without a title, which bans the
                // episode and closes the screen.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(46);
                EventBus.getDefault().post(eventDataBean);
                showChoseDialog(2, null, null, getResources().getString(R.string.add_banned), getResources().getString(R.string.confirm));
            }
        });

        rlPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the playMode read by the completion listener in initMedieplayer; the
                // icon and toast follow the new value.
                playMode = !playMode;
                if (playMode) {
                    iv_play_mode.setImageResource(R.mipmap.icon_play_mode_1);
                    ToastUtil2.showToast(getResources().getString(R.string.play_mode_1),0);
                } else {
                    iv_play_mode.setImageResource(R.mipmap.icon_play_list_mode);
                    ToastUtil2.showToast(getResources().getString(R.string.play_mode_list),0);
                }
            }
        });
        view.findViewById(R.id.view_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        radioGroup.findViewById(R.id.fd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only saves the quality preference and shows a toast 3 s later; the
                // actual track switch happens in onCheckedChanged below.
                definitionCode = 1;
                PrefUtil.putInt("definitionCode", definitionCode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.switch_quilaties) + " 360p", Toast.LENGTH_LONG).show();
                    }
                }, 3000);
            }
        });

        radioGroup.findViewById(R.id.ld).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                definitionCode = 2;
                PrefUtil.putInt("definitionCode", definitionCode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.switch_quilaties) + " 480p", Toast.LENGTH_LONG).show();
                    }
                }, 3000);

            }
        });


        radioGroup.findViewById(R.id.sd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                definitionCode = 3;
                PrefUtil.putInt("definitionCode", definitionCode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.switch_quilaties) + " 720p", Toast.LENGTH_LONG).show();
                    }
                }, 3000);

            }
        });

        radioGroup.findViewById(R.id.hd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // definitionCode becomes 4 for everyone, but the preference is saved only for
                // logged-in members; the refusal path itself lives in onCheckedChanged.
                adjustPlayEvent("bwj87t", editionId + "", videoId);
                definitionCode = 4;
                if (!AppConfig.isLoggedIn(PlayActivity1.this) || !AppConfig.getUser().isMember()) {
                } else {
                    PrefUtil.putInt("definitionCode", definitionCode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayActivity1.this, getResources().getString(R.string.switch_quilaties) + " 1080p", Toast.LENGTH_LONG).show();
                        }
                    }, 3000);
                }
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                // Each check change logs the radio's view id to Firebase and to the Facebook
                // logger before it is applied.
                Bundle bundle = new Bundle();
                bundle.putInt("radio_position", id);
                mFirebaseAnalytics.logEvent("play_quality", bundle);
                logPlayQualityEvent(bundle);
                Handler handler = new Handler();
                switch (id) {
                    case R.id.fd:
                        ((RadioButton) arg0.findViewById(id)).setTextColor(getResources().getColor(R.color.white));
                        ((RadioButton) arg0.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) arg0.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) arg0.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.video_setting_primary));

                        // The indexes 0 to 3 assume getTrackInfolist kept the tracks in FD, LD,
                        // SD, HD order as the player reported them. A quality past the list's end
                        // selects no track.
                        if (trackInfolist != null && trackInfolist.size() > 0) {
                            aliyunVodPlayer.selectTrack(trackInfolist.get(0).getIndex());
                        }

                        // selectPosition is updated even when the list was too short and no track
                        // was selected.
                        selectPosition = 0;
                        mPopupWindow.dismiss();

                        break;
                    case R.id.ld:
                        ((RadioButton) arg0.findViewById(id)).setTextColor(getResources().getColor(R.color.white));
                        ((RadioButton) arg0.findViewById(R.id.fd)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) arg0.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) arg0.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        if (trackInfolist != null && trackInfolist.size() > 1) {
                            aliyunVodPlayer.selectTrack(trackInfolist.get(1).getIndex());
                        }
                        selectPosition = 1;
                        mPopupWindow.dismiss();
                        break;
                    case R.id.sd:
                        ((RadioButton) arg0.findViewById(id)).setTextColor(getResources().getColor(R.color.white));
                        ((RadioButton) arg0.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) arg0.findViewById(R.id.fd)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) arg0.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color.video_setting_primary));

                        if (trackInfolist != null && trackInfolist.size() > 2) {
                            aliyunVodPlayer.selectTrack(trackInfolist.get(2).getIndex());
                        }
                        selectPosition = 2;
                        mPopupWindow.dismiss();

                        break;
                    case R.id.hd:

                        // Non-members are sent to the members screen with request code 3400, HD is
                        // unchecked and the radio for selectPosition is checked again, which
                        // re-enters this listener and reselects that track. When selectPosition is
                        // 3, no radio is checked again, so the group ends with none checked.
                        if (!AppConfig.isLoggedIn(PlayActivity1.this) || !AppConfig.getUser().isMember()) {
                            Intent intent = new Intent(PlayActivity1.this, MembersCenterActivity.class);
                            startActivityForResult(intent, 3400);
                            ((RadioButton) arg0.findViewById(id)).setChecked(false);
                            if (selectPosition == 0) {
                                ((RadioButton) arg0.findViewById(R.id.fd)).setChecked(true);
                            } else if (selectPosition == 1) {
                                ((RadioButton) arg0.findViewById(R.id.ld)).setChecked(true);
                            } else if (selectPosition == 2) {
                                ((RadioButton) arg0.findViewById(R.id.sd)).setChecked(true);
                            }
                        } else {
                            ((RadioButton) arg0.findViewById(id)).setTextColor(getResources().getColor(R.color.white));
                            ((RadioButton) arg0.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                            ((RadioButton) arg0.findViewById(R.id.fd)).setTextColor(getResources().getColor(R.color.video_setting_primary));
                            ((RadioButton) arg0.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color.video_setting_primary));

                            if (trackInfolist != null && trackInfolist.size() > 3) {
                                aliyunVodPlayer.selectTrack(trackInfolist.get(3).getIndex());
                            }
                            selectPosition = 3;

                        }
                        // The popup closes whether HD was applied or refused.
                        mPopupWindow.dismiss();

                        break;

                }
            }
        });

        // The three share rows route to onClick, where their ids call facebookShare, WhatsApp and
        // copyLink.
        LinearLayout ll_facebook = (LinearLayout) view.findViewById(R.id.ll_facebook);
        LinearLayout ll_whats_apps = (LinearLayout) view.findViewById(R.id.ll_whats_app);
        LinearLayout ll_copy_link = (LinearLayout) view.findViewById(R.id.ll_copy_link);
        ll_facebook.setOnClickListener(this);
        ll_whats_apps.setOnClickListener(this);
        ll_copy_link.setOnClickListener(this);


    }



    /**
     * Builds the full-screen review popup: a review list with paging, an animated compose button
     * and an empty state. It ends by building the comment composer, so the composer's fields exist
     * only after this method has run.
     */
    private void initReviewPopupWindow() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        View view = View.inflate(this, R.layout.dialog_play_review, null);
        popupWindowReview = new PopupWindow(view, width, height);
        popupWindowReview.setBackgroundDrawable(new BitmapDrawable());
        popupWindowReview.setOutsideTouchable(true);
        popupWindowReview.setFocusable(true);
        commentNum = (TextView) view.findViewById(R.id.comment_num);
        recycleDramaReview = (RecyclerView) view.findViewById(R.id.recycle_drama_review);
        ExpandAnimationView expandAnimationView = (ExpandAnimationView) view.findViewById(R.id.expand_animation_view);
        llNotData = (LinearLayout) view.findViewById(R.id.ll_not_data);
        popupWindowReview.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        view.findViewById(R.id.view_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing resumes the video that the review button paused and stops any voice
                // review that is playing.
                popupWindowReview.dismiss();
                if (mVideoBusiness != null) {
                    mVideoBusiness.resume();
                }
                AudioPlayer.stop();
            }
        });
        recycleDramaReview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over reviewList itself, so every change to that list must be
        // followed by a notify call to keep the rows in step.
        reviewAdapter = new HomeHeaderAdapter(reviewList, recycleDramaReview, R.layout.item_play_review, 5);
        recycleDramaReview.setAdapter(reviewAdapter);

        recycleDramaReview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the last row visible. Example:
                // with 10 rows loaded and row index 9 last visible, 9 + 1 equals 10, so page 2 is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == reviewAdapter.getItemCount()) {
                    // 到底部了
                    mPresenter.getAllReview(AppConfig.getUser().getId(), editionId, reviewLimit, ++reviewCurrentPage);
                }

                // The compose button is expanded only while the list is still and collapses during
                // any scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    expandAnimationView.expand();
                } else {
                    expandAnimationView.collapse();
                }


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Kept current on every scroll so the idle check above compares against the latest
                // last visible row.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

        });

        EditText et_review = (EditText) view.findViewById(R.id.et_review);
        expandAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open the composer in plain text mode with the keyboard; others
                // close the review popup, stop voice playback and go to login.
                mPresenter.statisticsReview(1);
                if (AppConfig.isLoggedIn(PlayActivity1.this)) {
                    popupWindowComment.showAtLocation(rl_rootview, Gravity.BOTTOM, 0, 0);
                    et_comment.setFocusable(true);
                    et_comment.requestFocus();
                    isEmoji = false;
                    isAudio = false;

                    // iv_emoji is null until initCommentPopuoWindow runs; when it is set, every
                    // composer panel is reset to text mode so an earlier emoji or voice state does
                    // not show.
                    if (iv_emoji != null) {
                        iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                        iv_voice.setImageResource(R.mipmap.keyboard_audio);
                        rl_audio.setVisibility(View.GONE);
                        btnAudio.setVisibility(View.VISIBLE);
                        rl_content_part.setVisibility(View.VISIBLE);
                        tvFeedbackNum.setVisibility(View.VISIBLE);
                        tv_audio_notice.setText(getResources().getString(R.string.hold_to_talk));
                        rl_voice.setVisibility(View.GONE);
                    }

                    // The keyboard is requested 100 ms later, after the popup has been shown and
                    // the field has taken focus.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            imm.showSoftInput(et_comment, 0);
                        }
                    }, 100);
                } else {
                    popupWindowReview.dismiss();
                    AudioPlayer.stop();
                    logLoginButtonEvent();
                    intent = new Intent(PlayActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

        });
        initCommentPopuoWindow();

    }

    private void initCommentPopuoWindow() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        commentView = View.inflate(this, R.layout.comment_dialog_layout, null);
        rl_keyboard = commentView.findViewById(R.id.rl_keyboard);
        // getIntOrMinusOne gives -1 when no keyboard height has been stored yet. With a stored
        // height of 800 px, the popup is 800 px plus the dp_90 dimension tall and the keyboard
        // area is 800 px, so the emoji and voice panels take the keyboard's place; without a
        // stored height the popup fills the display.
        if (PrefUtil.getIntOrMinusOne("keyboardHeight") != -1) {
            Log.e("keyboardHeight=", PrefUtil.getIntOrMinusOne("keyboardHeight") + "");
            popupWindowComment = new PopupWindow(commentView, width, PrefUtil.getIntOrMinusOne("keyboardHeight") + (int) getResources().getDimension(R.dimen.dp_90));
            rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight");
        } else {
            Log.e("keyboardHeight1=", PrefUtil.getIntOrMinusOne("keyboardHeight") + "");
            popupWindowComment = new PopupWindow(commentView, width, height);
        }
        popupWindowComment.setBackgroundDrawable(new BitmapDrawable());
        popupWindowComment.setOutsideTouchable(true);
        popupWindowComment.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch with a negative y lies above the popup; it closes the composer and
                // restores the keyboard area height, and returning true consumes that touch.
                if (event.getY() < 0) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    popupWindowComment.dismiss();
                    rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight");
                    return true;
                }
                return false;
            }
        });
        popupWindowComment.setFocusable(true);
        popupWindowComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal hides the emoji panel and posts the keyboard hide so that it runs
                // after the dismissal has finished.
                emojiKeyboard.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    }
                }, 0);
            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiKeyboard = (EmojiKeyboard) commentView.findViewById(R.id.emojiKeyboard);

        tvFeedbackNum = (TextView) commentView.findViewById(R.id.tv_feedback_num);
        et_comment = (EditText) commentView.findViewById(R.id.et_comment);
        // Two text watchers run on this field: TextChangeWatcher updates the 200 character counter
        // and the one added in initListener toggles the send button.
        et_comment.addTextChangedListener(new TextChangeWatcher());

        rl_content_part = (RelativeLayout) commentView.findViewById(R.id.rl_content_part);
        iv_voice = (ImageView) commentView.findViewById(R.id.iv_voice);
        rl_play_audio = (RelativeLayout) commentView.findViewById(R.id.rl_play_audio);

        rl_voice = (RelativeLayout) commentView.findViewById(R.id.rl_voice);
        rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btnAudio = (RecordButton) commentView.findViewById(R.id.btnAudio);
        iv_recording = (ImageView) commentView.findViewById(R.id.iv_recording);
        // Starting a recording shows the animated indicator and starts the per-second counter in
        // initTimer.
        btnAudio.setOnStartRecordListener(new RecordButton.OnStartRecordListener() {
            @Override
            public void onStartedRecord() {
                iv_recording.setVisibility(View.VISIBLE);
                iv_recording.setImageDrawable(getResources().getDrawable(R.drawable.anim_recording));
                anim = (AnimationDrawable) iv_recording.getDrawable();

                anim.start();
                initTimer();

            }
        });
        //点击取消录音的处理
        btnAudio.setOnCancleRecoredListener(new RecordButton.OnCancelRecordListener() {
            @Override
            public void onCancelRecord() {
                // Cancelling stops the animation and the counter, resets the count to 0 and tells
                // the user the clip was too short.
                iv_recording.setVisibility(View.GONE);
                anim.stop();
                mTimer.cancel();
                mTimer = null;
                mTimerDuration = 0;
                Toast.makeText(PlayActivity1.this, getResources().getString(R.string.talk_too_short), Toast.LENGTH_LONG).show();
            }
        });
        //完成录制的回调
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                // Only an existing file is kept. The label caps the shown length: 1 to 10 seconds
                // print as they are, more than 10 prints "10s" and 0 prints "1s"; for example, a
                // 14 second clip shows "10s". The counter is stopped only on this path.
                if (new File(audioPath).exists()) {
                    tempAudioPath = audioPath;
                    tempAudioDuration = time;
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

        rl_audio = (RelativeLayout) commentView.findViewById(R.id.rl_audio);
        ivAudio = (ImageView) commentView.findViewById(R.id.ivAudio);
        tv_audio_notice = (TextView) commentView.findViewById(R.id.tv_audio_notice);

        rl_play_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the preview only when the music stream volume is above 0; otherwise asks
                // the user to raise it.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume != 0) {
                    playAudio();
                } else {
                    Toast.makeText(PlayActivity1.this, getResources().getString(R.string.turn_up_voice), Toast.LENGTH_LONG).show();
                }
            }
        });

        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs statistic 4, leaves emoji mode and hides the send button; the voice panel
                // itself is toggled after the permission check in requestPermissionAudio.
                mPresenter.statisticsReview(4);
                isEmoji = false;
                iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                tv_send.setVisibility(View.GONE);

                requestPermissionAudio();
            }
        });

        // One ClickGuard is shared by the audio send and emoji buttons and drops rapid repeat taps
        // per view id.
        ClickGuard clickGuard = new ClickGuard();

        LinearLayout ll_edit = (LinearLayout) commentView.findViewById(R.id.ll_edit);
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        contentview = (LinearLayout) commentView.findViewById(R.id.contentview);
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                popupWindowComment.dismiss();
                rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight");
            }
        });

        tv_send = (TextView) commentView.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a network only a toast is shown. Otherwise the list is cleared and a
                // type 1 review is sent with the typed text, an empty audio URL and 0 seconds, the
                // composer closes and the field is emptied; the list is filled again when
                // addReview's result reloads the reviews.
                if (!NetworkUtils2.isNetworkAvailable(PlayActivity1.this)) {
                    ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                } else {
                    reviewList.clear();
                    mPresenter.addReview(et_comment.getText().toString(), AppConfig.getUser().getId(), editionId, PrefUtil.getIntOrMinusOne("childId"), 1, "", 0);
                    popupWindowComment.dismiss();
                    rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight");
                    et_comment.setText("");
                }
            }
        });

        tv_audio_send = (ImageView) commentView.findViewById(R.id.tv_audio_send);
        tv_audio_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps are dropped before anything else. The loading dialog shown here is
                // closed by addReview's result or by the upload's failure callback.
                if (clickGuard.isRapidRepeat(view.getId())) {
                    return;
                }
                if (!NetworkUtils2.isNetworkAvailable(PlayActivity1.this)) {
                    ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);

                } else {
                    LoadingSVGADialog.showDialogForLoading(PlayActivity1.this);
                    asyncUploads(tempAudioPath, true);
                }
            }
        });

        iv_re_record = (ImageView) commentView.findViewById(R.id.iv_re_record);
        iv_re_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes the clip from the UI and shows the hold-to-talk button again;
                // tempAudioPath keeps the old path until the next recording replaces it.
                rl_audio.setVisibility(View.GONE);
                tv_audio_notice.setText(getString(R.string.hold_to_talk));
                btnAudio.setVisibility(View.VISIBLE);
                AudioPlayer.stop();
            }
        });

        iv_emoji = (ImageView) commentView.findViewById(R.id.iv_emoji);
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickGuard.isRapidRepeat(view.getId())) {
                    return;
                }
                // Posts event 13, which onEven turns into statistic 3, and leaves voice mode.
                // Entering emoji mode hides the keyboard, sets the keyboard area to dp_206 and
                // fills the emoji panel 300 ms later; leaving it sets the area to the stored
                // keyboard height plus 20 dp and shows the keyboard again.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(13);
                EventBus.getDefault().post(eventDataBean);
                isAudio = false;
                rl_voice.setVisibility(View.GONE);
                iv_voice.setImageResource(R.mipmap.keyboard_audio);
                tv_send.setVisibility(View.GONE);
                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);
                if (!isEmoji) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
                    rl_keyboard.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_206);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            iv_emoji.setImageResource(R.mipmap.keyborad_text);
                            emojiKeyboard.setEditText(et_comment);
                            emojiKeyboard.setLists(EmojiRanges.getEmojiGroups());
                            emojiKeyboard.refresh();
                            emojiKeyboard.setVisibility(View.VISIBLE);
                            tv_send.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                    isEmoji = true;
                } else {
                    et_comment.requestFocus();
                    rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight") + DensityUtils.dpToPx(PlayActivity1.this, 20);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            imm.showSoftInput(et_comment, 0);

                        }
                    }, 100);

                    imm.showSoftInput(et_comment, 0);
                    iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                    emojiKeyboard.setVisibility(View.GONE);
                    isEmoji = false;

                }

            }
        });

        // The emoji panel starts hidden; initListener, the tips list and bindEmoji need et_comment
        // and emojiKeyboard, so they run last.
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setVisibility(View.GONE);
        initListener();
        tips = new ArrayList<Drawable>();
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_1));
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_3));
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_2));

        bindEmoji();
    }

    /**
     * Plays a voice review from its full URL: the object is fetched from OSS, written to a temp
     * file and played. Both completion and a reset clear the playing flag of the row at position
     * and refresh the list.
     */
    private void downloadAudio(String path, int position) {
        Log.e("downloadAudio==", path);
        // oss is set once showAccessKeyData's background thread has built it.
        if (oss == null) {
            return;
        }
        // The object key is the text after the first occurrence of the host marker; for example,
        // prefix + marker + "audio/x.amr" yields "audio/x.amr". A path without the marker makes
        // indexOf return -1 and substring throw.
        String downloadPath = path.substring(path.substring(0, path.indexOf("aliyuncs.com/")).length() + "aliyuncs.com/".length(), path.length());
        GetObjectRequest get = new GetObjectRequest("example-bucket", downloadPath);
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (serviceException != null) {
                    Log.e("downloadFailure==", String.valueOf(serviceException.getMessage()));
                }
            }

            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                long contentLength = result.getContentLength();
                // The whole object is read into one array sized from the content length, in a loop
                // because a single read may return fewer bytes than asked.
                int mCopyCnt = (int) contentLength;
                byte[] buffer = new byte[mCopyCnt];
                int readCount = 0;
                // If read throws or returns -1 before contentLength bytes, the download is
                // abandoned.
                while (readCount < contentLength) {
                    try {
                        int n = result.getObjectContent().read(buffer, readCount, (int) (mCopyCnt - readCount));
                        if (n == -1) {
                            return;
                        }
                        readCount += n;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                        return;
                    }
                }
                // Every played review overwrites the same temp.amr file under the audio directory.
                String audiopath = PathUtils.getStoragePath(getApplicationContext()) + GlobalPlayerConfig.audioDir + "temp.amr";
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(audiopath);
                    fileOutputStream.write(buffer);
                    fileOutputStream.close();

                    // position is the adapter row from event 19; it must still be a valid index in
                    // reviewList when playback ends, since the list may have been reloaded in the
                    // meantime.
                    AudioPlayer.play(PlayActivity1.this, audiopath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            reviewList.get(position).setPlaying(false);
                            reviewAdapter.notifyDataSetChanged();
                        }
                    });
                    // This replaces the activity itself, which playAudio set, as AudioPlayer's
                    // reset listener until playAudio runs again.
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
        });
    }

    /**
     * Counts recording seconds: a Timer fires every 1000 ms after a 1000 ms delay on its own
     * thread, increments mTimerDuration and posts the value to a main thread handler that updates
     * the label. A new Timer and a new handler are made on each recording start.
     */
    private void initTimer() {
        mTimer = new Timer();
        tv_audio_notice.setText("");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == UPDATE_TEXT) {
                    // Label mapping: 0 prints "1s", 11 prints "10s" and other counts print as they
                    // are; for example, the third tick prints "3s" and the twelfth prints "12s".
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
                // The increment runs on the timer thread, so the value sent is the count after
                // this tick.
                msg.obj = ++mTimerDuration;
                mHandler.sendMessage(msg);
            }
        };

        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play1;
    }

    @Override
    public void initPresenter() {

        // The loading dialog opened here closes in showVideoInfp or showErrorTip.
        LoadingSVGADialog.showDialogForLoading(PlayActivity1.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        lauguage = Locale.getDefault().getLanguage();
        Log.e("playActivity==", lauguage);

        mShareDialog = new ShareDialog(this);
        historyVideoImpl = new HistoryDaoImpl(PlayActivity1.this);
        fobbidenVideoImpl = new NoViewDaoImpl(PlayActivity1.this);
        downloadManager = DownloadService.getDownloader(this);
        DebugLog.log("downloadsize==", downloadManager.getAllTasks().size());


        // Registers the keyboard height listener early so that a height can be measured and stored
        // for the composer popup.
        addOnSoftKeyBoardVisibleListener();
        brightnessLp = ((Activity) mContext).getWindow().getAttributes();
        // Reads the brightness through brightnessLp, so the window attributes must be fetched on
        // the line before.
        currentBrightness = getCurrentBrightness();
        type = getIntent().getIntExtra("type", 0);
        watchTime = getIntent().getIntExtra("watchTime", 0);
        obtainPoint = getIntent().getIntExtra("obtainPoint", 0);
        taskId = getIntent().getIntExtra("taskId", 0);
        collectStatus = getIntent().getStringExtra("collectStatus");
        editiontitle = getIntent().getStringExtra("name");
        editiontitleAr = getIntent().getStringExtra("nameAr");
        discription = getIntent().getStringExtra("description");
        descriptionAr = getIntent().getStringExtra("descriptionAr");
        prePic = getIntent().getStringExtra("prePic");
        adId = getIntent().getStringExtra("adId");
        adType = getIntent().getIntExtra("adType", 1);
        // The episode id and resume point come from the intent; mCurrentPosition and
        // mCurrentProgress pick the episode and the offset that the first load starts at.
        editionId = getIntent().getIntExtra("vid", 0);
        isVipEpisode = getIntent().getBooleanExtra("isVip", false);
        mCurrentPosition = getIntent().getIntExtra("playPosition", 0);
        mCurrentProgress = getIntent().getLongExtra("mCurrentProgress", 0);
        ((VideoPlayPresenter) mPresenter).setVM(this, mModel);
        // The presenter is bound to this view and model just before, and then five requests start
        // together whose results can arrive in any order; showEpisodeDetails and showPicAdList
        // each cope with the other arriving first.
        mPresenter.getEpisodeDetails(editionId, AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));

        mPresenter.getAdList(3, editionId, 1);
        mPresenter.getPicAdList(3, editionId, 2);
        mPresenter.getGiftListData(1, 100);

        mPresenter.getAccessKeyData();
        // Without a status in the intent, the history rows of this user and child are scanned; the
        // loop does not break, so the last matching row wins. showEpisodeDetails overwrites the
        // value on success.
        if (TextUtils.isEmpty(collectStatus)) {
            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
            for (int i = 0; i < historyEditonBeans.size(); i++) {
                if (historyEditonBeans.get(i).getEditionId() == editionId) {
                    collectStatus = historyEditonBeans.get(i).getCollectStatus();
                }
            }
        }
    }

    /**
     * Any presenter error only closes the loading dialog; no message is shown.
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

    @Override
    public void initView() {
        // The VIP badge shows only for a VIP episode watched by a non-member.
        if (!isVipEpisode || AppConfig.getUser().isMember()) {
            rlVipIcon.setVisibility(View.GONE);
        } else {
            rlVipIcon.setVisibility(View.VISIBLE);
        }
        rlVipIcon.setOnClickListener(this);
        response = (FinishListener) mContext;
        id_video_controller = (VideoController) findViewById(R.id.id_video_controller);
        rl_trial_end = (RelativeLayout) id_video_controller.findViewById(R.id.rl_trial_end);

        imageView_play = (ImageView) id_video_controller.findViewById(R.id.id_iv_video_play);
        rl_rootview = (RelativeLayout) findViewById(R.id.rl_root);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        iv_more = (ImageView) findViewById(R.id.bar_iv_more);

        // One CustomAlertDialog is built here and reused through reset by the other dialogs;
        // noNetNotice replaces it with a new one.
        CustomAlertDialog dialog = new CustomAlertDialog(PlayActivity1.this, 0);
        dialog.build();
        myDialog = dialog;

        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        bar_iv_download = (ImageView) findViewById(R.id.bar_iv_download);
        bar_iv_download.setOnClickListener(this);
        if ("1".equals(collectStatus)) {
            isCollect = true;
            iv_collect.setImageResource(R.mipmap.collect);
        } else {
            isCollect = false;
            iv_collect.setImageResource(R.mipmap.no_collect);
        }
        iv_collect.setOnClickListener(this);
        ivReview.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);

        view_left = findViewById(R.id.view_left);

        bar_iv_preview = (ImageView) findViewById(R.id.bar_iv_preview);
        bar_iv_preview.setOnClickListener(this);

        // The previous arrow is hidden when starting on the first episode; the next arrow is
        // handled once the list arrives.
        if (mCurrentPosition == 0) {
            bar_iv_preview.setVisibility(View.GONE);
        }

        bar_iv_next = (ImageView) findViewById(R.id.bar_iv_next);
        bar_iv_next.setOnClickListener(this);

        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        iv_vip1 = (ImageView) findViewById(R.id.iv_vip1);

        // For Arabic, the arrows and the back icon are mirrored with scaleX -1, and right-to-left
        // VIP and gift backgrounds are used.
        if (lauguage.equalsIgnoreCase("ar")) {
            bar_iv_next.setScaleX(-1);
            bar_iv_preview.setScaleX(-1);
            iv_back.setScaleX(-1);
            iv_vip.setImageResource(R.mipmap.icon_vip_x);
            iv_vip1.setImageResource(R.mipmap.icon_vip_x);
            relGiftList.setBackgroundResource(R.drawable.shape_transparent_gift_ar_bg);
            relGiftListClose.setBackgroundResource(R.drawable.shape_transparent_gift_ar_bg);
        }
        tv_title = (TextView) findViewById(R.id.tv_title);

        bar_iv_more = (ImageView) findViewById(R.id.bar_iv_more);
        bar_iv_more.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_ad_patch = (RelativeLayout) findViewById(R.id.rl_ad_patch);
        id_videoview = (SurfaceView) findViewById(R.id.id_videoview);
        tv_time_close = (TextView) findViewById(R.id.tv_time_close);
        rl_vip_icon_ad = (RelativeLayout) findViewById(R.id.rl_vip_icon_ad);
        rl_vip_icon_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustPlayEvent("3wskxw", editionId + "", videoId);
                Intent intent = new Intent(PlayActivity1.this, MembersCenterActivity.class);
                startActivity(intent);
            }
        });

        initVideoRecycle();
        initGiftRecycle();


        ivCloseGift.setOnClickListener(this);
        relGiftListClose.setOnClickListener(this);

        bezierView.setItemViewWH((int) getResources().getDimension(R.dimen.dp_25), (int) getResources().getDimension(R.dimen.dp_24));
        // The player uses the application context rather than the activity; buffer limits of
        // 50000, 3000 and 500 are written into its config before use.
        aliyunVodPlayer = AliPlayerFactory.createAliListPlayer(getApplicationContext());
        PlayerConfig config = aliyunVodPlayer.getConfig();
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 500;
        aliyunVodPlayer.setConfig(config);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        surfaceHolder = surfaceView.getHolder();
        // The player draws only while a surface exists: the display is attached on creation,
        // redrawn on a size change and detached on destruction.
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

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets touches on the video reach the views behind the surface.
                return false;
            }
        });

        // The settings popup reads currentBrightness, and the review popup also builds the comment
        // composer, so these run after the fields they use are set.
        initPopuptWindow();
        initReviewPopupWindow();
        initNetWatchdog();


        initKeyboardLisener();
        // Registration is guarded against a second register call and undone in onDestroy; onEven
        // receives the events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SVGACallback();

        // Only task mode, type 1, shows the countdown row.
        if (type == 1) {
            llTaskCountDown.setVisibility(View.VISIBLE);
        } else {
            llTaskCountDown.setVisibility(View.GONE);
        }
        startPlayTimer();
    }




    /**
     * Starts the task countdown when watchTime is positive: minutes become milliseconds, with a
     * tick every second. Example: watchTime 5 gives 5 × 60 × 1000 = 300000 ms. On finish it
     * reports completion for taskId, marks isComplete and shows the points earned.
     */
    private void startPlayTimer() {
        if (watchTime > 0) {
            timer = new CountDownTimer(watchTime * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String countTime = AppHelper.formatDuration(millisUntilFinished);
                    tvTaskCountDown.setText(countTime);
                }

                @Override
                public void onFinish() {
                    mPresenter.getCompleteTaskData(PrefUtil.getIntOrMinusOne("userId"), taskId);
                    isComplete = true;
                    tvTaskCountDown.setText("+" + obtainPoint + " " + getResources().getString(R.string.stars_title));
                    ivTaskCountDown.setImageResource(R.mipmap.task_finish);
                }
            };
            timer.start();
        }
    }

    /**
     * Confirms leaving an unfinished task. Position 1 exits the screen; any other value marks the
     * task complete, hides the countdown and opens the download screen. Both paths cancel the
     * countdown.
     */
    private void showExitTipDialog(int windowPosition) {
        myDialog.reset();
        CustomAlertDialog dialog = myDialog.setTitle(getResources().getString(R.string.confirm_exit)).setMessage(getResources().getString(R.string.you_are_about_to_complete_the_task));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.exit), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowPosition == 1) {
                    exitPlayActivity();
                } else {
                    isComplete = true;
                    llTaskCountDown.setVisibility(View.GONE);
                    jumpEditionDownload();
                }
                timerCancel();
                myDialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reports gift taps, then a play time above 5 for the current episode, resetting it to 0 so
     * that exit does not count it again, before leaving for the download screen. Logged-in users
     * need storage permission first; others go to login.
     */
    private void jumpEditionDownload() {
        mPresenter.statisticsGift(giftClickTime);
        if (mVideoBusiness != null) {
            int playTime = mVideoBusiness.getPlayTime();
            if (playTime > 5) {
                if (videoListData.size() > 0) {
                    playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId, 1, null, String.valueOf(playTime), PrefUtil.getIntOrMinusOne("userId"));
                    mVideoBusiness.setPlayTime(0);
                }
            }
        }
        if (AppConfig.isLoggedIn(PlayActivity1.this)) {
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // The download screen opens only once mVideoBusiness exists, that is after
                        // the episode details succeeded; the collect state is sent from isCollect.
                        if (mVideoBusiness != null) {
                            Intent intent = new Intent(PlayActivity1.this, EditionDownloadActivity1.class);
                            intent.putExtra("editionId", editionId);
                            intent.putExtra("editiontitle", editiontitle);
                            intent.putExtra("editiontitleAr", editiontitleAr);
                            intent.putExtra("prePic", prePic);
                            intent.putExtra("adId", adId);
                            intent.putExtra("description", discription);
                            intent.putExtra("descriptionAr", descriptionAr);
                            intent.putExtra("collectStatus", isCollect ? "1" : "0");
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(PlayActivity1.this, getString(R.string.permission_to_read_the_memory_card_is_denied), Toast.LENGTH_SHORT).show();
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
            intent = new Intent(PlayActivity1.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void initNetWatchdog() {

        // The change callback holds the activity through a weak reference; the connected callback
        // forwards to mNetConnectedListener.
        netChangelistener = new MyNetChangeListener(this);
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.addNetChangeCallback(netChangelistener);
        mNetWatchdog.addNetConnectedCallback(new MyNetConnectedListener(this));
        mNetWatchdog.start();
    }

    private void initGiftRecycle() {
        // A single-row horizontal grid; item taps reach the Object overload of onItemClick.
        recycleGift.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapterGift = new HomeHeaderAdapter(giftListData, recycleGift, R.layout.item_gift_list, 13);
        adapterGift.setItemClickListener(this);
        recycleGift.setAdapter(adapterGift);
    }

    private void initKeyboardLisener() {
        SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher(rl_rootview);
        softKeyboardWatcher.addListener(new SoftKeyboardWatcher.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int i) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.e("isEmoji", isEmoji ? "true" : "false");
                // Closing the keyboard dismisses the composer only in plain text mode, since emoji
                // and voice mode hide the keyboard themselves; the keyboard area returns to the
                // stored height.
                if (popupWindowComment != null && !isEmoji && !isAudio) {
                    popupWindowComment.dismiss();
                    rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight");

                }

            }

        });

    }

    private void initVideoRecycle() {
        // Episode strip in one horizontal row; taps reach the View overload of onItemClick.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new PlayVidoeAdapter(videoListData, recyclerView, R.layout.item_homevideolist_item1);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    private void changeDefinition(int definition) {
        // Needs mVideoBusiness, which exists only after the episode details succeeded.
        mVideoBusiness.changeDefinition(definition);
    }

    private void playAudio() {
        // Previews the recorded clip: any playing audio stops, the speaker animation runs, and on
        // completion the icon returns and the player is released. The activity becomes the reset
        // listener, so onReset also restores the icon.
        ivAudio = (ImageView) commentView.findViewById(R.id.ivAudio);
        AudioPlayer.stop();
        ivAudio.setImageResource(R.drawable.audio_animation_left_list);
        AnimationDrawable anim = (AnimationDrawable) ivAudio.getDrawable();
        anim.start();
        AudioPlayer.play(PlayActivity1.this, tempAudioPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ivAudio.setImageResource(R.mipmap.audio_play);
                AudioPlayer.release();
            }
        });
        AudioPlayer.setResetListener(this);
    }

    private void initListener() {
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field switches back from emoji mode to the keyboard.
                isEmoji = false;
                if (iv_emoji != null) {
                    iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                }
                emojiKeyboard.setVisibility(View.GONE);
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button is clickable and coloured only while the field is not empty.
                if (TextUtils.isEmpty(charSequence)) {
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(R.drawable.shape_send_gray);
                } else {
                    // Event 12 is posted each time the text length becomes exactly 2, for example
                    // when typing the second character or deleting back down to two.
                    if (charSequence.length() == 2) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(12);
                        EventBus.getDefault().post(eventDataBean);
                    }
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.shape_send);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard send action posts event 11 with the text, and onEven sends the
                    // review. The action is consumed even when the field is empty, so the keyboard
                    // does nothing further.
                    case EditorInfo.IME_ACTION_SEND:
                        if (!et_comment.getText().toString().isEmpty()) {
                            if (!NetworkUtils2.isNetworkAvailable(PlayActivity1.this)) {
                                ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                            } else {
                                EventDataBean eventDataBean = new EventDataBean();
                                eventDataBean.setCode(11);
                                eventDataBean.setReviewContent(et_comment.getText().toString());
                                EventBus.getDefault().post(eventDataBean);
                                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                                et_comment.setText("");

                            }
                        }

                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void bindEmoji() {
        // Emoji pages of 3 rows by 15 columns, with the tips list passed in.
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setTips(tips);
        emojiKeyboard.setMaxLines(3);
        emojiKeyboard.setMaxColumns(15);
        emojiKeyboard.setLists(EmojiRanges.getEmojiGroups());
        emojiKeyboard.setIndicatorPadding(3);
    }

    private void facebookShare() {
        // Logs the share, counts it as play type 3 with share type "2" for the current episode,
        // and opens the share dialog only when it can show link content. The link is the
        // "api.webUrl" system property or its default with videoId appended; before the first
        // video info arrives, videoId is null and the text "null" is appended.
        adjustPlayEvent("kbqi65", editionId + "", videoId);
        logShareFacebookEvent();
        if (videoListData != null && videoListData.size() != 0) {
            playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId, 3, "2", null, PrefUtil.getIntOrMinusOne("userId"));
        }
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/shareApp?lauguage=ar&phone=android&videoId=" + videoId));
            ShareLinkContent content = ((ShareLinkContent.Builder) builder).build();
            mShareDialog.show(content);

        }
    }

    private void copyLink() {
        // Counts share type "3" and copies the same link as facebookShare to the clipboard.
        if (videoListData != null && videoListData.size() != 0) {
            playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId, 3, "3", null, PrefUtil.getIntOrMinusOne("userId"));

        }
        logShareCopyLinkEvent();
        adjustPlayEvent("yo8xiq", editionId + "", videoId);
        AppHelper.copyToClipboard(System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/shareApp?lauguage=ar&phone=android&videoId=" + videoId, PlayActivity1.this);
    }

    private void WhatsApp() {
        // Counts share type "1" and hands the same link to AppHelper.shareViaWhatsApp.
        logShareWhatsAppEvent();
        adjustPlayEvent("cgyhql", editionId + "", videoId);
        if (videoListData != null && videoListData.size() != 0) {
            playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId, 3, "1", null, PrefUtil.getIntOrMinusOne("userId"));
        }
        AppHelper.shareViaWhatsApp(this, System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/shareApp?lauguage=ar&phone=android&videoId=" + videoId);

    }


    /**
     * 设置全屏显示
     */
    private void fullScreenImmersive(View view) {
        // Hides the status and navigation bars; the sticky flag lets a swipe show them briefly
        // before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Rebuilds trackInfolist from the media info, keeping FD, LD, SD and HD tracks in the order
     * the player lists them and dropping any others. Example: tracks LD, SD and HD give a list of
     * 3, so the more menu disables only HD, and choosing the first radio selects the LD track.
     * Without media info the previous list is kept.
     */
    private void getTrackInfolist() {
        if (aliyunVodPlayer.getMediaInfo() != null) {

            List<TrackInfo> trackInfos = aliyunVodPlayer.getMediaInfo().getTrackInfos();
            trackInfolist = new ArrayList<>();
            if (trackInfos != null) {

                for (TrackInfo trackInfo : trackInfos) {
                    Log.e("trackInfos===", trackInfo.getVodDefinition() + trackInfo.getVideoHeight());
                    if ("FD".equals(trackInfo.getVodDefinition())) {
                        trackInfolist.add(trackInfo);
                    } else if ("LD".equals(trackInfo.getVodDefinition())) {

                        trackInfolist.add(trackInfo);
                    } else if ("SD".equals(trackInfo.getVodDefinition())) {
                        trackInfolist.add(trackInfo);
                    } else if ("HD".equals(trackInfo.getVodDefinition())) {
                        trackInfolist.add(trackInfo);
                    }
                }

            }
        }
    }


    /**
     * Starts an asynchronous upload of audioPath under ossPath and returns the public URL right
     * away, before the upload finishes; it returns null when either string is empty or oss is not
     * built yet. On success the review is posted with the URL; on failure a toast is shown and the
     * loading dialog is closed.
     */
    public String asyncUpLoad(String ossPath, String audioPath) {
        // 构造上传请求。
        if (!TextUtils.isEmpty(ossPath) && !TextUtils.isEmpty(audioPath) && oss != null) {
            PutObjectRequest put = new PutObjectRequest("example-bucket", ossPath, audioPath);
            // 异步上传时可以设置进度回调。
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String prefix = OssPaths.ossHost.replace("oss-cn", "example-bucket.oss-cn") + "/";
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());

                    // The review stores the public URL, the same one that is returned to the
                    // caller.
                    String downloadUrl = oss.presignPublicObjectURL("example-bucket", ossPath);
                    Log.e("downloadAudiourl==", downloadUrl);
                    if (NetworkUtils2.getNetworkType(PlayActivity1.this) == 1) {
                        ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                    } else {
                        // The duration sent is adjusted: 0 becomes 1, more than 10 drops by one,
                        // and 1 to 10 is unchanged; for example, 12 is sent as 11.
                        if (tempAudioDuration == 0) {
                            mPresenter.addReview("", AppConfig.getUser().getId(), editionId, PrefUtil.getIntOrMinusOne("childId"), 2, downloadUrl, tempAudioDuration + 1);
                        } else if (tempAudioDuration > 10) {
                            mPresenter.addReview("", AppConfig.getUser().getId(), editionId, PrefUtil.getIntOrMinusOne("childId"), 2, downloadUrl, tempAudioDuration - 1);
                        } else {
                            mPresenter.addReview("", AppConfig.getUser().getId(), editionId, PrefUtil.getIntOrMinusOne("childId"), 2, downloadUrl, tempAudioDuration);
                        }

                    }


                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    runOnUiThread(() -> {
                        // The failure UI goes through runOnUiThread because the callback may run
                        // off the main thread.
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.comment_faild), Toast.LENGTH_LONG).show();
                        LoadingSVGADialog.cancelDialogForLoading();
                    });
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });

            String s = oss.presignPublicObjectURL("example-bucket", ossPath);
            Log.e("T0", s);
            Log.e("T", String.format("PublicObjectURL:%s", s));
            return s;
        }
        return null;
    }


    /**
     * Runs asyncUpLoad on an AsyncTask background thread and stores the returned URL in ossUrl;
     * flag travels as the second string parameter. An empty path starts nothing.
     */
    private void asyncUploads(String path, boolean flag) {
        final String newPath = path;
        String flg = flag ? "true" : "false";

        if (!TextUtils.isEmpty(newPath)) {
            new AsyncTask<String, Void, String>() {
                public boolean flag = false;

                @Override
                protected String doInBackground(String... params) {
                    String objectKey = OssPaths.buildAudioKey(newPath);
                    String url = asyncUpLoad(objectKey, newPath);
                    Log.e("TAG", "onActivityResult: " + newPath);
                    if (params[1].equals("true")) {
                        flag = true;
                    }
                    Log.e("upLoadImage===", String.valueOf(url));
                    return url;

                }

                @Override
                protected void onPostExecute(String url) {
                    ossUrl = url;
                }
            }.execute(path, flg);
        }

    }


    /**
     * Loads the episode at position, attaches the track change and completion listeners to the
     * shared player, then shows the edition and episode title. It is called when the episode list
     * arrives.
     */
    private void initMedieplayer(List<VideoPlaySecondDataBean.ListBean> videoListData, final int position) {
        changePlaySource(position);
        DebugLog.log("initMediaplayer==", "");
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                Log.e("TrackChangedListener==", "onChangedSuccess" + trackInfo);
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                // A failed track switch shows the player's own message.
                Log.e("TrackChangedListener==", "onChangedFail" + errorInfo.getMsg());
                Toast.makeText(PlayActivity1.this, errorInfo.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // History is saved before choosing what to play next.
                mVideoBusiness.addHistory();
                // On the last episode, completion switches the player to looping and replays it
                // from the start instead of advancing. In single mode it replays the same index,
                // and in list mode it moves to the next one, both with progress reset to 0.
                if (mCurrentPosition == PlayActivity1.this.videoListData.size() - 1) {
                    aliyunVodPlayer.setLoop(true);
                    aliyunVodPlayer.seekTo(0);
                    aliyunVodPlayer.start();
                } else {
                    if (playMode) {
                        mCurrentProgress = 0;
                        changePlaySource(mCurrentPosition);
                    } else {
                        // The guard holds here because the last index was handled above; the
                        // highlight then moves from the previous row to the new one.
                        if (mCurrentPosition < PlayActivity1.this.videoListData.size() - 1) {
                            mCurrentPosition = mCurrentPosition + 1;
                        }
                        adapter.setSelectedPosition(mCurrentPosition);
                        adapter.notifyItemChanged(mCurrentPosition - 1);
                        adapter.notifyItemChanged(mCurrentPosition);
                        recyclerView.scrollToPosition(mCurrentPosition);
                        mCurrentProgress = 0;
                        changePlaySource(mCurrentPosition);
                    }

                }
                imageView_play.setImageResource(R.mipmap.play_play);

            }


        });
        if (videoListData.size() > 0) {
            // An app_language of 0 uses the default names; any other value uses the Arabic ones.
            if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
                tv_title.setText(editiontitle + " - " + videoListData.get(position).getTitle());
            } else {
                tv_title.setText(editiontitleAr + " - " + (videoListData.get(position).getTitleAr()));
            }
        }
    }

    /**
     * Stores position as current even when offline, then shows the no-network dialog if there is
     * no network or no list; otherwise it records whether the episode needs membership and
     * requests its video info, which comes back in showVideoInfp.
     */
    private void changePlaySource(final int position) {
        this.mCurrentPosition = position;
        if (!NetworkUtils2.isNetworkAvailable(PlayActivity1.this)) {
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
     * Reports gift taps, then a play time above 5 for the current episode as count type 1, then
     * finishes.
     */
    private void exitPlayActivity() {
        mPresenter.statisticsGift(giftClickTime);
        int playTime = mVideoBusiness != null ? mVideoBusiness.getPlayTime() : 0;
        if (playTime > 5) {
            if (videoListData.size() > 0) {
                playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId, 1, null, String.valueOf(playTime), PrefUtil.getIntOrMinusOne("userId"));
            }
        }
        finish();
    }

    /**
     * Formats a count into brackets after hiding the view. Up to 9999 it prints as it is; 10000 to
     * 999944 is divided by 1000 with one decimal, so 12345 prints "(12.3K)" and 999944 prints
     * "(999.9K)"; up to 99999999 it is divided by a million, so 2500000 prints "(2.5M)"; larger
     * counts leave the text unchanged.
     */
    private void showCommentNum(TextView tvReviewNum, long reviewNum) {
        tvReviewNum.setVisibility(View.GONE);
        DecimalFormat df = new DecimalFormat(".0");
        if (reviewNum <= 9999) {
            tvReviewNum.setText("(" + String.valueOf(reviewNum) + ")");
        } else if (10000 <= reviewNum && reviewNum <= 999944) {
            tvReviewNum.setText("(" + df.format((float) reviewNum / (float) 1000) + "K)");
        } else if (999944 < reviewNum && reviewNum <= 99999999) {
            tvReviewNum.setText("(" + df.format((float) reviewNum / (float) 1000000) + "M)");
        }
    }

    /**
     * Draws 0 to 99 and passes when the draw is at most Probability, so 30 passes 31 of 100 draws,
     * 0 still passes 1 in 100, and 99 or more always passes.
     */
    private boolean weightShow(int Probability) {
        int ran = new Random().nextInt(100);
        Log.e("AppL", ran + "");
        if (ran <= Probability) {
            return true;
        } else {
            return false;
        }
    }


    private void on4GToWifi() {

    }

    /**
     * When getNetworkType returns 1, the player area is replaced by the no-network layout; in
     * every case a data notice is shown, and quality drops to definition 1 if playback is set up.
     */
    private void onWifiTo4G() {
        if (NetworkUtils2.getNetworkType(PlayActivity1.this) == 1) {
            relPlayContent.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, getResources().getString(R.string.notice_data), Toast.LENGTH_LONG).show();
        if (mVideoBusiness != null) {
            mVideoBusiness.changeDefinition(1);
        }
    }

    private void onNetDisconnected() {

    }

    /**
     * Confirms an action on the shared dialog: type 1 deletes the review in eventDataBean, type 2
     * bans the episode and any other type reports the review, so eventDataBean may be null only
     * for type 2. The untitled form, used by the settings ban row, also finishes the screen, first
     * starting MainActivity when the activity's own type is 2; the titled form only shows a toast.
     */
    private void showChoseDialog(int type, EventDataBean eventDataBean, String title, String content, String options) {

        if (TextUtils.isEmpty(title)) {
            myDialog.reset();
            CustomAlertDialog dialog = myDialog.setMessage(content);
            dialog.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            dialog.setPositiveButton(options, R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        reviewDeletePosition = eventDataBean.getPosition();
                        mPresenter.deleteReview(AppConfig.getUser().getId(), eventDataBean.getEpisodeId(), eventDataBean.getCommentId());
                    } else if (type == 2) {
                        addFobbiden();
                        ToastUtil2.showLongToast((getResources().getString(R.string.episode_has_been_banned)));
                        // PlayActivity1.this.type is the activity field; the parameter named type
                        // shadows it.
                        if (PlayActivity1.this.type == 2) {
                            intent = new Intent(PlayActivity1.this, MainActivity.class);
                            startActivity(intent);
                        }

                        finish();
                    } else {
                        mPresenter.reportReview(AppConfig.getUser().getId(), eventDataBean.getCommentId());
                    }
                    myDialog.dismiss();
                }
            });
            dialog.show();
        } else {
            myDialog.reset();
            CustomAlertDialog dialog = myDialog.setTitle(title).setMessage(content);
            dialog.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            dialog.setPositiveButton(options, R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        reviewDeletePosition = eventDataBean.getPosition();
                        mPresenter.deleteReview(AppConfig.getUser().getId(), eventDataBean.getEpisodeId(), eventDataBean.getCommentId());
                    } else if (type == 2) {
                        addFobbiden();
                        ToastUtil2.showLongToast(getResources().getString(R.string.aready_add_banned_list));
                    } else {
                        mPresenter.reportReview(AppConfig.getUser().getId(), eventDataBean.getCommentId());
                    }
                    myDialog.dismiss();

                }
            });
            dialog.show();
        }

    }


    /**
     * Builds a fresh dialog and makes it the shared one, offering to dismiss it or to open the
     * system settings.
     */
    private void noNetNotice() {
        CustomAlertDialog newDialog = new CustomAlertDialog(PlayActivity1.this, 0);
        newDialog.build();
        myDialog = newDialog;

        myDialog.reset();
        CustomAlertDialog dialog = myDialog.setTitle(getResources().getString(R.string.network_unavailable));
        dialog.setNegativeButton(getResources().getString(R.string.got_it), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.check_now), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Asks before playing without Wi-Fi: no closes the screen, yes plays the current episode from
     * the current progress; yes needs mVideoBusiness to exist.
     */
    private void notWifiNotice() {
        myDialog.reset();
        CustomAlertDialog dialog = myDialog.setTitle(getResources().getString(R.string.if_wifi));
        dialog.setNegativeButton(getResources().getString(R.string.no), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                finish();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.Yes), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoBusiness.changePlayVidSource(isVipVideo, collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, mCurrentProgress, discription, descriptionAr, videoPlayer);

                myDialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Finish callback for an uploaded clip: the URL is sent as a type 2 review with the unadjusted
     * duration, unlike the path in asyncUpLoad.
     */
    @Override
    public void processFinish(String url, boolean output) {
        if (NetworkUtils2.getNetworkType(PlayActivity1.this) == 1) {
            ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
        } else {
            LoadingSVGADialog.showDialogForLoading(PlayActivity1.this);
            Log.e("downloadAudioOutput==", url);
            mPresenter.addReview("", AppConfig.getUser().getId(), editionId, PrefUtil.getIntOrMinusOne("childId"), 2, url, tempAudioDuration);
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by the analytics calls of whichever branch runs.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.bar_iv_back:
                // An unfinished task asks first; type 2 also starts MainActivity before exiting.
                if (type == 1 && !isComplete) {
                    showExitTipDialog(1);
                } else {
                    if (type == 2) {
                        intent = new Intent(PlayActivity1.this, MainActivity.class);
                        startActivity(intent);
                        exitPlayActivity();
                    } else {
                        exitPlayActivity();
                    }
                }
                break;
            case R.id.bar_iv_more:
                bundle.putInt("user_id", AppConfig.loadUser(this).getId());
                mFirebaseAnalytics.logEvent("play_more", bundle);
                logPlayMoreEvent();
                adjustPlayEvent("xtspx2", editionId + "", videoId);
                // The track list is rebuilt on each open, and radios beyond its size are disabled
                // and greyed: 1 track leaves only the first radio, 2 disable SD and HD, 3 disable
                // HD. Other sizes change nothing, and nothing here enables a radio again.
                getTrackInfolist();
                if (trackInfolist != null) {
                    switch (trackInfolist.size()) {
                        case 1:
                            ((RadioButton) radioGroup.findViewById(R.id.ld)).setEnabled(false);
                            ((RadioButton) radioGroup.findViewById(R.id.sd)).setEnabled(false);
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setEnabled(false);

                            ((RadioButton) radioGroup.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color._BBBBBB));
                            ((RadioButton) radioGroup.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color._BBBBBB));
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color._BBBBBB));

                            ((RadioButton) radioGroup.findViewById(R.id.ld)).setClickable(false);
                            ((RadioButton) radioGroup.findViewById(R.id.sd)).setClickable(false);
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setClickable(false);
                            break;
                        case 2:
                            ((RadioButton) radioGroup.findViewById(R.id.sd)).setEnabled(false);
                            ((RadioButton) radioGroup.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color._BBBBBB));
                            ((RadioButton) radioGroup.findViewById(R.id.sd)).setClickable(false);

                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setEnabled(false);
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color._BBBBBB));
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setClickable(false);
                            break;
                        case 3:
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setEnabled(false);
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setTextColor(getResources().getColor(R.color._BBBBBB));
                            ((RadioButton) radioGroup.findViewById(R.id.hd)).setClickable(false);
                            break;
                    }
                }
                // colorId comes from the theme preference read in onResume.
                scrollView.setBackgroundColor(getResources().getColor(colorId));
                mPopupWindow.showAtLocation(rl_rootview, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);


                break;
            case R.id.bar_iv_download:
                bundle.putInt("edition_id", editionId);
                mFirebaseAnalytics.logEvent("play_download", bundle);
                logPlayDownloadEvent(bundle);
                adjustPlayEvent("c37ci2", editionId + "", "");
                // Download during an unfinished task asks first, with position 2.
                if (type == 1 && !isComplete) {
                    showExitTipDialog(2);
                } else {
                    jumpEditionDownload();
                }

                break;
            case R.id.bar_iv_next:
                rl_trial_end.setVisibility(View.GONE);
                // At the last episode the tap returns early with no analytics. Otherwise the
                // highlight moves, the next arrow hides on reaching the end, and the episode loads
                // from 0.
                if (mCurrentPosition < videoListData.size() - 1) {
                    mCurrentPosition = mCurrentPosition + 1;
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
                    adjustPlayEvent("dd1v6j", editionId + "", videoId);
                } else {
                    return;
                }
                break;
            case R.id.bar_iv_preview:
                rl_trial_end.setVisibility(View.GONE);
                adjustPlayEvent("nuqy1n", editionId + "", videoId);
                // At the first episode the index stays 0 and that episode reloads from 0.
                if (mCurrentPosition > 0) {
                    mCurrentPosition = mCurrentPosition - 1;
                }
                adapter.setSelectedPosition(mCurrentPosition);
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
                break;
            case R.id.iv_collect:
                bundle.putInt("edition_id", editionId);
                mFirebaseAnalytics.logEvent("play_collect", bundle);
                logPlayCollectEvent();
                if (AppConfig.isLoggedIn(this)) {
                    // Collecting updates the icon, count and state first, then sends collect flag
                    // 1 and a type 4 play count; with an empty list neither request is sent. An
                    // existing history row is replaced with one at progress 0 so that it carries
                    // the new status.
                    if (!isCollect) {
                        adjustPlayEvent("ep6qnl", editionId + "", videoId);
                        startHeartbeatAnimation();
                        iv_collect.setImageResource(R.mipmap.collect);
                        isCollect = true;
                        collectStatus = "1";
                        if (mVideoBusiness != null) {
                            mVideoBusiness.setCollectStatus(collectStatus);
                        }
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.add_favorite), Toast.LENGTH_LONG).show();
                        if (videoListData.size() != 0) {
                            AppHelper.formatCount(this, tvCollectNum, collectCount + 1);
                            mPresenter.collect(editionId, AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), 1, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                            playCount(videoListData.get(mCurrentPosition).getVideoid(), editionId, 4, null, null, PrefUtil.getIntOrMinusOne("userId"));
                        }

                        if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId)) {
                            historyVideoImpl.deleteHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId);
                            historyVideoImpl.insertHistory(editionId, mCurrentPosition, 0L, prePic, editiontitle, editiontitleAr, adId, adType, collectStatus, discription, descriptionAr);
                        }
                    } else { //取消收藏
                        // Uncollecting mirrors the path above with flag 0, without a count change
                        // or animation.
                        adjustPlayEvent("106o1w", editionId + "", videoId);
                        iv_collect.setImageResource(R.mipmap.no_collect);
                        if (videoListData.size() != 0) {
                            mPresenter.collect(editionId, AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), 0, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                        }
                        isCollect = false;
                        collectStatus = "0";
                        if (mVideoBusiness != null) {
                            mVideoBusiness.setCollectStatus(collectStatus);
                        }
                        Toast.makeText(PlayActivity1.this, getResources().getString(R.string.remove_favorite), Toast.LENGTH_LONG).show();
                        if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId)) {
                            historyVideoImpl.deleteHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId);
                            historyVideoImpl.insertHistory(editionId, mCurrentPosition, 0L, prePic, editiontitle, editiontitleAr, adId, adType, collectStatus, discription, descriptionAr);
                        }
                    }
                } else {
                    logLoginButtonEvent();
                    intent = new Intent(PlayActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.rl_vip_icon:
                startActivity(new Intent(this, MembersCenterActivity.class));
                break;
            case R.id.iv_close_gift:
                // Closing the gift bar stops the barrage and records page index 0 in AppConfig.
                AppConfig.pageIndex = 0;
                relGiftList.setVisibility(View.GONE);
                relGiftListClose.setVisibility(View.VISIBLE);
                bezierView.setVisibility(View.GONE);
                bezierView.stop();
                break;
            case R.id.rel_gift_list_close:
                // Reopening restarts the barrage, with a start offset of -500 for Arabic and 500
                // otherwise.
                AppConfig.pageIndex = 1;
                relGiftList.setVisibility(View.VISIBLE);
                relGiftListClose.setVisibility(View.GONE);
                bezierView.setVisibility(View.VISIBLE);
                bezierView.stop();
                if (lauguage.equalsIgnoreCase("ar")) {
                    bezierView.startAnimation(PlayActivity1.this, -500, DisplayUtil.getScreenHeight(this), 1000, 10000000);
                } else {
                    bezierView.startAnimation(PlayActivity1.this, 500, DisplayUtil.getScreenHeight(this), 1000, 10000000);
                }

                break;
            case R.id.iv_review:
                // Opening the reviews pauses the video and clears the list back to page 1.
                // Logged-in users get their own reviews first, and showMyselfReview then requests
                // all reviews; others request all reviews directly.
                if (mVideoBusiness != null) {
                    mVideoBusiness.pause();
                }
                reviewList.clear();
                reviewAdapter.notifyDataSetChanged();
                reviewCurrentPage = 1;
                mPresenter.statisticsReview(0);
                if (AppConfig.isLoggedIn(PlayActivity1.this)) {
                    mPresenter.getMyselfReview(AppConfig.getUser().getId(), editionId);
                } else {
                    mPresenter.getAllReview(AppConfig.getUser().getId(), editionId, reviewLimit, reviewCurrentPage);
                }

                popupWindowReview.showAtLocation(rl_rootview, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                break;
            case R.id.iv_share:
                bundle.putInt("edition_id", editionId);
                mFirebaseAnalytics.logEvent("play_share", bundle);
                logPlayShareEvent();
                if (AppConfig.isLoggedIn(PlayActivity1.this)) {
                    // Each share choice runs the matching share method and then closes the dialog.
                    dialogShareApp = new DialogShareApp(PlayActivity1.this, 0) {
                        @Override
                        public void shareFacebook() {
                            PlayActivity1.this.facebookShare();
                            dismiss();
                        }

                        @Override
                        public void shareWhatsApp() {
                            PlayActivity1.this.WhatsApp();
                            dismiss();
                        }

                        @Override
                        public void shareCopyLink() {
                            PlayActivity1.this.copyLink();
                            dismiss();
                        }
                    };
                    dialogShareApp.show();
                } else {
                    logLoginButtonEvent();
                    intent = new Intent(PlayActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_facebook:
                facebookShare();
                break;
            case R.id.ll_whats_app:
                WhatsApp();
                break;
            case R.id.ll_copy_link:
                copyLink();
                break;
        }

    }

    /**
     * Handles EventBus events on the main thread by code: 8 confirms a delete, 9 confirms a report
     * for logged-in users, 10 flips a like, 11 sends a text review, 12 and 13 log statistics, 14
     * closes the review popup, 17 checks a quality radio and 19 plays a voice review. Other codes,
     * including the 46 posted by the ban row, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {

        switch (eventDataBean.getCode()) {
            case 8:
                showChoseDialog(1, eventDataBean, getResources().getString(R.string.delete_comment), getResources().getString(R.string.are_you_sure_to_delete_your_comment), getResources().getString(R.string.user_cell_delete));
                break;

            case 9:
                if (AppConfig.isLoggedIn(PlayActivity1.this)) {
                    showChoseDialog(3, eventDataBean, getResources().getString(R.string.report_comment), getResources().getString(R.string.are_you_sure_to_report_this_comment), getResources().getString(R.string.report));
                } else {
                    popupWindowReview.dismiss();
                    AudioPlayer.stop();
                    logLoginButtonEvent();
                    intent = new Intent(PlayActivity1.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 10:

                // A review that is already liked sends 0, and one that is not liked sends 1.
                if (eventDataBean.isLike()) {
                    mPresenter.fabulousReview(AppConfig.getUser().getId(), eventDataBean.getCommentId(), 0);
                } else {
                    mPresenter.fabulousReview(AppConfig.getUser().getId(), eventDataBean.getCommentId(), 1);
                }
                break;
            case 11:
                reviewList.clear();
                // The list is cleared before the network check; when getNetworkType returns 1,
                // only a toast follows.
                if (NetworkUtils2.getNetworkType(PlayActivity1.this) == 1) {
                    ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                    return;
                }
                LoadingSVGADialog.showDialogForLoading(PlayActivity1.this);
                mPresenter.addReview(eventDataBean.getReviewContent(), AppConfig.getUser().getId(), editionId, PrefUtil.getIntOrMinusOne("childId"), 1, "", 0);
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
            case 17:

                // Checking a radio fires onCheckedChanged, which selects the track and closes the
                // popup. Codes 1 and 2 check the first two radios, and any other value checks SD.
                if (eventDataBean.getDefinitionCode() == 1) {
                    ((RadioButton) radioGroup.findViewById(R.id.fd)).setChecked(true);

                    DebugLog.log("当前网速==", "fd");
                } else if (eventDataBean.getDefinitionCode() == 2) {
                    ((RadioButton) radioGroup.findViewById(R.id.ld)).setChecked(true);

                    DebugLog.log("当前网速==", "ld");
                } else {
                    ((RadioButton) radioGroup.findViewById(R.id.sd)).setChecked(true);
                    DebugLog.log("当前网速==", "sd");
                }
                break;

            case 19:
                // The review content carries the clip URL, and the position is the row index.
                if (eventDataBean.getReviewContent()!=null){
                    downloadAudio(eventDataBean.getReviewContent(), eventDataBean.getPosition());
                }

                break;

            default:
                break;
        }
    }


    /**
     * Gson turns the untyped data into a gift list by serialising and parsing it again; gifts are
     * appended without clearing. A non-empty list feeds the barrage image URLs, starts it with
     * offset -500 for Arabic or 500 otherwise, and loads the first gift's image.
     */
    @Override
    public void showGiftListResult(ResultBean o) {
        Gson gson = new Gson();
        String s = gson.toJson(o.getData());
        List<GiftListDataBean.ListBean> giftList = gson.fromJson(s, GiftListDataBean.class).getList();
        giftListData.addAll(giftList);
        adapterGift.notifyDataSetChanged();

        List<String> urls = new ArrayList<>();
        if (giftList.size() > 0) {
            for (int i = 0; i < giftList.size(); i++) {
                urls.add(giftList.get(i).getBarrageUrl());
            }
            bezierView.setDefaultResourceImgList(urls);
            if (lauguage.equalsIgnoreCase("ar")) {
                bezierView.startAnimation(PlayActivity1.this, -500, DisplayUtil.getScreenHeight(this), 1000, 10000000);
            } else {
                bezierView.startAnimation(PlayActivity1.this, 500, DisplayUtil.getScreenHeight(this), 1000, 10000000);
            }

            Glide.with(this).load(giftList.get(0).getBarrageUrl()).into(ivGiftOne);
        }

    }


    /**
     * Pass-through to the presenter; callers use type 1 with a duration, 3 with a share type, and
     * 4 with neither.
     */
    public void playCount(String videoid, int vid, int type, String shareType, String countDuration, int userId) {
        mPresenter.playCount(videoid, vid, type, shareType, countDuration, userId);
    }


    /**
     * A window value of -1 follows the system, so the system setting is read, falling back to 255
     * if it is missing. Otherwise the 0.0 to 1.0 window value is scaled, so 0.5 gives 127.
     */
    public int getCurrentBrightness() {
        int currentBrightness = 255;
        if (brightnessLp.screenBrightness == -1f) {
            try {
                currentBrightness = Settings.System.getInt(((Activity) mContext).getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            //将window的亮度转换
            currentBrightness = (int) (brightnessLp.screenBrightness * 255f);
        }
        return currentBrightness;
    }

    /**
     * @param brightness 亮度，-1 表示跟随系统，其余按 1-255 处理
     */
    public void changeAppBrightness(Context context, int brightness) {
        // Example: 128 gives about 0.502, and 0 is raised to 1 first, giving about 0.004.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            brightness = brightness <= 0 ? 1 : brightness;
            lp.screenBrightness = brightness / (float) 255;
        }
        window.setAttributes(lp);
    }


    /**
     * Holds the activity weakly so that the watchdog does not keep a destroyed screen alive; each
     * callback does nothing once the activity has been collected.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeCallback {


        public WeakReference<PlayActivity1> viewWeakReference;

        public MyNetChangeListener(PlayActivity1 activity) {
            viewWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void on4GToWifi() {
            PlayActivity1 statePlayer = viewWeakReference.get();
            if (statePlayer != null) {
                statePlayer.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            PlayActivity1 statePlayer = viewWeakReference.get();
            if (statePlayer != null) {
                statePlayer.onNetDisconnected();
            }
        }

        @Override
        public void onWifiTo4G() {
            PlayActivity1 statePlayer = viewWeakReference.get();
            if (statePlayer != null) {
                statePlayer.onWifiTo4G();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // After 10 ms, playback restarts only if the surface exists and an ad is showing; the
        // resume below runs in every case.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVideoBusiness != null) {
                    if (mVideoBusiness.isSurfaceCreated && mVideoBusiness.adShowing) {
                        DebugLog.log("onResume==", "");
                        mVideoBusiness.Play();
                    }
                }
            }
        }, 10);
        // The theme colour is a resource id from preferences; a bad id is ignored, and the
        // background stays unchanged.
        colorId = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        try {
            rl_rootview.setBackgroundColor(getResources().getColor(colorId));
        } catch (Exception e) {

        }
        // With a player set up, the video resumes and both popups close.
        if (mVideoBusiness != null) {
            mVideoBusiness.resume();


            if (popupWindowComment != null) {
                popupWindowComment.dismiss();
            }

            if (popupWindowReview != null) {
                popupWindowReview.dismiss();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();


        if (mVideoBusiness != null) {
            mVideoBusiness.pause();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        netChangelistener = null;
        // mVideoBusiness exists only after showEpisodeDetails has received a 200 response.
        if (mVideoBusiness == null) {
            return;
        }
        // Stops the trial timer of mVideoBusiness and clears its reference, then stops its network
        // speed monitor.
        CountDownTimer countDownTimer = mVideoBusiness.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            mVideoBusiness.timer = null;
        }
        NetworkSpeedMonitor netWorkUtils = mVideoBusiness.netWorkUtils;
        if (netWorkUtils != null) {
            netWorkUtils.stop();
        }


    }


    @Override
    public void onRestart() {
        super.onRestart();
        DebugLog.log("onRestart==", "");
        // Recreates the surface if it was destroyed while stopped.
        if (mVideoBusiness != null && !mVideoBusiness.isSurfaceCreated){
            mVideoBusiness.CreateSurface();
        }

    }

    /**
     * An episode tap restarts from 0 and sets the arrows by position: the first hides previous,
     * the last hides next, and others show both.
     */
    @Override
    public void onItemClick(View view, int position) {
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
     * Parses the video info, builds the player bean with the current episode's titles and plays it
     * from mCurrentProgress, or asks first when offline. It then fills the settings popup's title
     * and description in the app language, and shows the expand button only when the description
     * needs more than 2 lines.
     */
    @Override
    public void showVideoInfp(ResultBean o) {
        LoadingSVGADialog.cancelDialogForLoading();
        Gson gson = new Gson();
        String s = gson.toJson(o.getData());
        videoEntity = gson.fromJson(s, VideoBean.class);
        videoId = videoEntity.getVideoMeta().getVideoId();
        videoPlayer = new VideoBeanPlayer();
        // mCurrentPosition must still index videoListData, since changePlaySource set it before
        // this request.
        videoPlayer.setTitle(videoListData.get(mCurrentPosition).getTitle());
        videoPlayer.setTitleAr(videoListData.get(mCurrentPosition).getTitleAr());
        videoPlayer.setVideoBean(videoEntity);
        if (!NetworkUtils2.getInstance().isOnline(mContext)) {
            notWifiNotice();
        } else {
            if (mVideoBusiness != null) {
                mVideoBusiness.changePlayVidSource(isVipVideo, collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, mCurrentProgress, discription, descriptionAr, videoPlayer);
            }
        }
        if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
            title.setText(editiontitle);
            desc.setText(discription);
            Log.e("desc.size", desc.getLineCount() + "");
        } else {
            title.setText(editiontitleAr);
            desc.setText(descriptionAr);

        }
        // The line count is known only after layout, so it is checked once in a global layout
        // listener that removes itself.
        ViewTreeObserver vto = desc.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                desc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (desc.getLineCount() <= 2) {
                    expand.setVisibility(View.GONE);
                } else {
                    expand.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Appends the episode list, highlights and scrolls to the current entry and starts the player
     * there. A single episode hides the next arrow; an empty list reaches the no-network dialog
     * through changePlaySource.
     */
    @Override
    public void showAlbumVideoSecondResult(ResultBean o) {

        Gson gson = new Gson();
        String s = gson.toJson(o.getData());
        VideoPlaySecondDataBean videoSecondList = gson.fromJson(s, VideoPlaySecondDataBean.class);
        videoListData.addAll(videoSecondList.getList());
        adapter.notifyDataSetChanged();
        adapter.setSelectedPosition(mCurrentPosition);
        recyclerView.scrollToPosition(mCurrentPosition);
        initMedieplayer(videoListData, mCurrentPosition);
        if (videoListData.size() == 1) {
            bar_iv_next.setVisibility(View.GONE);
        }

    }


    @Override
    public void showAlbumVideoDetailsResult(VideoPlayDataBean aVoid) {


    }

    @Override
    public void showCompleteTaskResult(ResultBean o) {
    }

    @Override
    public void collectResult(ResultBean o) {

    }

    @Override
    public void showStatisticsReview(ResultBean o) {

    }

    @Override
    public void showStatisticsGiftResult(ResultBean o) {

    }

    /**
     * Parses temporary credentials and builds the OSS client on a new thread with 15 s timeouts, 5
     * concurrent requests and 2 retries. The field is assigned from that thread, so uploads and
     * downloads that run before it finishes do nothing.
     */
    @Override
    public void showAccessKeyData(ResultBean dataBean) {
        final Gson gson = new Gson();
        final String s = gson.toJson(dataBean.getData());
        final AccessKeyDataBean accessKeyDataBean = gson.fromJson(s, AccessKeyDataBean.class);

        final String accessKeyId = accessKeyDataBean.getAccessKeyId();

        final String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        final String securityToken = accessKeyDataBean.getSecurityToken();
        accessKeyDataBean.getExpiration();

        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {

                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒
                conf.setSocketTimeout(15 * 1000); // socket 超时 15 秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个
                conf.setMaxErrorRetry(2); // 失败后最大重试 2 次
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);


                OSSLog.enableLog();


                oss = new OSSClient(PlayActivity1.this, OssPaths.ossHost, credentialProvider, conf);
            }
        }).start();
    }


    /**
     * Facebook app event loggers; each sends the named event, some with the same bundle that is
     * also sent to Firebase.
     */
    public void logShareFacebookEvent() {
        logger.logEvent("ShareFacebook");
    }

    public void logShareWhatsAppEvent() {
        logger.logEvent("ShareWhatsApp");
    }

    public void logShareCopyLinkEvent() {
        logger.logEvent("ShareCopyLink");
    }

    public void logLoginButtonEvent() {
        logger.logEvent("LoginButton");
    }

    private void logAndGiftBarrageEvent(Bundle bundle) {
        logger.logEvent("and_gift_barrage", bundle);
    }

    private void logPlayDownloadEvent(Bundle bundle) {
        logger.logEvent("Download", bundle);
    }

    public void logPlayQualityEvent(Bundle bundle) {
        logger.logEvent("PlayQuality", bundle);
    }

    public void logPlayShareEvent() {
        logger.logEvent("PlayShare");
    }

    public void logPlayMoreEvent() {
        logger.logEvent("PlayMore");
    }

    public void logPlayCollectEvent() {
        logger.logEvent("PlayCollect");
    }

    /**
     * Skips an id of 0 and episodes already banned; the VIP flag is stored as "true" or "false".
     */
    public void addFobbiden() {
        if (editionId == 0) {
            return;
        }
        if (!fobbidenVideoImpl.hasNoView(editionId)) {
            fobbidenVideoImpl.insertNoView(editionId, prePic, editiontitle, editiontitleAr, isVipEpisode ? "true" : "false");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Called when AudioPlayer resets the preview; restores the play icon.
     */
    @Override
    public void onReset() {
        ivAudio.setImageResource(R.mipmap.audio_play);
    }

    /**
     * Shows the composer's character count as n/200 and turns it red at 200 or more; it only
     * counts and does not cut the text. Example: 150 characters show "150/200" in grey.
     */
    public class TextChangeWatcher implements TextWatcher {
        public int editStart;
        public int editEnd;
        public CharSequence temp;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // temp is the same text that afterTextChanged receives, stored one callback earlier.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            tvFeedbackNum.setText(s.length() + "/200");
            if (temp.length() >= 200) {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.color_E11E1E));
            } else {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Pass-through of ad statistics to the presenter.
     */
    public void adCount(int adType1, int episodeId, String adId1, int status) {
        mPresenter.getCensusAdList(adType1, episodeId, adId1, status);
    }

    // 按权重随机选择广告
    public ADBean weight(){
        // Picks a video ad by weight: a draw below weightTotal falls into the ad whose running sum
        // first exceeds it. Example: weights 2, 3 and 5 give a total of 10; draws 0 to 1 pick the
        // first, 2 to 4 the second and 5 to 9 the third, so a draw of 4 picks the second. Returns
        // null when the total is 0, when a non-zero type was picked, or when the picked local file
        // is not ready.
        if (weightTotal > 0) {

            int ran = new Random().nextInt(weightTotal);
            int weightCurr = 0;
            for (ADBean adBean : adBeanList) {
                weightCurr += adBean.getAdWeight();
                if (ran < weightCurr) {
                    // Ads with a non-zero type are shown through getAD after a second probability
                    // roll, and the draw ends there with no value returned. Type 0 ads play from a
                    // local file, so they are returned only when their download record has status 5.
                    if (adBean.getAdType() != 0) {
                        boolean result = weightShow(adBean.getAdProbability());

                        if (result) {
                            mVideoBusiness.getAD(adBean.getAdId(), adBean.getAdType(), null);
                        }
                        return null;
                    } else {

                        // Type 0 ads are looked up by the hash code of their source link, as in
                        // showAdList.
                        DownloadInfo downloadInfo = downloadManager.getTaskById(adBean.getSourceLink().hashCode());

                        if (downloadInfo != null && downloadInfo.getStatus() == 5) {
                            mVideoBusiness.getAD(adBean.getAdId(), adBean.getAdType(), adBean.getSourceLink());
                            return adBean;
                        }

                    }


                }

            }
        }
        return null;
    }

    /**
     * Hides the collect animation when it finishes.
     */
    private void SVGACallback() {

        svgaCollect.setCallback(new SVGACallback() {
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {

                svgaCollect.setVisibility(View.GONE);

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

    }

    /**
     * Shows the view and plays the collect animation from collection.svga once; a decode error
     * leaves the view visible.
     */
    private void startHeartbeatAnimation() {
        svgaCollect.setVisibility(View.VISIBLE);
        final SVGAParser svgaParser = new SVGAParser(mContext);
        svgaParser.decodeFromAssets("collection.svga", new SVGAParser.ParseCompletion() {
            @Override
            @RequiresApi(api = 28)
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgaCollect != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaCollect.setImageDrawable(drawable);
                    svgaCollect.startAnimation();
                    svgaCollect.setLoops(1);

                }
                svgaCollect.setClearsAfterStop(false);
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Queues a download of an ad into the app's external ad folder, named by the current time in
     * ms: .png for format 1, .mp4 for format 2, and an empty path for other formats. An empty url
     * does nothing.
     */
    public void downloadInfoThread(String url, String adId, int adFormat) {
        if (!TextUtils.isEmpty(url)) {
            String path = "";
            String adPath = getExternalFilesDir("") + File.separator + "ad" + File.separator;
            File file = new File(adPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (adFormat == 1) {
                path = file.getAbsolutePath().concat("/").concat(System.currentTimeMillis() + ".png");
            } else if (adFormat == 2) {
                path = file.getAbsolutePath().concat("/").concat(System.currentTimeMillis() + ".mp4");
            }
            DebugLog.log("download==", path);

            new File(path);

            DownloadInfo.DownloadInfoBuilder downloadInfoBuilder = new DownloadInfo.DownloadInfoBuilder();
            downloadInfoBuilder.setUrl(url);
            downloadInfoBuilder.setPath(path);
            downloadInfo = downloadInfoBuilder.build();
            downloadInfo.setDownloadListener(new DownloadListener() {
                @Override
                public void onStart() {
                    DebugLog.log("download====", "onStart");
                }

                @Override
                public void onWaited() {
                    DebugLog.log("download====", "onWaited");
                }

                @Override
                public void onPaused() {
                    DebugLog.log("download====", "onPaused");
                }

                @Override
                public void onRemoved() {
                    DebugLog.log("download====", "onRemoved");
                }

                @Override
                public void onDownloading(long progress, long size) {
                    Log.e("download====", progress + "size==" + size);
                }

                @Override
                public void onDownloadSuccess() {
                    DebugLog.log("download====", "onDownloadSuccess");
                    DebugLog.log("downloaded==", downloadManager.getFinishedTasks().size());

                    // After each success, when more than 50 finished tasks exist, the first in the
                    // manager's finished list has its file and task deleted, so a count of 51
                    // drops back to 50.
                    if (downloadManager.getFinishedTasks().size() > 50) {
                        DownloadInfo downloadInfo = (DownloadInfo) downloadManager.getFinishedTasks().get(0);
                        PathUtils.deleteFile(downloadInfo.getPath());

                        downloadManager.deleteTask(downloadInfo);
                    }
                }

                @Override
                public void onDownloadFailed(DownloadException e) {
                    // Failure deletes through the downloadInfo field, which holds the most
                    // recently built task.
                    PathUtils.deleteFile(downloadInfo.getPath());

                    downloadManager.deleteTask(downloadInfo);
                }
            });
            downloadManager.addTask(downloadInfo);
        }


    }

    /**
     * Sends an Adjust event with the given token, carrying membership, ad id, user, child, episode
     * and video id as callback parameters; videoId can be null before the first video info
     * arrives.
     */
    private void adjustPlayEvent(String vip_equities_ad_vide, String editionId, String videoId) {
        AdjustEvent adjustEvent = new AdjustEvent(vip_equities_ad_vide);
        adjustEvent.addCallbackParameter("isMember", AppConfig.getUser().isMember() + "");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("episodeId", editionId);
        adjustEvent.addCallbackParameter("videoId", videoId);
        Adjust.trackEvent(adjustEvent);

    }

    /**
     * Adjust event for a gift tap that carries the gift id.
     */
    private void adjustAndGiftBarrage(int id) {
        AdjustEvent adjustEvent = new AdjustEvent("franpx");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("gift", id + "");
        Adjust.trackEvent(adjustEvent);
    }


    /**
     * On success the list is cleared and the user's own reviews go first; all reviews are
     * requested in every case, so showAllReview appends pages after them.
     */
    @Override
    public void showMyselfReview(ResultBean o) {
        if (o.getCode() == 200) {
            reviewList.clear();
            reviewAdapter.notifyDataSetChanged();
            Gson gson = new Gson();
            String s2 = gson.toJson(o.getData());
            myReviews = gson.fromJson(s2, new TypeToken<List<ReviewBean>>() {
            }.getType());
            if (myReviews.size() > 0) {
                reviewList.addAll(myReviews);
            }
        }
        mPresenter.getAllReview(AppConfig.getUser().getId(), editionId, reviewLimit, reviewCurrentPage);

    }

    /**
     * Appends the page; the count shown is the number of rows loaded, own reviews included, not a
     * server total.
     */
    @Override
    public void showAllReview(ResultBean o) {
        if (o.getCode() == 200) {
            Gson gson = new Gson();
            String s = gson.toJson(o.getData());
            allReviews = gson.fromJson(s, new TypeToken<ReviewListBean>() {
            }.getType());
            reviewList.addAll(allReviews.getList());
            long reviewSum = reviewList.size();
            if (reviewSum > 0) {
                commentNum.setVisibility(View.VISIBLE);
                llNotData.setVisibility(View.GONE);
                recycleDramaReview.setVisibility(View.VISIBLE);
                reviewAdapter.notifySetListDataChanged(reviewList);
                showCommentNum(commentNum, reviewSum);
            } else {
                commentNum.setVisibility(View.GONE);
                llNotData.setVisibility(View.VISIBLE);
                recycleDramaReview.setVisibility(View.GONE);

            }
        }


    }

    /**
     * Success closes the composer and reloads from page 1, which clears the list in
     * showMyselfReview; failure shows the server message.
     */
    @Override
    public void addReview(ResultBean o) {
        LoadingSVGADialog.cancelDialogForLoading();
        if (o.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_your_comment), Toast.LENGTH_SHORT);
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
            popupWindowComment.dismiss();
            rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight");
            reviewCurrentPage = 1;
            mPresenter.getMyselfReview(AppConfig.getUser().getId(), editionId);
        } else {
            ToastUtil2.showToast(o.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The row saved in reviewDeletePosition is removed through the adapter, then the count is
     * redrawn or the empty state is shown.
     */
    @Override
    public void deleteReview(ResultBean o) {
        if (o.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.comment_deleted), Toast.LENGTH_SHORT);
            reviewAdapter.removeData(reviewDeletePosition);
            if (reviewList.size() > 0) {
                showCommentNum(commentNum, reviewList.size());
            } else {
                commentNum.setVisibility(View.GONE);
                llNotData.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil2.showToast(o.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showFabulousReview(ResultBean o) {
        if (o.getCode() != 200) {
            ToastUtil2.showToast(o.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showReportReview(ResultBean o) {
        if (o.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_reporting), Toast.LENGTH_SHORT);
        } else {
            ToastUtil2.showToast(o.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Server values replace those from the intent, and VideoBusiness is created with the episode's
     * ad and trial length, then bound to the root view, the shared player and the controller.
     */
    @Override
    public void showEpisodeDetails(ResultBean o) {

        // The episode list is requested only on success, because its result uses mVideoBusiness,
        // which is set here.
        if (o.getCode() == 200) {
            mPresenter.getAlbumVideoSecondData(page, limit, getIntent().getIntExtra("vid", 0));
            Gson gson = new Gson();
            String s = gson.toJson(o.getData());
            episodeDetailsBean = gson.fromJson(s, EpisodeDetailsBean.class);
            tryTime = episodeDetailsBean.getSeeDuration();
            collectStatus = episodeDetailsBean.isCollectStatus() ? "1" : "0";
            editiontitle = episodeDetailsBean.getName();
            editiontitleAr = episodeDetailsBean.getNameAr();
            prePic = episodeDetailsBean.getCoverurl();
            discription = episodeDetailsBean.getDescription();
            descriptionAr = episodeDetailsBean.getDescriptionAr();
            adId = episodeDetailsBean.getAdId();
            adType = episodeDetailsBean.getAdType();
            if ("1".equals(collectStatus)) {
                isCollect = true;
                iv_collect.setImageResource(R.mipmap.collect);
            } else {
                isCollect = false;
                iv_collect.setImageResource(R.mipmap.no_collect);
            }
            collectCount = episodeDetailsBean.getCollectCount();
            long reviewCount = episodeDetailsBean.getCommentCount();
            long downloadCount = episodeDetailsBean.getDownCount();
            AppHelper.formatCount(this, tvCollectNum, collectCount);
            AppHelper.formatCount(this, tvReviewNum, reviewCount);
            AppHelper.formatCount(this, tvDownloadNum, downloadCount);
            mVideoBusiness = new VideoBusiness(this, 0, adId, adType, 1, tryTime);
            mVideoBusiness.initVideo(rl_rootview, aliyunVodPlayer, id_video_controller);
            // Picture ads that arrived before the details are handed over here.
            if (adPicBeanList != null) {
                mVideoBusiness.setPicAdList(adPicBeanList, weightPicTotal);
            }

        }

    }

    /**
     * Sums the ad weights for weight() and makes sure each type 0 ad has a local copy: no task or
     * status 6 or 7 starts a download, status 4 deletes the file and task and downloads again,
     * status 2 pauses and restarts the task, and any other status is left as it is. Only status 5
     * later counts as ready in weight().
     */
    @Override
    public void showAdList(ResultBean o) {
        if (o.getCode() == 200) {
            Gson gson = new Gson();
            String s1 = gson.toJson(o.getData());
            adBeanList = gson.fromJson(s1, new TypeToken<List<ADBean>>() {
            }.getType());
            weightTotal = 0;
            if (adBeanList != null) {
                for (ADBean adBean : adBeanList) {
                    weightTotal += adBean.getAdWeight();

                    if (adBean.getAdType() == 0) {

                        DownloadInfo downloadInfo = downloadManager.getTaskById(adBean.getSourceLink().hashCode());
                        if (downloadInfo == null || downloadInfo.getStatus() == 6 || downloadInfo.getStatus() == 7){
                            if (downloadInfo != null) {
                                DebugLog.log("download==", "status" + downloadInfo.getStatus());

                            }
                            downloadInfoThread(adBean.getSourceLink(), adBean.getAdId(), adBean.getAdFormat());
                        } else if (downloadInfo.getStatus() == 4) {
                            DebugLog.log("download==", "status" + downloadInfo.getStatus());
                            PathUtils.deleteFile(downloadInfo.getPath());
                            downloadManager.deleteTask(downloadInfo);
                            downloadInfoThread(adBean.getSourceLink(), adBean.getAdId(), adBean.getAdFormat());
                        }else if (downloadInfo.getStatus() == 2){
                            downloadManager.pauseTask(downloadInfo);
                            downloadManager.restartTask(downloadInfo);
                            DebugLog.log("download==", "status" + downloadInfo.getStatus());

                        }else {
                            DebugLog.log("download==", "status" + downloadInfo.getStatus());

                        }
                    }
                }
            }


        }
    }

    @Override
    public void showPlayCount(ResultBean o) {
        o.getCode();

    }

    /**
     * Applies the same local copy rules as showAdList to the picture ads, without the status 2
     * restart.
     */
    @Override
    public void showPicAdList(ResultBean o) {
        if (o.getCode() == 200) {
            Gson gson = new Gson();
            String s1 = gson.toJson(o.getData());
            adPicBeanList = gson.fromJson(s1, new TypeToken<List<ADBean>>() {
            }.getType());
            weightPicTotal = 0;
            if (adPicBeanList != null) {
                for (ADBean adBean : adPicBeanList) {
                    weightPicTotal += adBean.getAdWeight();
                    if (adBean.getAdType() == 0) {
                        DownloadInfo downloadInfo = downloadManager.getTaskById(adBean.getSourceLink().hashCode());
                        if (downloadInfo == null || downloadInfo.getStatus() == 6 || downloadInfo.getStatus() == 7) {
                            downloadInfoThread(adBean.getSourceLink(), adBean.getAdId(), adBean.getAdFormat());
                        }else if (downloadInfo.getStatus() == 4) {
                            PathUtils.deleteFile(downloadInfo.getPath());
                            downloadManager.deleteTask(downloadInfo);
                            downloadInfoThread(adBean.getSourceLink(), adBean.getAdId(), adBean.getAdFormat());
                            DebugLog.log("getStatus==", downloadInfo.getStatus() + "");
                        }else {
                            DebugLog.log("getStatus==", downloadInfo.getStatus() + "");
                        }

                    }
                }
            }
            // Runs only after a 200 response. mVideoBusiness is created in showEpisodeDetails; when
            // this response comes first, showEpisodeDetails hands the list over instead.
            if (mVideoBusiness != null) {
                mVideoBusiness.setPicAdList(adPicBeanList, weightPicTotal);
            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
        bezierView.stop(); // the gift barrage would go on loading into the destroyed screen
        // Releases the playback pipeline when it was created.
        if (mVideoBusiness != null) {
            mVideoBusiness.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops network watching and drops the watchdog.
        if (mNetWatchdog != null) {
            mNetWatchdog.stop();
            mNetWatchdog = null;
        }
        if(mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
        // The task countdown and a recording's timer would go on ticking into the destroyed screen.
        timerCancel();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * A gift tap logs to Firebase, Facebook and Adjust, counts the tap and floats the gift image
     * from position. For Arabic the x is mirrored: with a width of 1080 and position 200 it
     * becomes -(1080 - 200) = -880.
     */
    @Override
    public void onItemClick(Object obj, int position) {
        GiftListDataBean.ListBean listBean = (GiftListDataBean.ListBean) obj;
        int id = listBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("gift", id);
        mFirebaseAnalytics.logEvent("and_gift_barrage", bundle);
        logAndGiftBarrageEvent(bundle);
        adjustAndGiftBarrage(id);
        giftClickTime = giftClickTime + 1;
        if (lauguage.equalsIgnoreCase("ar")) {
            fhv.addFloatHeart(this, tagIv, listBean.getBarrageUrl(), -(DisplayUtil.getScreenWidth(this) - position));
        } else {
            fhv.addFloatHeart(this, tagIv, listBean.getBarrageUrl(), position);
        }

    }


    /**
     * Forwards connection events to mNetConnectedListener when one is set; the activity argument
     * is not stored.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedCallback {
        public MyNetConnectedListener(PlayActivity1 activity) {
        }

        @Override
        public void onNetUnConnected() {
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
     * Callback pair that an mNetConnectedListener implements to hear of connection loss and
     * return.
     */
    public interface NetConnectedListener {
        void onNetUnConnected();

        void onReNetConnected(boolean isReconnect);
    }

    /**
     * Asks for the microphone and storage; RxPermissions emits true only when all are granted.
     * When granted it toggles voice mode: entering hides the keyboard, sets the area to dp_206 and
     * shows the voice panel 100 ms later; leaving restores the keyboard height plus 20 dp and
     * shows the keyboard.
     */
    private void requestPermissionAudio() {
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (!isAudio) {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0); //强制隐藏键盘
                        rl_keyboard.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_206);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                iv_voice.setImageResource(R.mipmap.keyborad_text);
                                emojiKeyboard.setVisibility(View.GONE);
                                rl_voice.setVisibility(View.VISIBLE);
                                rl_content_part.setVisibility(View.INVISIBLE);
                                tvFeedbackNum.setVisibility(View.INVISIBLE);
                            }
                        }, 100);
                        isAudio = true;
                    } else {
                        et_comment.requestFocus();
                        rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardHeight") + DensityUtils.dpToPx(PlayActivity1.this, 20);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                iv_voice.setImageResource(R.mipmap.keyboard_audio);
                                rl_content_part.setVisibility(View.VISIBLE);
                                tvFeedbackNum.setVisibility(View.VISIBLE);
                                imm.showSoftInput(et_comment, 0);

                            }
                        }, 100);

                        imm.showSoftInput(et_comment, 0);
                        iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                        emojiKeyboard.setVisibility(View.GONE);
                        rl_voice.setVisibility(View.GONE);
                        isAudio = false;
                    }
                } else {
                    Toast.makeText(PlayActivity1.this, getString(R.string.permission_to_audio_is_denied), Toast.LENGTH_SHORT).show();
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
     * Measures the soft keyboard by watching layouts of the decor view. Each layout compares the
     * visible height with the full height, and below 80% counts as open. On a change from closed
     * to open the difference is stored; for example, 2000 px tall with 1200 visible gives 0.6 and
     * a height of 800. The listener stays registered and runs on every layout.
     */
    public void addOnSoftKeyBoardVisibleListener() {

        if (keyboardHeight > 0) {
            return;
        }

        final View decorView = getWindow().getDecorView();

        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //rect 为当前整个view的显示范围（显示不到的地方为软键盘）
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                //current 当前显示区域高度
                int currentVisibleDrawHeight = rect.bottom - rect.top;

                int displayHeight = decorView.getHeight();

                //可见区域低于整体高度的 80% 时视为软键盘已弹出
                boolean hasDisplayHigherCurrentHeight = (double) currentVisibleDrawHeight / displayHeight < 0.8;

                try {
                    // 反射方法调用
                    Class clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    int height = Integer.parseInt(clazz.getField("status_bar_height")
                            .get(object).toString());
                    getApplicationContext().getResources().getDimensionPixelSize(height);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //仅在软键盘刚弹出时记录高度
                if (hasDisplayHigherCurrentHeight && hasDisplayHigherCurrentHeight != isVisiableForLast) {
                    keyboardHeight = displayHeight - currentVisibleDrawHeight;
                    PrefUtil.putInt("keyboardHeight", keyboardHeight);
                    Log.i("keyboardHeight==1213==", keyboardHeight + "");
                }

                // Remembered so that only the change from closed to open records a height.
                isVisiableForLast = hasDisplayHigherCurrentHeight;

            }
        };

        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(l);
    }

    @Override
    public void onBackPressed() {
        // The type 2 path starts the main screen. Every path records play time and gifts after
        // the default back handling has already begun finishing the screen.
        super.onBackPressed();
        if (type == 2) {
            intent = new Intent(PlayActivity1.this, MainActivity.class);
            startActivity(intent);
        }
        exitPlayActivity();
    }

    /**
     * Nulling the timer makes repeat calls from the dialogs, back handling and onDestroy do
     * nothing.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            Log.e("TAG", "timerCancel======");
        }
    }

}
