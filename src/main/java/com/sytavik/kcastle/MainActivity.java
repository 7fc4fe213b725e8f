/*
 * Runs the app's main screen. It loads topic rows, recommended editions, dialogue lines, the user
 * header and promotional or survey entries through mPresenter, and each reply comes back through a
 * show* callback that turns result.getData() into typed beans with a Gson round trip and fills
 * shared lists behind the adapters. A tip marquee runs first on one Timer and then hands over to a
 * five-second dialogue rotation on a second Timer. SVGA animations chain from a greeting to a
 * bundled or remote ad animation, and a first-run guide steps on each tap. Taps are routed to
 * other activities while events go to Firebase, Facebook and Adjust, and many flags and daily
 * counters live in PrefUtil preferences.
 */
package com.sytavik.kcastle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.bean.AdListDataBean;
import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.bean.DialogueListDataBean;
import com.sytavik.kcastle.bean.EpisodeBeans;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.IPBean;
import com.sytavik.kcastle.bean.InvestigationBean;
import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.PropagandaWindowDataBean;
import com.sytavik.kcastle.bean.RecommendEditionBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.TitiAdActionDataBean;
import com.sytavik.kcastle.bean.TopicBean;
import com.sytavik.kcastle.bean.UpdateBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.RecommendVideoContract;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.model.RecommendVideoModel;
import com.sytavik.kcastle.presenter.RecommendVideoPresenter;
import com.sytavik.kcastle.ui.activity.CategoriesActivity;
import com.sytavik.kcastle.ui.activity.DailyTaskActivity;
import com.sytavik.kcastle.ui.activity.FeedbackActivity;
import com.sytavik.kcastle.ui.activity.GamesActivity;
import com.sytavik.kcastle.ui.activity.LoginActivity;
import com.sytavik.kcastle.ui.activity.MembersCenterActivity;
import com.sytavik.kcastle.ui.activity.PersonalCenterActivity;
import com.sytavik.kcastle.ui.activity.PersonalSettingsActivity;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.ui.activity.RedeemShopActivity;
import com.sytavik.kcastle.ui.activity.RoleHomePageActivity;
import com.sytavik.kcastle.ui.activity.SearchRecommendActivity;
import com.sytavik.kcastle.ui.activity.ShortVideoActivity;
import com.sytavik.kcastle.ui.activity.WebViewActivity;
import com.sytavik.kcastle.ui.activity.WebViewHorizontalScreenActivity;
import com.sytavik.kcastle.ui.activity.WebViewVerticalScreenActivity;
import com.sytavik.kcastle.ui.adapter.CategoriesVideoAdapter;
import com.sytavik.kcastle.ui.adapter.MainAdapter;
import com.sytavik.kcastle.ui.adapter.RecyclerViewAdapter;
import com.sytavik.kcastle.view.DialogCheckIn;
import com.sytavik.kcastle.view.LoadingDialog;
import com.sytavik.kcastle.view.MyHorizontalScrollView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.database.DownloadDatabaseManager;
import app.download.AliyunDownloadController;
import app.network.AppConfig;
import app.storage.AdDaoImpl;
import app.storage.HistoryDaoImpl;
import app.util.AdIdUtil;
import app.util.AppHelper;
import app.util.CalendarUtil;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DisplayUtil;
import app.util.NetWatchdog;
import app.util.NetworkUtils2;
import app.util.PathUtils;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's View. mPresenter and mModel come from BaseActivity, and setVM in
 * initPresenter links them to this instance before any request is made. Most show* methods check
 * result.getCode() for 200 before reading data. Data is parsed with Gson's toJson of getData()
 * followed by fromJson into the target type, which turns untyped maps into beans.
 */
public class MainActivity extends BaseActivity<RecommendVideoPresenter, RecommendVideoModel> implements RecommendVideoContract.View {

    /**
     * First marquee phase. startTimer creates this timer and task when they are null, and
     * stopTimer cancels both and sets them to null, so another startTimer call would build fresh
     * ones instead of rescheduling a cancelled task.
     */
    public TimerTask tipTimerTask;
    public Timer tipTimer = new Timer();
    /**
     * Holds the Arabic or English tip array picked in initView before startTimer runs. The tip
     * runnable reads it without a null check, so that order has to stay.
     */
    public String[] tipTexts;

    /**
     * Second marquee phase. stopTimer starts it once every tip has been shown, and each tick moves
     * dialogueIndex forward through dialogueList.
     */
    public TimerTask dialogueTimerTask;
    public Timer dialogueTimer = new Timer();
    /**
     * Only grows in the shown code: showDialogueListSecondResult appends server lines and
     * showSignInSateResult appends a check-in prompt of type 3. No entry is removed here.
     */
    public List<DialogueListDataBean> dialogueList = new ArrayList<>();

