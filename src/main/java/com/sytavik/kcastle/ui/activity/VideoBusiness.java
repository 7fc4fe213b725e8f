/*
 * Plays remote videos through an AliPlayer and places ads around them on a video screen. A remote
 * video is played from a VidAuth built from the item's play auth, and a local file from a
 * UrlSource. Switching videos goes through changePlayVidSource or changePlayLocalSource. Each
 * first shows a loaded Google or AppLovin interstitial, or a downloaded in-house video ad on a
 * separate MediaPlayer, or plays directly; the ad paths end in play, which resets and prepares the
 * AliPlayer. The AliPlayer callbacks here move mPlayerStatus through PREPARING, PREPARED, PAUSED
 * and STOPPED, track position and watch time, and stop VIP videos after the trial for non-members.
 * initVideo must run before playback, ad or screen methods, since it looks up the views and
 * creates the MediaPlayer they use. A speed handler picks a definition from network reports, and
 * UIHandler refreshes the controller's progress once a second while playing.
 */
package com.sytavik.kcastle.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.AdjustEvent;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.api.GlobalPlayerConfig;
import com.sytavik.kcastle.bean.ADBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.bean.VideoBeanPlayer;
import com.sytavik.kcastle.bean.VideoPlayDataBean;
import com.sytavik.kcastle.downloader.DownloadService;
import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.view.BezierFloatGiftView;
import com.sytavik.kcastle.view.BezierView;
import com.opensource.svgaplayer.SVGAImageView;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.util.CustomAlertDialog;
import app.util.DebugLog;
import app.util.DensityUtils;
import app.util.DisplayUtil;
import app.util.NetworkSpeedMonitor;
import app.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Registered on the AliPlayer in initVideo as its state, seek, prepared, loading and error
 * listener, so the callbacks below concern the main video; the ad MediaPlayer gets its own
 * anonymous listeners in initVideo and Play.
 */
