/*
 * Shows the downloads that are not yet complete in a two-row, horizontally scrolling grid, and
 * lets the user start, pause, select or delete them. The list is all stored items minus the
 * completed ones. The activity registers itself as the download manager's event listener: start,
 * progress, stop, wait and error events refresh one adapter row, while completion removes the item
 * and closes the screen once nothing is left. Queue state is read from the database manager's
 * preparing, waiting and downloading lists. A network watchdog resumes the queue on reconnection
 * and shows a settings dialog on disconnection.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.facebook.appevents.AppEventsLogger;
import com.sytavik.bostan.api.GlobalPlayerConfig;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.VideoBean;
import com.sytavik.bostan.download.AliyunDownloadManager2;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.ui.adapter.DownloadingVidoeAdapter;

import d9.DatabaseManager;

import e9.ActivityDownloadingBinding;
import e9.ToolbarBinding;

import g9.DownloadEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import p9.DownloadCache;

import q9.VideoAuthFetcher;

import u9.AppLogger;
import u9.AppUtils;
import u9.CacheKey;
import u9.CustomDialog;
import u9.NetWatchdog;
import u9.SpUtils;

public class DownloadingActivity extends BaseActivity implements DownloadingVidoeAdapter.ItemClickListener, DownloadEventListener {

    private static final String TAG = "DownloadingActivity";

    private ActivityDownloadingBinding binding;
    private ToolbarBinding barBinding;
    private AliyunDownloadManager2 mAliyunDownloadManager;
    private DownloadingVidoeAdapter adapter;
    private DatabaseManager mDatabaseManager;
    /**
     * True while downloads count as running; it picks the start-all or pause-all label and icon,
     * and starts out true when the preparing list is not empty.
     */
    private boolean isStart;
    /**
     * Taken from the intent extra "space" (default 0) and passed to the adapter; the
     * start/pause-all button only acts when it is 1.
     */
    private int space;
    private String lauguage;
    /**
     * Backing list shared with the adapter; completed and deleted items are removed from it, then
     * the adapter is notified.
     */
    private List<AliyunDownloadMediaInfo> downloadMediaInfos;
    private Handler mHandler;
    private CustomDialog networkDialog;
    private MyNetChangeListener netChangelistener;
    private NetWatchdog mNetWatchdog;
    /**
     * Set false when the connection moves from Wi-Fi to mobile and true when it moves back.
     */
    private boolean mIsNetWorkconnect = true;
    /**
     * Items the user deleted on this screen; onPrepared compares titles against them so that a
     * late prepare event does not restart a removed download.
     */
    private List<AliyunDownloadMediaInfo> deleteDownloads;
    private AppEventsLogger logger;

    /**
     * The watchdog is created in initNetWatchdog; it is only started here and is stopped in
     * onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mNetWatchdog != null) {
            mNetWatchdog.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        netChangelistener = null;
    }

    /**
     * On reconnection it first forwards the event to the optional outside listener, then resumes
     * the download queue from the database lists.
     */
    public class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        public MyNetConnectedListener(DownloadingActivity download) {
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }
            Log.e("MyNetConnectedListener", "onReNetConnected");

            // Runs when exactly one item is preparing or any item is waiting, and the preparing
            // item goes first. For example, with preparing 0 and waiting 3, the first waiting item
            // starts. With preparing 2 and waiting 1, the first preparing item is set to Wait,
            // saved and restarted. With preparing 2 and waiting 0, nothing happens.
            if (
                    mDatabaseManager.getPreparingList().size() == 1
                            || mDatabaseManager.getWaitingList().size() != 0
            ) {
                if (mDatabaseManager.getPreparingList().size() != 0) {
                    AliyunDownloadMediaInfo info = mDatabaseManager.getPreparingList().get(0);
                    info.setStatus(AliyunDownloadMediaInfo.Status.Wait);

                    mDatabaseManager.updateInfo(info);

                    mAliyunDownloadManager.start(info);
                } else {

                    AliyunDownloadMediaInfo info = mDatabaseManager.getWaitingList().get(0);

                    mAliyunDownloadManager.start(info);
                }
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
     * Wires a change listener for Wi-Fi, mobile and disconnect events and a connect listener for
     * reconnection; starting the watchdog is left to onStart.
     */
    private void initNetWatchdog() {
        netChangelistener = new MyNetChangeListener(this);
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(netChangelistener);
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    /**
     * Optional outside listener that gets reconnect and disconnect events before this screen
     * handles them; every call is null-guarded.
     */
    private AliyunPlayerDownloadListActivity.NetConnectedListener mNetConnectedListener = null;

    /**
     * Holds the activity through a WeakReference, so the watchdog does not keep a destroyed
     * activity reachable; each event is dropped once the activity has been collected.
     */
    public class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<DownloadingActivity> viewWeakReference;

        public MyNetChangeListener(DownloadingActivity activity) {
            viewWeakReference = new WeakReference<>(activity);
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

    /**
     * Only flags the mobile connection and shows a toast; downloads keep their current state.
     */
    private void onWifiTo4G() {
        mIsNetWorkconnect = false;
        Toast.makeText(DownloadingActivity.this, getResources().getString(StringRes.mobile_network_tip), Toast.LENGTH_SHORT).show();
    }

    private void on4GToWifi() {
        mIsNetWorkconnect = true;
    }

    private void onNetDisconnected() {
        showNetworkTip();
    }

    /**
     * Binds the views, then loads data and hooks up the download manager; initView reads isStart,
     * downloadMediaInfos and the bindings set here. removeAll matches completed entries by equals,
     * so only items equal to a completed one leave the list.
     */
    @Override
    public void initPresenter() {
        binding = ActivityDownloadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = ToolbarBinding.bind(findViewById(IdRes.toolbar));
        mDatabaseManager = DatabaseManager.getInstance();
        logger = AppEventsLogger.newLogger(this);

        isStart = mDatabaseManager.getPreparingList().size() != 0;
        deleteDownloads = new ArrayList<>();
        downloadMediaInfos = mDatabaseManager.getAllList();
        downloadMediaInfos.removeAll(mDatabaseManager.getCompletedList());

        mAliyunDownloadManager = AliyunDownloadManager2.getInstance(getApplicationContext());
        mAliyunDownloadManager.setDownloadEventListener(this);

        // Placeholder dialog; showNetworkTip replaces it with a configured one each time it is
        // needed.
        networkDialog = new CustomDialog(this, 0).build();
        initNetWatchdog();

        // The cached flag serves as the per-item selection mark for the toggle button, so every
        // item starts unselected.
        for (AliyunDownloadMediaInfo info : downloadMediaInfos) {
            info.setCached(false);
        }

    }

    @Override
    public void initView() {
        space = getIntent().getIntExtra("space", 0);
        if (!isStart) {
            binding.startButton.setText(getResources().getString(StringRes.start_all));
            binding.startButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_start_all, 0, 0, 0);
        } else {
            binding.startButton.setText(getResources().getString(StringRes.pause_all));
            binding.startButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_pause_all, 0, 0, 0);
        }
        barBinding.titleView.setText(getResources().getString(StringRes.downloading));
        // Two rows that scroll sideways, so items fill the columns two at a time.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new DownloadingVidoeAdapter(downloadMediaInfos, binding.recyclerView, LayoutRes.item_downloading_video, space);
        adapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // isFastClick ignores rapid repeated taps on the same view id; the other buttons use the
        // same guard.
        barBinding.backButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            finish();
        });
        barBinding.toggleButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            // The first item's flag decides the direction for the whole list. If it is selected,
            // all are cleared. Otherwise all are selected, even items that already were. An empty
            // list only resets the icon.
            if (downloadMediaInfos.size() == 0) {
                barBinding.toggleButton.setImageResource(DrawableRes.ic_unselected);
            } else {
                if (downloadMediaInfos.get(0).isCached()) {
                    for (AliyunDownloadMediaInfo info : downloadMediaInfos) {
                        info.setCached(false);
                    }
                    barBinding.toggleButton.setImageResource(DrawableRes.ic_unselected);
                } else {
                    for (AliyunDownloadMediaInfo info : downloadMediaInfos) {
                        info.setCached(true);
                    }
                    barBinding.toggleButton.setImageResource(DrawableRes.ic_selected);
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.startButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            // Toggles between states: when running, it logs the stop event, shows start-all and
            // calls stopAll; otherwise it logs the start event, shows pause-all and calls
            // startAll. With any other space value the tap does nothing.
            if (space == 1) {
                if (isStart) {
                    Bundle params = new Bundle();
                    logDownloadingStopAllEvent();


                    isStart = false;
                    binding.startButton.setText(getResources().getString(StringRes.start_all));
                    binding.startButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_start_all, 0, 0, 0);
                    stopAll();
                } else {
                    Bundle params = new Bundle();
                    logDownloadingStartAllEvent();
                    isStart = true;
                    binding.startButton.setText(getResources().getString(StringRes.pause_all));
                    binding.startButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_pause_all, 0, 0, 0);
                    startAll();
                }
            }
        });
    }

    public void logDownloadingStartAllEvent() {
        logger.logEvent("DownloadingStartAll");
    }

    public void logDownloadingStopAllEvent() {
        logger.logEvent("DownloadingStopAll");
    }


    /**
     * The manager passes the available tracks and the requested item; the tracks are sorted by
     * size first, so onDownloadPrepared can fall back to the smallest one.
     */
    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> downloadMediaInfoSize, final AliyunDownloadMediaInfo info) {

        Log.e("download==", "Downloading");
        // Ascending by size, so sizes 300, 100, 200 become 100, 200, 300 and index 0 is the
        // smallest track.
        Collections.sort(downloadMediaInfoSize, new Comparator<AliyunDownloadMediaInfo>() {
            @Override
            public int compare(AliyunDownloadMediaInfo download1, AliyunDownloadMediaInfo download2) {
                long size1 = download1.getSize();
                long size2 = download2.getSize();
                if (size1 > size2) {
                    return 1;
                } else if (size1 < size2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // A title match with a deleted item drops the event, so a download removed while it was
        // preparing is not started again.
        for (AliyunDownloadMediaInfo info1 : deleteDownloads) {
            if (info1.getTitle().equals(info.getTitle())) {
                return;
            }
        }

        onDownloadPrepared(downloadMediaInfoSize, info);
    }

    /**
     * Starts by default with the smallest track, copying the episode data onto it and overwriting
     * its quality with the requested one. Any track whose quality matches the request (ignoring
     * case) replaces it and also gets the ad id; the last match wins. For example, with sorted
     * tracks SD and HD and a request for "hd", HD starts. With a request for "4K", SD starts with
     * its quality set to "4K". The episode id comes from the intent extra "editionId", default 0.
     */
    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> downloadMediaInfoSize, AliyunDownloadMediaInfo inf) {
        AliyunDownloadMediaInfo info1 = downloadMediaInfoSize.get(0);
        info1.setEpisodeId(getIntent().getIntExtra("editionId", 0));
        info1.setEpisodeNameAr(inf.getEpisodeNameAr());
        info1.setEpisodeName(inf.getEpisodeName());
        info1.setEpisodePic(inf.getEpisodePic());
        info1.setQuality(inf.getQuality());
        info1.setWatched(inf.getWatched());
        for (AliyunDownloadMediaInfo infoDownloading : downloadMediaInfoSize) {
            if (infoDownloading.getQuality().equalsIgnoreCase(inf.getQuality())) {
                info1 = infoDownloading;
                info1.setEpisodeId(getIntent().getIntExtra("editionId", 0));
                info1.setEpisodeNameAr(inf.getEpisodeNameAr());
                info1.setEpisodeName(inf.getEpisodeName());
                info1.setEpisodePic(inf.getEpisodePic());
                info1.setAdId(inf.getAdId());
                info1.setWatched(inf.getWatched());
            }
        }
        Log.e("download==", "downloadMediaInfoSize" + info1.getTitle());
        mAliyunDownloadManager.start(info1);
    }

    /**
     * Null events are skipped; otherwise only this item's row is refreshed.
     */
    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        adapter.updateData(info);
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        if (info == null) {
            return;
        }
        adapter.updateData(info);
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        adapter.updateData(info);
    }

    /**
     * The matching DownloadCache entry, found by equals, gets the new save path. The item then
     * leaves the list, and the screen closes when the adapter has no items left.
     */
    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        if (DownloadCache.downloadList != null && DownloadCache.downloadList.contains(info)) {
            DownloadCache.downloadList.get(DownloadCache.downloadList.indexOf(info)).setSavePath(info.getSavePath());
        }
        downloadMediaInfos.remove(info);
        adapter.notifyDataSetChanged();
        if (adapter.getDatas().size() == 0) {
            finish();
        }
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        adapter.updateData(info);
    }

    /**
     * Events without a code or an item are ignored. Either of the two codes checked here, one
     * being the expired-auth code, fetches a new play auth and restarts. Any other code just
     * refreshes the row. The log line runs in both cases.
     */
    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode errorCode, String errorMsg, String requestId) {
        if (errorCode != null && info != null) {
            if (errorCode.getValue() == 536936717 || errorCode.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                refresh(info);
            } else {
                adapter.updateData(info);
            }
            Log.e(TAG, "onError: " + info.getTitle() + "__" + errorMsg);
        }
    }


    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {

    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {

    }

    public void onDeleteAll() {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {

    }

    /**
     * Items marked Delete are neither started nor stopped. A Prepare, Stop, Error or Wait item is
     * started after the single preparing item, if there is one, is stopped, set to Wait and saved.
     * Any other status stops the tapped item.
     */
    @Override
    public void onItemClick(View view, AliyunDownloadMediaInfo info) {
        if (info.getStatus() != AliyunDownloadMediaInfo.Status.Delete) {
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Prepare
                    || info.getStatus() == AliyunDownloadMediaInfo.Status.Stop
                    || info.getStatus() == AliyunDownloadMediaInfo.Status.Error
                    || info.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
                if (mDatabaseManager.getPreparingList().size() == 1) {
                    AliyunDownloadMediaInfo info1 = mDatabaseManager.getPreparingList().get(0);
                    mAliyunDownloadManager.stop(info1, false);
                    info1.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    mDatabaseManager.updateInfo(info1);
                }
                mAliyunDownloadManager.start(info);
            } else {

                mAliyunDownloadManager.stop(info, true);
            }
        }

        // The button state is recomputed from the database rather than flipped: both preparing and
        // waiting lists empty means start-all, anything queued means pause-all.
        if (mDatabaseManager.getPreparingList().size() == 0 && mDatabaseManager.getWaitingList().size() == 0) {
            isStart = false;
            binding.startButton.setText(getResources().getString(StringRes.start_all));
            binding.startButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_start_all, 0, 0, 0);
        } else {
            isStart = true;
            binding.startButton.setText(getResources().getString(StringRes.pause_all));
            binding.startButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_pause_all, 0, 0, 0);
        }
    }

    /**
     * The record is removed from the database and deleted through the manager, whose second
     * argument is false only when this is the last item on screen. The item is then marked Delete
     * and remembered, so onPrepared ignores it later.
     */
    @Override
    public void onDeleteClick(View view, AliyunDownloadMediaInfo info) {

        if (downloadMediaInfos.size() == 1) {
            mDatabaseManager.deleteInfo(info);
            mAliyunDownloadManager.delete(info, false);
        } else {
            mDatabaseManager.deleteInfo(info);

            mAliyunDownloadManager.delete(info, true);
        }

        // The stored counter under the CacheKey key drops by one only when positive, so 3 becomes
        // 2 and 0 stays 0.
        if (SpUtils.getInt(CacheKey.getKey(), 0) > 0) {
            int space = SpUtils.getInt(CacheKey.getKey(), 0);
            space--;
            SpUtils.putInt(CacheKey.getKey(), space);
        }
        downloadMediaInfos.remove(info);
        adapter.notifyDataSetChanged();
        info.setStatus(AliyunDownloadMediaInfo.Status.Delete);
        deleteDownloads.add(info);
        AppLogger.log("download==", "deleteAdd   " + info.getTitle());
    }

    /**
     * Does nothing when the downloading list is empty. Otherwise it starts that list's first item,
     * marks it Start and turns every Stop item on screen into Wait, saving each so it stays
     * queued.
     */
    private void startAll() {
        if (mDatabaseManager.getDownloadingList().size() > 0) {
            mAliyunDownloadManager.start(mDatabaseManager.getDownloadingList().get(0));
            (mDatabaseManager.getDownloadingList().get(0)).setStatus(AliyunDownloadMediaInfo.Status.Start);
            for (AliyunDownloadMediaInfo info : downloadMediaInfos) {
                if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Stop)) {
                    info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    mDatabaseManager.updateInfo(info);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Waiting items become Stop and are saved, so none start on their own; the head of the
     * preparing list is also marked Stop and halted through the manager.
     */
    private void stopAll() {
        for (AliyunDownloadMediaInfo info : downloadMediaInfos) {
            if (info.getStatus().equals(AliyunDownloadMediaInfo.Status.Wait)) {
                info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                mDatabaseManager.updateInfo(info);
            }
        }

        if (mDatabaseManager.getPreparingList().size() != 0) {
            mDatabaseManager.getPreparingList().get(0).setStatus(AliyunDownloadMediaInfo.Status.Stop);
            mAliyunDownloadManager.stop(mDatabaseManager.getPreparingList().get(0), false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Debounce helper used by the click handlers in initView.
     */
    AppUtils util = new AppUtils();

    /**
     * Re-applies the saved theme colour, falling back to the default colour resource, and
     * refreshes the rows. The adapter check covers a resume before initView has created it. For
     * Arabic the back arrow is mirrored by flipping its horizontal scale.
     */
    @Override
    public void onResume() {
        super.onResume();
        String key = "themeColor";
        int themeColor = SpUtils.getInt(key, ColorRes.default_theme);
        binding.container.setBackgroundColor(getResources().getColor(themeColor));


        if (adapter != null)
            adapter.notifyDataSetChanged();
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {

            barBinding.backButton.setScaleX(-1f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNetWatchdog != null) {
            mNetWatchdog.stop();
            mNetWatchdog = null;
        }
    }

    /**
     * Fetches a fresh play auth for the item's vid. On success the item gets a VidAuth with a
     * fixed region before it restarts, and a null bean leaves the item unchanged. On failure the
     * row is refreshed and the network dialog is shown.
     */
    private void refresh(AliyunDownloadMediaInfo info) {
        VideoAuthFetcher authFetcher = new VideoAuthFetcher(this);
        authFetcher.fetchPlayAuth(info.getVid(), new VideoAuthFetcher.PlayAuthCallback() {
            @Override
            public void onGetPlayAuthSuccess(VideoBean bean) {

                if (bean != null) {

                    // The new auth is stored globally and on the item, then the download is
                    // restarted.
                    GlobalPlayerConfig.u = bean.getPlayAuth();
                    VidAuth auth = new VidAuth();
                    auth.setVid(info.getVid());
                    auth.setRegion("ap-southeast-1");
                    auth.setPlayAuth(bean.getPlayAuth());
                    info.setVidAuth(auth);
                    mAliyunDownloadManager.start(info);
                    adapter.updateData(info);
                }


            }

            @Override
            public void onGetPlayAuthError(String msg) {
                adapter.updateData(info);
                showNetworkTip();

            }
        });
    }

    /**
     * An already showing dialog is dismissed first so two never stack. A new one is built only
     * while the activity is not finishing; its right button opens the wireless settings and then
     * closes the dialog.
     */
    private void showNetworkTip() {

        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
            networkDialog = null;
        }
        if (!isFinishing()) {
            networkDialog = new CustomDialog(this, 0);
            networkDialog.getTitleView().setTitleText(getResources().getString(StringRes.network_error_tip));

            networkDialog.setLeftButton(getResources().getString(StringRes.cancel), ColorRes.dialog_button_text, v -> networkDialog.dismiss());

            networkDialog.setRightButton(getResources().getString(StringRes.settings), ColorRes.dialog_button_text, v -> {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                networkDialog.dismiss();
            });
            networkDialog.show();
        }
    }
}
