/*
 * Lists the videos of one edition in a grid so the user can pick which to download and at what
 * definition, then queues the picks with the shared Aliyun download controller and the download
 * database. onResume asks the presenter for the video list and for the daily download allowance.
 * showAlbumVideoSecondResult rebuilds videoListData, tagging each item "idle", "Downloading" or
 * "Complete" from database rows, and showDownloadCount stores the allowance. A tap goes through a
 * Wi‑Fi prompt and membership and daily-count checks before insertDb writes a Wait row and
 * downloadVideo may start it. The inner listener fills prepared media info with edition details
 * and reloads play auth on auth errors.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.api.GlobalPlayerConfig;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;
import com.sytavik.kcastle.contract.DownloadContract;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.model.DownloadModel;
import com.sytavik.kcastle.presenter.DownloadPresenter;
import com.sytavik.kcastle.ui.adapter.DownloadVidoeAdapter1;
import com.sytavik.kcastle.view.DialogSelectDefinition;

import app.callback.MediaInfoHolder;
import app.database.DownloadDatabaseManager;
import app.download.AliyunDownloadController;
import app.download.DefaultDownloadListener;
import app.download.DownloadListener;
import app.network.AppConfig;
import app.playauth.PlayAuthLoader;
import app.util.CalendarUtil;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the MVP view that DownloadPresenter reports to and as the grid adapter's click
 * listener, so both presenter results and item taps arrive in this one instance and share its
 * fields.
 */
public class EditionDownloadActivity1 extends BaseActivity<DownloadPresenter, DownloadModel> implements DownloadContract.View, DownloadVidoeAdapter1.ItemClickListener {


