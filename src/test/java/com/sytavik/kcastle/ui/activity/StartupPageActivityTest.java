/*
 * These Robolectric tests drive the startup splash activity against the server returned by
 * Host.server(). They cover the bundled video on first launch, the cached image ad with its
 * countdown on a later launch, skip and link taps, pruning of ads the server no longer lists, a
 * push extra, and the screen-time lock. setUp clears the download singletons. launch() starts the
 * activity through a launcher intent, and launchAgainOnceCached waits for the first launch to
 * store an ad file before launching again. Assertions read the next started intent through next()
 * and the server's recorded ad events through countEvents and lastEvent.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.bean.AdListDataBean;
import com.sytavik.kcastle.downloader.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import app.kit.lib.download.DownloadManager;
import app.storage.AdDaoImpl;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The application, the splash with the server's ads, their cache, skip, countdown and statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartupPageActivityTest {
    /**
     * Refreshed in every setUp; its state.adEvents list holds the shown and click events that the
     * splash reports.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // Each test starts as a new process would: the ad downloader's files and its database are new.
        DownloadManager.instance = null;
        DownloadService.downloader = null;
    }

    private ActivityController<StartupPageActivity> launch() {
        // setup() takes the activity through create, start and resume, so anything started in
        // those callbacks is already queued when the test inspects it.
        return Robolectric.buildActivity(StartupPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    /** Launches once so the server's ads are fetched and their files downloaded, then launches again. */
    private StartupPageActivity launchWithCachedAd() {
        return launchAgainOnceCached(launch().get());
    }

    /**
     * Waits until the given launch has cached the server's ads with their file, then launches again; launching
     * before that would let both splashes store the ads, each from its own query of the empty cache.
     */
    private StartupPageActivity launchAgainOnceCached(StartupPageActivity first) {
        AdDaoImpl ads = new AdDaoImpl(first);
        // Polls for up to 10000 ms until position 1 holds an ad with a non-empty path, which shows
        // that its file has been downloaded as well as listed.
        assertTrue("the startup ads are cached with their file", Host.await(() -> {
            List<AdListDataBean> stored = ads.queryAdsByPosition(1);
            return !stored.isEmpty() && stored.get(0).getPath() != null && !stored.get(0).getPath().isEmpty();
        }, 10000));
        StartupPageActivity second = launch().get();
        // Gives the second launch's own work time to run before callers check its views.
        Host.settle(500);
        return second;
    }

    private static String next(StartupPageActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so assertNotEquals can also pass when the splash
        // stays put.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startPlaysBundledVideoThenShowsCachedAdWithCountdownAndHandsOnToHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertNotNull(BaseApplication.soundPool);
        assertNotNull(((BaseApplication) app).mAliyunDownloadManager);

        StartupPageActivity first = launch().get();
        VideoView video = first.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, first.ivVoiced.getVisibility()); // the sound icon and footer are a video ad's
        // Calls the completion listener directly with a null player, standing in for the end of
        // the video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), next(first));

        StartupPageActivity second = launchAgainOnceCached(first);
        assertEquals(View.VISIBLE, second.ivAd.getVisibility());
        assertEquals(View.GONE, second.ivVoiced.getVisibility());
        assertEquals(View.GONE, second.ivAdFooter.getVisibility());
        // The countdown starts at 5 seconds. After 2 seconds it reads 3s, and 4 more seconds (6 in
        // all) pass the 5-second mark, which hands off to MainActivity.
        assertEquals("5s | " + second.getString(R.string.skip_ad), second.tvSkipAd.getText().toString());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertTrue(second.tvSkipAd.getText().toString().startsWith("3s"));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), next(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void shownAdIsCountedAndSkipGoesHomeAtOnce() {
        // The count is taken before both launches, so the await needs one more shown event than
        // existed before either launch.
        int shownBefore = countEvents(2);
        StartupPageActivity splash = launchWithCachedAd();
        assertTrue(Host.await(() -> countEvents(2) == shownBefore + 1, 5000));
        assertEquals(splash.adIdStatistics, lastEvent().adId);
        splash.tvSkipAd.performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingAdWithLinkCountsTheClickAndOpensTheLink() {
        StartupPageActivity splash = launchWithCachedAd();
        int clicksBefore = countEvents(1);
        // A skipType of 1 is the case in which tapping the ad sends an ACTION_VIEW intent carrying
        // skipLink.
        assertEquals(1, splash.skipType);
        splash.ivAd.performClick();
        ShadowLooper.shadowMainLooper().idle();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(splash.skipLink, browser.getDataString());
        assertTrue(Host.await(() -> countEvents(1) == clicksBefore + 1, 5000));
        assertEquals(splash.adIdStatistics, lastEvent().adId);
    }

    @Test
    public void adsTheServerNoLongerListsAreAllDroppedFromTheCache() {
        StartupPageActivity splash = launchWithCachedAd();
        AdDaoImpl ads = new AdDaoImpl(splash);
        for (String stale : new String[] {"stale-1", "stale-2"}) {
            // Two ads are inserted at position 1 with an unreachable file URL. The next launch
            // must remove both, not only the first one it meets.
            ads.insertAd(stale, 1, "http://127.0.0.1:1/none.png", 1, "", 5, 1, 1, 1, "0", "", 1, "", 0, "", 0, 1, 0, 0);
        }
        // A third launch re-fetches the server's list; the old activity is left as it is.
        launch();
        assertTrue(Host.await(() -> ads.queryAdsByPosition(1).stream()
                .noneMatch(ad -> ad.getAdId().startsWith("stale-")), 5000));
    }

    @Test
    public void aPushWithASortButNoEpisodeOpensNoEpisode() {
        // videoSort is set but no episode extra is given, so the splash must not start
        // PlayActivity1.
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("videoSort", "2");
        StartupPageActivity splash = Robolectric.buildActivity(StartupPageActivity.class, push).setup().get();
        assertNotEquals(PlayActivity1.class.getName(), next(splash));
    }

    @Test
    public void screenTimeUsedUpOpensTheLockScreen() {
        PrefUtil.putInt("limitCurrentPosition", 1);
        // The limit date is today as a yyyyMMdd integer. Together with position 1 and zero
        // surplusSeconds, it marks today's allowance as used up.
        PrefUtil.putInt("limitDate", Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd")
                .format(java.util.Calendar.getInstance(java.util.Locale.CHINA).getTime())));
        PrefUtil.putString("surplusSeconds", "0");
        StartupPageActivity splash = launch().get();
        assertEquals(LockScreenActivity.class.getName(), next(splash));
    }

    /** Splash-ad events of one kind (2 shown, 1 clicked) that the server has counted. */
    private int countEvents(int businessType) {
        // Locks server.state, the same monitor lastEvent uses, for the whole scan of adEvents.
        synchronized (server.state) {
            int n = 0;
            for (State.AdEvent event : server.state.adEvents) {
                if (event.businessType == businessType && event.adPosition == 1) {
                    n++;
                }
            }
            return n;
        }
    }

    private State.AdEvent lastEvent() {
        synchronized (server.state) {
            // This fails on an empty list, so callers use it only after an await has seen a new
            // event.
            return server.state.adEvents.get(server.state.adEvents.size() - 1);
        }
    }
}
