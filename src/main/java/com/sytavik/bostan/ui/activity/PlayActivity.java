/*
 * Plays an album's videos through the Aliyun list player. The screen also offers a full-screen
 * popup for description, brightness and quality, plus collect, share and download buttons.
 * initPresenter reads the edition details and start index from the launching intent, and initView
 * wires the views, the popup, a network watchdog and a single-video player setup. Playback of an
 * item goes through changePlaySource, which asks the presenter for video info by id; that reply
 * lands in showVideoInfp, while an album list reply lands in showAlbumVideoDetailsResult, which
 * fills videoListData and reconfigures the player for list playback. mCurrentPosition is the
 * shared index that the completion listener, the previous/next buttons and list taps all move,
 * each followed by adapter refreshes and a new changePlaySource.
 */
package com.sytavik.bostan.ui.activity;

import a9.DrawableRes;
import a9.ColorRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;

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
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.VideoBean;
import com.sytavik.bostan.bean.VideoBeanPlayer;
import com.sytavik.bostan.bean.VideoPlayDataBean;
import com.sytavik.bostan.contract.VideoPlayContract;
import com.sytavik.bostan.download.AliyunDownloadManager;
import com.sytavik.bostan.model.VideoPlayModel;
import com.sytavik.bostan.presenter.VideoPlayPresenter;
import com.sytavik.bostan.ui.adapter.PlayVidoeAdapter;
import com.sytavik.bostan.ui.fragment.PlaySettingFragment;
import com.sytavik.bostan.view.DialogFacebookLogin;
import com.sytavik.bostan.view.DialogShareApp;

import e9.PlayActivityBinding;

import f9.HistoryRecordStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import u9.NetWatchdog;
import u9.CustomDialog;
import u9.ImageUtil;
import u9.NetworkSpeedCheck;
import u9.NetworkUtil;
import u9.SpUtils;

import b9.UserManager;

/**
 * Implements the presenter's view contract, so request results arrive through the show* and result
 * callbacks below; it also serves as click listener for its own buttons and for taps on the
 * episode list.
 */
public class PlayActivity extends BaseActivity<VideoPlayPresenter, VideoPlayModel> implements VideoPlayContract.View, View.OnClickListener, PlayVidoeAdapter.ItemClickListener {

