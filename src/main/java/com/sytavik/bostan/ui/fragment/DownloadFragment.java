/*
 * Shows the user's offline downloads as a horizontal two-row grid, together with a recommendation
 * strip and a storage-usage bar, and keeps them in step with the download manager. updateDownload
 * rebuilds the rows from the database. A synthetic row with id -1 sums up every unfinished item
 * and comes first, followed by one row per completed episode. The fragment registers itself as a
 * download listener, so onProgress stores the latest percent and item, and a one-second Timer
 * turns the change in percent into a KB-per-second label on that first row. Resuming rebuilds the
 * adapter, rows and storage bar, and starts the timer only while unfinished items remain;
 * completion and refresh rebuild the rows, while deletion removes one row and its files.
 */
package com.sytavik.bostan.ui.fragment;

import res.DimenRes;
import res.DrawableRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import user.UserManager;

import com.aliyun.player.bean.ErrorCode;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseApplication;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.EpisodeBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.DownloadContract;
import com.sytavik.bostan.download.AliyunDownloadManager2;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.model.DownloadModel;
import com.sytavik.bostan.presenter.DownloadPresenter;
import com.sytavik.bostan.ui.activity.DownloadedActivity;
import com.sytavik.bostan.ui.activity.DownloadingActivity;
import com.sytavik.bostan.ui.activity.RoleHomePageActivity;
import com.sytavik.bostan.ui.adapter.DownloadVidoeAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.MyHorizontalScrollView;

import database.DatabaseManager;

import databinding.ActivityDownloadBinding;

import downloader.DownloadEventListener;
import downloader.MemoryInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import utils.CacheKey;
import utils.CustomDialog;
import utils.FileSizeFormatter;
import utils.ImageUtil;
import utils.NetWatchdog;
import utils.NetworkSpeedCheck;
import utils.NetworkUtil;
import utils.ScreenUtil;
import utils.SpUtils;

public class DownloadFragment extends BaseFragment<DownloadPresenter, DownloadModel,ActivityDownloadBinding> implements DownloadContract.View, DownloadVidoeAdapter.ItemClickListener, DownloadEventListener {

