/*
 * Shows one edition's episodes in a four-column grid and queues them for offline download, with
 * membership and a free-download quota deciding who may download what. Each resume asks the
 * presenter for the episode list and the quota. The presenter's callbacks tag every episode as
 * "idle", "Downloading" or "Complete" by checking it against the download database. A tap passes
 * through onItemClick, dealDownload and goToDownload, which writes a database row and may start
 * the download at once. MyDownloadInfoListener, registered on the second download manager, picks
 * the rendition to download once media is prepared, and on auth errors refresh fetches a new play
 * auth and restarts the download.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.DimenRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.StringRes;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.UserManager;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.api.GlobalPlayerConfig;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.VideoBean;
import com.sytavik.bostan.bean.VideoPlaySecondDataBean;
import com.sytavik.bostan.contract.DownloadContract;
import com.sytavik.bostan.download.AliyunDownloadManager;
import com.sytavik.bostan.download.AliyunDownloadManager2;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.model.DownloadModel;
import com.sytavik.bostan.presenter.DownloadPresenter;
import com.sytavik.bostan.ui.adapter.DownloadVidoeAdapter1;
import com.sytavik.bostan.view.DialogSelectDefinition;

import d9.DatabaseManager;

import e9.ActivityEditionDownload1Binding;
import e9.IncludeToolbarBinding;

import g9.DownloadConfig;
import g9.DownloadEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import p9.DownloadCache;

import q9.VideoAuthFetcher;

import u9.AppUtils;
import u9.CacheKey;
import u9.CustomDialog;
import u9.NetworkSpeedCheck;
import u9.SpUtils;

/**
 * Implementing DownloadContract.View is how presenter results (showAlbumVideoSecondResult,
 * showDownloadCount) reach this screen, and ItemClickListener sends grid taps from the adapter to
 * onItemClick.
 */
