/*
 * Runs the launch screen: it fires the presenter's startup requests, then either plays a bundled
 * intro clip or shows a downloaded ad chosen by weight from the stored position-1 ads. It moves on
 * to MainActivity when the clip ends, when the five-second countdown finishes or when the
 * countdown text is tapped. The presenter callbacks merge fresh ad lists into AdDatabaseHelper and
 * queue their media on the shared DownloadService.instance, so later launches find those files on
 * disk. A tap on the shown ad opens a browser, an app store or the play page, depending on
 * skipType. Along the way it restores the screen-time limit, eye-care mode, app language, push
 * extras and several preference values.
 */
package com.sytavik.bostan.ui.activity;

import a9.DrawableRes;
import a9.SoundRes;
import a9.StringRes;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;

import b9.UserManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.MainActivity;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.base.BaseApplication;
import com.sytavik.bostan.bean.AdListDataBean;
import com.sytavik.bostan.bean.LocationAbbreviationDataBean;
import com.sytavik.bostan.bean.MemberPendantDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.TitiAdActionDataBean;
import com.sytavik.bostan.contract.StartupPageContract;
import com.sytavik.bostan.downloader.DownloadService;
import com.sytavik.bostan.downloader.domain.DownloadInfo;
import com.sytavik.bostan.downloader.exception.DownloadException;
import com.sytavik.bostan.model.StartupPageModel;
import com.sytavik.bostan.presenter.StartupPagePresenter;

import e9.StartupPageBinding;

import f9.AdDatabaseHelper;

import i9.DownloadListener;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import u9.AppLogger;
import u9.BrowserLauncher;
import u9.FileUtil;
import u9.NetworkUtil;
import u9.ScreenUtil;
import u9.SpUtils;

public class StartupPageActivity extends BaseActivity<StartupPagePresenter, StartupPageModel> implements StartupPageContract.View {
    /**
     * Shared by every navigation path below; each one replaces it with a new Intent before
     * starting the next screen.
     */
    private Intent intent;
    /**
     * episodeId and videoSort are filled from push extras and passed to toPlayPage; videoSort
     * falls back to 1 when its extra is empty.
     */
    private int episodeId;
    private int videoSort;
    /**
     * The ad countdown is created only when stored ads exist, so it stays null on the intro-clip
     * paths; every cancel therefore checks for null first.
     */
    private CountDownTimer timer;
    private AdDatabaseHelper adInformationHelper;
    private final static int REQUEST_JUMP = 1001;
    private final static int REQUEST_READ_PHONE_STATE = 4003;
    /**
     * How a tap on the shown ad is handled: 1 opens skipLink in a browser, but only if it is
     * non-empty. 2 opens skipMarket in an app store, with skipLink as the fallback. 3 opens the
     * play page for adEpisodeId and adOrderNumber. Any other value does nothing.
     */
    private int skipType;
    private String skipLink;
    private String skipMarket;
    private ArrayList<TitiAdActionDataBean> TitiActionList = new ArrayList<>();
    private String lauguage;
    private int app_language;
    private float proportion;
    private String uri;
    /**
     * isMute drives the sound toggle icon, while videoType is what onInfo applies to the player: 1
     * means full volume, 2 means silent.
     */
    private boolean isMute = true;
    private int videoType = 1;
    /**
     * Set when today's allowance is used up and the lock screen has been opened; toMainPage then
     * finishes without starting MainActivity.
     */
    private boolean isLockScreen = false;
    private int videoStep = 0;
    /**
     * Id of the ad on screen, sent with both the impression report and the browser click report.
     */
    private String adIdStatistics;
    private int adEpisodeId;
    private int adOrderNumber;
    private int openNum;
    private ArrayList<MemberPendantDataBean> MemberPendantList = new ArrayList<>();

    private DownloadInfo downloadInfo;
    /**
     * Position-1 ads read from the database during setup; weight picks from it, and
     * showADListResult treats it as the stored copy to merge against.
     */
    private List<AdListDataBean> adByPositionList;
    private List<AdListDataBean> mAdListData;
    /**
     * Sum of adWeight over adByPositionList; weight draws its random number below this total.
     */
    private int weightTotal;
    /**
     * Taken from onInfo rather than onPrepared, so it stays null until the first info event; every
     * use checks for null.
     */
    private MediaPlayer mediaPlayer;
    private MediaController mController;
    private StartupPageBinding binding;

