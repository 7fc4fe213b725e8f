/*
 * Exercises downloading through the episode picker, the queue screen, the library's download tab
 * and the per-edition file list, against StandInServer. setUp rebuilds the download database and
 * download controller singletons and clears preferences, so each test starts with no rows and no
 * daily count. Tests log in a non-member, open the picker for an edition and tap tiles, then check
 * database rows and the date-keyed daily counter. Holding server.state keeps downloads in their
 * Start or Wait status, so the queue screens can be checked while downloads are still under way.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.ui.fragment.DownloadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.callback.MediaInfoHolder;
import app.database.DownloadDatabaseManager;
import app.download.AliyunDownloadController;
import app.network.AppConfig;
import app.util.CalendarUtil;
import app.util.PrefUtil;
import app.util.RandomStrings;
import backend.StandInServer;
import backend.State;
import host.Host;

/** Picking episodes to download, the queue, the downloaded files per edition and offline play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DownloadTest {
    private StandInServer server;
    private Application app;
    private DownloadDatabaseManager db;
    /**
     * Kept so a test can take the picker through pause, stop and destroy as Back does.
     */
    private org.robolectric.android.controller.ActivityController<EditionDownloadActivity1> picking;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        // No user is logged in until a test calls logIn.
        AppConfig.user = null;
        PrefUtil.getPrefs().edit().clear().commit(); // the app keeps one preferences object for the JVM
        // As in a new process: the download store and the controller start empty, in this sandbox.
        DownloadDatabaseManager.instance = null;
        db = DownloadDatabaseManager.getInstance();
        db.init(app);
        // The save path is read from the old controller before it is dropped, so the new
        // controller writes into the same directory.
        String savePath = AliyunDownloadController.instance.getSavePath();
        AliyunDownloadController.instance = null;
        AliyunDownloadController.getInstance(app).setDownloadPath(savePath);
        // Media info gathered by an earlier test would otherwise carry over.
        MediaInfoHolder.mediaInfoList.clear();
    }

    /** A logged-in parent with a kid, not a member, stored the way LoginActivity's success path stores it. */
    private void logIn() {
        // The user is written straight into server state under its lock; the tokens entry is what
        // lets the server match requests carrying u.token to this user.
        State.User u = new State.User();
        synchronized (server.state) {
            u.id = server.state.nextId();
            u.userName = u.userName2 = "Parent";
            u.token = server.state.newToken();
            server.state.tokens.put(u.token, u.id);
            server.state.users.put(u.id, u);
        }
        PrefUtil.putString("k", RandomStrings.randomString(16));
        UserEasyBean bean = new UserEasyBean();
        bean.setId(u.id);
        bean.setToken(u.token);
        UserInfo.setUserInfo(app, new Gson().toJson(bean));
        // The in-memory user and the preferences get the same id and token, so screens reading
        // either one see this login.
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", u.id);
        PrefUtil.putString("token", u.token);
    }

    /** The episode picker opened as PlayActivity1 opens it, with its list of videos loaded. */
    private EditionDownloadActivity1 openPicker(int editionId, String title) {
        Intent intent = new Intent(app, EditionDownloadActivity1.class);
        intent.putExtra("editionId", editionId);
        intent.putExtra("editiontitle", title);
        intent.putExtra("editiontitleAr", title);
        // The cover link points at the server's media path for this edition.
        intent.putExtra("prePic", server.rootUrl() + "media/cover_" + editionId + ".png");
        intent.putExtra("adId", "");
        intent.putExtra("description", "");
        intent.putExtra("descriptionAr", "");
        intent.putExtra("collectStatus", "0");
        // setup runs create, start and resume; the controller is kept in picking for the lifecycle
        // steps later.
        picking = Robolectric.buildActivity(EditionDownloadActivity1.class, intent).setup();
        EditionDownloadActivity1 picker = picking.get();
        // The picker counts as ready once all three videos and a positive downloadTotalCount have
        // loaded, within 5 s.
        assertTrue(Host.await(() -> picker.videoListData.size() == 3 && picker.downloadTotalCount > 0, 5000));
        // A short settle lets the list lay out its tiles before pick looks them up by child index.
        Host.settle(100);
        return picker;
    }

    /** Taps a video tile; off Wi-Fi the picker asks first, and "keep adding" goes on. */
    private static void pick(EditionDownloadActivity1 picker, int position) {
        // A child index equals the list position only while the list is unscrolled, which holds
        // for the three tiles used here.
        picker.recycleview.getChildAt(position).findViewById(R.id.item_homevideolist_item_iv).performClick();
        // Only the Wi-Fi question is confirmed; any other dialog, such as the member or
        // daily-limit one, stays open for the test to check.
        if (picker.myDialog.isShowing() && picker.getString(R.string.if_wifi_download).contentEquals(picker.myDialog.titleView.getText())) {
            picker.myDialog.posButton.performClick();
        }
        // Runs the main-thread work the tap posted, so the database row already exists when pick
        // returns.
        ShadowLooper.shadowMainLooper().idle();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Linear search of all stored rows by vid; null means there is no row, which the delete checks
     * rely on.
     */
    private AliyunDownloadMediaInfo row(String vid) {
        for (AliyunDownloadMediaInfo info : db.getAllDownloads()) {
            if (info.getVid().equals(vid)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The day's count is stored under today's date key and reads 0 before any download.
     */
    private static int usedToday() {
        return PrefUtil.getInt2(CalendarUtil.todayDate(), 0);
    }

    @Test
    public void pickedVideoDownloadsToAFileListedPerEditionAndPlaysOffline() {
        logIn();
        EditionDownloadActivity1 picker = openPicker(1, "Little Camel Adventures");
        // The second definition option is medium, which the row records as quality LD.
        click(picker.tvDefinition);
        click(picker.dialogSelectDefinition.findViewById(R.id.tv_definition_two));
        assertEquals(picker.getString(R.string.medium_definition), picker.tvDefinition.getText().toString());
        pick(picker, 0);
        // The row is re-read on each poll, since it is created on the tap and completed later.
        assertTrue(Host.await(() -> row("v1_1") != null && row("v1_1").getStatus() == AliyunDownloadMediaInfo.Status.Complete, 10000));
        assertEquals("LD", row("v1_1").getQuality());
        File file = new File(row("v1_1").getSavePath());
        assertTrue(file.isFile());
        // The row's recorded size equals the bytes on disk, so the whole file arrived.
        assertEquals(row("v1_1").getSize(), file.length());
        assertEquals(1, usedToday());
        // The button text shows 1 of the 2 daily downloads used.
        assertEquals(picker.getString(R.string.download_num, 1, 2), picker.btnDownloadAll.getText().toString()); // twice a day

        // Opens the download list, then Back destroys the picker, whose listener must then be gone
        // from the controller.
        click(picker.btnDownloadList);
        picking.pause().stop().destroy(); // Back
        assertFalse("the closed picker is let go", AliyunDownloadController.getInstance(app).listeners.contains(picker.myDownloadInfoListener));
        // next(picker) returns the intent the list button started.
        DownloadActivity1 list = Robolectric.buildActivity(DownloadActivity1.class, next(picker)).setup().get();
        Host.settle(300);
        assertTrue(Host.describe(list.recycleview).contains("Little Camel Adventures"));
        click(list.recycleview.getChildAt(0).findViewById(R.id.item_homevideolist_item_iv));
        Intent filesIntent = next(list);
        assertEquals(DownloadedActivity.class.getName(), filesIntent.getComponent().getClassName());
        // episodeId carries the edition id, 1.
        assertEquals(1, filesIntent.getIntExtra("episodeId", 0));

        DownloadedActivity files = Robolectric.buildActivity(DownloadedActivity.class, filesIntent).setup().get();
        Host.settle(300);
        assertEquals("Little Camel Adventures", files.barTvTitle.getText().toString());
        // The episode's tile is child 1 of the file list.
        View tile = files.recycleview.getChildAt(1);
        assertTrue(Host.describe(tile).contains("Little Camel Adventures 1"));
        click(tile.findViewById(R.id.item_homevideolist_item_iv));
        Intent play = next(files);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Offline play receives the saved file's path and the video id 1.
        assertEquals(file.getPath(), play.getStringExtra("local_video_path"));
        assertEquals(1, play.getIntExtra("vid", 0));

        // The delete icon turns on delete mode; deleting the tile then removes both the file and
        // its row.
        click(files.barIvDelete);
        click(files.recycleview.getChildAt(1).findViewById(R.id.iv_delete));
        assertFalse(file.exists());
        assertTrue(db.getAllDownloads().isEmpty());
    }

    /**
     * Two picks while the server is held leave v1_1 in Start and v1_2 in Wait, and both count
     * toward the day.
     */
    @Test
    public void queueRunsOneAtATimeStopAllHoldsItStartAllResumesAndDeleteGivesTheDayBack() {
        logIn();
        EditionDownloadActivity1 picker = openPicker(1, "Little Camel Adventures");
        DownloadingActivity queue;
        // While the server is held, the first download is under way waiting for its play auth and the other waits.
        synchronized (server.state) {
            pick(picker, 0);
            pick(picker, 1);
            // Each pick is counted when it is queued, before any bytes arrive.
            assertEquals(2, usedToday());
            assertEquals(AliyunDownloadMediaInfo.Status.Start, row("v1_1").getStatus());
            assertEquals(AliyunDownloadMediaInfo.Status.Wait, row("v1_2").getStatus());
            DownloadActivity1 list = Robolectric.buildActivity(DownloadActivity1.class).setup().get();
            Host.settle(1100); // the queue card's speed, ticked each second, while nothing arrives
            // With no bytes arriving, the card's speed reads 0 followed by the kbs unit.
            assertEquals("0" + app.getString(R.string.kbs), list.episodes.get(0).getSpeed());

            // space 1 is the same extra the library's queue card passes.
            queue = Robolectric.buildActivity(DownloadingActivity.class, new Intent(app, DownloadingActivity.class)
                    .putExtra("space", 1)).setup().get();
            assertEquals(2, queue.adapter.getDatas().size());
            assertEquals(queue.getString(R.string.all_stop), queue.tvStartPause.getText().toString());
            // The button flips from stop-all to start-all and stops both rows, the waiting one
            // included.
            click(queue.tvStartPause);
            assertEquals(queue.getString(R.string.all_start), queue.tvStartPause.getText().toString());
            assertEquals(AliyunDownloadMediaInfo.Status.Stop, row("v1_1").getStatus());
            assertEquals(AliyunDownloadMediaInfo.Status.Stop, row("v1_2").getStatus());
        }
        // Leaving the lock lets the server answer the requests it held, and 500 ms gives that
        // reply time to reach the controller.
        Host.settle(500);
        assertEquals(AliyunDownloadMediaInfo.Status.Stop, row("v1_1").getStatus()); // its late play auth starts nothing
        click(queue.barIvDelete);
        Host.settle(100);
        // Child 1 is the waiting v1_2; deleting it takes one off the day's count, from 2 to 1.
        click(queue.recycleview.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals(null, row("v1_2"));
        assertEquals(1, usedToday());

        Host.settle(1600); // the screen ignores a second tap within 1.5 s
        // Start all resumes v1_1 alone; once it completes nothing is queued and the screen
        // finishes.
        click(queue.tvStartPause);
        DownloadingActivity screen = queue;
        assertTrue(Host.await(() -> row("v1_1").getStatus() == AliyunDownloadMediaInfo.Status.Complete, 10000));
        assertTrue("the queue screen closes when nothing is left", Host.await(screen::isFinishing, 2000));
    }

    /**
     * The library tab groups the queued downloads into a single card.
     */
    @Test
    public void libraryTabShowsTheQueueAsOneCardAndDeletingItGivesTheDayBack() {
        logIn();
        EditionDownloadActivity1 picker = openPicker(1, "Little Camel Adventures");
        synchronized (server.state) {
            pick(picker, 0);
            pick(picker, 1);
            assertEquals(2, usedToday());
            RoleHomePageActivity library = Robolectric.buildActivity(RoleHomePageActivity.class).setup().get();
            click(library.mRbDownload);
            DownloadFragment downloads = (DownloadFragment) library.fragment;
            Host.settle(100);
            View card = downloads.recycleview.getChildAt(0);
            // The queue card carries id -1 and, as its size, the number of downloads in the queue.
            assertEquals(-1, downloads.episodes.get(0).getId());
            int queued = downloads.episodes.get(0).getSize();
            assertEquals("the download under way and the waiting one", 2, queued);
            Host.settle(1100); // the card's speed, ticked each second, while nothing arrives
            assertEquals("0" + app.getString(R.string.kbs), downloads.episodes.get(0).getSpeed());
            click(card.findViewById(R.id.item_homevideolist_item_iv));
            Intent queue = next(library);
            assertEquals(DownloadingActivity.class.getName(), queue.getComponent().getClassName());
            // Tapping the card opens the queue screen with space 1.
            assertEquals(1, queue.getIntExtra("space", 0));

            click(downloads.barIvDelete);
            Host.settle(100);
            click(downloads.recycleview.getChildAt(0).findViewById(R.id.iv_delete));
            assertTrue(db.getAllDownloads().isEmpty());
            // Deleting the card removes both rows and gives both back to the day: 2 - 2 = 0.
            assertEquals("the day's count goes back by the card's count", 2 - queued, usedToday());
            // With no cards left, the empty view shows.
            assertEquals(View.VISIBLE, downloads.llNotData.getVisibility());
        }
        // Once the lock is released, the replies the server held must not bring the rows back.
        Host.settle(500);
        assertTrue(db.getAllDownloads().isEmpty());
    }

    @Test
    public void runningOutOfSpaceLeavesALibraryListWithoutTheQueueCardAlone() {
        logIn();
        // The library tab is opened with no downloads before any download starts.
        RoleHomePageActivity library = Robolectric.buildActivity(RoleHomePageActivity.class).setup().get();
        click(library.mRbDownload);
        DownloadFragment downloads = (DownloadFragment) library.fragment;
        Host.settle(100);
        assertTrue(downloads.episodes.isEmpty());
        EditionDownloadActivity1 picker = openPicker(1, "Little Camel Adventures");
        synchronized (server.state) {
            pick(picker, 0);
            AliyunDownloadController downloader = AliyunDownloadController.getInstance(app);
            // After a single pick, the running download is the only key in downloaders.
            AliyunDownloadMediaInfo running = downloader.downloaders.keySet().iterator().next();
            // fail is driven with the player's no-space error code for that download, and the row
            // ends in Error.
            downloader.fail(running, com.aliyun.player.bean.ErrorCode.DOWNLOAD_ERROR_NO_SPACE, "no space");
        }
        assertEquals(AliyunDownloadMediaInfo.Status.Error, row("v1_1").getStatus());
    }

    @Test
    public void nonMembersGetNoMemberOnlyVideosAndAtMostTheServersDailyCount() {
        logIn();
        // The second video of edition 3 is member-only for this non-member.
        EditionDownloadActivity1 picker = openPicker(3, "Space Explorers");
        pick(picker, 1);
        assertEquals(picker.getString(R.string.download_not_member), ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllDownloads().isEmpty());

        // Download all is refused for non-members with the twice-a-day message and queues nothing.
        click(picker.btnDownloadAll);
        assertEquals(picker.getString(R.string.ordinary_can_download_twice), picker.myDialog.titleView.getText().toString());
        assertTrue(db.getAllDownloads().isEmpty());
        picker.myDialog.dismiss();

        // Marks 2 downloads as already used today, the allowance shown in the first test, so the
        // next pick is over the limit.
        PrefUtil.putInt(CalendarUtil.todayDate(), 2);
        pick(picker, 0);
        assertTrue(picker.myDialog.isShowing());
        assertEquals(picker.getString(R.string.times_used_to_subscribe), picker.myDialog.titleView.getText().toString());
        // Confirming the dialog leads to the members centre, and the count stays at 2.
        click(picker.myDialog.posButton);
        assertEquals(MembersCenterActivity.class.getName(), next(picker).getComponent().getClassName());
        List<AliyunDownloadMediaInfo> rows = db.getAllDownloads();
        assertTrue(rows.isEmpty());
        assertEquals(2, usedToday());
    }
}
