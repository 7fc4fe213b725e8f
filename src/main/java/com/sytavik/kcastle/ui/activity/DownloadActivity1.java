/*
 * Lists the user's video downloads as a horizontal grid of episode cards, shows the storage they
 * use against free space, and shows a recommendation grid when nothing is stored. updateDownload
 * rebuilds the episodes list from the download database: first one entry with id -1 that stands
 * for all unfinished downloads, then one entry per distinct completed episode. The adapter, click
 * handlers, error callback and speed ticker all rely on that id -1 entry being at index 0. The
 * shared download controller feeds progress into two fields, and a one-second Timer turns them
 * into a speed label.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.player.bean.ErrorCode;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EpisodeBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.DownloadContract;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.model.DownloadModel;
import com.sytavik.kcastle.presenter.DownloadPresenter;
import com.sytavik.kcastle.ui.adapter.DownloadVidoeAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

import app.network.AppConfig;
import app.database.DownloadDatabaseManager;
import app.download.AliyunDownloadController;
import app.download.DownloadListener;
import app.storage.DownloadStorage;
import app.util.AppHelper;
import app.util.CalendarUtil;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DisplayUtil;
import app.util.FileSizeFormatter;
import app.util.NetWatchdog;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the MVP view for DownloadPresenter, as the adapter's click listener and as a listener on
 * the shared download controller. Those three roles meet in the episodes list and the adapter.
 */
public class DownloadActivity1 extends BaseActivity<DownloadPresenter, DownloadModel> implements DownloadContract.View, DownloadVidoeAdapter.ItemClickListener, DownloadListener {
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public TextView tvMemoryProgress;
    public ProgressBar memoryProgressBar;
    public LinearLayout llMemoryBar;
    public RecyclerView recycleview;
    public RelativeLayout rlLayoutBar;
    public RelativeLayout rootView;
    public MyHorizontalScrollView hsList;
    public ImageView ivBackFirst;
    public LinearLayout llNotData;
    public RecyclerView recycle;
    public RelativeLayout llRecycleView;
    public ImageView ivLabel;
    public TextView tvRecommendTitle;
    public LinearLayout llNotNetwork;
    public RecyclerView recycleRecommend;
    public RelativeLayout noRelData;
    public LinearLayout llFail;
    public TextView tvRetry;
    public TextView tvFail;
    public TextView tvDone;
    public DownloadVidoeAdapter adapter;
    /**
     * Holds the unfinished downloads in this order: downloading, then failed, paused and waiting.
     * Only its size and its first cover are used to build the id -1 entry.
     */
    public List<AliyunDownloadMediaInfo> downloadMediaInfos = new ArrayList<>();
    /**
     * Backs the adapter, which is why it is cleared and refilled but never replaced. When it holds
     * an id -1 entry, that entry is at index 0.
     */
    public List<EpisodeBean> episodes = new ArrayList<>();
    /**
     * Episode ids already turned into a card while completed downloads are scanned. It keeps one
     * card per episode.
     */
    public List<Integer> episodeId = new ArrayList<>();
    public List<AliyunDownloadMediaInfo> completDownloads = new ArrayList<>();
    public List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    public GridLayoutManager gridLayoutManager;
    public HomeHeaderAdapter recommendAdapter;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;
    public GridLayoutManager layoutManager;
    public DownloadDatabaseManager mDatabaseManager;
    public List<AliyunDownloadMediaInfo> downloadMediaInfoList = new ArrayList<>();
    public AliyunDownloadController mAliyunDownloadManager;
    /**
     * Set to 0 when storage counts as full and to 1 otherwise. It is passed to DownloadingActivity
     * as the "space" extra.
     */
    public int space = 0;
    public NetWatchdog.NetConnectedCallback mNetConnectedListener = null;
    public NetWatchdog mNetWatchdog;
    public String lauguage;
    public boolean mIsNetWorkconnect;
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    /**
     * The scrollX recorded after a full scroll to the right in Arabic layout. It is the reference
     * point for the back-to-first button.
     */
    public int hsListWeight;
    public MyNetChangeListener netChangelistener;
    public CustomAlertDialog networkDialog;
    public ClickGuard util = new ClickGuard();
    /**
     * The progress value seen at the previous ticker tick. The tick subtracts it from lastPrecent
     * to get this second's share.
     */
    public int mPrecent = 0;
    public int lastPrecent = 0;
    /**
     * The latest item reported by onProgress. The ticker multiplies its size by the progress
     * delta.
     */
    public AliyunDownloadMediaInfo aliyunDownloadMediaInfo = new AliyunDownloadMediaInfo();