    @BindView(R.id.btn_download_list)
    public TextView btnDownloadList;
    @BindView(R.id.btn_download_all)
    public Button btnDownloadAll;
    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    @BindView(R.id.toolbar_left)
    public ImageView toolbarLeft;
    @BindView(R.id.toolbar_wall)
    public ImageView toolbarWall;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_more)
    public TextView toolbarMore;
    @BindView(R.id.toolbar_setting)
    public ImageView toolbarSetting;
    @BindView(R.id.toolbarLayout)
    public RelativeLayout toolbarLayout;
    @BindView(R.id.tv_downloading_num)
    public TextView tvDownloadingNum;
    @BindView(R.id.tv_definition)
    public TextView tvDefinition;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    /**
     * Always sent as the first page of at most 150 items, so longer editions show only their first
     * 150 videos.
     */
    public int page = 1;
    public int limit = 150;
    public DownloadVidoeAdapter1 adapter;
    public List<AliyunDownloadMediaInfo> waitedList;
    /**
     * The adapter is given this same list object in initView, so it is cleared and refilled in
     * place and its tags are changed directly; swapping in a new list would leave the adapter
     * showing the old one.
     */
    public ArrayList<VideoPlaySecondDataBean.ListBean> videoListData = new ArrayList<>();
    public DownloadDatabaseManager databaseManager;
    public AliyunDownloadController mAliyunDownloadManager;
    /**
     * Filled from the same getInstance call as the field above, so both fields refer to one
     * controller.
     */
    public AliyunDownloadController mAliyunDownloadManager1;
    public Handler mHandler;
    public String episodeName;
    public int episodeId;
    public String episodeNameAr;
    public String episodeprePic;
    /**
     * Count shown in the downloading badge; initView, onResume and goToDownload each compute it
     * differently.
     */
    public int downloadSize;
    public VideoBean videoEntity;
    public String videoId;
    public int mCurrentPosition;
    public AliMediaDownloader mAliDownloader;
    /**
     * Daily download allowance for non-members; it stays 0 until showDownloadCount succeeds, so
     * until then a non-member's tap on a non-member item fails the check in dealDownload (0 < 0 is
     * false) and gets the subscribe dialog.
     */
    public int downloadTotalCount;
    public CustomAlertDialog myDialog;
    /**
     * Number of definitions the server offers, handed to DialogSelectDefinition; it holds 3 until
     * showAlbumVideoSecondResult replaces it with the list size.
     */
    public int definition = 3;
    /**
     * Definition label saved by the picker, read once in initView; an empty value means nothing
     * has been saved.
     */
    public String spDefinition;
    public MyDownloadInfoListener myDownloadInfoListener;
    /**
     * Drops a second click on the same view id that comes too soon after the first.
     */
    public ClickGuard util = new ClickGuard();
    public String lauguage;
    public FirebaseAnalytics mFirebaseAnalytics;
    public DialogSelectDefinition dialogSelectDefinition;
    /**
     * Quality code ("HD", "SD", "LD" or "FD") written into every media info built by insertDb and
     * downloadlist; it is set from the label in initView and again on every item tap.
     */
    public String selectDefinition;
    public int position = 0;
    public String adId;
    public String description;
    public String descriptionAr;
    public String collectStatus;
    public boolean isFirst;
    public AppEventsLogger logger;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_download;
    }

    @Override
    public void initPresenter() {
        // The database and controller are fetched before anything else, since initView reads
        // database lists right after this.
        databaseManager = DownloadDatabaseManager.getInstance();
        initDownloadManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        // Must run before onResume, whose presenter calls report back to this view.
        mPresenter.setVM(this, mModel);
        episodeName = getIntent().getStringExtra("editiontitle");
        episodeNameAr = getIntent().getStringExtra("editiontitleAr");
        episodeprePic = getIntent().getStringExtra("prePic");
        // Falls back to 0 when the extra is missing; the id goes into the list request, each media
        // info and every analytics event.
        episodeId = getIntent().getIntExtra("editionId", 0);
        description = getIntent().getStringExtra("description");
        descriptionAr = getIntent().getStringExtra("descriptionAr");
        collectStatus = getIntent().getStringExtra("collectStatus");
        adId = getIntent().getStringExtra("adId");
    }

    @Override
    public void initView() {
        spDefinition = PrefUtil.getStringOrEmpty("definition");
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, 0);
        customAlertDialog.build();
        myDialog = customAlertDialog;
        toolbarTitle.setText(R.string.please_select_the_video_to_download);
        // Badge count is the size of the downloading list minus the size of the completed list,
        // e.g. 5 and 2 give 3; 0 hides the badge.
        downloadSize = databaseManager.getDownloadingList().size() - databaseManager.getCompletedList().size();
        if (downloadSize == 0) {
            tvDownloadingNum.setVisibility(View.GONE);
        } else {
            tvDownloadingNum.setVisibility(View.VISIBLE);
            tvDownloadingNum.setText("" + downloadSize);
        }
        // The count is then replaced by the size of the shared MediaInfoHolder list, and that is
        // the value the badge text is set to below.
        downloadSize = MediaInfoHolder.mediaInfoList.size();
        // Maps the current label to a quality code; there is no HD branch here, so any label other
        // than high or medium gives "FD". At this point the label is whatever the layout holds,
        // since the server list has not arrived yet.
        String defination = tvDefinition.getText().toString();
        if (defination.equals(getResources().getString(R.string.high_definition))) {
            selectDefinition = "SD";
            position = 2;
        } else if (defination.equals(getResources().getString(R.string.medium_definition))) {
            selectDefinition = "LD";
            position = 1;
        } else {
            selectDefinition = "FD";
            position = 0;
        }
        Drawable drawable1 = getResources().getDrawable(R.mipmap.definition_select);
        /// 这一步必须要做,否则不会显示.
        drawable1.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
        tvDefinition.setCompoundDrawables(null, null, drawable1, null);
        tvDownloadingNum.setText("" + downloadSize);
        // Four columns, scrolling vertically.
        recycleview.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new DownloadVidoeAdapter1(this, videoListData);
        recycleview.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }


    @OnClick({R.id.btn_download_list, R.id.btn_download_all, R.id.toolbar_left, R.id.tv_definition})
    public void onViewClicked(View view) {
        // Runs before the switch, so the guard applies to all four buttons.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_download_list:
                adjustDownloadedList();  //已下载列表adjust事件
                Bundle bundle1 = new Bundle();
                mFirebaseAnalytics.logEvent("episode_downloadList", bundle1);
                logDownloadListEvent();
                startActivity(new Intent(this, DownloadActivity1.class));
                break;
            case R.id.btn_download_all:  //下载按钮

                adjustDownloadAll();  //下载按钮的adjust事件
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("episode_downloadAll", bundle);
                logDownloadAllEvent();
                // Only items still tagged "idle" are counted; when none are left, every item is
                // already downloading or done and no dialog is shown.
                List<VideoPlaySecondDataBean.ListBean> listBeans = new ArrayList<>();
                for (VideoPlaySecondDataBean.ListBean listBean : videoListData) {
                    if (listBean.getTags().equals("idle")) {
                        listBeans.add(listBean);
                    }
                }
                if (listBeans.size() == 0) {
                    return; //都点过下载
                }
                // Only members get a confirm dialog that runs downloadlist; everyone else sees a
                // notice whose positive button opens the membership center instead.
                if (AppConfig.getUser().isMember()) {
                    this.myDialog.reset();
                    this.myDialog.setTitle(getResources().getString(R.string.are_you_sure_to_download_all))
                            .setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                        }
                                    }).setPositiveButton(getResources().getString(R.string.download_all), R.color.color_FF8445,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downloadlist();
                                    myDialog.dismiss();
                                }
                            }).show();
                } else {
                    this.myDialog.reset();
                    this.myDialog.setTitle(getResources().getString(R.string.ordinary_can_download_twice))
                            .setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                        }
                                    }).setPositiveButton(getResources().getString(R.string.subscribe1), R.color.color_FF8445,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(EditionDownloadActivity1.this, MembersCenterActivity.class);
                                    startActivity(intent);
                                    myDialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_definition:
                Bundle bundleDefinition = new Bundle();
                mFirebaseAnalytics.logEvent("episode_choseDefinition", bundleDefinition);
                logChoiceDefinitionEvent();
                // The dialog gets the offered-definition count and the current label; selected()
                // below decides whether the pick is applied.
                dialogSelectDefinition = new DialogSelectDefinition(this, definition, tvDefinition.getText().toString()) {
                    @Override
                    public void selected(String definition) {
                        // The HD label is applied only for a member who is also logged in; anyone
                        // else is sent to the membership center and both the label and the saved
                        // preference stay unchanged.
                        if (definition.equals(EditionDownloadActivity1.this.getResources().getString(R.string.player_setting_quality_hd))) {
                            if (AppConfig.getUser().isMember() && AppConfig.isLoggedIn(EditionDownloadActivity1.this)) {
                                EditionDownloadActivity1.this.tvDefinition.setText(definition);
                                // Saving the label makes it the one showAlbumVideoSecondResult
                                // restores on the next visit, within the rules there.
                                PrefUtil.putString("definition", definition);
                            } else {
                                Intent intent = new Intent(EditionDownloadActivity1.this, MembersCenterActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            EditionDownloadActivity1.this.tvDefinition.setText(definition);
                            PrefUtil.putString("definition", definition);
                        }
                    }
                };
                dialogSelectDefinition.show();
                dialogSelectDefinition.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                break;

        }
    }

    /**
     * Sends the same user actions to the Facebook app events logger, alongside the Firebase and
     * Adjust events logged at each click.
     */
    public void logDownloadListEvent() {
        logger.logEvent("DownloadList");
    }

    public void logDownloadAllEvent() {
        logger.logEvent("DownloadAll");
    }

    public void logChoiceDefinitionEvent() {
        logger.logEvent("ChoiceDefinition");
    }

    /**
     * The first idle item gets the item event and a database row and becomes listbean; a Wait
     * media info built from it goes to downloadVideo. If no item were idle, the empty bean made
     * here would be used, but the click handler returns before that case.
     */
    private void downloadlist() {
        VideoPlaySecondDataBean.ListBean listbean = new VideoPlaySecondDataBean.ListBean();
        for (VideoPlaySecondDataBean.ListBean listBean : videoListData) {
            if (listBean.getTags().equals("idle")) {
                adjustItemDownload("" + episodeId, listBean.getVideoid());  //下载前的adjust事件
                insertDb(listBean);  //存入数据库
                listbean = listBean;
                break;
            }
        }
        AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
        mediaInfo.setVid(listbean.getVideoid());
        mediaInfo.setTitle(listbean.getTitle());
        mediaInfo.setTitleAr(listbean.getTitleAr());
        mediaInfo.setEpisodeId(episodeId);
        mediaInfo.setEpisodeName(episodeName);
        mediaInfo.setEpisodeNameAr(episodeNameAr);
        mediaInfo.setEpisodePic(episodeprePic);
        mediaInfo.setDuration(listbean.getDuration());
        mediaInfo.setCoverUrl(listbean.getCoverurl());
        mediaInfo.setAdId(adId);
        mediaInfo.setQuality(selectDefinition);
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        mediaInfo.setVidType(1);
        mediaInfo.setWatched(listbean.isMember() ? 1 : 0);
        downloadVideo(mediaInfo);
        // Tags every item still idle, including the one already queued, as "Downloading" and
        // inserts a row for each; insertDb adds a row only when countMatching finds none, so the
        // first item is not stored twice.
        for (VideoPlaySecondDataBean.ListBean listBean : videoListData) {
            if (listBean.getTags().equals("idle")) {
                listBean.setTags("Downloading");
                insertDb(listBean);
            }
        }
        adapter.notifyDataSetChanged();
        // The badge now shows the size of the whole list, e.g. 12 videos gives 12, whatever their
        // tags.
        if (videoListData.size() == 0) {
            tvDownloadingNum.setVisibility(View.GONE);
        } else {
            tvDownloadingNum.setVisibility(View.VISIBLE);
            tvDownloadingNum.setText("" + videoListData.size());
        }
    }

    @Override
    public void onItemClick(View view, VideoPlaySecondDataBean.ListBean videobean) {
        // Unlike initView this mapping includes HD, e.g. the medium label gives "LD" and position
        // 1.
        String defination = tvDefinition.getText().toString();
        if (defination.equals(getResources().getString(R.string.player_setting_quality_hd))) {
            selectDefinition = "HD";
            position = 3;
        } else if (defination.equals(getResources().getString(R.string.high_definition))) {
            selectDefinition = "SD";
            position = 2;
        } else if (defination.equals(getResources().getString(R.string.medium_definition))) {
            selectDefinition = "LD";
            position = 1;
        } else {
            selectDefinition = "FD";
            position = 0;
        }
        // Tracked before the Wi‑Fi and membership checks, so a tap that is later refused is still
        // logged.
        adjustDownloadDefinition("" + episodeId, selectDefinition);           //记录分辨率
        // Off Wi‑Fi the user must confirm first; "no" just closes the dialog and nothing is
        // queued.
        if (!NetworkUtils2.getInstance().isWifiConnected(mContext)) {
            this.myDialog.reset();
            this.myDialog.setTitle(getResources().getString(R.string.if_wifi_download))
                    .setNegativeButton(getResources().getString(R.string.no), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.keep_add), R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button dismisses the dialog once this returns, so the download is dealt with after
                    // that: the limit notice that dealDownload shows in this same dialog stays up.
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            dealDownload(videobean);
                        }
                    });
                }
            }).show();
        } else {
            // On Wi‑Fi the download is dealt with at once, with no prompt.
            dealDownload(videobean);
        }
    }

    /**
     * For an item that is not members-only, members always download and non-members only while
     * today's count is below the allowance. A members-only item downloads only for members; others
     * get a toast.
     */
    private void dealDownload(VideoPlaySecondDataBean.ListBean listBean) {
        if (!listBean.isMember()) {
            if (AppConfig.getUser().isMember()) {
                goToDownload(listBean);
            } else {
                // The counter is keyed by today's date string, so each day starts a fresh key at
                // 0. With an allowance of 2 and a count of 1 the download goes ahead and the count
                // becomes 2; the next tap fails 2 < 2 and shows the subscribe dialog.
                if (PrefUtil.getInt2(CalendarUtil.todayDate(), 0) < downloadTotalCount) {
                    goToDownload(listBean);
                    // Incremented only after goToDownload has run, which is why goToDownload adds
                    // one to the stored count when it relabels the button.
                    PrefUtil.putInt(CalendarUtil.todayDate(), PrefUtil.getInt2(CalendarUtil.todayDate(), 0) + 1);
                } else {
                    this.myDialog.reset();
                    this.myDialog.setTitle(getResources().getString(R.string.times_used_to_subscribe))
                            .setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                        }
                                    }).setPositiveButton(getResources().getString(R.string.subscribe1), R.color.color_FF8445,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(EditionDownloadActivity1.this, MembersCenterActivity.class);
                                    startActivity(intent);
                                    myDialog.dismiss();
                                }
                            }).show();
                }
            }
        } else {
            if (AppConfig.getUser().isMember()) {
                goToDownload(listBean);
            } else {
                Toast.makeText(this, getResources().getString(R.string.download_not_member), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void goToDownload(VideoPlaySecondDataBean.ListBean listBean) {
        adjustItemDownload("" + episodeId, listBean.getVideoid());  //记录单个已点击的下载
        // insertDb returns the media info it built whether or not a row was inserted, so
        // downloadVideo gets a Wait-status info either way.
        AliyunDownloadMediaInfo db = insertDb(listBean);
        downloadVideo(db);
        listBean.setTags("Downloading");
        adapter.notifyDataSetChanged();
        tvDownloadingNum.setVisibility(View.VISIBLE);
        // Adds one to the badge count, e.g. 3 becomes 4.
        downloadSize = ++downloadSize;
        tvDownloadingNum.setText("" + downloadSize);
        if (AppConfig.getUser().isMember()) {
            btnDownloadAll.setText(getResources().getString(R.string.download_all));
        } else {
            // Passes today's stored count plus one, because the caller has not yet saved the
            // increment, together with the allowance.
            btnDownloadAll.setText(getResources().getString(R.string.download_num, PrefUtil.getInt2(CalendarUtil.todayDate(), 0) + 1, downloadTotalCount));
        }
    }

    private void downloadVideo(VideoBean videoBean) {
        if (mAliyunDownloadManager == null) {
            return;
        }
        String videoId = videoBean.getVideoMeta().getVideoId();
        Log.e("downloadVid==", videoId);
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(videoId)) {
            return;
        }
        VidAuth vidAuth = getVidAuth(videoBean);
        mAliyunDownloadManager.setVidAuth(vidAuth);
        mAliyunDownloadManager.prepareDownload(vidAuth);
    }

    /**
     * Builds a VidAuth from the video id, the fixed region string and the bean's play auth;
     * refresh builds the same shape after a reload.
     */
    private VidAuth getVidAuth(VideoBean videoBean) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(videoBean.getVideoMeta().getVideoId());
        vidAuth.setRegion("ap-southeast-1");
        vidAuth.setPlayAuth(videoBean.getPlayAuth());
        return vidAuth;
    }

    private void downloadVideo(AliyunDownloadMediaInfo mediaInfo) {
        // Logs the sizes of the waiting, preparing and queue lists on which the start decision
        // below depends.
        Log.e("Aliyun==", databaseManager.getWaitingList().size() + "waiting==" + databaseManager.getQueueList());
        // only start directly when nothing is preparing and this item's own Wait row is the only queued one
        if (databaseManager.getWaitingList().size() == 1 && databaseManager.getPreparingList().size() == 0 && databaseManager.getQueueList().size() == 1) {
            // Starts through the second field, which is the same controller that
            // initDownloadManager registered this activity's listener on. Otherwise nothing is
            // started here and the Wait row written by insertDb stays as it is.
            mAliyunDownloadManager1.startDownload(mediaInfo);
        }
    }

    /**
     * Builds a Wait-status m3u8 media info from the list item plus the edition fields taken from
     * the intent, with quality taken from selectDefinition.
     */
    private AliyunDownloadMediaInfo insertDb(VideoPlaySecondDataBean.ListBean listBean) {
        AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
        mediaInfo.setVid(listBean.getVideoid());
        //设置视频标题
        mediaInfo.setTitle(listBean.getTitle());
        mediaInfo.setTitleAr(listBean.getTitleAr());
        mediaInfo.setEpisodeId(episodeId);
        mediaInfo.setEpisodeName(episodeName);
        mediaInfo.setEpisodeNameAr(episodeNameAr);
        mediaInfo.setEpisodePic(episodeprePic);
        mediaInfo.setDuration(listBean.getDuration());
        mediaInfo.setCoverUrl(listBean.getCoverurl());
        mediaInfo.setAdId(adId);
        mediaInfo.setFormat("m3u8");
        mediaInfo.setQuality(selectDefinition);
        //设置状态为未开始下载
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        mediaInfo.setVidType(1);
        // Members-only items are stored with watched 1 and others with 0; onPrepared later copies
        // this value onto the prepared info.
        mediaInfo.setWatched(listBean.isMember() ? 1 : 0);
        // Inserts only when no matching row exists, so tapping the same item again or queuing it
        // from downloadlist does not add a duplicate.
        if (databaseManager.countMatching(mediaInfo) <= 0) {
            //将AliyunDownloadMediaInfo插入数据库
            databaseManager.insert(mediaInfo);
        }
        return mediaInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a color resource id, with toolbar_color used when nothing is saved.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
        // Re-requested on every resume so tags match downloads that changed on other screens, such
        // as the download list opened from this screen.
        mPresenter.getAlbumVideoSecondData(page, limit, episodeId);
        mPresenter.getDownloadCount();

        // Recomputed the same way as in initView: downloading list size minus completed list size,
        // with 0 hiding the badge.
        downloadSize = databaseManager.getDownloadingList().size() - databaseManager.getCompletedList().size();

        if (downloadSize == 0) {
            tvDownloadingNum.setVisibility(View.GONE);
        } else {
            tvDownloadingNum.setVisibility(View.VISIBLE);
            tvDownloadingNum.setText("" + downloadSize);
        }

        lauguage = Locale.getDefault().getLanguage();
        // For Arabic the back arrow is mirrored horizontally.
        if (lauguage.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
        }
        if (AppConfig.getUser().isMember()) {
            btnDownloadAll.setText(getResources().getString(R.string.download_all));
        } else {
            // May show an allowance of 0 until showDownloadCount answers and rewrites this label.
            btnDownloadAll.setText(getResources().getString(R.string.download_num, PrefUtil.getInt2(CalendarUtil.todayDate(), 0), downloadTotalCount));
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void showEpisodeDetails(ResultBean resultBean) {

    }

    @Override
    public void showRecommendListResult(ResultBean resultBean) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean bean) {
        // Cleared in place because the adapter holds this exact list.
        videoListData.clear();
        Gson mJsonUtils = new Gson();
        // The untyped data is serialized back to JSON and parsed again with Gson to get a typed
        // VideoPlaySecondDataBean.
        VideoPlaySecondDataBean videoBean = mJsonUtils.fromJson(mJsonUtils.toJson(bean.getData()), VideoPlaySecondDataBean.class);
        // This local list hides the field of the same name; only its size is kept, in
        // this.definition.
        List<String> definition = bean.getDefinition();
        if (!TextUtils.isEmpty(spDefinition)) {
            // A saved HD label is not kept here: the else branch shows low or medium instead.
            if (!spDefinition.equals(getResources().getString(R.string.player_setting_quality_hd))) {
                this.definition = definition.size();
                // With a saved label that is not HD, one offered definition forces low; two keep
                // the saved label except that high becomes medium; three or more keep it as saved.
                // For example, a saved high label with two offered shows medium.
                if (definition.size() == 1) {
                    tvDefinition.setVisibility(View.VISIBLE);
                    tvDefinition.setText(R.string.low_definition);
                } else if (definition.size() == 2) {
                    tvDefinition.setVisibility(View.VISIBLE);
                    if (spDefinition.equals(getResources().getString(R.string.high_definition))) {
                        tvDefinition.setText(R.string.medium_definition);
                    } else {
                        tvDefinition.setText(spDefinition);
                    }

                } else {
                    tvDefinition.setVisibility(View.VISIBLE);
                    tvDefinition.setText(spDefinition);
                }
            } else {
                this.definition = definition.size();
                if (definition.size() == 1) {
                    tvDefinition.setVisibility(View.VISIBLE);
                    tvDefinition.setText(R.string.low_definition);
                } else {
                    tvDefinition.setVisibility(View.VISIBLE);
                    tvDefinition.setText(R.string.medium_definition);
                }
            }

        } else {
            // With nothing saved, one offered definition shows low and any other count shows
            // medium.
            this.definition = definition.size();
            if (definition.size() == 1) {
                tvDefinition.setVisibility(View.VISIBLE);
                tvDefinition.setText(R.string.low_definition);
            } else {
                tvDefinition.setVisibility(View.VISIBLE);
                tvDefinition.setText(R.string.medium_definition);
            }
        }
        // Each item starts as idle and is then matched by video id against both the downloading
        // and completed lists; a matching row with status Complete gives "Complete" and any other
        // matching row "Downloading". The completed list is scanned second, so its match decides
        // when both lists hold the video.
        for (VideoPlaySecondDataBean.ListBean bean1 : videoBean.getList()) {
            bean1.setTags("idle");
            for (AliyunDownloadMediaInfo info : databaseManager.getDownloadingList()) {
                if (info.getVid().equals(bean1.getVideoid())) {
                    if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        bean1.setTags("Complete");
                    } else {
                        bean1.setTags("Downloading");
                    }
                }
            }
            for (AliyunDownloadMediaInfo info : databaseManager.getCompletedList()) {
                if (info.getVid().equals(bean1.getVideoid())) {
                    if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        bean1.setTags("Complete");
                    } else {
                        bean1.setTags("Downloading");
                    }
                }
            }
            videoListData.add(bean1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDownloadCount(ResultBean resultBean) {
        // Any code other than 200 leaves the allowance and the button label as they were.
        if (resultBean.getCode() == 200) {
            Gson mJsonUtils = new Gson();
            // The data is turned into JSON, read back as a String and parsed as an int, so a
            // non-numeric value throws NumberFormatException here.
            downloadTotalCount = Integer.parseInt(mJsonUtils.fromJson(mJsonUtils.toJson(resultBean.getData()), String.class));
            if (AppConfig.getUser().isMember()) {
                btnDownloadAll.setText(getResources().getString(R.string.download_all));
            } else {
                btnDownloadAll.setText(getResources().getString(R.string.download_num, PrefUtil.getInt2(CalendarUtil.todayDate(), 0), downloadTotalCount));
            }
        }
    }

    /**
     * 刷新鉴权信息
     */
    private void refresh(AliyunDownloadMediaInfo info) {
        // Loads a new play auth for the info's video id. On success it stores the auth in
        // GlobalPlayerConfig, attaches a new VidAuth to the info and the controller, and restarts
        // the download with startDownload(info, 0); a null bean does nothing, and an error is only
        // logged.
        new PlayAuthLoader(this)
                .loadPlayAuth(
                        info.getVid(),
                        new PlayAuthLoader.PlayAuthCallback() {

                            @Override
                            public void onGetPlayAuthSuccess(VideoBean videoBean) {
                                if (videoBean != null) {
                                    GlobalPlayerConfig.playAuth = videoBean.getPlayAuth();
                                    VidAuth vidAuth = new VidAuth();
                                    vidAuth.setVid(info.getVid());
                                    vidAuth.setRegion("ap-southeast-1");
                                    vidAuth.setPlayAuth(videoBean.getPlayAuth());
                                    info.setVidAuth(vidAuth);
                                    mAliyunDownloadManager.setVidAuth(vidAuth);
                                    mAliyunDownloadManager.startDownload(info, 0);
                                }
                            }

                            @Override
                            public void onGetPlayAuthError(String error) {
                                Log.e(TAG, "onGetPlayAuthError" + error);
                            }

                        }
                );
    }

    /**
     * 初始化下载管理器
     */
    private void initDownloadManager() {
        // Both fields name the one download controller, which keeps the default listener once.
        // This activity's listener, for the prepared callback, is removed at destroy.
        mAliyunDownloadManager = AliyunDownloadController.getInstance(getApplicationContext());
        mAliyunDownloadManager1 = AliyunDownloadController.getInstance(getApplicationContext());
        //设置下载监听器
        DefaultDownloadListener listener = new DefaultDownloadListener();
        Log.e("maxnum==", mAliyunDownloadManager.getMaxDownloadCount() + "");
        mAliyunDownloadManager.setDownloadListener(listener);
        mAliyunDownloadManager1.addListener(listener);
        // Holds this activity only through a WeakReference; onDestroy removes it from the
        // controller.
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager1.addListener(myDownloadInfoListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller outlives this screen, and the listener holds it.
        mAliyunDownloadManager1.removeListener(myDownloadInfoListener);
    }

    /**
     * Tag shared by the log calls in refresh and in the listener.
     */
    public static final String TAG = "Aliyun==";

    /**
     * Listens to the shared controller; only onPrepared, onError, onAdd, onDelete and onDeleteAll
     * act, and the rest leave the callback empty.
     */
    public class MyDownloadInfoListener implements DownloadListener {
        public WeakReference<EditionDownloadActivity1> weakReference;

        public MyDownloadInfoListener(EditionDownloadActivity1 activity) {
            weakReference = new WeakReference<EditionDownloadActivity1>(activity);
        }

        @Override
        public void onPrepared(final List<AliyunDownloadMediaInfo> infos, final AliyunDownloadMediaInfo after) {
            // Sorts the prepared infos by size, smallest first, so infos.get(0) is the smallest;
            // it is kept as the fallback when no info has the requested quality.
            Collections.sort(infos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo aliyunDownloadMediaInfo1, AliyunDownloadMediaInfo aliyunDownloadMediaInfo2) {
                    if (aliyunDownloadMediaInfo1.getSize() > aliyunDownloadMediaInfo2.getSize()) {
                        return 1;
                    } else if (aliyunDownloadMediaInfo1.getSize() < aliyunDownloadMediaInfo2.getSize()) {
                        return -1;
                    } else if (aliyunDownloadMediaInfo1.getSize() == aliyunDownloadMediaInfo2.getSize()) {
                        return 0;
                    }
                    return 0;
                }
            });
            // Once the activity has been collected, the prepared infos are sorted but not updated.
            final EditionDownloadActivity1 activity1 = weakReference.get();
            if (activity1 != null) {
                //这个回调通知你媒体信息准备好了。
                AliyunDownloadMediaInfo db = infos.get(0);
                // The edition id is read again from this activity's intent, with the same 0
                // default as initPresenter.
                db.setEpisodeId(getIntent().getIntExtra("editionId", 0));
                db.setEpisodeNameAr(episodeNameAr);
                db.setEpisodeName(episodeName);
                db.setEpisodePic(episodeprePic);
                db.setQuality(after.getQuality());
                db.setWatched(after.getWatched());
                // Each info whose quality equals the requested one, ignoring case, gets the full
                // set of edition fields and becomes db; with several matches the last one wins.
                // The fallback only carries the edition name, picture, quality and watched value
                // set above.
                for (AliyunDownloadMediaInfo info1 : infos) {
                    if (info1.getQuality().equalsIgnoreCase(after.getQuality())) {
                        info1.setEpisodeId(getIntent().getIntExtra("editionId", 0));
                        info1.setEpisodeNameAr(episodeNameAr);
                        info1.setEpisodeName(episodeName);
                        info1.setEpisodePic(episodeprePic);
                        info1.setAdId(adId);
                        info1.setCollectStatus(collectStatus);
                        info1.setDescription(description);
                        info1.setDescriptionAr(descriptionAr);
                        db = info1;
                    }
                }
                // Hands the chosen info back to the controller, so the stored record carries the
                // edition details.
                mAliyunDownloadManager1.updateInfo(db);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int progress) {

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
            if (info != null && code != null) {
                // auth errors: fetch a new play auth and restart the download
                if (code.getValue() == 536936717 || code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                    refresh(info);
                }
                Log.e(TAG, "onError: " + info.getTitle() + "__" + msg);
            }
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            Log.e(TAG, "onAdd: " + info.getTitle() + "__" + info.getVid());
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info) {
            // Keeps the shared MediaInfoHolder list in step with deletions, since initView reads
            // its size for the badge.
            if (info != null && MediaInfoHolder.mediaInfoList.size() > 0) {
                MediaInfoHolder.mediaInfoList.remove(info);
            }
        }

        /**
         * Empties the same shared list when everything is deleted.
         */
        public void onDeleteAll() {
            if (MediaInfoHolder.mediaInfoList.size() > 0) {
                MediaInfoHolder.mediaInfoList.clear();
            }
        }
    }

    /**
     * Each Adjust helper builds an event from a fixed token with the user id, the child id read
     * through getIntOrMinusOne and the refreshed ad id; this one adds membership, the edition id
     * and the quality code chosen on a tap.
     */
    private void adjustDownloadDefinition(String id, String definition) {
        AdjustEvent adjustEvent = new AdjustEvent("fu7i9i");
        adjustEvent.addCallbackParameter("isMember", "" + AppConfig.getUser().isMember());
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        adjustEvent.addCallbackParameter("episodeId", id);
        adjustEvent.addCallbackParameter("definition", definition);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Sent once for each item that is queued, from both the single-item path and downloadlist,
     * with the edition id and video id.
     */
    private void adjustItemDownload(String id, String videoId) {
        AdjustEvent adjustEvent = new AdjustEvent("rxqxjm");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("isMember", "" + AppConfig.getUser().isMember());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        adjustEvent.addCallbackParameter("episodeId", id);
        adjustEvent.addCallbackParameter("videoId", videoId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Sent when the download list is opened; unlike the item events it carries no membership flag
     * or edition id.
     */
    private void adjustDownloadedList() {
        AdjustEvent adjustEvent = new AdjustEvent("22k1bn");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Sent when the bulk download button is tapped, before the idle and membership checks run,
     * with the same parameters as the list event.
     */
    private void adjustDownloadAll() {
        AdjustEvent adjustEvent = new AdjustEvent("x0lkfl");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

}