public class VideoBusiness implements IPlayer.OnPreparedListener, IPlayer.OnCompletionListener, IPlayer.OnErrorListener,
        IPlayer.OnSeekCompleteListener, IPlayer.OnStateChangedListener, IPlayer.OnLoadingStatusListener {

    /**
     * Playback phases kept by this class; AliPlayer's own numeric states arrive separately in
     * onStateChanged. RESUMED is set only by playVideo, and most checks test PREPARED or PAUSED.
     */
    public enum PLAYER_STATUS {

        IDLE,
        PREPARING,
        PAUSED,
        PREPARED,
        RESUMED,
        STOPPED,
    }

    /**
     * Starts IDLE; play and playLocal set PREPARING, onPrepared, startPlay and resume set
     * PREPARED, pause and playVideo set PAUSED, stop sets STOPPED and onCompletion returns to
     * IDLE.
     */
    public PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.IDLE;

    /**
     * True only after onStateChanged receives state 3 and until any other state arrives; isPlaying
     * depends on it, so the progress loop stops once another state is reported.
     */
    public boolean isStart;
    /**
     * When false, UIHandler drops the progress message without queuing another, ending the refresh
     * loop until sendUIMessage is called again.
     */
    public boolean isSeekBarEnable = true;
    public boolean isFullScreen;
    /**
     * Latest playback position in milliseconds from the CurrentPosition info event; the ad close
     * callbacks and onPrepared resume from it, and addHistory stores it.
     */
    public long aliyunCurrentPosition;
    /**
     * Baseline for the 5-second play report; set from the start position on each vid change and
     * set to 0 once the report fires.
     */
    public long fromPostion;
    public RequestOptions options;
    public ImageView               id_btn_video_play;
    public ImageView               img;
    public RelativeLayout             rl_vip_icon1;
    /**
     * Mute flag for the ad MediaPlayer only; Play sets it and mutes, and the voice button flips
     * it.
     */
    public boolean closeVoice;
    /**
     * Countdown for the in-house video ad, created in the MediaPlayer's prepared callback;
     * changePlayVidSource treats a non-null timer as an ad still running and cancels it.
     */
    public CountDownTimer timer;
    public boolean isMember;
    public boolean isVipVideo;
    public static final String TAG = "AppLovinSdk";

    /**
     * Counts info events in which the whole-second position moved forward; changePlayVidSource
     * reports it for the previous item once it exceeds 5 and then resets it.
     */
    public int playTime = 0;



    public final HistoryDaoImpl  historyVideoImpl;
    public String editionTitle;
    public String editionTitleAr;
    public int editionId;
    public String prePic;
    public int playPositon;
    /**
     * Full wake lock taken in startPlay and resume and released in pause and stop; release() also
     * nulls it, after which the acquire paths skip it.
     */
    public PowerManager.WakeLock mWakeLock;
    public AliPlayer mVideoView;

    public CustomAlertDialog myDialog;
    public VideoController mController;
    public SurfaceView mSurfaceView;
    /**
     * Position saved by stop, truncated to int; onCompletion resets it to 0.
     */
    public int mLastPos;
    public RecyclerView recyclerView;

    public RelativeLayout rl_trial_end;
    public TextView tvRry30s;
    public View view_left;
    public View view_space;
    public RelativeLayout rl_next;
    public SVGAImageView svgImageView;
    public ImageView bar_iv_next;
    public RelativeLayout rlSVG;
    public String collectStatus;
    public Activity activity;
    public TextView tvTaskCountDown;
    public RelativeLayout rootView;
    public RelativeLayout relGiftList;
    public RelativeLayout relGiftListClose;
    public ImageView ivTaskCountDown;
    public LinearLayout llTaskCountDown;
    public BezierView bezierView;
    public BezierFloatGiftView fhv;
    /**
     * Set when leaving full screen so that the next full-screen switch restarts the bezier
     * animation.
     */
    public boolean isSecondOpen=false;
    /**
     * Last whole-second position seen by the info listener, compared with the next one to count
     * playTime.
     */
    public long frontPosition;


    /**
     * True while the in-house video ad occupies rl_ad_patch; cleared when it completes or its
     * close button is pressed.
     */
    public boolean adShowing;
    public RelativeLayout rl_ad_patch;
    public RelativeLayout rl_ad_banner;
    public ImageView iv_ad_large;
    public ImageView iv_ad_pic;
    public TextView tv_ad_close;
    /**
     * Normal size of the ad panel, read at the end of initVideo and restored by
     * toggleScreenDirSmall after full screen stretched it.
     */
    public int adVideoWidth;
    public int adVideoHeight;
    public SurfaceView id_videoview;
    public ProgressBar roundProgressBar;
    public MediaPlayer mediaPlayer;

    public SurfaceHolder surfaceHolder;
    /**
     * Resume offset of the ad MediaPlayer in milliseconds; saved on Pause or surface loss, reset
     * to 0 for each new vid, and used both as seek target and to shorten the countdown.
     */
    public int curIndex;
    public Uri videoUri;
    /**
     * Tracks whether id_videoview's surface exists, set and cleared by the holder callback.
     */
    public boolean isSurfaceCreated;

    public ImageView iv_voice;
    public TextView tv_time_close;
    public RelativeLayout rl_ad_picture;
    public String description;
    public String descriptionAr;
    public VidAuth vidAuth;
    public VideoBeanPlayer videoListItem;
    public ImageView iv_collect;
    public ImageView iv_share;
    public int type;
    public boolean hasDownloaded;
    public boolean googlePlayStoreInstalled;
    /**
     * Download record of the in-house video ad, found in getAD by the hash of its source link;
     * changePlayVidSource needs it non-null to show that ad.
     */
    public DownloadInfo downloadInfos;
    /**
     * Picture ad currently on the pause overlay, chosen by weightPicAd; the picture click listener
     * reads it.
     */
    public ADBean adPicBean;
    public List<ADBean> adPicAds;
    /**
     * Weight total that weightPicAd draws a random number below; 0 disables picture ads.
     */
    public int weightPicTotal;
    public ImageView iv_back;
    public String lauguage;
    public ImageView iv_more;
    /**
     * Normal surface size read in initVideo before any toggle and restored by
     * toggleScreenDirSmall.
     */
    public int videoWidth;
    public int videoHeight;
    public String adId;
    /**
     * Chooses the ad path in getAD: 1 creates a Google interstitial, 2 an AppLovin interstitial,
     * and 0 uses the downloaded in-house video ad.
     */
    public int adType;
    public ADBean adVideoBean;
    public List<VideoPlayDataBean.DataBean.ListBean> mVideoEntities;
    public String mAppLovinAdId;
    public InterstitialAd mInterstitialAd;
    public AppLovinInterstitialAdDialog appLovininterstitialAd;
    public String bannnerAdId;
    /**
     * Copy of the last definition level applied by changeDefinition.
     */
    public int lastNetSpeed;
    public NetworkSpeedMonitor netWorkUtils;
    /**
     * Holds a requested definition level from 1 to 4 rather than a speed; changeDefinition stores
     * it before checking the player state.
     */
    public int nowNetSpeed;
    /**
     * System stream volume read once in the constructor; it is only logged afterwards.
     */
    public int current;
    /**
     * Zero disables the trial check; otherwise the position limit is tryTime * 1000 ms, so 30
     * gives 30000.
     */
    public int tryTime;//试看时长
    /**
     * In milliseconds; replaced by adShowDuration * 1000 for closable ads before the countdown
     * starts.
     */
    public int adDuration;//总时长
    /**
     * In seconds; overwritten from the ad bean on each vid change.
     */
    public int adShowDuration=10;//显示时长
    /**
     * Taken from the ad bean; when true the countdown uses adShowDuration and ends with a skip
     * label.
     */
    public boolean adCanClose;
    public ImageView iv_normal_refresh;
    public ImageView imageView_play;
    public TextView tv_progress;
    public TextView tv_title;
    public ImageView bar_iv_preview;
    public ImageView iv_video_cover;
    public ImageView bar_iv_more;
    /**
     * Receives speed reports from the NetworkSpeedMonitor created in the constructor, carrying
     * what 100 and the speed in obj, and turns each into a definition level for changeDefinition.
     */
    public Handler mHnadler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==100){
                // A stored definitionCode of 0 means automatic choice by speed. A report of 300
                // falls in (100, 500] and asks for level 2, while exactly 100 matches none of the
                // first three ranges and reaches level 4.
                if (PrefUtil.getInt("definitionCode",0)==0) {
                    if (Double.parseDouble(msg.obj.toString()) < 100) {
                        // Applies only while the status is PREPARED, so reports during preparing,
                        // paused or resumed phases change nothing.
                        if (mPlayerStatus == PLAYER_STATUS.PREPARED && mPlayerStatus != PLAYER_STATUS.RESUMED){
                            changeDefinition(1);
                        } }else if (100 < Double.parseDouble(msg.obj.toString()) && Double.parseDouble(msg.obj.toString()) <= 500) {
                        if (mPlayerStatus == PLAYER_STATUS.PREPARED && mPlayerStatus != PLAYER_STATUS.RESUMED){
                            changeDefinition(2);
                        } }else if (500 < Double.parseDouble(msg.obj.toString()) && Double.parseDouble(msg.obj.toString()) <= 2000) {
                        if (mPlayerStatus == PLAYER_STATUS.PREPARED && mPlayerStatus != PLAYER_STATUS.RESUMED){
                            changeDefinition(3);
                        } } else {
                        if (mPlayerStatus == PLAYER_STATUS.PREPARED && mPlayerStatus != PLAYER_STATUS.RESUMED) {
                            changeDefinition(4);
                        }
                    }
                } else {
                // A fixed preference is reapplied on each report; changeDefinition still ignores
                // it unless the status is PREPARED.
                changeDefinition(PrefUtil.getInt("definitionCode",0));
                 }

            }

            super.handleMessage(msg);
        }
    };


    /**
     * Main constructor: stores ad and trial settings, creates the wake lock and starts the speed
     * monitor that posts to mHnadler. It creates no interstitial; getAD does that later.
     */
    public VideoBusiness(Activity activity, int editionId, String mAppLovinAdId, int adType, int type, int time) {
        this.activity = activity;
        this.mAppLovinAdId = mAppLovinAdId;
        this.type = type;
        this.adType = adType;
        this.tryTime = time;
        // The reciprocal counter starts equal to the trial length.
        tryTimeReciprocal = time;
        historyVideoImpl = new HistoryDaoImpl(activity);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        current= audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        DebugLog.log("CurrentVoice==",current);
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps screen and keyboard on while held, and ON_AFTER_RELEASE resets the
        // user activity timer on release so the screen stays lit a little longer.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "mWakeLock");
        // The monitor reports speeds until startPlay stops it one second after playback begins.
        netWorkUtils=new NetworkSpeedMonitor(activity,mHnadler);
        netWorkUtils.start();
         // Only the language code is kept; toggleScreenDirBig compares it with ar to choose the
         // animation start side.
         lauguage=Locale.getDefault().getLanguage();
    }

    /**
     * Alternate constructor that sets up interstitial listeners only. adType is not assigned here,
     * so a given interstitial gets its close listener whatever adType holds.
     */
    public VideoBusiness(Activity activity, InterstitialAd mInterstitialAd, int type) {
        this.activity = activity;
        this.mInterstitialAd = mInterstitialAd;
        this.type = type;
        historyVideoImpl = new HistoryDaoImpl(activity);
        // A Google interstitial passed in takes precedence; its listener reloads a new ad and
        // resumes the main video when the ad closes.
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClicked() {
                    Log.e("onAdLoad==", "onAdClicked");
                }

                public void onAdClosed() {
                    // Requests a fresh ad at once so the next video change can show one, then
                    // resumes the main video at the saved position.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    play(aliyunCurrentPosition);
                }

                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onAdLoad==", "onAdFailedToLoad"+ errorCode);
                }

                public void onAdLeftApplication() {
                    Log.e("onAdLoad==", "onAdLeftApplication");
                }

                public void onAdLoaded() {
                    Log.e("onAdLoad==", "onAdLoaded");
                }

                public void onAdOpened() {
                    Log.e("onAdLoad==", "onAdOpened");
                }
            });
        } else if (adType == 2) {
            // Creates the AppLovin interstitial dialog; the ad it shows comes from appLovinAd,
            // filled by loadApplovinAd.
            appLovininterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
            appLovininterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {

                @Override
                public void adDisplayed(AppLovinAd ad) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adDisplayed!");
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adHidden!");
                    // Starts fetching the next ad before resuming playback, so appLovinAd still
                    // holds the shown ad until a new one arrives.
                    loadApplovinAd();
                    play(aliyunCurrentPosition);
                }
            });
            appLovininterstitialAd.setAdClickListener(new AppLovinAdClickListener() {

                @Override
                public void adClicked(AppLovinAd ad) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adClicked!");
                }
            });
            appLovininterstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {

                    Log.e("AppLovinSdk", "appLovininterstitialAd ad videoPlaybackBegan!");

                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {

                    Log.e("AppLovinSdk", "appLovininterstitialAd ad videoPlaybackEnded!");

                }
            });

            loadApplovinAd();
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // Same wake lock setup as the main constructor; this constructor starts no speed monitor.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "mWakeLock");
    }

    /**
     * Switches to a local file source. It shows a pending interstitial first if one is loaded, and
     * otherwise plays the file directly. When an ad is shown here, the close callbacks call
     * play(), which then plays urlSource.
     */
    public void changePlayLocalSource(String collectStatus, int editionId, String editionTitle, String editionTitleAr, String prePic,
                                      int curMillis, String adId, int adFormat, String description, String descriptionAr, UrlSource urlSource) {

        this.collectStatus = collectStatus;
        this.editionId = editionId;
        this.playPositon = curMillis;
        this.editionTitle = editionTitle;
        this.editionTitleAr = editionTitleAr;
        this.prePic = prePic;
        this.adId = adId;
        this.adType = adFormat;
        this.description = description;
        this.descriptionAr = descriptionAr;
        // A non-null localSource makes play() route to playLocal, so the ad close callbacks resume
        // this file rather than a vid.
        this.localSource = urlSource;

        // A loaded Google interstitial wins over a received AppLovin ad; the in-house video ad is
        // not offered for local files.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
            Log.e("AppLovinSdk", "changePlayVidSource   google Ad");
        } else if (appLovinAd != null) {

            Log.e("AppLovinSdk", "changePlayVidSource   applovin Ad");

            // appLovinAd is not cleared after showing; it keeps the last received ad until
            // loadApplovinAd replaces it.
            appLovininterstitialAd.showAndRender(appLovinAd);
        } else {
            Log.e("AppLovinSdk", "changePlayVidSource   play()");
            playLocal(urlSource);
        }

    }
    public boolean isAdSdk;
    /**
     * Non-null only between changePlayLocalSource and the next changePlayVidSource, which clears
     * it.
     */
    private UrlSource localSource;

    /**
     * Switches to a remote vid: stores the item and its resume point, stops a running in-house ad,
     * then shows one ad source in order, a loaded Google interstitial, a received AppLovin ad or
     * the downloaded in-house video, or plays directly. It then reports the previous item's watch
     * time and updates the trial badge.
     */
    public void changePlayVidSource(boolean isVipVideo,String collectStatus, int editionId, String editionTitle,
                                    String editionTitleAr, String prePic, int curMillis, long processFormVid,
                                    String description, String descriptionAr, VideoBeanPlayer videoListItem   ) {

        // Captured before the field is overwritten so that the watch time below is credited to the
        // video just left.
        VideoBeanPlayer lastItem = this.videoListItem;
        this.collectStatus = collectStatus;
        this.editionId = editionId;
        this.playPositon = curMillis;
        // Resume position and 5-second report baseline both start at processFormVid.
        this.aliyunCurrentPosition = processFormVid;
        this.fromPostion = processFormVid;
        this.editionTitle = editionTitle;
        this.editionTitleAr = editionTitleAr;
        this.prePic = prePic;
        this.isVipVideo = isVipVideo;
        this.description = description;
        this.descriptionAr = descriptionAr;
        this.videoListItem = videoListItem;
        this.localSource = null;
        rl_ad_picture.setVisibility(View.GONE);
        // Non-members get a freshly weighted video ad from the activity; for members adVideoBean
        // keeps whatever value it had.
        if (!AppConfig.getUser().isMember()) {

            adVideoBean = ((PlayActivity1) activity).weight();
        }
        adShowing = false;
        // The ad bean's display length and close flag drive the countdown built in the
        // MediaPlayer's prepared callback.
        if (adVideoBean != null) {
            adShowDuration=adVideoBean.getAdDuration();
            adCanClose=adVideoBean.isAllowClose();
        }
        // A live timer means an in-house ad was still counting down; cancelling it and pausing its
        // player stops that ad running behind the new video.
        if (timer != null) {
            timer.cancel();
            timer = null;
            Pause();
            rl_ad_patch.setVisibility(View.GONE);
        }
        // A new video restarts the in-house ad from its beginning.
        curIndex = 0;
        // The Google interstitial is shown to members too; the AppLovin and in-house branches skip
        // members.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            Log.e("AppLovinSdk", "changePlayVidSource   google Ad");
        } else if (appLovinAd != null && !AppConfig.getUser().isMember()) {
            Log.e("AppLovinSdk", "changePlayVidSource   applovin Ad");

            appLovininterstitialAd.showAndRender(appLovinAd);
        } else if (adType == 0 && downloadInfos != null && adVideoBean != null && !AppConfig.getUser().isMember()) {
            // Stops the main player before the ad MediaPlayer takes the panel; the ad's completion
            // or close button later calls play.
            stop();
            rl_ad_patch.setVisibility(View.VISIBLE);
            id_videoview.setVisibility(View.VISIBLE);
            videoUri = Uri.parse(downloadInfos.getPath());
            adShowing = true;
            Play();
            // Sets the record's creation time to now and saves it back to the downloader storage.
            downloadInfos.setCreateAt(System.currentTimeMillis());
            DownloadService.downloader.getStorage().save(downloadInfos);
            Log.e("AppLovinSdk", "changePlayVidSource   myself Ad");
        } else {
            Log.e("AppLovinSdk", "changePlayVidSource   play()");
            play(aliyunCurrentPosition);
        }


        // Only counts above 5 are reported: playTime 12 is sent as "12" with the previous video's
        // id and reset, while a count of 5 or less is kept and goes on growing during the next
        // video.
        if (playTime > 5&&lastItem!=null) {
            ((PlayActivity1) activity).playCount(lastItem.getVideoBean().getVideoMeta().getVideoId(), this.editionId,1,null,String.valueOf(playTime), PrefUtil.getIntOrMinusOne("userId"));
            playTime = 0;
        }

        // The trial badge shows for VIP videos unless the user is logged in and a member.
        if (isVipVideo) {
            if (AppConfig.isLoggedIn(activity) && AppConfig.getUser().isMember()) {
                tvRry30s.setVisibility(View.GONE);

            } else {
                tvRry30s.setVisibility(View.VISIBLE);
            }
        } else {
            tvRry30s.setVisibility(View.GONE);

        }


    }

    public int tryTimeReciprocal;
    /**
     * Builds an Adjust event with the ad id, user id, child id, episode id and video id as
     * callback parameters.
     */
    private void adjustItemPlay(String itemId, String itemvideo) {
        AdjustEvent adjustEvent = new AdjustEvent("ah8l5e");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId()+"");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId")+"");
        adjustEvent.addCallbackParameter("episodeId",itemId);
        adjustEvent.addCallbackParameter("videoId",itemvideo);
    }

    /**
     * Attaches the ad MediaPlayer to id_videoview's surface when it is created, and on surface
     * loss saves the ad position into curIndex and stops it, so the next Play resumes at the same
     * point.
     */
    public void CreateSurface() {

        surfaceHolder = id_videoview.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {

                isSurfaceCreated = true;

                // Needs mediaPlayer to exist already, which is why initVideo creates it before
                // calling this.
                mediaPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {


            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                isSurfaceCreated = false;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Saved before stop because the prepared listener seeks to curIndex on the
                    // next prepare.
                    curIndex = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();

                }
            }
        });

    }

    /**
     * Starts the in-house video ad: counts an impression, loads videoUri asynchronously and muted;
     * playback and the countdown begin in the prepared listener set up in initVideo.
     */
    public void Play() {

        ((PlayActivity1) activity).adCount(editionId,3,adVideoBean.getAdId(),2);

        try {

            // reset returns the player to its idle state, which setDataSource requires even after
            // a previous ad.
            mediaPlayer.reset();
            DebugLog.log("videoUri==",videoUri);
            mediaPlayer.setDataSource(activity, videoUri);
            mediaPlayer.prepareAsync();
            // Each ad starts muted, with the voice icon set to match.
            closeVoice = true;
            iv_voice.setImageResource(R.mipmap.close_voice);
            mediaPlayer.setVolume(0,0);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                    DebugLog.log("mediaplayererror==",i+"");

                    // Returning false makes MediaPlayer call the completion listener, which hides
                    // the ad and resumes the main video.
                    return false;
                }
            });




        } catch (Exception e) {
            // If the ad file cannot be loaded, its download task is removed when its status is 5,
            // the ad is queued for download again, and the main video resumes without the ad.
            DownloadInfo download = DownloadService.downloader.getTaskById(adVideoBean.getSourceLink().hashCode());
            if (download.getStatus() == 5) {
                DownloadService.downloader.deleteTask(download);
                DownloadService.downloader.getStorage().delete(download);
            }
            ((PlayActivity1) activity).downloadInfoThread(adVideoBean.getSourceLink(),adVideoBean.getAdId(),adVideoBean.getAdFormat());
            rl_ad_patch.setVisibility(View.GONE);
             play(aliyunCurrentPosition);
        }
    }

    /**
     * Deletes any history row for this user, child and edition before inserting the current
     * positions and metadata, so the row is replaced rather than added alongside; editionId 0
     * records nothing.
     */
    public  void addHistory() {
        if (this.editionId != 0) {
           if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), this.editionId)) {
                historyVideoImpl.deleteHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), this.editionId);
                historyVideoImpl.insertHistory(this.editionId, playPositon, aliyunCurrentPosition, this.prePic, this.editionTitle, this.editionTitleAr, this.adId, this.adType, this.collectStatus, this.description, this.descriptionAr);
               } else {
               historyVideoImpl.insertHistory(this.editionId, playPositon, aliyunCurrentPosition, this.prePic, this.editionTitle, this.editionTitleAr, this.adId, this.adType, this.collectStatus, this.description, this.descriptionAr);
               }
        }
    }

    /**
     * Maps a requested level 1 to 4 onto the track list by position, falling back to the highest
     * present: level 3 or 4 with two tracks selects the second, and level 1 selects the first. The
     * applied level is posted on EventBus in an EventDataBean with code 17. Nothing is selected
     * unless the status is PREPARED and media info exists.
     */
    public void changeDefinition(final int definition) {

        // Stored before the state checks, so the requested level is kept even when nothing is
        // selected.
        nowNetSpeed = definition;
        if (mPlayerStatus == PLAYER_STATUS.PREPARED) {
            if (mVideoView != null) {
                if (mVideoView.getMediaInfo() != null) {
                    // Level n selects list entry n - 1 when the list is long enough; the track's
                    // own index is what selectTrack receives.
                    List<TrackInfo> trackInfos = mVideoView.getMediaInfo().getTrackInfos();
                    EventDataBean eventDataBean=new EventDataBean();
                    eventDataBean.setCode(17);
                    switch (nowNetSpeed){
                        case 1:
                            eventDataBean.setDefinitionCode(1);
                            mVideoView.selectTrack(trackInfos.get(0).getIndex());
                            break;
                        case 2:
                            if(trackInfos.size()>=2){
                                eventDataBean.setDefinitionCode(2);
                                mVideoView.selectTrack(trackInfos.get(1).getIndex());
                            }else {
                                eventDataBean.setDefinitionCode(1);
                                mVideoView.selectTrack(trackInfos.get(0).getIndex());
                            }
                            break;
                        case 3:
                            if(trackInfos.size()>=3){
                                eventDataBean.setDefinitionCode(3);
                                mVideoView.selectTrack(trackInfos.get(2).getIndex());
                            }else if (trackInfos.size()>=2){
                                eventDataBean.setDefinitionCode(2);
                                mVideoView.selectTrack(trackInfos.get(1).getIndex());
                            }else {
                                eventDataBean.setDefinitionCode(1);
                                mVideoView.selectTrack(trackInfos.get(0).getIndex());
                            }
                            break;
                        // Level 4 makes the same choice as level 3, since at most the third entry
                        // is ever selected.
                        case 4:
                            if(trackInfos.size()>=3){
                                eventDataBean.setDefinitionCode(3);
                                mVideoView.selectTrack(trackInfos.get(2).getIndex());
                            }else if (trackInfos.size()>=2){
                                eventDataBean.setDefinitionCode(2);
                                mVideoView.selectTrack(trackInfos.get(1).getIndex());
                            }else {
                                eventDataBean.setDefinitionCode(1);
                                mVideoView.selectTrack(trackInfos.get(0).getIndex());
                            }
                            break;

                    }
                    EventBus.getDefault().post(eventDataBean);
                    // Records the level that was just applied.
                    lastNetSpeed=nowNetSpeed;
                }

            }
        }
    }

    /**
     * Binds the views from rootView and the controller, wires the ad MediaPlayer and its buttons,
     * registers this object and an info listener on the AliPlayer, and records the normal sizes of
     * the video and ad panels. Must run before play, ad or toggle methods, because most of them
     * use these fields directly.
     */
    public void initVideo(RelativeLayout rootView , AliPlayer videoView, VideoController controller) {

        this.rootView=rootView;
        mVideoView = videoView;
        mController = controller;

        id_ll_controller = controller.findViewById(R.id.id_ll_controller);
        iv_time_lock = controller.findViewById(R.id.iv_time_lock);
        rl_trial_end = controller.findViewById(R.id.rl_trial_end);
        id_btn_video_play = controller.findViewById(R.id.id_btn_video_play);
        rl_vip_icon1 = controller.findViewById(R.id.rl_vip_icon1);
        rl_vip_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,MembersCenterActivity.class);
                activity.startActivity(intent);
            }
        });
        img = controller.findViewById(R.id.id_iv_video_play);
        tvRry30s = controller.findViewById(R.id.tv_try_30);
        // The trial text is formatted with tryTime, so the shown seconds follow the constructor
        // argument.
        tvRry30s.setText(activity.getResources().getString(R.string.try_it_for_30_seconds,tryTime));

        recyclerView = rootView.findViewById(R.id.recycleview);
        iv_back = rootView.findViewById(R.id.bar_iv_back);
        iv_more = rootView.findViewById(R.id.bar_iv_more);
        iv_collect = rootView.findViewById(R.id.iv_collect);
        iv_share = rootView.findViewById(R.id.iv_share);
        view_space=rootView.findViewById(R.id.view_space);
        view_left= rootView.findViewById(R.id.view_left);
        bar_iv_preview = rootView.findViewById(R.id.bar_iv_preview);
        iv_video_cover = rootView.findViewById(R.id.iv_video_cover);
        bar_iv_next = rootView.findViewById(R.id.bar_iv_next);
        rl_next = rootView.findViewById(R.id.rl_next);
        roundProgressBar = rootView.findViewById(R.id.roundProgressBar);
        iv_normal_refresh = rootView.findViewById(R.id.iv_normal_refresh);
        tv_progress = rootView.findViewById(R.id.tv_progress);
        tv_title = rootView.findViewById(R.id.tv_title);
        bar_iv_more = rootView.findViewById(R.id.bar_iv_more);
        imageView_play = rootView.findViewById(R.id.id_iv_video_play);
        mSurfaceView = rootView.findViewById(R.id.surfaceview);
        rlSVG = controller.findViewById(R.id.rl_svg);
        svgImageView =controller.findViewById(R.id.imageView1);
        // The one ad player for this object; release() frees and nulls it.
        mediaPlayer = new MediaPlayer();
        rl_ad_patch = rootView.findViewById(R.id.rl_ad_patch);
        id_videoview = rootView.findViewById(R.id.id_videoview);
        iv_voice = rootView.findViewById(R.id.iv_voice);
        rl_ad_banner = rootView.findViewById(R.id.rl_ad_banner);
        ivTaskCountDown = rootView.findViewById(R.id.iv_task_count_down);
        tvTaskCountDown = rootView.findViewById(R.id.tv_task_count_down);
        llTaskCountDown = rootView.findViewById(R.id.ll_task_count_down);
        relGiftList = rootView.findViewById(R.id.rel_gift_list);
        relGiftListClose = rootView.findViewById(R.id.rel_gift_list_close);
        bezierView = rootView.findViewById(R.id.bezier_view);
        fhv = rootView.findViewById(R.id.fhv);
        // Toggles the ad's sound between full volume and mute together with the icon.
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.log("currentVoice==",current);
                if (closeVoice) {
                    closeVoice = false;
                    iv_voice.setImageResource(R.mipmap.open_voice);
                    mediaPlayer.setVolume(1,1);

                } else {
                    closeVoice = true;
                    iv_voice.setImageResource(R.mipmap.close_voice);
                    mediaPlayer.setVolume(0,0);
                }

            }
        });
        // Called after mediaPlayer exists so the surface callback can attach the display to it.
        CreateSurface();
        tv_time_close = rootView.findViewById(R.id.tv_time_close);
        tv_time_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the ad player, hides the panel and resumes the main video at the saved
                // position.
                mediaPlayer.reset();
                rl_ad_patch.setVisibility(View.GONE);
                play(aliyunCurrentPosition);
                adShowing = false;
            }
        });
        rl_ad_picture = rootView.findViewById(R.id.rl_ad_picture);
        iv_ad_pic = rootView.findViewById(R.id.iv_ad_pic);
        RequestOptions requestOptions = new RequestOptions();
        // Picture ads are drawn with 11 dp rounded corners through these options.
        options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(activity, 11)));
        iv_ad_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PlayActivity1) activity).adCount(editionId,3,adPicBean.getAdId(),1);
                rl_ad_picture.setVisibility(View.GONE);
                // Skip type 2 opens the store listing; any other type opens skipLink only when
                // some activity can handle it.
                if (adPicBean.getSkipType() == 2) {
                    toMarket(adPicBean);
                } else {
                    if (!TextUtils.isEmpty(adPicBean.getSkipLink())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(adPicBean.getSkipLink()));
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
        tv_ad_close = rootView.findViewById(R.id.tv_ad_close);
        tv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_ad_picture.setVisibility(View.GONE);
            }
        });
        // Clicks on the video ad panel count a click and follow the same skip rules as the picture
        // ad.
        rl_ad_patch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("adonClick==", "onClick");
                if (adVideoBean != null) {
                    ((PlayActivity1) activity).adCount(editionId,3,adVideoBean.getAdId(), 1);
                    if (adVideoBean.getSkipType() == 2) {
                        toMarket(adVideoBean);
                    } else {
                        if (!TextUtils.isEmpty(adVideoBean.getSkipLink())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(adVideoBean.getSkipLink()));
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Seeks to curIndex and starts, then runs a one-second countdown over the remaining ad
        // time. Closable ads count adShowDuration seconds instead of the real length;
        // adShowDuration 10 with curIndex 0 gives a 10000 ms timer whose label first reads 10s.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.seekTo(curIndex);
                mediaPlayer.start();
                adDuration= mediaPlayer.getDuration();

                if (adCanClose){
                    adDuration=   adShowDuration*1000;
                }
                tv_time_close.setText(adDuration / 1000 + "s");
                // Counts only what is left: a 15000 ms non-closable ad resumed at curIndex 4000
                // runs for 11000 ms.
                timer = new CountDownTimer(adDuration-curIndex, 1000) {

                    @Override
                    public void onFinish() {
                         // Only closable ads turn the button into an enabled skip label at the
                         // end.
                         if (adCanClose){
                             tv_time_close.setEnabled(true);
                             tv_time_close.setText(activity.getResources().getString(R.string.skip_ad));
                         }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }

                    @Override
                    public void onTick(long l) {

                        // Remaining whole seconds; this local shadows the timer field inside
                        // onTick.
                        long timer = l / 1000;
                        DebugLog.log("TAG", "timer: " + timer);

                     if (adCanClose){
                         // Elapsed seconds are (adDuration - l) / 1000, which stay below
                         // adShowDuration for a closable ad's whole countdown, so the button stays
                         // disabled showing remaining seconds plus one: l = 7400 shows 8s.
                         if ((adDuration - l) / 1000 < adShowDuration) {
                             tv_time_close.setEnabled(false);
                             tv_time_close.setText(timer + 1 + "s");
                         } else {
                             tv_time_close.setEnabled(true);
                             tv_time_close.setText(activity.getResources().getString(R.string.skip_ad));
                         }
                     }else {
                         // Non-closable ads show remaining whole seconds and keep the button
                         // disabled, also after onFinish.
                         tv_time_close.setEnabled(false);
                         tv_time_close.setText( timer + "s");
                     }

                    }
                };
                timer.start();

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Hides the ad and clears adShowing before resuming, so the main player takes the
                // screen back.
                rl_ad_patch.setVisibility(View.GONE);
                id_videoview.setVisibility(View.GONE);
                adShowing = false;
                mediaPlayer.reset();
                // The main video resumes from aliyunCurrentPosition, which onPrepared seeks to.
                play(aliyunCurrentPosition);
            }
        });

        // Gives the controller this object before any playback callbacks arrive.
        mController.setVideoBusiness(this);


        mVideoView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Position events drive the play report, watch time count, auto full screen and
                // trial limit below.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {


                    aliyunCurrentPosition = infoBean.getExtraValue();    //播放进度
                    // Matches when the whole-second difference is exactly 5: starting at 12000 ms,
                    // a position of 17200 gives 17 - 12 = 5. fromPostion then becomes 0, so later
                    // checks compare the raw whole seconds with 5.
                    if (aliyunCurrentPosition / 1000 - fromPostion / 1000 == 5) {
                        fromPostion = 0;
                        if (videoListItem!=null) {
                            adjustItemPlay(editionId+"", videoListItem.getVideoBean().getVideoMeta().getVideoId());
                        }
                    }

                    // playTime grows once each time the whole-second position moves forward;
                    // events within the same second and backward seeks add nothing, and a forward
                    // seek adds one.
                    if (aliyunCurrentPosition / 1000>frontPosition) {
                        playTime++;
                    }
                    frontPosition=aliyunCurrentPosition/1000;

                    // Type 0 hides the gift views and controller bar on every position event.
                    if (type == 0) {
                        relGiftList.setVisibility(View.GONE);
                    relGiftListClose.setVisibility(View.GONE);
                        bezierView.setVisibility(View.GONE);
                        fhv.setVisibility(View.GONE);
                        id_ll_controller.setVisibility(View.GONE);

                    }else {
                        // Between 5000 and 5500 ms a player not yet in full screen switches once;
                        // isFullScreen then blocks repeats within that window.
                        if ( aliyunCurrentPosition > 5000 && aliyunCurrentPosition < 5500){
                            if (!isFullScreen) {
                                toggleScreenDir();
                                if (videoListItem != null) {
                                    adjustItemPlay(editionId+"", videoListItem.getVideoBean().getVideoMeta().getVideoId());
                                }
                            }
                            }
                        if (tryTime != 0) {
                            // Past the limit a VIP video keeps playing only for logged-in members;
                            // others get the player stopped and the trial-end panel, and ishiden
                            // keeps the gift views hidden in toggleScreenDirBig.
                            if (aliyunCurrentPosition > tryTime * 1000 && isVipVideo) {
                                if (AppConfig.isLoggedIn(activity) && AppConfig.getUser().isMember()) {
                                    ishiden = false;
                                    rl_trial_end.setVisibility(View.GONE);

                                } else {
                                    ishiden = true;
                                    mVideoView.stop();
                                    tv_title.setVisibility(View.GONE);
                                    rl_trial_end.setVisibility(View.VISIBLE);
                                    relGiftList.setVisibility(View.GONE);
                                    relGiftListClose.setVisibility(View.GONE);
                                    bezierView.setVisibility(View.GONE);
                                    fhv.setVisibility(View.GONE);

                                }
                            } else {
                                // Before the limit, or for non-VIP videos, the trial panel is
                                // hidden again.
                                ishiden = false;
                                rl_trial_end.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            }
        });




        // Registers this object for state, seek, prepared, loading and error callbacks before
        // calling prepare.
        mVideoView.setOnStateChangedListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnLoadingStatusListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.prepare();
        // Read before any toggle changes them, so toggleScreenDirSmall can restore the inline
        // sizes.
        videoWidth =  mSurfaceView.getLayoutParams().width;
        videoHeight = mSurfaceView.getLayoutParams().height;
        adVideoWidth = rl_ad_patch.getLayoutParams().width;
        adVideoHeight = rl_ad_patch.getLayoutParams().height;
    }

    /**
     * 开始播放
     */
    private void play(long postion) {

        // The postion argument is not read; the resume point reaches the player through
        // onPrepared, which seeks to aliyunCurrentPosition.
        if (localSource != null) {
            playLocal(localSource);
            return;
        }
        if (mVideoView != null) {
            // reset before setDataSource allows a source switch from any player state.
            mVideoView.reset();
            if (id_btn_video_play != null) {
                id_btn_video_play.setVisibility(View.GONE);
            }

            // A fresh VidAuth is built from the item each time; with no item the previous vidAuth
            // is reused.
            if (videoListItem != null) {
                vidAuth = getVidAuth(videoListItem.getVideoBean());
            }

            mVideoView.setDataSource(vidAuth);
            mVideoView.prepare();
            mController.setProgress(0);
            iv_normal_refresh.setVisibility(View.VISIBLE);
            // Stops the progress loop until the new video reports a started state.
            removeUIMessage();
            mPlayerStatus = PLAYER_STATUS.PREPARING;

            // Language preference 0 uses the primary titles, any other value the Ar titles. When
            // the edition title equals the item's primary title only the edition title is shown,
            // otherwise both are joined with " - "; the Ar branch compares the primary titles too.
            if (PrefUtil.getIntOrMinusOne("app_language")==0) {
                if (editionTitle != null) {
                    if (videoListItem != null) {

                        if (editionTitle.equals( videoListItem.getTitle())) {
                            tv_title.setText(editionTitle);
                        } else {
                            tv_title.setText(editionTitle + " - " + videoListItem.getTitle());
                        }
                    }
                }
            } else {
                if (editionTitle != null) {
                    if (videoListItem != null) {
                        if (editionTitle.equals( videoListItem.getTitle())) {
                            tv_title.setText(editionTitleAr);
                        } else {
                            tv_title.setText(editionTitleAr + " - " + videoListItem.getTitleAr());
                        }
                    }
                }
            }


            // The cover is shown only when videoListItem is set, like the title logic above.
            if (videoListItem != null) {
            Log.e("tv_title", videoListItem.getVideoBean().getVideoMeta().getTitle());
            iv_video_cover.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(videoListItem.getVideoBean().getVideoMeta().getCoverURL())
                    .into(iv_video_cover);
            }


        }

    }
    /**
     * Same reset and prepare sequence as play, for a UrlSource, with no title or cover update.
     */
    private void playLocal(UrlSource urlSource) {
        if (mVideoView != null) {
            mVideoView.reset();
            if (id_btn_video_play != null) {
                id_btn_video_play.setVisibility(View.GONE);
            }

            mVideoView.setDataSource(urlSource);
            mVideoView.prepare();
            mController.setProgress(0);
            iv_normal_refresh.setVisibility(View.VISIBLE);
            removeUIMessage();
            mPlayerStatus = PLAYER_STATUS.PREPARING;

        }


    }


    /**
     * 停止播放
     */
    public void stop() {
        // Releases the wake lock but keeps the object for a later acquire.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        if (mVideoView != null) {
            // The position is truncated to int when saved.
            mLastPos = (int) aliyunCurrentPosition;
            mVideoView.stop();
            mPlayerStatus = PLAYER_STATUS.STOPPED;
        }
    }


    /**
     * 销毁视频
     */
    public void release() {
        // Each resource is nulled after release so later calls guarded by null checks skip it.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mVideoView != null) {
            mVideoView.stop();
            mVideoView.release();
            mVideoView = null;
        }
    }

    /**
     * Any player error shows the same dialog titled as network unavailable, with a dismiss button
     * and one that opens system settings; playback is not retried here.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

        Log.e("onError", errorInfo.getMsg());
        myDialog = new CustomAlertDialog(activity, 0);
        myDialog.build();
        myDialog.reset();
        CustomAlertDialog dialog = myDialog.setTitle(activity.getResources().getString(R.string.network_unavailable));
        dialog.setNegativeButton(activity.getResources().getString(R.string.got_it),R.color.color_FF8445, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
        dialog.setPositiveButton(activity.getResources().getString(R.string.check_now),R.color.color_FF8445, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        gotoNetSetting();
                        myDialog.dismiss();
                    }
                });
        dialog.show();

    }

    /**
     * 前往网络设置界面
     */
    private void gotoNetSetting() {
        Intent settings = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // Opened for a result with REQUEST_NET as its request code.
        activity.startActivityForResult(settings, REQUEST_NET);

    }

    public static final int REQUEST_NET = 2234;


    /**
     * Clears both positions so the next play starts at 0, returns the status to IDLE, and removing
     * the progress message ends the refresh loop.
     */
    @Override
    public void onCompletion() {
        Log.e("onCompletion", "视频播放完了");
        mController.showLong();
        mController.setProgress(0);
        mLastPos = 0;
        aliyunCurrentPosition = 0L;

        mPlayerStatus = PLAYER_STATUS.IDLE;
        isSeekBarEnable = true;

        removeUIMessage();
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onPrepared() {

        Log.e("onPrepared", "视频准备好了");
        // Seeking to the saved position here is how play's resume point takes effect.
        if (mVideoView != null) {
            mVideoView.seekTo(aliyunCurrentPosition);
        }
        iv_normal_refresh.setVisibility(View.GONE);

        // A PAUSED player stays prepared without starting, and the controller totals are left as
        // they were.
        if (mPlayerStatus != PLAYER_STATUS.PAUSED) {
            int length = (int) getTotalTime();
            mController.setTotalTime(length);
            mController.setProgress(0);
            mController.setMaxProgress(length);

            mPlayerStatus = PLAYER_STATUS.PREPARED;
            iv_video_cover.setVisibility(View.GONE);
            startPlay();
        }
    }



    /**
     * Selects the last track in the list and seeks back to the saved position.
     */
    private  void  definitionChange(){
        if (mVideoView!=null) {
            if (mVideoView.getMediaInfo() != null) {
                List<TrackInfo> trackInfos = mVideoView.getMediaInfo().getTrackInfos();
                mVideoView.selectTrack(trackInfos.get(trackInfos.size() - 1).getIndex());
            }
            mVideoView.seekTo(aliyunCurrentPosition);

        }
    }


    @Override
    public void onStateChanged(int state) {
        Log.e("onStateChanged==", state + "");
        // State 3 marks playback started and starts progress updates, state 4 saves history, and
        // every other state clears isStart.
        if (state == 3) {
            Log.e("Tag==", "isStarted");
            isStart = true;
            sendUIMessage();

        } else if (state == 4) {
            isStart = false;
            addHistory();

        } else {
            Log.e("Tag==", "not isStarted");
            isStart = false;
        }
    }

    @Override
    public void onLoadingBegin() {
        imageView_play.setImageResource(R.mipmap.play_play);

        // The cast needs iv_normal_refresh's drawable to be an AnimationDrawable; another drawable
        // type throws a ClassCastException.
        iv_normal_refresh.setVisibility(View.VISIBLE);
        ((AnimationDrawable) iv_normal_refresh.getDrawable()).start();


    }

    @Override
    public void onLoadingProgress(int i, float v) {

    }

    @Override
    public void onLoadingEnd() {
        // Loading end restores the pause icon and hides the buffering views.
        imageView_play.setImageResource(R.mipmap.play_pause);

        iv_normal_refresh.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);
    }



    /**
     * Stores the ad id and type and prepares the matching source: type 1 creates and loads a
     * Google interstitial, type 2 an AppLovin interstitial with a preloaded ad, and type 0 looks
     * up the download record by the source link's hashCode. The same id serves as the AppLovin
     * zone id.
     */
    public void getAD(String adId, int adType, String sourceLink) {
        this.adId = adId;
        this.adType = adType;
        this.mAppLovinAdId = adId;

        // An empty id with type 1 creates nothing, leaving any earlier interstitial in place.
        if (adType == 1 && !TextUtils.isEmpty(adId)) {

            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(adId);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.e("AppLovinSdk", "onAdLoaded");
                }

                public void onAdFailedToLoad(int errorCode) {
                    Log.e("AppLovinSdk", "onAdFailedToLoad"+ errorCode);
                }

                public void onAdOpened() {
                    Log.e("onAdLoad==", "onAdOpened");
                }

                public void onAdClicked() {
                    Log.e("AppLovinSdk", "onAdClicked");
                }

                public void onAdLeftApplication() {
                    Log.e("AppLovinSdk", "onAdLeftApplication");
                }

                public void onAdClosed() {
                    // Reloads at once so the next video change can show a new ad, then resumes the
                    // main video.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    play(aliyunCurrentPosition);
                }
            });


        } else if (adType == 2) {
            appLovininterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
            appLovininterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {

                @Override
                public void adDisplayed(AppLovinAd ad) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adDisplayed!");
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adHidden!");
                    loadApplovinAd();
                    play(aliyunCurrentPosition);
                }
            });
            appLovininterstitialAd.setAdClickListener(new AppLovinAdClickListener() {

                @Override
                public void adClicked(AppLovinAd ad) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adClicked!");
                }
            });
            appLovininterstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {

                    Log.e("AppLovinSdk", "appLovininterstitialAd ad videoPlaybackBegan!");

                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {

                    Log.e("AppLovinSdk", "appLovininterstitialAd ad videoPlaybackEnded!");

                }
            });

            loadApplovinAd();
        } else if (adType == 0) {
            if (sourceLink != null) {
                // A null sourceLink leaves downloadInfos unchanged, so an earlier record can still
                // drive the in-house ad.
                downloadInfos = DownloadService.downloader.getTaskById(sourceLink.hashCode());
            }
        }
    }


    /**
     * Requests the next ad for mAppLovinAdId and stores it in appLovinAd on receipt; an empty id
     * or a failed load leaves appLovinAd as it was.
     */
    private void loadApplovinAd() {
        if (!TextUtils.isEmpty(mAppLovinAdId)) {
            AppLovinSdk.getInstance(activity).getAdService().loadNextAdForZoneId(mAppLovinAdId, new AppLovinAdLoadListener() {

                public void adReceived(AppLovinAd ad) {
                    appLovinAd = ad;
                    Log.e("AppLovinSdk", "appLovininterstitialAd ad adReceived!");
                }

                public void failedToReceiveAd(int errorCode) {
                    Log.e("AppLovinSdk", "appLovininterstitialAd failedToReceiveAd!"+ errorCode);
                }
            });

        }

    }

    /**
     * Last AppLovin ad received; changePlayVidSource and changePlayLocalSource show it when it is
     * non-null.
     */
    public AppLovinAd appLovinAd;

    /**
     * Creates a banner for bannerId, adds it to rl_ad_banner at full width and 90 dp high on
     * tablets or 50 dp otherwise, and starts loading; each call adds another banner view.
     */
    public  void  setBannerAd(String bannerId) {

        this.bannnerAdId = bannerId;

        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, bannerId, activity);

        adView.setAdLoadListener(new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd ad) {
                Log.e("AppLovinSdk", "appLovininterstitialAd ad adReceived!");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.e("AppLovinSdk", "appLovininterstitialAd ad failedToReceiveAd!"+ errorCode);
            }
        });



        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
            }
        });

