/*
 * Shows the downloads that are not yet complete as a two-row horizontal grid and lets the user
 * start or stop all of them, start or stop one, toggle delete mode and delete items. State comes
 * from the DownloadDatabaseManager lists (all, downloading, waiting, stopped, completed), and
 * commands go to the app-wide AliyunDownloadController. The activity registers as that
 * controller's DownloadListener, so start, stop, progress, wait and error callbacks refresh single
 * adapter rows. initView reads isStart and downloadMediaInfos, which initPresenter sets. A
 * NetWatchdog restarts the queue on reconnect and shows a dialog on disconnect, and expired-auth
 * errors fetch a new play auth before the download restarts.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MediaInfoHolder;
import app.playauth.PlayAuthLoader;
import app.util.CalendarUtil;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DebugLog;
import app.util.NetWatchdog;
import app.util.PrefUtil;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.api.GlobalPlayerConfig;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.ui.adapter.DownloadingVidoeAdapter;

import app.database.DownloadDatabaseManager;
import app.download.DownloadListener;
import app.download.AliyunDownloadController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class DownloadingActivity extends BaseActivity implements DownloadingVidoeAdapter.ItemClickListener, DownloadListener {
    public static final String TAG = "DownloadingActivity";

    public ImageView barIvBack;
    public TextView barTvTitle;
    public TextView tvStartPause;
    public ImageView barIvDelete;
    public RecyclerView recycleview;
    public RelativeLayout rlLayoutBar;
    public RelativeLayout rootView;

    public AliyunDownloadController mAliyunDownloadManager;
    public DownloadingVidoeAdapter adapter;
    /**
     * True while the start/pause button shows "stop all"; set from the database in initPresenter
     * and onItemClick, and flipped by the button itself.
     */
    public boolean isStart;
    /**
     * Read from the "space" intent extra (default 0) and passed to the adapter; the
     * start/pause-all button only acts when it is 1.
     */
    public int space;
    /**
     * Items deleted on this screen; onPrepared ignores a prepared item whose title matches one of
     * these.
     */
    public List<AliyunDownloadMediaInfo> deleteDownloads;
    public DownloadDatabaseManager mDatabaseManager;

    //网络监听
    public MyNetChangeListener netChangelistener;
    public NetWatchdog mNetWatchdog;
    /**
     * All database entries minus the completed ones; handed to the adapter, and every removal here
     * is followed by notifyDataSetChanged.
     */
    public List<AliyunDownloadMediaInfo> downloadMediaInfos;
    public Handler mHandler;
    public CustomAlertDialog networkDialog;
    /**
     * Set false on a switch from Wi-Fi to mobile data and true on the reverse switch.
     */
    public boolean mIsNetWorkconnect = true;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Optional delegate that receives the same reconnect and disconnect events after
     * MyNetConnectedListener gets them; null means no forwarding.
     */
    public NetWatchdog.NetConnectedCallback mNetConnectedListener = null;
    /**
     * Tracks clicks per view id so onViewClicked can drop rapid repeats.
     */
    public ClickGuard util = new ClickGuard();

    public String lauguage;
    public AppEventsLogger logger;




    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    public void initView() {
        space = getIntent().getIntExtra("space", 0);
        // The button label and icon mirror isStart, which initPresenter derived from the
        // downloading list.
        if (isStart) {
            tvStartPause.setText(getResources().getString(R.string.all_stop));
            tvStartPause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.downloading_pause, 0, 0, 0);

        } else {
            tvStartPause.setText(getResources().getString(R.string.all_start));
            tvStartPause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.all_start, 0, 0, 0);

        }
        barTvTitle.setText(getResources().getString(R.string.downloading));
        // With HORIZONTAL orientation, the span count of 2 means two rows, and items fill column
        // by column as the list scrolls sideways.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));

        adapter = new DownloadingVidoeAdapter(downloadMediaInfos, recycleview, R.layout.item_downloading_episode_item,space);
        adapter.setItemClickListener(this);

        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void initPresenter() {
        mDatabaseManager = DownloadDatabaseManager.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        // True when the database has at least one item downloading, for example 1 downloading
        // gives "stop all" and 0 gives "start all".
        isStart = mDatabaseManager.getDownloadingList().size() != 0;
        deleteDownloads = new ArrayList<>();

        downloadMediaInfos = mDatabaseManager.getAllList();
        // removeAll matches entries through AliyunDownloadMediaInfo.equals, so completed items
        // drop out only when they compare equal to the entries from getAllList.
        downloadMediaInfos.removeAll(mDatabaseManager.getCompletedList());
        mAliyunDownloadManager = AliyunDownloadController.getInstance(getApplicationContext());
        // Paired with removeListener in onDestroy.
        mAliyunDownloadManager.addDownloadListener(this);
        //检测网络变化使用
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, 0);
        customAlertDialog.build();
        // This first dialog is only a placeholder; showNetworkTip dismisses it if it is showing
        // and builds a new one each time.
        networkDialog = customAlertDialog;
        initNetWatchdog();
        // The ready flag marks delete mode for each row; clearing it makes the screen open outside
        // delete mode.
        for (AliyunDownloadMediaInfo info : downloadMediaInfos) {
            info.setReady(false);
        }

    }

    /**
     * Restarts the first stopped item and queues the rest; with no stopped items nothing changes
     * and the list is not redrawn.
     */
    private void startAll() {

        if (mDatabaseManager.getStoppedList().size() > 0) {
            AliyunDownloadMediaInfo first = mDatabaseManager.getStoppedList().get(0);
            mAliyunDownloadManager.startDownload(first);
            // The status changes before the loop, so if that same object is in downloadMediaInfos
            // the loop leaves it alone and only the other Stop entries become Wait.
            first.setStatus(AliyunDownloadMediaInfo.Status.Start);
            for (AliyunDownloadMediaInfo info : downloadMediaInfos
            ) {
                if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Stop)) {
                    info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    // Each change is persisted so the database waiting list matches what the rows
                    // show.
                    mDatabaseManager.update(info);
                }

            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Pauses the queue first and the active download second, so stopping the active one cannot
     * promote a Wait item that should also stop.
     */
    private void stopAll() {
        for (AliyunDownloadMediaInfo info : downloadMediaInfos
        ) {
            // Only Wait entries move to Stop here; an item in another state keeps its status.
            if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Wait)) {
                info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                mDatabaseManager.update(info);
            }

        }


        // Only the first entry of the downloading list is stopped.
        if (mDatabaseManager.getDownloadingList().size() != 0) {
            mDatabaseManager.getDownloadingList().get(0).setStatus(AliyunDownloadMediaInfo.Status.Stop);
            mAliyunDownloadManager.stopDownload(mDatabaseManager.getDownloadingList().get(0), false);
        }
        adapter.notifyDataSetChanged();


    }


    @Override
    public void onStart() {
        super.onStart();
        // 在应用界面可见时，开启网络广播监听网络的连接情况
        if (mNetWatchdog != null) {
            // Watching restarts each time the screen becomes visible; it stops only in onDestroy.
            mNetWatchdog.startWatch();
        }
    }

    private void initNetWatchdog() {
        netChangelistener = new MyNetChangeListener(this);
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(netChangelistener);
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        netChangelistener = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is application-wide; a finished screen must stop taking its callbacks.
        mAliyunDownloadManager.removeListener(this);
        // Stops the watchdog's broadcast listening and drops it so onStart in a later lifecycle
        // pass cannot restart it.
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
            mNetWatchdog = null;

        }

    }

    /**
     * Inner class, so it reads the activity's database and controller fields directly.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedCallback {
        public MyNetConnectedListener(DownloadingActivity activity) {
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {

            if (mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }

            Log.e("MyNetConnectedListener", "onReNetConnected");
            // Acts when exactly one item is downloading or any item is waiting. With one
            // downloading, that item goes back to Wait, is saved and restarted. Otherwise the
            // first waiting item starts. For example, 0 downloading and 3 waiting starts
            // waiting[0], while 2 downloading and 0 waiting does nothing.
            if (mDatabaseManager.getDownloadingList().size() == 1 || mDatabaseManager.getWaitingList().size()!=0) {
                if (mDatabaseManager.getDownloadingList().size() != 0) {
                    AliyunDownloadMediaInfo info= mDatabaseManager.getDownloadingList().get(0);
                    info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    mDatabaseManager.update(info);
                    mAliyunDownloadManager.startDownload(info);
                } else {
                    AliyunDownloadMediaInfo info=mDatabaseManager.getWaitingList().get(0);
                    mAliyunDownloadManager.startDownload(info);
                }
            }

        }

       @Override
        public void onNetUnConnected() {
            // A lost connection is only forwarded here; the dialog comes from
            // MyNetChangeListener.onNetDisconnected.
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    }

    public class MyNetChangeListener implements NetWatchdog.NetChangeCallback {
        /**
         * Holds the activity weakly; once it has been collected, each callback does nothing.
         */
        public WeakReference<DownloadingActivity> viewWeakReference;

        public MyNetChangeListener(DownloadingActivity ayiunDownloadedListActivity) {
            viewWeakReference = new WeakReference<>(ayiunDownloadedListActivity);
        }

        @Override
        public void onWifiTo4G() {
            DownloadingActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            DownloadingActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            DownloadingActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }


    private void onWifiTo4G() {
        mIsNetWorkconnect = false;
        // The toast only warns; downloads keep running after the switch.
        Toast.makeText(this, getResources().getString(R.string.alivc_player_doawload_operator), Toast.LENGTH_SHORT).show();

    }

    private void on4GToWifi() {
        mIsNetWorkconnect = true;

    }

    private void onNetDisconnected() {
        showNetworkTip();
    }



    /**
     * Any dialog still showing is dismissed first so two never stack, and none is built once the
     * activity is finishing.
     */
    private void showNetworkTip() {
        CustomAlertDialog dialog = networkDialog;
        if (dialog != null && dialog.isShowing()) {
            networkDialog.dismiss();
            networkDialog = null;
        }

        if (!isFinishing()) {
            networkDialog = new CustomAlertDialog(DownloadingActivity.this, 0);
            networkDialog.reset();
            networkDialog.setTitle(getResources().getString(R.string.the_network_is_unavailable));
            // "Got it" only closes the dialog; "check it now" also opens the system wireless
            // settings.
            networkDialog.setNegativeButton(getResources().getString(R.string.got_it), R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View item) {
                    networkDialog.dismiss();
                }
            });

            String checkStr = getResources().getString(R.string.check_it_now);
            networkDialog.setPositiveButton(checkStr, R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View item) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    networkDialog.dismiss();
                }
            });
            networkDialog.show();
        }
    }


    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> allDownloadMediaInfo, AliyunDownloadMediaInfo info) {
        Log.e("download==", "Downloading");
        // Sorts the caller's list in place, smallest size first, so index 0 is the smallest
        // variant when onDownloadPrepared picks its default.
        Collections.sort(allDownloadMediaInfo, new Comparator<AliyunDownloadMediaInfo>() {
            @Override
            public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                if (o1.getSize() > o2.getSize()) {
                    return 1;
                } else if (o1.getSize() < o2.getSize()) {
                    return -1;
                } else if (o1.getSize() == o2.getSize()) {
                    return 0;
                } else return 0;
            }
        });
        // Matches by title, not by identity, so a prepared copy of an item the user already
        // deleted is ignored and never started.
        for (AliyunDownloadMediaInfo info1 : deleteDownloads) {
            if (info1.getTitle().equals(info.getTitle())) {
                return;
            }
        }

        onDownloadPrepared(allDownloadMediaInfo, info);

    }


    /**
     * allDownloadMediaInfo must not be empty. The smallest variant is the default and gets the
     * episode data. Then every variant whose quality equals the requested one, ignoring case, gets
     * the same data plus the ad id and becomes the pick, so the last match wins. For example,
     * sizes 10, 20 and 30 with qualities LD, SD and HD and a request for "sd" start the 20 item;
     * with no match the 10 item starts without an ad id.
     */
    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> allDownloadMediaInfo, AliyunDownloadMediaInfo infos) {
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo=allDownloadMediaInfo.get(0);
        // The "editionId" extra is read on each call and defaults to 0 when absent.
        aliyunDownloadMediaInfo.setEpisodeId(getIntent().getIntExtra("editionId",0));
        aliyunDownloadMediaInfo.setEpisodeNameAr(infos.getEpisodeNameAr());
        aliyunDownloadMediaInfo.setEpisodeName(infos.getEpisodeName());
        aliyunDownloadMediaInfo.setEpisodePic(infos.getEpisodePic());
        aliyunDownloadMediaInfo.setQuality(infos.getQuality());
        aliyunDownloadMediaInfo.setWatched(infos.getWatched());

        for (AliyunDownloadMediaInfo mediaInfo: allDownloadMediaInfo) {
            if(mediaInfo.getQuality().equalsIgnoreCase(infos.getQuality())){
                mediaInfo.setEpisodeId(getIntent().getIntExtra("editionId",0));
                mediaInfo.setEpisodeNameAr(infos.getEpisodeNameAr());
                mediaInfo.setEpisodeName(infos.getEpisodeName());
                mediaInfo.setEpisodePic(infos.getEpisodePic());
                mediaInfo.setAdId(infos.getAdId());
                mediaInfo.setWatched(infos.getWatched());
                aliyunDownloadMediaInfo=mediaInfo;
            }
        }


        Log.e("download==", "downloadMediaInfoSize" + aliyunDownloadMediaInfo.getTitle());
        mAliyunDownloadManager.startDownload(aliyunDownloadMediaInfo);


    }

    @Override
    public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode code, String msg, String resourceRequestId) {
        // Errors without an item or code are dropped, so no row changes.
        if (mediaInfo == null||code==null) {
            return;
        }
        // These two codes refresh the play auth and retry; any other error only redraws the item's
        // row.
        if(code.getValue() == 536936717|| code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()){
            refresh(mediaInfo);
        }else {
            adapter.updateData(mediaInfo);
        }
        Log.e(TAG, "onError: "+mediaInfo.getTitle()+"__"+msg);
    }

    /**
     * Fetches a new play auth for the item's vid. On success it builds a VidAuth with a fixed
     * region, attaches it to the item, restarts the download and redraws the row. A null bean
     * changes nothing, not even the row. A failure redraws the row and shows the network dialog.
     */
    private void refresh(AliyunDownloadMediaInfo info) {

        new PlayAuthLoader(this).loadPlayAuth(info.getVid(), new PlayAuthLoader.PlayAuthCallback() {
            @Override
            public void onGetPlayAuthSuccess(VideoBean bean) {
                if (bean != null) {
                    // The new auth is stored on the item and also in the global config, then the
                    // download is restarted.
                    GlobalPlayerConfig.playAuth = bean.getPlayAuth();
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid(info.getVid());
                    vidAuth.setRegion("ap-southeast-1");
                    vidAuth.setPlayAuth(bean.getPlayAuth());
                    info.setVidAuth(vidAuth);
                    mAliyunDownloadManager.startDownload(info);
                    adapter.updateData(info);
                }
            }

            @Override
            public void onGetPlayAuthError(String errorCode) {
                adapter.updateData(info);

                showNetworkTip();
            }
        });

    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo mediaInfo, int percent) {
        // Progress for a null item is ignored; otherwise only that item's row is redrawn.
        if (mediaInfo == null) {
            return;
        }
        adapter.updateData(mediaInfo);
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        adapter.updateData(mediaInfo);
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        adapter.updateData(mediaInfo);
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
        // Copies the save path onto the matching entry of MediaInfoHolder's shared list, found by
        // equals, so holders of that list see where the file went.
        if (MediaInfoHolder.mediaInfoList!=null&&MediaInfoHolder.mediaInfoList.contains(mediaInfo)) {
            int index = MediaInfoHolder.mediaInfoList.indexOf(mediaInfo);
            MediaInfoHolder.mediaInfoList.get(index).setSavePath(mediaInfo.getSavePath());
        }
        downloadMediaInfos.remove(mediaInfo);
        adapter.notifyDataSetChanged();
        // Closes the screen when the last pending download completes, for example one row left and
        // it finishes.
        if(adapter.getDatas().size()==0){
            finish();
        }
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        // Unlike the other status callbacks, this one passes the item to the adapter without a
        // null check.
        adapter.updateData(info);
    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo mediaInfo) {

    }

    public void onDeleteAll() {
        //无操作
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo mediaInfo) {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo mediaInfo) {
        //无操作
    }




    @Override
    public void onResume() {
        super.onResume();
        //设置主题
        int currTheme = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(currTheme));
        if (adapter != null) {
            // Redraws every row on return, since statuses may have changed while the screen was
            // hidden.
            adapter.notifyDataSetChanged();
        }

        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // Mirrors the back arrow for Arabic so it points the right way in right-to-left
            // layouts.
            barIvBack.setScaleX(-1f);

        }

    }

    public void onViewClicked(View view) {
        // A repeated click on the same view within ClickGuard's window is dropped before any
        // branch runs.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_delete:
                // With nothing listed, delete mode cannot be entered, so the icon is reset and the
                // click ends.
                if (downloadMediaInfos.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                // The first row's ready flag stands for all rows, and the click flips every row to
                // the opposite. For example, if the first row is ready, all rows clear and the
                // icon returns to the delete icon; otherwise all rows become ready and the icon
                // shows done.
                if (downloadMediaInfos.get(0).isReady()) {
                    for (AliyunDownloadMediaInfo info : downloadMediaInfos
                    ) {
                        info.setReady(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                } else {
                    for (AliyunDownloadMediaInfo info : downloadMediaInfos
                    ) {
                        info.setReady(true);

                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_start_pause:
                // The button only works when the "space" extra was 1. Each press logs to Firebase
                // and the app-events logger, flips isStart and the label, and then stops or starts
                // the whole queue.
                if (space == 1) {
                    if (isStart) {
                        Bundle bundle1 = new Bundle();
                        mFirebaseAnalytics.logEvent("downloading_stopAll", bundle1);
                        logDownloadingStopAllEvent();
                        isStart = false;
                        tvStartPause.setText(getResources().getString(R.string.all_start));
                        tvStartPause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.all_start, 0, 0, 0);
                        stopAll();
                    } else {
                        Bundle bundle1 = new Bundle();
                        mFirebaseAnalytics.logEvent("downloading_startAll", bundle1);
                        logDownloadingStartAllEvent();
                        tvStartPause.setText(getResources().getString(R.string.all_stop));
                        tvStartPause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.downloading_pause, 0, 0, 0);
                        isStart = true;
                        startAll();
                    }
                }
                break;
        }
    }



    @Override
    public void onItemClick(View view, AliyunDownloadMediaInfo infos) {

        // 正在删除的条目不做处理
        if (infos.getStatus() != AliyunDownloadMediaInfo.Status.Delete) {
            // Prepare, Stop, Error and Wait items start on a tap. If exactly one item is
            // downloading, it is stopped, set back to Wait and saved first, so the tapped item
            // takes its slot. A tap on any other state, such as one already downloading, stops
            // that item.
            if(infos.getStatus() == AliyunDownloadMediaInfo.Status.Prepare ||infos.getStatus() == AliyunDownloadMediaInfo.Status.Stop ||infos.getStatus() == AliyunDownloadMediaInfo.Status.Error ||infos.getStatus() == AliyunDownloadMediaInfo.Status.Wait){
                if (mDatabaseManager.getDownloadingList().size() == 1) {
                    AliyunDownloadMediaInfo mediaInfo = mDatabaseManager.getDownloadingList().get(0);
                    mAliyunDownloadManager.stopDownload(mediaInfo,false);
                    mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    mDatabaseManager.update(mediaInfo);
                }

                mAliyunDownloadManager.startDownload(infos);
            }else {
                mAliyunDownloadManager.stopDownload(infos,true);
            }
        }


        // The label is recomputed from the database after the tap, for example "start all" when
        // nothing is downloading or waiting, and "stop all" otherwise.
        if (mDatabaseManager.getDownloadingList().size() == 0 && mDatabaseManager.getWaitingList().size() == 0) {
            isStart = false;
            tvStartPause.setText(getResources().getString(R.string.all_start));
            tvStartPause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.all_start, 0, 0, 0);
        } else {

            isStart = true;
            tvStartPause.setText(getResources().getString(R.string.all_stop));
            tvStartPause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.downloading_pause, 0, 0, 0);
        }
    }

    @Override
    public void onDeleteClick(View view, AliyunDownloadMediaInfo downloadMediaInfo) {
        // The controller's boolean is true unless this is the last listed item; either way the
        // database entry is deleted first.
        if (downloadMediaInfos.size() != 1) {
            mDatabaseManager.delete(downloadMediaInfo);// 本地删除
            mAliyunDownloadManager.deleteDownload(downloadMediaInfo, true);
        } else {
            mDatabaseManager.delete(downloadMediaInfo);// 本地删除
            mAliyunDownloadManager.deleteDownload(downloadMediaInfo, false);// 本地删除

        }
        // Today's counter, keyed by the current date, is lowered by one but never below zero, for
        // example 3 becomes 2 and 0 stays 0.
        if(PrefUtil.getInt2(CalendarUtil.todayDate(),0)>0){
            int  useTimes = PrefUtil.getInt2(CalendarUtil.todayDate(),0)-1;
            PrefUtil.putInt(CalendarUtil.todayDate(), useTimes);
        }

        downloadMediaInfos.remove(downloadMediaInfo);
        adapter.notifyDataSetChanged();
        // Marking the item Delete makes onItemClick ignore it. Adding it to deleteDownloads makes
        // a later onPrepared for the same title skip it.
        downloadMediaInfo.setStatus( AliyunDownloadMediaInfo.Status.Delete);
        deleteDownloads.add(downloadMediaInfo);
        DebugLog.log("download==", "deleteAdd   " + downloadMediaInfo.getTitle());

    }
    /**
     * Sends the start-all event to the app-events logger; Firebase gets its own event in
     * onViewClicked.
     */
    public void logDownloadingStartAllEvent() {
        logger.logEvent("DownloadingStartAll");
    }

    public void logDownloadingStopAllEvent() {
        logger.logEvent("DownloadingStopAll");
    }
}