    /**
     * Holds whichever Intent was built last for a startActivity call. It carries no state from one
     * launch to the next.
     */
    public Intent pageIntent;
    /**
     * Receives purchase updates from billingClient. On OK with a non-null list, each purchase goes
     * to handlePurchase and is logged. A user cancel and every other response code are only
     * logged.
     */
    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                       @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                    Log.e("purchases==", purchase.getOrderId() + purchase.getPurchaseState());
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e("purchases==", "USER_CANCELED");
            } else {
                Log.e("purchases==", "5");
            }
        }
    };
    /**
     * Built during field initialisation with the application context. purchaseListener is declared
     * above it, and Java runs field initialisers in textual order, so moving this field higher
     * would hand setListener a null listener. The billing library needs enablePendingPurchases
     * before build, and the connection is only opened later in initPresenter.
     */
    public BillingClient billingClient = BillingClient.newBuilder(BaseApplication.getAppContext())
            .setListener(purchaseListener).enablePendingPurchases().build();
    /**
     * Passed to acknowledgePurchase in handlePurchase. The BillingResult it receives is not
     * inspected.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

        }
    };
    /**
     * titiId, titiLink and the skip fields below copy the ad chosen in startAntelopeAnimation.
     * onViewClicked reads them when the animation or its close button is tapped. A skipType of 1
     * opens skipLink in a browser and 2 goes through jumpAppMarket with skipMarket.
     */
    public String titiId;
    /**
     * Only the value 1 makes the ad animation tappable and reportable. Any other value hides the
     * close button, and the imageView1 case in onViewClicked does nothing.
     */
    public int cartoonType;
    public int skipType;
    public String skipLink;
    public String skipMarket;
    public String titiLink;
    public SVGAParser svgaParser;
    public List<TitiAdActionDataBean> titiAds = new ArrayList<>();
    /**
     * Starts at 2, so handleActivityEntrance opens the plain questionnaire page until
     * showInvestigation replaces it with the server's type. Only the value 1 leads into the
     * linkType branches.
     */
    public int investigationType = 2;
    public int investigationLinkType;
    /**
     * onResume sets it back to 1. With 1, showRecommendVideoResult clears recommendEditions and
     * inserts the history cards before adding server entries.
     */
    public int pageNumber = 1;
    public List<TopicBean> topicList = new ArrayList<>();
    /**
     * Left empty until the first pickAntelopeAnimation call fills it with three bundled asset
     * names. The size check there stops the names from being added twice.
     */
    public ArrayList<String> antelopeNames = new ArrayList<>();
    public List<RecommendEditionBean> recommendEditions = new ArrayList<>();

    public List<CategoriesListDataBean.ListBean> categories = new ArrayList<>();
    public MainAdapter topicAdapter;
    public RecyclerViewAdapter recommendAdapter;
    public CategoriesVideoAdapter categoriesAdapter;
    /**
     * Day of month (1 to 31) written by showUpdateTip and stored under Today, so the optional
     * update popup appears at most once per day-of-month value.
     */
    public int currentDayOfMonth;
    public UpdateBean updateInfo;
    /**
     * Position of the next tip to show. It only moves forward, and reaching tipTexts.length ends
     * the tip phase.
     */
    public int tipIndex = 0;

    /**
     * Guards dialogueTimer.schedule. A java.util.Timer throws IllegalStateException for a
     * TimerTask that was already scheduled, so only the first startDialogueTimer call schedules
     * the task and the flag then stays false.
     */
    public boolean canDialogueStart = true;
    /**
     * -1 means the dialogue timer has not ticked yet and the marquee still shows tips.
     * playDialogue opens nothing in that state.
     */
    public int dialogueIndex = -1;
    /**
     * Right-most scroll position measured after layout on Arabic devices. The scroll listener
     * treats scrollOffset minus scrollX as the distance from the starting edge.
     */
    public int scrollOffset;
    public PopupWindow updatePopup;
    /**
     * Lets the first non-empty recommend result on an Arabic device jump the scroller to the right
     * end once. Later pages leave the user's position alone.
     */
    public boolean isFirstLoadRecommend = true;
    /**
     * Makes the ad animation reload once each time the user scrolls past half a screen. It is
     * cleared when that happens and set again when the user scrolls back within the threshold.
     */
    public boolean canLoadScroll = true;

    /**
     * Filters rapid repeat taps per view id at the top of onViewClicked, so a double tap does not
     * start two activities.
     */
    public ClickGuard clickGuard = new ClickGuard();
    public FirebaseAnalytics firebaseAnalytics;
    public AppEventsLogger facebookLogger;
    public AdDaoImpl adRepository;
    public List<AdListDataBean> adList;
    public NetWatchdog netWatchdog;
    public NetStateListener netStateListener;
    public AliyunDownloadController downloadService;
    public DownloadDatabaseManager downloadCenter;
    public String languageCode;
    /**
     * Kept after page 1 so that later pages can still drop server entries with the same ids as
     * these history cards.
     */
    public RecommendEditionBean historyEdition;
    public RecommendEditionBean historyEdition2;
    public boolean activityJoined;
    public int propagandaType;
    public int propagandaLoginRequired;
    public String propagandaUrl;
    /**
     * Set to 1 in showPropagandaWindowResult when the promotional dialog is shown and never set
     * back to 0 in this class. While it is 1, that method skips the login tip dialog.
     */
    public int propagandaShownToday = 0;

    public List<MemberPendantDataBean> memberPendants = new ArrayList<>();
    /**
     * Links closed in this activity instance. Tapping the close button adds one and saves the
     * whole list as JSON under deleteADTitiList.
     */
    public List<String> deletedAdLinks = new ArrayList<>();
    /**
     * Stays false until the greeting animation finishes. It gates the ad reload in onResume and on
     * scroll, so the ad animation cannot start while the greeting is still playing.
     */
    public boolean isPlayAd = false;
    public CustomAlertDialog confirmDialog;
    /**
     * Kept in a field because the scroll listener has to pass the same instance to
     * removeOnGlobalLayoutListener.
     */
    public ViewTreeObserver.OnGlobalLayoutListener scrollLayoutListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the screen in a fixed order: header and dialog first, then the tip marquee, then the
     * guide or the promotional window request, then the animations, EventBus registration and the
     * update check. It uses adRepository and, through the request paths, firebaseAnalytics, all of
     * which initPresenter creates, so initPresenter has to run before this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Stores the shared parser for loadInvestigationSvga and gives it a context.
        // startAntelopeAnimation later replaces this field with a fresh parser.
        svgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(this);
        initUserShow();
        NetWatchdog netWatchdog = new NetWatchdog(MainActivity.this);
        new CustomAlertDialog(this, 0).build();
        // confirmDialog is one CustomAlertDialog shared by showSwitchKidDialog and onBackPressed.
        // Both call reset before setting a new title and buttons, so whichever runs last owns its
        // content.
        CustomAlertDialog alertDialog = new CustomAlertDialog(this, 0);
        alertDialog.build();
        confirmDialog = alertDialog;
        // Ads stored for position 2. showTopicVideoData calls size() on this list while attaching
        // ads to topics, so it must be assigned before the first topic reply arrives.
        adList = adRepository.queryAdsByPosition(2);
        // Device locale language, separate from the app_language preference. The Arabic device
        // locale alone mirrors the back arrow and sets the scroll direction, while texts and
        // images follow app_language once it is stored.
        languageCode = Locale.getDefault().getLanguage();
        if (languageCode.equalsIgnoreCase("ar")) {
            ivBackFirst.setScaleX(-1);
        }
        Resources res = getResources();

        // && binds tighter than ||, so this reads: app_language is 1, or app_language is -1
        // (unset) and the device language is Arabic. The same test chooses Arabic resources
        // throughout the class.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
            tipTexts = res.getStringArray(R.array.tip_ar);
        } else {
            tipTexts = res.getStringArray(R.array.tip_en);
        }
        //初始化firebase主题
        subscribeFirebaseTopics();
        initRecyclerViews();
        tvShow.setSelected(true);
        // Starts the tip marquee. Once the tips run out, stopTimer starts the dialogue rotation.
        startTimer();
        // On the first run the guide overlay is shown and isFirstOpen is set to 1. Only later runs
        // ask for the promotional window (reply in showPropagandaWindowResult), so the guide and
        // that window do not appear on the same launch.
        if (PrefUtil.getInt2("isFirstOpen", 0) == 0) {
            rlGuide.setVisibility(View.VISIBLE);
            tvGuide.setText(R.string.next_step1);
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                ivGuideTask.setImageResource(R.mipmap.guide_daily_task_ar);
                ivGuideTaskLine.setScaleX(-1);
            } else {
                ivGuideTask.setImageResource(R.mipmap.guide_daily_task);
            }
            PrefUtil.putInt("isFirstOpen", 1);
        } else {
            rlGuide.setVisibility(View.GONE);
            mPresenter.getPropagandaWindow(1, 10);
        }
        // The guide animation is decoded even when the guide overlay is hidden.
        // playIntroAnimations then starts the greeting sound and animation, which lead into the ad
        // animation.
        startGuideAnimation();
        playIntroAnimations();
        showWelcomeIfNeeded();
        // The check stops a second register call for the same subscriber, which EventBus rejects
        // with an exception. onDestroy unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A network state of 1 is what this class treats as no network. The retry bar stays
        // visible until a topic or recommend reply with code 200 hides it.
        if (NetworkUtils2.getNetworkState(this) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
        }
        initEmptyHook();
        // On Arabic devices the horizontal scroller starts at its right end, where the first
        // content sits.
        if (languageCode.equalsIgnoreCase("ar")) {
            Log.e("MainActivity==", "FOCUS_RIGHT");
            horizontalMain.fullScroll(View.FOCUS_RIGHT);
        }
        // Sends a fixed version string. showUpdateTip decides from the reply whether to show the
        // popup and whether it can be dismissed.
        mPresenter.getUpdateTip("1.9.8.1");
    }

    /**
     * Builds a full-screen popup with a two-row horizontal grid over categories, which
     * showCategoriesVideoResult refills just before calling this. Tapping the root view dismisses
     * it, and onPause dismisses it as well. Each call inflates a new view and replaces
     * categoriesPopup, popupView and the screen size fields.
     */
    public final void showCategoriesPopup() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        popupView = View.inflate(this, R.layout.activity_categories_dialog, null);
        categoriesPopup = new PopupWindow(popupView, screenWidth, screenHeight);
        // A background drawable is set so that the popup reacts to setOutsideTouchable.
        categoriesPopup.setBackgroundDrawable(new BitmapDrawable());
        categoriesPopup.setOutsideTouchable(true);
        // Because the popup is not focusable, key events such as back still reach the activity
        // while it is open.
        categoriesPopup.setFocusable(false);
        categoriesRecycler = popupView.findViewById(R.id.recycleView);
        categoriesRoot = popupView.findViewById(R.id.cl_category);
        categoriesRecycler.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
        categoriesAdapter = new CategoriesVideoAdapter(categories, recycleview, R.layout.item_categories_video);
        categoriesRecycler.setAdapter(categoriesAdapter);
        categoriesRoot.setOnClickListener(v -> categoriesPopup.dismiss());
    }

    public PopupWindow categoriesPopup;

    /**
     * Each log* method here sends one Facebook app event by name with no parameters. Click
     * handlers call them next to a Firebase event and an Adjust event for the same action.
     */
    public void logDailyTasks() {
        facebookLogger.logEvent("DailyTasks");
    }

    public void logDialogAdClick() {
        facebookLogger.logEvent("DialogAdClick");
    }

    public void logTipLoginShow() {
        facebookLogger.logEvent("DialogTipLoginShow");
    }

    public void logDialoguePlay() {
        facebookLogger.logEvent("DialoguePlay");
    }

    public void logExplore() {
        facebookLogger.logEvent("explore");
    }

    public void logGames() {
        facebookLogger.logEvent("Games");
    }

    public void logNoviceGuide() {
        facebookLogger.logEvent("and_novice_guide");
    }

    public void logPersonalCenter() {
        facebookLogger.logEvent("PersonalCenter");
    }

    public void logRoleHomePage() {
        facebookLogger.logEvent("RoleHomePage");
    }

    public void logSearch() {
        facebookLogger.logEvent("Search");
    }

    /**
     * Switches the header to the signed-out look: avatar type 1 with no URL and the instruction
     * text turned into a login prompt. logout and EventBus code 2 both use it.
     */
    public final void showLoggedOutState() {
        tvName.setVisibility(View.GONE);
        tvAge.setVisibility(View.GONE);
        AppHelper.applyMemberAvatar(this, 1, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
        ivChangeColor.setVisibility(View.GONE);
        tvInstructions.setVisibility(View.VISIBLE);
        tvInstructions.setText(R.string.login);
    }

    /**
     * Reports the same to_personalcenter Firebase, Facebook and Adjust events as
     * navigateToPersonalCenter, then opens PersonalSettingsActivity instead.
     */
    public final void openParentSettings() {
        Bundle bundle = new Bundle();
        // AppConfig.loadUser(this) must return a user here, because getId() is called on it
        // without a null check.
        bundle.putInt("user_id", AppConfig.loadUser(this).getId());
        firebaseAnalytics.logEvent("to_personalcenter", bundle);
        logPersonalCenter();
        trackAdjustPersonalCenter();
        startActivity(new Intent(this, PersonalSettingsActivity.class));
    }

    /**
     * Opens whatever the marquee currently shows. The text is always reported to the presenter
     * first. When dialogueIndex points at an entry, type 1 plays its episode, type 2 opens its
     * link in a web view and type 3 (the check-in prompt from showSignInSateResult) opens
     * DailyTaskActivity. Without a network, only a toast is shown.
     */
    public final void playDialogue() {
        logDialoguePlay();
        if (NetworkUtils2.getNetworkState(this) == 1) {
            ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), 0);
        } else {
            // Sends the visible marquee text together with the stored user id, which is -1 when no
            // id is stored.
            mPresenter.manageDialogueData(tvShow.getText().toString(), String.valueOf(PrefUtil.getIntOrMinusOne("userId")));
            // While tips are still running the index is -1, so only the report above is made and
            // no screen opens.
            if (dialogueIndex >= 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("episode_id", dialogueList.get(dialogueIndex).getEpisodeId());
                bundle.putString("episode_name", tvShow.getText().toString());
                firebaseAnalytics.logEvent("titi_episode", bundle);
                if (dialogueList.get(dialogueIndex).getType() == 1) {
                    Intent intent = new Intent(this, PlayActivity1.class);
                    intent.putExtra("vid", dialogueList.get(dialogueIndex).getEpisodeId());
                    startActivity(intent);
                } else if (dialogueList.get(dialogueIndex).getType() == 2) {
                    pageIntent = new Intent(this, WebViewActivity.class);
                    pageIntent.putExtra("url", dialogueList.get(dialogueIndex).getLink());
                    pageIntent.putExtra("title", "");
                    startActivity(pageIntent);
                } else if (dialogueList.get(dialogueIndex).getType() == 3) {
                    pageIntent = new Intent(this, DailyTaskActivity.class);
                    pageIntent.putExtra("type", 1);
                    startActivity(pageIntent);
                }
            }
        }
    }

    /**
     * Returns one of the three bundled animation names at random. Math.floor(Math.random() * 3)
     * yields 0, 1 or 2; for example, a random value of 0.7 gives 2.1, which floors to index 2, the
     * third name.
     */
    public final String pickAntelopeAnimation() {
        if (antelopeNames.size() == 0) {
            antelopeNames.add("antelope.svga");
            antelopeNames.add("traehest.svga");
            antelopeNames.add("snowman.svga");
        }
        int i;
        i = (int) Math.floor(Math.random() * antelopeNames.size());
        return antelopeNames.get(i);
    }

    /**
     * Links that the user closed are stored as JSON under deleteADTitiList and filtered out before
     * the pick. Math.floor(random * size) gives an index from 0 to size - 1. Returns null once
     * every link has been closed.
     */
    public final TitiAdActionDataBean pickTitiAd() {
        // When nothing usable is stored, Gson may return null. deleteList is null-checked where it
        // is used, and titiAds is replaced by an empty list.
        String json = PrefUtil.getStringOrEmpty("deleteADTitiList");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> deleteList = new Gson().fromJson(json, type);
        String string = PrefUtil.getStringOrEmpty("TitiAction");
        titiAds = new Gson().fromJson(string, new TypeToken<List<TitiAdActionDataBean>>() {
        }.getType());
        if (titiAds == null) {
            titiAds = new ArrayList<>();
        }
        // Iterator.remove is used because removing from titiAds inside a for-each loop would throw
        // ConcurrentModificationException. For example, with links A, B and C and B closed, A and
        // C remain and the random index is 0 or 1.
        Iterator<TitiAdActionDataBean> iterator = titiAds.iterator();
        while (iterator.hasNext()) {
            TitiAdActionDataBean titiAd = iterator.next();
            String link = titiAd.getLink();
            if (deleteList != null && deleteList.contains(link)) {
                iterator.remove();
            }
        }
        if (titiAds.isEmpty()) {
            return null;
        }
        int i;
        i = (int) Math.floor(Math.random() * titiAds.size());
        return titiAds.get(i);
    }

    /**
     * Fills the second animation view. With network state 1 (no network) it plays a random bundled
     * asset. Otherwise it picks a Titi ad, records its fields for tap handling, shows or hides the
     * close button and streams the ad's SVGA from its link, falling back to the bundled antelope
     * when that fails. It is called after the greeting, from onResume, on scroll and after the
     * close button is tapped.
     */
    public void startAntelopeAnimation() {
        Log.e("TAG", "startAntelopeAnimation: ");
        // Without a network a remote ad cannot load, so one of the bundled assets is played
        // instead.
        if (NetworkUtils2.getNetworkState(this) == 1) {
            String antelope = pickAntelopeAnimation();
            new SVGAParser(mContext).decodeFromAssets(antelope, new SVGAParser.ParseCompletion() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    Log.e("##", "## decodeFromAssets load onComplete");
                    if (mSVGAImageView1 != null) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView1.setImageDrawable(drawable);
                        mSVGAImageView1.startAnimation();
                        mSVGAImageView1.setClearsAfterStop(false);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } else {
            TitiAdActionDataBean titiAd = pickTitiAd();
            // With every Titi ad closed, the bundled antelope plays and there is nothing to close.
            if (titiAd == null) {
                relClose.setVisibility(View.GONE);
                playDefaultAntelope();
                return;
            }
            currentTitiAd = titiAd;
            titiId = currentTitiAd.getTiTiId();
            titiLink = currentTitiAd.getLink();
            cartoonType = currentTitiAd.getCartoonType();
            skipType = titiAd.getSkipType();
            skipLink = titiAd.getSkipLink();
            titiAd.getAppMarket();
            skipMarket = titiAd.getSkipMarket();
            boolean allowClose = titiAd.isAllowClose();
            // Only cartoonType 1 counts as an ad. The close button follows allowClose, and a
            // statistic with 2 as the last argument is sent for the display. The tap handler sends
            // the same call with 1.
            if (cartoonType == 1) {
                if (allowClose) {
                    relClose.setVisibility(View.VISIBLE);
                } else {
                    relClose.setVisibility(View.GONE);
                }
                mPresenter.submitADStatisticsData(-1, 4, titiId, 2);
            } else {
                relClose.setVisibility(View.GONE);
            }
            // A malformed link is only printed, and the view keeps whatever it showed before.
            try {
                // A new parser replaces the shared svgaParser, so loadInvestigationSvga uses this
                // instance from now on.
                svgaParser = new SVGAParser(this);
                svgaParser.decodeFromURL(new URL(titiLink), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        Log.e("##", "## FromNetworkActivity load onComplete");
                        if (mSVGAImageView1 != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mSVGAImageView1.setImageDrawable(drawable);
                            mSVGAImageView1.startAnimation();
                            mSVGAImageView1.setClearsAfterStop(false);
                            // 0 loops makes the SVGA player repeat the ad without end, unlike the
                            // bundled assets, which keep the view's default.
                            mSVGAImageView1.setLoops(0);
                        }
                    }

                    @Override
                    public void onError() {
                        // A download or parse failure of the remote ad falls back to the bundled
                        // antelope animation.
                        playDefaultAntelope();
                    }
                });

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public TitiAdActionDataBean currentTitiAd;

    /**
     * Played when showFeedbackUnreadResult reports at least one unread item. A decode failure is
     * only logged and the view stays empty.
     */
    public final void startFeedbackAnimation() {
        new SVGAParser(mContext).decodeFromAssets("feedback_news.svga", new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (ivFeedbackSVGA != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ivFeedbackSVGA.setImageDrawable(drawable);
                    ivFeedbackSVGA.startAnimation();
                    ivFeedbackSVGA.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {
                Log.e("TAG", "onError:  =========startFeedbackAnimation");
            }
        });
    }

    /**
     * Loads the first guide animation in the language that app_language selects and loops it
     * without end. initView calls it at start, and guide step 4 calls it again after making
     * ivGuide visible.
     */
    public final void startGuideAnimation() {
        String guide;
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar"))) {
            guide = "guide_ar1.svga";
        } else {
            guide = "guide1.svga";
        }
        new SVGAParser(mContext).decodeFromAssets(guide, new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (ivGuide != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ivGuide.setImageDrawable(drawable);
                    ivGuide.startAnimation();
                    ivGuide.setLoops(0);
                }
                ivGuide.setClearsAfterStop(false);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Fallback used when no Titi ad is left or the remote one fails. It decodes the bundled asset
     * into the same view as the ads.
     */
    public void playDefaultAntelope() {
        new SVGAParser(mContext).decodeFromAssets("antelope.svga", new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (mSVGAImageView1 != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mSVGAImageView1.setImageDrawable(drawable);
                    mSVGAImageView1.startAnimation();
                    mSVGAImageView1.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Creates the dialogue Timer and task when they are missing and schedules them at most once
     * (see canDialogueStart). Each tick runs on the UI thread, advances dialogueIndex, updates the
     * marquee text and the small icon beside it.
     */
    public final void startDialogueTimer() {
        if (dialogueTimer == null) {
            dialogueTimer = new Timer();
        }
        if (dialogueTimerTask == null) {
            dialogueTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The index wraps at the end of the list. With three entries it goes
                            // -1, 0, 1, 2, 0, so the first tick shows entry 0. An empty list
                            // leaves the marquee as it is.
                            if (dialogueList != null && dialogueList.size() > 0) {
                                if (dialogueIndex < dialogueList.size()) {
                                    dialogueIndex++;
                                    if (dialogueIndex >= dialogueList.size()) {
                                        dialogueIndex = 0;
                                    }
                                    // Only app_language 0 shows content. The value 1 and any other
                                    // value show contentAr.
                                    if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
                                        tvShow.setText(dialogueList.get(dialogueIndex).getContent());
                                        tvShow.setSelected(true);
                                    } else {
                                        tvShow.setText(dialogueList.get(dialogueIndex).getContentAr());
                                        tvShow.setSelected(true);
                                    }
                                    // Type 1 shows the animated play GIF, type 3 shows the coin
                                    // icon and any other type hides the icon.
                                    if (dialogueIndex >= 0 && dialogueList.get(dialogueIndex).getType() == 1) {
                                        ivPlayGif.setVisibility(View.VISIBLE);
                                        // Glide.with rejects a destroyed activity with an
                                        // exception, and a tick can still arrive around finish, so
                                        // the load is skipped in that state.
                                        if (!isActivityGone(MainActivity.this)) {
                                            Glide.with(MainActivity.this)
                                                    .load(R.drawable.play_gif)
                                                    .listener(new RequestListener() {
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                            return false;
                                                        }
                                                    })
                                                    .into(ivPlayGif);
                                        }
                                    } else if (dialogueIndex >= 0 && dialogueList.get(dialogueIndex).getType() == 3) {
                                        ivPlayGif.setVisibility(View.VISIBLE);
                                        ivPlayGif.setImageResource(R.mipmap.icon_integral_gold);
                                    } else {
                                        ivPlayGif.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            };
        }
        if (dialogueTimer != null && dialogueTimerTask != null) {
            if (canDialogueStart) {
                // The first tick comes after 5 seconds and later ticks every 5 seconds after that.
                dialogueTimer.schedule(dialogueTimerTask, 5000, 5000);
            }
        }
        canDialogueStart = false;
    }

    /**
     * Plays the greeting animation once (1 loop), so the onFinished callback set in
     * playIntroAnimations fires and hands over to the ad animation.
     */
    public final void startSayHelloAnimation() {
        new SVGAParser(mContext).decodeFromAssets("say_hello_bomb.svga", new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (mSVGAImageView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mSVGAImageView.setImageDrawable(drawable);
                    mSVGAImageView.startAnimation();
                    mSVGAImageView.setLoops(1);
                }
                mSVGAImageView.setClearsAfterStop(false);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Sends the daily active user report at most once per calendar day. The date is formatted as
     * yyyyMMdd and stored as an int, which keeps calendar order, so a larger number always means a
     * later day. A stored -1 (nothing saved yet) also triggers a report.
     */
    public final void reportDailyActiveUsers(){
        Log.e("TAG=================", "statisticsDAU: ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The locale argument does not change the time zone, so the device's default zone decides
        // which day it is.
        Calendar calNow = Calendar.getInstance(Locale.CHINA);
        Date timeTemp = calNow.getTime();
        String currentTime = sdf.format(timeTemp);
        int recentlyOpenDate = PrefUtil.getIntOrMinusOne("recentlyOpenDate");
        if (recentlyOpenDate == -1){
            mPresenter.statisticsDailyActiveUsers();
            PrefUtil.putInt("recentlyOpenDate",Integer.valueOf(currentTime));
        }else {
            if(Integer.parseInt(currentTime)>recentlyOpenDate){
                mPresenter.statisticsDailyActiveUsers();
                PrefUtil.putInt("recentlyOpenDate",Integer.valueOf(currentTime));
            }
        }
    }

    /**
     * Shown when the user has not joined the activity and a child is selected. One button goes to
     * the personal center to switch child, and the other asks the presenter to join with the
     * stored user and child ids. The join reply arrives in showToJoinActivityResult.
     */
    public final void showSwitchKidDialog() {
        confirmDialog.reset();
        CustomAlertDialog dialog = confirmDialog.setTitle(getResources().getString(R.string.you_can_only_select_a_kid_for_activity));
        dialog.setNegativeButton(getResources().getString(R.string.switch_title),
                R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateToPersonalCenter();
                    }
                });

        dialog.setPositiveButton(getResources().getString(R.string.confirm),
                R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getToJoinActivity(PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
                    }
                });
        dialog.show();
    }

    /**
     * Reports the entrance tap, then opens the page stored in AppConfig.cachedLabel by
     * showInvestigation. Type 1 with linkType 2 needs a login and a token and opens the page with
     * lickType 2. Type 1 with linkType 3 opens it with lickType 3 and no login. Any other type
     * opens it as a questionnaire in WebViewActivity.
     */
    public final void handleActivityEntrance() {
        mPresenter.statisticsActivityEntrance();
        if (investigationType == 1) {
            if (investigationLinkType == 2) {
                if (AppConfig.isLoggedIn(this)) {
                    // A logged-in state with no stored token is treated as stale: the user is
                    // logged out instead of the page being opened.
                    String stringOrEmpty = PrefUtil.getStringOrEmpty("token");
                    if (TextUtils.isEmpty(stringOrEmpty)) {
                        logout();
                    } else {
                        openVerticalWebViewLink();
                    }
                } else {
                    toLoginPage();
                }
            } else if (investigationLinkType == 3) {
                Intent intent = new Intent(this, WebViewVerticalScreenActivity.class);
                intent.putExtra("lickType", 3);
                intent.putExtra("url", AppConfig.cachedLabel);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", AppConfig.cachedLabel);
            intent.putExtra("title", getResources().getString(R.string.questionarie));
            startActivity(intent);
        }
    }

    /**
     * Reports the to_personalcenter events, then opens PersonalCenterActivity. It is also the path
     * taken when no child is selected yet.
     */
    public final void navigateToPersonalCenter() {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", AppConfig.loadUser(this).getId());
        firebaseAnalytics.logEvent("to_personalcenter", bundle);
        logPersonalCenter();
        trackAdjustPersonalCenter();
        pageIntent = new Intent(this, PersonalCenterActivity.class);
        startActivity(pageIntent);
    }

    /**
     * Opens the activity page from cachedLabel with lickType 2. The other lickType values are 3
     * for survey link type 3 and 4 for the portrait promotional page.
     */
    public final void openVerticalWebViewLink() {
        Intent intent = new Intent(this, WebViewVerticalScreenActivity.class);
        intent.putExtra("lickType", 2);
        intent.putExtra("url", AppConfig.cachedLabel);
        startActivity(intent);
    }

    /**
     * Sets up everything the rest of the class depends on: the billing connection, the presenter
     * and model link, the ad repository, the first topic request, the network watchdog, download
     * helpers, analytics loggers and an advertising id lookup. initView, onStart and the click
     * handlers read these fields.
     */
    @Override
    public void initPresenter() {
        //初始化谷歌计费
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Only a successful setup queries subscriptions. queryPurchases returns its result
                // directly in this billing API, and the first purchase is only logged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Purchase.PurchasesResult purchasesResult =
                            MainActivity.this.billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> purchasesList = purchasesResult.getPurchasesList();
                    if (purchasesList != null && purchasesList.size() != 0) {
                        Log.e("purchases==", purchasesList.size() + purchasesList.get(0).getOrderId() + purchasesList.get(0).getPurchaseState());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("Skudetails==", "onBillingServiceDisconnected");
            }

        });
        // setVM has to come before every mPresenter request, including getTopicVideoData two lines
        // below.
        mPresenter.setVM(this, mModel);
        //初始化广告数据
        adRepository = new AdDaoImpl(this);
        mPresenter.getTopicVideoData();
        //初始化网络状态监听
        initNetWatchdog();
        downloadService = AliyunDownloadController.getInstance(getApplicationContext());
        downloadCenter = DownloadDatabaseManager.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        facebookLogger = AppEventsLogger.newLogger(this);
        // The advertising id is fetched on a one-off single-thread executor so the lookup stays
        // off the main thread. Its value is only logged.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("MainActivity","adid:  "+AdIdUtil.fetchAdId(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header from stored child data. A logged-in user without a child name gets the
     * add-a-kid prompt. A named child gets name, age and the avatar chosen by head URL, then sex.
     * A logged-out user gets the default head and the instruction text.
     */
    public final void initUserShow() {
        if (AppConfig.isLoggedIn(this)) {
            String childName = PrefUtil.getStringOrEmpty("childName");
            int childAge = PrefUtil.getIntOrMinusOne("childAge");
            String childHeadUrl = PrefUtil.getStringOrEmpty("childHeadUrl");
            String childSex = PrefUtil.getStringOrEmpty("childSex");

            if (TextUtils.isEmpty(childName)) {
                tvName.setVisibility(View.GONE);
                tvName.setText(R.string.please_add_a_kid);
                tvAge.setVisibility(View.GONE);
                // Avatar types as applyUserAvatar maps them: 1 default avatar, 2 URL head, 3 girl
                // head, 4 boy head. A named child with no head URL and a sex other than female or
                // male gets no avatar call.
                loadMemberPendant(1,"");
                ivChangeColor.setVisibility(View.GONE);
                tvInstructions.setVisibility(View.VISIBLE);
                tvInstructions.setText(R.string.add_a_kid);
            } else {
                tvInstructions.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(childName);

                tvAge.setVisibility(View.VISIBLE);
                tvAge.setText(AppHelper.formatAgeText(this, childAge));
                if (!TextUtils.isEmpty(childHeadUrl)) {
                    loadMemberPendant(2,childHeadUrl);
                } else if ("female".equals(childSex)) {
                    loadMemberPendant(3,"");
                } else if ("male".equals(childSex)) {
                    loadMemberPendant(4,"");
                }
            }
        } else {
            tvName.setVisibility(View.GONE);
            tvAge.setVisibility(View.GONE);
            ivUserInfo.setImageResource(R.mipmap.default_user_head);
            circleSelectUser.setVisibility(View.GONE);
            ivChangeColor.setVisibility(View.GONE);
            tvInstructions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity through a WeakReference, so registering it with the watchdog does not
     * keep a destroyed activity reachable.
     */
    public class NetStateListener implements NetWatchdog.NetChangeCallback {
        public WeakReference<MainActivity> activityRef;

        public NetStateListener(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNetDisconnected() {
            MainActivity activity = this.activityRef.get();
        }

        @Override
        public void on4GToWifi() {
            MainActivity activity = this.activityRef.get();
        }

        @Override
        public void onWifiTo4G() {
            MainActivity activity = this.activityRef.get();
        }
    }

    /**
     * Tries the market URI for marketUrl first and falls back to opening url when nothing handles
     * that URI. If neither resolves, nothing happens.
     */
    public final void jumpAppMarket(String url, String marketUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri configUri = Uri.parse("market://details?id=" + marketUrl);
        intent.setData(configUri);
        ComponentName cn = intent.resolveActivity(getPackageManager());
        if (cn != null) {
            // Prefers one specific store app. When that package cannot handle the intent, the
            // package is cleared again so any market handler may take it.
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setPackage(null);
            }
            startActivity(intent);
        } else {
            configUri = Uri.parse(url);
            intent.setData(configUri);
            ComponentName componentName = intent.resolveActivity(getPackageManager());
            if (componentName != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW. When none exists, the
     * ActivityNotFoundException is caught and logged.
     */
    public final void jumpBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("TAG", "jumpBrowser: " + e.getMessage());
        }
    }

    public void logLoginButtonEvent() {
        facebookLogger.logEvent("LoginButton");
    }

    /**
     * Signs the user out on this device. It reads a fixed set of preferences, clears all
     * preferences and writes that set back, so settings such as language, location, ad config,
     * daily counters and first-run flags survive. It then clears session state and redraws the
     * header.
     */
    public final void logout() {
        int language = PrefUtil.getIntOrMinusOne("app_language");
        String lac = PrefUtil.getStringOrEmpty("LocationAbbreviation");
        String lan = PrefUtil.getStringOrEmpty("LocationName");
        String titi = PrefUtil.getStringOrEmpty("TitiAction");
        int isFirstPlay = PrefUtil.getIntOrMinusOne("isFirstPlay");
        int today = PrefUtil.getIntOrMinusOne("Today");
        int keyboardHeight = PrefUtil.getIntOrMinusOne("keyboardHeight");
        int keyboardChatHeight = PrefUtil.getIntOrMinusOne("keyboardChatHeight");
        int isFirstOpen = PrefUtil.getIntOrMinusOne("isFirstOpen");
        int windowToday = PrefUtil.getIntOrMinusOne("WindowToday");
        // Today's tip counter is stored under a key made from CalendarUtil.todayDate(), so it has
        // to be read before clearAll and written back under the same key.
        int tipToday = PrefUtil.getInt2(CalendarUtil.todayDate(), 0);

        // Every key not written back below is lost, including userId, token, childId and
        // deleteADTitiList. int values read as -1 are written back as -1.
        PrefUtil.clearAll();
        PrefUtil.putInt("app_language", language);
        PrefUtil.putString("LocationAbbreviation", lac);
        PrefUtil.putString("LocationName", lan);
        PrefUtil.putString("TitiAction", titi);
        PrefUtil.putInt("isFirstPlay", isFirstPlay);
        PrefUtil.putInt("Today", today);
        PrefUtil.putInt("keyboardHeight", keyboardHeight);
        PrefUtil.putInt("keyboardChatHeight", keyboardChatHeight);
        PrefUtil.putInt("isFirstOpen", isFirstOpen);
        PrefUtil.putInt("WindowToday", windowToday);
        PrefUtil.putInt(CalendarUtil.todayDate(), tipToday);
        ((BaseApplication) getApplication()).timerCancel();
        // Resets the cached title, deletes w.png from app storage, and reloads AppConfig's user
        // from the cleared preferences before the header is redrawn.
        AppConfig.title = "";
        String editFilePath = mContext.getFilesDir() + "/w.png";
        Log.e("editFilePath===", editFilePath);
        PathUtils.deleteFile(editFilePath);
        AppConfig.loadUser(this);
        showLoggedOutState();
    }

    /**
     * Request code 111 is the one toLoginPage uses. A login that reports isNew shows the check-in
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && data != null) {
            boolean isNew = data.getBooleanExtra("isNew", false);
            if (isNew) {
                DialogCheckIn.showDialogForLoading(this,"");
            }
        }
    }

    /**
     * Asks before leaving. Yes finishes the activity and then ends the whole process with
     * System.exit(0), so other activities and the application are gone as well.
     */
    @Override
    public void onBackPressed() {
        confirmDialog.reset();
        CustomAlertDialog dialog = confirmDialog.setTitle(getResources().getString(R.string.exit_app));
        dialog.setNegativeButton(getResources().getString(R.string.no1),
                R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
        dialog.setPositiveButton(getResources().getString(R.string.Yes1),
                R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        finish();
                        System.exit(0);
                    }
                });
        dialog.show();
    }

    /**
     * Releases what this activity started: the application's sound, both Timer and TimerTask
     * pairs, the EventBus registration and the network watchdog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication app = (BaseApplication) getApplication();
        app.stopSound();
        // Timer.cancel stops the timer's background thread. Nulling the fields lets startTimer or
        // startDialogueTimer build new objects if they are ever called again.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (tipTimerTask != null) {
            tipTimerTask.cancel();
            tipTimerTask = null;
        }
        if (dialogueTimer != null) {
            dialogueTimer.cancel();
            dialogueTimer = null;
        }
        if (dialogueTimerTask != null) {
            dialogueTimerTask.cancel();
            dialogueTimerTask = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (netWatchdog != null) {
            netWatchdog.stopWatching();
            netWatchdog = null;
        }
    }

    /**
     * Handles app-wide EventBus events on the main thread, switching on the event code. Codes
     * without a case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean event) {
        switch (event.getCode()) {
            // Code 2 redraws the signed-out header.
            case 2:
                showLoggedOutState();
                break;
            // Code 3 redraws the header from the child values in preferences. A missing name shows
            // the add-a-kid prompt. A child without a head URL gets the girl or boy avatar only
            // when the sex is female or male.
            case 3:
                String userChildName = PrefUtil.getStringOrEmpty("childName");
                int userChildAge = PrefUtil.getIntOrMinusOne("childAge");
                String userChildSex = PrefUtil.getStringOrEmpty("childSex");
                String userChildHead = PrefUtil.getStringOrEmpty("childHeadUrl");

                if (TextUtils.isEmpty(userChildName)) {
                    tvName.setVisibility(View.GONE);
                    tvAge.setVisibility(View.GONE);
                    AppHelper.applyMemberAvatar(this, 1, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                    ivChangeColor.setVisibility(View.GONE);
                    tvInstructions.setVisibility(View.VISIBLE);
                    tvInstructions.setText(R.string.add_a_kid);
                } else {
                    tvName.setText(userChildName);
                    tvAge.setVisibility(View.VISIBLE);
                    tvAge.setText(AppHelper.formatAgeText(this, userChildAge));
                    if (TextUtils.isEmpty(userChildHead)) {
                        if ("female".equals(userChildSex)) {
                            AppHelper.applyMemberAvatar(this, 3, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                        } else if ("male".equals(userChildSex)) {
                            AppHelper.applyMemberAvatar(this, 4, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                        }
                    } else {
                        AppHelper.applyMemberAvatar(this, 2, userChildHead, languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                    }
                }
                break;
            // Code 18 reports the topic tap and opens CategoriesActivity with the category id and
            // names from the event, using entranceType 1.
            case 18: {
                mPresenter.statisticsTopic(event.getCategoryId());
                Intent intent = new Intent(this, CategoriesActivity.class);
                intent.putExtra("categoryId", event.getCategoryId());
                intent.putExtra("categoryName", event.getCategoryName());
                intent.putExtra("categoryNameAr", event.getCategoryNameAr());
                intent.putExtra("entranceType", 1);
                startActivity(intent);
                break;
            }
            // Code 46 reloads the topic rows.
            case 46:
                mPresenter.getTopicVideoData();
                break;
            // Codes 6 and 7 report an ad statistic for event.getAdId() when it is not empty. Code
            // 6 sends 2 and code 7 sends 1 as the last argument.
            case 6:
                Log.e("TAG", "onEven: " + event.getAdId());
                if (!TextUtils.isEmpty(event.getAdId())) {
                    mPresenter.submitADStatisticsData(-1, 2, event.getAdId(), 2);
                }
                break;
            case 7:
                Log.e("TAG", "onEven1: " + event.getAdId());
                if (!TextUtils.isEmpty(event.getAdId())) {
                    mPresenter.submitADStatisticsData(-1, 2, event.getAdId(), 1);
                }
                break;
            case 21:
                handleActivityEntrance();
                break;
            // Code 22 is a tap on the promotional dialog. A window that requires login goes
            // through handleActivityEntrance when logged in, or to the login page otherwise. Type
            // 1 opens propagandaUrl in the portrait web view with lickType 4, and any other type
            // opens it in the landscape web view.
            case 22: {
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("dialog_ad_click", bundle);
                logDialogAdClick();
                trackAdjustDialogAdClick();
                if (propagandaLoginRequired == 1) {
                    if (AppConfig.isLoggedIn(this)) {
                        handleActivityEntrance();
                    } else {
                        toLoginPage();
                    }
                } else if (propagandaType == 1) {
                    //竖屏
                    Intent intent = new Intent(this, WebViewVerticalScreenActivity.class);
                    intent.putExtra("lickType", 4);
                    intent.putExtra("url", propagandaUrl);
                    startActivity(intent);
                } else {
                    //横屏
                    Intent intent = new Intent(this, WebViewHorizontalScreenActivity.class);
                    intent.putExtra("url", propagandaUrl);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Streams the survey icon from url into svgInvestigation with the shared svgaParser. A
     * malformed url is printed, and a decode error is only logged.
     */
    public void loadInvestigationSvga(String url) {
        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (svgInvestigation != null) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgInvestigation.setImageDrawable(drawable);
                        svgInvestigation.startAnimation();
                        svgInvestigation.setClearsAfterStop(false);
                    }
                }

                @Override
                public void onError() {
                    Log.e("svgInvestigation==", "onError");
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the categories popup so it is not left over when another screen comes to the front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (categoriesPopup != null) {
            categoriesPopup.dismiss();
        }
    }

    /**
     * Refreshes everything that other screens may have changed: the ad animation (once the
     * greeting is done), theme colour, paging, resolved language, user info and unread feedback
     * when logged in, the survey entry and dialogue lines. It also sends the daily active user
     * report.
     */
    @Override
    public void onResume() {
        super.onResume();
        billingClient.queryPurchases("subs");
        if (isPlayAd) {
            startAntelopeAnimation();
        }
        // themeColor stores a colour resource id. If the stored id no longer resolves, getColor
        // throws, the exception is swallowed and the background stays as it was.
        int screenColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        try {
            rlRoot.setBackgroundColor(getResources().getColor(screenColor));
        } catch (Exception ignored) {
        }
        pageNumber = 1;
        int language = PrefUtil.getIntOrMinusOne("app_language");
        // The first resume stores 1 for an Arabic device and 0 otherwise, so later runs stop
        // falling back to the device locale. language still holds the value read before these
        // writes.
        if (language == -1 && languageCode.equalsIgnoreCase("ar")) {
            PrefUtil.putInt("app_language", 1);
        }
        if (language == -1 && !languageCode.equalsIgnoreCase("ar")) {
            PrefUtil.putInt("app_language", 0);
        }
        // Applies the resolved language to this activity's Resources, so strings read after this
        // line come in that language.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1) {
            updateActivity("ar");
        } else if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
            updateActivity("en");
        }
        //用户已登录
        if (AppConfig.isLoggedIn(this)) {
            mPresenter.getUserInfoData(PrefUtil.getIntOrMinusOne("userId"));
            mPresenter.getFeedbackUnreadData(PrefUtil.getIntOrMinusOne("userId"));
        }
        mPresenter.getInvestigation();
        mPresenter.getDialogueListSecondData();
        //当天只上报一次
        reportDailyActiveUsers();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (netWatchdog != null) {
            netWatchdog.startWatching();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Routes every tap on the screen by view id after the rapid-repeat check. Most entries send a
     * Firebase event, a Facebook event and an Adjust event before starting an activity.
     */
    public void onViewClicked(View view) {
        if (clickGuard.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Tapping the ad animation only does something when cartoonType is 1. It reports the
            // click with 1 as the last argument, then opens skipLink in a browser for skipType 1
            // (when not empty) or through jumpAppMarket for skipType 2.
            case R.id.imageView1:
                if (cartoonType == 1) {
                    mPresenter.submitADStatisticsData(-1, 4, titiId, 1);
                    if (skipType == 1) {
                        if (!TextUtils.isEmpty(skipLink)) {
                            jumpBrowser(skipLink);
                        }
                    } else if (skipType == 2) {
                        jumpAppMarket(skipLink, skipMarket);
                    }
                }
                break;
            // Returns the scroller to its starting edge: the right end on Arabic devices, and
            // scroll position 0 otherwise, by scrolling back by the current scrollX.
            case R.id.iv_back_first:
                if (languageCode.equalsIgnoreCase("ar")) {
                    horizontalMain.fullScroll(View.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                } else {
                    int scrollX = horizontalMain.getScrollX();
                    horizontalMain.smoothScrollBy(-scrollX, 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
            // Reports search behaviour type 1 for the stored user id before opening the search
            // screen.
            case R.id.iv_search: {
                mPresenter.manageSearchBehaviorData(1, String.valueOf(PrefUtil.getIntOrMinusOne("userId")));
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("main_search", bundle);
                logSearch();
                trackAdjustSearch();
                pageIntent = new Intent(this, SearchRecommendActivity.class);
                startActivity(pageIntent);
                break;
            }
            // Tracks only an Adjust event and opens MembersCenterActivity.
            case R.id.ll_categories:
                trackAdjustCategories();
                pageIntent = new Intent(this, MembersCenterActivity.class);
                startActivity(pageIntent);
                break;
            case R.id.ll_download: {
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("main_games", bundle);
                logGames();
                trackAdjustGames();
                pageIntent = new Intent(this, GamesActivity.class);
                startActivity(pageIntent);
                break;
            }
            // Explore needs a network. A logged-in user without a token is logged out instead of
            // opening ShortVideoActivity, while a logged-out user opens it directly.
            case R.id.ll_explore: {
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("main_explore", bundle);
                logExplore();
                trackAdjustExplore();
                if (NetworkUtils2.getNetworkState(this) == 1) {
                    ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), 0);
                } else {
                    String stringOrEmpty = PrefUtil.getStringOrEmpty("token");
                    if (AppConfig.isLoggedIn(this)) {
                        if (TextUtils.isEmpty(stringOrEmpty)) {
                            logout();
                        } else {
                            pageIntent = new Intent(this, ShortVideoActivity.class);
                            startActivity(pageIntent);
                        }
                    } else {
                        pageIntent = new Intent(this, ShortVideoActivity.class);
                        startActivity(pageIntent);
                    }
                }
                break;
            }
            // Reports integral type 7 before opening DailyTaskActivity. The ll_history case below
            // reports type 1 before opening RedeemShopActivity.
            case R.id.ll_favorite: {
                mPresenter.statisticsIntegral(7);
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("main_daily_tasks", bundle);
                logDailyTasks();
                trackAdjustDailyTasks();
                pageIntent = new Intent(this, DailyTaskActivity.class);
                startActivity(pageIntent);
                break;
            }
            case R.id.ll_history: {
                mPresenter.statisticsIntegral(1);
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("main_redeem_shop", bundle);
                trackAdjustRedeemShop();
                pageIntent = new Intent(this, RedeemShopActivity.class);
                startActivity(pageIntent);
                break;
            }
            case R.id.ll_to_play:
                playDialogue();
                break;
            // A logged-out user goes to login. A logged-in user with no stored childId (-1) goes
            // to the personal center to add one. Everyone else opens the role home page.
            case R.id.ll_user_status:
                if (AppConfig.isLoggedIn(this)) {
                    int childId = PrefUtil.getIntOrMinusOne("childId");
                    if (childId == -1) {
                        navigateToPersonalCenter();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", AppConfig.loadUser(this).getId());
                        firebaseAnalytics.logEvent("to_roleHomePage", bundle);
                        logRoleHomePage();
                        trackAdjustRoleHome();
                        startActivity(new Intent(this, RoleHomePageActivity.class));
                    }
                } else {
                    toLoginPage();
                }
                break;
            case R.id.rel_activity_ru:
                handleActivityEntrance();
                break;
            // Adds the current ad link to deletedAdLinks, whose JSON replaces what
            // deleteADTitiList held. startAntelopeAnimation then picks again, leaving out the
            // closed link.
            case R.id.rel_close:
                deletedAdLinks.add(titiLink);
                PrefUtil.putString("deleteADTitiList", new Gson().toJson(deletedAdLinks));
                startAntelopeAnimation();
                break;
            case R.id.rel_user_head: {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", AppConfig.loadUser(this).getId());
                firebaseAnalytics.logEvent("to_roleHomePage", bundle);
                logRoleHomePage();
                trackAdjustRoleHome();
                pageIntent = new Intent(this, RoleHomePageActivity.class);
                startActivity(pageIntent);
                break;
            }
            case R.id.rl_feedback:
                if (AppConfig.isLoggedIn(this)) {
                    pageIntent = new Intent(this, FeedbackActivity.class);
                    startActivity(pageIntent);
                } else {
                    toLoginPage();
                }
                break;
            case R.id.rl_parent_only:
                openParentSettings();
                break;
            // Moves the first-run guide forward based on the button's current text. next_step1 to
            // next_step4 each swap the visible panel in language-specific variants, next_step5
            // starts the final animation that changes the text to got_it, and any other text hides
            // the guide. Each step is logged with its number from 1 to 6.
            case R.id.tv_guide:
                if (tvGuide.getText().equals(getResources().getString(R.string.next_step1))) {
                    logNoviceGuideStep(1);
                    rlGuideTask.setVisibility(View.GONE);
                    rlGuideGifts.setVisibility(View.VISIBLE);
                    tvGuide.setText(R.string.next_step2);
                    if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                        ivGuideGift.setImageResource(R.mipmap.guide_redeem_gifts_ar);
                        ivGuideGiftsLine.setVisibility(View.GONE);
                        ivGuideGiftsLineAr.setVisibility(View.VISIBLE);

                        tvGuideGifts.setVisibility(View.GONE);
                        tvGuideGiftsAr.setVisibility(View.VISIBLE);
                    } else {
                        ivGuideGift.setImageResource(R.mipmap.guide_redeem_gifts);
                        ivGuideGiftsLine.setVisibility(View.VISIBLE);
                        ivGuideGiftsLineAr.setVisibility(View.GONE);

                        tvGuideGifts.setVisibility(View.VISIBLE);
                        tvGuideGiftsAr.setVisibility(View.GONE);
                    }
                } else if (tvGuide.getText().equals(getResources().getString(R.string.next_step2))) {
                    logNoviceGuideStep(2);
                    rlGuideGifts.setVisibility(View.GONE);
                    rlGuideExplore.setVisibility(View.VISIBLE);
                    if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                        ivGuideExplore.setImageResource(R.mipmap.guide_explore_ar);
                        ivGuideExploreLine.setVisibility(View.GONE);
                        ivGuideExploreLineAr.setVisibility(View.VISIBLE);

                        tvGuideExplore.setVisibility(View.GONE);
                        tvGuideExploreAr.setVisibility(View.VISIBLE);
                    } else {
                        ivGuideExplore.setImageResource(R.mipmap.guide_explore);
                        ivGuideExploreLine.setVisibility(View.VISIBLE);
                        ivGuideExploreLineAr.setVisibility(View.GONE);

                        tvGuideExplore.setVisibility(View.VISIBLE);
                        tvGuideExploreAr.setVisibility(View.GONE);
                    }
                    tvGuide.setText(R.string.next_step3);
                } else if (tvGuide.getText().equals(getResources().getString(R.string.next_step3))) {
                    logNoviceGuideStep(3);
                    rlGuideExplore.setVisibility(View.GONE);
                    rlGuidePersonal.setVisibility(View.VISIBLE);
                    if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                        ivGuideLine.setScaleX(-1);
                    }
                    tvGuide.setText(R.string.next_step4);
                } else if (tvGuide.getText().equals(getResources().getString(R.string.next_step4))) {
                    logNoviceGuideStep(4);
                    rlGuidePersonal.setVisibility(View.GONE);
                    ivGuide.setVisibility(View.VISIBLE);
                    tvGuideSwipe.setVisibility(View.VISIBLE);
                    tvGuide.setText(R.string.next_step5);
                    startGuideAnimation();
                } else if (tvGuide.getText().equals(getResources().getString(R.string.next_step5))) {
                    logNoviceGuideStep(5);
                    tvGuideSwipe.setText(getResources().getString(R.string.guide_click));
                    startGuideFinalAnimation();
                } else {
                    logNoviceGuideStep(6);
                    rlGuide.setVisibility(View.GONE);
                }
                break;
            // Reloads topics and dialogue lines, using the stored user and child ids when logged
            // in and -1 for both otherwise.
            case R.id.tv_retry:
                if (AppConfig.isLoggedIn(this)) {
                    mPresenter.getTopicVideoData();
                    mPresenter.getDialogueListData(PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
                } else {
                    mPresenter.getTopicVideoData();
                    mPresenter.getDialogueListData(-1, -1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each trackAdjust* method builds an AdjustEvent from a fixed token with adjustId, uid and kid
     * callback parameters, and this one and trackAdjustGames also add isMember.
     * AppConfig.getUser() must be non-null, because its id is read directly.
     */
    public final void trackAdjustCategories() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_CATEGORIES");
        adjustEvent.addCallbackParameter("isMember", AppConfig.getUser().isMember() + "");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    public final void trackAdjustGames() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_GAMES");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("isMember", AppConfig.getUser().isMember() + "");
        Adjust.trackEvent(adjustEvent);

    }

    public final void trackAdjustPersonalCenter() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_PERSONAL_CENTER");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Replaces categories with the reply's list and then builds the popup, whose adapter uses the
     * same list object.
     */
    @Override
    public void showCategoriesVideoResult(ResultBean result) {
        categories.clear();
        Gson gson = new Gson();
        String categoryList = gson.toJson(result.getData());
        CategoriesListDataBean categoriesListDataBean = gson.fromJson(categoryList, CategoriesListDataBean.class);
        categories.addAll(categoriesListDataBean.getList());
        showCategoriesPopup();
    }

    @Override
    public void showDialogueListResult(ResultBean result) {

    }

    /**
     * Appends the server's dialogue lines to dialogueList, then asks for today's sign-in state
     * when logged in so a check-in prompt can be added behind them.
     */
    @Override
    public void showDialogueListSecondResult(ResultBean bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean.getData());
        List<DialogueListDataBean> dialogueListDataBeans = gson.fromJson(json, new TypeToken<List<DialogueListDataBean>>() {
        }.getType());
        dialogueList.addAll(dialogueListDataBeans);
        if (AppConfig.isLoggedIn(this)) {
            mPresenter.getSignInStateData(PrefUtil.getIntOrMinusOne("userId"));
        }
    }

    @Override
    public void showDailyActiveUsersResult(ResultBean bean) {

    }

    @Override
    public void showADStatisticsResult(ResultBean result) {
    }

    @Override
    public void showActivityEntranceResult(ResultBean result) {
    }

    /**
     * Any request error closes the loading dialog if one is showing.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showIntegralResult(ResultBean result) {
    }

    @Override
    public void showManageDialogueResult(ResultBean result) {
    }

    @Override
    public void showManageSearchBehaviorResult(ResultBean result) {
    }

    @Override
    public void showTopicResult(ResultBean result) {
    }

    /**
     * Turns each IP item into an episode card (promotional image as cover, same id) and inserts
     * them as a type 2 topic row.
     */
    @Override
    public void showIPList(ResultBean bean) {
        if (bean.getCode() == 200) {
            Gson gson = new Gson();
            String json = gson.toJson(bean.getData());
            List<IPBean> ipList = gson.fromJson(json, new TypeToken<List<IPBean>>() {
            }.getType());

            List<EpisodeBeans> episodeList = new ArrayList<>();
            for (IPBean ipBean : ipList) {
                EpisodeBeans episodeBean = new EpisodeBeans();
                episodeBean.setCoverurl(ipBean.getIpPromotionalImage());
                episodeBean.setId(ipBean.getId());
                episodeList.add(episodeBean);
            }
            TopicBean topicBean = new TopicBean();
            topicBean.setEpisodeList(episodeList);
            topicBean.setType(2);
            // List.add(2, x) needs at least two rows already in topicList and throws
            // IndexOutOfBoundsException with fewer. The request is made after showTopicVideoData
            // fills the list.
            topicList.add(2, topicBean);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Answers whether the user has joined the activity: joined users get the activity page.
     * Otherwise users without a child go to the personal center and users with a child get the
     * switch-kid dialog.
     */
    @Override
    public void showIsJoinActivityResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            // The data has to be a Boolean; any other type makes this cast throw
            // ClassCastException.
            activityJoined = (boolean) bean.getData();
            if (activityJoined) {
                openVerticalWebViewLink();
            } else {
                if (PrefUtil.getIntOrMinusOne("childId") == -1) {
                    navigateToPersonalCenter();
                } else {
                    showSwitchKidDialog();
                }
            }
        }
    }

    /**
     * Uses only the first survey entry. It stores its type and link type, picks the Arabic or
     * default icon and URL, and keeps the URL in AppConfig.cachedLabel for handleActivityEntrance.
     * Code 900 hides both icon views, and an empty list changes nothing.
     */
    @Override
    public void showInvestigation(ResultBean result) {
        if (result.getCode() == 200) {
            Gson gson = new Gson();
            String questionnaire = gson.toJson(result.getData());
            List<InvestigationBean> list = gson.fromJson(questionnaire, new TypeToken<List<InvestigationBean>>() {
            }.getType());
            if (list.size() > 0) {
                investigationType = list.get(0).getType();
                investigationLinkType = list.get(0).getLinkType();
                String linkIcon = list.get(0).getLinkIcon();
                String linkIconAr = list.get(0).getLinkIconAr();
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                    showActivityIcon(linkIconAr);
                    AppConfig.cachedLabel = list.get(0).getLinkUrlAr();
                } else {
                    showActivityIcon(linkIcon);
                    AppConfig.cachedLabel = list.get(0).getLinkUrl();
                }
            }
        } else if (result.getCode() == 900) {
            svgInvestigation.setVisibility(View.GONE);
            ivInvestigation.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * Sets up the promotional window from the first list entry. It stores the login requirement
     * and type, builds the page URL with lang and platform query parameters, shows the dialog once
     * per day-of-month, and may show a login tip to logged-out users. Any code other than 200
     * shows the server message as a toast.
     */
    @Override
    public void showPropagandaWindowResult(ResultBean result) {
        if (result.getCode() == 200) {
            Gson gson = new Gson();
            String window = gson.toJson(result.getData());
            List<PropagandaWindowDataBean.ListBean> windowList = ((PropagandaWindowDataBean) gson.fromJson(window, new TypeToken<PropagandaWindowDataBean>() {
            }.getType())).getList();
            if (windowList.size() > 0) {
                PropagandaWindowDataBean.ListBean listBean = windowList.get(0);
                propagandaLoginRequired = listBean.getIsLogin();
                propagandaType = listBean.getType();

                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                    propagandaUrl = listBean.getBeateUrl() + "?lang=ar&phone=android";
                } else {
                    propagandaUrl = listBean.getBeateUrl() + "?lang=en&phone=android";
                }
                // Only the day of the month is stored under WindowToday. For example, a stored 14
                // and today 15 shows the dialog and stores 15, while a second reply on the 15th
                // finds 15 and skips it.
                Time t = new Time();
                t.setToNow();
                int monthDay = t.monthDay;
                int savedToday = PrefUtil.getIntOrMinusOne("WindowToday");
                //当天展示一次
                if (savedToday != monthDay) {
                    propagandaShownToday = 1;
                    DialogCheckIn.showDialogForLoading(this, listBean.getBeatePic(), listBean.getBeatePicAr());
                    PrefUtil.putInt("WindowToday", monthDay);
                }
                if (!AppConfig.isLoggedIn(this)) {
                    if (propagandaShownToday == 0) {
                        // openNum 6 is the value at which showWelcomeIfNeeded shows the rating
                        // dialog, so the login tip is held back on that launch.
                        if (PrefUtil.getIntOrMinusOne("openNum") != 6) {
                            Bundle bundle = new Bundle();
                            firebaseAnalytics.logEvent("dialog_tip_login_show", bundle);
                            logTipLoginShow();
                            trackAdjustTipLogin();
                            DialogCheckIn.showDialogForLoading(this);
                        }
                    }
                }
            }
        } else {
            ToastUtil2.showToast(result.getMsg(), 0);
        }
    }

    /**
     * A code of 200010 logs the user out first, but ShortVideoActivity opens in every case.
     */
    @Override
    public void showRecommendSVResult(ResultBean result) {
        if (result.getCode() == 200010) {
            logout();
        }
        pageIntent = new Intent(this, ShortVideoActivity.class);
        startActivity(pageIntent);
    }

    /**
     * Builds the recommend row. Page 1 starts from an empty list, puts up to two watch-history
     * cards for the current user and child first, and removes server entries with the same ids.
     * Later pages append their entries after the same removal. The first server entry also fills
     * the header's cover image and title.
     */
    @Override
    public void showRecommendVideoResult(ResultBean result) {
        if (pageNumber == 1) {
            recommendEditions.clear();
        }
        if (result.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
        }
        HistoryDaoImpl repository = new HistoryDaoImpl(this);
        Gson gson = new Gson();
        String recommendVideo = gson.toJson(result.getData());
        RecommendVideoDataBean dataBean = gson.fromJson(recommendVideo, RecommendVideoDataBean.class);
        if (dataBean.getList().size() != 0) {
            List<RecommendEditionBean> editionBeans = new ArrayList<>();
            if (pageNumber == 1) {
                for (RecommendVideoDataBean.ListBean listBean : dataBean.getList()) {
                    RecommendEditionBean editionBean = new RecommendEditionBean();
                    editionBean.setId(listBean.getId());
                    editionBean.setName(listBean.getName());
                    editionBean.setNameAr(listBean.getNameAr());
                    editionBean.setCoverurl(listBean.getCoverurl());
                    editionBean.setHistory(false);
                    editionBean.setMember(listBean.isMember());
                    editionBean.setType(2);
                    editionBeans.add(editionBean);
                }
                // Each history field comes from a fresh queryHistory call. For example, server ids
                // 5, 8 and 9 with history entry 8 give the list history 8, then 5 and 9.
                if (repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).size() == 1) {
                    historyEdition = new RecommendEditionBean();
                    historyEdition.setId(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getEditionId());
                    historyEdition.setAdId(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getAdId());
                    historyEdition.setAdType(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getAdType());
                    historyEdition.setCollectStatus(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getCollectStatus());
                    historyEdition.setName(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getTitle());
                    historyEdition.setNameAr(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getTitleAr());
                    historyEdition.setDescription(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getDescription());
                    historyEdition.setDescriptionAr(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getDescriptionAr());
                    historyEdition.setCoverurl(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getPrePic());
                    historyEdition.setHistory(true);
                    historyEdition.setType(2);
                    recommendEditions.add(historyEdition);
                    removeHistoryEditions(editionBeans, historyEdition, null);
                } else if (repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).size() >= 2) {
                    historyEdition = new RecommendEditionBean();
                    historyEdition2 = new RecommendEditionBean();

                    historyEdition.setId(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getEditionId());
                    historyEdition.setAdId(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getAdId());
                    historyEdition.setAdType(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getAdType());
                    historyEdition.setCollectStatus(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getCollectStatus());
                    historyEdition.setName(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getTitle());
                    historyEdition.setNameAr(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getTitleAr());
                    historyEdition.setCoverurl(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getPrePic());
                    historyEdition.setDescription(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getDescription());
                    historyEdition.setDescriptionAr(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(0).getDescriptionAr());
                    historyEdition.setHistory(true);
                    historyEdition.setType(2);

                    historyEdition2.setId(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getEditionId());
                    historyEdition2.setAdId(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getAdId());
                    historyEdition2.setAdType(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getAdType());
                    historyEdition2.setCollectStatus(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getCollectStatus());
                    historyEdition2.setName(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getTitle());
                    historyEdition2.setNameAr(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getTitleAr());
                    historyEdition2.setCoverurl(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getPrePic());
                    historyEdition2.setDescription(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getDescription());
                    historyEdition2.setDescriptionAr(repository.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).get(1).getDescriptionAr());
                    historyEdition2.setHistory(true);
                    historyEdition2.setType(2);

                    recommendEditions.add(historyEdition);
                    recommendEditions.add(historyEdition2);
                    removeHistoryEditions(editionBeans, historyEdition, historyEdition2);
                }
            } else {
                // Later pages set neither type nor history ids on new entries, and each pass runs
                // removeHistoryEditions against the history cards kept from page 1.
                for (RecommendVideoDataBean.ListBean listBean : dataBean.getList()) {
                    RecommendEditionBean editionBean = new RecommendEditionBean();
                    editionBean.setId(listBean.getId());
                    editionBean.setName(listBean.getName());
                    editionBean.setNameAr(listBean.getNameAr());
                    editionBean.setCoverurl(listBean.getCoverurl());
                    editionBean.setHistory(false);
                    editionBean.setMember(listBean.isMember());
                    editionBeans.add(editionBean);
                    removeHistoryEditions(editionBeans, historyEdition, historyEdition2);
                }
            }
            recommendEditions.addAll(editionBeans);
            recommendAdapter.notifyDataSetChanged();
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                Glide.with(this).load(editionBeans.get(0).getCoverurl()).into(itemHomevideolistItemIv);
                itemHomevideolistItemTv.setText(editionBeans.get(0).getNameAr());
            } else {
                Glide.with(this).load(editionBeans.get(0).getCoverurl()).into(itemHomevideolistItemIv);
                itemHomevideolistItemTv.setText(editionBeans.get(0).getName());
            }
            // Only the first non-empty reply scrolls Arabic layouts to the right end, so paging
            // does not move the user.
            if (languageCode.equalsIgnoreCase("ar") && isFirstLoadRecommend) {
                isFirstLoadRecommend = false;
                Log.e("MainActivity==", "FOCUS_RIGHT");
                horizontalMain.fullScroll(View.FOCUS_RIGHT);
            }
        }
    }

    /**
     * When today's sign-in is not done, a type 3 entry with the check-in text is appended for both
     * languages. The dialogue rotation shows it with a coin icon, and tapping it opens daily
     * tasks.
     */
    @Override
    public void showSignInSateResult(ResultBean result) {
        if (result.getCode() == 200) {
            boolean isSign = (boolean) result.getData();
            if (!isSign) {
                DialogueListDataBean dataBean = new DialogueListDataBean();
                dataBean.setContent(getResources().getString(R.string.check_in_to_get_stars));
                dataBean.setContentAr(getResources().getString(R.string.check_in_to_get_stars));
                dataBean.setType(3);
                dialogueList.add(dataBean);
            }
        }
    }

    /**
     * A successful join opens the activity page, and any other code shows the server message.
     */
    @Override
    public void showToJoinActivityResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            openVerticalWebViewLink();
        } else {
            ToastUtil2.showToast(bean.getMsg(), 0);
        }
    }

    /**
     * Rebuilds topicList from the reply. It keeps only topics with at least one episode and
     * attaches stored position-2 ads to topics whose id matches the ad's resource id. It then
     * requests the IP row and shows the first episode of the first topic in the header card.
     */
    @Override
    public void showTopicVideoData(ResultBean result) {
        if (result.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            topicList.clear();
            Gson gson = new Gson();
            String topicVideo = gson.toJson(result.getData());
            List<TopicBean> dataBean = gson.fromJson(topicVideo, new TypeToken<List<TopicBean>>() {
            }.getType());
            if (dataBean.size() != 0) {
                for (int i = 0; i < dataBean.size(); i++) {
                    if (dataBean.get(i).getEpisodeList().size() != 0) {
                        // Members only get ads that neither allow closing nor allow members to
                        // close. Other users get every stored ad. When several ads match one
                        // topic, the last one in adList replaces the earlier ones.
                        if (adList.size() > 0) {
                            //广告数据
                            for (AdListDataBean adDataBean : adList) {
                                if (AppConfig.getUser().isMember()) {
                                    //会员
                                    if (!adDataBean.isAllowClose() && !adDataBean.isMemberAllowClose()) {
                                        attachAdToTopic(dataBean.get(i), adDataBean);
                                    }
                                } else {
                                    //普通
                                    attachAdToTopic(dataBean.get(i), adDataBean);
                                }

                            }
                        }
                        topicList.add(dataBean.get(i));
                    }
                }
            }
            // Requested only after topicList is filled, because showIPList inserts its row at
            // index 2.
            mPresenter.getIPListData();
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
                Glide.with(this).load(topicList.get(0).getEpisodeList().get(0).getCoverurl()).into(itemHomevideolistItemIv);
                itemHomevideolistItemTv.setText(topicList.get(0).getEpisodeList().get(0).getNameAr());
            } else {
                Glide.with(this).load(topicList.get(0).getEpisodeList().get(0).getCoverurl()).into(itemHomevideolistItemIv);
                itemHomevideolistItemTv.setText(topicList.get(0).getEpisodeList().get(0).getName());
            }
        }
    }

    /**
     * A forced update shows the popup on every reply. An optional one shows at most once per
     * day-of-month value stored under Today, which is updated only when the popup is shown.
     */
    @Override
    public void showUpdateTip(ResultBean result) {
        if (result.getCode() == 200) {
            Gson gson = new Gson();
            updateInfo = gson.fromJson(gson.toJson(result.getData()), UpdateBean.class);
            Time t = new Time();
            t.setToNow();
            currentDayOfMonth = t.monthDay;
            int savedToday = PrefUtil.getIntOrMinusOne("Today");
            if (updateInfo.isForce()) {
                showUpdatePopup(updateInfo.isForce());
            } else {
                //当天不弹框
                if (savedToday != currentDayOfMonth) {
                    showUpdatePopup(updateInfo.isForce());
                    PrefUtil.putInt("Today", currentDayOfMonth);
                }
            }
        }
    }

    /**
     * Applies the server's user profile. It stores the parent fields and membership, saves the
     * updated UserEasyBean both in storage and in AppConfig, and then picks the child to show in
     * the header. The stored childId is kept when it is in the list, and otherwise the first child
     * is used. Without a child list the child preferences are cleared and event code 6 is posted.
     */
    @Override
    public void showUserInfoResult(ResultBean result) {
        LoadingDialog.cancelDialogForLoading();
        tvName.setVisibility(View.VISIBLE);
        tvInstructions.setVisibility(View.GONE);
        Gson gson = new Gson();
        UserInfoDataBean infoDataBean = gson.fromJson(gson.toJson(result.getData()), UserInfoDataBean.class);
        if (infoDataBean != null) {
            PrefUtil.putString("userNameParent", infoDataBean.getUserName2());
            PrefUtil.putString("birthdayParent", infoDataBean.getBirthday());
            PrefUtil.putString("imageUrlParent", infoDataBean.getImageUrl());
            PrefUtil.putInt("genderParent", infoDataBean.getGender());
            PrefUtil.putBoolean("member", infoDataBean.isMember());
            UserEasyBean easyBean = UserInfo.getUserInfo(this);
            easyBean.setMember(infoDataBean.isMember());
            easyBean.setPurchaseType(infoDataBean.getPurchaseType());
            easyBean.setPurchaseTypeAr(infoDataBean.getPurchaseTypeAr());
            UserInfo.setUserInfo(this, new GsonBuilder().create().toJson(easyBean));
            AppConfig.setUser(easyBean);
            List<UserInfoDataBean.UserKidVosBean> userKidVos = infoDataBean.getUserKidVos();
            if (userKidVos != null) {
                // The id is read once before the loop, so writing childId for child 0 does not
                // change the comparison. For example, with kid ids 3 and 7 and stored 7, step 0
                // shows kid 3 and writes 3, then step 1 matches 7, writes it back and returns.
                // With no match, kid 0 stays, and an empty list leaves the header as set above.
                int id = PrefUtil.getIntOrMinusOne("childId");
                for (int i = 0; i < userKidVos.size(); i++) {
                    if (id == userKidVos.get(i).getKidId()) {
                        tvName.setText(userKidVos.get(i).getKidName());
                        int age = userKidVos.get(i).getAge();
                        tvAge.setVisibility(View.VISIBLE);
                        tvAge.setText(AppHelper.formatAgeText(this, age));
                        String gender = userKidVos.get(i).getGender();
                        if (TextUtils.isEmpty(userKidVos.get(i).getImageUrl())) {
                            if ("female".equals(gender)) {
                                AppHelper.applyMemberAvatar(this, 3, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                            } else {
                                AppHelper.applyMemberAvatar(this, 4, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                            }
                        } else {
                            AppHelper.applyMemberAvatar(this, 2, userKidVos.get(i).getImageUrl(), languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                        }
                        PrefUtil.putInt("childId", userKidVos.get(i).getKidId());
                        PrefUtil.putString("childName", userKidVos.get(i).getKidName());
                        PrefUtil.putString("childBirthday", userKidVos.get(i).getBirthday());
                        PrefUtil.putInt("childAge", userKidVos.get(i).getAge());
                        PrefUtil.putString("childHeadUrl", userKidVos.get(i).getImageUrl());
                        PrefUtil.putString("childSex", gender);
                        return;
                    } else {
                        tvName.setText(userKidVos.get(0).getKidName());
                        int age = userKidVos.get(0).getAge();
                        tvAge.setVisibility(View.VISIBLE);
                        tvAge.setText(AppHelper.formatAgeText(this, age));
                        String gender = userKidVos.get(0).getGender();
                        if (TextUtils.isEmpty(userKidVos.get(0).getImageUrl())) {
                            if ("female".equals(gender)) {
                                AppHelper.applyMemberAvatar(this, 3, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                            } else {
                                AppHelper.applyMemberAvatar(this, 4, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                            }
                        } else {
                            AppHelper.applyMemberAvatar(this, 2, userKidVos.get(0).getImageUrl(), languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                        }
                        PrefUtil.putInt("childId", userKidVos.get(0).getKidId());
                        PrefUtil.putString("childName", userKidVos.get(0).getKidName());
                        PrefUtil.putString("childBirthday", userKidVos.get(0).getBirthday());
                        PrefUtil.putInt("childAge", userKidVos.get(0).getAge());
                        PrefUtil.putString("childHeadUrl", userKidVos.get(0).getImageUrl());
                        PrefUtil.putString("childSex", gender);
                    }
                }
            } else {
                tvName.setVisibility(View.GONE);
                tvInstructions.setVisibility(View.VISIBLE);
                tvInstructions.setText(R.string.add_a_kid);
                tvAge.setVisibility(View.GONE);
                AppHelper.applyMemberAvatar(this, 1, "", languageCode, ivUserInfo, circleSelectUser, ivMemberIcon);
                ivChangeColor.setVisibility(View.GONE);
                PrefUtil.putInt("childId", -1);
                PrefUtil.putString("childName", "");
                PrefUtil.putString("childBirthday", "");
                PrefUtil.putInt("childAge", -1);
                PrefUtil.putString("childHeadUrl", "");
                PrefUtil.putString("childSex", "");
                EventDataBean bean = new EventDataBean();
                bean.setCode(6);
                EventBus.getDefault().post(bean);
            }
        }
    }

    @Override
    public void stopLoading() {

    }

    /**
     * Schedules the tip task after 3 seconds and then every 3 seconds. For example, with three
     * tips, the ticks at 3, 6 and 9 seconds show them, and the tick at 12 seconds finds tipIndex
     * equal to the length and calls stopTimer.
     */
    public final void startTimer() {
        if (tipTimer == null) {
            tipTimer = new Timer();
        }
        if (tipTimerTask == null) {
            tipTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tipIndex < tipTexts.length) {
                                tvShow.setText(tipTexts[tipIndex]);
                                tvShow.setSelected(true);
                                tipIndex++;
                            } else {
                                stopTimer();
                            }
                        }
                    });
                }
            };
        }
        if (tipTimer != null && tipTimerTask != null) {
            tipTimer.schedule(tipTimerTask, 3000, 3000);
        }
    }

    /**
     * Called from the tip runnable on the UI thread. It ends the tip phase for good and starts the
     * dialogue rotation in its place.
     */
    public final void stopTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }

        if (tipTimerTask != null) {
            tipTimerTask.cancel();
            tipTimerTask = null;
        }
        startDialogueTimer();
    }

    public final void trackAdjustRedeemShop() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_REDEEM_SHOP");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Reports the login entry to all three analytics services and opens LoginActivity with request
     * code 111, which onActivityResult checks for a new user.
     */
    public final void toLoginPage() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("to_login", bundle);
        logLoginButtonEvent();
        adjustMainLogin();
        pageIntent = new Intent(this, LoginActivity.class);
        startActivityForResult(pageIntent, 111);
    }

    public final void trackAdjustRoleHome() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_ROLE_HOME");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);

    }

    /**
     * Sets the Configuration locale of this activity's Resources and applies it with
     * updateConfiguration. Views that are already inflated keep their text, and only resources
     * read afterwards change.
     */
    public void updateActivity(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, metrics);
    }

    /**
     * Shared by showCategoriesPopup and showUpdatePopup. Each of them overwrites popupView and the
     * screen size with its own values.
     */
    public View popupView;
    public int screenWidth;
    public int screenHeight;
    public View categoriesRoot;
    public RecyclerView categoriesRecycler;

    public final void trackAdjustSearch() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_SEARCH");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Checks whether a UI call on the activity is still allowed. isDestroyed is only consulted
     * from API 17 onward, and older devices rely on isFinishing alone.
     */
    public boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Shows the rating dialog when the stored openNum is exactly 6.
     */
    public final void showWelcomeIfNeeded() {
        int openWelcomeTime = PrefUtil.getIntOrMinusOne("openNum");
        if (openWelcomeTime == 6) {
            AppHelper.showRatingDialog(this);
        }
    }

    /**
     * Final guide step. Once the animation loads, it sets the button to got_it and shows the
     * sample video card, so the next guide tap falls through to the branch that hides the guide.
     */
    public final void startGuideFinalAnimation() {
        String guideFinal;
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
            guideFinal = "guide_ar2.svga";
        } else {
            guideFinal = "guide3.svga";
        }
        new SVGAParser(mContext).decodeFromAssets(guideFinal, new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (ivGuide != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ivGuide.setImageDrawable(drawable);
                    ivGuide.startAnimation();
                    ivGuide.setLoops(0);
                    tvGuide.setText(R.string.got_it);
                    tvGuideSwipe.setText(getResources().getString(R.string.guide_click));
                    rlItemVideo.setVisibility(View.VISIBLE);
                }
                ivGuide.setClearsAfterStop(false);
            }

            @Override
            public void onError() {
            }
        });

    }

    /**
     * Starts the app's greeting sound and the one-shot greeting animation. When it finishes, the
     * callback swaps to the ad animation view, starts the ad animation and sets isPlayAd, which
     * allows later reloads.
     */
    public final void playIntroAnimations() {

        BaseApplication app = (BaseApplication) getApplication();
        int sourceId = ((BaseApplication) getApplication()).getmSoundId();
        // soundPool.play(sound id, left 1, right 1, priority 1, loop 0, rate 1) plays the sound
        // once at full volume. The returned stream id is kept on the application object.
        app.mStreamId = app.soundPool.play(sourceId, 1, 1, 1, 0, 1);

        relClose.setVisibility(View.GONE);
        startSayHelloAnimation();
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                mSVGAImageView.stopAnimation(true);
                mSVGAImageView.setVisibility(View.GONE);
                mSVGAImageView1.setVisibility(View.VISIBLE);
                relClose.setVisibility(View.GONE);
                startAntelopeAnimation();
                isPlayAd = true;
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

        mSVGAImageView1.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * Subscribes this install to two fixed push topics and, when a location abbreviation is
     * stored, to a third one made from it. Each result is only logged, with suffix 0, 1 or 2
     * telling the three apart.
     */
    public final void subscribeFirebaseTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("bostan").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = getString(R.string.success);
                if (!task.isSuccessful()) {
                    msg = getString(R.string.failure);
                }
                Log.e("TAG", msg + "=====0");
            }
        });
        FirebaseMessaging.getInstance().subscribeToTopic("bostan_android").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = getString(R.string.success);
                if (!task.isSuccessful()) {
                    msg = getString(R.string.failure);
                }
                Log.e("TAG", msg + "=====1");
            }
        });

        String mRegion = PrefUtil.getStringOrEmpty("LocationAbbreviation");
        if (!TextUtils.isEmpty(mRegion)) {
            FirebaseMessaging.getInstance().subscribeToTopic("bostan_" + mRegion).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    String msg = getString(R.string.success);
                    if (!task.isSuccessful()) {
                        msg = getString(R.string.failure);
                    }
                    Log.e("TAG", msg + "=====2");
                }
            });
        }
    }

    /**
     * Sets up the topic row and the horizontal scroller. On Arabic devices, the first layout jumps
     * to the right end and records that position. Scroll changes toggle the back-to-start arrow
     * and reload the ad animation once per trip past half a screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initRecyclerViews() {
        horizontalMain.setHandler(new Handler());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        topicAdapter = new MainAdapter(this, topicList, 2);
        recycleview.setAdapter(topicAdapter);
        // Layout can finish before the scroll range is known, so the jump is posted and read back
        // from getScrollX, which gives the real right-most position.
        scrollLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                horizontalMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (languageCode.equalsIgnoreCase("ar")) {
                            horizontalMain.fullScroll(View.FOCUS_RIGHT);
                            scrollOffset = horizontalMain.getScrollX();
                        }

                    }
                });
            }
        };
        horizontalMain.getViewTreeObserver().addOnGlobalLayoutListener(scrollLayoutListener);
        horizontalMain.setHandler(new Handler());
        horizontalMain.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                // The first user scroll removes the layout listener, so later layouts do not snap
                // the view back to the right end.
                horizontalMain.getViewTreeObserver().removeOnGlobalLayoutListener(scrollLayoutListener);
                if (languageCode.equalsIgnoreCase("ar")) {
                    // For example, with a screen width of 1080 and scrollOffset 3000, a scrollX
                    // below 2460 counts as half a screen away from the start. For left-to-right
                    // layouts, the threshold below is a scrollX above 540.
                    if (horizontalMain.getScrollX() < scrollOffset - 0.5 * DisplayUtil.getScreenWidth(MainActivity.this)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                        if (canLoadScroll && isPlayAd) {
                            Log.e("TAG", "onScrollChanged: ");
                            startAntelopeAnimation();
                            canLoadScroll = false;
                        }
                    } else {
                        canLoadScroll = true;
                        ivBackFirst.setVisibility(View.GONE);
                    }
                } else {

                    if (horizontalMain.getScrollX() > 0.5 * DisplayUtil.getScreenWidth(MainActivity.this)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                        if (canLoadScroll && isPlayAd) {
                            startAntelopeAnimation();
                            canLoadScroll = false;
                        }
                    } else {
                        canLoadScroll = true;
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Sends only the adjustId parameter, like trackAdjustTipLogin and adjustMainLogin, so it works
     * without a loaded user.
     */
    public final void trackAdjustDialogAdClick() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_DIALOG_AD_CLICK");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        Adjust.trackEvent(adjustEvent);
    }

    public final void trackAdjustDailyTasks() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_DAILY_TASKS");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    public final void trackAdjustTipLogin() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_TIP_LOGIN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        Adjust.trackEvent(adjustEvent);
    }

    public final void trackAdjustExplore() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_EXPLORE");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Logs one guide step to Firebase with the step number, sends the plain Facebook event and
     * sends an Adjust event carrying the same step.
     */
    public final void logNoviceGuideStep(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        firebaseAnalytics.logEvent("and_novice_guide", bundle);
        logNoviceGuide();
        trackAdjustGuideStep(step);
    }

    /**
     * Creates the watchdog and its two callbacks. onStart starts watching and onDestroy stops it
     * and drops the reference, so this has to run before the first onStart.
     */
    public final void initNetWatchdog() {
        netStateListener = new NetStateListener(MainActivity.this);
        netWatchdog = new NetWatchdog(this);
        netWatchdog.addNetChangeCallback(netStateListener);
        netWatchdog.addNetConnectedCallback(new DownloadNetListener(this));
    }

    /**
     * Resumes downloads when the watchdog reports a change in connectivity. Both callbacks run the
     * same logic: when exactly one item is downloading or any item is waiting, they restart one
     * item.
     */
    public class DownloadNetListener implements NetWatchdog.NetConnectedCallback {

        public DownloadNetListener(MainActivity activity) {

        }

        @Override
        public void onNetUnConnected() {
            Log.e("MyNetConnectedListener", "onNetUnConnected");
            // The downloading item takes priority: it is set back to Wait, saved and started
            // again, and otherwise the first waiting item is started. For example, 0 downloading
            // and 2 waiting starts the first waiting one, while 2 downloading and 0 waiting does
            // nothing.
            if (downloadCenter.getDownloadingList().size() == 1 || downloadCenter.getWaitingList().size() != 0) {
                if (downloadCenter.getDownloadingList().size() != 0) {
                    AliyunDownloadMediaInfo info = (AliyunDownloadMediaInfo) downloadCenter.getDownloadingList().get(0);
                    info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    downloadCenter.updateDownloadInfo(info);
                    downloadService.startDownload(info);
                } else {
                    AliyunDownloadMediaInfo info = (AliyunDownloadMediaInfo) downloadCenter.getWaitingList().get(0);
                    downloadService.startDownload(info);
                }
            }
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            Log.e("MyNetConnectedListener", "onReNetConnected");
            if (downloadCenter.getDownloadingList().size() == 1 || downloadCenter.getWaitingList().size() != 0) {
                if (downloadCenter.getDownloadingList().size() != 0) {
                    AliyunDownloadMediaInfo info = (AliyunDownloadMediaInfo) downloadCenter.getDownloadingList().get(0);
                    info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
                    downloadCenter.updateDownloadInfo(info);
                    downloadService.startDownload(info);
                } else {
                    AliyunDownloadMediaInfo info = (AliyunDownloadMediaInfo) downloadCenter.getWaitingList().get(0);
                    downloadService.startDownload(info);
                }
            }
        }
    }

    /**
     * Picks the member pendant for the header avatar. With a purchase type set, every stored
     * pendant whose config name equals it applies its Arabic or default value as a VIP frame.
     * Without a purchase type, the avatar is drawn with no frame. A purchase type with no stored
     * list or no match leaves the avatar unchanged.
     */
    public final void loadMemberPendant(int type,String url){
        String json = PrefUtil.getStringOrEmpty("MemberPendant");
        memberPendants = new Gson().fromJson(json, new TypeToken<List<MemberPendantDataBean>>(){}.getType());
        String purchaseType = AppConfig.getUser().getPurchaseType();
        String purchaseTypeAr = AppConfig.getUser().getPurchaseTypeAr();
        if (!TextUtils.isEmpty(purchaseType)){
            if (memberPendants!=null&&memberPendants.size()>0){
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {

                    for (MemberPendantDataBean bean:memberPendants){
                        // getConfigName() has to be non-null. If several pendants match, each one
                        // is applied in turn and the last wins.
                        if (bean.getConfigName().equals(purchaseType)){
                            applyUserAvatar(true,type,url,bean.getConfigValueAr());
                        }
                    }
                } else {
                    for (MemberPendantDataBean bean:memberPendants){
                        if (bean.getConfigName().equals(purchaseType)){
                            applyUserAvatar(true,type,url,bean.getConfigValue());
                        }
                    }
                }
            }
        }else {
            applyUserAvatar(false,type,url,"");
        }
    }

    /**
     * Shows the survey or activity icon only for link types 2 and 3 with a non-empty icon. A link
     * containing .svga is streamed into the SVGA view, and any other link goes through Glide into
     * the plain image view.
     */
    public final void showActivityIcon(String linkIcon) {
        if (!TextUtils.isEmpty(linkIcon)) {
            if (investigationLinkType == 2|| investigationLinkType == 3) {
                relActivityRu.setVisibility(View.VISIBLE);
                if (linkIcon.contains(".svga")) {
                    svgInvestigation.setVisibility(View.VISIBLE);
                    ivInvestigation.setVisibility(View.GONE);
                    loadInvestigationSvga(linkIcon);
                } else {
                    svgInvestigation.setVisibility(View.GONE);
                    ivInvestigation.setVisibility(View.VISIBLE);
                    Glide.with(this).load(linkIcon).into(ivInvestigation);
                }
            } else {
                relActivityRu.setVisibility(View.GONE);
            }
        } else {
            relActivityRu.setVisibility(View.GONE);
        }
    }

    /**
     * isChild is the avatar type: 1 default avatar, 2 headUrl in the round view, 3 girl head, 4
     * boy head. isVip decides whether pendantUrl is loaded into the member frame. Any other type
     * changes nothing.
     */
    public final void applyUserAvatar(boolean isVip,int isChild,String headUrl,String pendantUrl) {
            if (isChild==1) {
                circleSelectUser.setVisibility(View.GONE);
                ivUserInfo.setVisibility(View.VISIBLE);
                ivUserInfo.setImageResource(R.mipmap.def_avate);
                if (isVip) {
                    ivMemberIcon.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pendantUrl).into(ivMemberIcon);
                } else {
                    ivMemberIcon.setVisibility(View.GONE);
                }
            } else if(isChild==2){
                circleSelectUser.setVisibility(View.VISIBLE);
                Glide.with(this).load(headUrl).into(circleSelectUser);
                ivUserInfo.setVisibility(View.GONE);
               if (isVip){
                   ivMemberIcon.setVisibility(View.VISIBLE);
                   Glide.with(this).load(pendantUrl).into(ivMemberIcon);

               }else {
                   ivMemberIcon.setVisibility(View.GONE);
               }
            } else if(isChild==3){
                circleSelectUser.setVisibility(View.GONE);
                ivUserInfo.setVisibility(View.VISIBLE);
                ivUserInfo.setImageResource(R.mipmap.default_girl_head);
                if (isVip) {
                    ivMemberIcon.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pendantUrl).into(ivMemberIcon);
                } else {
                    ivMemberIcon.setVisibility(View.GONE);
                }
            }else if (isChild==4){
                circleSelectUser.setVisibility(View.GONE);
                ivUserInfo.setVisibility(View.VISIBLE);
                ivUserInfo.setImageResource(R.mipmap.default_boy_head);
                if (isVip){
                    ivMemberIcon.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pendantUrl).into(ivMemberIcon);
                }else {
                    ivMemberIcon.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Removes from data the entries whose ids match either history card and returns the same list.
     * Matches are collected first and removed after the loop, because removing during a for-each
     * would throw ConcurrentModificationException. For example, data ids 5, 8 and 9 with history
     * ids 8 and 9 leave just 5. With duplicate ids, only the last match for each history card is
     * removed.
     */
    public final List<RecommendEditionBean> removeHistoryEditions(List<RecommendEditionBean> data, RecommendEditionBean historyEditon1, RecommendEditionBean historyEditon2) {
        RecommendEditionBean pendingRemoveEditon1 = null;
        RecommendEditionBean pendingRemoveEditon2 = null;
        for (RecommendEditionBean editionBean : data) {
            if (historyEditon1 != null && editionBean.getId() == historyEditon1.getId()) {
                pendingRemoveEditon1 = editionBean;
            }
            if (historyEditon2 != null && historyEditon2 != null && editionBean.getId() == historyEditon2.getId()) {
                pendingRemoveEditon2 = editionBean;
            }
        }
        if (pendingRemoveEditon1 != null) {
            data.remove(pendingRemoveEditon1);
        }
        if (pendingRemoveEditon2 != null) {
            data.remove(pendingRemoveEditon2);
        }
        return data;
    }

    /**
     * Attaches adDataBean to topicBean when the topic id equals the ad's resourceId parsed as an
     * int. A non-numeric resourceId makes Integer.parseInt throw NumberFormatException, and a
     * later matching ad replaces an earlier one.
     */
    public final void attachAdToTopic(TopicBean topicBean, AdListDataBean adDataBean) {
        if (topicBean.getId() == Integer.parseInt(adDataBean.getResourceId())) {
            String json = PrefUtil.getStringOrEmpty("deleteADIdList");
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = new Gson().fromJson(json, type);

            topicBean.setAdListDataBean(adDataBean);
        }
    }

    /**
     * Uses the same event token string as trackAdjustSearch and adds a step parameter, which
     * logNoviceGuideStep sets from 1 to 6.
     */
    public final void trackAdjustGuideStep(int step) {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_SEARCH");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("step", step + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * The unread count arrives as a Double, so it is unboxed and compared with 0.0. Any unread
     * item swaps the static feedback icon for the animated one.
     */
    @Override
    public void showFeedbackUnreadResult(ResultBean result) {
        if (result.getCode() == 200) {
            double unReadCount = (Double) result.getData();
            if (unReadCount > 0.0) {
                ivFeedback.setVisibility(View.GONE);
                ivFeedbackSVGA.setVisibility(View.VISIBLE);
                startFeedbackAnimation();
            } else {
                ivFeedback.setVisibility(View.VISIBLE);
                ivFeedbackSVGA.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the update prompt at the bottom right of the root layout, with the title and content
     * in the resolved language. The update button opens the app's store page when something can
     * handle it. A forced update cannot be dismissed by an outside touch and hides the not-now
     * button.
     */
    public final void showUpdatePopup(boolean mustForce) {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        popupView = View.inflate(this, R.layout.popwindow_update, null);
        TextView tvTitle = popupView.findViewById(R.id.tv_title);
        TextView tvContent = popupView.findViewById(R.id.tv_content);
        TextView tvUpdate = popupView.findViewById(R.id.tv_update);
        TextView tvNotNow = popupView.findViewById(R.id.tv_not_now);
        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePopup.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri configUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setData(configUri);
                ComponentName cn = intent.resolveActivity(getPackageManager());
                if (cn != null) {
                    startActivity(intent);
                }
            }
        });

        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && languageCode.equalsIgnoreCase("ar")) {
            tvTitle.setText(updateInfo.getTitleAr());
            tvContent.setText(updateInfo.getContentAr());
        } else {
            tvTitle.setText(updateInfo.getTitle());
            tvContent.setText(updateInfo.getContent());
        }
        // The PopupWindow is created only on the first call and reused afterwards, and only its
        // flags are reset on later calls.
        if (updatePopup == null) {
            updatePopup = new PopupWindow(popupView, screenWidth, screenHeight);
        }
        updatePopup.setBackgroundDrawable(new BitmapDrawable());
        // Non-focusable and not touchable from outside means neither the back key nor a tap
        // outside closes a forced prompt.
        if (mustForce) {
            updatePopup.setOutsideTouchable(false);
            updatePopup.setFocusable(false);
            tvNotNow.setVisibility(View.GONE);
        } else {
            updatePopup.setOutsideTouchable(true);
            updatePopup.setFocusable(true);
            tvNotNow.setVisibility(View.VISIBLE);
        }

        updatePopup.showAtLocation(rlRoot, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }


    public SVGAImageView svgInvestigation;
    public ImageView ivInvestigation;
    public TextView tvGuideSwipe;
    public LinearLayout llHead;
    public MyHorizontalScrollView horizontalMain;
    public RelativeLayout rlRoot;
    public LinearLayout llNotNetwork;
    public TextView tvRetry;
    public RelativeLayout llUserInfo;
    public ImageView ivUserInfo;
    public CircleImageView circleSelectUser;
    public ImageView ivMemberIcon;
    public SVGAImageView mSVGAImageView;
    public SVGAImageView mSVGAImageView1;
    public TextView tvName;
    public TextView tvAge;
    public ImageView ivPlayGif;
    public TextView tvShow;
    public ImageView itemHomevideolistItemIv;
    public TextView itemHomevideolistItemTv;
    public RelativeLayout rlItemVideo;
    public ImageView ivChangeColor;
    public TextView tvInstructions;
    public RelativeLayout rlGuide;
    public TextView tvGuide;
    public SVGAImageView ivGuide;
    public ImageView ivGuideExploreLine;
    public ImageView ivGuideExploreLineAr;
    public ImageView ivGuideGiftsLine;
    public ImageView ivGuideGiftsLineAr;
    public ImageView ivGuideTaskLine;
    public ImageView ivGuideTaskLineAr;
    public ImageView ivGuideLine;

    public RelativeLayout rlGuideTask;
    public TextView tvGuideTask;
    public TextView tvGuideTaskAr;
    public ImageView ivGuideTask;

    public RelativeLayout rlGuideGifts;
    public TextView tvGuideGifts;
    public TextView tvGuideGiftsAr;
    public ImageView ivGuideGift;

    public RelativeLayout rlGuideExplore;
    public TextView tvGuideExplore;
    public TextView tvGuideExploreAr;
    public ImageView ivGuideExplore;

    public RelativeLayout rlGuidePersonal;
    public RecyclerView recycleview;
    public ImageView ivBackFirst;

    public ImageView ivFeedback;
    public SVGAImageView ivFeedbackSVGA;
    public ImageView ivHistory;
    public ImageView ivSearch;
    public LinearLayout llCategories;
    public LinearLayout llDownload;
    public LinearLayout llFavorite;
    public LinearLayout llHistory;
    public LinearLayout llToPlay;
    public RelativeLayout relActivityRu;
    public RelativeLayout relClose;
    public RelativeLayout rlFeedback;
    public RelativeLayout rlParentOnly;
    public TextView tvClose;
    public TextView tvPlayVolume;

    /**
     * Sends the login entry event with only the adjustId parameter, called from toLoginPage.
     */
    public final void adjustMainLogin() {
        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_MAIN_LOGIN");
        event.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        Adjust.trackEvent(event);
    }

    /**
     * Acknowledges a completed purchase that is not yet acknowledged. Pending purchases are left
     * alone until they become PURCHASED, and Play Billing refunds purchases that stay
     * unacknowledged. The result goes to acknowledgeListener.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParams =
                        AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams1, acknowledgeListener);
            }
        }
    }

    public final void initEmptyHook() {
    }
}