//ADDING IT TO THE RELATIVE LAYOUT
        adView.setId(ViewCompat.generateViewId());
        boolean isTablet = AppLovinSdkUtils.isTablet(activity);
        int heightPx = AppLovinSdkUtils.dpToPx(activity, isTablet ? 90 : 50);
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        rl_ad_banner.addView(adView, adViewParams);
        adView.loadNextAd();
    }

    /**
     * Play or pause toggle: when playing it pauses and may show a weighted picture ad, when PAUSED
     * it resumes, and otherwise it starts playback directly.
     */
    public void playVideo(ImageView id_btn_video_play, ImageView img) {

        this.id_btn_video_play = id_btn_video_play;
        this.img = img;
        if (isPlaying()) {
            pause();
            adPicBean = weightPicAd();
            if (adPicBean != null) {
                // The picture comes from the ad's downloaded file, found by the hash of its source
                // link; weightPicAd returns only ads whose record exists with status 5.
                DownloadInfo downloadInfo = DownloadService.downloader.getTaskById(adPicBean.getSourceLink().hashCode());
                rl_ad_picture.setVisibility(View.VISIBLE);
                if (adPicBean.isAllowClose()) {
                    tv_ad_close.setVisibility(View.VISIBLE);
                } else {
                    tv_ad_close.setVisibility(View.GONE);
                }
                Glide.with(activity).load(downloadInfo.getPath()).apply(options).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ((PlayActivity1) activity).downloadInfoThread(adPicBean.getSourceLink(), adPicBean.getAdId(), adPicBean.getAdFormat());
                        // Returning false lets Glide handle the failure; the failure path also
                        // queues the image for download again.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                }).into(iv_ad_pic);
                // Sets the record's creation time to now and saves it, as for the video ad.
                downloadInfo.setCreateAt(System.currentTimeMillis());
                DownloadService.downloader.getStorage().save(downloadInfo);

                ((PlayActivity1) activity).adCount(editionId,3,adPicBean.getAdId(),2);
            }
            id_btn_video_play.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.play_play);
            // pause() already set PAUSED; playVideo sets it again after the overlay work.
            mPlayerStatus = PLAYER_STATUS.PAUSED;
        } else if (isPause()) {
            resume();
            rl_ad_picture.setVisibility(View.GONE);
            id_btn_video_play.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.play_pause);
            mPlayerStatus = PLAYER_STATUS.RESUMED;
        } else {
            rl_ad_picture.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.play_pause);
            id_btn_video_play.setVisibility(View.GONE);
            // Neither playing nor paused: startPlay starts the player in whatever state it is in.
            startPlay();
        }
    }

    /**
     * Weighted random choice: draws i in [0, weightPicTotal) and adds weights until i is below the
     * running sum. Weights 3, 5, 2 with total 10 and i = 4 pass the first ad (sum 3) and stop at
     * the second (sum 8). If that ad is not type 0 with a status-5 download, the loop continues
     * and may return a later qualifying ad, else null.
     */
    public ADBean weightPicAd() {
        if (weightPicTotal > 0) {
            int i = new Random().nextInt(weightPicTotal);
            int sum = 0;
            for (ADBean ad : adPicAds) {
                sum += ad.getAdWeight();
                if (i < sum) {
                    if (ad.getAdType() == 0) {
                        DownloadInfo downloadInfo = DownloadService.downloader.getTaskById(ad.getSourceLink().hashCode());
                        if (downloadInfo != null && downloadInfo.getStatus() == 5) {
                            return ad;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 发送更新视频播放的消息
     */
    public void sendUIMessage() {
        // Starts the one-second progress loop in UIHandler.
        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
    }

    /**
     * 移除视频播放更新的消息
     */
    public void removeUIMessage() {
        // Removes any queued progress message, which ends the loop.
        mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
    }


    /**
     * Clamps the target to the duration, so 90000 on a 60000 ms video seeks to 60000, then seeks,
     * starts and restarts progress updates; mPlayerStatus is not changed.
     */
    public void seekToPlay(int seexToTime) {
        int maxPos = (int) getTotalTime();
        int pos = seexToTime;
        if (pos > maxPos) {
            pos = maxPos;
        }
        if (mVideoView != null) {
            mVideoView.seekTo(pos);
            mVideoView.start();
        }
        sendUIMessage();
    }


    public void pause() {
        // Releases the wake lock so the screen may turn off while paused.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mVideoView != null) {
            if (id_btn_video_play != null) {
                id_btn_video_play.setVisibility(View.VISIBLE);
            }
            if (img != null) {
                img.setImageResource(R.mipmap.play_play);
            }
            mVideoView.pause();
            mPlayerStatus = PLAYER_STATUS.PAUSED;
        }
    }

    /**
     * 重新开始
     */
    public void resume() {
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        if (mVideoView != null) {
            iv_video_cover.setVisibility(View.GONE);
            rl_ad_picture.setVisibility(View.GONE);
            int length = (int) getTotalTime();
            mController.setTotalTime(length);
            // Progress is restored from the saved position, whereas onPrepared starts it at 0.
            mController.setProgress((int) aliyunCurrentPosition);
            mController.setMaxProgress(length);

            mPlayerStatus = PLAYER_STATUS.PREPARED;
            iv_video_cover.setVisibility(View.GONE);
            if (id_btn_video_play != null) {
                id_btn_video_play.setVisibility(View.GONE);
            }
            mVideoView.start();
            img.setImageResource(R.mipmap.play_pause);
            sendUIMessage();
        }

    }

    /**
     * 视频播放
     */
    public void startPlay() {
        // Stops the speed monitor one second after playback starts, so automatic definition only
        // reacts to reports received before then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (netWorkUtils != null) {
                    netWorkUtils.stop();
                }
            }}, 1000);
        // The isHeld check stops the lock being acquired a second time.
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        if (mVideoView != null) {
            Log.e("msg", "播放");
            mVideoView.start();
            iv_video_cover.setVisibility(View.GONE);

            imageView_play.setImageResource(R.mipmap.play_pause);

            // PREPARED is the status changeDefinition and the speed handler require.
            mPlayerStatus = PLAYER_STATUS.PREPARED;
            if (id_btn_video_play != null) {
                id_btn_video_play.setVisibility(View.GONE);
            }
            sendUIMessage();
        }
    }




    public boolean isPause() {
        return mPlayerStatus == PLAYER_STATUS.PAUSED;
    }

    /**
     * Based on isStart from the state callback rather than on a query to the player.
     */
    public boolean isPlaying() {
        return mVideoView != null && isStart;
    }
    public final int UI_EVENT_UPDATE_CURRPOSITION = 1;
    /**
     * Bound to the main looper so progress updates run on the UI thread whatever thread sends
     * them.
     */
    public UIHandler mUIHandler = new UIHandler(Looper.getMainLooper());

    public class UIHandler extends Handler {
        public UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UI_EVENT_UPDATE_CURRPOSITION:
                    // A disabled seek bar ends the loop, since no new message is queued.
                    if (!isSeekBarEnable) {
                        return;
                    }
                    // Reschedules only while playing, so the loop stops on pause or completion and
                    // needs sendUIMessage to start again.
                    if (isPlaying()) {
                        mController.setProgress((int) aliyunCurrentPosition);
                        mUIHandler.sendEmptyMessageDelayed(UI_EVENT_UPDATE_CURRPOSITION, 1000); // 1s后更新进度
                    }
                    break;
            }
        }
    }

    public int getCurrentTime() {
        if (mVideoView == null) {
            return 0;
        }
        return (int) aliyunCurrentPosition;
    }

    public int getPlayTime() {
        return playTime;
    }

    /**
     * Duration in milliseconds cast to int; 0 after release.
     */
    public int getTotalTime() {
        if (mVideoView == null) {
            return 0;
        }
        return (int) mVideoView.getDuration();
    }
    public boolean isLock;
    /**
     * Set by the trial check; while true, full screen keeps all gift views hidden.
     */
    public boolean ishiden;
    /**
     * Runs the delayed hide tasks posted by toggleScreenDir.
     */
    public Handler mhandler = new Handler();
    /**
     * Type 0 goes to full screen, hides the gift views and hides the back button 5 seconds later.
     * Other types toggle by comparing the surface width with the screen width, and the first
     * full-screen switch shows the SVGA hint for 4 seconds, recorded in the isFirstPlay
     * preference.
     */
    public void toggleScreenDir() {


        if (type == 0) {

            toggleScreenDirBig();
            relGiftList.setVisibility(View.GONE);
            relGiftListClose.setVisibility(View.GONE);
            bezierView.setVisibility(View.GONE);
            fhv.setVisibility(View.GONE);

            mhandler.postDelayed(mRunnable, 5000);

        } else {
            if (mSurfaceView.getLayoutParams().width == DisplayUtil.getScreenWidth(activity)) {
                toggleScreenDirSmall();
            } else {
                if(PrefUtil.getInt("isFirstPlay",0)==0){
                    rlSVG.setVisibility(View.VISIBLE);
                   mhandler.postDelayed(mRunnable2, 4000);
                    PrefUtil.putInt("isFirstPlay",1);
                }
                toggleScreenDirBig();
            }

        }

        // Setting the same params objects again requests a layout pass with the sizes the toggle
        // methods changed in place.
        mSurfaceView.setLayoutParams(mSurfaceView.getLayoutParams());
        mController.setLayoutParams(mController.getLayoutParams());


    }

    public LinearLayout id_ll_controller;
    public ImageView iv_time_lock;


    /**
     * Stretches surface, controller and ad panel to the screen size, hides the inline-only
     * controls and starts a paused player; gift views appear only while the trial has not ended.
     */
    public void toggleScreenDirBig() {

        tvRry30s.setVisibility(View.GONE);
        isFullScreen = true;
        mController.setIsFullScreen(true);

        // A paused video starts playing on entering full screen, but mPlayerStatus stays PAUSED.
        if (mPlayerStatus == PLAYER_STATUS.PAUSED) {
            if (mVideoView != null) {
                mVideoView.start();
                if (img != null) {
                    img.setImageResource(R.mipmap.play_pause);
                }
            }
        }
        if (id_btn_video_play != null) {
            id_btn_video_play.setVisibility(View.GONE);
        }


        // && binds tighter than ||, so the VIP badge shows for every logged-out user, and for
        // logged-in non-members only on VIP videos.
        if (isVipVideo && !AppConfig.getUser().isMember() || !AppConfig.isLoggedIn(activity)) {
            rl_vip_icon1.setVisibility(View.VISIBLE);
        } else {
            rl_vip_icon1.setVisibility(View.GONE);
        }
        rl_next.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        bar_iv_next.setVisibility(View.GONE);
        id_ll_controller.setVisibility(View.GONE);
        view_left.setVisibility(View.GONE);
        view_space.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        iv_time_lock.setVisibility(View.VISIBLE);
        rl_ad_picture.setVisibility(View.GONE);
        Log.e("iv_back", "visible");
        iv_more.setVisibility(View.GONE);
        iv_collect.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        mSurfaceView.getLayoutParams().width = DisplayUtil.getScreenWidth(activity);
        mSurfaceView.getLayoutParams().height = DisplayUtil.getScreenHeight(activity);
        mController.getLayoutParams().width = DisplayUtil.getScreenWidth(activity);
        mController.getLayoutParams().height = DisplayUtil.getScreenHeight(activity);
        rl_ad_patch.getLayoutParams().width = DisplayUtil.getScreenWidth(activity);
        rl_ad_patch.getLayoutParams().height = DisplayUtil.getScreenHeight(activity);
        rl_ad_patch.setVisibility(View.GONE);
        id_videoview.setVisibility(View.GONE);
        llTaskCountDown.setBackgroundResource(R.drawable.shape_transparent_button_bg);


        if(!ishiden) {
            // Page index 1 shows the gift list and animation; other pages show only the close
            // button.
            if (AppConfig.pageIndex == 1) {
                relGiftList.setVisibility(View.VISIBLE);
                relGiftListClose.setVisibility(View.GONE);
                bezierView.setVisibility(View.VISIBLE);
                fhv.setVisibility(View.VISIBLE);

                // The animation restarts only after an earlier exit from full screen; the ar
                // language starts it at -500 instead of 500.
                if (isSecondOpen) {
                    bezierView.stop();
                    if(lauguage.equalsIgnoreCase("ar")){
                        bezierView.startAnimation(activity, -500, DisplayUtil.getScreenHeight(activity), 1000, 10000000);

                    }else {
                        bezierView.startAnimation(activity, 500, DisplayUtil.getScreenHeight(activity), 1000, 10000000);

                    }
                }
            } else {
                relGiftList.setVisibility(View.GONE);
                relGiftListClose.setVisibility(View.VISIBLE);
                bezierView.setVisibility(View.GONE);
                fhv.setVisibility(View.GONE);
            }
        }else {
            relGiftList.setVisibility(View.GONE);
            relGiftListClose.setVisibility(View.GONE);
            bezierView.setVisibility(View.GONE);
            fhv.setVisibility(View.GONE);
        }

    }

    /**
     * Restores the inline sizes saved in initVideo and the inline controls, shows the trial badge
     * on VIP videos to non-members, stops the gift animation and sets isSecondOpen for the next
     * full-screen switch.
     */
    public void toggleScreenDirSmall() {
        rl_vip_icon1.setVisibility(View.GONE);


        if (isVipVideo ) {
            if (!AppConfig.isLoggedIn(activity) || !AppConfig.getUser().isMember()) {
                tvRry30s.setVisibility(View.VISIBLE);
            }
        }
        rlSVG.setVisibility(View.GONE);
        isFullScreen = false;
        mController.setIsFullScreen(false);

        rl_next.setVisibility(View.VISIBLE);
        bar_iv_next.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        view_left.setVisibility(View.VISIBLE);
        view_space.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        iv_collect.setVisibility(View.VISIBLE);

        iv_share.setVisibility(View.GONE);

         iv_more.setVisibility(View.VISIBLE);
         id_ll_controller.setVisibility(View.VISIBLE);
         recyclerView.setVisibility(View.VISIBLE);
         mSurfaceView.getLayoutParams().width = videoWidth;
         mSurfaceView.getLayoutParams().height = videoHeight;
         rl_ad_patch.getLayoutParams().width = adVideoWidth;
         rl_ad_patch.getLayoutParams().height = adVideoHeight;
         mController.getLayoutParams().width = videoWidth;
         mController.getLayoutParams().height = videoHeight;


        iv_time_lock.setVisibility(View.GONE);
        llTaskCountDown.setBackgroundResource(R.drawable.shape_green_button_bg);

        relGiftList.setVisibility(View.GONE);
        isSecondOpen=true;
        relGiftListClose.setVisibility(View.GONE);
        bezierView.setVisibility(View.GONE);

        bezierView.stop();
        fhv.setVisibility(View.GONE);


    }

    /**
     * Builds the vid source from the bean's video id and play auth with a fixed region, and also
     * stores the play auth in GlobalPlayerConfig.
     */
    private VidAuth getVidAuth(VideoBean videoBean) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(videoBean.getVideoMeta().getVideoId());
        vidAuth.setRegion("ap-southeast-1");
        Log.e("authtoken==id",videoBean.getVideoMeta().getVideoId());
        vidAuth.setPlayAuth(videoBean.getPlayAuth());
        GlobalPlayerConfig.playAuth=vidAuth.getPlayAuth();
        return vidAuth;
    }

    public Handler mHandler = new Handler();

    /**
     * Hides the SVGA hint shown on the first full-screen switch.
     */
    public Runnable mRunnable2 = new Runnable() {
        @Override
        public void run() {
            rlSVG.setVisibility(View.GONE);
        }
    };
    /**
     * Hides the back button, posted 5 seconds after a type-0 full-screen switch.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            iv_back.setVisibility(View.GONE);
            Log.e("iv_back", "mRunnable " + "visible");
        }
    };
    public Runnable mRunnable1 = new Runnable() {
        @Override
        public void run() {
            iv_time_lock.setVisibility(View.GONE);
            Log.e("iv_time_lock", "mRunnable " + "visible");
        }
    };

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }


    /**
     * Pauses the ad player and saves its position in curIndex so the next Play resumes there.
     */
    private void Pause(){
        if(mediaPlayer!=null &&mediaPlayer.isPlaying()){
            curIndex = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
             }
    }

    public void  setCollectStatus(String collectStatus){
        this.collectStatus = collectStatus;
    }

    /**
     * Opens a market link for the ad's skipMarket id, tied to the store package when that package
     * can handle it and left open to any handler otherwise. If no app handles market links, it
     * falls back to skipLink when something can open it.
     */
    private void toMarket(ADBean adBean) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + adBean.getSkipMarket()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            activity.startActivity(intent);
        } else {
            intent.setData(Uri.parse(adBean.getSkipLink()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);

            }
        }
    }
    /**
     * If weightPicTotal exceeds the sum of the list's weights, draws above that sum return null; a
     * total of 0 disables picture ads.
     */
    public void setPicAdList(List<ADBean> adPicAds, int weightPicTotal) {
        this.adPicAds = adPicAds;
        this.weightPicTotal = weightPicTotal;

    }

}
