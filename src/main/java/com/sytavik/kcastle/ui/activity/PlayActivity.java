/*
 * Plays the videos of one album, or a single local file, in a SurfaceView through an Aliyun list
 * player, with a horizontal episode strip, next and previous arrows, a settings popup for
 * brightness and quality, favourites, sharing and a download screen. initPresenter reads the
 * intent extras into fields, and initView then builds the views and the player and calls the
 * no-argument initMedieplayer. For online playback, showAlbumVideoDetailsResult fills
 * videoListData and calls the list overload of initMedieplayer. That overload's changePlaySource
 * asks the presenter for the chosen episode's video info, and showVideoInfp then fills the popup
 * texts and the share id. mCurrentPosition is the shared index into videoListData; the arrows, the
 * strip, the completion listener and changePlaySource all move it. initView reads lauguage,
 * collectStatus and currentBrightness, so initPresenter has to run first.
 */
package com.sytavik.kcastle.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.bean.VideoBeanPlayer;
import com.sytavik.kcastle.bean.VideoPlayDataBean;
import com.sytavik.kcastle.contract.VideoPlayContract;
import com.sytavik.kcastle.model.VideoPlayModel;
import com.sytavik.kcastle.presenter.VideoPlayPresenter;
import com.sytavik.kcastle.ui.adapter.PlayVidoeAdapter;
import com.sytavik.kcastle.ui.fragment.PlaySettingFragment;
import com.sytavik.kcastle.view.DialogFacebookLogin;
import com.sytavik.kcastle.view.DialogShareApp;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.util.NetWatchdog;
import app.util.CustomAlertDialog;
import app.util.AppHelper;
import app.util.PrefUtil;
import app.util.NetworkUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 播放页面
 */
public class PlayActivity extends BaseActivity<VideoPlayPresenter, VideoPlayModel> implements VideoPlayContract.View, View.OnClickListener, PlayVidoeAdapter.ItemClickListener {

    public static final String TAG = "PlayActivity";
    /**
     * Created once in initView and bound to the surface through the holder callback; each
     * initMedieplayer overload replaces its track and completion listeners.
     */
    public AliListPlayer aliyunVodPlayer;
    public RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so addAll followed by a notify call is
     * enough to show new episodes; every position index in this class points into it.
     */
    public List<VideoPlayDataBean.DataBean.ListBean> videoListData = new ArrayList<>();
    public RelativeLayout rl_rootview;
    public PlaySettingFragment playSettingFragmemt;
    public ImageView iv_back, iv_more, image_back, expand, iv_collect, iv_download, iv_share, bar_iv_download, bar_iv_next,
            bar_iv_preview;
    public RadioGroup radioGroup;
    public TextView tv_title;
    public VideoBusiness mVideoBusiness;
    public String mLocalVideoPath;
    public boolean mIsLoadDownloadInfo;
    public int editionId;
    public String editiontitle, editiontitleAr, prePic, adId;
    public int adType;
    public PlayVidoeAdapter adapter;
    public int page = 1;
    public int limit = 100;
    /**
     * Starts from the "playPosition" extra (0 if absent) and is changed by the arrows, the
     * completion listener and changePlaySource.
     */
    public int mCurrentPosition = 0;
    /**
     * Stays null until the more button is pressed; it then holds only the FD, LD and SD tracks, in
     * the order the player reports them, and the quality radios read it by fixed index.
     */
    public List<TrackInfo> trackInfolist;
    public TextView title, desc;
    public View view, view_left, view_space;
    public PopupWindow mPopupWindow;
    public SeekBar progressBar;
    public String discription;
    public String descriptionAr;
    /**
     * Both popup sizes are read back from the popup after it is built with the full screen size,
     * so they equal mScreenWidth and mScreenHeight.
     */
    public int mPopupWindowWidth;
    public int mPopupWindowHeight;
    public int mScreenWidth;
    /**
     * The value "1" marks the edition as collected; any other value, including null, is treated as
     * not collected.
     */
    public String collectStatus;
    public String videoId;
    public VideoBean videoEntity;
    public int mScreenHeight;
    public Display display;
    /**
     * Window attributes captured in initPresenter; a screenBrightness of -1 means the window
     * follows the system brightness.
     */
    public WindowManager.LayoutParams brightnessLp;
    /**
     * Kept on the same 0 to 255 scale as the system setting, so it can seed the brightness slider
     * directly.
     */
    public int currentBrightness;
    public int maxBrightness = 255;
    public boolean isCollect;
    public DialogShareApp dialogShareApp;
    public FirebaseAnalytics mFirebaseAnalytics;
    public NetWatchdog mNetWatchdog;
    public RelativeLayout relPlayContent;
    public LinearLayout llNotNetwork;
    public CustomAlertDialog myDialog;
    public AudioManager audiomanager;
    /**
     * Starts null, so the forwarding in MyNetConnectedListener does nothing until it is assigned.
     */
    public NetConnectedListener mNetConnectedListener = null;
    public DialogFacebookLogin dialogFacebookLogin;
    public AppEventsLogger logger;
    public ShareDialog mShareDialog;
    public LinearLayout bottom_layout;
    public ImageView imageView_play;
    public HistoryDaoImpl historyVideoImpl;
    public VideoController id_video_controller;
    /**
     * Device language code; "ar" mirrors the arrow icons in initView.
     */
    public String lauguage;
    public LinearLayout llController;
    public InterstitialAd mInterstitialAd;

