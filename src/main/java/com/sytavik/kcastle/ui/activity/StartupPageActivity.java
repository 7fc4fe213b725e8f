/*
 * Runs the launch screen: it plays a bundled intro video or shows a cached, weight-picked launch
 * ad, then moves on to MainActivity, a play page, an external browser or store, or a lock screen.
 * Setup fires presenter requests whose answers come back through the show* callbacks, which sync
 * ad lists into AdDaoImpl, queue media downloads and store settings in PrefUtil. Ads whose media
 * is fully downloaded are shown, from the ad rows cached by an earlier launch. The fields
 * skipType, skipLink, skipMarket, adEpisodeId and adOrderNumber are filled when an ad is shown,
 * then read by the click and touch handlers. videoType and mediaPlayer link the volume toggle to
 * the player that the prepare and info callbacks hand over.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.bean.AdListDataBean;
import com.sytavik.kcastle.bean.LocationAbbreviationDataBean;
import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.TitiAdActionDataBean;
import com.sytavik.kcastle.contract.StartupPageContract;
import com.sytavik.kcastle.downloader.DownloadService;
import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.downloader.exception.DownloadException;
import com.sytavik.kcastle.model.StartupPageModel;
import com.sytavik.kcastle.presenter.StartupPagePresenter;

import app.network.AppConfig;
import app.shared.core.download.listener.DownloadListener;
import app.storage.AdDaoImpl;
import app.util.AppSignatureUtil;
import app.util.DebugLog;
import app.util.DisplayUtil;
import app.util.NetworkUtils2;
import app.util.PathUtils;
import app.util.PrefUtil;
import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class StartupPageActivity extends BaseActivity<StartupPagePresenter, StartupPageModel> implements StartupPageContract.View {
    /**
     * Request code for activities opened from an ad; the same value is written as the literal 1001
     * in jumpBrowser, jumpAppMarket and onActivityResult, so all of them must change together.
     */
    public static final int REQUEST_JUMP = 1001;
    public static final int REQUEST_READ_PHONE_STATE = 4003;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.tv_skip_ad)
    public TextView tvSkipAd;
    @BindView(R.id.videoView)
    public VideoView videoView;
    public Intent intent;
    /**
     * Holds the TitiAdActionDataBean list that TitiActionData serializes into the "TitiAction"
     * preference; the server result replaces its contents in showTitiActionListResult.
     */
    public ArrayList<TitiAdActionDataBean> TitiActionList = new ArrayList<>();

    /**
     * When the video ends it opens MainActivity and closes this screen, so both the intro video
     * and a video ad lead to the main page once they finish playing.
     */
    class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        VideoCompletionListener() {
        }

        @Override 
        public void onCompletion(MediaPlayer mp) {
            intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts playback as soon as the video is ready, and adds an info listener that hands the live
     * MediaPlayer to the activity and keeps reapplying the volume chosen by videoType.
     */
    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        VideoPreparedListener() {
        }

        @Override 
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer2, int what, int extra) {
                    // 2 is MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, so the video
                    // fills the view and its edges are cropped instead of letter-boxed.
                    mediaPlayer2.setVideoScalingMode(2);
                    // VideoView does not expose its player, so this field is the only handle that
                    // onViewClicked, loadHomemadeAnimation, weight and onDestroy can use to set
                    // volume or release it.
                    StartupPageActivity.this.mediaPlayer = mediaPlayer2;
                    // videoType is checked on each info event, so a mute toggle made before the
                    // first event still applies: 1 plays at full volume, 2 plays silently.
                    if (videoType == 1) {
                        mediaPlayer2.setVolume(1.0f, 1.0f);
                    } else if (videoType == 2) {
                        mediaPlayer2.setVolume(0.0f, 0.0f);
                    }
                    // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START; the view's background
                    // becomes transparent only once the first frame is drawn. Both branches return
                    // true.
                    if (what == 3) {
                        videoView.setBackgroundColor(0);
                        return true;
                    }
                    return true;
                }
            });
            // Looping stays off so that the completion listener can fire and lead the user on to
            // MainActivity.
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        }
    }

    /**
     * Makes a tap on a playing video act like a click on the image ad, sending the user to the
     * shown ad's target according to skipType.
     */
    class VideoTouchListener implements View.OnTouchListener {
        VideoTouchListener() {
        }

        @Override 
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touches while the video is paused or stopped do nothing, and every path returns
            // false, so the touch is never marked as consumed.
            if (videoView.isPlaying()) {
                if (skipType == 1) {
                    if (!TextUtils.isEmpty(skipLink)) {
                        videoView.pause();
                        jumpBrowser(skipLink);
                        if (timer != null) {
                            timer.cancel();
                            return false;
                        }
                        return false;
                    }
                    return false;
                } else if (skipType == 2) {
                    videoView.pause();
                    jumpAppMarket(skipMarket, skipLink);
                    if (timer != null) {
                        timer.cancel();
                        return false;
                    }
                    return false;
                } else if (skipType == 3) {
                    videoView.pause();
                    toPlayPage(adEpisodeId, adOrderNumber, 2);
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
    }
    public int app_language;
    public CountDownTimer timer;
    public String uri;
    public int videoStep = 0;
    public MediaPlayer mediaPlayer;
    public List<AdListDataBean> adByPositionList;
    /**
     * 1 means the player should have sound, 2 means it should be muted; the info listener and the
     * voice toggle both read it.
     */
    public int videoType = 1;
    /**
     * Starts as true, matching the silent start that weight sets up for a video ad; onViewClicked
     * flips it on each tap of the voice icon.
     */
    public boolean isMute = true;
    /**
     * Sum of adWeight over adByPositionList, worked out in initView just before weight() picks an
     * ad from it.
     */
    public int weightTotal;
    public String adIdStatistics;
    /**
     * Copied from the shown ad: 1 opens skipLink in a browser, 2 opens the store entry in
     * skipMarket with skipLink as fallback, 3 opens the play page for adEpisodeId.
     */
    public int skipType;
    public String skipLink;
    public String skipMarket;
    public AdDaoImpl adInformationHelper;
    public DownloadInfo downloadInfo;
    public List<AdListDataBean> mAdListData;
    /**
     * Set when the daily limit has run out and the lock screen was opened; toMainPage then
     * finishes without starting MainActivity.
     */
    public boolean isLockScreen = false;
    /**
     * Width minus status bar height, divided by screen height; loadHomemadeAnimation compares it
     * with 1.68 to pick between the two bundled video sizes.
     */
    public float proportion;
    public ArrayList<MemberPendantDataBean> MemberPendantList = new ArrayList<>();
    public int episodeId;
    public int adEpisodeId;
    public int videoSort;
    public int adOrderNumber;
     public int openNum;
     public String lauguage;

    @BindView(R.id.tv_wifi_preload)
    public TextView tvWifiPreload;
    @BindView(R.id.iv_voiced)
    public ImageView ivVoiced;
    @BindView(R.id.iv_ad_footer)
    public ImageView ivAdFooter;
    /**
     * A media controller that is never made visible; it is attached only so the VideoView can play
     * a downloaded ad file.
     */
    public MediaController mController;
    /**
     * Sets mContext here, so that later code which builds intents from mContext has a context to
     * use.
     */
    @Override
    public int getLayoutId() {
        this.mContext = this;
        return R.layout.activity_startup_page;
    }

    /**
     * Binds presenter, view and model, then starts the network requests whose results arrive in
     * the show* callbacks. Position 1 and position 2 ad lists are requested separately.
     */
    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);
        this.adInformationHelper = new AdDaoImpl(this);
        this.mPresenter.getLocationAbbreviationData();
        this.mPresenter.getADListData(1);
        this.mPresenter.getADListData(2);
        this.mPresenter.getTitiActionListData();
        this.mPresenter.getMemberPendantListData();
        // The downloader is stored in a static field that weight, showADListResult and the
        // download callbacks all use, so it must be set before any of them runs.
        DownloadService.downloader = DownloadService.getDownloader(this);
        // Ads already cached for position 1; initView picks the shown ad from this list, and
        // showADListResult later reconciles it with the server list.
        this.adByPositionList = this.adInformationHelper.queryAdsByPosition(1);
        lauguage= Locale.getDefault().getLanguage();
        // -1 means no language was saved yet; setAppLanguage uses that to choose one from the
        // device language.
        this.app_language = PrefUtil.getIntOrMinusOne("app_language");
    }

    /**
     * Decides what the screen shows, then runs the remaining startup steps, each of which may
     * leave the screen early by starting another activity.
     */
    @Override
    public void initView() {
        // Resets both deletion lists to empty strings on every launch.
        PrefUtil.putString("deleteADIdList", "");
        PrefUtil.putString("deleteADTitiList","");
        PrefUtil.putString("version", "1.9.8.1");
        Log.e("sha1==", AppSignatureUtil.getSha1(this));
        // The SHA-1 of the app signature is logged and sent to the presenter; the reply is stored
        // by showEncryDat.
        mPresenter.getEncryDat(AppSignatureUtil.getSha1(this));
        // Arabic is the saved language (1), or nothing is saved yet and the device language is
        // "ar"; in either case the skip and preload labels are shrunk to 10.
        if (this.app_language == 1 || (this.app_language == -1 && lauguage.equalsIgnoreCase("ar"))) {
            this.tvWifiPreload.setTextSize(10.0f);
            this.tvSkipAd.setTextSize(10.0f);
        }
        calculationProportion();
        preparedVideo();
        // When getNetworkType returns 1, the bundled intro video plays and no cached ad is shown,
        // even if ads are stored.
        if (NetworkUtils2.getNetworkType(this) == 1) {
            this.videoView.setVisibility(View.VISIBLE);
            this.ivAd.setVisibility(View.GONE);
            loadHomemadeAnimation();
        } else if (this.adByPositionList.size() > 0) {
            // The total is rebuilt from scratch; with weights 3 and 1 it becomes 4, which weight()
            // uses as the bound for its random pick.
            this.weightTotal = 0;
            for (AdListDataBean adListDataBean : this.adByPositionList) {
                this.weightTotal += adListDataBean.getAdWeight();
            }
            weight();
            // The 5-second countdown runs only on the ad path; the intro video paths rely on the
            // completion listener to move on.
            countDown();
        } else {
            this.videoView.setVisibility(View.VISIBLE);
            this.ivAd.setVisibility(View.GONE);
            loadHomemadeAnimation();
        }
        // Set on every path, but VideoTouchListener acts only while a video is playing and
        // skipType is 1, 2 or 3.
        this.videoView.setOnTouchListener(new VideoTouchListener());
        setupTimeLimit();
        setEyeCare();
        setAppLanguage();
        backgroundPushManage();
        TitiActionData();
        RecordOpenNum();
        RecordLastOpenTime();
        completionVideo();
    }

    /**
     * Keeps a launch counter in preferences: a missing value (-1) becomes 1, and a stored 4
     * becomes 5.
     */
    private void RecordOpenNum() {
        this.openNum = PrefUtil.getIntOrMinusOne("openNum");
        if (this.openNum == -1) {
            this.openNum = 1;
            PrefUtil.putInt("openNum", this.openNum);
            return;
        }
        this.openNum++;
        PrefUtil.putInt("openNum", this.openNum);
    }

    /**
     * Reports the launch only for a logged-in user, using the stored userId; the reply goes to
     * showLastLoginResult, which ignores it.
     */
    private void RecordLastOpenTime() {
        if (AppConfig.isLoggedIn(this)) {
            mPresenter.submitLastLoginData(PrefUtil.getIntOrMinusOne("userId"));
        }
    }

    /**
     * Writes the list to the "TitiAction" preference, first filling it with two default entries
     * (not closable, cartoon type 0) when it is empty. It runs from initView and again after the
     * server list arrives, so a non-empty server list overwrites the defaults.
     */
    private void TitiActionData() {
        if (TitiActionList.size() == 0) {
            TitiAdActionDataBean bean1 = new TitiAdActionDataBean();
            bean1.setLink("https://assets.example/image/temp/antelope.svga?raw=true");
            TitiAdActionDataBean bean2 = new TitiAdActionDataBean();
            bean2.setLink("https://assets.example/image/temp/trojan.svga?raw=true");
            bean1.setAllowClose(false);
            bean1.setCartoonType(0);
            bean2.setAllowClose(false);
            bean2.setCartoonType(0);
            TitiActionList.add(bean1);
            TitiActionList.add(bean2);
        }
        PrefUtil.putString("TitiAction", new Gson().toJson(TitiActionList));
    }

    /**
     * Applies the stored eye-care setting by calling openEye or closeEye and copies it into
     * AppConfig.enabled, where other code can read it.
     */
    private void setEyeCare() {
        boolean isEyeCare = PrefUtil.getBoolean2("eyeCareOpen");
        if (isEyeCare) {
            openEye();
        } else {
            closeEye();
        }
        AppConfig.enabled = isEyeCare;
    }

    /**
     * On the first launch the language is saved as 1 when the device language is "ar" and as 0
     * otherwise; the saved value is then read back and the matching locale, "ar" or "en", is
     * applied.
     */
    private void setAppLanguage() {
        if (this.app_language == -1 && lauguage.equalsIgnoreCase("ar")) {
            PrefUtil.putInt("app_language", 1);
        }
        if (this.app_language == -1 && !lauguage.equalsIgnoreCase("ar")) {
            PrefUtil.putInt("app_language", 0);
        }
        this.app_language = PrefUtil.getIntOrMinusOne("app_language");
        if (this.app_language == 1) {
            updateActivity("ar");
        } else if (this.app_language == 0) {
            updateActivity("en");
        }
    }

    /**
     * Example: width 1080, status bar 63, height 2340 gives 1017 / 2340 ≈ 0.43, which is below
     * 1.68, so loadHomemadeAnimation plays animation720.
     */
    private void calculationProportion() {
        int screenHeight = DisplayUtil.getScreenHeight(this);
        int screentWidth = DisplayUtil.getScreenWidth(this);
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        this.proportion = (float) (screentWidth - statusBarHeight) / screenHeight;
    }

    private void preparedVideo() {
        this.videoView.setOnPreparedListener(new VideoPreparedListener());
    }

    /**
     * Restores the daily usage limit. A stored limit of -1 (unset) or 0 does nothing; otherwise
     * today's date is compared with the saved limitDate to decide whether to restart, resume or
     * lock.
     */
    private void setupTimeLimit() {
        int limitCurrentPosition = PrefUtil.getIntOrMinusOne("limitCurrentPosition");
        if (limitCurrentPosition != -1 && limitCurrentPosition != 0) {
            // The date is turned into a yyyyMMdd string, so comparing it as an integer orders days
            // correctly.
            String format = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance(Locale.CHINA).getTime());
            int intOrMinusOne = PrefUtil.getIntOrMinusOne("limitDate");
            // First launch on a new day: the date is saved and a full timer starts from the chosen
            // limit.
            if (Integer.parseInt(format) > intOrMinusOne) {
                PrefUtil.putInt("limitDate", Integer.valueOf(format).intValue());
                continueStartTimer(limitCurrentPosition);
            } else if (Integer.parseInt(format) == intOrMinusOne) {
                String stringOrEmpty = PrefUtil.getStringOrEmpty("surplusSeconds");
                if (!TextUtils.isEmpty(stringOrEmpty)) {
                    if (Integer.parseInt(stringOrEmpty) != 0) {
                        ((BaseApplication) getApplication()).timerStart(stringOrEmpty, this);
                        return;
                    }
                    // isLockScreen must be set before the countdown can finish, so that toMainPage
                    // does not open MainActivity on top of the lock screen.
                    this.isLockScreen = true;
                    AppConfig.pageSize = 3;
                    startActivity(new Intent(this, LockScreenActivity.class));
                    return;
                }
                continueStartTimer(limitCurrentPosition);
                this.intent = new Intent(this.mContext, MainActivity.class);
                startActivity(this.intent);
                finish();
            }
        }
    }

    /**
     * Maps the selected limit option to a value passed to timerStart: 1 gives 1800, 2 gives 3600,
     * 3 gives 5400 and 4 gives 7200, each step adding 1800. Any other option starts no timer.
     */
    private void continueStartTimer(int limitCurrentPosition) {
        if (limitCurrentPosition == 1) {
            AppConfig.title = String.valueOf(1800);
            ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
        } else if (limitCurrentPosition == 2) {
            AppConfig.title = String.valueOf(3600);
            ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
        } else if (limitCurrentPosition == 3) {
            AppConfig.title = String.valueOf(5400);
            ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
        } else if (limitCurrentPosition == 4) {
            AppConfig.title = String.valueOf(7200);
            ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
        }
    }

    /**
     * Plays the bundled intro video with sound; it is the fallback whenever no ad can be shown.
     */
    private void loadHomemadeAnimation() {
        this.videoType = 1;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(1.0f, 1.0f);
        }
        // Wider ratios above 1.68 play the 1080 asset and all others the 720 asset; the URI uses
        // the android.resource scheme with the raw resource id.
        if (this.proportion > 1.68f) {
            this.uri = "android.resource://" + getPackageName() + "/" + R.raw.aniamtion1080;
        } else {
            this.uri = "android.resource://" + getPackageName() + "/" + R.raw.animation720;
        }
        this.videoView.setVideoURI(Uri.parse(this.uri));
        this.videoView.start();

    }

    /**
     * Runs a 5000 ms countdown with 1000 ms ticks that updates the skip label and then leaves for
     * the main page.
     */
    private void countDown() {
        this.timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so with about 4999 ms left skipTime is 4 and the
                // label reads "5s"; the +1 keeps the label from showing 0s before onFinish.
                long skipTime = millisUntilFinished / 1000;
                Log.e("TAG", "timer: " + skipTime);
                StartupPageActivity.this.tvSkipAd.setText((skipTime + 1) + "s | " + StartupPageActivity.this.getResources().getString(R.string.skip_ad));
            }

            @Override
            public void onFinish() {
                // Skips navigation when the activity is already finishing, for example after a
                // skip tap or a jump to the play page.
                if (!StartupPageActivity.this.isFinishing()) {
                    StartupPageActivity.this.toMainPage();
                }
            }
        };
        this.timer.start();
    }

    /**
     * Saves a server ad list: with no cached rows every ad is inserted; otherwise RefreshDataBase
     * merges the lists. The cached list goes first in that call.
     */
    private void dataHandle(List<AdListDataBean> adListData, List<AdListDataBean> adQueryListData) {
        int allowClose;
        int MemberAllowClose;
        if (adQueryListData.size() > 0) {
            RefreshDataBase(adQueryListData, adListData);
            return;
        }
        for (int j = 0; j < adListData.size(); j++) {
            boolean isAllowClose = adListData.get(j).isAllowClose();
            boolean isMemberAllowClose = adListData.get(j).isMemberAllowClose();
            // The DAO stores flags as integers: true becomes 1 and false becomes 2, for both
            // allowClose and MemberAllowClose.
            if (isAllowClose) {
                allowClose = 1;
            } else {
                allowClose = 2;
            }
            if (isMemberAllowClose) {
                MemberAllowClose = 1;
            } else {
                MemberAllowClose = 2;
            }
            // New rows start with an empty string and 0 in the two download fields;
            // onDownloadSuccess later fills them with the local path for the ad.
            this.adInformationHelper.insertAd(
                    adListData.get(j).getAdId(),
                    adListData.get(j).getAdType(),
                    adListData.get(j).getSourceLink(),
                    adListData.get(j).getSkipType(),
                    adListData.get(j).getSkipLink(),
                    adListData.get(j).getAdDuration(),
                    allowClose,
                    adListData.get(j).getAdFormat(),
                    adListData.get(j).getAdPosition(),
                    adListData.get(j).getResourceId(),
                    adListData.get(j).getInnerSite(),
                    adListData.get(j).getAdWeight(),
                    adListData.get(j).getSkipMarket(),
                    adListData.get(j).getAppMarket(),
                    "", 0,
                    MemberAllowClose,
                    adListData.get(j).getEpisodeId(),
                    adListData.get(j).getOrderNumber());
        }
    }

    /**
     * Merges the cached ads with the new server list by adId. Example: cached {A, B} and new {B,
     * C} updates B, inserts C and deletes A.
     */
    private void RefreshDataBase(List<AdListDataBean> adQueryOldList, List<AdListDataBean> adNewList) {
        int allowClose;
        int MemberAllowClose;
        // Both maps are sized for the two lists together; the value 1 only marks that an id is
        // present.
        Map<String, Integer> oldAdIdMap = new HashMap<>(adQueryOldList.size() + adNewList.size());
        Map<String, Integer> newAdIdMap = new HashMap<>(adQueryOldList.size() + adNewList.size());
        for (AdListDataBean data : adQueryOldList) {
            oldAdIdMap.put(data.getAdId(), 1);
        }
        for (AdListDataBean data2 : adNewList) {
            newAdIdMap.put(data2.getAdId(), 1);
            Integer oldAdMapRecord = oldAdIdMap.get(data2.getAdId());
            boolean isAllowClose = data2.isAllowClose();
            boolean isMemberAllowClose = data2.isMemberAllowClose();
            if (isAllowClose) {
                allowClose = 1;
            } else {
                allowClose = 2;
            }
            if (isMemberAllowClose) {
                MemberAllowClose = 1;
            } else {
                MemberAllowClose = 2;
            }
            if (oldAdMapRecord != null) {
                this.adInformationHelper.updateAd(data2.getAdId(), data2.getSkipType(), data2.getSkipLink(), allowClose, data2.getAdFormat(), data2.getAdPosition(), data2.getResourceId(), data2.getInnerSite(), data2.getAdWeight(), data2.getSkipMarket(), data2.getAppMarket(), MemberAllowClose, data2.getEpisodeId(), data2.getOrderNumber());
            } else {
                this.adInformationHelper.insertAd(data2.getAdId(), data2.getAdType(), data2.getSourceLink(), data2.getSkipType(), data2.getSkipLink(), data2.getAdDuration(), allowClose, data2.getAdFormat(), data2.getAdPosition(), data2.getResourceId(), data2.getInnerSite(), data2.getAdWeight(), data2.getSkipMarket(), data2.getAppMarket(), "", 0, MemberAllowClose, data2.getEpisodeId(), data2.getOrderNumber());
                // Recording the inserted id means a later copy of the same adId in adNewList is
                // updated instead of inserted a second time.
                oldAdIdMap.put(data2.getAdId(), 1);
            }
        }
        // Runs after every new ad has been recorded, so only cached ids missing from the server
        // list are deleted.
        for (AdListDataBean data3 : adQueryOldList) {
            if (newAdIdMap.get(data3.getAdId()) == null) {
                this.adInformationHelper.deleteAdById(data3.getAdId());
            }
        }
    }

    // Picks one stored ad at random, weighted by its adWeight, and shows it.
    private void weight() {
        if (this.weightTotal > 0) {
            // Example: weights 3 and 1 give a total of 4; a draw of 0, 1 or 2 is below the first
            // running sum (3), and a draw of 3 is below the second (4).
            int weight = new Random().nextInt(this.weightTotal);
            int weightSum = 0;
            for (AdListDataBean adListDataBean : this.adByPositionList) {
                weightSum += adListDataBean.getAdWeight();
                // The first ad whose running sum passes the draw is chosen, and each branch below
                // returns, so exactly one ad is handled. Ads with weight 0 never pass the check.
                if (weight < weightSum) {
                    if (adListDataBean.getAdFormat() == 1) {
                        // Download tasks are looked up by the hashCode of the source link.
                        DownloadInfo info = DownloadService.downloader.getTaskById(adListDataBean.getSourceLink().hashCode());
                        if (info != null) {
                            File file = new File(info.getPath());
                            this.tvSkipAd.setVisibility(View.VISIBLE);
                            // The image is shown only when its file exists and the task status is
                            // 5. A missing file drops the task and falls back to the intro video;
                            // an existing file with another status returns with the skip label
                            // visible and no view changed.
                            if (!file.exists() || info.getStatus() != 5) {
                                if (!file.exists()) {
                                    this.ivAd.setVisibility(View.GONE);
                                    this.videoView.setVisibility(View.VISIBLE);
                                    DownloadService.downloader.deleteTask(info);
                                    loadHomemadeAnimation();
                                    return;
                                }
                                return;
                            }
                            this.ivAd.setVisibility(View.VISIBLE);
                            this.videoView.setVisibility(View.GONE);
                            Glide.with(this).load(file).into(this.ivAd);
                            this.adIdStatistics = adListDataBean.getAdId();
                            this.skipType = adListDataBean.getSkipType();
                            this.skipLink = adListDataBean.getSkipLink();
                            this.skipMarket = adListDataBean.getSkipMarket();
                            this.adEpisodeId = adListDataBean.getEpisodeId();
                            this.adOrderNumber = adListDataBean.getOrderNumber();
                            // Reports the ad as shown; jumpBrowser reports a click with the same
                            // arguments except 1 in place of the final 2.
                            mPresenter.submitADStatisticsData(-1, 1, this.adIdStatistics, 2);
                            return;
                        }
                        this.tvSkipAd.setVisibility(View.GONE);
                        this.ivAd.setVisibility(View.GONE);
                        this.videoView.setVisibility(View.VISIBLE);
                        loadHomemadeAnimation();
                        return;
                    } else if (adListDataBean.getAdFormat() == 2) {
                        this.videoView.setVisibility(View.VISIBLE);
                        this.ivAd.setVisibility(View.GONE);
                        this.mController = new MediaController(this);
                        this.mController.setVisibility(View.GONE);
                        DownloadInfo info2 = DownloadService.downloader.getTaskById(adListDataBean.getSourceLink().hashCode());
                        if (info2 != null) {
                            if (new File(info2.getPath()).exists() && info2.getStatus() == 5) {
                                this.videoType = 2;
                                if (this.mediaPlayer != null) {
                                    this.mediaPlayer.setVolume(0.0f, 0.0f);
                                }
                                this.ivVoiced.setVisibility(View.VISIBLE);
                                this.tvWifiPreload.setVisibility(View.VISIBLE);
                                this.ivAdFooter.setVisibility(View.VISIBLE);
                                this.tvSkipAd.setVisibility(View.VISIBLE);
                                this.videoView.getLayoutParams().width = DisplayUtil.getScreenWidth(this);
                                this.videoView.getLayoutParams().height = DisplayUtil.getScreenHeight(this);
                                this.videoView.setVideoPath(info2.getPath());
                                this.videoView.setMediaController(this.mController);
                                this.mController.setMediaPlayer(this.videoView);
                                this.adIdStatistics = adListDataBean.getAdId();
                                this.skipType = adListDataBean.getSkipType();
                                this.skipLink = adListDataBean.getSkipLink();
                                this.skipMarket = adListDataBean.getSkipMarket();
                                this.adEpisodeId = adListDataBean.getEpisodeId();
                                this.adOrderNumber = adListDataBean.getOrderNumber();
                                mPresenter.submitADStatisticsData(-1, 1, this.adIdStatistics, 2);
                                return;
                            }
                            this.tvSkipAd.setVisibility(View.GONE);
                            // An incomplete video task is removed and queued again, and this
                            // launch plays the intro video.
                            DownloadService.downloader.deleteTask(info2);
                            DownloadService.downloader.addTask(info2);
                            loadHomemadeAnimation();
                            return;
                        }
                        this.tvSkipAd.setVisibility(View.GONE);
                        this.ivAd.setVisibility(View.GONE);
                        this.videoView.setVisibility(View.VISIBLE);
                        loadHomemadeAnimation();
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Queues a download of an ad's media into the app's external files "ad" folder, does nothing
     * for an empty URL, and stores the local path in the ad row once it succeeds.
     */
    private void downloadInfoThread(String url, String adId, int adFormat) {
        if (!TextUtils.isEmpty(url)) {
            String path;
                // The folder is created on demand, so the first download on a device still has a
                // target directory.
                File rootFile = new File(getExternalFilesDir("") + File.separator + "ad" + File.separator);
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }
                // Files are named by the current time in milliseconds with ".png" for images
                // (format 1) and ".mp4" for videos (format 2); other formats get an empty path.
                if (adFormat == 1) {
                    path = rootFile.getAbsolutePath().concat("/").concat(System.currentTimeMillis() + ".png");
                } else if (adFormat == 2) {
                    path = rootFile.getAbsolutePath().concat("/").concat(System.currentTimeMillis() + ".mp4");
                } else {
                    path = "";
                }
                DebugLog.log("download==", path);
                final File file = new File(path);
                DownloadInfo.DownloadInfoBuilder builder = new DownloadInfo.DownloadInfoBuilder();
                builder.setUrl(url);
                builder.setPath(path);
                this.downloadInfo = builder.build();
                // The path and adId are captured for the listener; downloadInfo is a field that
                // the next call replaces, so the failure callback reads whatever that field holds
                // when it runs.
                final String finalPath = path;
                this.downloadInfo.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onWaited() {
                        DebugLog.log("download====", "onWaited");
                    }

                    @Override
                    public void onStart() {
                        DebugLog.log("download====", "onStart");
                    }

                    @Override
                    public void onPaused() {
                        DebugLog.log("download====", "onPaused");
                    }

                    @Override
                    public void onDownloadFailed(DownloadException e) {
                        // On failure the partial file and the task are removed, so
                        // showADListResult finds no task on the next launch and downloads again.
                        PathUtils.deleteFile(downloadInfo.getPath());
                        DownloadService.downloader.deleteTask(downloadInfo);
                    }

                    @Override
                    public void onDownloadSuccess() {
                        DebugLog.log("download====", "onDownloadSuccess");
                        DebugLog.log("downloaded==", DownloadService.downloader.getAllTasks().size());
                        // Writes the local path into the ad row; weight checks the file itself,
                        // using the task path, before showing it.
                        adInformationHelper.updateAdDownload(adId, finalPath, 0);
                    }

                    @Override
                    public void onRemoved() {
                        DebugLog.log("download====", "onRemoved");
                    }

                    @Override
                    public void onDownloading(long size, long downloadSize) {
                        Log.e("download====", size + "size==" + downloadSize);
                    }
                });
                DownloadService.downloader.addTask(this.downloadInfo);
        }
    }

    /**
     * Reads episodeId and videoSort from the launch intent extras; an intent without extras skips
     * this step.
     */
    private void backgroundPushManage() {
        if (getIntent().getExtras() != null) {
            // The extras are read first and toPlayPage is called once after the loop; it only
            // acts when both episodeId and videoSort are above zero. An empty episodeId goes
            // straight to MainActivity.
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                Log.e("TAG", "Key: " + key + " Value: " + value);
                if (key.equals("episodeId")) {
                    if (!TextUtils.isEmpty(value)) {
                        Log.e("TAG", "vid: " + Integer.valueOf(getIntent().getExtras().getString("episodeId")));
                        this.episodeId = Integer.valueOf(getIntent().getExtras().getString("episodeId")).intValue();
                    } else {
                        this.intent = new Intent(this.mContext, MainActivity.class);
                        startActivity(this.intent);
                        finish();
                    }
                }
                if (key.equals("videoSort")) {
                    if (!TextUtils.isEmpty(value)) {
                        Log.e("TAG", "videoSort: " + value);
                        this.videoSort = Integer.valueOf(getIntent().getExtras().getString("videoSort")).intValue();
                    } else {
                        // An empty videoSort defaults to 1, which toPlayPage turns into play
                        // position 0.
                        this.videoSort = 1;
                    }
                }
            }
            toPlayPage(this.episodeId, this.videoSort, 0);
        }
    }

    /**
     * Opens PlayActivity1 and closes this screen only when both values are positive; otherwise
     * nothing happens and the caller's own flow goes on.
     */
    private void toPlayPage(int episodeId, int videoSort, int playType) {
        if (episodeId > 0 && videoSort > 0) {
            this.intent = new Intent(this.mContext, PlayActivity1.class);
            this.intent.putExtra("vid", episodeId);
            // videoSort counts from 1 and the play position from 0: videoSort 3 becomes
            // playPosition 2.
            this.intent.putExtra("playPosition", videoSort - 1);
            this.intent.putExtra("type", playType);
            startActivity(this.intent);
            finish();
        }
    }

    /**
     * Sets the locale on the shared Resources configuration, so resource lookups that follow, such
     * as the skip label text, use that language.
     */
    public void updateActivity(String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * After returning from a browser or store opened by an ad, the user goes to MainActivity and
     * the player is released before this screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            this.intent = new Intent(this.mContext, MainActivity.class);
            startActivity(this.intent);
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            finish();
        }
    }

    /**
     * Reports the click, then opens the link with ACTION_VIEW for a result, so that
     * onActivityResult continues to the main page when the user comes back.
     */
    private void jumpBrowser(String link) {
        this.mPresenter.submitADStatisticsData(-1, 1, this.adIdStatistics, 1);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(link));
        startActivityForResult(intent, 1001);
    }


    /**
     * Tries the market URI for pkgName first and falls back to the web link; if neither resolves,
     * nothing is started and the countdown has already been cancelled by the caller.
     */
    private void jumpAppMarket(String pkgName, String link) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + pkgName));
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The store package is tried first; if it cannot handle the URI the package is cleared
            // again and any app that resolves the market URI is used.
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setPackage(null);
            }
            startActivityForResult(intent, 1001);
            return;
        }
        intent.setData(Uri.parse(link));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Registers the listener that goes to MainActivity when playback ends.
     */
    private void completionVideo() {
        this.videoView.setOnCompletionListener(new VideoCompletionListener());
    }

    /**
     * Releasing the player and cancelling the timer here keeps a late onFinish from starting
     * MainActivity after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * With the lock screen open, this only closes the screen instead of also starting
     * MainActivity.
     */
    private void toMainPage() {
        if (!this.isLockScreen) {
            this.intent = new Intent(this.mContext, MainActivity.class);
            startActivity(this.intent);
        }
        finish();
    }

    /**
     * Stops the video whenever the screen leaves view, for example while an ad link is open in
     * another app.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.videoView.stopPlayback();
    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * Converts the generic response data into typed beans by writing it to JSON and parsing it
     * back, then saves the list under "MemberPendant".
     */
    @Override
    public void showMemberPendantListResult(ResultBean bean) {
        this.MemberPendantList.clear();
        Gson jsonUtils = new Gson();
        List list = (List) jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), new TypeToken<List<MemberPendantDataBean>>() {
        }.getType());
        this.MemberPendantList.addAll(list);
        PrefUtil.putString("MemberPendant", jsonUtils.toJson(this.MemberPendantList));
    }

    /**
     * Handles the position 1 ad list: it saves the ads and makes sure each one has a finished
     * download. An empty list deletes every cached position 1 ad.
     */
    @Override
    public void showADListResult(ResultBean bean) {
        Gson jsonUtils = new Gson();
        this.mAdListData = (List) jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), new TypeToken<List<AdListDataBean>>() {
        }.getType());
        if (this.mAdListData.size() > 0) {
            dataHandle(this.mAdListData, this.adByPositionList);
            for (AdListDataBean adListDataBean : this.mAdListData) {
                // An ad without a task is downloaded; a task whose status is not 5 is deleted with
                // its file and started again; a task with status 5 is left as is.
                DownloadInfo downloadInfo = DownloadService.downloader.getTaskById(adListDataBean.getSourceLink().hashCode());
                if (downloadInfo == null) {
                    downloadInfoThread(adListDataBean.getSourceLink(), adListDataBean.getAdId(), adListDataBean.getAdFormat());
                } else if (downloadInfo.getStatus() != 5) {
                    Log.e("getStatus==", downloadInfo.getStatus() + "");
                    PathUtils.deleteFile(downloadInfo.getPath());
                    DownloadService.downloader.deleteTask(downloadInfo);
                    downloadInfoThread(adListDataBean.getSourceLink(), adListDataBean.getAdId(), adListDataBean.getAdFormat());
                }
            }
            return;
        }
        this.adInformationHelper.deleteAdsByPosition(1);
    }

    /**
     * Handles the position 2 ad list the same way, but queues no downloads; an empty list clears
     * the cached position 2 ads.
     */
    @Override
    public void showADMainListResult(ResultBean bean) {
        Gson jsonUtils = new Gson();
        List<AdListDataBean> adMainListData = (List) jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), new TypeToken<List<AdListDataBean>>() {
        }.getType());
        List<AdListDataBean> adMainByPositionList = this.adInformationHelper.queryAdsByPosition(2);
        if (adMainListData.size() > 0) {
            dataHandle(adMainListData, adMainByPositionList);
        } else {
            this.adInformationHelper.deleteAdsByPosition(2);
        }
    }

    @Override
    public void showADStatisticsResult(ResultBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Only a 200 response is stored: the country code and the English and Arabic country names,
     * each under its own preference key.
     */
    @Override
    public void showLocationAbbreviationResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            LocationAbbreviationDataBean LocationAbbreviationData = (LocationAbbreviationDataBean) jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), LocationAbbreviationDataBean.class);
            PrefUtil.putString("LocationAbbreviation", LocationAbbreviationData.getCountryCode());
            PrefUtil.putString("LocationName", LocationAbbreviationData.getCountryNameEn());
            PrefUtil.putString("LocationNameAr", LocationAbbreviationData.getCountryNameAr());
        }
    }

    @Override
    public void showLastLoginResult(ResultBean bean) {

    }

    /**
     * Stores the data's string form under "encryString" only for a 200 response with data present.
     */
    @Override
    public void showEncryDat(ResultBean bean) {
        if (bean.getCode() == 200 && bean.getData() != null) {
            PrefUtil.putString("encryString", bean.getData().toString());
            AppConfig.logMessage(bean.getData().toString());
        }
    }

    /**
     * The server list replaces the current contents, and TitiActionData saves it, adding the two
     * defaults only when the list is empty.
     */
    @Override
    public void showTitiActionListResult(ResultBean bean) {
        TitiActionList.clear();
        Gson jsonUtils = new Gson();
        List<TitiAdActionDataBean> list = (List) jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), new TypeToken<List<TitiAdActionDataBean>>() {
        }.getType());
        TitiActionList.addAll(list);
        TitiActionData();
    }

    /**
     * Handles taps on the image ad, the voice icon and the skip label; an ad tap follows the shown
     * ad's skipType, as the video touch listener does.
     */
    @OnClick({R.id.tv_skip_ad, R.id.iv_ad, R.id.iv_voiced})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_ad) {
            int i = this.skipType;
            if (i == 1) {
                if (!TextUtils.isEmpty(this.skipLink)) {
                    jumpBrowser(this.skipLink);
                    CountDownTimer countDownTimer = this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        return;
                    }
                    return;
                }
                return;
            } else if (i == 2) {
                jumpAppMarket(this.skipMarket, this.skipLink);
                CountDownTimer countDownTimer2 = this.timer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                    return;
                }
                return;
            } else if (i == 3) {
                toPlayPage(this.adEpisodeId, this.adOrderNumber, 2);
                return;
            } else {
                return;
            }
        } else if (id == R.id.iv_voiced) {
            // Toggles sound: unmuting sets videoType to 1 and full volume, muting sets it to 2 and
            // silence, and the icon is swapped to match.
            if (this.isMute) {
                this.ivVoiced.setImageResource(R.mipmap.voiced);
                this.videoType = 1;
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setVolume(1.0f, 1.0f);
                }
                this.isMute = false;
                return;
            }
            this.ivVoiced.setImageResource(R.mipmap.no_voiced);
            this.videoType = 2;
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setVolume(0.0f, 0.0f);
            }
            this.isMute = true;
        } else if (id != R.id.tv_skip_ad) {
        } else {
            // Skip leaves at once and does not wait for the countdown; the timer is cancelled
            // later in onDestroy.
            this.videoView.suspend();
            this.intent = new Intent(this.mContext, MainActivity.class);
            startActivity(this.intent);
            finish();
        }
    }
}