    @Override
    public void initPresenter() {
        // The presenter is wired before anything else because updateDownload can request
        // recommendations through it.
        mPresenter.setVM(this, mModel);
        //初始化Firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);

        mDatabaseManager = DownloadDatabaseManager.getInstance();
        mAliyunDownloadManager = AliyunDownloadController.getInstance(getApplicationContext());
        // The controller is application-wide, and this registration is undone in onDestroy.
        mAliyunDownloadManager.addDownloadListener(this);
        initNetWatchdog();
        // One dialog is built here and reused by showNetworkTip, which resets it before setting
        // its texts.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, 0);
        customAlertDialog.build();
        networkDialog = customAlertDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        // Sizes the title's leading icon to dp_15 by dp_14, since a drawable needs bounds before
        // it can be drawn beside text.
        AppHelper.setDrawableBounds(tvRecommendTitle, getResources().getDrawable(R.mipmap.collect), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_14));
        barTvTitle.setText(getResources().getString(R.string.play_download_title));
        lauguage = getResources().getConfiguration().locale.getLanguage();
        initRecycle();
        calculationCache();
        // Recommendations are laid out in two rows that scroll sideways.
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        recycleRecommend.setLayoutManager(gridLayoutManager);
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, recycleRecommend, R.layout.item_history_item, 1);
        recycleRecommend.setAdapter(recommendAdapter);
        // Runs after every layout pass until the first scroll removes it. In Arabic it jumps to
        // the right end, which is the start of the list in RTL, and records that offset.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posted so that fullScroll runs once the scroll view has measured its new content
                // width.
                hsList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lauguage.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            hsList.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                            hsListWeight = hsList.getScrollX();
                        }
                    }
                });
            }
        };
        hsList.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);

        hsList.setHandler(new Handler());
        hsList.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                Log.e("hsList.getScrollX", hsList.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth=" + DisplayUtil.getScreenWidth(DownloadActivity1.this));

                // The first scroll by the user stops later layouts from pulling the view back to
                // the right end.
                hsList.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (lauguage.equalsIgnoreCase("ar")) {
                    // The back-to-first button appears after the user scrolls more than half a
                    // screen away from the start. For example, with a 1080 px screen and
                    // hsListWeight 2000, the threshold is 1460, so a scrollX of 1400 shows the
                    // button.
                    if (hsList.getScrollX() < hsListWeight - (DisplayUtil.getScreenWidth(DownloadActivity1.this) * 0.5)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);

                    }
                } else {
                    // In LTR the start is scrollX 0. With a 1080 px screen, the button shows once
                    // scrollX passes 540.
                    if (hsList.getScrollX() > DisplayUtil.getScreenWidth(DownloadActivity1.this) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }

                }


            }
        });

        // Uses the Arabic label when app_language is stored as 1, or when it is unset (-1) and the
        // resource locale is Arabic.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar")))
            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);
        else
            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        netWorkJudge();
    }

    @Override
    public void onResume() {
        // The stored value is a color resource id, with the toolbar color as the default. It is
        // resolved before the color is applied.
        int intColor = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(intColor));
        super.onResume();
        // The adapter is recreated on each resume so that the full/not-full mode matches the
        // current storage before the list is refilled.
        initRecycle();
        updateDownload();
        calculationCache();
        if (mDatabaseManager.getDownloading().size() == 0 && mDatabaseManager.getFailed().size() == 0 && mDatabaseManager.getWaiting().size() == 0) {


            // Entry 0 is checked for id -1 because completed-only lists have no unfinished entry
            // to relabel.
            if (episodes != null && episodes.size() != 0 && episodes.get(0).getId() == -1) {
                episodes.get(0).setName(getResources().getString(R.string.suspended));
                adapter.notifyDataSetChanged();
            }
            // Nothing is active any more, so the first entry is relabelled as suspended and the
            // speed ticker is stopped.
            stopTimer();
        } else {
            // mTimer being null means no ticker is running. A TimerTask can only be scheduled
            // once, so a running one must not be scheduled again. The schedule call first fires
            // one second from now and then every second.
            if (episodes.get(0).getId() == -1 && mTimer == null) {
                episodes.get(0).setName(getResources().getString(R.string.downloading));
                startTimer();
                if (mTimer == null || mTimerTask == null) {
                } else {
                    mTimer.schedule(mTimerTask, 1000, 1000);
                }
            }

        }
        // Re-read from the default locale, while initView used the resource configuration. The
        // back icons are mirrored for Arabic.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
            ivBackFirst.setScaleX(-1);
        }
        netWorkJudge();
    }

    @Override
    public void showEpisodeDetails(ResultBean albumDetails) {

    }

    @Override
    public void showDownloadCount(ResultBean downloadCount) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean bean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showRecommendListResult(ResultBean bean) {
        // The response data arrives untyped, so it is serialized back to JSON and parsed into
        // RecommendVideoDataBean.
        Gson jsonUtils = new Gson();
        RecommendVideoDataBean recommendVideoDataBean = jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), RecommendVideoDataBean.class);

        // The list is replaced rather than appended, so repeated loads don't duplicate cards.
        recommendViewList.clear();
        recommendViewList.addAll(recommendVideoDataBean.getList());
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {
        if (errorCode == ErrorCode.DOWNLOAD_ERROR_NO_SPACE && episodes.size() != 0 && episodes.get(0).getId() == -1) {
            // Only a no-space error is shown, as a flag on entry 0 when it is the unfinished-
            // download entry.
            episodes.get(0).setNoSpace(true);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // The ticker is stopped because progress no longer changes while the controller is
        // stopped.
        stopTimer();
        netChangelistener = null;
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // A finished download moves from the unfinished entry to an episode card and changes the
        // stored size, so both the list and the bar are rebuilt.
        updateDownload();
        calculationCache();

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos, AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    public void onDeleteAll() {

    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int lastPrecent) {
        // Only the values are stored here, and the UI reads them on the next ticker tick. The
        // parameter shadows the field, which is why this. is needed.
        this.lastPrecent = lastPrecent;
        this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    /**
     * Adds up getSize of completed, downloading and paused records and shows that total with free
     * space. The free-space value is multiplied by 1024 before formatting and compared against
     * size/1024, so it is counted in units 1024 times larger than getSize. Failed and waiting
     * records are left out of the total.
     */
    private void calculationCache() {
        List<AliyunDownloadMediaInfo> completes = mDatabaseManager.getCompleted();
        List<AliyunDownloadMediaInfo> downloadings = mDatabaseManager.getDownloading();
        List<AliyunDownloadMediaInfo> pauses = mDatabaseManager.getPaused();


        long size = 0;
        for (AliyunDownloadMediaInfo info : completes) {
            size = size + info.getSize();
        }
        for (AliyunDownloadMediaInfo info : downloadings) {
            size = size + info.getSize();

        }
        for (AliyunDownloadMediaInfo info : pauses) {
            size = size + info.getSize();

        }
        String downloadedCache = FileSizeFormatter.formatSize(size);
        long freeSpace = DownloadStorage.getFreeSpace();

        tvMemoryProgress.setText(String.format(getResources().getString(R.string.downloaded_free_space), downloadedCache, FileSizeFormatter.formatSize(freeSpace * 1024)));
        // For example, a size of 2,097,152 gives 2048 after dividing by 1024. With a free space of
        // 8192, the ratio is 0.25 and the bar shows 25. The int cast drops any fraction. A free
        // space of 0 makes the ratio infinite, which casts to Integer.MAX_VALUE, or NaN when the
        // size is also 0, which casts to 0.
        double precent = ((double) size / 1024) / (double) freeSpace; //计算百分比这步很关键一定要把double转换出来
        memoryProgressBar.setProgress((int) (precent * 100));

    }

    private void updateDownload() {

        // Both lists are emptied first, so every call rebuilds from the database and never merges
        // with old cards.
        episodes.clear();
        episodeId.clear();
        completDownloads = mDatabaseManager.getCompleted();
        downloadMediaInfos = mDatabaseManager.getDownloading();
        // The downloading list object is extended in place with the failed, paused and waiting
        // records.
        downloadMediaInfos.addAll(mDatabaseManager.getFailed());
        downloadMediaInfos.addAll(mDatabaseManager.getPaused());
        downloadMediaInfos.addAll(mDatabaseManager.getWaiting());
        // An empty download list loads one page of 20 recommendations. showRecommendListResult
        // replaces the contents of recommendViewList with that page.
        if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
            recycleRecommend.setVisibility(View.VISIBLE);
            tvRecommendTitle.setVisibility(View.VISIBLE);
            mPresenter.getRecommendListData(1, 20, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
            llNotData.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.GONE);
        } else {
            // ivLabel is hidden here but never made visible again on this screen.
            ivLabel.setVisibility(View.GONE);
            llNotData.setVisibility(View.GONE);
            recycleRecommend.setVisibility(View.GONE);
            tvRecommendTitle.setVisibility(View.GONE);
            if (downloadMediaInfos.size() > 0) {
                // One card summarizes all unfinished downloads. Its cover is the first record's
                // cover, its size is the record count, and id -1 marks it for the click, delete
                // and ticker code.
                EpisodeBean episodeBean = new EpisodeBean();
                episodeBean.setPic(downloadMediaInfos.get(0).getCoverUrl());
                episodeBean.setName(getResources().getString(R.string.downloading));
                episodeBean.setNameAr(getResources().getString(R.string.downloading));
                episodeBean.setId(-1);
                episodeBean.setSize(downloadMediaInfos.size());
                episodes.add(episodeBean);
                Log.e("TAG", "initPresenter: " + downloadMediaInfos.size());

            }

            for (AliyunDownloadMediaInfo info : completDownloads) {
                Log.e("completDownloads", info.toString());
                // Several completed records can share an episode, so only the first one creates a
                // card. The card's size is the number of database records for that episode. For
                // example, five completed videos across two episodes give two cards with sizes
                // that add to five.
                if (!episodeId.contains(info.getEpisodeId())) {
                    episodeId.add(info.getEpisodeId());
                    EpisodeBean episodeBean = new EpisodeBean();
                    episodeBean.setId(info.getEpisodeId());
                    episodeBean.setName(info.getEpisodeName());
                    episodeBean.setNameAr(info.getEpisodeNameAr());
                    episodeBean.setPic(info.getEpisodePic());
                    episodeBean.setSize(mDatabaseManager.getByEpisodeId(info.getEpisodeId()).size());
                    episodes.add(episodeBean);

                }
            }

        }
        adapter.notifyDataSetChanged();
        // Run last, because it reads the two lists refilled above to decide which containers are
        // shown.
        netWorkJudge();
    }

    private void netWorkJudge() {
        // Visibility is changed only when getNetworkType returns 1. Any other result only logs the
        // network info and leaves the views as they are.
        if (NetworkUtils2.getNetworkType(DownloadActivity1.this) == 1) {
            // With nothing stored, the list, storage bar, empty view and delete button are hidden
            // and the no-network panel is shown. Otherwise the list, bar and delete button are
            // shown.
            if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
                hsList.setVisibility(View.GONE);
                llMemoryBar.setVisibility(View.GONE);
                llNotData.setVisibility(View.GONE);
                llRecycleView.setVisibility(View.GONE);
                barIvDelete.setVisibility(View.GONE);
                llNotNetwork.setVisibility(View.VISIBLE);

            } else {
                hsList.setVisibility(View.VISIBLE);
                barIvDelete.setVisibility(View.VISIBLE);
                llMemoryBar.setVisibility(View.VISIBLE);
                llNotData.setVisibility(View.GONE);
                llRecycleView.setVisibility(View.VISIBLE);
                llNotNetwork.setVisibility(View.GONE);

            }
        } else {
            Log.e("TAG", "initView: " + NetworkUtils2.getNetworkInfo(DownloadActivity1.this));
        }
    }

    public Timer mTimer;
    public TimerTask mTimerTask;

    /**
     * Only creates the Timer and its task. Scheduling is done by the caller, which lets onResume
     * choose the delay and period.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Bytes added since the tick a second ago; mPrecent keeps the last seen
                            // progress value for the next tick.
                            long size = aliyunDownloadMediaInfo.getSize() * (lastPrecent - mPrecent) / 100;

                            if (episodes.size() != 0 && episodes.get(0).getId() == -1) {
                                // With no connection the label is forced to 0 instead of the
                                // computed value.
                                if (NetworkUtils2.isConnected(DownloadActivity1.this)) {
                                    Integer speed = (int) (size / 1024);
                                    episodes.get(0).setSpeed(speed + getResources().getString(R.string.kbs));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    episodes.get(0).setSpeed("0" + getResources().getString(R.string.kbs));
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Updated on every tick, including when no id -1 entry exists, so the
                            // next delta starts from the current progress.
                            mPrecent = lastPrecent;
                        }
                    });


                }
            };
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are cleared. startTimer then
     * builds fresh ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    private void initRecycle() {
        // Downloads are laid out in two rows that scroll sideways inside hsList.
        layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        recycleview.setLayoutManager(layoutManager);
        // The adapter's last argument is 0 when storage counts as full and 1 otherwise. The same
        // value is kept in space for DownloadingActivity.
        if (isOutMemory()) {
            space = 0;
            adapter = new DownloadVidoeAdapter(episodes, recycleview, R.layout.item_download_episode_item, 0);
        } else {
            space = 1;
            adapter = new DownloadVidoeAdapter(episodes, recycleview, R.layout.item_download_episode_item, 1);
        }

        adapter.setItemClickListener(this);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * 判断缓存是否占满
     */
    private boolean isOutMemory() {

        // Uses the same total as calculationCache: completed, downloading and paused records only.
        List<AliyunDownloadMediaInfo> completes = mDatabaseManager.getCompleted();
        List<AliyunDownloadMediaInfo> downloadings = mDatabaseManager.getDownloading();
        List<AliyunDownloadMediaInfo> pauses = mDatabaseManager.getPaused();


        long size = 0;
        for (AliyunDownloadMediaInfo info : completes) {
            size = size + info.getSize();
        }
        for (AliyunDownloadMediaInfo info : downloadings) {
            size = size + info.getSize();

        }
        for (AliyunDownloadMediaInfo info : pauses) {
            size = size + info.getSize();

        }


        long freeSpace = DownloadStorage.getFreeSpace();
        // Nothing stored never counts as full. Otherwise storage is full when size/1024 has
        // reached free space. For example, 10240 against 10 gives 10 >= 10, so it returns true.
        // The integer division rounds down, so a size of 10239 gives 9 and does not count as full.
        if (size == 0)
            return false;
        else if ((size / 1024) >= freeSpace)
            return true;
        else
            return false;

    }


    @Override
    public void onItemClick(View view, int position) {
        // The id -1 card at index 0 opens the unfinished-downloads screen. Every other card opens
        // that episode's completed videos.
        if (position == 0 && episodes.get(position).getId() == -1) {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("download_toDownloading", bundle);
            // Each tap is reported to three analytics services: Firebase, the Facebook app-events
            // logger and Adjust.
            logDownloadToDownloadingEvent();
            adjustDownloadingDelete();
            Intent intent = new Intent(DownloadActivity1.this, DownloadingActivity.class);
            intent.putExtra("space", space);

            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("episodeId", episodes.get(position).getId());
            mFirebaseAnalytics.logEvent("download_toDownloaded", bundle);
            logDownloadToDownloadedEvent();
            adjustDownloadedDelete(episodes.get(position).getId() + "");
            Intent intent = new Intent(DownloadActivity1.this, DownloadedActivity.class);
            // The id and both names are passed so the next screen can title itself without another
            // lookup.
            intent.putExtra("episodeId", episodes.get(position).getId());
            intent.putExtra("episodeName", episodes.get(position).getName());
            intent.putExtra("episodeNameAr", episodes.get(position).getNameAr());
            startActivity(intent);
        }


    }

    @Override
    public void onDeleteClick(View view, EpisodeBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("episodeId", bean.getId());
        mFirebaseAnalytics.logEvent("download_deleteItem", bundle);
        logDownloadDeleteItemEvent();
        // Files and records are removed first. The card is then taken out of the adapter's list
        // and the grid is redrawn.
        deleteEpisode(bean);
        episodes.remove(bean);
        adapter.notifyDataSetChanged();
        // non-members: lower the stored download count by the removed downloads
        if (bean.getId() == -1 && !AppConfig.getUser().isMember()) {
            // The count is keyed by today's date. The subtraction is clamped at zero: a count of 5
            // minus a card size of 3 gives 2, and a count of 2 minus 3 gives 0.
            int count = PrefUtil.getInt(CalendarUtil.todayDate(), 0);
            if (count > 0) {
                PrefUtil.putInt(CalendarUtil.todayDate(), count - bean.getSize() >= 0 ? count - bean.getSize() : 0);
            }
        }
    }

    public void logDownloadToDownloadedEvent() {

        logger.logEvent("DownloadToDownloaded");
    }

    public void logDownloadToDownloadingEvent() {

        logger.logEvent("DownloadToDownloading");
    }

    public void logDownloadDeleteItemEvent() {

        logger.logEvent("DownloadDeleteItem");
    }


    private void adjustDownloadingDelete() {
        // Adjust events carry the ad id, user id and child id as callback parameters. The
        // downloaded variant also adds the episode id.
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_DOWNLOADING_EVENT_TOKEN");
        String adjustId = AppConfig.refreshAdId();
        String uid = "" + AppConfig.getUser().getId();
        String kid = "" + PrefUtil.getIntOrMinusOne("childId");
        adjustEvent.addCallbackParameter("adjustId", adjustId);
        adjustEvent.addCallbackParameter("uid", uid);
        adjustEvent.addCallbackParameter("kid", kid);
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustDownloadedDelete(String episodeId) {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_DOWNLOADED_EVENT_TOKEN");
        String adjustId = AppConfig.refreshAdId();
        String uid = "" + AppConfig.getUser().getId();
        String kid = "" + PrefUtil.getIntOrMinusOne("childId");
        adjustEvent.addCallbackParameter("adjustId", adjustId);
        adjustEvent.addCallbackParameter("uid", uid);
        adjustEvent.addCallbackParameter("kid", kid);
        adjustEvent.addCallbackParameter("episodeId", episodeId);
        Adjust.trackEvent(adjustEvent);
    }

    public void onViewClicked(View view) {
        // Repeated fast taps on the same view are ignored.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_delete:

                // With nothing listed, the button is only reset to its delete icon.
                if (episodes.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                // Entry 0's flag decides the toggle and all cards are then set to the same value,
                // so every card enters or leaves delete mode together. The icon switches between
                // delete and done to match.
                if (episodes.get(0).isDelete()) {
                    for (EpisodeBean episodeBean : episodes) {
                        episodeBean.setDelete(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);

                } else {
                    for (EpisodeBean episodeBean : episodes) {
                        episodeBean.setDelete(true);
                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }

                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_back_first:
                // In Arabic the list's start is its right end. In other languages it scrolls back
                // by the current offset to 0.
                if (lauguage.equalsIgnoreCase("ar")) {
                    hsList.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                } else {
                    int scrollX = hsList.getScrollX();
                    hsList.smoothScrollBy(-scrollX, 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
        }

    }

    private void deleteEpisode(EpisodeBean info) {
        // An episode card deletes every record of that episode, both from the database and through
        // the controller.
        if (info.getId() != -1) {

            for (AliyunDownloadMediaInfo item : mDatabaseManager.getByEpisodeId(info.getId())) {
                mDatabaseManager.deleteMediaInfo(item);
                mAliyunDownloadManager.deleteDownload(item, false);

            }
        } else {
            // The id -1 card deletes everything that is not completed: all downloads minus the
            // completed ones. removeAll matches records by AliyunDownloadMediaInfo.equals. This
            // also refreshes completDownloads.
            completDownloads = mDatabaseManager.getCompleted();
            List<AliyunDownloadMediaInfo> list = mDatabaseManager.getAllDownloads();
            list.removeAll(completDownloads);
            for (AliyunDownloadMediaInfo item : list) {
                mDatabaseManager.deleteMediaInfo(item);
                mAliyunDownloadManager.deleteDownload(item, false);


            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Timer thread is cancelled so it stops posting ticks to a destroyed activity.
        stopTimer();
        // The controller is application-wide; a finished screen must stop taking its callbacks.
        mAliyunDownloadManager.removeListener(this);
    }

    /**
     * Static and holding the activity only through a WeakReference, so the watchdog's callback
     * doesn't keep a finished activity reachable. Callbacks that arrive after the activity is
     * collected are dropped.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeCallback {

        public WeakReference<DownloadActivity1> viewWeakReference;

        public MyNetChangeListener(DownloadActivity1 AliyunPlayerDownloadListActivity) {
            viewWeakReference = new WeakReference<>(AliyunPlayerDownloadListActivity);
        }

        @Override
        public void onWifiTo4G() {
            DownloadActivity1 activity = viewWeakReference.get();
            if (null != activity) {
                activity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            DownloadActivity1 activity = viewWeakReference.get();
            if (null != activity) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            DownloadActivity1 activity = viewWeakReference.get();
            if (null != activity) {
                activity.onNetDisconnected();
            }
        }
    }

    private void on4GToWifi() {
        // Records that the connection is Wi-Fi again.
        mIsNetWorkconnect = true;
    }

    private void onWifiTo4G() {
        // On a switch to mobile data, the flag is cleared and a toast about operator data is
        // shown.
        mIsNetWorkconnect = false;
        Toast.makeText(this, getResources().getString(R.string.alivc_player_doawload_operator), Toast.LENGTH_SHORT).show();
    }

    private void onNetDisconnected() {
        showNetworkTip();
    }

    /**
     * Forwards reconnect and disconnect events to mNetConnectedListener. While that field is null,
     * both calls do nothing.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedCallback {
        public MyNetConnectedListener(DownloadActivity1 AliyunPlayerDownloadListActivity) {
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (null != mNetConnectedListener) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            if (null != mNetConnectedListener) {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    }

    /**
     * The change callback is the weak static wrapper. The connected callback is an inner class
     * that holds the activity directly.
     */
    private void initNetWatchdog() {
        netChangelistener = new MyNetChangeListener(this);
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeCallback(netChangelistener);
        mNetWatchdog.setNetConnectedCallback(new MyNetConnectedListener(this));

    }

    private void showNetworkTip() {
        // The shared dialog is reset before its texts and buttons are set, so each time it shows
        // it is built afresh.
        networkDialog.reset();
        CustomAlertDialog builder = networkDialog.setTitle(getResources().getString(R.string.the_network_is_unavailable));
        builder.setNegativeButton(getResources().getString(R.string.got_it), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDialog.dismiss();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.check_it_now), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button opens the system wireless settings screen and then closes
                // the dialog.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);

                startActivity(intent);
                networkDialog.dismiss();
            }
        });
        builder.show();

    }


}