    /**
     * Copies every launch extra into fields before any view exists; string extras that are absent
     * stay null, and int extras default to 0.
     */
    @Override
    public void initPresenter() {
        mLocalVideoPath = getIntent().getStringExtra("local_video_path");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        lauguage = Locale.getDefault().getLanguage();
        Log.e("playActivity==", lauguage);
        mShareDialog = new ShareDialog(this);
        historyVideoImpl = new HistoryDaoImpl(this);
        // The cast requires mContext to be an Activity; the attributes taken here are what
        // getCurrentBrightness reads on the next line.
        brightnessLp = ((Activity) mContext).getWindow().getAttributes();
        currentBrightness = getCurrentBrightness();
        collectStatus = getIntent().getStringExtra("collectStatus");
        editiontitle = getIntent().getStringExtra("name");
        editiontitleAr = getIntent().getStringExtra("nameAr");
        discription = getIntent().getStringExtra("description");
        descriptionAr = getIntent().getStringExtra("descriptionAr");
        prePic = getIntent().getStringExtra("prePic");
        adId = getIntent().getStringExtra("adId");
        adType = getIntent().getIntExtra("adType", 0);
        editionId = getIntent().getIntExtra("vid", 0);
        mCurrentPosition = getIntent().getIntExtra("playPosition", 0);
        // The interstitial is created only when an ad unit id was passed; otherwise
        // mInterstitialAd stays null.
        if (!TextUtils.isEmpty(adId)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(adId);
        }
        // The presenter gets this view and the model here, before changePlaySource can call
        // mPresenter.getVideoInfo.
        mPresenter.setVM(this, mModel);
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Finds the views, wires the click handlers, builds the episode strip, creates the player,
     * then sets up the popup, network watchdog and first player setup, in that order.
     */
    @Override
    public void initView() {
        id_video_controller = (VideoController) findViewById(R.id.id_video_controller);
        llController = (LinearLayout) id_video_controller.findViewById(R.id.id_ll_controller);
        imageView_play = (ImageView) id_video_controller.findViewById(R.id.id_iv_video_play);
        rl_rootview = findViewById(R.id.rl_root);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more = (ImageView) findViewById(R.id.bar_iv_more);
        iv_more.setOnClickListener(this);
        // The more, collect, download, preview and next icons all start hidden; only code
        // elsewhere in this class makes the arrows visible again.
        iv_more.setVisibility(View.GONE);
        myDialog = new CustomAlertDialog(this, 0);
        myDialog.build();
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setVisibility(View.GONE);
        bar_iv_download = (ImageView) findViewById(R.id.bar_iv_download);
        bar_iv_download.setVisibility(View.GONE);
        bar_iv_download.setOnClickListener(this);
        // The collect icon and the isCollect flag are set together so that the first tap in
        // onClick flips them consistently.
        if ("1".equals(collectStatus)) {
            isCollect = true;
            iv_collect.setImageResource(R.mipmap.collect);
        } else {
            isCollect = false;
            iv_collect.setImageResource(R.mipmap.no_collect);
        }
        iv_collect.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setVisibility(View.GONE);
        iv_share.setOnClickListener(this);
        view_space = findViewById(R.id.view_space);
        view_left = findViewById(R.id.view_left);
        bar_iv_preview = (ImageView) findViewById(R.id.bar_iv_preview);
        bar_iv_preview.setVisibility(View.GONE);
        bar_iv_preview.setOnClickListener(this);
        if (mCurrentPosition == 0) {
            bar_iv_preview.setVisibility(View.GONE);
        }
        bar_iv_next = (ImageView) findViewById(R.id.bar_iv_next);
        bar_iv_next.setVisibility(View.GONE);
        bar_iv_next.setOnClickListener(this);
        // In Arabic the back and arrow icons are mirrored by a negative horizontal scale, without
        // swapping their click meaning.
        if (lauguage.equalsIgnoreCase("ar")) {
            bar_iv_next.setScaleX(-1f);
            bar_iv_preview.setScaleX(-1f);
            iv_back.setScaleX(-1f);
        }

        tv_title = (TextView) findViewById(R.id.tv_title);
        // A grid with one span and horizontal orientation gives a single row of episodes that
        // scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
         adapter = new PlayVidoeAdapter(videoListData, recyclerView,R.layout.item_homevideolist_item1);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Uses the application context, so the player does not hold on to this Activity.
        aliyunVodPlayer = AliPlayerFactory.createAliListPlayer(getApplicationContext());
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        surfaceHolder = surfaceView.getHolder();

        // The player draws only while a surface exists: it attaches on creation, redraws on a size
        // or format change, and detaches on destruction so it never renders into a released
        // surface.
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
        // Returning false leaves touches unconsumed, so they still reach the views and listeners
        // underneath.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // initPopuptWindow needs currentBrightness from initPresenter, and initMedieplayer needs
        // rl_rootview, the player and the controller found above.
        initPopuptWindow();
        initNetWatchdog();
        initMedieplayer();
        // Hides the back icon once, 5000 ms after the views are built; nothing here shows it
        // again.
        mhandler.postDelayed(mRunnable, 5000);
    }

    /**
     * 让图标5s消失
     */
    public Handler mhandler = new Handler();
    /**
     * Posted on mhandler, which is created on the main thread when the Activity is constructed, so
     * it may touch views.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            iv_back.setVisibility(View.GONE);
        }
    };

    /**
     * Setup for the first playback: the VideoBusiness carries the ad settings and requests the ad,
     * and finishing a video closes the screen. Online episodes get their own setup later in the
     * list overload, where completion moves on instead.
     */
    private void initMedieplayer() {
        mVideoBusiness = new VideoBusiness(PlayActivity.this, 0, adId, adType, 0, 0);
        mVideoBusiness.getAD(adId, adType, null);
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                Log.e("TrackChangedListener==", "onChangedSuccess" + trackInfo);
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                Log.e("TrackChangedListener==", "onChangedFail" + errorInfo.getMsg());
                Toast.makeText(PlayActivity.this, errorInfo.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                finish();
            }
        });
        mVideoBusiness.initVideo(rl_rootview, aliyunVodPlayer, id_video_controller);
        // Only a local file starts here; with no local path, playback waits until the album detail
        // arrives.
        if (!TextUtils.isEmpty(mLocalVideoPath)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(mLocalVideoPath);
            Log.e("videoUrl==", mLocalVideoPath);
            mVideoBusiness.changePlayLocalSource(collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, adId, adType, discription, descriptionAr, urlSource);
        }
    }


    /**
     * 获取屏幕当前亮度值
     */
    public int getCurrentBrightness() {
        // A screenBrightness of -1 means the window follows the system, so the system value (0 to
        // 255) is read; if it cannot be found, 255 is used. Otherwise the 0 to 1 float is scaled,
        // and the cast truncates: 0.5 becomes 127 (127.5 truncated).
        int currentBrightness;
        float brightness = brightnessLp.screenBrightness;
        if (brightness == -1) {
            //当前亮度为系统亮度
            try {
                currentBrightness = Settings.System.getInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                currentBrightness = 255;
                e.printStackTrace();
            }

        } else {
            currentBrightness = (int) (brightness * 255);
        }

        return currentBrightness;
    }




    /**
     * Takes a value on the 0 to 255 scale; -1 hands control back to the system setting, and any
     * value of 0 or below is raised to 1 so the window brightness never reaches 0. For example,
     * slider progress 128 gives 128 / 255 ≈ 0.502, and progress 0 gives 1 / 255 ≈ 0.0039.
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
            lp.screenBrightness = (brightness / 255f);
        }
        window.setAttributes(lp);
    }

    /**
     * 初始化弹框
     */
    private void initPopuptWindow() {
        // Builds the full-screen settings popup once, with the title, expandable description,
        // brightness slider and quality radios; its contents are filled later by showVideoInfp and
        // by the more button.
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        view = View.inflate(this, R.layout.dialog_play_setting, null);
        mPopupWindow = new PopupWindow(view, mScreenWidth, mScreenHeight);
        title = (TextView) view.findViewById(R.id.title);
        desc = (TextView) view.findViewById(R.id.desc);
        expand = view.findViewById(R.id.expand);
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the last visible line is ellipsized the text is cut, so the max height is
                // raised to the screen height to show it all; otherwise the text is collapsed back
                // to three lines. The icon shows which way the next tap goes.
                if (desc.getLayout().getEllipsisCount(desc.getLineCount() - 1) > 0) {
                    desc.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    expand.setImageResource(R.mipmap.expand_no);
                } else {
                    expand.setImageResource(R.mipmap.expand_yes);
                    desc.setMaxLines(3);
                }
            }
        });
        progressBar = (SeekBar) view.findViewById(R.id.brightness);
        // The slider opens at the brightness read in initPresenter, on the same 0 to 255 scale
        // that changeAppBrightness expects.
        progressBar.setProgress(currentBrightness);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, whether by drag or by code, is applied to the window straight
                // away.
                changeAppBrightness(PlayActivity.this, progress);

            }
        });
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindowWidth = mPopupWindow.getWidth();
        mPopupWindowHeight = mPopupWindow.getHeight();
        radioGroup = (RadioGroup) view.findViewById(R.id.qualities);
        view.findViewById(R.id.view_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Each choice is logged to Firebase and Facebook with the radio's resource id, recolours
        // the chosen radio white and the other two grey, and switches track by fixed index: ld
        // uses index 1 (shown as 480p), fd index 0 (360p) and sd index 2 (720p). The track switch
        // happens only after the more button has filled trackInfolist.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Bundle bundle = new Bundle();
                bundle.putInt("radio_position", checkedId);
                mFirebaseAnalytics.logEvent("play_quality", bundle);
                logPlayQualityEvent(bundle);
                // A new Handler on the main thread, used only to show the confirmation toast 3000
                // ms after the popup closes.
                Handler handler = new Handler();

                switch (checkedId) {
                    case R.id.ld:
                        ((RadioButton) group.findViewById(checkedId)).setTextColor(PlayActivity.this.getResources().getColor(R.color.white));
                        ((RadioButton) group.findViewById(R.id.fd)).setTextColor(PlayActivity.this.getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) group.findViewById(R.id.sd)).setTextColor(PlayActivity.this.getResources().getColor(R.color.video_setting_primary));
                        // Index 1 is read without a size check; with one track the more button
                        // disables the ld and sd radios, which is what normally keeps these
                        // branches from running.
                        if (trackInfolist != null) {
                            aliyunVodPlayer.selectTrack(trackInfolist.get(1).getIndex());
                        }
                        mPopupWindow.dismiss();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PlayActivity.this, getResources().getString(R.string.switch_quilaties) + " 480p", Toast.LENGTH_LONG).show();
                            }
                        }, 3000);

                        break;
                    case R.id.fd:
                        ((RadioButton) group.findViewById(checkedId)).setTextColor(PlayActivity.this.getResources().getColor(R.color.white));
                        ((RadioButton) group.findViewById(R.id.ld)).setTextColor(PlayActivity.this.getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) group.findViewById(R.id.sd)).setTextColor(PlayActivity.this.getResources().getColor(R.color.video_setting_primary));
                        if (trackInfolist != null) {
                            aliyunVodPlayer.selectTrack(trackInfolist.get(0).getIndex());
                        }
                        mPopupWindow.dismiss();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PlayActivity.this, getResources().getString(R.string.switch_quilaties) + " 360p", Toast.LENGTH_LONG).show();
                            }
                        }, 3000);

                        break;
                    case R.id.sd:
                        ((RadioButton) group.findViewById(checkedId)).setTextColor(PlayActivity.this.getResources().getColor(R.color.white));
                        ((RadioButton) group.findViewById(R.id.ld)).setTextColor(PlayActivity.this.getResources().getColor(R.color.video_setting_primary));
                        ((RadioButton) group.findViewById(R.id.fd)).setTextColor(PlayActivity.this.getResources().getColor(R.color.video_setting_primary));
                        if (trackInfolist != null) {
                            aliyunVodPlayer.selectTrack(trackInfolist.get(2).getIndex());
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PlayActivity.this, getResources().getString(R.string.switch_quilaties) + " 720p", Toast.LENGTH_LONG).show();
                            }
                        }, 3000);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Assigned in initView; the holder callback is what connects the player to this surface.
     */
    public SurfaceView surfaceView = null;
    public SurfaceHolder surfaceHolder = null;



    /**
     * Sets mCurrentPosition before any check, so callers see the new index even when offline or
     * when the list is empty. When online, it asks the presenter for the video info of that
     * episode's video id. When offline, it shows a dialog whose second button opens the system
     * settings.
     */
    private void changePlaySource(int position) {
        mCurrentPosition = position;
        if (NetworkUtils2.isNetworkConnected(this)) {
            // With an empty list no request is made, yet the position has already been stored.
            if (videoListData == null || videoListData.size() == 0)
                return;
            mPresenter.getVideoInfo(videoListData.get(mCurrentPosition).getVideoid());
        } else {
            // A new dialog replaces the field on each offline attempt; showVideoInfp later reuses
            // whatever instance is held here.
            myDialog = new CustomAlertDialog(this, 0);
            myDialog.build();
            myDialog.reset();
            CustomAlertDialog alertDialog = myDialog.setMessage(PlayActivity.this.getResources().getString(R.string.network_unavailable));
            alertDialog.setNegativeButton(PlayActivity.this.getResources().getString(R.string.got_it), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();

                        }
                    });
            alertDialog.setPositiveButton(PlayActivity.this.getResources().getString(R.string.check_now), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }
                    });
            alertDialog.show();
        }

    }

    private void onNetDisconnected() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the Activity only through a weak reference, so a watchdog that keeps this callback
     * does not keep a finished Activity alive; each event is dropped once the Activity has been
     * collected.
     */
    public class MyNetChangeListener implements NetWatchdog.NetChangeCallback {
        public WeakReference<PlayActivity> viewWeakReference;

        public MyNetChangeListener(PlayActivity ipCallbackInternalPlayView) {
            this.viewWeakReference = new WeakReference<>(ipCallbackInternalPlayView);
        }

        @Override
        public void on4GToWifi() {
            PlayActivity ipCallbackInternalPlay = this.viewWeakReference.get();
            if (ipCallbackInternalPlay != null) {
                ipCallbackInternalPlay.on4GToWifi();
            }

        }

        @Override
        public void onNetDisconnected() {
            PlayActivity ipCallbackInternalPlay = this.viewWeakReference.get();
            if (ipCallbackInternalPlay != null) {
                ipCallbackInternalPlay.onNetDisconnected();
            }

        }

        @Override
        public void onWifiTo4G() {
            PlayActivity ipCallbackInternalPlay = this.viewWeakReference.get();
            if (ipCallbackInternalPlay != null) {
                ipCallbackInternalPlay.onWifiTo4G();
            }

        }
    }

    /**
     * As an inner class it reads the enclosing mNetConnectedListener; the constructor argument is
     * not stored.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedCallback {
        public MyNetConnectedListener(PlayActivity ipCallbackInternalPlay) {
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }

        }

        @Override
        public void onNetUnConnected() {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onNetUnConnected();
            }

        }
    }

    /**
     * Outer hook that MyNetConnectedListener forwards reconnect and disconnect events to.
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private void on4GToWifi() {
    }

    /**
     * Only when getNetworkType returns 1 does it hide the play content and show the no-network
     * layout; other types leave the views as they are.
     */
    private void onWifiTo4G() {
        if (NetworkUtils2.getNetworkType(this) == 1) {
            //网络变化
            relPlayContent.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Registers both callbacks with a watchdog bound to this Activity; the change callback goes
     * through the weak-reference wrapper.
     */
    private void initNetWatchdog() {
        this.mNetWatchdog = new NetWatchdog(this);
        this.mNetWatchdog.setNetChangeCallback(new PlayActivity.MyNetChangeListener(this));
        this.mNetWatchdog.setNetConnectedCallback(new PlayActivity.MyNetConnectedListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void addReview(ResultBean result) {

    }

    @Override
    public void deleteReview(ResultBean result) {

    }

    @Override
    public void showReportReview(ResultBean result) {

    }

    @Override
    public void showAllReview(ResultBean result) {


    }

    @Override
    public void showMyselfReview(ResultBean result) {
    }

    @Override
    public void showAccessKeyData(ResultBean result) {
    }

    @Override
    public void showPlayCount(ResultBean result) {
        result.getCode();

    }

    @Override
    public void showFabulousReview(ResultBean result) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Serialising the result to JSON and parsing it back gives a separate VideoPlayDataBean graph.
     * Its entries are appended to videoListData, so a second delivery adds the same episodes again
     * after the first. The selection and scroll are set before the notify, and playback starts at
     * mCurrentPosition.
     */
    @Override
    public void showAlbumVideoDetailsResult(VideoPlayDataBean result) {
        Gson jsonUtils = new Gson();
        VideoPlayDataBean jsonStr = jsonUtils.fromJson(jsonUtils.toJson(result), VideoPlayDataBean.class);
        videoListData.addAll(jsonStr.getData().getList());
        adapter.setSelectedPosition(mCurrentPosition);
        recyclerView.scrollToPosition(mCurrentPosition);
        adapter.notifyDataSetChanged();
        initMedieplayer(videoListData, mCurrentPosition);
    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean result) {
    }

    @Override
    public void showStatisticsGiftResult(ResultBean result) {
    }

    @Override
    public void showGiftListResult(ResultBean result) {
    }

    @Override
    public void showAdList(ResultBean result) {
    }

    @Override
    public void showEpisodeDetails(ResultBean result) {
    }

    @Override
    public void showStatisticsReview(ResultBean result) {
    }

    /**
     * Converts the generic data into a VideoBean with the same Gson round trip and keeps its video
     * id for the share links. Off Wi-Fi it asks for confirmation: "no" closes the screen, while
     * "yes" only dismisses the dialog, because the request has already been made. It then fills
     * the popup title and description in the app language.
     */
    @Override
    public void showVideoInfp(ResultBean result) {
        Gson jsonUtils = new Gson();
        // The result's data is serialised and parsed as a VideoBean, so fields that do not match
        // VideoBean are dropped.
        videoEntity = jsonUtils.fromJson(jsonUtils.toJson(result.getData()), VideoBean.class);
        Log.e("videobean==", videoEntity.toString());
        VideoBeanPlayer videoBeanPlayer = new VideoBeanPlayer();
        videoBeanPlayer.setTitle(videoListData.get(mCurrentPosition).getTitle());
        videoBeanPlayer.setTitleAr(videoListData.get(mCurrentPosition).getTitleAr());
        videoBeanPlayer.setVideoBean(videoEntity);
        // Until this line runs, videoId is null and the share links end in the text "null".
        videoId = videoEntity.getVideoMeta().getVideoId();
        if (!NetworkUtils2.getInstance().isWifiConnected(mContext)) {
            // Reuses the dialog built in initView, or the one most recently rebuilt by
            // changePlaySource; reset clears the earlier message and buttons before new ones are
            // set.
            myDialog.reset();
            CustomAlertDialog alertDialog = myDialog.setMessage(getResources().getString(R.string.if_wifi));
            alertDialog.setNegativeButton(getResources().getString(R.string.no), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            finish();
                        }
                    });
            alertDialog.setPositiveButton(getResources().getString(R.string.Yes), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
        // An app_language of 0 selects the default-language title and description; any other
        // value, including -1, selects the Arabic ones.
        if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
            title.setText(editiontitle);
            desc.setText(discription);
            // The expand icon is hidden only when desc has a layout and its last line is not
            // ellipsized.
            if (desc.getLayout() != null && desc.getLayout().getEllipsisCount(desc.getLineCount() - 1) == 0) {
                expand.setVisibility(View.GONE);
            } else {
                expand.setVisibility(View.VISIBLE);
            }
        } else {
            title.setText(editiontitleAr);
            desc.setText(descriptionAr);
            if (desc.getLayout() != null && desc.getLayout().getEllipsisCount(desc.getLineCount() - 1) == 0) {
                expand.setVisibility(View.GONE);
            } else {
                expand.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Setup for album playback: it replaces the listeners set by the no-argument overload, shows
     * "edition - episode" in the bar, and starts the episode at position. Without a local path
     * this goes through changePlaySource, which also stores the position; with one, the local file
     * plays instead.
     */
    private void initMedieplayer(List<VideoPlayDataBean.DataBean.ListBean> list, int position) {
        mVideoBusiness = new VideoBusiness(PlayActivity.this, 0, adId, adType, 0, 0);
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                Log.e("TrackChangedListener==", "onChangedSuccess" + trackInfo);
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                Log.e("TrackChangedListener==", "onChangedFail" + errorInfo.getMsg());
                Toast.makeText(PlayActivity.this, errorInfo.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On the last episode the player is set to loop instead of moving on. Otherwise it
                // advances one step and refreshes the old and new rows: with 5 episodes and
                // position 2, it becomes 3, rows 2 and 3 are redrawn, and episode 3 is requested.
                if (mCurrentPosition== videoListData.size() - 1) {
                    aliyunVodPlayer.setLoop(true);
                }else{
                    if (mCurrentPosition < videoListData.size() - 1) {
                        mCurrentPosition += 1;
                    }
                    adapter.setSelectedPosition(mCurrentPosition);

                    adapter.notifyItemChanged(mCurrentPosition - 1);
                    adapter.notifyItemChanged(mCurrentPosition);
                    recyclerView.scrollToPosition(mCurrentPosition);
                    changePlaySource(mCurrentPosition);
                }
                // Resets the controller's play icon on every completion, looping or not.
                imageView_play.setImageResource(R.mipmap.play_play);
            }
        });
        mVideoBusiness.initVideo(rl_rootview, aliyunVodPlayer, id_video_controller);
        if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
            // The title uses the list passed in, while the completion listener reads the
            // videoListData field; the caller passes that same list.
            tv_title.setText(editiontitle + " - " + list.get(position).getTitle());
        } else {
            tv_title.setText(editiontitleAr + " - " + list.get(position).getTitleAr());
        }
        if (TextUtils.isEmpty(mLocalVideoPath)) {
            changePlaySource(position);
        } else {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(mLocalVideoPath);
            Log.e("videoUrl==", mLocalVideoPath);
            mVideoBusiness.changePlayLocalSource(collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, adId, adType, discription, descriptionAr, urlSource);
        }
    }

    @Override
    public void collectResult(ResultBean result) {

    }

    @Override
    public void showCompleteTaskResult(ResultBean result) {

    }

    @Override
    public void showLoading(String msg) {


    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showPicAdList(ResultBean result) {

    }

    /**
     * One handler for the bar and toolbar icons, chosen by view id. The back icon has its own
     * listener set in initView.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bar_iv_back) {
            finish();
        } else if (i == R.id.iv_collect) {
            // The tap is logged before the login check, so it is counted even when a logged-out
            // user changes nothing.
            Bundle bundle = new Bundle();
            bundle.putInt("edition_id", editionId);
            mFirebaseAnalytics.logEvent("play_collect", bundle);
            logPlayCollectEvent();
            if (AppConfig.isLoggedIn(this)) {
                // The icon and flag flip before the server call, using 1 to add and 0 to remove,
                // and the call is sent only when an episode list is loaded. Either way, any
                // history entry for this user, child and edition is deleted.
                if (!isCollect) {
                    iv_collect.setImageResource(R.mipmap.collect);
                    isCollect = true;
                    Toast.makeText(PlayActivity.this, PlayActivity.this.getResources().getString(R.string.add_favorite), Toast.LENGTH_LONG).show();
                    if (videoListData.size() != 0) {
                        mPresenter.collect(editionId, AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), 1, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                    }
                    if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId)) {
                        historyVideoImpl.deleteHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId);
                    }
                } else {
                    iv_collect.setImageResource(R.mipmap.no_collect);
                    if (videoListData.size() != 0) {
                        mPresenter.collect(editionId, AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), 0, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                    }
                    isCollect = false;

                    Toast.makeText(PlayActivity.this, PlayActivity.this.getResources().getString(R.string.remove_favorite), Toast.LENGTH_LONG).show();
                    if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId)) {
                        historyVideoImpl.deleteHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), editionId);
                    }
                }

            }


        } else if (i == R.id.iv_share) {

            Bundle bundle = new Bundle();
            bundle.putInt("edition_id", editionId);

            mFirebaseAnalytics.logEvent("play_share", bundle);
            logPlayShareEvent();

            // Every share option builds the same link from the api.webUrl1 system property, or the
            // built-in base when it is unset, plus the current videoId, and dismisses the dialog
            // afterwards.
            dialogShareApp = new DialogShareApp(PlayActivity.this, 0) {
                @Override
                public void shareCopyLink() {
                    logShareCopyLinkEvent();
                    AppHelper.copyToClipboard(System.getProperty("api.webUrl1", "http://203.0.113.1:8015/") + "index.html#/shareApp?lauguage=ar&phone=android&videoId=" + PlayActivity.this.videoId, PlayActivity.this);
                    dismiss();

                }

                @Override
                public void shareFacebook() {
                    logShareFacebookEvent();
                    // The Facebook share dialog opens only if it can show link content; the share
                    // dialog is dismissed in both cases.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                        builder.setContentUrl(Uri.parse(System.getProperty("api.webUrl1", "http://203.0.113.1:8015/") + "index.html#/shareApp?lauguage=ar&phone=android&videoId=" + PlayActivity.this.videoId));
                        ShareLinkContent content = builder.build();
                        mShareDialog.show(content);
                    }


                    dismiss();
                }

                @Override
                public void shareWhatsApp() {

                    logShareWhatsAppEvent();
                    AppHelper.shareViaWhatsApp(PlayActivity.this, System.getProperty("api.webUrl1", "http://203.0.113.1:8015/") + "index.html#/shareApp?lauguage=ar&phone=android&videoId=" + PlayActivity.this.videoId);
                    dismiss();
                }
            };
            dialogShareApp.show();

        } else if (i == R.id.bar_iv_more) {
            Bundle bundle = new Bundle();
            // loadUser must return a user here, because its id is read with no null check.
            bundle.putInt("user_id", AppConfig.loadUser(PlayActivity.this).getId());

            mFirebaseAnalytics.logEvent("play_more", bundle);
            logPlayMoreEvent();

            // Rebuilds trackInfolist on each open, keeping only FD, LD and SD tracks. If the
            // player has no media info yet, the list from the previous open, or null, is kept.
            if (aliyunVodPlayer.getMediaInfo() != null) {
                List<TrackInfo> streams = aliyunVodPlayer.getMediaInfo().getTrackInfos();
                trackInfolist = new ArrayList<TrackInfo>();
                if (streams != null) {
                    for (TrackInfo stream : streams) {
                        Log.e("trackInfos===", stream.getVodDefinition()+stream.getVideoHeight());
                        if ("FD".equals(stream.getVodDefinition())) {
                            trackInfolist.add(stream);
                        } else if ("LD".equals(stream.getVodDefinition())) {
                            trackInfolist.add(stream);
                        } else if ("SD".equals(stream.getVodDefinition())) {
                            trackInfolist.add(stream);
                        }

                    }

                }
            }
            if (trackInfolist != null) {
                int size = trackInfolist.size();
                // One track leaves only the fd radio usable; two tracks disable sd; three or more,
                // or zero, leave all radios enabled.
                switch (size) {
                    case 1:
                        radioGroup.findViewById(R.id.ld).setEnabled(false);
                        radioGroup.findViewById(R.id.sd).setEnabled(false);
                        ((RadioButton) radioGroup.findViewById(R.id.ld)).setTextColor(getResources().getColor(R.color._BBBBBB));
                        ((RadioButton) radioGroup.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color._BBBBBB));
                        radioGroup.findViewById(R.id.ld).setClickable(false);
                        radioGroup.findViewById(R.id.sd).setClickable(false);

                        break;
                    case 2:
                        radioGroup.findViewById(R.id.sd).setEnabled(false);
                        ((RadioButton) radioGroup.findViewById(R.id.sd)).setTextColor(getResources().getColor(R.color._BBBBBB));
                        radioGroup.findViewById(R.id.sd).setClickable(false);

                        break;
                }
            }
            // The popup fills the screen, so the bottom-right anchor with zero offsets effectively
            // covers the whole root view.
            mPopupWindow.showAtLocation(rl_rootview, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        } else if (i == bar_iv_download.getId()) {
            // Passes the edition details to the download screen; the collect status is rebuilt
            // from the live isCollect flag, not from the launch extra.
            Intent intent = new Intent(this, EditionDownloadActivity1.class);
            intent.putExtra("editionId", editionId);
            intent.putExtra("editiontitle", editiontitle);
            intent.putExtra("editiontitleAr", editiontitleAr);
            intent.putExtra("prePic", prePic);
            intent.putExtra("adId", adId);
            intent.putExtra("description", discription);
            intent.putExtra("descriptionAr", descriptionAr);
            if (isCollect) {
                intent.putExtra("collectStatus", "1");
            } else {
                intent.putExtra("collectStatus", "0");
            }
            startActivity(intent);
        } else if (i == bar_iv_next.getId()) {
            // Advances only when not already at the last index, then redraws the old and new rows.
            // For example, with 3 episodes at position 1 the position becomes 2, and since that is
            // the last one the next arrow is hidden while the previous arrow is shown.
            if (mCurrentPosition < videoListData.size() - 1) {
                mCurrentPosition += 1;
            }
            adapter.setSelectedPosition(mCurrentPosition);
            adapter.notifyItemChanged(mCurrentPosition - 1);
            adapter.notifyItemChanged(mCurrentPosition);
            if (mCurrentPosition == videoListData.size() - 1) {
                bar_iv_next.setVisibility(View.GONE);

            } else {
                bar_iv_next.setVisibility(View.VISIBLE);
            }
            bar_iv_preview.setVisibility(View.VISIBLE);
            // With an empty list, size() is 0 and this test fails, so no load starts.
            if (mCurrentPosition < videoListData.size()) {
                recyclerView.scrollToPosition(mCurrentPosition);
                changePlaySource(mCurrentPosition);
            }
        } else if (i == bar_iv_preview.getId()) {
            // Steps back only when above 0, redraws the row after it and the new row, hides the
            // previous arrow at index 0, and always shows the next arrow.
            if (mCurrentPosition > 0) {
                mCurrentPosition -= 1;
            }
            adapter.setSelectedPosition(mCurrentPosition);
            adapter.notifyItemChanged(mCurrentPosition +1 );
            adapter.notifyItemChanged(mCurrentPosition );
            if (mCurrentPosition == 0) {
                bar_iv_preview.setVisibility(View.GONE);

            } else {
                bar_iv_preview.setVisibility(View.VISIBLE);
            }
            bar_iv_next.setVisibility(View.VISIBLE);

            recyclerView.scrollToPosition(mCurrentPosition);
            changePlaySource(mCurrentPosition);


        }
    }

    /**
     * Each helper sends one named Facebook app event; only the quality event carries a parameter
     * bundle.
     */
    public void logShareWhatsAppEvent() {
        logger.logEvent("ShareWhatsApp");
    }

    public void logShareFacebookEvent() {
        logger.logEvent("ShareFacebook");
    }

    public void logShareCopyLinkEvent() {
        logger.logEvent("ShareCopyLink");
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

    public void logPlayQualityEvent(Bundle bundle) {
        logger.logEvent("PlayQuality", bundle);
    }

    /**
     * mVideoBusiness is null until initView has run initMedieplayer, so the lifecycle calls check
     * for it first.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoBusiness != null) {
            mVideoBusiness.pause();
        }

    }

    /**
     * Calls startPlay whenever the Activity returns to the foreground, including the first resume
     * after creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoBusiness != null) {
            mVideoBusiness.startPlay();
        }
    }

    /**
     * Releases the VideoBusiness after the superclass teardown; the player listeners set in this
     * class are not cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoBusiness != null) {
            mVideoBusiness.release();
        }
    }

    /**
     * changePlaySource stores the tapped index first, so the checks below read the new position.
     * With 4 episodes, tapping 3 shows the previous arrow and hides the next one; a one-item list
     * takes the first branch and shows the next arrow.
     */
    @Override
    public void onItemClick(View view, int position) {
        changePlaySource(position);
        if (mCurrentPosition == 0) {
            bar_iv_preview.setVisibility(View.GONE);
            bar_iv_next.setVisibility(View.VISIBLE);
        } else if (mCurrentPosition == videoListData.size() - 1) {
            bar_iv_preview.setVisibility(View.VISIBLE);
            bar_iv_next.setVisibility( View.GONE);
        } else {
            bar_iv_preview.setVisibility(View.VISIBLE);
            bar_iv_next.setVisibility( View.VISIBLE);
        }
    }

}