    /**
     * Builds the view and fires the startup requests, whose answers arrive in the show...Result
     * callbacks. It sets the shared DownloadService.instance that weight, showADListResult and
     * downloadInfoThread use. It also reads the stored position-1 ads that initView needs to
     * choose an ad.
     */
    @Override
    public void initPresenter() {
        binding = StartupPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPresenter.setVM(this, mModel);
        adInformationHelper = new AdDatabaseHelper(this);
        mPresenter.getLocationAbbreviationData();
        // Two ad positions are requested; the result handlers keep their rows under positions 1
        // and 2 in the database.
        mPresenter.getADListData(1);
        mPresenter.getADListData(2);
        mPresenter.getTitiActionListData();
        mPresenter.getMemberPendantListData();
        DownloadService.instance = DownloadService.getDownloader(this);
        adByPositionList = adInformationHelper.queryAdList(1);
        lauguage = Locale.getDefault().getLanguage();
        // The stored language choice: 1 selects Arabic and 0 English in setAppLanguage, while -1
        // is treated as no choice yet.
        app_language = SpUtils.getInt("app_language");
    }

    /**
     * Clears the deletion lists, sends the app signature, then picks between the intro clip and a
     * stored ad before wiring the tap handlers. After that it applies the saved settings and push
     * extras.
     */
    @Override
    public void initView() {
        SpUtils.putString("deleteADIdList", "");
        SpUtils.putString("deleteADTitiList", "");
        SpUtils.putString("version", "2.2.2");
        Log.e("sha1==", BrowserLauncher.getSignatureSha1(this));
        // The SHA-1 of the app signature goes to the presenter; a reply with code 200 is stored by
        // showEncryDat.
        mPresenter.getEncryDat(BrowserLauncher.getSignatureSha1(this));

        // Uses the value read during setup, so on a first run (-1) the device language decides.
        // Arabic gets size-10 skip and countdown text.
        if (app_language == 1 || (app_language == -1 && lauguage.equalsIgnoreCase("ar"))) {
            binding.skipText.setTextSize(10);
            binding.countdownText.setTextSize(10);
        }

        // Has to run before the branch below, because loadHomemadeAnimation picks its clip from
        // proportion.
        calculationProportion();

        // Registered before any clip is set or started, so the first prepare always reaches the
        // listener.
        preparedVideo();
        // Network type 1 always plays the bundled clip. Otherwise, when stored ads exist, one is
        // chosen by weight and the countdown starts even if weight falls back to the clip. If
        // every stored weight is 0, weight shows nothing and only the countdown runs.
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.adImage.setVisibility(View.GONE);
            loadHomemadeAnimation();
        } else if (adByPositionList.size() > 0) {
            weightTotal = 0;
            for (AdListDataBean elem : adByPositionList) {
                weightTotal += elem.getAdWeight();
            }
            weight();
            countDown();
        } else {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.adImage.setVisibility(View.GONE);
            loadHomemadeAnimation();
        }
        // Acts only while the video is playing, and returns false so the touch is not consumed.
        // Unlike the image handler below, it pauses playback before leaving; type 3 leaves the
        // timer running.
        binding.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (binding.videoView.isPlaying()) {
                    if (skipType == 1) {
                        if (!TextUtils.isEmpty(skipLink)) {
                            binding.videoView.pause();
                            jumpBrowser(skipLink);
                            if (timer != null) timer.cancel();
                        }
                    } else if (skipType == 2) {
                        binding.videoView.pause();
                        jumpAppMarket(skipMarket, skipLink);
                        if (timer != null) timer.cancel();
                    } else if (skipType == 3) {
                        binding.videoView.pause();
                        toPlayPage(adEpisodeId, adOrderNumber, 2);
                    }
                }
                return false;
            }
        });
        // setupTimeLimit and backgroundPushManage can start other screens, some followed by
        // finish(); the calls after them still run in this same pass.
        setupTimeLimit();
        setEyeCare();
        setAppLanguage();
        backgroundPushManage();
        // Saves the default or current animation list right away; showTitiActionListResult saves
        // it again once the network list arrives.
        TitiActionData();
        RecordOpenNum();
        RecordLastOpenTime();
        completionVideo();
        // Same skip rules as the video touch handler, but for an image ad, so there is no playback
        // to pause.
        binding.adImage.setOnClickListener(view -> {
            if (skipType == 1) {
                if (!TextUtils.isEmpty(skipLink)) {
                    jumpBrowser(skipLink);
                    if (timer != null) timer.cancel();
                }
            } else if (skipType == 2) {
                jumpAppMarket(skipMarket, skipLink);
                if (timer != null) timer.cancel();
            } else if (skipType == 3) {
                toPlayPage(adEpisodeId, adOrderNumber, 2);
            }
        });
        // The countdown text doubles as a skip control: it stops the video and goes straight to
        // MainActivity.
        binding.countdownText.setOnClickListener(view -> {
            binding.videoView.suspend();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        // The player is captured in onInfo. A tap before playback reports any info records
        // videoType, which onInfo then applies.
        binding.soundToggle.setOnClickListener(view -> {
            if (isMute) {
                binding.soundToggle.setImageResource(DrawableRes.SOUND_ON);
                videoType = 1;
                if (mediaPlayer != null) mediaPlayer.setVolume(1, 1);
                isMute = false;
            } else {
                binding.soundToggle.setImageResource(DrawableRes.SOUND_OFF);
                videoType = 2;
                if (mediaPlayer != null) mediaPlayer.setVolume(0, 0);
                isMute = true;
            }
        });
    }

    /**
     * 记录上次打开应用时间
     */
    private void RecordLastOpenTime() {
        // Only logged-in users report; the user id comes from preferences.
        if (UserManager.isLoggedIn(this)) {
            mPresenter.submitLastLoginData(SpUtils.getInt("userId"));
        }
    }

    /**
     * 记录打开应用次数
     */
    private void RecordOpenNum() {
        // A stored -1 counts as no earlier launch, so the count starts at 1. Otherwise it rises by
        // one, e.g. 4 becomes 5, and is written back.
        openNum = SpUtils.getInt("openNum");
        if (openNum == -1) {
            openNum = 1;
            SpUtils.putInt("openNum", 1);
        } else {
            openNum = openNum + 1;
            SpUtils.putInt("openNum", openNum);
        }
    }

    /**
     * 计算屏幕宽高比例
     */
    private void calculationProportion() {
        // Example: a 2400 px screen with a 100 px status bar and a width of 1080 px gives 2300 /
        // 1080 ≈ 2.13. That is above 1.68, so the tall clip is chosen.
        int screenHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.getStatusBarHeight(this);//屏幕高度-状态栏高度
        int screenWidth = ScreenUtil.getScreenWidth(this);
        proportion = (float) screenHeight / (float) screenWidth;
    }

    /**
     * 本地数据库数据整理
     */
    private void RefreshDataBase(List<AdListDataBean> idData, List<AdListDataBean> dbData) {
        // idData holds the stored rows and dbData the fresh network list, since dataHandle passes
        // them in that order. Fresh ids already stored are updated, and new ones are inserted with
        // an empty path and 0. Stored ids are then checked against the fresh set for deletion.
        // Example: stored A,B with fresh B,C updates B, inserts C and deletes A.
        Integer weredb;
        Map<String, Integer> dbMap = new HashMap<>(idData.size() + dbData.size());  //存储数据库的数据
        Map<String, Integer> adMap = new HashMap<>(idData.size() + dbData.size());  //存储新数据的id
        //先全量加入到dbMap
        for (AdListDataBean adLists : idData) {
            dbMap.put(adLists.getAdId(), 1);
        }
        //再将要更新的数据覆盖进去
        for (AdListDataBean adList : dbData) {
            adMap.put(adList.getAdId(), 1);
            weredb = dbMap.get(adList.getAdId());
            // Booleans are kept in the database as 1 for true and 2 for false.
            int allowClose = adList.isAllowClose() ? 1 : 2;
            int memberAllowClose = adList.isMemberAllowClose() ? 1 : 2;
            if (weredb != null) {//已存在(更新信息)
                // The update passes no ad type, source link, duration or file path, only the
                // fields listed here.
                adInformationHelper.updateAd(adList.getAdId(), adList.getSkipType(), adList.getSkipLink(), allowClose, adList.getAdFormat(), adList.getAdPosition(),
                        adList.getResourceId(), adList.getInnerSite(), adList.getAdWeight(), adList.getSkipMarket(), adList.getAppMarket(), memberAllowClose, adList.getEpisodeId(), adList.getOrderNumber());
            } else {//新的加入
                adInformationHelper.insertAd(adList.getAdId(), adList.getAdType(), adList.getSourceLink(), adList.getSkipType(), adList.getSkipLink(), adList.getAdDuration(),
                        allowClose, adList.getAdFormat(), adList.getAdPosition(), adList.getResourceId(), adList.getInnerSite(), adList.getAdWeight(),
                        adList.getSkipMarket(), adList.getAppMarket(), "", 0, memberAllowClose, adList.getEpisodeId(), adList.getOrderNumber());
                // Also marks the new id in dbMap, so a repeated id later in the fresh list is
                // updated instead of inserted a second time.
                dbMap.put(adList.getAdId(), 1);
            }
        }
        //再判断 adMap 里面是否有对应数据，如果没有，则说明被删除
        for (AdListDataBean adList : idData) {
            // The loop stops after the first deletion it makes.
            if (adMap.get(adList.getAdId()) == null) {//已删除
                adInformationHelper.deleteAd(adList.getAdId());
                break;
            }
        }
    }

    /**
     * 数据处理
     */
    private void dataHandle(List<AdListDataBean> netList, List<AdListDataBean> dbList) {
        // An empty store takes every fresh ad as a plain insert with an empty path and 0.
        // Otherwise RefreshDataBase merges them, with the stored list passed first.
        if (dbList.size() > 0) {
            RefreshDataBase(dbList, netList);
        } else {
            for (int i = 0; i < netList.size(); i++) {
                int allowClose = netList.get(i).isAllowClose() ? 1 : 2;
                int memberAllowClose = netList.get(i).isMemberAllowClose() ? 1 : 2;
                adInformationHelper.insertAd(netList.get(i).getAdId(), netList.get(i).getAdType(), netList.get(i).getSourceLink(), netList.get(i).getSkipType(), netList.get(i).getSkipLink(), netList.get(i).getAdDuration(),
                        allowClose, netList.get(i).getAdFormat(), netList.get(i).getAdPosition(), netList.get(i).getResourceId(), netList.get(i).getInnerSite(), netList.get(i).getAdWeight(),
                        netList.get(i).getSkipMarket(), netList.get(i).getAppMarket(), "", 0, memberAllowClose, netList.get(i).getEpisodeId(), netList.get(i).getOrderNumber());
            }
        }
    }

    /**
     * 下载资源
     */
    private void downloadInfoThread(String url, String adId, int adType) {
        // An empty url does nothing. Files go into an ad folder under the app's external files
        // directory and are named by the current time in milliseconds. adType 1 gets .png, 2 gets
        // .mp4, and any other value leaves the path empty.
        if (!TextUtils.isEmpty(url)) {
            String path = "";
            String basePath = getExternalFilesDir("") + File.separator + "ad" + File.separator;
            File baseFile = new File(basePath);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            if (adType == 1) {
                path = baseFile.getAbsolutePath().concat("/").concat(System.currentTimeMillis() + ".png");
            } else if (adType == 2) {
                path = baseFile.getAbsolutePath().concat("/").concat(System.currentTimeMillis() + ".mp4");
            }
            AppLogger.log("download==", path);
            File file1 = new File(path);
            // A final copy of path is needed because the listener below captures it.
            String finalPath = path;
            downloadInfo = new DownloadInfo.Builder().url(url)
                    .path(path)
                    .build();
            downloadInfo.setDownloadListener(new DownloadListener() {
                @Override
                public void onStart() {
                    AppLogger.log("download====", "onStart");
                }

                @Override
                public void onWaited() {
                    AppLogger.log("download====", "onWaited");
                }

                @Override
                public void onPaused() {
                    AppLogger.log("download====", "onPaused");
                }

                @Override
                public void onDownloading(long progress, long max) {
                    Log.e("download====", progress + "" + "size==" + max);
                }

                @Override
                public void onRemoved() {
                    AppLogger.log("download====", "onRemoved");
                }

                @Override
                public void onDownloadSuccess() {
                    AppLogger.log("download====", "onDownloadSuccess");
                    AppLogger.log("downloaded==", DownloadService.instance.getAllDownloads().size());
                    // This is the only place where the stored ad row receives its local file path,
                    // looked up by adId.
                    adInformationHelper.updateAdPath(adId, finalPath, 0);
                }

                @Override
                public void onDownloadFailed(DownloadException e) {
                    // A failed download deletes the partial file and drops the task from the
                    // shared service.
                    FileUtil.deleteFile(downloadInfo.getPath());
                    DownloadService.instance.removeTask(downloadInfo);
                }
            });
            DownloadService.instance.startTask(downloadInfo);
        }
    }

    /**
     * 完成视频播放
     */
    private void completionVideo() {
        // When the clip or video ad ends, the screen moves on to MainActivity and closes itself.
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //播放结束执行
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 自制动画效果加载
     */
    private void loadHomemadeAnimation() {
        // Turns sound on for the bundled clip, even when a video ad had chosen silence before
        // falling back here. The tall variant is used when proportion exceeds 1.68.
        videoType = 1;
        if (mediaPlayer != null) mediaPlayer.setVolume(1, 1);
        if (proportion > 1.68) {
            uri = "android.resource://" + getPackageName() + "/" + SoundRes.VIDEO_TALL;
        } else {
            uri = "android.resource://" + getPackageName() + "/" + SoundRes.VIDEO_DEFAULT;
        }
        binding.videoView.setVideoURI(Uri.parse(uri));
        binding.videoView.start();
    }

    /**
     * 按权重随机选择广告
     */
    private void weight() {
        // Weighted random pick: random runs from 0 to weightTotal - 1, and the first ad whose
        // running weight sum exceeds it wins. Example: weights 3, 1 and 6 give sums 3, 4 and 10. A
        // draw of 0–2 picks the first ad, 3 the second and 4–9 the third. A total of 0 picks
        // nothing.
        if (weightTotal > 0) {
            int random = new Random().nextInt(weightTotal);
            int totalW = 0;
            for (AdListDataBean adLists : adByPositionList) {
                totalW += adLists.getAdWeight();
                if (random < totalW) {
                    // Format 1 is an image. Its download record is found by the hash code of its
                    // source link, and it is shown only when the file exists and the record's
                    // status is 5.
                    if (adLists.getAdFormat() == 1) {
                        DownloadInfo info = DownloadService.instance.findDownloadInfo(adLists.getSourceLink().hashCode());
                        if (info != null) {
                            File file1 = new File(info.getPath());
                            binding.countdownText.setVisibility(View.VISIBLE);
                            if (file1.exists() && info.getStatus() == 5) {
                                binding.adImage.setVisibility(View.VISIBLE);
                                binding.videoView.setVisibility(View.GONE);
                                Glide.with(this).load(file1).into(binding.adImage);
                                adIdStatistics = adLists.getAdId();
                                skipType = adLists.getSkipType();
                                skipLink = adLists.getSkipLink();
                                skipMarket = adLists.getSkipMarket();
                                adEpisodeId = adLists.getEpisodeId();
                                adOrderNumber = adLists.getOrderNumber();
                                // Reports the impression with a last argument of 2; jumpBrowser
                                // reports clicks with 1.
                                mPresenter.submitADStatisticsData(-1, 1, adIdStatistics, 2);
                            } else if (!file1.exists()) {
                                binding.adImage.setVisibility(View.GONE);
                                binding.videoView.setVisibility(View.VISIBLE);
                                DownloadService.instance.removeTask(info);
                                loadHomemadeAnimation();
                            }
                        } else {
                            // With no download record yet, the countdown is hidden and the bundled
                            // clip plays.
                            binding.countdownText.setVisibility(View.GONE);
                            binding.adImage.setVisibility(View.GONE);
                            binding.videoView.setVisibility(View.VISIBLE);
                            loadHomemadeAnimation();
                            break;
                        }
                        break;
                    } else if (adLists.getAdFormat() == 2) {
                        binding.videoView.setVisibility(View.VISIBLE);
                        binding.adImage.setVisibility(View.GONE);
                        mController = new MediaController(this);
                        mController.setVisibility(View.GONE);
                        DownloadInfo info = DownloadService.instance.findDownloadInfo(adLists.getSourceLink().hashCode());
                        if (info != null) {
                            File file1 = new File(info.getPath());
                            if (file1.exists() && info.getStatus() == 5) {
                                videoType = 2;
                                if (mediaPlayer != null) mediaPlayer.setVolume(0, 0);
                                binding.soundToggle.setVisibility(View.VISIBLE);
                                binding.skipText.setVisibility(View.VISIBLE);
                                binding.videoOverlay.setVisibility(View.VISIBLE);
                                binding.countdownText.setVisibility(View.VISIBLE);
                                // The view is sized with the screen height as its width and the
                                // screen width as its height.
                                binding.videoView.getLayoutParams().width = ScreenUtil.getScreenHeight(this);
                                binding.videoView.getLayoutParams().height = ScreenUtil.getScreenWidth(this);
                                // Setting the path makes the view prepare the file. The listener
                                // from preparedVideo then starts playback, and its onInfo applies
                                // videoType 2, which is silent.
                                binding.videoView.setVideoPath(info.getPath());
                                binding.videoView.setMediaController(mController);
                                mController.setMediaPlayer(binding.videoView);
                                adIdStatistics = adLists.getAdId();
                                skipType = adLists.getSkipType();
                                skipLink = adLists.getSkipLink();
                                skipMarket = adLists.getSkipMarket();
                                adEpisodeId = adLists.getEpisodeId();
                                adOrderNumber = adLists.getOrderNumber();
                                mPresenter.submitADStatisticsData(-1, 1, adIdStatistics, 2);
                            } else {
                                binding.countdownText.setVisibility(View.GONE);
                                DownloadService.instance.removeTask(info);
                                DownloadService.instance.getTaskManager().addTask(info);
                                loadHomemadeAnimation();
                            }
                        } else {
                            binding.countdownText.setVisibility(View.GONE);
                            binding.adImage.setVisibility(View.GONE);
                            binding.videoView.setVisibility(View.VISIBLE);
                            loadHomemadeAnimation();
                        }
                        break;
                    }
                    // Whatever the format, the loop ends at the first ad that wins the draw;
                    // formats other than 1 and 2 show nothing.
                    break;
                }
            }
        }
    }

    /**
     * startActivityForResult 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returning from the browser or store opened with REQUEST_JUMP leads to MainActivity. The
        // captured player is released before this screen finishes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_JUMP:
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                finish();
                break;
        }
    }

    /**
     * 跳转播放页面
     */
    private void toPlayPage(int vid, int playPosition, int type) {
        // Both values must be positive; otherwise nothing happens and this screen stays. The
        // position is sent zero-based, so videoSort 3 becomes playPosition 2.
        if (vid > 0 && playPosition > 0) {
            intent = new Intent(mContext, PlayActivity1.class);
            intent.putExtra("vid", vid);
            intent.putExtra("playPosition", playPosition - 1);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 跳转浏览器
     */
    private void jumpBrowser(String link) {
        // Logs the click, with a last argument of 1, before opening the link; the return lands in
        // onActivityResult.
        mPresenter.submitADStatisticsData(-1, 1, adIdStatistics, 1);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(link);
        intent.setData(content_url);
        startActivityForResult(intent, REQUEST_JUMP);
    }

    /**
     * 跳转应用市场
     */
    private void jumpAppMarket(String msg, String link) {
        // First checks that some app can open the market details URI for msg. If one can, it
        // prefers the package set below and clears that choice when that package cannot handle the
        // URI. If nothing can, the same VIEW intent is retried with link, and nothing opens if
        // that cannot be resolved either.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + msg));
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setPackage(null);
            }
            startActivityForResult(intent, REQUEST_JUMP);
        } else { //没有应用市场，通过浏览器跳转下载
            intent.setData(Uri.parse(link));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_JUMP);
            }
        }
    }

    /**
     * 后台推送管理
     */
    private void backgroundPushManage() {
        // Push extras are read as strings. After all keys are read, the play page is tried once,
        // but it only opens when both the episode and the position are positive.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                Log.e("TAG", "Key: " + key + " Value: " + value);
                // Integer.valueOf throws NumberFormatException for a non-numeric extra. An empty
                // episodeId opens MainActivity and finishes this screen, but the loop and the
                // final toPlayPage call still run.
                if (key.equals("episodeId")) {
                    if (!TextUtils.isEmpty(value)) {
                        Log.e("TAG", "vid: " + Integer.valueOf(getIntent().getExtras().getString("episodeId")));
                        episodeId = Integer.valueOf(getIntent().getExtras().getString("episodeId"));
                    } else {
                        intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                if (key.equals("videoSort")) {
                    if (!TextUtils.isEmpty(value)) {
                        Log.e("TAG", "vid: " + Integer.valueOf(getIntent().getExtras().getString("videoSort")));
                        videoSort = Integer.valueOf(getIntent().getExtras().getString("videoSort"));
                    } else {
                        videoSort = 1;
                    }
                }
            }
            toPlayPage(episodeId, videoSort, 0);
        }
    }

    /**
     * 广告倒计时
     */
    private void countDown() {
        // Five seconds with one-second ticks. The label shows the whole seconds left plus one, so
        // 4200 ms left reads 4 + 1 = 5s.
        long duration = 5000;
        timer = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                long timer = millisUntilFinished / 1000;
                Log.e("TAG", "timer: " + timer);
                binding.countdownText.setText((timer + 1) + "s" + " | " + getResources().getString(StringRes.SKIP));
            }

            public void onFinish() {
                // Skips the move when the activity is already finishing, as after a skip tap or a
                // jump to another screen.
                if (!isFinishing()) {
                    toMainPage();
                }
            }
        }.start();
    }

    /**
     * 演示广告到首页
     */
    private void toMainPage() {
        if (!isLockScreen) {
            intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 保存动画数据，列表为空时使用默认数据
     */
    private void TitiActionData() {
        // An empty list gets two built-in entries with closing disabled and cartoon type 0. The
        // list is then saved as JSON under TitiAction.
        if (TitiActionList.size() == 0) {
            TitiAdActionDataBean action1 = new TitiAdActionDataBean();
            TitiAdActionDataBean action2 = new TitiAdActionDataBean();
            action1.setLink("https://assets.example/media/temp/antelope.svga?raw=true");
            action1.setAllowClose(false);
            action1.setCartoonType(0);
            action2.setLink("https://assets.example/media/temp/trojan.svga?raw=true");
            action2.setAllowClose(false);
            action2.setCartoonType(0);
            TitiActionList.add(action1);
            TitiActionList.add(action2);
        }
        SpUtils.putString("TitiAction", new Gson().toJson(TitiActionList));
    }

    /**
     * 设置护眼模式
     */
    private void setEyeCare() {
        // Applies the saved eye-care flag through openEye or closeEye and mirrors it into
        // UserManager.eyeCareEnabled.
        boolean eyeCareOpen = SpUtils.getBoolean("eyeCareOpen");
        if (eyeCareOpen) {
            openEye();
        } else {
            closeEye();
        }
        UserManager.eyeCareEnabled = eyeCareOpen;
    }

    /**
     * 使用时长限制设置
     */
    private void setupTimeLimit() {
        // Limit choices 1 to 4 map to 30, 60, 90 and 120 minutes in continueStartTimer; -1 or 0
        // means no limit, and the method returns at once.
        int currentPosition = SpUtils.getInt("limitCurrentPosition");
        if (currentPosition == -1 || currentPosition == 0) {
            return;
        }
        // Today as a yyyyMMdd number, so a later day is simply a larger integer. On a new day the
        // day is recorded and the full allowance restarts.
        String date = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance(Locale.CHINA).getTime());
        int showDate = SpUtils.getInt("limitDate");
        if (Integer.parseInt(date) > showDate) {
            SpUtils.putInt("limitDate", Integer.valueOf(date));
            continueStartTimer(currentPosition);
        } else if (Integer.parseInt(date) == showDate) {
            // On the same day, the stored remaining seconds decide what happens. A non-zero value
            // resumes the app-wide timer, and "0" opens the lock screen. An empty value restarts
            // the full allowance and leaves for MainActivity.
            String seconds = SpUtils.getString("surplusSeconds");
            if (!TextUtils.isEmpty(seconds)) {
                if (Integer.parseInt(seconds) != 0) {
                    ((BaseApplication) getApplication()).timerStart(seconds, this);
                } else {
                    isLockScreen = true;
                    UserManager.lockScreenType = 3;
                    startActivity(new Intent(this, LockScreenActivity.class));
                }
            } else {
                continueStartTimer(currentPosition);
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 继续剩余时间开始计时
     */
    private void continueStartTimer(int currentPosition) {
        // Stores the allowance in seconds, e.g. choice 3 gives 90 * 60 = 5400, and starts the
        // app-wide timer with it. Other choices start nothing.
        if (currentPosition == 1) {
            UserManager.timerDuration = String.valueOf(30 * 60);
            ((BaseApplication) getApplication()).timerStart(UserManager.timerDuration, this);
        } else if (currentPosition == 2) {
            UserManager.timerDuration = String.valueOf(60 * 60);
            ((BaseApplication) getApplication()).timerStart(UserManager.timerDuration, this);
        } else if (currentPosition == 3) {
            UserManager.timerDuration = String.valueOf(90 * 60);
            ((BaseApplication) getApplication()).timerStart(UserManager.timerDuration, this);
        } else if (currentPosition == 4) {
            UserManager.timerDuration = String.valueOf(120 * 60);
            ((BaseApplication) getApplication()).timerStart(UserManager.timerDuration, this);
        }
    }

    /**
     * Video控制
     */
    private void preparedVideo() {
        // Playback begins here once the view has prepared a source. The player's info events are
        // used to hand the player to the activity and to keep its volume in line with videoType.
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Runs on every info event, so the cropping scale mode and the volume from
                        // the latest videoType are reapplied each time.
                        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);//保持宽高比裁剪的全屏
                        StartupPageActivity.this.mediaPlayer = mp;
                        if (videoType == 1) {
                            mp.setVolume(1, 1);
                        } else if (videoType == 2) {
                            mp.setVolume(0, 0);
                        }
                        //视频开始渲染
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            binding.videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                // Starts as soon as preparation finishes; looping is off, so the completion
                // listener fires at the end.
                mediaPlayer.start();
                mediaPlayer.setLooping(false);//不循环播放
            }
        });
    }

    /**
     * APP语言设置
     */
    private void setAppLanguage() {
        // On a first run (-1), the device language decides the stored choice: 1 for Arabic, 0 for
        // anything else. The value is then read back and applied through updateActivity.
        if (app_language == -1 && lauguage.equalsIgnoreCase("ar")) {
            SpUtils.putInt("app_language", 1);
        }
        if (app_language == -1 && !lauguage.equalsIgnoreCase("ar")) {
            SpUtils.putInt("app_language", 0);
        }
        app_language = SpUtils.getInt("app_language");
        if (app_language == 1) {
            updateActivity("ar");
        } else if (app_language == 0) {
            updateActivity("en");
        }
    }

    /**
     * 语言转换
     */
    public void updateActivity(String languageCode) {
        // Replaces the locale in the current Resources configuration, so later string lookups in
        // this activity use the chosen language.
        Locale locale = new Locale(languageCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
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
    public void showLastLoginResult(ResultBean resultBean) {

    }

    @Override
    public void showADStatisticsResult(ResultBean resultBean) {

    }

    @Override
    public void showADListResult(ResultBean resultBean) {
        // Round-trips the data through Gson to turn untyped data into AdListDataBean items. An
        // empty list clears position 1 in the database. Otherwise the list is merged with
        // adByPositionList, and each source link without a download record is queued. A record
        // whose status is not 5 has its file deleted and is queued again.
        Gson gson = new Gson();
        String json = gson.toJson(resultBean.getData());
        Type type = TypeToken.getParameterized(List.class, AdListDataBean.class).getType();
        mAdListData = gson.fromJson(json, type);
        if (mAdListData.size() > 0) {
            dataHandle(mAdListData, adByPositionList);
            for (AdListDataBean adLists : mAdListData) {
                DownloadInfo info = DownloadService.instance.findDownloadInfo(adLists.getSourceLink().hashCode());
                if (info == null) {
                    downloadInfoThread(adLists.getSourceLink(), adLists.getAdId(), adLists.getAdFormat());
                } else if (info.getStatus() != 5) {
                    Log.e("getStatus==", info.getStatus() + "");
                    FileUtil.deleteFile(info.getPath());
                    DownloadService.instance.removeTask(info);
                    downloadInfoThread(adLists.getSourceLink(), adLists.getAdId(), adLists.getAdFormat());
                }
            }
        } else {
            adInformationHelper.deleteAdList(1);
        }
    }

    @Override
    public void showADMainListResult(ResultBean resultBean) {
        Gson gson = new Gson();
        String json = gson.toJson(resultBean.getData());
        Type type = TypeToken.getParameterized(List.class, AdListDataBean.class).getType();
        List<AdListDataBean> network = gson.fromJson(json, type);
        // Position 2 is read from the database at callback time, not during setup; no media is
        // downloaded for it here.
        List<AdListDataBean> localdatabase = adInformationHelper.queryAdList(2);
        if (network.size() > 0) {
            dataHandle(network, localdatabase);
        } else {
            adInformationHelper.deleteAdList(2);
        }
    }

    @Override
    public void showEncryDat(ResultBean resultBean) {
        // Kept only for a 200 reply with data, both in preferences and in UserManager.
        if (resultBean.getCode() == 200 && resultBean.getData() != null) {
            SpUtils.putString("encryString", resultBean.getData().toString());
            UserManager.setEncryptString(resultBean.getData().toString());
        }
    }

    @Override
    public void showTitiActionListResult(ResultBean resultBean) {
        TitiActionList.clear();
        Gson gson = new Gson();
        Type type = TypeToken.getParameterized(List.class, TitiAdActionDataBean.class).getType();
        List<TitiAdActionDataBean> newList = gson.fromJson(gson.toJson(resultBean.getData()), type);
        TitiActionList.addAll(newList);
        TitiActionData();
    }

    @Override
    public void showLocationAbbreviationResult(ResultBean resultBean) {
        // On a 200 reply, the country code and the English and Arabic country names are saved to
        // preferences.
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            LocationAbbreviationDataBean abbreviationDataBean = gson.fromJson(gson.toJson(resultBean.getData()), LocationAbbreviationDataBean.class);
            SpUtils.putString("LocationAbbreviation", abbreviationDataBean.getCountryCode());
            SpUtils.putString("LocationName", abbreviationDataBean.getCountryNameEn());
            SpUtils.putString("LocationNameAr", abbreviationDataBean.getCountryNameAr());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player captured in onInfo and stops the countdown, so no tick or finish
        // runs after destruction.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts the video each time the activity stops, including when a browser or store is
        // opened over it.
        binding.videoView.stopPlayback();
    }

    @Override
    public void showMemberPendantListResult(ResultBean resultBean) {
        // Replaces the member list with the network data and saves it as JSON under MemberPendant.
        this.MemberPendantList.clear();
        Gson gson = new Gson();
        List list = (List) gson.fromJson(gson.toJson(resultBean.getData()), TypeToken.getParameterized(List.class, new Type[]{MemberPendantDataBean.class}).getType());
        this.MemberPendantList.addAll(list);
        SpUtils.putString("MemberPendant", gson.toJson(this.MemberPendantList));
    }
}