    /**
     * Unfinished items (downloading, stopped, failed and waiting) gathered by updateDownload; only
     * their count and the first cover reach the screen, through the synthetic row.
     */
    private List<AliyunDownloadMediaInfo> downloadMediaInfos = new ArrayList<>();
    /**
     * Rows handed to the download adapter; the list object is cleared and refilled in place, and
     * row 0 has id -1 whenever unfinished items exist.
     */
    private List<EpisodeBean> episodes = new ArrayList<>();
    /**
     * Episode ids already turned into rows, so several completed items of one episode collapse
     * into a single row.
     */
    private List<Integer> episodeId = new ArrayList<>();
    private List<AliyunDownloadMediaInfo> completDownloads = new ArrayList<>();
    private DownloadVidoeAdapter adapter;
    /**
     * 0 when isOutMemory reports storage as full, otherwise 1; passed both to the adapter and to
     * DownloadingActivity.
     */
    private int space = 0;
    private AliyunDownloadManager2 mAliyunDownloadManager;
    private DatabaseManager mDatabaseManager;
    private AppEventsLogger logger;
    private HomeHeaderAdapter recommendAdapter;
    private List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    private int page = 1;
    private String language;
    /**
     * For Arabic, the scroll offset at the far right of the recommendation strip, captured after
     * layout and used as the start edge when deciding on the back-to-start button.
     */
    private int hsListWeight;
    private ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    private CustomDialog networkDialog;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager layoutManager;
    /**
     * Percent seen at the previous timer tick; together with lastPrecent, the newest percent from
     * onProgress, it gives the per-tick change.
     */
    private int mPrecent = 0;
    private int lastPrecent = 0;
    /**
     * Item reported by the latest onProgress; the timer multiplies its size by the percent change.
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo = new AliyunDownloadMediaInfo();
    /**
     * Forwards network changes to a RoleHomePageActivity held only weakly, so the listener does
     * not keep that activity alive; each event is dropped once the activity has been collected.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<RoleHomePageActivity> viewWeakReference;

        public MyNetChangeListener(RoleHomePageActivity view) {
            viewWeakReference = new WeakReference<RoleHomePageActivity>(view);
        }
        @Override
        public void on4GToWifi() {
            RoleHomePageActivity view = viewWeakReference.get();
            if (view != null) {
                view.on4GToWifi();
            }
        }

        @Override
        public void onWifiTo4G() {
            RoleHomePageActivity view = viewWeakReference.get();
            if (view != null) {
                view.onWifiTo4G();
            }
        }

        @Override
        public void onNetDisconnected() {
            RoleHomePageActivity view = viewWeakReference.get();
            if (view != null) {
                view.onNetDisconnected();
            }
        }
    }
    private MyNetChangeListener netChangelistener;
    private int limit = 100;
    @Override
    public ActivityDownloadBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container){
        // Inflated without attaching to the container, because a fragment returns its root view
        // and the fragment manager adds it.
        ActivityDownloadBinding binding = ActivityDownloadBinding.inflate(inflater, container, false);
       return binding;
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.activity_download;
    }

    /**
     * Sets up the shared managers before onResume needs them: updateDownload and isOutMemory read
     * mDatabaseManager, and registering as a download listener here is what routes onProgress,
     * onCompletion and onError to this fragment.
     */
    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
        this.language = Locale.getDefault().getLanguage();
        logger = AppEventsLogger.newLogger(getContext());
        mDatabaseManager = DatabaseManager.getInstance();
        mAliyunDownloadManager = AliyunDownloadManager2.getInstance(BaseApplication.getAppContext());
        mAliyunDownloadManager.addDownloadListener(this);
        networkDialog = new CustomDialog(getContext(), 0).create();
    }

    @Override
    public void initView() {
        ImageUtil.setDrawableSize(binding.tvRefresh, getResources().getDrawable(DrawableRes.ic_refresh_blue),(int) getResources().getDimension(DimenRes.dp32),(int) getResources().getDimension(DimenRes.dp26));
        binding.titleBar.ivBack.setVisibility(View.GONE);
        // Precedence groups this as app_language == 1, or app_language == -1 with an Arabic device
        // locale; either case gets the left arrow and a mirrored back-to-start icon.
        if (SpUtils.getInt("app_language") == 1 || SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar")) {
            binding.ivArrow.setImageResource(DrawableRes.ic_download_left_arrow);
            binding.ivBackToStart.setScaleX(-1);
        } else {
            binding.ivArrow.setImageResource(DrawableRes.ic_download_right_arrow);
        }

        initRecommendList();
        // Sets every row's delete flag to the opposite of row 0's, so a mixed selection with row 0
        // unchecked becomes all checked; with no rows it only resets the icon.
        binding.titleBar.ivSelectAll.setOnClickListener(view -> {
            if (episodes.size() == 0) {
                binding.titleBar.ivSelectAll.setImageResource(DrawableRes.ic_download_unselect);
            } else {
                if (episodes.get(0).isDelete()) {
                    for (EpisodeBean episode : episodes) {
                        episode.setDelete(false);
                    }
                    binding.titleBar.ivSelectAll.setImageResource(DrawableRes.ic_download_unselect);
                } else {
                    for (EpisodeBean episode : episodes) {
                        episode.setDelete(true);
                    }
                    binding.titleBar.ivSelectAll.setImageResource(DrawableRes.ic_check);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // An empty listener makes the blocker clickable, so taps on it are consumed instead of
        // reaching the views beneath it.
        binding.clickBlocker.setOnClickListener(view -> {

        });


        // Rebuilds the rows and, through updateDownload, requests the recommendation list again.
        binding.layoutRefresh.setOnClickListener(view1 -> {
            updateDownload();
        });
        binding.ivBackToStart.setOnClickListener(view -> {
            // The Arabic strip starts at its right end, so going back to the start means scrolling
            // fully right; other languages scroll back by the current offset to x = 0.
            if ("ar".equalsIgnoreCase(language)) {
                binding.scrollRecommend.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                binding.ivBackToStart.setVisibility(View.GONE);
            } else {
                //x坐标表示的是需要移动的像素点
                int scrollX = binding.scrollRecommend.getScrollX();
                binding.scrollRecommend.smoothScrollBy(-scrollX, 0);
                binding.ivBackToStart.setVisibility(View.GONE);
            }

        });
    }

    public void logDownloadDeleteItemEvent() {
        logger.logEvent("DownloadDeleteItem");
    }

    public void logDownloadToDownloadedEvent() {
        logger.logEvent("DownloadToDownloaded");
    }

    public void logDownloadToDownloadingEvent() {
        logger.logEvent("DownloadToDownloading");
    }






    /**
     * Sets up the recommendation strip as a two-row horizontal grid inside a scroll view, and
     * shows or hides the back-to-start button from the scroll position.
     */
    private void initRecommendList() {
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        binding.rvRecommend.setLayoutManager(gridLayoutManager);
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, binding.rvRecommend, LayoutRes.item_horizontal_recommend, 1);
        binding.rvRecommend.setAdapter(recommendAdapter);
        // 监听 horizontalScrollView 滑动
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.scrollRecommend.post(new Runnable() {
                    @Override
                    public void run() {
                        if (language.equalsIgnoreCase("ar")) {
                            binding.scrollRecommend.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                            hsListWeight = binding.scrollRecommend.getScrollX();
                        }
                    }
                });
            }
        };
        binding.scrollRecommend.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);

        binding.scrollRecommend.setHandler(new Handler());
        binding.scrollRecommend.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                // The first scroll removes the layout listener, so later layouts no longer jump
                // the strip back to its end.
                binding.scrollRecommend.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (language.equalsIgnoreCase("ar")){
                    // The button appears once the user is more than half a screen width away from
                    // the start edge. Example: with a 1080 px screen and hsListWeight 3000, it
                    // shows below scrollX 2460 in Arabic and above 540 elsewhere.
                    if (binding.scrollRecommend.getScrollX() < hsListWeight - ScreenUtil.getScreenWidth(getActivity()) * 0.5) {
                        binding.ivBackToStart.setVisibility(View.VISIBLE);
                    }else {
                        binding.ivBackToStart.setVisibility(View.GONE);
                    }
                }else {
                    if (binding.scrollRecommend.getScrollX() > ScreenUtil.getScreenWidth(getActivity()) * 0.5) {
                        binding.ivBackToStart.setVisibility(View.VISIBLE);
                    }else {
                        binding.ivBackToStart.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Creates a fresh adapter over episodes on every resume, and picks the adapter mode by whether
     * the downloads fill the device storage.
     */
    private void initRecycle() {
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        binding.rvDownload.setLayoutManager(layoutManager);
        if (isOutMemory()) {
            space = 0;
            adapter = new DownloadVidoeAdapter(episodes, binding.rvDownload, LayoutRes.item_down_vidoe, 0);
        } else {
            space = 1;
            adapter = new DownloadVidoeAdapter(episodes, binding.rvDownload, LayoutRes.item_down_vidoe, 1);
        }

        adapter.setItemClickListener(this);
        binding.rvDownload.setAdapter(adapter);
        binding.rvDownload.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Sums the sizes of completed, downloading and failed items and compares them, in KB, with
     * MemoryInfo.getTotalKb(); stopped and waiting items are not counted. Example: items totalling
     * 3,145,728 bytes give 3072 KB, which counts as full when the reported total is 3072 KB or
     * less.
     */
    private boolean isOutMemory() {
        List<AliyunDownloadMediaInfo> completList = mDatabaseManager.getCompletedList();
        List<AliyunDownloadMediaInfo> downloadingList = mDatabaseManager.getDownloadingList();
        //下在失败
        List<AliyunDownloadMediaInfo> failedList = mDatabaseManager.getFailedList();
        long totalSize = 0;
        for (AliyunDownloadMediaInfo mediaInfo : completList) {
            totalSize += mediaInfo.getSize();
        }

        for (AliyunDownloadMediaInfo mediaInfo : downloadingList) {
            totalSize += mediaInfo.getSize();
        }

        for (AliyunDownloadMediaInfo mediaInfo : failedList) {
            totalSize += mediaInfo.getSize();
        }
        long count = MemoryInfo.getTotalKb();
        // With no downloaded bytes, storage is never reported as full, whatever the reported
        // total.
        if (totalSize == 0) {
            return false;
        }
        if ((totalSize / 1024) >= count) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The panels are switched only when NetworkUtil reports type 1. With no downloads at all, only
     * the no-network layout stays visible; otherwise the content and recommendations show. Any
     * other type is only logged.
     */
    private void netWorkJudge() {
        if (getActivity()!=null){
            int network = NetworkUtil.getNetworkType(getActivity());
            if (network == 1) {
                if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
                    binding.scrollRecommend.setVisibility(View.GONE);
                    binding.layoutDownloadContent.setVisibility(View.GONE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                    binding.layoutRecommend.setVisibility(View.GONE);
                    binding.titleBar.ivSelectAll.setVisibility(View.GONE);
                    binding.layoutNoNetwork.setVisibility(View.VISIBLE);
                } else {
                    binding.scrollRecommend.setVisibility(View.VISIBLE);
                    binding.titleBar.ivSelectAll.setVisibility(View.VISIBLE);
                    binding.layoutDownloadContent.setVisibility(View.VISIBLE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                    binding.layoutRecommend.setVisibility(View.VISIBLE);
                    binding.layoutNoNetwork.setVisibility(View.GONE);
                }
            }else {
                Log.e("TAG", "initView: "+NetworkUtil.getNetworkState(getContext()) );
            }
        }

    }

    /**
     * Creates the timer and its task only if they are missing, but does not schedule them;
     * onResume does that with a one-second delay and period.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the timer's own thread, so the row update is posted to
                    // the UI thread before it touches episodes or the adapter.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long speed_life = aliyunDownloadMediaInfo.getSize();
                            // Change in percent since the previous tick; mPrecent is moved up to
                            // lastPrecent at the end of every tick.
                            int speed = lastPrecent - mPrecent;

                            if (episodes.size() != 0 && episodes.get(0).getId() == -1) {
                                if (NetworkSpeedCheck.isNetworkAvailable(getContext())) {
                                    // Kilobytes added since the tick a second ago.
                                    long kiloBytes = speed_life * speed / 100 / 1024;
                                    // Example: a 104,857,600-byte item that moved from 40 to 42
                                    // percent gives 104857600 * 2 / 100 / 1024 = 2048, shown with
                                    // the per-second suffix.
                                    episodes.get(0).setSpeed(kiloBytes + BaseApplication.getAppContext().getResources().getString(StringRes.kbPerSecond));
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Without a network, the label is fixed at zero whatever the
                                    // percent change.
                                    episodes.get(0).setSpeed("0" + BaseApplication.getAppContext().getResources().getString(StringRes.kbPerSecond));
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // The baseline advances even when there is no id -1 row, so the next
                            // tick measures only the change from this point.
                            mPrecent = lastPrecent;
                        }
                    });
                }
            };
        }
    }

    /**
     * Cancels and nulls both the timer and the task, because a cancelled Timer or TimerTask cannot
     * be scheduled again; startTimer then builds new ones.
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
     * Rebuilds the rows from the database, then shows either the empty layout or the grid, and
     * finally applies the network-based panel switch.
     */
    private void updateDownload() {
        // Also requests the first 20 recommendations; the result arrives in
        // showRecommendListResult.
        mPresenter.getRecommendListData(1, 20, SpUtils.getInt("userId"), SpUtils.getInt("childId"));
        episodes.clear();
        episodeId.clear();
        //下载完成

        completDownloads = mDatabaseManager.getCompletedList();
        //正在下载
        downloadMediaInfos = mDatabaseManager.getDownloadingList();
        downloadMediaInfos.addAll(mDatabaseManager.getStoppedList());

        //下在失败
        List<AliyunDownloadMediaInfo> failedList = mDatabaseManager.getFailedList();
        downloadMediaInfos.addAll(failedList);

        //等待下载
        List<AliyunDownloadMediaInfo> waitList = mDatabaseManager.getWaitingList();
        downloadMediaInfos.addAll(waitList);

        if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.rvDownload.setVisibility(View.GONE);
            binding.titleBar.ivSelectAll.setVisibility(View.GONE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvDownload.setVisibility(View.VISIBLE);
            binding.titleBar.ivSelectAll.setVisibility(View.VISIBLE);
            binding.titleBar.ivSelectAll.setImageResource(DrawableRes.ic_download_unselect);
            // The unfinished row uses id -1, which the click, delete, timer and error code all
            // test for; its size is the count of unfinished items, so 2 downloading plus 1 waiting
            // gives 3.
            if (downloadMediaInfos.size() > 0) {
                EpisodeBean episode = new EpisodeBean();
                episode.setPic(downloadMediaInfos.get(0).getCoverUrl());
                episode.setName(BaseApplication.getAppContext().getResources().getString(StringRes.download_doing));
                episode.setNameAr(BaseApplication.getAppContext().getResources().getString(StringRes.download_doing));
                episode.setId(-1);
                episode.setSize(downloadMediaInfos.size());
                episodes.add(episode);
                Log.e("TAG", "initPresenter: " + downloadMediaInfos.size());
            }
            // Completed items become one row per distinct episode id; the row size comes from
            // getListByEpisodeId rather than from the completed items counted here.
            for (AliyunDownloadMediaInfo mediaInfo : completDownloads) {
                Log.e("completDownloads", mediaInfo.toString());
                if (!episodeId.contains(mediaInfo.getEpisodeId())) {
                    episodeId.add(mediaInfo.getEpisodeId());
                    EpisodeBean episode1 = new EpisodeBean();
                    episode1.setId(mediaInfo.getEpisodeId());
                    episode1.setName(mediaInfo.getEpisodeName());
                    episode1.setNameAr(mediaInfo.getEpisodeNameAr());
                    episode1.setPic(mediaInfo.getEpisodePic());
                    episode1.setSize(mDatabaseManager.getListByEpisodeId(mediaInfo.getEpisodeId()).size());
                    episodes.add(episode1);
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        netWorkJudge();
    }



    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Status 200 marks success. The data is round-tripped through Gson to turn the generic payload
     * into RecommendVideoDataBean, and the list given to the recommendation adapter is refilled in
     * place.
     */
    @Override
    public void showRecommendListResult(ResultBean result) {
        if (result.getCode() == 200) {
            binding.layoutNoNetwork.setVisibility(View.GONE);
            binding.scrollRecommend.setVisibility(View.VISIBLE);
            binding.layoutRecommend.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            RecommendVideoDataBean recommendVideoDataBean = gson.fromJson(gson.toJson(result.getData()), RecommendVideoDataBean.class);
            recommendViewList.clear();
            recommendViewList.addAll(recommendVideoDataBean.getList());
            recommendAdapter.notifyDataSetChanged();
        }
    }

    public void onDeleteAll() {
    }

    /**
     * Row 0 with id -1 opens the unfinished-downloads screen with the space mode; any other row
     * opens its episode's completed downloads and passes the id and both names.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == 0 && episodes.get(position).getId() == -1) {
            Bundle bundle = new Bundle();
            logDownloadToDownloadingEvent();
            adjustDownloadingDelete();
            Intent intent = new Intent(getContext(), DownloadingActivity.class);
            intent.putExtra("space", space);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("episodeId", episodes.get(position).getId());
            logDownloadToDownloadedEvent();
            adjustDownloadedDelete(episodes.get(position).getId() + "");
            Intent intent = new Intent(getContext(), DownloadedActivity.class);
            intent.putExtra("episodeId", episodes.get(position).getId());
            intent.putExtra("episodeName", episodes.get(position).getName());
            intent.putExtra("episodeNameAr", episodes.get(position).getNameAr());
            startActivity(intent);
        }

    }

    private void adjustDownloadingDelete() {
    }

    private void adjustDownloadedDelete(String episdoeId) {
    }

    /**
     * Deletes the row's records and files first, then removes the row and switches to the empty
     * layout once no rows are left.
     */
    @Override
    public void onDeleteClick(View view, EpisodeBean episode) {

        Bundle bundle = new Bundle();
        bundle.putInt("episodeId", episode.getId());
        logDownloadDeleteItemEvent();
        deleteEpisode(episode);
        episodes.remove(episode);
        adapter.notifyDataSetChanged();
        if (episodes.size() == 0) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.rvDownload.setVisibility(View.GONE);
            binding.titleBar.ivSelectAll.setVisibility(View.GONE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvDownload.setVisibility(View.VISIBLE);
            binding.titleBar.ivSelectAll.setVisibility(View.VISIBLE);

        }
        // For a logged-in non-member, removing the unfinished row subtracts its item count from
        // the stored download count, floored at 0. Example: stored 5 and row size 3 give 2; stored
        // 2 gives 0.
        if (episode.getId() == -1 && UserManager.isLoggedIn(getActivity())) {
            if (!UserManager.getUserInfo().isMember()) {
                int value = SpUtils.getIntOrDefault(CacheKey.getDownloadCountKey(), 0);
                int result = value - episode.getSize();
                if (result >= 0) {
                    SpUtils.putInt(CacheKey.getDownloadCountKey(),  result);
                } else {
                    SpUtils.putInt(CacheKey.getDownloadCountKey(),  0);
                }
            }
        }

    }


    @Override
    public void showEpisodeDetails(ResultBean result) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean result) {

    }
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Download-listener callback for a stopped item, not the fragment lifecycle; it halts the
     * speed timer and clears the network listener.
     */
    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        stopTimer();
        netChangelistener = null;
    }

    /**
     * Rebuilds the adapter, the rows and the storage bar, then starts the speed timer only when
     * unfinished items exist and no timer is already running.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRecycle();
        updateDownload();
        calculationCache();

        //正在下载
        List<AliyunDownloadMediaInfo> downloadingList = mDatabaseManager.getDownloadingList();
        List<AliyunDownloadMediaInfo> stoppedList = mDatabaseManager.getStoppedList();
        //等待下载
        List<AliyunDownloadMediaInfo> waitList = mDatabaseManager.getWaitingList();

        // When any of these lists is non-empty, updateDownload has just put the id -1 row first,
        // so episodes.get(0) exists here.
        if (downloadingList.size() != 0 || stoppedList.size() != 0 || waitList.size() != 0) {
            if (episodes.get(0).getId() == -1 && mTimer == null) {
                episodes.get(0).setName(BaseApplication.getAppContext().getResources().getString(StringRes.download_doing));
                startTimer();
                if (mTimer != null && mTimerTask != null) {
                    mTimer.schedule(mTimerTask, 1000, 1000);
                }

            }
        } else {
            // Failed items alone still produce the id -1 row, so it can exist here; its title
            // switches to the loading text and the timer is stopped.
            if (episodes != null && episodes.size() != 0 && episodes.get(0).getId() == -1) {

                    episodes.get(0).setName(BaseApplication.getAppContext().getString(StringRes.loading));
                    adapter.notifyDataSetChanged();


            }
            stopTimer();
        }
    }

    /**
     * Shows used versus total storage. The sizes of completed, downloading and failed items are
     * treated as bytes, while MemoryInfo reports its total in KB, hence the multiplication by 1024
     * before formatting.
     */
    private void calculationCache() {
        //下载完成
        List<AliyunDownloadMediaInfo> completList = mDatabaseManager.getCompletedList();
        //正在下载
        List<AliyunDownloadMediaInfo> downloadingList = mDatabaseManager.getDownloadingList();
        //下在失败
        List<AliyunDownloadMediaInfo> failedList = mDatabaseManager.getFailedList();
        long totalSize = 0;
        for (AliyunDownloadMediaInfo mediaInfo : completList) {
            totalSize += mediaInfo.getSize();
        }

        for (AliyunDownloadMediaInfo mediaInfo : downloadingList) {
            totalSize += mediaInfo.getSize();
        }

        for (AliyunDownloadMediaInfo mediaInfo : failedList) {
            totalSize += mediaInfo.getSize();
        }
        String cacheSize = FileSizeFormatter.format(totalSize);
        long count = MemoryInfo.getTotalKb();
        String cacneCount = FileSizeFormatter.format(count * 1024 );
        binding.tvCache.setText(String.format(BaseApplication.getAppContext().getResources().getString(StringRes.download_cache), cacheSize, cacneCount));
        // Example: 524,288,000 bytes used is 512000 KB; with a 2,048,000 KB total the bar shows
        // 512000 / 2048000 * 100 = 25.
        double number = totalSize / 1024.0D;
        binding.pbCache.setProgress((int) (number / count * 100));
    }

    /**
     * Stops the timer so its task no longer posts row updates after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }


    /**
     * A normal row deletes every record and file that getListByEpisodeId returns for its episode;
     * the id -1 row deletes all database items except the completed ones.
     */
    private void deleteEpisode(EpisodeBean episode) {
        if (episode.getId() != -1) {
            List<AliyunDownloadMediaInfo> episodeDownloadingList = mDatabaseManager.getListByEpisodeId(episode.getId());
            for (AliyunDownloadMediaInfo mediaInfo : episodeDownloadingList) {
                    mDatabaseManager.delete(mediaInfo);
                    mAliyunDownloadManager.deleteFile(mediaInfo,false);
            }
        } else {
            completDownloads = mDatabaseManager.getCompletedList();
            List<AliyunDownloadMediaInfo> downloadingList = mDatabaseManager.getAllList();
            downloadingList.removeAll(completDownloads);
            for (AliyunDownloadMediaInfo mediaInfo : downloadingList) {
                mDatabaseManager.delete(mediaInfo);
                mAliyunDownloadManager.deleteFile(mediaInfo,false);
            }

        }

    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> downloadItems, AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {

    }

    /**
     * Keeps only the latest percent and item; the timer reads both once a second.
     */
    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        lastPrecent = percent;
        aliyunDownloadMediaInfo = info;
    }

    /**
     * A finished item moves from the unfinished row to an episode row, so both the rows and the
     * storage bar are rebuilt.
     */
    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        updateDownload();
        calculationCache();
    }

    /**
     * Running out of space is flagged on row 0 only, when it is the unfinished-download row.
     */
    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
        // The flag lives on the row object, so the next updateDownload, which builds new rows,
        // clears it.
        if (code == ErrorCode.DOWNLOAD_ERROR_NO_SPACE && episodes.size() != 0 && episodes.get(0).getId() == -1){
            episodes.get(0).setNoSpace(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void showDownloadCount(ResultBean result) {
    }
}
