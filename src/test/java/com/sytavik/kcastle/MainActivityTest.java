/*
 * Robolectric tests of the app's home screen, each reached the way a user reaches it: home()
 * launches the splash, lets it finish and builds MainActivity from the intent the splash started.
 * All tests share one server from Host.server(). Its state is seeded and read under its lock, and
 * the effects the app sends to it (counters, events, ad events) are polled with Host.await because
 * they do not arrive at once. setUp resets preferences, the static user, the download singletons
 * and the version fields so each test starts as a fresh install. closeAll destroys every
 * controller a test opened. Clicks idle the main looper, and started intents are read one at a
 * time from the activity's shadow, so each test consumes them in order.
 */
package com.sytavik.kcastle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.ui.activity.CategoriesActivity;
import com.sytavik.kcastle.ui.activity.DailyTaskActivity;
import com.sytavik.kcastle.ui.activity.GamesActivity;
import com.sytavik.kcastle.ui.activity.IPDetailsActivity;
import com.sytavik.kcastle.ui.activity.LockScreenActivity;
import com.sytavik.kcastle.ui.activity.LoginActivity;
import com.sytavik.kcastle.ui.activity.MembersCenterActivity;
import com.sytavik.kcastle.ui.activity.ParentsOnlyActivity;
import com.sytavik.kcastle.ui.activity.PersonalSettingsActivity;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.ui.activity.RedeemShopActivity;
import com.sytavik.kcastle.ui.activity.RoleHomePageActivity;
import com.sytavik.kcastle.ui.activity.SearchRecommendActivity;
import com.sytavik.kcastle.ui.activity.ShortVideoActivity;
import com.sytavik.kcastle.ui.activity.StartupPageActivity;
import com.sytavik.kcastle.ui.activity.WebViewVerticalScreenActivity;
import com.sytavik.kcastle.downloader.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.kit.lib.download.DownloadManager;
import app.network.AppConfig;
import com.google.gson.Gson;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import app.storage.NoViewDaoImpl;
import app.util.AppHelper;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The home screen the splash hands on to, its header, buttons, mascot, prompts, rows, lock and push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainActivityTest {
    /**
     * Taken anew in every setUp; all access to server.state in this class holds its lock.
     */
    private StandInServer server;
    /**
     * Every controller built by home() or a test is added here so closeAll can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Host.server();
        // A new install: no stored settings, no user.
        PrefUtil.getPrefs().edit().clear().commit();
        // Static state outlives a test, so the user and both download singletons are cleared along
        // with the preferences.
        AppConfig.user = null;
        DownloadManager.instance = null;
        DownloadService.downloader = null;
        synchronized (server.state) {
            // Matched as the current version, so no update offer appears unless a test raises it.
            server.state.latestVersion = "1.9.8.1";
            server.state.latestVersionForced = false;
        }
    }

    /** A home screen left open would keep receiving the app's events: the app is closed after each start. */
    @After
    public void closeAll() {
        // Each controller goes through pause, stop and destroy in turn, so the activities leave by
        // their normal lifecycle.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @Test
    public void homeListsServerRowsAndTheirTapsOpenPlayerIpPageAndTopic() {
        MainActivity main = home();
        int firstEpisode;
        String firstName;
        synchronized (server.state) {
            // The second server topic is shown first, since the first row's first item is expected
            // to play this episode.
            firstEpisode = server.state.topics.get(1).episodeIds.get(0);
            firstName = server.state.episodes.get(firstEpisode).name;
        }
        assertEquals("two server topics and the character row", 3, main.topicList.size());
        // The third row, of type 2, is the character row; its first item opens the IP page checked
        // below.
        assertEquals(2, main.topicList.get(2).getType());
        assertEquals(firstName, main.itemHomevideolistItemTv.getText().toString());

        click(nested(main, 0, 0).findViewById(R.id.item_homevideolist_item_iv));
        Intent play = next(main);
        assertEquals(PlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals(firstEpisode, play.getIntExtra("vid", -1));
        click(nested(main, 0, 1).findViewById(R.id.item_homevideolist_item_iv));
        Intent trial = next(main); // a members' edition opens the player for its trial, not the banned dialog
        // A null intent becomes -1, so a missing start fails on the vid value instead of throwing.
        assertEquals(6, trial == null ? -1 : trial.getIntExtra("vid", -1));

        click(nested(main, 2, 0).findViewById(R.id.iv_ip));
        Intent ip = next(main);
        assertEquals(IPDetailsActivity.class.getName(), ip.getComponent().getClassName());
        assertEquals(1, ip.getIntExtra("ipId", -1));

        // Read before the tap, so exactly one new statistics call is expected.
        int before = counter("statisticsTopic:1");
        click(row(main, 0).findViewById(R.id.iv_theme));
        Intent topic = next(main);
        assertEquals(CategoriesActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("categoryId", -1));
        // The topic statistics reach the server after the tap returns, so the counter is polled
        // for up to five seconds.
        assertTrue(Host.await(() -> counter("statisticsTopic:1") == before + 1, 5000));
    }

    @Test
    public void loggedInHeaderShowsTheKidFromTheServerAndOpensTheKidPage() {
        int userId = login("header@example.com");
        synchronized (server.state) {
            State.Kid kid = new State.Kid();
            kid.id = server.state.nextId();
            kid.userId = userId;
            kid.name = "Mona";
            kid.gender = "female";
            // Six years and three months old, so the header shows 6 in R.string.three_year.
            kid.birthday = java.time.LocalDate.now().minusYears(6).minusMonths(3).toString();
            server.state.kids.put(kid.id, kid);
        }
        MainActivity main = home();
        // The kid is loaded from the server after home() returns, so the name is polled for.
        assertTrue(Host.await(() -> "Mona".equals(main.tvName.getText().toString()), 5000));
        assertEquals(View.VISIBLE, main.tvAge.getVisibility());
        assertEquals(main.getString(R.string.three_year, 6), main.tvAge.getText().toString()); // the age comes in months
        // The name is also kept in preferences under childName.
        assertEquals("Mona", PrefUtil.getStringOrEmpty("childName"));

        // Tapping the header of a logged-in user opens the kid's page, not the login screen.
        click(main.findViewById(R.id.ll_user_status));
        assertEquals(RoleHomePageActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void mainButtonsOpenTheirScreensWithTheirStatistics() {
        MainActivity main = home();
        int tasks = counter("statisticsIntegral:7");
        int shop = counter("statisticsIntegral:1");
        int searches = events("searchBehavior");
        // Each pair is a view id and the activity its tap must start; a guest tapping rl_feedback
        // is sent to LoginActivity.
        Object[][] buttons = {
                {R.id.iv_search, SearchRecommendActivity.class}, {R.id.ll_categories, MembersCenterActivity.class},
                {R.id.ll_download, GamesActivity.class}, {R.id.ll_explore, ShortVideoActivity.class},
                {R.id.ll_favorite, DailyTaskActivity.class}, {R.id.ll_history, RedeemShopActivity.class},
                {R.id.rl_parent_only, PersonalSettingsActivity.class}, {R.id.rl_feedback, LoginActivity.class}};
        for (Object[] button : buttons) {
            click(main.findViewById((Integer) button[0]));
            Intent opened = next(main);
            assertNotNull("button " + main.getResources().getResourceEntryName((Integer) button[0]), opened);
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
        }
        // The two counters and the search event are checked together after every tap, each
        // expected to grow by exactly one.
        assertTrue(Host.await(() -> counter("statisticsIntegral:7") == tasks + 1
                && counter("statisticsIntegral:1") == shop + 1 && events("searchBehavior") == searches + 1, 5000));
    }

    /** Home opened before any mascot ads are stored (no splash has run yet): the bundled antelope plays. */
    @Test
    public void mascotWithNoAdsStoredPlaysTheBundledAntelope() {
        // Built directly without the splash, so the preferences hold no mascot ads.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // Two seconds of looper time let the greeting hand on to the mascot.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertTrue("the greeting has handed on to the mascot", main.isPlayAd);
        assertEquals(View.GONE, main.relClose.getVisibility());
    }

    @Test
    public void mascotAdIsCountedClosedAndTheTickerPlaysTheDialogueEpisode() {
        MainActivity main = home();
        // Baselines for ad position 4: business type 2 for shown and 1 for clicked.
        int shown = adEvents(4, 2), clicked = adEvents(4, 1);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        // The first mascot ad from the server is the one playing.
        assertEquals("titi-1", main.titiId);
        assertTrue(Host.await(() -> adEvents(4, 2) == shown + 1, 5000));
        click(main.mSVGAImageView1);
        assertTrue(Host.await(() -> adEvents(4, 1) == clicked + 1, 5000));

        assertEquals(View.VISIBLE, main.relClose.getVisibility());
        click(main.relClose);
        // The closed ad's link is kept in deleteADTitiList, so it is skipped afterwards.
        assertTrue(PrefUtil.getStringOrEmpty("deleteADTitiList").contains(main.titiLink));
        assertEquals("with every mascot ad closed there is nothing to close", View.GONE, main.relClose.getVisibility());

        // The tips are skipped; the dialogue rotation then shows the server's first line.
        main.tipIndex = main.tipTexts.length;
        String line;
        int episode;
        synchronized (server.state) {
            line = (String) server.state.dialogues.get(0).get("content");
            episode = (Integer) server.state.dialogues.get(0).get("episodeId");
        }
        // Fifteen seconds allow the rotation to move past the skipped tips to the first dialogue
        // line.
        assertTrue(Host.await(() -> line.equals(main.tvShow.getText().toString()), 15000));
        // The count is taken after the line appears, so only the tap below can add a dialogue
        // event.
        int plays = events("dialogue");
        click(main.findViewById(R.id.ll_to_play));
        Intent play = next(main);
        assertEquals(PlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals(episode, play.getIntExtra("vid", -1));
        assertTrue(Host.await(() -> events("dialogue") == plays + 1, 5000));
    }

    @Test
    public void firstLaunchWalksTheGuideAndLaterLaunchesShowThePromotionOnceADay() {
        MainActivity first = home();
        // Preferences were cleared in setUp, so this is a first launch and the guide shows.
        assertEquals(View.VISIBLE, first.rlGuide.getVisibility());
        assertNull("no promotion window on the guide's launch", ShadowDialog.getLatestDialog());
        // Each tap is followed by a real 1.6 s pause; the loop ends once the guide hides, and six
        // taps at most bound it.
        for (int step = 0; step < 6 && first.rlGuide.getVisibility() == View.VISIBLE; step++) {
            click(first.tvGuide);
            sleep(1600);
        }
        assertEquals(View.GONE, first.rlGuide.getVisibility());

        MainActivity second = home();
        // The second launch brings the promotion dialog; its image opens the web page.
        assertTrue(Host.await(() -> shownDialogWith(R.id.dialog_image_view) != null, 5000));
        click(shownDialogWith(R.id.dialog_image_view).findViewById(R.id.dialog_image_view));
        Intent web = next(second);
        assertEquals(WebViewVerticalScreenActivity.class.getName(), web.getComponent().getClassName());
        // The promotion link must end with the language and platform query.
        assertTrue(web.getStringExtra("url").endsWith("summer_camp?lang=en&phone=android"));

        // Same day again: no promotion; a guest is asked to log in instead.
        home();
        // The third launch falls on the same day, so the guest login prompt appears in place of
        // the promotion.
        assertTrue(Host.await(() -> shownDialogWith(R.id.tip_login_image) != null, 5000));
    }

    @Test
    public void newerVersionIsOfferedOnceADayAndTheSixthStartAsksForARating() {
        synchronized (server.state) {
            // Newer than the app's own version, so an update is offered.
            server.state.latestVersion = "2.0.0";
        }
        MainActivity main = home();
        assertTrue(Host.await(() -> main.updatePopup != null && main.updatePopup.isShowing(), 5000));
        assertEquals("New version 2.0.0", ((TextView) main.updatePopup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        // Not now must close the popup without updating.
        main.updatePopup.getContentView().findViewById(R.id.tv_not_now).performClick();
        assertFalse(main.updatePopup.isShowing());

        MainActivity again = home();
        // Gives the second launch time to show a popup before asserting that none appeared.
        Host.settle(1500);
        assertNull("not again the same day", again.updatePopup);

        // The cached dialog is cleared so only this start can create it; openNum 5 makes the next
        // start the sixth.
        AppHelper.evaluateDialog = null;
        PrefUtil.putInt("openNum", 5);
        home();
        assertNotNull(AppHelper.getEvaluateDialog());
        assertTrue(AppHelper.getEvaluateDialog().dialog.isShowing());
    }

    @Test
    public void closedHomeAdStaysClosedAndALongPressedVideoIsBanned() {
        synchronized (server.state) {
            // Only while this flag is set does the server's home ad offer a close button.
            server.state.topics.get(2).ad.allowClose = true;
        }
        // The finally block restores the flag even when an assertion fails, so later tests see the
        // ad as not closable.
        try {
            closeAdAndBan();
        } finally {
            synchronized (server.state) {
                server.state.topics.get(2).ad.allowClose = false;
            }
        }
    }

    private void closeAdAndBan() {
        MainActivity main = home();
        int adRow = -1;
        // The last row that shows both the ad and its close button is used.
        for (int i = 0; i < main.topicList.size(); i++) {
            if (row(main, i).findViewById(R.id.rl_ad).getVisibility() == View.VISIBLE
                    && row(main, i).findViewById(R.id.rel_close).getVisibility() == View.VISIBLE) {
                adRow = i;
            }
        }
        assertTrue("a closable home ad is shown", adRow >= 0);
        String adId = main.topicList.get(adRow).getAdListDataBean().getAdId();
        // The close is tested only after the server has recorded this ad at position 2 with
        // business type 2.
        assertTrue(Host.await(() -> adEvents(2, 2, adId) > 0, 5000));
        click(row(main, adRow).findViewById(R.id.tv_close));
        assertEquals(View.GONE, row(main, adRow).findViewById(R.id.rl_ad).getVisibility());
        // Reloading the rows (tv_retry) brings the same ad from the server: it stays closed for this run.
        Object shownAd = main.topicList.get(adRow).getAdListDataBean();
        click(main.tvRetry);
        final int r = adRow;
        // The reference check proves the rows came from a fresh load rather than a redraw; the ad
        // must still stay hidden afterwards.
        assertTrue(Host.await(() -> main.topicList.size() == 3 && main.topicList.get(r).getAdListDataBean() != shownAd, 5000));
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(View.GONE, row(main, adRow).findViewById(R.id.rl_ad).getVisibility());
        // The splash clears the closed ads: the next start shows it again.
        MainActivity later = home();
        // A new launch runs the splash again, which clears the list of closed ads.
        assertEquals(View.VISIBLE, row(later, adRow).findViewById(R.id.rl_ad).getVisibility());

        View cover = nested(later, 0, 0).findViewById(R.id.item_homevideolist_item_iv);
        int episode = later.topicList.get(0).getEpisodeList().get(0).getId();
        // A long press on a cover asks to ban the video; btn_pos confirms.
        cover.performLongClick();
        ShadowLooper.shadowMainLooper().idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_pos));
        // The ban is stored on the device, and the cover then shows its lock.
        assertTrue(new NoViewDaoImpl(later).hasNoView(episode));
        assertEquals(View.VISIBLE, nested(later, 0, 0).findViewById(R.id.iv_lock).getVisibility());
        click(nested(later, 0, 0).findViewById(R.id.item_homevideolist_item_iv));
        // Tapping a banned cover starts nothing.
        assertNull("a banned video does not play", next(later));
    }

    @Test
    public void newUserLoggingInFromHomeGetsTheGetStarsDialog() {
        MainActivity main = home();
        click(main.findViewById(R.id.ll_user_status));
        // A guest's header tap starts LoginActivity for a result, with request code 111.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        Intent toLogin = forResult.intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(111, forResult.requestCode);

        // LoginActivity's success: a new account, then its result (showUserInfoResult).
        login("newkid@example.com");
        AppConfig.getUser().setNewUser(true);
        // Result code 122, with isNew taken from the logged-in user, is what the home screen
        // treats as a successful login.
        shadowOf(main).receiveResult(toLogin, 122, new Intent().putExtra("isNew", AppConfig.getUser().isNewUser()));
        ShadowLooper.shadowMainLooper().idle();
        Dialog stars = shownDialogWith(R.id.get_stars_button);
        assertNotNull(stars);
        click(stars.findViewById(R.id.get_stars_button));
        assertEquals(DailyTaskActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void lostTokenLogsOutKeepingSettingsAndBackAsksBeforeExit() {
        login("gone@example.com");
        MainActivity main = home();
        // The token is emptied while userId and the rest stay set, so the next protected tap must
        // log the user out.
        PrefUtil.putString("token", "");
        click(main.findViewById(R.id.ll_explore));
        // Short videos need a token, so nothing opens.
        assertNull("no short videos without a token", next(main));
        assertFalse(AppConfig.isLoggedIn(main));
        assertEquals(-1, PrefUtil.getIntOrMinusOne("userId"));
        // The language reads 0 rather than the missing-key -1, so that setting survived the
        // logout.
        assertEquals(0, PrefUtil.getIntOrMinusOne("app_language"));
        assertEquals(main.getString(R.string.login), main.tvInstructions.getText().toString());

        // Back on the home screen asks to confirm the exit; the negative button keeps the activity
        // open.
        main.onBackPressed();
        assertTrue(main.confirmDialog.isShowing());
        assertEquals(main.getString(R.string.exit_app), main.confirmDialog.titleView.getText().toString());
        main.confirmDialog.negButton.performClick();
        assertFalse(main.confirmDialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void completedPurchaseIsAcknowledgedAndAPendingOneIsNot() throws Exception {
        MainActivity main = home();
        // The same JSON shape with purchaseState 1 and 2; only the first must be acknowledged.
        Purchase paid = new Purchase("{\"orderId\":\"o-home-1\",\"purchaseToken\":\"tok-home-1\",\"purchaseState\":1}", "");
        Purchase pending = new Purchase("{\"orderId\":\"o-home-2\",\"purchaseToken\":\"tok-home-2\",\"purchaseState\":2}", "");
        BillingClient.recordPurchase("subs", paid);
        BillingClient.recordPurchase("subs", pending);
        // The store's answer for a purchase made: OK, as the connection reports it.
        BillingResult[] ok = new BillingResult[1];
        // A connection round runs only to get the OK result object that onPurchasesUpdated
        // expects.
        main.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                ok[0] = result;
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        ShadowLooper.shadowMainLooper().idle();
        // Both purchases arrive in one update, so acknowledging one must not affect the other.
        main.purchaseListener.onPurchasesUpdated(ok[0], Arrays.asList(paid, pending));
        ShadowLooper.shadowMainLooper().idle();
        assertTrue(paid.isAcknowledged());
        assertFalse(pending.isAcknowledged());
    }

    @Test
    public void usedUpTimeLocksTheRunningAppAndTheParentGateUnlocksForANewPeriod() {
        MainActivity main = home();
        BaseApplication app = (BaseApplication) main.getApplication();
        // With limitCurrentPosition set, the timer started below is expected to lock the app.
        PrefUtil.putInt("limitCurrentPosition", 1);
        // Intents left from start-up are drained first.
        while (next(main) != null) {
            // nothing opened yet
        }
        app.timerStart("2", main);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
        // The lock screen is started from the application, not from the home activity, so the
        // app's shadow is read.
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lockIntent.getComponent().getClassName());

        // The lock intent is passed on unchanged, as the system would pass it.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, lockIntent).setup().get();
        click(lock.ivOpenLock);
        Intent gate = next(lock);
        assertEquals(ParentsOnlyActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(1, gate.getIntExtra("type", 0));
        // Opening the parent gate finishes the lock screen; type 1 is what the gate receives.
        assertTrue(lock.isFinishing());

        ParentsOnlyActivity parents = Robolectric.buildActivity(ParentsOnlyActivity.class, gate).setup().get();
        List<String> words = Arrays.asList(parents.getResources().getStringArray(R.array.number));
        // The challenge is a list of number words separated by ", "; each word's index in
        // R.array.number is pressed as its digit.
        for (String word : parents.tvNumber.getText().toString().split(", ")) {
            pressKey(parents.recyclerNumber, words.indexOf(word));
        }
        assertTrue(parents.tvNumber.getText() + " / " + parents.tvInputNumberOne.getText() + parents.tvInputNumberTwo.getText()
                + parents.tvInputNumberThree.getText(), parents.isFinishing());
        // The new period is stored as the string 30 * 60 = 1800.
        assertEquals(String.valueOf(30 * 60), AppConfig.title);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        // After two more seconds of looper time, the remaining count is expected just below 1800
        // and above 1790.
        assertTrue(Integer.parseInt(PrefUtil.getStringOrEmpty("surplusSeconds")) > 1790);
        // Stopped so the timer does not run on into later tests.
        app.timerCancel();
    }

    @Test
    public void pushTokenIsKeptAndHomeSubscribesItsTopics() {
        // The service is set up without the home screen, so the token is stored before any launch.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PrefUtil.getStringOrEmpty("FCMToken"));

        home();
        // The region abbreviation stored by the splash names the third topic.
        String region = PrefUtil.getStringOrEmpty("LocationAbbreviation");
        assertFalse(region.isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseMessaging");
        // Only the last FirebaseMessaging log line is read, and it must name all three topics.
        String last = logs.get(logs.size() - 1).msg;
        for (String topic : new String[] {"bostan", "bostan_android", "bostan_" + region}) {
            assertTrue(last, last.contains(topic));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The program's start: the splash (which stores the server's settings) hands on to the home screen. */
    private MainActivity home() {
        // Earlier activities are destroyed first, so each launch starts alone.
        closeAll();
        ActivityController<StartupPageActivity> start = Robolectric.buildActivity(StartupPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        opened.add(start);
        StartupPageActivity splash = start.get();
        // Waits up to ten seconds for the splash to store the server's settings, which the home
        // screen reads.
        assertTrue(Host.await(() -> !PrefUtil.getStringOrEmpty("TitiAction").isEmpty()
                && !PrefUtil.getStringOrEmpty("LocationAbbreviation").isEmpty(), 10000));
        VideoView video = splash.findViewById(R.id.videoView);
        Intent intent = null;
        // When the splash plays its video, finishing the video is what moves on; otherwise, or if
        // that starts nothing, the skip button is used.
        if (video.getVisibility() == View.VISIBLE && shadowOf(video).getOnCompletionListener() != null) {
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            intent = shadowOf(splash).getNextStartedActivity();
        }
        if (intent == null) {
            splash.tvSkipAd.performClick();
            ShadowLooper.shadowMainLooper().idle();
            intent = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Dialogs from the splash or earlier launches are forgotten, so dialog checks see only
        // this home screen.
        ShadowDialog.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // The home screen counts as ready only once all three rows are loaded and laid out.
        assertTrue(Host.await(() -> main.topicList.size() == 3 && main.recycleview.getChildCount() == 3, 10000));
        Host.settle(300);
        // Each call consumes one started intent, so the queue is emptied before tests read their
        // own.
        while (next(main) != null) {
            // what was opened before the home screen is done with
        }
        return main;
    }

    /**
     * A user the server knows, logged in on the device as LoginActivity's success path leaves it (getLoginData:
     * key "k", the user file, AppConfig.user and the flat keys). LoginActivity itself cannot start here yet (its
     * Facebook button needs androidx.browser, which the build lacks). Returns the user's id.
     */
    private int login(String email) {
        // The id and token are taken inside the lock, and the user is registered both by id and by
        // token.
        State.User u = new State.User();
        synchronized (server.state) {
            u.id = server.state.nextId();
            u.userName = u.userName2 = email.substring(0, email.indexOf('@'));
            u.email = email;
            u.token = server.state.newToken();
            server.state.users.put(u.id, u);
            server.state.tokens.put(u.token, u.id);
        }
        UserEasyBean bean = new UserEasyBean();
        bean.setId(u.id);
        bean.setToken(u.token);
        bean.setUsername(u.userName);
        bean.setEmail(email);
        // This value is stored before the user file is written.
        PrefUtil.putString("k", "0123456789abcdef");
        UserInfo.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().toJson(bean));
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", u.id);
        PrefUtil.putString("userName", u.userName);
        PrefUtil.putString("email", email);
        PrefUtil.putString("token", u.token);
        return u.id;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        // The main looper is idled, so posted work and started intents exist before the next
        // assertion.
        view.performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    private static Intent next(Activity activity) {
        // Consumes the intent; null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(MainActivity main, int position) {
        // Adapter position, so this works only while that row is bound.
        return main.recycleview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View nested(MainActivity main, int position, int item) {
        RecyclerView inner = row(main, position).findViewById(R.id.recycleview);
        // getChildAt counts laid-out views, so item is a child index within the inner list.
        return inner.getChildAt(item);
    }

    /** The keypad holds 1–9, then 0 in the middle of the last row; it is given room for all of them. */
    private static void pressKey(RecyclerView keypad, int digit) {
        // Measuring and laying out at 800 by 2000 binds every key. Example: digit 3 is position 2,
        // and digit 0 is position 10.
        keypad.measure(0, 0);
        keypad.layout(0, 0, 800, 2000);
        click(keypad.findViewHolderForAdapterPosition(digit == 0 ? 10 : digit - 1).itemView.findViewById(R.id.tv_number));
    }

    private static Dialog shownDialogWith(int id) {
        // The first dialog that is still showing and contains the view wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private int counter(String name) {
        synchronized (server.state) {
            // A counter the server has never recorded counts as 0.
            return server.state.counters.getOrDefault(name, 0);
        }
    }

    private int events(String kind) {
        synchronized (server.state) {
            int n = 0;
            // Events are matched on their kind field only.
            for (java.util.Map<String, Object> e : server.state.events) {
                if (kind.equals(e.get("kind"))) {
                    n++;
                }
            }
            return n;
        }
    }

    private int adEvents(int position, int businessType) {
        return adEvents(position, businessType, null);
    }

    private int adEvents(int position, int businessType, String adId) {
        synchronized (server.state) {
            int n = 0;
            for (State.AdEvent e : server.state.adEvents) {
                // A null adId matches events of every ad.
                if (e.adPosition == position && e.businessType == businessType && (adId == null || adId.equals(e.adId))) {
                    n++;
                }
            }
            return n;
        }
    }
}
