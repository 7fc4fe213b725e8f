/*
 * Runs the offline-download screen, which has a horizontal two-row grid of download cards built
 * from the download database, a storage bar, and a scrolling recommendation strip loaded through
 * the presenter. The fragment registers itself with the download controller in initPresenter and
 * removes itself in onDestroyView. Progress callbacks only store the latest percent and media
 * info; a one-second Timer started from onResume turns them into a speed label on the first card.
 * Completion, retry and each resume rebuild the card list. Clicking a card opens the downloading
 * or downloaded screen, and delete mode removes a card's records and downloads, logging events to
 * Firebase, the Facebook logger and Adjust.
 */
package com.sytavik.kcastle.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.player.bean.ErrorCode;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EpisodeBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.DownloadContract;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.model.DownloadModel;
import com.sytavik.kcastle.presenter.DownloadPresenter;
import com.sytavik.kcastle.ui.activity.DownloadedActivity;
import com.sytavik.kcastle.ui.activity.DownloadingActivity;
import com.sytavik.kcastle.ui.activity.RoleHomePageActivity;
import com.sytavik.kcastle.ui.adapter.DownloadVidoeAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

import app.database.DownloadDatabaseManager;
import app.download.AliyunDownloadController;
import app.download.DownloadListener;
import app.storage.DownloadStorage;
import app.network.AppConfig;
import app.util.AppHelper;
import app.util.CalendarUtil;
import app.util.CustomAlertDialog;
import app.util.DisplayUtil;
import app.util.FileSizeFormatter;
import app.util.NetWatchdog;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view, as the click target for download cards, and as a listener on the
 * shared download controller. Of the controller callbacks, only onProgress, onStop, onCompletion
 * and onError do any work.
 */
