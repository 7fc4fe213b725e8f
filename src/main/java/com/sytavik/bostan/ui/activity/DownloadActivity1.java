/*
 * Shows the download screen as a two-row, horizontally scrolling grid of tiles built from the
 * local download database. A first tile with id -1 groups downloading, waiting, paused and failed
 * downloads, and each further tile groups the completed downloads of one episode. onResume and
 * onCompletion rebuild the tiles through updateDownload and refresh the storage bar through
 * calculationCache. When nothing is stored, recommendations are requested from the presenter and
 * filled in by showRecommendListResult. The activity is the download manager's event listener:
 * onProgress stores the latest percent and media info, and a one-second timer scheduled in
 * onResume turns them into a speed label on the first tile.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.DimenRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.ErrorCode;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.EpisodeBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.DownloadContract;
import com.sytavik.bostan.download.AliyunDownloadManager2;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.model.DownloadModel;
import com.sytavik.bostan.presenter.DownloadPresenter;
import com.sytavik.bostan.ui.adapter.DownloadVidoeAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.MyHorizontalScrollView;

import b9.UserManager;

import d9.DatabaseManager;

import e9.ActivityDownloadBinding;
import e9.ToolbarBinding;

import g9.DownloadEventListener;
import g9.MemoryInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import u9.AppUtils;
import u9.CacheKey;
import u9.CustomDialog;
import u9.FileSizeFormatter;
import u9.ImageUtil;
import u9.NetWatchdog;
import u9.NetworkSpeedCheck;
import u9.NetworkUtil;
import u9.ScreenUtil;
import u9.SpUtils;

public class DownloadActivity1 extends BaseActivity<DownloadPresenter, DownloadModel> implements DownloadContract.View, DownloadVidoeAdapter.ItemClickListener, DownloadEventListener {

    /**
     * Unfinished downloads as loaded by updateDownload: downloading entries, then waiting, paused
     * and error ones. If this list and completDownloads are both empty, the screen shows the empty
     * view and recommendations, and netWorkJudge treats the screen as empty.
     */
    private List<AliyunDownloadMediaInfo>   downloadMediaInfos = new ArrayList<>();
    /**
     * Completed downloads, reloaded by updateDownload and deleteEpisode; each distinct episode id
     * among them becomes one tile.
     */
    private List<AliyunDownloadMediaInfo> completDownloads = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * Backing list of the tile grid, shared with the adapter, so it is cleared and refilled in
     * place and then notified. When the id -1 tile exists it is always at index 0, and several
     * methods rely on that position.
     */
    private List<EpisodeBean> episodes = new ArrayList<>();
    /**
     * Episode ids already turned into tiles during one updateDownload pass, used to skip
     * duplicates.
     */
    private List<Integer> episodeId = new ArrayList<>();
    private DownloadVidoeAdapter adapter;
    private String lauguage;
    private AppEventsLogger logger;
    private ToolbarBinding barBinding;
    private GridLayoutManager gridLayoutManager;
    private HomeHeaderAdapter recommendAdapter;
    private List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    private List<AliyunDownloadMediaInfo> downloadMediaInfoList = new ArrayList<>();
    private DatabaseManager mDatabaseManager;
    private AliyunDownloadManager2 mAliyunDownloadManager;
    /**
     * Last argument given to the download adapter: 0 when isOutMemory reports storage full, 1
     * otherwise. It is also passed to the downloading screen as the "space" extra.
     */
    private int space = 0;
    private ActivityDownloadBinding binding;
    private CustomDialog networkDialog;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private NetWatchdog mNetWatchdog;
    private MyNetChangeListener netChangelistener;
    private boolean mIsNetWorkconnect;
    /**
     * Optional target to which MyNetConnectedListener forwards reconnect and disconnect events;
     * nothing is forwarded while it is null.
     */
    private AliyunPlayerDownloadListActivity.NetConnectedListener mNetConnectedListener = null;
    AppUtils util = new AppUtils();
    /**
     * Percent seen at the previous timer tick; each tick compares it with lastPrecent and then
     * copies lastPrecent into it.
     */
    private int mPrecent = 0;
    /**
     * Latest percent from onProgress, written by the download callback and read on the UI thread
     * by the timer task.
     */
    private int lastPrecent = 0;
    /**
     * Media info from the latest onProgress call; its size scales the percent change into a speed.
     * It starts as an empty object so the timer has something to read before any progress arrives.
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo = new AliyunDownloadMediaInfo();
    /**
     * Scroll offset of the right end in Arabic layouts, captured after a full scroll to the right;
     * the arrow visibility check measures against it.
     */
    private int hsListWeight;

    /**
     * Sums the sizes of completed, downloading and paused downloads (waiting and error entries are
     * left out), then shows the formatted total against device storage in cacheText and as a
     * percent in cacheProgress.
     */
    private void calculationCache() {
        List<AliyunDownloadMediaInfo> completedDownLoad = mDatabaseManager.getCompletedDownloads();
        List<AliyunDownloadMediaInfo> downloadingList = mDatabaseManager.getDownloadingList();
        List<AliyunDownloadMediaInfo> pausedDownloads = mDatabaseManager.getPausedDownloads();
        long size = 0;
        for (AliyunDownloadMediaInfo mediaInfo : completedDownLoad) {
            size += mediaInfo.getSize();
        }
        for (AliyunDownloadMediaInfo mediaInfo : downloadingList) {
            size += mediaInfo.getSize();
        }
        for (AliyunDownloadMediaInfo mediaInfo : pausedDownloads) {
            size += mediaInfo.getSize();
        }
        String cacheSize = FileSizeFormatter.format(size);
        long totalMemory = MemoryInfo.getTotalMemory();
        // The total is treated as 1024 times coarser than the summed sizes: it is multiplied by
        // 1024 before formatting, and the sum is divided by 1024 before the ratio. A sum of
        // 1,048,576 against a total of 2,048 gives 1,048,576 / 1024 / 2,048 * 100 = 50.
        double progress = size/1024d / totalMemory * 100;
        binding.cacheText.setText(String.format(getResources().getString(StringRes.CACHE_SIZE_FORMAT), cacheSize, FileSizeFormatter.format(totalMemory*1024)));
        binding.cacheProgress.setProgress((int) progress);
    }
    /**
     * Removes the downloads behind one tile from both the database and the download manager. An
     * episode tile deletes every download of its episode id; the id -1 tile deletes every download
     * that is not completed, found by removing the completed ones from the full list.
     */
    private void deleteEpisode(EpisodeBean episodeBean) {
        if (episodeBean.getId()!=-1) {
            List<AliyunDownloadMediaInfo> episodeDownloads = mDatabaseManager.getEpisodeDownloads(episodeBean.getId());
            for (AliyunDownloadMediaInfo mediaInfo:episodeDownloads
            ) {
                mDatabaseManager.deleteDownload(mediaInfo);
                mAliyunDownloadManager.deleteDownload(mediaInfo, false);
            }
        } else {
            // Also refreshes the completDownloads field as a side effect.
            completDownloads = mDatabaseManager.getCompletedDownloads();
            List<AliyunDownloadMediaInfo> allDownloads = mDatabaseManager.getAllDownloads();
            allDownloads.removeAll(completDownloads);
            for (AliyunDownloadMediaInfo mediaInfo : allDownloads) {
                mDatabaseManager.deleteDownload(mediaInfo);
                mAliyunDownloadManager.deleteDownload(mediaInfo, false);
            }
        }
    }

    /**
     * Connection-change events reach on4GToWifi, onWifiTo4G and onNetDisconnected through a
     * weak-referenced listener; connect events go through MyNetConnectedListener.
     */
    private void initNetWatchdog() {
        netChangelistener = new MyNetChangeListener(this);
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(netChangelistener);
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    /**
     * Relays reconnect and disconnect events to the activity's mNetConnectedListener; the
     * constructor argument is not stored.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        public MyNetConnectedListener(DownloadActivity1 mNetConnectedListener) {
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
     * Holds the activity only through a WeakReference, so it keeps no strong reference to it; each
     * callback does nothing once the activity has been collected.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<DownloadActivity1> viewWeakReference;

        public MyNetChangeListener(DownloadActivity1 view) {
            this.viewWeakReference = new WeakReference<DownloadActivity1>(view);
        }

        @Override
        public void onWifiTo4G() {
            DownloadActivity1 provideRef = viewWeakReference.get();
            if (provideRef != null) {
                provideRef.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            DownloadActivity1 provideRef = viewWeakReference.get();
            if (provideRef != null) {
                provideRef.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            DownloadActivity1 provideRef = viewWeakReference.get();
            if (provideRef != null) {
                provideRef.onNetDisconnected();
            }
        }
    }

    /**
     * Creates a new adapter over the shared episodes list. It is called from initView and again on
     * each onResume, so every resume gets a fresh adapter and a fresh space value.
     */
    private void initRecycle() {
        layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.downloadList.setLayoutManager(layoutManager);
        if (isOutMemory()) {
            space = 0;
            adapter = new DownloadVidoeAdapter(episodes, binding.downloadList, LayoutRes.DOWNLOAD_GRID_ITEM ,0);
        } else {
            space = 1;
            adapter = new DownloadVidoeAdapter(episodes, binding.downloadList, LayoutRes.DOWNLOAD_GRID_ITEM, 1);
        }
        adapter.setItemClickListener(this);
        binding.downloadList.setAdapter(adapter);
        binding.downloadList.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * Checks whether the summed sizes of completed, downloading and paused downloads have reached
     * the device total; a sum of 0 returns false at once. The sum is divided by 1024 with integer
     * division first, so 3,145,728 against 3,072 gives 3,072 >= 3,072 and returns true, while
     * 3,144,703 gives 3,070 and returns false.
     */
    private boolean isOutMemory() {
        List<AliyunDownloadMediaInfo> completedDownLoad = mDatabaseManager.getCompletedDownloads();
        List<AliyunDownloadMediaInfo> downloadingList = mDatabaseManager.getDownloadingList();
        List<AliyunDownloadMediaInfo> pausedDownloads = mDatabaseManager.getPausedDownloads();
        long size = 0;
        for (AliyunDownloadMediaInfo mediaInfo : completedDownLoad) {
            size += mediaInfo.getSize();
        }
        for (AliyunDownloadMediaInfo mediaInfo : downloadingList) {
            size += mediaInfo.getSize();
        }
        for (AliyunDownloadMediaInfo mediaInfo : pausedDownloads) {
            size += mediaInfo.getSize();
        }
        long totalMemory = MemoryInfo.getTotalMemory();
        if (size == 0) {
            return false;
        } else {
            if (size / 1024L >= totalMemory) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Acts only when NetworkUtil.getNetworkType returns 1, and logs the network name for any other
     * value. In that case it shows the network error view if there are neither unfinished nor
     * completed downloads; otherwise it shows the list, its containers and the delete button.
     */
    private void netWorkJudge() {
        if (NetworkUtil.getNetworkType(this) == 1) {
            if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
                binding.hsList.setVisibility(View.GONE);
                binding.downloadContainer.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);
                binding.completedContainer.setVisibility(View.GONE);
                barBinding.deleteButton.setVisibility(View.GONE);
                binding.networkErrorView.setVisibility(View.VISIBLE);
            } else {
                binding.hsList.setVisibility(View.VISIBLE);
                barBinding.deleteButton.setVisibility(View.VISIBLE);
                binding.downloadContainer.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                binding.completedContainer.setVisibility(View.VISIBLE);
                binding.networkErrorView.setVisibility(View.GONE);
            }
        } else {
            Log.e("TAG", "initView: " + NetworkUtil.getNetworkName(this));
        }
    }

    /**
     * Only sets the connectivity flag; nothing on screen changes.
     */
    private void on4GToWifi() {
        mIsNetWorkconnect = true;
    }

    private void onNetDisconnected() {
        showNetworkTip();
    }

    /**
     * Clears the flag and shows a short toast saying the connection moved to mobile data.
     */
    private void onWifiTo4G() {
        mIsNetWorkconnect = false;
        Toast.makeText(this, getResources().getString(StringRes.NETWORK_SWITCH_TO_4G_TIP), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows networkDialog, which is created in initPresenter. OK dismisses it; the second button
     * opens the system wireless settings and then dismisses it.
     */
    private void showNetworkTip() {
        networkDialog.builder().setMessage(getResources().getString(StringRes.NETWORK_TIP_TITLE)).setPositiveButton(getResources().getString(StringRes.OK), ColorRes.BUTTON_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDialog.dismiss();
            }
        }).setNegativeButton(getResources().getString(StringRes.SETTINGS), ColorRes.BUTTON_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                networkDialog.dismiss();
            }
        }).show();
    }

    /**
     * Creates the timer and its task only when they are missing, and does not schedule them;
     * onResume does the scheduling. A cancelled java.util.Timer cannot be scheduled again, which
     * is why stopTimer nulls both so they are rebuilt here.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer thread, so the work moves to the UI thread before
                    // touching episodes and the adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long size = aliyunDownloadMediaInfo.getSize();
                            int last = lastPrecent;
                            int now = mPrecent;
                            // Only the id -1 tile at index 0 gets a speed label.
                            if (episodes.size() != 0) {
                                if (episodes.get(0).getId() == -1) {
                                    if (NetworkSpeedCheck.isConnected(DownloadActivity1.this)) {
                                        // Kilobytes added since the tick a second ago.
                                        long amount = size * (last - now) / 100 / 1024;
                                        // With a size of 10,485,760, a previous percent of 20 and
                                        // a latest of 30, amount = 10,485,760 * 10 / 100 / 1024 =
                                        // 1,024. Multiplying first keeps a small percent step from
                                        // truncating to zero.
                                        episodes.get(0).setSpeed(amount + getResources().getString(StringRes.SPEED_UNIT));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // Without a connection the label shows 0 in the speed
                                        // unit.
                                        episodes.get(0).setSpeed(0 + getResources().getString(StringRes.SPEED_UNIT));
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Stores this tick's percent so the next tick measures the change over
                            // one period.
                            mPrecent = lastPrecent;
                        }
                    });
                }
            };
        }
    }

    /**
     * Cancels and drops both objects so a later startTimer builds new ones; does nothing when
     * neither exists.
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

    /**
     * Rebuilds the tile list from the database. With nothing stored, it shows the empty view and
     * requests the first page of 20 recommendations for the saved user and child ids. Otherwise it
     * adds the id -1 tile first, then one tile per distinct completed episode.
     */
    private void updateDownload() {
        episodes.clear();
        episodeId.clear();
        completDownloads = mDatabaseManager.getCompletedDownloads();
        downloadMediaInfos = mDatabaseManager.getDownloadingList();
        // The downloading list is extended in place with waiting, paused and error entries, in
        // that order.
        downloadMediaInfos.addAll(mDatabaseManager.getWaitingDownloads());
        downloadMediaInfos.addAll(mDatabaseManager.getPausedDownloads());
        downloadMediaInfos.addAll(mDatabaseManager.getErrorDownloads());
        if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
            binding.recommendList.setVisibility(View.VISIBLE);
            binding.recommendTitle.setVisibility(View.VISIBLE);
            mPresenter.getRecommendListData(1, 20, SpUtils.getInt("userId"), SpUtils.getInt("childId"));
            binding.emptyView.setVisibility(View.VISIBLE);
            barBinding.deleteButton.setVisibility(View.GONE);
        } else {
            binding.titleIcon.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.recommendList.setVisibility(View.GONE);
            binding.recommendTitle.setVisibility(View.GONE);
            if (downloadMediaInfos.size() > 0) {
                EpisodeBean episodeBean = new EpisodeBean();
                // The group tile takes the cover of the first unfinished download, and its size is
                // the count of unfinished downloads.
                episodeBean.setPic(downloadMediaInfos.get(0).getCoverUrl());
                episodeBean.setName(getResources().getString(StringRes.DOWNLOADING_NAME));
                episodeBean.setNameAr(getResources().getString(StringRes.DOWNLOADING_NAME));
                episodeBean.setId(-1);
                episodeBean.setSize(downloadMediaInfos.size());
                episodes.add(episodeBean);
                Log.e("TAG", "initPresenter: " + downloadMediaInfos.size());
            }
            for (AliyunDownloadMediaInfo mediaInfo : completDownloads) {
                Log.e("completDownloads", mediaInfo.toString());
                // Completed downloads of one episode collapse into a single tile, so completed
                // entries with episode ids 7, 7 and 9 give two tiles. The tile size is the count
                // the database returns for that episode id.
                if (!episodeId.contains(mediaInfo.getEpisodeId())) {
                    episodeId.add(mediaInfo.getEpisodeId());
                    EpisodeBean episodeBean = new EpisodeBean();
                    episodeBean.setId(mediaInfo.getEpisodeId());
                    episodeBean.setName(mediaInfo.getEpisodeName());
                    episodeBean.setNameAr(mediaInfo.getEpisodeNameAr());
                    episodeBean.setPic(mediaInfo.getEpisodePic());
                    List<AliyunDownloadMediaInfo> episodeDownloads = mDatabaseManager.getEpisodeDownloads(mediaInfo.getEpisodeId());
                    episodeBean.setSize(episodeDownloads.size());
                    episodes.add(episodeBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Runs after the rebuild so the network check sees the fresh download lists.
        netWorkJudge();
    }

    /**
     * Converts the untyped response data to RecommendVideoDataBean by serialising it to JSON with
     * Gson and parsing it back. The list is refilled in place because recommendAdapter holds the
     * same list object.
     */
    @Override
    public void showRecommendListResult(ResultBean resultBean) {
        Gson gson = new Gson();
        String json = gson.toJson(resultBean.getData());
        RecommendVideoDataBean dataBean = gson.fromJson(json, RecommendVideoDataBean.class);
        recommendViewList.clear();
        recommendViewList.addAll(dataBean.getList());
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEpisodeDetails(ResultBean resultBean) {

    }

    @Override
    public void showDownloadCount(ResultBean resultBean) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean resultBean) {

    }

    /**
     * Sets up what initView and onResume rely on: the view and toolbar bindings, the presenter,
     * the database and download manager singletons, the network watchdog and the dialog. It
     * registers this activity as the download event listener, which onDestroy clears.
     */
    @Override
    public void initPresenter() {
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = ToolbarBinding.bind(findViewById(IdRes.TOOLBAR));

        mPresenter.setVM(this, mModel);
        logger = AppEventsLogger.newLogger(this);
        mDatabaseManager = DatabaseManager.getInstance();
        mAliyunDownloadManager = AliyunDownloadManager2.getInstance(getApplicationContext());
        mAliyunDownloadManager.setDownloadEventListener(this);
        initNetWatchdog();
        networkDialog = new CustomDialog(this, 0).create();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ImageUtil.setDrawable(binding.recommendTitle, getResources().getDrawable(DrawableRes.PROGRESS_BACKGROUND), (int) getResources().getDimension(DimenRes.ICON_WIDTH), (int) getResources().getDimension(DimenRes.ICON_HEIGHT));
        barBinding.title.setText(getResources().getString(StringRes.DOWNLOAD_TITLE));
        // Language from the resource configuration; onResume later overwrites it.
        lauguage = getResources().getConfiguration().locale.getLanguage();
        initRecycle();
        calculationCache();
        gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.recommendList.setLayoutManager(gridLayoutManager);
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, binding.recommendList, LayoutRes.HOME_HEADER_ITEM, 1);
        binding.recommendList.setAdapter(recommendAdapter);
        // The listener stays attached, and runs on each global layout pass, until the first scroll
        // event removes it.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener () {
            @Override
            public void onGlobalLayout() {
                // In Arabic, start the list scrolled to its right end and remember that offset
                binding.hsList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (lauguage.equalsIgnoreCase("ar")) {
                                                Log.e("hsList.fullScroll", "hsList.fullScroll");
                                                binding.hsList.fullScroll(View.FOCUS_RIGHT);
                                                hsListWeight = binding.hsList.getScrollX();
                                            }
                                        }
                                    });
            }
        };
        binding.hsList.getViewTreeObserver().addOnGlobalLayoutListener (onOnGlobalLayoutListener);
        binding.hsList.setHandler(new Handler());
        // Shows the back-to-start arrow once the list is more than half a screen from its start.
        // Left to right, that means an offset above half the screen width. In Arabic the start is
        // the right end, so the offset must drop more than half a screen below hsListWeight; with
        // a 1,080 screen and hsListWeight of 2,000, the arrow shows for offsets below 1,460.
        binding.hsList.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener () {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                Log.e("hsList.getScrollX",binding.hsList.getScrollX() + "hsListWeight=" + hsListWeight+ "DeviceWidth=" + ScreenUtil.getScreenWidth(DownloadActivity1.this));
                //判断后移除布局监听

                binding.hsList.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (lauguage.equalsIgnoreCase("ar")) {
                    if (binding.hsList.getScrollX() < hsListWeight - ScreenUtil.getScreenWidth(DownloadActivity1.this) * 0.5) {
                        binding.scrollArrow.setVisibility(View.VISIBLE);
                    } else {
                        binding.scrollArrow.setVisibility(View.GONE);
                    }
                } else {
                    if (binding.hsList.getScrollX() > ScreenUtil.getScreenWidth(DownloadActivity1.this) * 0.5) {
                        binding.scrollArrow.setVisibility(View.VISIBLE);
                    } else {
                        binding.scrollArrow.setVisibility(View.GONE);
                    }
                }

            }
        });
        // A stored app_language of 1, or -1 together with an Arabic system language, picks the
        // right-pointing icon; any other case picks the left one.
        if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            binding.titleIcon.setImageResource(DrawableRes.ARROW_RIGHT);
        } else {
            binding.titleIcon.setImageResource(DrawableRes.ARROW_LEFT);
        }
        netWorkJudge();

        barBinding.backButton.setOnClickListener(v -> {
            DownloadActivity1.this.finish();
        });
        // Toggles delete mode on every tile, using the first tile's flag as the current state, and
        // swaps the icon to match. With no tiles it only resets the icon.
        barBinding.deleteButton.setOnClickListener(v -> {
            if (episodes.size() == 0) {
                barBinding.deleteButton.setImageResource(DrawableRes.DELETE_ICON);
                return;
            }
            if (episodes.get(0).isDelete()) {
                for (EpisodeBean episodeBean:episodes
                ) {
                    episodeBean.setDelete(false);
                }
                barBinding.deleteButton.setImageResource(DrawableRes.DELETE_ICON);
            } else {
                for (EpisodeBean episodeBean:episodes
                ) {
                    episodeBean.setDelete(true);
                }
                barBinding.deleteButton.setImageResource(DrawableRes.DELETE_ICON_ACTIVE);
            }
            adapter.notifyDataSetChanged();
        });
        // Returns the list to its start: the right end in Arabic, otherwise a scroll back by the
        // current offset to reach 0.
        binding.scrollArrow.setOnClickListener(v -> {
            if (lauguage.equalsIgnoreCase("ar")) {
                binding.hsList.fullScroll(View.FOCUS_RIGHT);
                binding.scrollArrow.setVisibility(View.GONE);
            } else {
                int scrollx = binding.hsList.getScrollX();
                binding.hsList.smoothScrollBy(-scrollx, 0);
                binding.scrollArrow.setVisibility(View.GONE);
            }

        });
    }
    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Index 0 with id -1 opens the downloading screen with the space value from initRecycle. Any
     * other tile opens the downloaded screen with its episode id and names. Each branch logs an
     * analytics event before starting the screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == 0&&episodes.get(position).getId() == -1) {
            Bundle bundle = new Bundle();
            logDownloadToDownloadingEvent();
            adjustDownloadingDelete();
            Intent mIntent =  new Intent(this, DownloadingActivity.class);
            mIntent.putExtra("space", space);
            startActivity(mIntent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("episodeId", episodes.get(position).getId());
            logDownloadToDownloadedEvent();
            adjustDownloadedDelete(episodes.get(position).getId()+"");
            Intent mIntent =  new Intent(this, DownloadedActivity.class);
            mIntent.putExtra("episodeId",episodes.get(position).getId());
            mIntent.putExtra("episodeName",episodes.get(position).getName());
            mIntent.putExtra("episodeNameAr",episodes.get(position).getNameAr());
            startActivity(mIntent);

        }
    }

    private void adjustDownloadingDelete() {
    }

    private void adjustDownloadedDelete(String id) {
    }

    /**
     * Deletes the tile's downloads, removes the tile and refreshes the grid. For the id -1 tile
     * and a user who is not a member, the stored cache counter drops by the tile's size, clamped
     * at 0: a counter of 5 becomes 3 for size 2 and 0 for size 8. A counter of 0 is left as is.
     */
    @Override
    public void onDeleteClick(View view,EpisodeBean episodeBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("episodeId", episodeBean.getId());
        logDownloadDeleteItemEvent();
        deleteEpisode(episodeBean);
        episodes.remove(episodeBean);
        adapter.notifyDataSetChanged();
        if (episodeBean.getId() == -1  && !UserManager.getInstance().isMember()) {
            int cacheCount = SpUtils.getInt(CacheKey.getCacheKey(), 0);
            if (cacheCount > 0) {
                SpUtils.putInt(CacheKey.getCacheKey(), cacheCount - episodeBean.getSize() >= 0 ? cacheCount - episodeBean.getSize() : 0);
            }
        }
    }

    /**
     * Analytics event names are fixed strings shared by these three helpers.
     */
    public void logDownloadToDownloadingEvent() {
        logger.logEvent("DownloadToDownloading");
    }

    public void logDownloadToDownloadedEvent() {
        logger.logEvent("DownloadToDownloaded");
    }

    public void logDownloadDeleteItemEvent() {
        logger.logEvent("DownloadDeleteItem");
    }

    /**
     * Unregisters from the shared download manager so it no longer calls back into this activity
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        mAliyunDownloadManager.setDownloadEventListener(null);
    }

    /**
     * The background colour is set before super.onResume. Each resume recreates the adapter,
     * rebuilds the tiles and storage bar, then starts or stops the speed timer.
     */
    @Override
    public void onResume() {
        int themeColor = SpUtils.getInt("themeColor", ColorRes.THEME_COLOR);
        binding.rootLayout.setBackgroundColor(getResources().getColor(themeColor));
        super.onResume();
        initRecycle();
        updateDownload();
        calculationCache();
        // Paused downloads are not counted here, so with only paused entries left the first tile
        // gets the no-download label and the timer stops.
        if (mDatabaseManager.getDownloadingList().size() == 0 && mDatabaseManager.getWaitingDownloads().size() == 0 && mDatabaseManager.getErrorDownloads().size() == 0) {
            if (episodes!=null && episodes.size() != 0) {
                if (episodes.get(0).getId() == -1) {
                    episodes.get(0).setName(getResources().getString(StringRes.NO_DOWNLOAD_NAME));
                    adapter.notifyDataSetChanged();
                }
            }
            stopTimer();
        } else {
            // Starting only when mTimer is null keeps repeated resumes from scheduling the task
            // twice; delay and period are both 1000 ms.
            if (episodes.get(0).getId() == -1 && mTimer == null) {
                episodes.get(0).setName(getResources().getString(StringRes.DOWNLOADING_NAME));
                startTimer();
                if (mTimer != null && mTimerTask != null) {
                    mTimer.schedule(mTimerTask, 1000, 1000);
                }
            }
        }
        // Replaces the language read in initView with the default locale's language.
        lauguage = Locale.getDefault().getLanguage();
        // In Arabic the back button and scroll arrow are mirrored by a horizontal scale of -1.
        if (lauguage.equalsIgnoreCase("ar")) {
            barBinding.backButton.setScaleX(-1);
            binding.scrollArrow.setScaleX(-1);
        }

        netWorkJudge();
    }

    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String msg, String requestId) {
        if (errorCode == ErrorCode.DOWNLOAD_ERROR_NO_SPACE && episodes.size() != 0 && episodes.get(0).getId() == -1) {
            // Marks the first tile when it is the downloading tile and the device runs out of
            // space.
            episodes.get(0).setNoSpace(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the values; the timer task turns them into a speed once per period, so nothing
     * on screen changes here.
     */
    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int precent) {
        lastPrecent = precent;

        aliyunDownloadMediaInfo = info;

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {

    }

    /**
     * Stops the speed timer and clears the netChangelistener field.
     */
    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        stopTimer();
        netChangelistener = null;
    }

    /**
     * A finished download moves from the group tile to its episode tile, so the tiles and the
     * storage bar are rebuilt.
     */
    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        updateDownload();
        calculationCache();
    }


    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos, AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo mediaInfo) {

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo mediaInfo) {

    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo mediaInfo) {

    }

    public void onDeleteAll() {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {

    }

}