public class EditionDownloadActivity1 extends BaseActivity<DownloadPresenter, DownloadModel>
        implements DownloadContract.View, DownloadVidoeAdapter1.ItemClickListener {
    private ActivityEditionDownload1Binding binding;
    private IncludeToolbarBinding barBinding;
    private AppEventsLogger logger;
    private DialogSelectDefinition dialogSelectDefinition;
    private AppUtils util = new AppUtils();
    /**
     * selectDefinition holds one of the codes "HD", "SD", "LD" or "FD", taken from the toolbar
     * label, and insertDb stores it as the quality of each new media record.
     */
    private String selectDefinition, videoId;
    private String lauguage;
    /**
     * position follows selectDefinition (3 HD, 2 SD, 1 LD, 0 FD); page 1 and limit 150 go with
     * every episode list request; episodeId comes from the "editionId" extra and defaults to 0.
     */
    private int position = 0, episodeId, page = 1, limit = 150;
    /**
     * Backs the adapter; each item's tag is one of "idle", "Downloading" or "Complete", and the
     * download-all path only picks items still tagged "idle".
     */
    private ArrayList<VideoPlaySecondDataBean.ListBean> videoListData = new ArrayList<>();
    private DownloadVidoeAdapter1 adapter;
    private AliyunDownloadManager mAliyunDownloadManager;
    private AliyunDownloadManager2 mAliyunDownloadManager1;
    private boolean isFirst;
    private String episodeName, episodeNameAr, description, descriptionAr, collectStatus, adId, spDefinition;
    private String episodeprePic;
    private CustomDialog myDialog;
    private static final String TAG = "Aliyun==";
    private DatabaseManager databaseManager;
    /**
     * Number shown on the download badge; it is set from the database, then from DownloadCache,
     * and goToDownload increments it, so its meaning depends on which step last wrote it.
     */
    private int downloadSize;
    private Handler mHandler;
    private MyDownloadInfoListener myDownloadInfoListener;
    private VideoBean videoEntity;
    /**
     * Number of definitions the server offers, taken from the size of the response's definition
     * list and passed to DialogSelectDefinition; it is 3 until the first response arrives.
     */
    private int definition = 3;
    /**
     * Free-user download quota from showDownloadCount. Until that arrives it is 0, so a stored
     * count of 0 fails the 0 < 0 check in dealDownload and non-members get the limit dialog.
     */
    private int downloadTotalCount;
    private AliMediaDownloader mAliDownloader;
    private List<AliyunDownloadMediaInfo> waitedList;
    private int mCurrentPosition;

    @Override
    public void initPresenter() {
        // The binding must be set as the content view before findViewById can find the included
        // toolbar that barBinding binds to.
        binding = ActivityEditionDownload1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = IncludeToolbarBinding.bind(findViewById(IdRes.toolbar));
        databaseManager = DatabaseManager.getInstance();
        // Download managers and their listener are set up before any click can reach
        // downloadVideo.
        initDownloadManager();
        logger = AppEventsLogger.newLogger(this);
        // Connects presenter, view and model; onResume calls the presenter, so this must run
        // first.
        mPresenter.setVM(this, mModel);
        // Missing string extras come back as null and a missing "editionId" as 0; these values are
        // copied into every media record this screen creates.
        episodeName = getIntent().getStringExtra("editiontitle");
        episodeNameAr = getIntent().getStringExtra("editiontitleAr");
        episodeprePic = getIntent().getStringExtra("prePic");
        episodeId = getIntent().getIntExtra("editionId", 0);
        description = getIntent().getStringExtra("description");
        descriptionAr = getIntent().getStringExtra("descriptionAr");
        collectStatus = getIntent().getStringExtra("collectStatus");
        adId = getIntent().getStringExtra("adId");
    }

    @Override
    public void initView() {
        // The label the user last picked in the definition dialog, saved under "definition"; it is
        // read once here and used by showAlbumVideoSecondResult to choose the toolbar label.
        spDefinition = SpUtils.getString("definition");
        myDialog = new CustomDialog(this, 0).build();
        barBinding.tvTitle.setText(StringRes.downloadTitle);
        // Unfinished downloads are all media rows minus completed rows: 5 rows with 3 complete
        // gives 2 on the badge, and 0 hides it.
        downloadSize = databaseManager.getAllMedia().size() - databaseManager.getCompletedMedia().size();
        if (downloadSize == 0) {
            binding.tvDownloadCount.setVisibility(View.GONE);
        } else {
            binding.tvDownloadCount.setVisibility(View.VISIBLE);
            binding.tvDownloadCount.setText(downloadSize + "");
        }
        downloadSize = DownloadCache.items.size();
        // At this point the toolbar shows the layout's initial label; HD is not tested here, so
        // any label other than SD or LD falls to FD.
        String defaultDefinition = barBinding.tvDefinition.getText().toString();
        if (defaultDefinition.equals(getResources().getString(StringRes.definitionSd))) {
            selectDefinition = "SD";
            position = 2;
        } else if (defaultDefinition.equals(getResources().getString(StringRes.definitionLd))) {
            selectDefinition = "LD";
            position = 1;
        } else {
            selectDefinition = "FD";
            position = 0;
        }
        Drawable drawable = getResources().getDrawable(DrawableRes.arrowDown);
        // setCompoundDrawables uses the bounds already set on the drawable, so the arrow must be
        // given its iconSize square first or it would not be drawn at that size.
        drawable.setBounds(0, 0, (int) getResources().getDimension(DimenRes.iconSize), (int) getResources().getDimension(DimenRes.iconSize));
        barBinding.tvDefinition.setCompoundDrawables(null, null, drawable, null);
        binding.tvDownloadCount.setText(downloadSize + "");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        adapter = new DownloadVidoeAdapter1(this, videoListData);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        initClick();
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

    /**
     * Every handler begins with isFastClick keyed by the view id, so repeated taps within its
     * window are dropped.
     */
    private void initClick() {
        barBinding.btnBack.setOnClickListener(view -> {
            if (util.isFastClick(view.getId())) return;
            finish();
        });
        barBinding.tvDefinition.setOnClickListener(view -> {
            if (util.isFastClick(view.getId())) return;
            Bundle bundle = new Bundle();
            logChoiceDefinitionEvent();
            // The dialog gets the definition count and the current label. A non-HD choice is shown
            // and saved right away, while HD is applied only for a logged-in member.
            dialogSelectDefinition = new DialogSelectDefinition(this, definition, barBinding.tvDefinition.getText().toString()) {
                @Override
                public void selected(String output) {
                    if (!output.equals(getString(StringRes.definitionHd))) {
                        barBinding.tvDefinition.setText(output);
                        SpUtils.putString("definition", output);
                    } else {
                        // A user who is either not a member or not logged in is sent to the member
                        // center, and the label and saved choice stay as they were.
                        if (!UserManager.getInstance().isMember() || !UserManager.checkLoggedIn(EditionDownloadActivity1.this)) {
                            Intent intent = new Intent(EditionDownloadActivity1.this, MembersCenterActivity.class);
                            startActivity(intent);
                        } else {
                            barBinding.tvDefinition.setText(output);
                            SpUtils.putString("definition", output);
                        }
                    }
                }
            };
            dialogSelectDefinition.show();
            dialogSelectDefinition.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        });
        binding.btnDownloadAll.setOnClickListener(view -> {
            if (util.isFastClick(view.getId())) return;
            adjustDownloadAll();
            logDownloadAllEvent();
            // Only items still tagged "idle" count; when none are left the tap ends here with no
            // dialog, though both hooks have already run.
            List<VideoPlaySecondDataBean.ListBean> waitingDownloads = new ArrayList<>();
            for (VideoPlaySecondDataBean.ListBean videoItem : videoListData) {
                if ("idle".equals(videoItem.getTags())) {
                    waitingDownloads.add(videoItem);
                }
            }
            if (waitingDownloads.isEmpty()) return;
            // Members confirm and then run downloadlist. Non-members are only offered the member
            // center, so this path never touches the per-item free quota.
            if (UserManager.getInstance().isMember()) {
                myDialog.content().setMessage(getString(StringRes.downloadAllConfirm))
                        .setNegativeButton(getString(StringRes.cancel), ColorRes.dialogButton, v -> myDialog.dismiss())
                        .setPositiveButton(getString(StringRes.downloadNow), ColorRes.dialogButton, v -> {
                            downloadlist();
                            myDialog.dismiss();
                        })
                        .show();
            } else {
                myDialog.content().setMessage(getString(StringRes.downloadAllNonMember))
                        .setNegativeButton(getString(StringRes.cancel), ColorRes.dialogButton, v -> myDialog.dismiss())
                        .setPositiveButton(getString(StringRes.goMember), ColorRes.dialogButton, v -> {
                            startActivity(new Intent(this, MembersCenterActivity.class));
                            myDialog.dismiss();
                        })
                        .show();
            }
        });

        binding.btnDownloadList.setOnClickListener(view -> {
            if (util.isFastClick(view.getId())) return;
            adjustDownloadedList();
            logDownloadListEvent();
            // Opens the download list screen; onResume reloads the tags when the user returns.
            startActivity(new Intent(this, DownloadActivity1.class));
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Theme color resource id saved under "themeColor" (defaultTheme if unset), applied to the
        // header on each resume so a change made elsewhere shows here.
        int themeColor = SpUtils.getInt("themeColor", ColorRes.defaultTheme);
        binding.headerLayout.setBackgroundColor(getResources().getColor(themeColor));
        // Both requests are repeated on every resume, so the tags and the quota label reflect
        // downloads started or removed on other screens.
        mPresenter.getAlbumVideoSecondData(page, limit, episodeId);
        mPresenter.getDownloadCount();
        downloadSize = databaseManager.getAllMedia().size() - databaseManager.getCompletedMedia().size();
        if (downloadSize == 0) {
            binding.tvDownloadCount.setVisibility(View.GONE);
        } else {
            binding.tvDownloadCount.setVisibility(View.VISIBLE);
            binding.tvDownloadCount.setText(downloadSize + "");
        }
        lauguage = Locale.getDefault().getLanguage();
        // Under an Arabic locale the back arrow is mirrored by a horizontal scale of -1.
        if (lauguage.equalsIgnoreCase("ar")) {
            barBinding.btnBack.setScaleX(-1);
        }
        if (UserManager.getInstance().isMember()) {
            binding.btnDownloadAll.setText(getResources().getString(StringRes.downloadNow));
        } else {
            // For non-members the label shows the stored used count and the quota, such as 3 and
            // 10. downloadTotalCount may still hold the previous value until showDownloadCount
            // runs.
            binding.btnDownloadAll.setText(getResources().
                    getString(StringRes.downloadRemaining, SpUtils.getInt(CacheKey.getDownloadCountKey(), 0), downloadTotalCount));
        }
    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean resultBean) {
        // The list is rebuilt from scratch. The data is turned into JSON and parsed back to
        // convert the generic data object into VideoPlaySecondDataBean.
        videoListData.clear();
        Gson gson = new Gson();
        String json = gson.toJson(resultBean.getData());
        VideoPlaySecondDataBean bean = gson.fromJson(json, VideoPlaySecondDataBean.class);
        List definitionData = resultBean.getDefinition();
        // With no saved choice or a saved HD, one definition gives the FD label and more gives LD.
        // Otherwise one gives FD, two gives LD if SD was saved and the saved label if not, and
        // three or more gives the saved label. For example, a saved SD with two definitions gives
        // LD.
        if (TextUtils.isEmpty(spDefinition) || spDefinition.equals(getResources().getString(StringRes.definitionHd))) {
            definition = definitionData.size();
            if (definitionData.size() == 1) {
                barBinding.tvDefinition.setVisibility(View.VISIBLE);
                barBinding.tvDefinition.setText(StringRes.definitionFd);
            } else {
                barBinding.tvDefinition.setVisibility(View.VISIBLE);
                barBinding.tvDefinition.setText(StringRes.definitionLd);
            }
        } else {
            definition = definitionData.size();
            if (definitionData.size() == 1) {
                barBinding.tvDefinition.setVisibility(View.VISIBLE);
                barBinding.tvDefinition.setText(StringRes.definitionFd);
            } else if (definitionData.size() == 2) {
                barBinding.tvDefinition.setVisibility(View.VISIBLE);
                if (spDefinition.equals(getResources().getString(StringRes.definitionSd))) {
                    barBinding.tvDefinition.setText(StringRes.definitionLd);
                } else {
                    barBinding.tvDefinition.setText(spDefinition);
                }
            } else {
                barBinding.tvDefinition.setVisibility(View.VISIBLE);
                barBinding.tvDefinition.setText(spDefinition);
            }
        }
        // Each item starts as "idle". Any database row with the same vid turns it to "Complete" if
        // that row is complete and to "Downloading" if not, and a later matching row overwrites an
        // earlier result.
        for (VideoPlaySecondDataBean.ListBean listBean : bean.getList()) {
            listBean.setTags("idle");
            for (AliyunDownloadMediaInfo mediaInfo : databaseManager.getAllMedia()) {
                if (mediaInfo.getVid().equals(listBean.getVideoid())) {
                    if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        listBean.setTags("Complete");
                    } else {
                        listBean.setTags("Downloading");
                    }
                }

            }
            for (AliyunDownloadMediaInfo mediaInfo : databaseManager.getCompletedMedia()) {
                if (mediaInfo.getVid().equals(listBean.getVideoid())) {
                    if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        listBean.setTags("Complete");
                    } else {
                        listBean.setTags("Downloading");
                    }
                }
            }
            videoListData.add(listBean);
        }
        // A full refresh, since every item may have been replaced and retagged.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showRecommendListResult(ResultBean resultBean) {

    }

    @Override
    public void showEpisodeDetails(ResultBean resultBean) {

    }

    @Override
    public void showDownloadCount(ResultBean resultBean) {
        // Only code 200 is used. The data is parsed as a String and then as an int, so a
        // non-numeric value throws NumberFormatException.
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            String json = gson.toJson(resultBean.getData());
            downloadTotalCount = Integer.parseInt(gson.fromJson(json, String.class));
            if (UserManager.getInstance().isMember()) {
                binding.btnDownloadAll.setText(getResources().getString(StringRes.downloadNow));
            } else {
                binding.btnDownloadAll.setText(getResources().
                        getString(StringRes.downloadRemaining, SpUtils.getInt(CacheKey.getDownloadCountKey(), 0), downloadTotalCount));
            }
        }
    }

    @Override
    public void onItemClick(View view, VideoPlaySecondDataBean.ListBean videobean) {
        // This local shadows the definition count field. HD is matched only here, so a download
        // started with the HD label stores "HD" as its quality.
        String definition = barBinding.tvDefinition.getText().toString();
        if (definition.equals(getResources().getString(StringRes.definitionHd))) {
            selectDefinition = "HD";
            position = 3;
        } else if (definition.equals(getResources().getString(StringRes.definitionSd))) {
            selectDefinition = "SD";
            position = 2;
        } else if (definition.equals(getResources().getString(StringRes.definitionLd))) {
            selectDefinition = "LD";
            position = 1;
        } else {
            selectDefinition = "FD";
            position = 0;
        }
        // Analytics hook with an empty body; the call has no effect.
        adjustDownloadDefinition(episodeId + "", selectDefinition);
        // Without a network the user can still continue, and the positive button runs the same
        // dealDownload as the connected path.
        if (!NetworkSpeedCheck.getInstance().isNetworkAvailable(mContext)) {
            myDialog.content().setMessage(getResources().getString(StringRes.downloadChooseNetwork))
                    .setNegativeButton(getResources().getString(StringRes.cancelNetwork), ColorRes.dialogButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(StringRes.continueDownload), ColorRes.dialogButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealDownload(videobean);
                            myDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            dealDownload(videobean);
        }

    }

    /**
     * Member-only items need a membership, or the user gets a toast. Free items are open to
     * members, and to non-members while the stored count is below the quota. With a quota of 10
     * and a stored count of 9 the item downloads and the count becomes 10, so the next tap shows
     * the limit dialog.
     */
    private void dealDownload(VideoPlaySecondDataBean.ListBean videobean) {
        if (videobean.isMember()) {
            if (UserManager.getInstance().isMember()) {
                goToDownload(videobean);
            } else {
                Toast.makeText(this, getResources().getString(StringRes.downloadMemberOnly), Toast.LENGTH_LONG).show();
            }
        } else {
            if (UserManager.getInstance().isMember()) {
                goToDownload(videobean);
            } else {
                if (SpUtils.getInt(CacheKey.getDownloadCountKey(), 0) < downloadTotalCount) {
                    goToDownload(videobean);
                    // 如果是免费用户，记录下当前下载的数量
                    SpUtils.putInt(CacheKey.getDownloadCountKey(), SpUtils.getInt(CacheKey.getDownloadCountKey(), 0) + 1);
                } else {
                    myDialog.content().setMessage(getResources().getString(StringRes.dialogDownloadLimit))
                            .setNegativeButton(getResources().getString(StringRes.cancel), ColorRes.dialogButton, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getResources().getString(StringRes.goMember), ColorRes.dialogButton, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(EditionDownloadActivity1.this, MembersCenterActivity.class);
                                    startActivity(intent);
                                    myDialog.dismiss();
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Writes the database row, which insertDb skips if the vid already has one, tries to start the
     * download, marks the item "Downloading" and increments the badge.
     */
    private void goToDownload(VideoPlaySecondDataBean.ListBean videoItem) {
        adjustItemDownload(episodeId + "", videoItem.getVideoid());
        AliyunDownloadMediaInfo single = insertDb(videoItem);
        downloadVideo(single);
        videoItem.setTags("Downloading");
        adapter.notifyDataSetChanged();
        binding.tvDownloadCount.setVisibility(View.VISIBLE);
        // The pre-increment shows the new count right away, such as 2 becoming 3.
        binding.tvDownloadCount.setText("" + (++downloadSize));
        if (UserManager.getInstance().isMember()) {
            binding.btnDownloadAll.setText(getResources().getString(StringRes.downloadNow));
        } else {
            // The +1 accounts for dealDownload raising the stored count only after this method
            // returns: with 3 stored, the label shows 4 before the stored value becomes 4.
            binding.btnDownloadAll.setText(getResources().
                    getString(StringRes.downloadRemaining, SpUtils.getInt(CacheKey.getDownloadCountKey(), 0) + 1, downloadTotalCount));
        }
    }

    /**
     * The first idle item gets a database row and becomes videobean, and a record built from it is
     * passed to downloadVideo. Then every item still "idle", that first one included, is tagged
     * "Downloading" and passed to insertDb, whose vid check stops the first item from getting a
     * second row.
     */
    private void downloadlist() {
        VideoPlaySecondDataBean.ListBean videobean = new VideoPlaySecondDataBean.ListBean();
        for (VideoPlaySecondDataBean.ListBean videoItem : videoListData) {
            if (videoItem.getTags().equals("idle")) {
                adjustItemDownload(episodeId + "", videoItem.getVideoid());
                insertDb(videoItem);
                videobean = videoItem;
                break;
            }
        }
        // Built with the same fields as insertDb except the format; downloadVideo starts it only
        // under that method's queue condition.
        AliyunDownloadMediaInfo singleMedia = new AliyunDownloadMediaInfo();
        singleMedia.setVid(videobean.getVideoid());
        singleMedia.setTitle(videobean.getTitle());
        singleMedia.setSubtitle(videobean.getTitleAr());
        singleMedia.setEpisodeId(episodeId);
        singleMedia.setEpisodeName(episodeName);
        singleMedia.setEpisodeNameAr(episodeNameAr);
        singleMedia.setEpisodePic(episodeprePic);
        singleMedia.setDuration(videobean.getDuration());
        singleMedia.setCoverUrl(videobean.getCoverurl());
        singleMedia.setAdId(adId);
        singleMedia.setQuality(selectDefinition);
        singleMedia.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        singleMedia.setVidType(1);
        singleMedia.setWatched(videobean.isMember() ? 1 : 0);
        downloadVideo(singleMedia);
        for (VideoPlaySecondDataBean.ListBean videoItem : videoListData) {
            if (videoItem.getTags().equals("idle")) {
                videoItem.setTags("Downloading");
                insertDb(videoItem);
            }
        }
        adapter.notifyDataSetChanged();

        // The badge is set to the size of the whole list, counting items downloaded or queued
        // earlier.
        if (videoListData.size() == 0) {
            binding.tvDownloadCount.setVisibility(View.GONE);
        } else {
            binding.tvDownloadCount.setVisibility(View.VISIBLE);
            binding.tvDownloadCount.setText("" + videoListData.size());
        }
    }

    /**
     * 初始化下载能力
     */
    private void initDownloadManager() {
        // Both managers are obtained with the application context and get the same settings
        // (maxNum 3, timeout 30000). Only the second manager gets this screen's listener.
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        mAliyunDownloadManager1 = AliyunDownloadManager2.getInstance(getApplicationContext());
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.maxNum = 3;
        downloadConfig.timeout = 30000;
        Log.e("maxnum==", mAliyunDownloadManager.getMaxNum() + "");
        mAliyunDownloadManager.setConfig(downloadConfig);
        mAliyunDownloadManager1.setConfig(downloadConfig);
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        mAliyunDownloadManager1.addListener(myDownloadInfoListener);
    }

    /**
     * Receives events from the second download manager. onPrepared continues only while the weak
     * reference still resolves to an activity.
     */
    public class MyDownloadInfoListener implements DownloadEventListener {

        private WeakReference<EditionDownloadActivity1> weakReference;

        public MyDownloadInfoListener(EditionDownloadActivity1 screenActivity) {
            weakReference = new WeakReference<EditionDownloadActivity1>(screenActivity);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> allInfo, AliyunDownloadMediaInfo mediaInfo) {
            // Sorts by size, smallest first; equal sizes compare as 0.
            Collections.sort(allInfo, new Comparator<AliyunDownloadMediaInfo>() {
               @Override
               public int compare(AliyunDownloadMediaInfo mediaInfo, AliyunDownloadMediaInfo t1) {
                   if (mediaInfo.getSize() > t1.getSize()) {
                       return 1;
                   }
                   if (mediaInfo.getSize() < t1.getSize()) {
                       return -1;
                   }
                   return (mediaInfo.getSize() > t1.getSize()) ? 0 : 0;
               }
           });
            EditionDownloadActivity1 screenActivity = weakReference.get();
            if (screenActivity != null) {
                onDownloadPrepared(allInfo, mediaInfo);
            }
        }


        private void onDownloadPrepared(List<AliyunDownloadMediaInfo> allInfo, AliyunDownloadMediaInfo mediaInfo) {
            // The smallest rendition is the default, and its quality is set to the requested one
            // before the loop. It therefore matches in the loop whenever that quality is non-null
            // and gets the full set of fields. A later entry of the same quality replaces it as
            // the choice, for example SD over LD when SD was requested.
            AliyunDownloadMediaInfo needDownloadInfo = allInfo.get(0);
            needDownloadInfo.setEpisodeId(getIntent().getIntExtra("editionId", 0));
            needDownloadInfo.setEpisodeNameAr(episodeNameAr);
            needDownloadInfo.setEpisodeName(episodeName);
            needDownloadInfo.setEpisodePic(episodeprePic);
            needDownloadInfo.setQuality(mediaInfo.getQuality());
            needDownloadInfo.setWatched(mediaInfo.getWatched());
            for (AliyunDownloadMediaInfo info : allInfo) {
                if (info.getQuality().equalsIgnoreCase(mediaInfo.getQuality())) {
                    info.setEpisodeId(getIntent().getIntExtra("editionId", 0));
                    info.setEpisodeNameAr(episodeNameAr);
                    info.setEpisodeName(episodeName);
                    info.setEpisodePic(episodeprePic);
                    info.setAdId(adId);
                    info.setCollectStatus(collectStatus);
                    info.setDescription(description);
                    info.setDescriptionAr(descriptionAr);
                    needDownloadInfo = info;
                }
            }
            // Only the chosen rendition is added to the second manager.
            mAliyunDownloadManager1.addMedia(needDownloadInfo);
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaInfo) {
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo mediaInfo, int percent) {

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaInfo) {
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {

        }

        @Override
        public void onWait(AliyunDownloadMediaInfo mediaInfo) {

        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode code, String msg, String requestId) {
            // A null media or code ends the handler with nothing logged.
            if (mediaInfo == null || code == null) {
                return;
            }

            // Either of these two code values, the second being the SDK's expired-auth-info code,
            // triggers a play-auth refresh and restart; any other error is only logged.
            if (code.getValue() == 536936717 ||
                    code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                refresh(mediaInfo);
            }
            Log.e("Aliyun==", "onError: " + mediaInfo.getTitle() + "__" + msg);
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo mediaInfo) {
            // DownloadCache.items is a shared static list, so other screens reading it see the
            // removal.
            if (mediaInfo != null && DownloadCache.items.size() > 0) {
                DownloadCache.items.remove(mediaInfo);
            }
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo downloadMediaInfo) {
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            Log.e("Aliyun==", "onAdd: " + info.getTitle() + "__" + info.getVid());
        }

        /**
         * Clears the same shared list when all downloads are deleted.
         */
        public void onDeleteAll() {
            if (DownloadCache.items.size() > 0) {
                DownloadCache.items.clear();
            }
        }
    }

    /**
     * Fetches a fresh play auth for the media's vid. On success it is stored in
     * GlobalPlayerConfig.playAuth, wrapped in a VidAuth with the fixed region, attached to the
     * media, given to the first manager, and that manager restarts the download. A null result or
     * a fetch error only ends the attempt, and an error is logged.
     */
    private void refresh(AliyunDownloadMediaInfo mediaInfo) {

        VideoAuthFetcher videoAuthFetcher = new VideoAuthFetcher(EditionDownloadActivity1.this);
        videoAuthFetcher.fetchPlayAuth(mediaInfo.getVid(), new VideoAuthFetcher.PlayAuthCallback() {
            @Override
            public void onGetPlayAuthSuccess(VideoBean info) {
                if (info != null) {
                    GlobalPlayerConfig.playAuth = info.getPlayAuth();
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid(mediaInfo.getVid());
                    vidAuth.setRegion("ap-southeast-1");
                    vidAuth.setPlayAuth(info.getPlayAuth());
                    mediaInfo.setVidAuth(vidAuth);
                    mAliyunDownloadManager.updateAuth(vidAuth);
                    mAliyunDownloadManager.startDownload(mediaInfo, 0);
                }
            }

            @Override
            public void onGetPlayAuthError(String msg) {

                Log.e("Aliyun==", "onGetPlayAuthError" + msg);

            }

        });

    }

    /**
     * Overload for a VideoBean: it returns when the first manager is missing or the video id is
     * empty. Otherwise it gives that manager the auth and asks it to prepare the download.
     */
    private void downloadVideo(VideoBean video) {
        if(mAliyunDownloadManager == null){
            return;
        }
        String videoId = video.getVideoMeta().getVideoId();
        Log.e("downloadVid==", videoId);
        if (TextUtils.isEmpty(videoId)) {
            if (TextUtils.isEmpty(videoId)) {
                return;
            }
        }
        VidAuth vidAuth = getVidAuth(video);
        mAliyunDownloadManager.updateAuth(vidAuth);
        mAliyunDownloadManager.prepareDownload(vidAuth);
    }

    /**
     * Builds the auth from the video id, the fixed region and the bean's play auth; refresh builds
     * the same shape.
     */
    private VidAuth getVidAuth(VideoBean video) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(video.getVideoMeta().getVideoId());
        vidAuth.setRegion("ap-southeast-1");
        vidAuth.setPlayAuth(video.getPlayAuth());
        return vidAuth;
    }

    /**
     * Starts the record right away only when the database has no downloading or paused rows and
     * exactly one waiting row, that is, when the just-inserted row is alone in the queue. With two
     * waiting rows this method starts nothing, and the record stays a Wait row.
     */
    private void downloadVideo(AliyunDownloadMediaInfo mediaInfo) {
        Log.e(TAG, databaseManager.getDownloadingMedia().size() + "waiting==" + databaseManager.getWaitingMedia());
        if (databaseManager.getDownloadingMedia().size() == 0
                && databaseManager.getPausedMedia().size() == 0
                && databaseManager.getWaitingMedia().size() == 1) {
            mAliyunDownloadManager1.startDownload(mediaInfo);
        }
    }

    /**
     * The record gets status Wait, format "m3u8" and selectDefinition as its quality, and is
     * inserted only when countByVid finds no row for it. It is returned either way, so callers
     * always get a new object, not the stored row.
     */
    private AliyunDownloadMediaInfo insertDb(VideoPlaySecondDataBean.ListBean item) {
        AliyunDownloadMediaInfo singleMedia = new AliyunDownloadMediaInfo();
        singleMedia.setVid(item.getVideoid());
        singleMedia.setTitle(item.getTitle());
        singleMedia.setSubtitle(item.getTitleAr());
        singleMedia.setEpisodeId(episodeId);
        singleMedia.setEpisodeName(episodeName);
        singleMedia.setEpisodeNameAr(episodeNameAr);
        singleMedia.setEpisodePic(episodeprePic);
        singleMedia.setDuration(item.getDuration());
        singleMedia.setCoverUrl(item.getCoverurl());
        singleMedia.setAdId(adId);
        singleMedia.setFormat("m3u8");
        singleMedia.setQuality(selectDefinition);
        singleMedia.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        singleMedia.setVidType(1);
        // The watched field carries the member-only flag (1 or 0); onDownloadPrepared copies it
        // onto the prepared rendition.
        singleMedia.setWatched(item.isMember() ? 1 : 0);
        if (databaseManager.countByVid(singleMedia) <= 0) {
            databaseManager.insert(singleMedia);
        }
        return singleMedia;
    }

    /**
     * Each log method records one fixed event name with the Facebook app events logger.
     */
    public void logChoiceDefinitionEvent() {
        logger.logEvent("ChoiceDefinition");
    }

    public void logDownloadAllEvent() {
        logger.logEvent("DownloadAll");
    }

    public void logDownloadListEvent() {
        logger.logEvent("DownloadList");
    }

    /**
     * These four adjust hooks have empty bodies, so calling them from the click paths has no
     * effect.
     */
    private void adjustDownloadAll() {

    }

    private void adjustDownloadedList() {

    }

    private void adjustDownloadDefinition(String eventToken, String content) {

    }


    private void adjustItemDownload(String eventToken, String content) {

    }

}