    private final static String TAG = PlayActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private PlayVidoeAdapter adapter;
    /**
     * Episodes of the current album, appended to by showAlbumVideoDetailsResult and indexed by
     * mCurrentPosition; the adapter is built over this list.
     */
    private List<VideoPlayDataBean.DataBean.ListBean> videoListData = new ArrayList<>();
    private RelativeLayout rl_rootview;
    private ImageView iv_back, iv_more;
    private TextView tv_title;
    private AudioManager audiomanager;
    private AliListPlayer aliyunVodPlayer;
    private VideoController id_video_controller;
    private RadioGroup radioGroup;
    private SeekBar progressBar;
    private PopupWindow mPopupWindow;
    /**
     * Local collect state, seeded from the "collectStatus" extra and flipped by the star button
     * before the presenter request is sent.
     */
    private boolean isCollect;
    private ImageView iv_collect;
    private ImageView iv_share, iv_download;
    private ImageView imageView_play;
    private ImageView image_back;
    private ImageView bar_iv_preview, bar_iv_next;
    private ImageView bar_iv_download;
    private ShareDialog mShareDialog;
    private AppEventsLogger logger;
    private int page = 1;
    private int limit = 100;
    private String videoId;
    private int editionId;
    private int adType;
    private String adId;
    /**
     * Index into videoListData of the item being played; starts from the "playPosition" extra and
     * is 0 when that extra is absent.
     */
    private int mCurrentPosition = 0;
    private NetWatchdog mNetWatchdog;
    private VideoBean videoEntity;
    private String collectStatus;
    private String editiontitle;
    private String editiontitleAr;
    private View view;
    private ImageView expand;
    private TextView desc;
    private TextView title;
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;
    private String discription;
    private String descriptionAr;
    private String prePic;
    private View view_space, view_left;
    private CustomDialog myDialog;
    private boolean mIsLoadDownloadInfo;
    private int currentBrightness;
    private WindowManager.LayoutParams brightnessLp;
    private int maxBrightness = 255;
    private PlaySettingFragment playSettingFragmemt;
    private LinearLayout llController;
    private LinearLayout bottom_layout;
    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Quality tracks whose definition is FD, LD or SD, rebuilt each time the more button opens the
     * popup; the three quality radio buttons select entries 0, 1 and 2 of it.
     */
    private List<TrackInfo> trackInfolist;
    /**
     * Target for reconnect notifications relayed by MyNetConnectedListener; while it is null those
     * notifications are dropped.
     */
    private NetConnectedListener mNetConnectedListener = null;
    private AliyunDownloadManager mAliyunDownloadManager;
    /**
     * Path from the "local_video_path" extra; when non-empty, playback is set from this URI
     * instead of through the presenter's video-info request.
     */
    private String mLocalVideoPath;
    private VideoBusiness mVideoBusiness;
    private HistoryRecordStore historyVideoImpl;
    private DialogShareApp dialogShareApp;
    private String lauguage;
    private Display display;
    private int mScreenHeight;
    private int mScreenWidth;
    Handler mhandler=new Handler();
    /**
     * Posted from initView with a 5000 ms delay on mhandler, so the back button disappears five
     * seconds after the screen is set up.
     */
    private Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            iv_back.setVisibility(View.GONE);
        }
    };
    private DialogFacebookLogin dialogFacebookLogin;
    private PlayActivityBinding binding;

    /**
     * Reads every launch extra into fields; missing int extras default to 0 and missing strings to
     * null. initView reads collectStatus, mCurrentPosition and lauguage from here, and calls
     * equalsIgnoreCase on lauguage, so this must have run first.
     */
    @Override
    public void initPresenter() {
        binding=PlayActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mLocalVideoPath = getIntent().getStringExtra("local_video_path");
        logger= AppEventsLogger.newLogger(this);
        lauguage=  Locale.getDefault().getLanguage();
        Log.e("playActivity==",lauguage);
        mShareDialog=new ShareDialog(this);
        historyVideoImpl = new HistoryRecordStore(this);
        // brightnessLp is the window's attribute object; getCurrentBrightness reads
        // screenBrightness from it to seed the popup's seek bar.
        brightnessLp = ((Activity) mContext).getWindow().getAttributes();
        currentBrightness = getCurrentBrightness();
        collectStatus = getIntent().getStringExtra("collectStatus");
        editiontitle = getIntent().getStringExtra("name");
        editiontitleAr = getIntent().getStringExtra("nameAr");
        discription = getIntent().getStringExtra("description");
        descriptionAr = getIntent().getStringExtra("descriptionAr");
        prePic = getIntent().getStringExtra("prePic");
        adId = getIntent().getStringExtra("adId");
        adType  = getIntent().getIntExtra("adType",0);
        editionId = getIntent().getIntExtra("vid", 0);
        mCurrentPosition  = getIntent().getIntExtra("playPosition",0);

        if(!TextUtils.isEmpty(adId)){
        }
        // Binds this view and the model to the presenter, which is what routes request results
        // back into the callbacks of this class.
        mPresenter.setVM( this, mModel);
        //获取当前屏幕
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

    }



    @Override
    public void initView() {
        id_video_controller = (VideoController) findViewById(IdRes.id_video_controller);
        llController= (LinearLayout) id_video_controller.findViewById(IdRes.ll_controller);
        rl_rootview = (RelativeLayout) findViewById(IdRes.rl_rootview);
        recyclerView = (RecyclerView) findViewById(IdRes.rv_video_list);
        iv_back = (ImageView) findViewById(IdRes.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more = (ImageView) findViewById(IdRes.more_iv);
        iv_more.setOnClickListener(this);
        //隐藏查看更多
        iv_more.setVisibility(View.GONE);
        // Built here so showVideoInfp has a dialog to reuse; changePlaySource replaces it with a
        // fresh instance when it finds no connection.
        myDialog = new CustomDialog(this, 0).build();


        iv_collect = (ImageView) findViewById(IdRes.collect_iv);
        iv_collect.setVisibility(View.GONE);
        //下载
        bar_iv_download = (ImageView) findViewById(IdRes.bar_iv_download);
        bar_iv_download.setVisibility(View.GONE);
        bar_iv_download.setOnClickListener(this);

        // Only the exact string "1" means collected; null or any other value shows the empty star.
        if ("1".equals(collectStatus)) {
            isCollect = true;
            iv_collect.setImageResource(DrawableRes.selected__star_up);
        } else {
            isCollect = false;
            iv_collect.setImageResource(DrawableRes.selected_star_down);
        }

        iv_collect.setOnClickListener(this);
        iv_share = (ImageView) findViewById(IdRes.share_iv);
        iv_share.setVisibility(View.GONE);
        iv_share.setOnClickListener(this);
        view_space = findViewById(IdRes.view_space);
        view_left = findViewById(IdRes.view_left);
        bar_iv_preview = (ImageView) findViewById(IdRes.bar_iv_preview);
        bar_iv_preview.setVisibility(View.GONE);
        bar_iv_preview.setOnClickListener(this);
        if (mCurrentPosition==0){
            bar_iv_preview.setVisibility(View.GONE);
        }
        bar_iv_next = (ImageView) findViewById(IdRes.bar_iv_next);
        bar_iv_next.setVisibility(View.GONE);
        bar_iv_next.setOnClickListener(this);
        // With an Arabic locale the arrow and back icons are mirrored through scaleX -1, so they
        // point the right way in a right-to-left reading order.
        if (lauguage.equalsIgnoreCase("ar")) {
            bar_iv_next.setScaleX(-1);
            bar_iv_preview.setScaleX(-1);
            iv_back.setScaleX(-1);
        }
        tv_title = (TextView) findViewById(IdRes.title_tv);
        // A grid with one span and horizontal orientation lays the episodes out as a single row
        // that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new PlayVidoeAdapter(videoListData, recyclerView, LayoutRes.item_play_video2);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        //阿里播放器
        aliyunVodPlayer = AliPlayerFactory.createAliListPlayer(getApplicationContext());
        surfaceView = (SurfaceView) findViewById(IdRes.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        // The player renders only while a surface exists: the holder is attached on creation, a
        // size change asks the player to redraw, and destruction detaches it so the player does
        // not keep drawing to a dead surface.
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
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so it can still reach other
                // handlers.
                return false;
            }
        });
        // The popup and its quality controls are built first, then the network watchdog, and last
        // the single-video player setup with its ad request and listeners.
        initPopuptWindow();
        initNetWatchdog();
        initMedieplayer();
        mhandler.postDelayed(mRunnable,5*1000);
    }
    /**
     * Each of these helpers sends one fixed event name through the Facebook app-events logger;
     * logPlayQualityEvent also attaches the caller's parameters.
     */
    public void logPlayCollectEvent(){
        logger.logEvent("PlayCollect");
    }
    public void logPlayMoreEvent(){
        logger.logEvent("PlayMore");
    }
    public void logShareWhatsAppEvent(){
        logger.logEvent("ShareWhatsApp");
    }
    public void logShareFacebookEvent(){
        logger.logEvent("ShareFacebook");
    }
    public void logShareCopyLinkEvent(){
        logger.logEvent("ShareCopyLink");
    }
    public void logPlayShareEvent(){
        logger.logEvent("PlayShare");
    }
    public void logPlayQualityEvent(Bundle params ){
        logger.logEvent("PlayQuality",params);
    }

    /**
     * Builds a full-screen popup that holds the title and description, an expand arrow, the
     * brightness seek bar and the quality radio group. Its size is the default display size read
     * at this moment, so a 1080x1920 screen gives a 1080x1920 popup.
     */
    private void initPopuptWindow() {
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        view = View.inflate(this, LayoutRes.layout_popwindows, null);
        mPopupWindow = new PopupWindow(view, mScreenWidth, mScreenHeight);

        title = (TextView) view.findViewById(IdRes.title);
        desc = (TextView) view.findViewById(IdRes.desc);
        expand = (ImageView) view.findViewById(IdRes.expand);
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getEllipsisCount on the last laid-out line tells whether text is cut off. When
                // it is above 0, the max height is raised to the screen height so the whole
                // description shows. Otherwise the view goes back to three lines, so repeated taps
                // toggle between the two states.
                int ellipsisCount = desc.getLayout().getEllipsisCount(desc.getLineCount() - 1);
                //文本未显示全
                if (ellipsisCount > 0) {
                    desc.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    expand.setImageResource(DrawableRes.arrow_down);
                } else {
                    expand.setImageResource(DrawableRes.arrow_up);
                    desc.setMaxLines(3);
                }
            }
        });

        progressBar = (SeekBar) view.findViewById(IdRes.seekbar);
        // The seed value is on the 0 to 255 scale returned by getCurrentBrightness, matching the
        // division by 255 in changeAppBrightness.
        progressBar.setProgress(currentBrightness);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The fromUser flag is ignored, so every progress change is applied immediately as
                // the window brightness.
                changeAppBrightness(PlayActivity.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Giving the popup a background and making it outside-touchable lets taps outside it
        // dismiss it; focusable lets it receive the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindowWidth = mPopupWindow.getWidth();
        mPopupWindowHeight = mPopupWindow.getHeight();

        radioGroup = (RadioGroup) view.findViewById(IdRes.id_rdgp_radiogroup);
        view.findViewById(IdRes.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // The callback's second argument is the checked button's view id, and that id is what gets
        // logged as radio_position. Each branch paints the chosen button red and the other two
        // white, then selects the matching entry of trackInfolist: low takes entry 0, medium 1 and
        // HD 2. It dismisses the popup and shows a confirmation toast three seconds later. The
        // 360p, 480p and 720p labels are fixed text, not read from the chosen track.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int position) {
                Bundle params=new Bundle();
                params.putInt("radio_position",position);
                logPlayQualityEvent(params);
                // A Handler created inside this UI callback posts to the main thread, which is
                // where the delayed toasts must run.
                Handler handler=new Handler();
                if (position == IdRes.rb_low) {
                    ((RadioButton) radioGroup.findViewById(position)).setTextColor(getResources().getColor(ColorRes.red));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_medium)).setTextColor(getResources().getColor(ColorRes.white));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_hd)).setTextColor(getResources().getColor(ColorRes.white));
                    if (trackInfolist!=null){
                        aliyunVodPlayer.selectTrack(trackInfolist.get(0).getIndex());
                    }
                    mPopupWindow.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayActivity.this, getResources().getString(StringRes.has_selected) + " 360p", Toast.LENGTH_LONG).show();
                        }
                    }, 3000);
                } else if (position == IdRes.rb_medium) {
                    ((RadioButton) radioGroup.findViewById(position)).setTextColor(getResources().getColor(ColorRes.red));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_low)).setTextColor(getResources().getColor(ColorRes.white));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_hd)).setTextColor(getResources().getColor(ColorRes.white));
                    if (trackInfolist!=null) {
                        aliyunVodPlayer.selectTrack(trackInfolist.get(1).getIndex());
                    }
                    mPopupWindow.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayActivity.this, getResources().getString(StringRes.has_selected) + " 480p", Toast.LENGTH_LONG).show();
                        }
                    }, 3000);
                } else if (position == IdRes.rb_hd) {
                    ((RadioButton) radioGroup.findViewById(position)).setTextColor(getResources().getColor(ColorRes.red));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_medium)).setTextColor(getResources().getColor(ColorRes.white));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_low)).setTextColor(getResources().getColor(ColorRes.white));
                    if (trackInfolist!=null) {
                        aliyunVodPlayer.selectTrack(trackInfolist.get(2).getIndex());
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayActivity.this, getResources().getString(StringRes.has_selected) + " 720p", Toast.LENGTH_LONG).show();
                        }
                    }, 3000);
                    mPopupWindow.dismiss();
                }

            }
        });
    }

    // 获取到的网络状态通知回调
    private void initNetWatchdog() {
        // Network change events go to MyNetChangeListener and connect/disconnect events go to
        // MyNetConnectedListener, both bound to this activity.
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    /**
     * Holds the activity through a weak reference so the watchdog's listener does not keep a
     * finished activity alive; each callback is skipped once the activity has been collected,
     * otherwise it forwards to the private handler of the same name.
     */
    public class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<PlayActivity> viewWeakReference;

        public MyNetChangeListener(PlayActivity liveFragment) {
            viewWeakReference = new WeakReference<PlayActivity>(liveFragment);
        }

        @Override
        public void onWifiTo4G() {
            PlayActivity playFragment = viewWeakReference.get();
            if (playFragment != null) {
                playFragment.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            PlayActivity playFragment = viewWeakReference.get();
            if (playFragment != null) {
                playFragment.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            PlayActivity playFragment = viewWeakReference.get();
            if (playFragment != null) {
                playFragment.onNetDisconnected();
            }
        }
    }


    /**
     * Relays both events to mNetConnectedListener through the enclosing instance; the constructor
     * argument is not stored.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {

        public MyNetConnectedListener(PlayActivity liveFragment) {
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
     * Album variant of the player setup, run from showAlbumVideoDetailsResult once the episode
     * list is known. It replaces mVideoBusiness and the track and completion listeners installed
     * by the no-argument version, so after this runs the end of a video advances to the next
     * episode instead of closing the screen. It then sets the header title for the item at
     * position and starts either that item or the local file.
     */
    private void initMedieplayer(List<VideoPlayDataBean.DataBean.ListBean> list, int position) {
        mVideoBusiness = new VideoBusiness(PlayActivity.this, 0,adId,adType,0,0);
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
                // On the last item, looping is turned on so the same video repeats. Otherwise the
                // index advances and both the old and new rows are refreshed so the highlight
                // moves. For example, with 5 items at index 2, the index becomes 3, rows 2 and 3
                // are redrawn, the list scrolls to 3 and item 3's info is requested.
                if (mCurrentPosition ==videoListData.size()-1){
                    aliyunVodPlayer.setLoop(true);
                }else {
                    if (mCurrentPosition<videoListData.size()-1){
                        mCurrentPosition++;
                    }
                    adapter.setSelectedPosition(mCurrentPosition);
                    adapter.notifyItemChanged(mCurrentPosition-1);
                    adapter.notifyItemChanged(mCurrentPosition);
                    recyclerView.scrollToPosition(mCurrentPosition);
                    changePlaySource(mCurrentPosition);
                }
                if (imageView_play != null) {
                    imageView_play.setImageResource(DrawableRes.start_iv);
                }
            }
        });

        mVideoBusiness.initVideo(rl_rootview, aliyunVodPlayer, id_video_controller);

        // A stored app_language of 0 selects the primary-language edition and item titles; any
        // other value selects the Arabic ones, joined as "edition - item".
        if (SpUtils.getInt("app_language") == 0) {
            tv_title.setText(editiontitle + " - " + list.get(position).getTitle());
        } else {
            tv_title.setText(editiontitleAr + " - " + list.get(position).getTitleAr());
        }

        // Without a local path the item is played by fetching its info through changePlaySource.
        // With one, a UrlSource for that path is passed to VideoBusiness together with the edition
        // metadata and the current index.
        if (TextUtils.isEmpty(mLocalVideoPath)){
            changePlaySource(position);
        }else {
            UrlSource urlSource=new UrlSource();
            urlSource.setUri(mLocalVideoPath);
            Log.e("videoUrl==",mLocalVideoPath);
            mVideoBusiness.changePlayLocalSource(collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, adId, adType, discription, descriptionAr,urlSource);
        }

    }

    /**
     * Single-video setup run from initView. It requests the ad for adId and adType, logs track
     * changes and toasts the message when a change fails, and closes the screen when playback
     * completes. This method sets a source itself only when a local path was passed in the intent.
     */
    private void initMedieplayer() {
        mVideoBusiness = new VideoBusiness(PlayActivity.this, 0,adId,adType,0,0);
        mVideoBusiness.getAD(adId,adType,null);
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
        // 单个视频播放结束后关闭页面
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                finish();
            }
        });

        mVideoBusiness.initVideo(rl_rootview, aliyunVodPlayer, id_video_controller);

        if (!TextUtils.isEmpty(mLocalVideoPath)){
            UrlSource urlSource=new UrlSource();
            urlSource.setUri(mLocalVideoPath);
            Log.e("videoUrl==",mLocalVideoPath);
            mVideoBusiness.changePlayLocalSource(collectStatus, editionId, editiontitle, editiontitleAr, prePic, mCurrentPosition, adId, adType, discription, descriptionAr,urlSource);
        }
    }

    /**
     * Returns brightness on a 0 to 255 scale. A window value of -1 equals
     * BRIGHTNESS_OVERRIDE_NONE, meaning the window follows the system, so the system setting is
     * read instead; if that setting is missing the exception is printed and 255 is kept. Otherwise
     * the 0 to 1 window value is scaled and truncated, so 0.5 gives 127.
     */
    public int getCurrentBrightness() {
        int currentBrightness = 255;
        float brightness = brightnessLp.screenBrightness;
        if (brightness == -1) {
            //获取系统亮度
            try {
                currentBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            currentBrightness = (int) (brightness * 255);
        }
        return currentBrightness;
    }

    /**
     * A value of -1 hands brightness back to the system. Any other value is floored at 1 and
     * divided by 255f, so progress 0 becomes 1/255 (about 0.004) and 255 becomes 1.0. The change
     * applies to this window only, not to the system setting.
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
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    /**
     * Records the position first because showVideoInfp later reads the titles of the item at
     * mCurrentPosition. When connected with a non-empty list, the item's video id goes to the
     * presenter and the reply arrives in showVideoInfp. An empty list does nothing. With no
     * connection, a dialog offers to cancel or to open the general settings screen.
     */
    private void changePlaySource(int position) {
        mCurrentPosition = position;
        if (NetworkSpeedCheck.isNetworkConnected(this)) {
            if (videoListData == null || videoListData.size() == 0) {

            } else {
                mPresenter.getVideoInfo(videoListData.get(mCurrentPosition).getVideoid());
            }
        } else {
            myDialog = new CustomDialog(this, 0).build();
            myDialog.prepare().setMessage(getResources().getString(StringRes.wifi_close)).
                    setLeftButton(getResources().getString(StringRes.cacel), ColorRes.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.dismiss();
                        }
                    }).
                    setRightButton(getResources().getString(StringRes.open), ColorRes.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            myDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }
                    }).show();
        }
    }


    @Override
    public void showVideoInfp(ResultBean bean) {
        Gson gson1 = new Gson();
        Gson gson = new Gson();
        String data = gson.toJson(bean.getData());
        videoEntity = gson1.fromJson(data, VideoBean.class);
        Log.e("videobean==",videoEntity.toString());
        VideoBeanPlayer videoBeanPlayer=new VideoBeanPlayer();
        videoBeanPlayer.setTitle(videoListData.get(mCurrentPosition).getTitle());
        videoBeanPlayer.setTitleAr(videoListData.get(mCurrentPosition).getTitleAr());
        videoBeanPlayer.setVideoBean(videoEntity);
        videoId = videoEntity.getVideoMeta().getVideoId();
        if (NetworkSpeedCheck.getInstance().isNetworkAvailable(mContext)) {
        } else {
            myDialog.prepare().setMessage(getResources().getString(StringRes.wifi_close1)).
                    setLeftButton(getResources().getString(StringRes.sure), ColorRes.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.dismiss();
                            finish();
                        }
                    }).
                    setRightButton(getResources().getString(StringRes.cancel), ColorRes.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            myDialog.dismiss();
                        }
                    }).show();
        }
        if (SpUtils.getInt("app_language") == 0) {
            title.setText(editiontitle);
            desc.setText(discription);
            // The expand arrow is hidden only when the description is known to fit on the lines
            // allowed.
            int ellipsisCount = desc.getLayout() == null ? -1 : desc.getLayout().getEllipsisCount(desc.getLineCount() - 1);
            if (ellipsisCount == 0) {
                expand.setVisibility(View.GONE);
            } else {
                expand.setVisibility(View.VISIBLE);
            }

        } else {
            title.setText(editiontitleAr);
            desc.setText(descriptionAr);
            int ellipsisCount = desc.getLayout() == null ? -1 : desc.getLayout().getEllipsisCount(desc.getLineCount() - 1);
            if (ellipsisCount == 0) {
                expand.setVisibility(View.GONE);
            } else {
                expand.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showAlbumVideoDetailsResult(VideoPlayDataBean bean) {

        Gson gson1 = new Gson();
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        VideoPlayDataBean videoDetailsEntityNext = gson1.fromJson(data, VideoPlayDataBean.class);
        videoListData.addAll(videoDetailsEntityNext.getData().getList());
        adapter.setSelectedPosition(mCurrentPosition);
        recyclerView.scrollToPosition(mCurrentPosition);
        adapter.notifyDataSetChanged();
        initMedieplayer(videoListData, mCurrentPosition);
    }

    private void on4GToWifi() {

    }

    private void onWifiTo4G() {
        // When NetworkUtil reports type 1, the binding's play layout is hidden and the network tip
        // layout is shown in its place; other types leave both layouts unchanged.
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.playLayout.setVisibility(View.GONE);
            binding.netTipLayout.setVisibility(View.VISIBLE);
        }

    }

    private void onNetDisconnected() {

    }

    /**
     * These presenter callbacks have empty bodies, so their results are ignored on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showAccessKeyData(ResultBean bean) {

    }
    @Override
    public void showPlayCount(ResultBean bean) {
        int code = bean.getCode();
    }

    @Override
    public void showMyselfReview(ResultBean bean) {

    }

    @Override
    public void showReportReview(ResultBean msg) {

    }

    @Override
    public void showEpisodeDetails(ResultBean msg) {
    }

    @Override
    public void showAllReview(ResultBean msg) {

    }

    @Override
    public void addReview(ResultBean msg) {
    }

    @Override
    public void deleteReview(ResultBean msg) {
    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean bean) {
    }

    @Override
    public void showStatisticsReview(ResultBean bean) {
    }

    @Override
    public void showFabulousReview(ResultBean bean) {
    }

    @Override
    public void showStatisticsGiftResult(ResultBean bean) {
    }

    @Override
    public void showAdList(ResultBean bean) {

    }


    @Override
    public void showCompleteTaskResult(ResultBean bean) {
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the back button also has its own listener that
        // calls finish.
        if (v.getId() == IdRes.back) {
            finish();
        } else if (v.getId() == IdRes.more_iv) {
            Bundle params = new Bundle();
            params.putInt("user_id",UserManager.getUser(this).getId());
            logPlayMoreEvent();
            // trackInfolist is rebuilt from the player's current media info, keeping only FD, LD
            // and SD tracks in the order the player lists them. When no media info is available,
            // the list from the previous opening stays, or null if it was never built.
            MediaInfo mediaInfo = aliyunVodPlayer.getMediaInfo();
            if (mediaInfo != null) {
                List<TrackInfo> trackInfoList = mediaInfo.getTrackInfos();
                 trackInfolist = new ArrayList<>();
                if (trackInfoList!=null) {
                    for (TrackInfo trackInfo : trackInfoList) {
                        Log.e("trackInfos===",trackInfo.getVodDefinition()+trackInfo.getVideoHeight());
                        if ("FD".equals(trackInfo.getVodDefinition())){
                            trackInfolist.add(trackInfo);
                        }else if ("LD".equals(trackInfo.getVodDefinition())){
                            trackInfolist.add(trackInfo);
                        }else if ("SD".equals(trackInfo.getVodDefinition())){
                            trackInfolist.add(trackInfo);
                        }
                    }
                }
            }
            // Radio buttons beyond the number of available tracks are disabled, greyed and made
            // unclickable. With one track only low stays usable, with two low and medium stay
            // usable, and with three all remain as they were.
            if (trackInfolist!=null) {
                if (trackInfolist.size() == 1) {
                    radioGroup.findViewById(IdRes.rb_medium).setEnabled(false);
                    radioGroup.findViewById(IdRes.rb_hd).setEnabled(false);

                    ((RadioButton) radioGroup.findViewById(IdRes.rb_medium)).setTextColor(getResources().getColor(ColorRes.stuc_host));
                    ((RadioButton) radioGroup.findViewById(IdRes.rb_hd)).setTextColor(getResources().getColor(ColorRes.stuc_host));
                    radioGroup.findViewById(IdRes.rb_medium).setClickable(false);
                    radioGroup.findViewById(IdRes.rb_hd).setClickable(false);

                } else if (trackInfolist.size() == 2) {
                    radioGroup.findViewById(IdRes.rb_hd).setEnabled(false);

                    ((RadioButton) radioGroup.findViewById(IdRes.rb_hd)).setTextColor(getResources().getColor(ColorRes.stuc_host));
                    radioGroup.findViewById(IdRes.rb_hd).setClickable(false);
                } else if (trackInfolist.size() == 3) {

                }
            }
            // Anchored bottom-right with no offset; because the popup has the full screen size, it
            // covers the whole window.
            mPopupWindow.showAtLocation(rl_rootview, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        }else if (v.getId()==IdRes.collect_iv) {
            Bundle params = new Bundle();
            params.putInt("edition_id",editionId);
            logPlayCollectEvent();
            // The event is logged before this check, but a logged-out user gets no state change
            // and no request.
            if (!UserManager.isLoggedIn(this)){
                return;
            }
            // The icon, flag and toast change immediately. The presenter then gets flag 1 to
            // collect or 0 to uncollect, along with the current item's video id, and that request
            // is skipped when the list is empty even though the local state still flips. Both
            // branches remove any history record for this user, child and edition.
            if (!isCollect) {
                //收藏
                iv_collect.setImageResource(DrawableRes.selected__star_up);
                isCollect = true;
                Toast.makeText(this, getResources().getString(StringRes.collected), Toast.LENGTH_LONG).show();
                if (videoListData.size() != 0) {
                    mPresenter.collect(editionId, UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"), 1, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                }

                boolean isExsit = historyVideoImpl.hasRecord(UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"), editionId);
                if (isExsit) {
                    historyVideoImpl.deleteRecord(UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"), editionId);
                }
            } else {
                iv_collect.setImageResource(DrawableRes.selected_star_down);
                if (videoListData.size() != 0) {
                    mPresenter.collect(editionId, UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"), 0, videoListData.get(mCurrentPosition).getVideoid(), mCurrentPosition);
                }
                isCollect = false;
                Toast.makeText(this, getResources().getString(StringRes.cancle_collected), Toast.LENGTH_LONG).show();
                boolean isExsit = historyVideoImpl.hasRecord(UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"), editionId);
                if (isExsit) {
                    historyVideoImpl.deleteRecord(UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"), editionId);
                }
            }

        }else if (v.getId() == IdRes.share_iv) {
            Bundle params = new Bundle();
            params.putInt("edition_id",editionId);
            logPlayShareEvent();
            // An anonymous DialogShareApp subclass supplies the three share actions; each logs its
            // event, shares a link built from videoId, and dismisses the dialog. Facebook sharing
            // opens only when ShareDialog reports it can show link content; otherwise the dialog
            // just closes.
            dialogShareApp=new DialogShareApp(this,0) {
                @Override
                public void shareWhatsApp() {
                    logShareWhatsAppEvent();
                    ImageUtil.shareToWhatsApp(PlayActivity.this, "https://video-links.example/share.html?videoId="+videoId);
                    dismiss();
                }

                @Override
                public void shareFacebook() {
                    logShareFacebookEvent();
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse("https://video-links.example/share.html?videoId="+videoId))
                                .build();
                        mShareDialog.show(linkContent);
                    }
                    dismiss();
                }

                @Override
                public void shareCopyLink() {
                    logShareCopyLinkEvent();
                    ImageUtil.copyToClipboard("https://video-links.example/share.html?videoId="+videoId, PlayActivity.this);
                    dismiss();
                }

            };
            dialogShareApp.show();
        } else if (v.getId() == IdRes.bar_iv_preview) {
                // The index only steps back while above 0, then the old row (index+1) and new row
                // are redrawn. For example, index 3 becomes 2, so rows 3 and 2 refresh. Reaching 0
                // hides the previous button, and next is shown unconditionally since there is now
                // an item after this one.
                if (mCurrentPosition>0){
                    mCurrentPosition--;
                }
                adapter.setSelectedPosition(mCurrentPosition);
                adapter.notifyItemChanged(mCurrentPosition+1);
                adapter.notifyItemChanged(mCurrentPosition);
                if ((mCurrentPosition) == 0) {
                    bar_iv_preview.setVisibility(View.GONE);
                } else {
                    bar_iv_preview.setVisibility(View.VISIBLE);
                }
                bar_iv_next.setVisibility(View.VISIBLE);
                recyclerView.scrollToPosition(mCurrentPosition);
                changePlaySource(mCurrentPosition);
        } else if (v.getId() == IdRes.bar_iv_next) {

                // The index only steps forward while below the last index, then the old row
                // (index-1) and new row refresh. For example, with 5 items, index 3 becomes 4,
                // rows 3 and 4 redraw and next is hidden because 4 is the last index.
                if (mCurrentPosition<videoListData.size()-1){
                    mCurrentPosition++;
                }
                adapter.setSelectedPosition(mCurrentPosition);
                adapter.notifyItemChanged(mCurrentPosition-1);
                adapter.notifyItemChanged(mCurrentPosition);
                if ((mCurrentPosition) == videoListData.size() - 1) {
                    bar_iv_next.setVisibility(View.GONE);
                } else {
                    bar_iv_next.setVisibility(View.VISIBLE);
                }
                bar_iv_preview.setVisibility(View.VISIBLE);
                if (mCurrentPosition < videoListData.size()) {
                    recyclerView.scrollToPosition(mCurrentPosition);
                    changePlaySource(mCurrentPosition);
                }

        } else if (v.getId() == IdRes.bar_iv_download) {
            // Carries the edition data to the download screen; the collect state is re-encoded as
            // "1" or "0", the same encoding initView reads from the "collectStatus" extra.
            Intent intent = new Intent(this, EditionDownloadActivity1.class);

            intent.putExtra("editionId", editionId);
            intent.putExtra("editiontitle", editiontitle);
            intent.putExtra("editiontitleAr", editiontitleAr);
            intent.putExtra("prePic", prePic);
            intent.putExtra("adId", adId);
            intent.putExtra("description", discription);
            intent.putExtra("descriptionAr", descriptionAr);
            intent.putExtra("collectStatus", isCollect?"1":"0");
            startActivity(intent);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // VideoBusiness is created during initView, so it is released only when it exists.
        if (mVideoBusiness != null) {
            mVideoBusiness.release();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        changePlaySource(position);
        if (mCurrentPosition==0){
            bar_iv_preview.setVisibility(View.GONE);
            bar_iv_next.setVisibility(View.VISIBLE);
        } else if (mCurrentPosition==videoListData.size()-1)
        {
            bar_iv_preview.setVisibility(View.VISIBLE);
            bar_iv_next.setVisibility(View.GONE);
        }else {
            bar_iv_preview.setVisibility(View.VISIBLE);
            bar_iv_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through VideoBusiness on leaving the foreground; onResume below calls startPlay
        // on it when returning.
        if (mVideoBusiness!=null){
            mVideoBusiness.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoBusiness!=null){
            mVideoBusiness.startPlay();
        }
    }

    /**
     * Contract for whoever wants reconnect and disconnect notices; MyNetConnectedListener delivers
     * them to the instance held in mNetConnectedListener.
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    @Override
    public void collectResult(ResultBean bean) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showPicAdList(ResultBean bean) {
    }

    @Override
    public void showGiftListResult(ResultBean bean) {
    }

    /**
     * Only delegates to the base class; this screen handles no activity results itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



}