public class DownloadFragment extends BaseFragment<DownloadPresenter, DownloadModel> implements DownloadContract.View, DownloadVidoeAdapter.ItemClickListener, DownloadListener {
    @BindView(R.id.iv_label)
    public ImageView ivLabel;
    @BindView(R.id.tv_recommend_title)
    public TextView tvRecommendTitle;
    @BindView(R.id.recycle_recommend)
    public RecyclerView recycleRecommend;
    @BindView(R.id.ll_no_rel_data)
    public RelativeLayout noRelData;
    @BindView(R.id.bar_tv_title)
    public TextView barTvTitle;
    @BindView(R.id.bar_iv_back)
    public ImageView barIvBack;
    @BindView(R.id.bar_iv_delete)
    public ImageView barIvDelete;
    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    @BindView(R.id.tv_memory_progress)
    public TextView tvMemoryProgress;
    @BindView(R.id.memory_progressBar)
    public ProgressBar memoryProgressBar;
    @BindView(R.id.ll_notData)
    public LinearLayout llNotData;
    @BindView(R.id.ll_memory_bar)
    public LinearLayout llMemoryBar;
    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.ll_recycle_view)
    public RelativeLayout llRecycleView;
    @BindView(R.id.ll_not_network)
    public LinearLayout llNotNetwork;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_fail)
    public TextView tvFail;
    @BindView(R.id.ll_fail)
    public LinearLayout llFail;
    @BindView(R.id.tv_done)
    public TextView tvDone;
    @BindView(R.id.iv_back_first)
    public ImageView ivBackFirst;
    @BindView(R.id.hs_list)
    public MyHorizontalScrollView hsList;
    public List<AliyunDownloadMediaInfo> downloadMediaInfos = new ArrayList<>();
    /**
     * Cards shown by DownloadVidoeAdapter. When any unfinished download exists, index 0 is a
     * synthetic card with id -1 that stands for all of them. Every other card is one episode of
     * completed downloads.
     */
    public List<EpisodeBean> episodes = new ArrayList<>();
    /**
     * Episode ids already turned into cards during one updateDownload pass, so an episode with
     * several completed files yields a single card.
     */
    public List<Integer> episodeId = new ArrayList<>();
    public List<AliyunDownloadMediaInfo> completDownloads = new ArrayList<>();
    public List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    public DownloadDatabaseManager mDatabaseManager;
    public DownloadVidoeAdapter adapter;
    public AliyunDownloadController mAliyunDownloadManager;
    /**
     * 0 when isOutMemory reports storage as full, otherwise 1. It is passed to the adapter and to
     * DownloadingActivity as the "space" extra.
     */
    public int space = 0;
    public HomeHeaderAdapter recommendAdapter;
    public AppEventsLogger logger;
    public Timer mTimer;
    public TimerTask mTimerTask;
    public int mPrecent = 0;//可以用来计算下载速度
    /**
     * Most recent percent from onProgress. Each timer tick subtracts mPrecent from it and then
     * copies it into mPrecent.
     */
    public int lastPrecent = 0;
    /**
     * Media info from the latest onProgress call. The timer multiplies its size by the percent
     * change to estimate bytes per second.
     */
    public AliyunDownloadMediaInfo aliyunDownloadMediaInfo = new AliyunDownloadMediaInfo();
    public GridLayoutManager gridLayoutManager;
    public GridLayoutManager layoutManager;
    /**
     * Scroll offset of the recommendation strip when it is fully scrolled right. It is recorded
     * only for the Arabic locale, where that position is the start.
     */
    public int hsListWeight;
    public String language;
    public int page = 1;
    public int limit = 100;
    public CustomAlertDialog networkDialog;
    public FirebaseAnalytics mFirebaseAnalytics;
    public MyNetChangeListener netChangelistener;
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;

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
     * Builds an Adjust event carrying the ad id, user id and child id as callback parameters. It
     * runs when the unfinished-downloads card is opened.
     */
    private void adjustDownloadingDelete() {
        AdjustEvent event = new AdjustEvent("ou4nb7");
        event.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        event.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        event.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(event);
    }

    /**
     * Same parameters as the event above, plus the episode id as a string. It runs when a
     * completed-episode card is opened.
     */
    private void adjustDownloadedDelete(String episodeId) {
        AdjustEvent event = new AdjustEvent("wxw9hl");
        event.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        event.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        event.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        event.addCallbackParameter("episodeId", episodeId);
        Adjust.trackEvent(event);
    }

    /**
     * Forwards network-change callbacks to a RoleHomePageActivity held only weakly. The listener
     * therefore does not keep the activity alive, and a callback is simply dropped once the
     * activity has been collected.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeCallback {
        public WeakReference<RoleHomePageActivity> viewWeakReference;

        public MyNetChangeListener(RoleHomePageActivity activity) {
            viewWeakReference = new WeakReference<RoleHomePageActivity>(activity);
        }

        @Override
        public void onWifiTo4G() {
            RoleHomePageActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.onWifiTo4G();
            }


        }

        @Override
        public void on4GToWifi() {
            RoleHomePageActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }

        }

        @Override
        public void onNetDisconnected() {
            RoleHomePageActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();

            }
        }


    }

    public DownloadFragment() {

    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_download;
    }

    /**
     * Besides wiring presenter and model, this caches the locale language used by the scroll logic
     * and gets the analytics loggers and the two download singletons. It also adds this fragment
     * as a controller listener, so progress and completion events start arriving from here on.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        language = Locale.getDefault().getLanguage();
        //Firebase相关
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        //facebook相关
        logger = AppEventsLogger.newLogger(getContext());
        mDatabaseManager = DownloadDatabaseManager.getInstance();
        mAliyunDownloadManager = AliyunDownloadController.getInstance(BaseApplication.getAppContext());
        mAliyunDownloadManager.addListener(this);
        // The dialog is built once here and kept in networkDialog.
        CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), 0);
        alertDialog.build();
        networkDialog = alertDialog;
    }

    @Override
    public void initView() {
        AppHelper.setDrawableBounds(tvRecommendTitle, getResources().getDrawable(R.mipmap.collect), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_14));
        barIvBack.setVisibility(View.GONE);
        // The Arabic label and the mirrored back-to-start arrow are used when the app_language
        // preference is 1, or when it is -1 and the device locale is Arabic.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);
            ivBackFirst.setScaleX(-1);
        } else {
            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        }
        initRecommendList();
    }

    /**
     * The recommendations use a horizontal two-row grid inside MyHorizontalScrollView. Each layout
     * pass jumps the strip to its right end for the Arabic locale, until the user first scrolls.
     */
    private void initRecommendList() {
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        recycleRecommend.setLayoutManager(gridLayoutManager);
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, recycleRecommend, R.layout.item_history_item, 1);
        recycleRecommend.setAdapter(recommendAdapter);
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hsList.post(new Runnable() {
                    @Override
                    public void run() {
                        // This checks only the device locale, not the app_language preference used
                        // in initView.
                        if (language.equalsIgnoreCase("ar")) {
                            hsList.fullScroll(View.FOCUS_RIGHT);
                            // Stores the right-end offset so the scroll listener can measure
                            // distance from the Arabic start position.
                            hsListWeight = hsList.getScrollX();
                        }
                    }
                });
            }
        };
        hsList.getViewTreeObserver()

                .addOnGlobalLayoutListener(onOnGlobalLayoutListener);


        hsList.setHandler(new Handler());
        hsList.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                // Removing the layout listener on the first scroll stops later layout passes from
                // snapping the strip back to its end while the user is browsing.
                hsList.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                // The back arrow shows once the strip is more than half a screen away from its
                // start. For example, with a 1080-pixel screen and hsListWeight 2000, Arabic shows
                // it below scrollX 1460, and other languages show it above scrollX 540.
                if (language.equalsIgnoreCase("ar")) {
                    //点击回到头部开始位置
                    if (hsList.getScrollX() < hsListWeight - DisplayUtil.getScreenWidth(getActivity()) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                } else {
                    //点击回到头部开始位置
                    if (hsList.getScrollX() > DisplayUtil.getScreenWidth(getActivity()) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Runs on every resume, so a new layout manager and adapter are created each time, with space
     * taken from the current storage check.
     */
    private void initRecycle() {
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        recycleview.setLayoutManager(layoutManager);
        if (isOutMemory()) {
            space = 0;
            adapter = new DownloadVidoeAdapter(episodes, recycleview, R.layout.item_download_episode_item, space);

        } else {
            space = 1;
            adapter = new DownloadVidoeAdapter(episodes, recycleview, R.layout.item_download_episode_item, space);
        }

        adapter.setItemClickListener(this);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Sums the sizes of completed, downloading and waiting records and compares the total with
     * free storage. Failed and paused records are not counted.
     */
    private boolean isOutMemory() {
        long downloaded = 0;
        long waiting = 0;
        long downloading = 0;
        List<AliyunDownloadMediaInfo> completedDownloads = mDatabaseManager.getCompletedDownloads();
        List<AliyunDownloadMediaInfo> newDownloading = mDatabaseManager.getDownloading();
        List<AliyunDownloadMediaInfo> waitingList = mDatabaseManager.getWaitingList();
        for (AliyunDownloadMediaInfo mediaInfo : completedDownloads) {
            long size = mediaInfo.getSize();
            downloaded += size;
        }
        for (AliyunDownloadMediaInfo mediaInfo : newDownloading) {
            long size = mediaInfo.getSize();

            downloading += size;
        }
        for (AliyunDownloadMediaInfo mediaInfo : waitingList) {
            long size = mediaInfo.getSize();
            waiting += size;
        }
        long total = downloaded + waiting + downloading;
        // downloaded 下载了的所有文件的大小 ／ 可用内存
        long availableSpace = DownloadStorage.getAvailableSpace();
        // With no recorded downloads, storage is never reported as full, even when free space is
        // 0.
        if (total == 0) {
            return false;
        }
        // Total bytes are divided by 1024 before the comparison, and calculationCache multiplies
        // availableSpace by 1024 before formatting, so that value is treated as kilobytes. For
        // example, 2,097,152 bytes is 2048, which is reported full when free space is 2048 or
        // less.
        return (total / 1024) >= availableSpace;
    }

    /**
     * Rebuilds the card list from the database. The first card summarizes unfinished downloads,
     * and one card follows per distinct episode among completed downloads. It also toggles the
     * empty view and delete icon and requests page 1 of 20 recommendations. The episodes object is
     * cleared and refilled in place because it was handed to the adapter in initRecycle.
     */
    private void updateDownload() {
        mPresenter.getRecommendListData(1, 20, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
        episodes.clear();
        episodeId.clear();

        completDownloads = mDatabaseManager.getCompletedDownloads();
        // Unfinished downloads are gathered in the order downloading, failed, waiting, paused. The
        // first one supplies the cover for the summary card.
        downloadMediaInfos = mDatabaseManager.getDownloading();
        downloadMediaInfos.addAll(mDatabaseManager.getFailed());
        downloadMediaInfos.addAll(mDatabaseManager.getWaitingList());
        downloadMediaInfos.addAll(mDatabaseManager.getPaused());
        if (downloadMediaInfos.size() == 0 && completDownloads.size() == 0) {
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        } else {
            llNotData.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.VISIBLE);
            barIvDelete.setImageResource(R.mipmap.nav_delete);
            if (downloadMediaInfos.size() > 0) {
                EpisodeBean bean = new EpisodeBean();
                bean.setPic(downloadMediaInfos.get(0).getCoverUrl());
                bean.setName(BaseApplication.getAppContext().getResources().getString(R.string.downloading));
                bean.setNameAr(BaseApplication.getAppContext().getResources().getString(R.string.downloading));
                // Id -1 marks the summary card. onItemClick, onDeleteClick, onError, onResume and
                // the timer all recognize it by this id at index 0, and its size is the number of
                // unfinished records.
                bean.setId(-1);
                bean.setSize(downloadMediaInfos.size());
                episodes.add(bean);
                Log.e("TAG", "initPresenter: " + downloadMediaInfos.size());
            }

            for (AliyunDownloadMediaInfo infos : completDownloads) {
                Log.e("completDownloads", infos.toString());
                // Card order follows the first appearance of each episode id in the completed
                // list.
                if (!episodeId.contains(infos.getEpisodeId())) {
                    episodeId.add(infos.getEpisodeId());
                    EpisodeBean bean = new EpisodeBean();
                    bean.setId(infos.getEpisodeId());
                    bean.setName(infos.getEpisodeName());
                    bean.setNameAr(infos.getEpisodeNameAr());
                    bean.setPic(infos.getEpisodePic());
                    // The card's size is the number of records getByEpisodeId returns for that
                    // episode, not the number of completed records seen in this loop.
                    bean.setSize(mDatabaseManager.getByEpisodeId(infos.getEpisodeId()).size());
                    episodes.add(bean);
                }

            }
        }
        // The adapter is null only before the first initRecycle. onResume creates it before
        // calling updateDownload.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Runs after the list is rebuilt because it reads the refreshed downloadMediaInfos and
        // completDownloads.
        netWorkJudge();
    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> list, AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    /**
     * Only stores the values. The timer reads them once a second, so several progress events
     * between ticks collapse into one speed reading.
     */
    @Override
    public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int precent) {
        lastPrecent = precent;
        this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;

    }

    @Override
    public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        stopTimer();
        netChangelistener = null;
    }

    /**
     * A finished download moves from the summary card to an episode card and changes the stored
     * total, so both the list and the storage bar are recomputed.
     */
    @Override
    public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        updateDownload();
        //缓存
        calculationCache();
    }

    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String msg, String requestId) {
        // The noSpace flag lives only on the current bean. The next updateDownload creates new
        // beans, which drops it.
        if (errorCode == ErrorCode.DOWNLOAD_ERROR_NO_SPACE && episodes.size() != 0 && episodes.get(0).getId() == -1) {
            // Marks the first card when it is the unfinished-download card.
            episodes.get(0).setNoSpace(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo infoItem) {
    }

    public void onDeleteAll() {
    }


    @OnClick({R.id.bar_iv_delete, R.id.tv_retry, R.id.iv_back_first})
    public void onViewClicked(View view) {
        // The delete toggle reads the current mode from the first card only, then sets every card
        // to the opposite mode. The icon switches between the delete and done images to match.
        switch (view.getId()) {
            case R.id.bar_iv_delete:
                // With no cards there is nothing to toggle, so the icon is just reset to the
                // delete image.
                if (episodes.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    break;
                }
                if (episodes.get(0).isDelete()) {
                    for (EpisodeBean episode : episodes) {
                        episode.setDelete(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                } else {
                    for (EpisodeBean episode : episodes) {
                        episode.setDelete(true);
                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_retry:
                updateDownload();
                break;
            case R.id.iv_back_first:
                //点击回到头部开始位置
                if (language.equalsIgnoreCase("ar")) {
                    // In Arabic the start of the strip is its right end, so it jumps there.
                    // Otherwise it scrolls back by the current offset, which returns it to 0.
                    hsList.fullScroll(View.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                } else {
                    int scrollX = (hsList.getScrollX());
                    hsList.smoothScrollBy((-scrollX), 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Position 0 with id -1 opens the downloading screen with the current space flag. Any other
     * card opens the downloaded screen for its episode id and both names.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (position == 0 && episodes.get(position).getId() == -1) {
            //下载中
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("download_toDownloading", bundle);
            logDownloadToDownloadingEvent();
            adjustDownloadingDelete();
            Intent intent = new Intent(getContext(), DownloadingActivity.class);
            intent.putExtra("space", space);
            startActivity(intent);

        } else {
            //已下载
            Bundle bundle = new Bundle();
            bundle.putInt("episodeId", episodes.get(position).getId());
            mFirebaseAnalytics.logEvent("download_toDownloaded", bundle);
            logDownloadToDownloadedEvent();
            adjustDownloadedDelete(episodes.get(position).getId() + "");

            Intent intent = new Intent(getContext(), DownloadedActivity.class);
            intent.putExtra("episodeId", episodes.get(position).getId());
            intent.putExtra("episodeName", episodes.get(position).getName());
            intent.putExtra("episodeNameAr", episodes.get(position).getNameAr());
            startActivity(intent);


        }
    }

    /**
     * Deletes the card's downloads, removes the card and updates the empty-state views. For the
     * summary card of a logged-in non-member, it also lowers today's download count stored under
     * today's date key.
     */
    @Override
    public void onDeleteClick(View view, EpisodeBean item) {
        //删除剧集
        Bundle bundle = new Bundle();
        bundle.putInt("episodeId", item.getId());
        mFirebaseAnalytics.logEvent("download_deleteItem", bundle);
        logDownloadDeleteItemEvent();
        deleteEpisode(item);
        episodes.remove(item);
        adapter.notifyDataSetChanged();
        if (episodes.size() == 0) {
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        } else {
            llNotData.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.VISIBLE);
        }
        if (item.getId() == -1) {
            // Give back today's download count for non-members
            if (AppConfig.isLoggedIn(getActivity()) && !AppConfig.getUser().isMember()) {
                int number = PrefUtil.getInt(CalendarUtil.todayDate(), 0);
                // The card's size is the number of unfinished records, so that many downloads are
                // returned to the daily count. For example, 5 minus 3 gives 2, and 2 minus 3 is
                // clamped to 0.
                number = number - item.getSize();
                if (number < 0) {
                    number = 0;
                }
                PrefUtil.putInt(CalendarUtil.todayDate(), number);
            }
        }
    }

    /**
     * For an episode card, every record with that episode id is removed from the database and from
     * the controller. For the summary card, every record that is not in the completed list is
     * removed instead.
     */
    private void deleteEpisode(EpisodeBean bean) {
        if (bean.getId() != -1) {
            List<AliyunDownloadMediaInfo> infoList = mDatabaseManager.getByEpisodeId(bean.getId());
            for (AliyunDownloadMediaInfo info : infoList) {
                mDatabaseManager.removeRecord(info);
                mAliyunDownloadManager.removeDownload(info, false);
            }
        } else {
            completDownloads = mDatabaseManager.getCompletedDownloads();
            List<AliyunDownloadMediaInfo> totalInfo = mDatabaseManager.getAllDownloads();
            // removeAll keeps only entries not equal to a completed record, leaving the failed,
            // waiting, paused and downloading ones.
            totalInfo.removeAll(completDownloads);
            for (AliyunDownloadMediaInfo info : totalInfo) {
                mDatabaseManager.removeRecord(info);
                mAliyunDownloadManager.removeDownload(info, false);
            }
        }
    }

    /**
     * Uses the same sums as isOutMemory and shows them as used versus free space. The bar
     * percentage is total kilobytes over free kilobytes. For example, 512 MB used with 2048 MB
     * free gives 25.
     */
    private void calculationCache() {
        long downloaded = 0;
        long waiting = 0;
        long downloading = 0;
        List<AliyunDownloadMediaInfo> completedDownloads = mDatabaseManager.getCompletedDownloads();
        List<AliyunDownloadMediaInfo> newDownloading = mDatabaseManager.getDownloading();
        List<AliyunDownloadMediaInfo> waitingList = mDatabaseManager.getWaitingList();
        for (AliyunDownloadMediaInfo mediaInfo : completedDownloads) {
            long size = mediaInfo.getSize();
            downloaded += size;
        }
        for (AliyunDownloadMediaInfo mediaInfo : newDownloading) {
            long size = mediaInfo.getSize();

            downloading += size;
        }
        for (AliyunDownloadMediaInfo mediaInfo : waitingList) {
            long size = mediaInfo.getSize();
            waiting += size;
        }
        long total = downloaded + waiting + downloading;
        // downloaded 下载了的所有文件的大小 ／ 可用内存
        long availableSpace = DownloadStorage.getAvailableSpace();
        tvMemoryProgress.setText(String.format(BaseApplication.getAppContext().getResources().getString(R.string.downloaded_free_space), FileSizeFormatter.formatSize(total), FileSizeFormatter.formatSize(availableSpace * 1024)));
        // Floating-point division keeps small totals from rounding down to 0 before the
        // multiplication by 100.
        memoryProgressBar.setProgress((int) ((total / 1024.0) / availableSpace * 100));
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    //code = 200
    //获取推荐列表的数据
    @Override
    public void showRecommendListResult(ResultBean resultBean) {
        // Only code 200 updates the strip. Any other code leaves the views and list as they were.
        if (resultBean.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            hsList.setVisibility(View.VISIBLE);
            llRecycleView.setVisibility(View.VISIBLE);
            Gson util = new Gson();
            // The generic data object is serialized back to JSON and parsed again to turn it into
            // a RecommendVideoDataBean.
            RecommendVideoDataBean recommendBean = util.fromJson(util.toJson(resultBean.getData()), RecommendVideoDataBean.class);
            // Refills the list object passed to HomeHeaderAdapter in initRecommendList rather than
            // replacing the field.
            recommendViewList.clear();
            recommendViewList.addAll(recommendBean.getList());
            recommendAdapter.notifyDataSetChanged();
        }
    }

    //获取每一个剧集的详情
    @Override
    public void showEpisodeDetails(ResultBean resultBean) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean resultBean) {

    }


    @Override
    public void showDownloadCount(ResultBean resultBean) {

    }

    /**
     * Every resume recreates the adapter, rebuilds the cards and the storage bar, and then decides
     * on the speed timer. When nothing is downloading, failed or paused, the summary card, if
     * present, is renamed to suspended and the timer stops. Otherwise the card is renamed to
     * downloading and a timer is started if none exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRecycle();
        updateDownload();
        //缓存
        calculationCache();
        if (mDatabaseManager.getDownloading().size() == 0 && mDatabaseManager.getFailed().size() == 0 && mDatabaseManager.getPaused().size() == 0) {
            if (episodes != null && episodes.size() != 0 && episodes.get(0).getId() == -1) {
                episodes.get(0).setName(BaseApplication.getAppContext().getString(R.string.suspended));
                adapter.notifyDataSetChanged();
            }
            stopTimer();
        } else if (episodes.get(0).getId() == -1 && mTimer == null) {
            episodes.get(0).setName(BaseApplication.getAppContext().getResources().getString(R.string.downloading));
            startTimer();
            // startTimer creates both objects, so they are scheduled only here. The mTimer == null
            // check above keeps a running timer from being scheduled a second time.
            if (mTimer != null && mTimerTask != null) {
                // 从现在开始过一秒后每隔一秒执行一次mTimerTask
                mTimer.schedule(mTimerTask, 1000, 1000);
            }
        }
    }


    /**
     * Creates the Timer and its task only when they are missing. Scheduling is left to the caller.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on the timer's background thread, so card and adapter
                    // updates are posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Bytes added since the last tick, a second ago, from the change in
                            // percent; for a size of 1000 and a change from 40 to 50 this gives 100.
                            long l = (aliyunDownloadMediaInfo.getSize() * (lastPrecent - mPrecent)) / 100;
                            if (episodes.size() != 0 && episodes.get(0).getId() == -1) {
                                if (NetworkUtils2.isNetworkConnected(getContext())) {
                                    // Bytes per second become whole kilobytes per second. For
                                    // example, 204,800 bytes gives 200.
                                    int speed = (int) (l / 1024);
                                    episodes.get(0).setSpeed(speed + BaseApplication.getAppContext().getResources().getString(R.string.kbs));

                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                } else {
                                    episodes.get(0).setSpeed("0" + BaseApplication.getAppContext().getResources().getString(R.string.kbs));
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                }

                            }
                            // Saving the current percent makes the next tick measure only the
                            // change over the following second.
                            mPrecent = lastPrecent;
                        }
                    });
                }
            };
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are nulled. The next
     * onResume then builds fresh ones.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks, which would otherwise keep updating cards and the adapter for a
        // destroyed view.
        stopTimer();
        // Added again when the view is next created; until then no callbacks reach the old views.
        mAliyunDownloadManager.removeListener(this);
    }

    /**
     * Adjusts panel visibility when getNetworkType returns 1. With no downloads at all, only the
     * no-network panel is shown; otherwise the list, storage bar and delete icon are shown. Any
     * other type only logs the network info.
     */
    private void netWorkJudge() {
        // getActivity is null when the fragment is detached, and then no views are touched.
        if (getActivity() != null) {

            if (NetworkUtils2.getNetworkType(getActivity()) == 1) {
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
                Log.e("TAG", "initView: " + NetworkUtils2.getNetworkInfo(getContext()));
            }

        }
    }

}
