/*
 * Drives PlayActivity1, the edition player, under Robolectric against the server from
 * Host.server(), covering playback, episode changes, history, trial limits, quality, favourites,
 * sharing, comments, gifts, watch tasks, pre-roll ads and voice comments. Choreographer frames are
 * paused, so each test moves time by running the main looper's clock through waitFor or idleFor,
 * which also lets timers, playback position and server replies progress. logIn() creates a user in
 * the server's state and writes the same prefs and UserInfo file the login screen writes; tests
 * that need a logged-in user call it before opening the screen. Server state is read under its
 * lock, through read() or synchronized blocks, while the app's requests update it.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.utils.RecordButton;

import com.sytavik.bostan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.sytavik.kcastle.bean.HistoryEditonBean;

import com.sytavik.kcastle.downloader.DownloadService;
import com.sytavik.kcastle.downloader.domain.DownloadInfo;

import app.storage.HistoryDaoImpl;
import app.storage.NoViewDaoImpl;
import app.network.AppConfig;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The online player opened with an edition id, as the home rows open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayActivity1Test {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // The gift barrage never ends; with frames paused, animations (and the layout barrier) move
        // only with the clock, which waitFor advances in small steps.
        ShadowChoreographer.setPaused(true);
        AppConfig.setUser(null); // a new process has read no user yet
        // Granted on the application, so the screen's network permission check passes in every
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
    }

    /** A new user on the server, stored on the device as LoginActivity's success path stores it. */
    private State.User logIn() {
        State.User u = new State.User();
        synchronized (server.state) {
            // Ids and tokens come from the server's own generators, so they don't clash with
            // existing users, and the token is mapped back to the id so requests carrying it
            // resolve to this user.
            u.id = server.state.nextId();
            u.userName = u.userName2 = "Parent " + u.id;
            u.email = "parent" + u.id + "@example.com";
            u.token = server.state.newToken();
            server.state.users.put(u.id, u);
            server.state.tokens.put(u.token, u.id);
        }
        UserEasyBean bean = new UserEasyBean();
        bean.setId(u.id);
        bean.setToken(u.token);
        bean.setUsername(u.userName2);
        bean.setEmail(u.email);
        PrefUtil.putString("k", "0123456789abcdef");
        UserInfo.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().toJson(bean));
        // Both the in-memory user and the prefs are set, so code reading either one sees the
        // login.
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", u.id);
        PrefUtil.putString("userName", u.userName2);
        PrefUtil.putString("email", u.email);
        PrefUtil.putString("token", u.token);
        return u;
    }

    /** Clicks and runs the looper a frame on: a shown dialog's layout barrier holds ButterKnife's re-enable until then. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
    }

    /** Runs the server reads under its lock. */
    private <T> T read(java.util.function.Supplier<T> get) {
        synchronized (server.state) {
            return get.get();
        }
    }

    /**
     * Counts entries in the server's play event log whose videoid and type match and, when
     * shareType is not null, whose shareType matches too. The sharing tests pass type 3 with share
     * type "1", "2" or "3" and compare the count before and after an action.
     */
    private int events(String videoid, int type, String shareType) {
        return read(() -> {
            int n = 0;
            for (Map<String, Object> e : server.state.playEvents) {
                if (videoid.equals(e.get("videoid")) && Integer.valueOf(type).equals(e.get("type"))
                        && (shareType == null || shareType.equals(e.get("shareType")))) {
                    n++;
                }
            }
            return n;
        });
    }

    /**
     * The playPosition and mCurrentProgress extras are added together and only when a position is
     * given, as the resume test passes the values saved in history.
     */
    private static ActivityController<PlayActivity1> open(int edition, Integer playPosition, Long progress) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity1.class).putExtra("vid", edition);
        if (playPosition != null) {
            intent.putExtra("playPosition", playPosition).putExtra("mCurrentProgress", progress);
        }
        // setup() runs create, start and resume; the returned controller lets a test later pause,
        // stop and destroy the same screen.
        return Robolectric.buildActivity(PlayActivity1.class, intent).setup();
    }

    /** Runs the main looper, moving its clock 20 ms a step, until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition, long millis) {
        // The deadline is wall-clock time while each step moves the looper's clock 20 ms, so the
        // looper time covered depends on speed: at about 5 ms per step, a 15000 ms wait can run up
        // to 3000 steps, or 60 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep gives background threads, such as network calls, time to
                // run between steps, since the looper does not drive them.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * False before mVideoBusiness exists, which is also the state of an edition with no videos.
     */
    private static boolean playing(PlayActivity1 play) {
        return play.mVideoBusiness != null && play.mVideoBusiness.isStart;
    }

    /**
     * Same count as events() with type 1 and no share filter.
     */
    private int playEvents(String videoid) {
        synchronized (server.state) {
            int n = 0;
            for (Map<String, Object> e : server.state.playEvents) {
                if (videoid.equals(e.get("videoid")) && Integer.valueOf(1).equals(e.get("type"))) {
                    n++;
                }
            }
            return n;
        }
    }

    @Test
    public void openingAnEditionListsItsVideosAndPlaysTheFirst() {
        PlayActivity1 play = open(1, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        assertEquals(3, play.videoListData.size());
        assertEquals("Little Camel Adventures - Little Camel Adventures 1", play.tv_title.getText().toString());
        long at = play.mVideoBusiness.aliyunCurrentPosition;
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time must move the player position at least 2800 ms, leaving 200
        // ms of slack.
        assertTrue(play.mVideoBusiness.aliyunCurrentPosition >= at + 2800);
    }

    @Test
    public void choosingAnotherEpisodePlaysItAndReportsThePlayTimeOfTheLastOne() {
        PlayActivity1 play = open(2, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        // Eight seconds of play first, so the episode being left has play time to report.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(8));
        int before = playEvents("v2_1");
        // Position 2 is the third episode, whose title is awaited next.
        play.onItemClick(null, 2);
        assertTrue(waitFor(() -> play.tv_title.getText().toString().equals("Alphabet Songs - Alphabet Songs 3"), 15000));
        assertTrue(waitFor(() -> playing(play), 15000));
        // Exactly one more type-1 event for the first video must arrive for the episode that was
        // left.
        assertTrue(waitFor(() -> playEvents("v2_1") == before + 1, 5000));
    }

    @Test
    public void aFinishedEpisodeIsSavedToHistoryAndTheNextOnePlays() {
        PlayActivity1 play = open(4, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        // 61 s of looper time plays past the end of the first episode, after which the second, at
        // index 1, must be playing and history must hold position 0.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(61));
        assertTrue(waitFor(() -> play.tv_title.getText().toString().equals("Counting with Titi - Counting with Titi 2"), 15000));
        assertTrue(waitFor(() -> playing(play), 15000));
        assertEquals(1, play.mCurrentPosition);
        assertEquals(0, history(play, 4).getPlayPosition());
    }

    @Test
    public void leavingSavesThePositionAndReopeningResumesThere() {
        ActivityController<PlayActivity1> first = open(5, 1, 0L);
        PlayActivity1 play = first.get();
        // Waiting for gift data too means the gift barrage is running before the screen is left.
        assertTrue(waitFor(() -> playing(play) && !play.giftListData.isEmpty(), 15000));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(12));
        // The full teardown is what writes history; the 12 s played must show up as at least 11000
        // ms of saved progress.
        first.pause().stop().destroy();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2)); // the gift barrage stopped with the screen
        HistoryEditonBean saved = history(play, 5);
        assertEquals(1, saved.getPlayPosition());
        assertTrue(saved.getPlayProgress() >= 11000);

        // Reopens with the saved position and progress as extras; playback must resume at index 1
        // from at least that progress.
        PlayActivity1 again = open(5, saved.getPlayPosition(), saved.getPlayProgress()).get();
        assertTrue(waitFor(() -> playing(again), 15000));
        assertEquals(1, again.mCurrentPosition);
        assertTrue(again.mVideoBusiness.aliyunCurrentPosition >= saved.getPlayProgress());
    }

    @Test
    public void aMembersEpisodeStopsAtTheTrialEndForOthers() {
        // Edition 3 opened at index 1, a members' episode; after 32 s of play for a user who isn't
        // logged in, the trial-end panel shows and the position stays fixed for 3 s more.
        PlayActivity1 play = open(3, 1, 0L).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(32));
        assertEquals(View.VISIBLE, play.rl_trial_end.getVisibility());
        long stoppedAt = play.mVideoBusiness.aliyunCurrentPosition;
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertEquals(stoppedAt, play.mVideoBusiness.aliyunCurrentPosition);
    }

    @Test
    public void qualityChoiceSelectsTheTrackAndHdSendsOthersToTheMembersCentre() {
        PlayActivity1 play = open(7, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        // The more button shows the settings popup holding the quality radio group.
        play.findViewById(R.id.bar_iv_more).performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertTrue(play.mPopupWindow.isShowing());
        ((RadioButton) play.radioGroup.findViewById(R.id.sd)).performClick();
        ShadowLooper.shadowMainLooper().idle();
        // Choosing the sd track sets selectPosition to 2 and closes the popup.
        assertEquals(2, play.selectPosition);
        assertFalse(play.mPopupWindow.isShowing());

        ((RadioButton) play.radioGroup.findViewById(R.id.hd)).performClick();
        ShadowLooper.shadowMainLooper().idle();
        // Choosing hd starts MembersCenterActivity instead, and sd stays checked.
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(MembersCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.sd, play.radioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void collectingWithoutLoginOpensTheLoginAndCollectsNothing() {
        PlayActivity1 play = open(1, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        int favorites;
        synchronized (server.state) {
            favorites = server.state.favorites.size();
        }
        play.findViewById(R.id.iv_collect).performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        // Gives any collect request time to reach the server before the favourite count is
        // compared.
        Host.settle(500);
        synchronized (server.state) {
            assertEquals(favorites, server.state.favorites.size());
        }
    }

    @Test
    public void settingsSetTheBrightnessShowTheDescriptionAndBanningClosesTheScreen() {
        String longText;
        synchronized (server.state) {
            State.Episode e = server.state.episodes.get(5);
            StringBuilder b = new StringBuilder();
            // Forty sentences make a long description, checked below to be shown in full.
            for (int i = 0; i < 40; i++) {
                b.append("A long line about the edition number ").append(i).append(". ");
            }
            e.description = longText = b.toString();
        }
        PlayActivity1 play = open(5, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        click(play.findViewById(R.id.bar_iv_more));
        // Brightness is checked against progress over 255: 51 gives 51/255 = 0.2, and 0 gives
        // 1/255 rather than 0.
        play.progressBar.setProgress(51);
        assertEquals(0.2f, play.getWindow().getAttributes().screenBrightness, 0.001f);
        play.progressBar.setProgress(0);
        assertEquals(1 / 255f, play.getWindow().getAttributes().screenBrightness, 0.0001f);

        assertEquals(longText, play.desc.getText().toString());

        // The settings row opens a confirm dialog; confirming records edition 5 in NoViewDaoImpl
        // and finishes the screen.
        click(play.mPopupWindow.getContentView().findViewById(R.id.rl_play_setting));
        assertTrue(play.myDialog.isShowing());
        click(play.myDialog.posButton);
        assertTrue(new NoViewDaoImpl(play).hasNoView(5));
        assertTrue(play.isFinishing());
    }

    @Test
    public void sharingByLinkCopiesItAndIsCountedWithItsShareType() {
        logIn();
        PlayActivity1 play = open(2, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        // Share events of type 3 with share type "3" are counted first, so the wait below asks for
        // exactly one more.
        int links = events("v2_1", 3, "3");
        click(play.findViewById(R.id.iv_share));
        assertTrue(play.dialogShareApp.isShowing());
        click(play.dialogShareApp.llCopyLink);
        ClipboardManager clip = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("videoId=v2_1"));
        assertFalse(play.dialogShareApp.isShowing());
        assertTrue(waitFor(() -> events("v2_1", 3, "3") == links + 1, 5000));
    }

    @Test
    public void sharingToFacebookAndWhatsAppOpensThemWithTheLinkAndCountsEachShareType() {
        logIn();
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installs a package with that name so that, when the share dialog checks, WhatsApp is
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        PlayActivity1 play = open(2, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        int facebookShares = events("v2_1", 3, "2"), whatsAppShares = events("v2_1", 3, "1");

        click(play.findViewById(R.id.iv_share));
        click(play.dialogShareApp.llFacebook);
        assertFalse(play.dialogShareApp.isShowing());
        Intent facebook = shadowOf(play).getNextStartedActivity();
        assertEquals(com.facebook.FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The Facebook share dialog passes its arguments in the platform protocol bundle, with the
        // link under params.
        String link = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link");
        assertTrue(link, link.endsWith("videoId=v2_1"));
        assertTrue(waitFor(() -> events("v2_1", 3, "2") == facebookShares + 1, 5000));

        click(play.findViewById(R.id.iv_share));
        click(play.dialogShareApp.llWhatsApp);
        assertFalse(play.dialogShareApp.isShowing());
        Intent send = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent is aimed at the WhatsApp package, with the link at the end of its text.
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("videoId=v2_1"));
        assertTrue(waitFor(() -> events("v2_1", 3, "1") == whatsAppShares + 1, 5000));
    }

    @Test
    public void aLoggedInUserCollectsAndUncollectsTheEdition() {
        State.User u = logIn();
        PlayActivity1 play = open(1, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        click(play.findViewById(R.id.iv_collect));
        // The first tap must create a favourite for this user and edition 1; the second must leave
        // this user with none.
        assertTrue(waitFor(() -> read(() -> server.state.favorites.stream().anyMatch(f -> f.userId == u.id && f.episodeId == 1)), 5000));
        click(play.findViewById(R.id.iv_collect));
        assertTrue(waitFor(() -> read(() -> server.state.favorites.stream().noneMatch(f -> f.userId == u.id)), 5000));
    }

    @Test
    public void downloadOpensTheEpisodePickerWithTheEdition() {
        logIn();
        // Write permission is granted so the download button goes on to the episode picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayActivity1 play = open(2, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        click(play.findViewById(R.id.bar_iv_download));
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(EditionDownloadActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("editionId", 0));
        assertEquals("Alphabet Songs", next.getStringExtra("editiontitle"));
        // "0" because this user has not collected the edition.
        assertEquals("0", next.getStringExtra("collectStatus"));
        assertTrue(next.getStringExtra("description").startsWith("Episodes of Alphabet Songs"));
    }

    /** The rows of the comment list: the text a person reads, to the row's view. */
    private static View row(PlayActivity1 play, String text) {
        ViewGroup list = play.recycleDramaReview;
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // A row shows its text in one of two views, the own-comment one and the other users'
            // one; only a visible view counts, and text is matched by its prefix.
            for (int id : new int[]{R.id.tv_release_text, R.id.tv_release_text_others}) {
                TextView t = r.findViewById(id);
                if (t != null && t.getVisibility() == View.VISIBLE && t.getText().toString().startsWith(text)) {
                    return r;
                }
            }
        }
        // Null when no row currently bound in the list shows the text.
        return null;
    }

    /** Scrolls the comment list row by row, as a person looks for a comment, to the row showing the text. */
    private static View shown(PlayActivity1 play, String text) {
        // Stops at the first scroll where a matching row is bound, or after every adapter position
        // has been tried; each scroll gets 20 ms of looper time to lay out.
        for (int i = 0; i < play.reviewAdapter.getItemCount() && row(play, text) == null; i++) {
            play.recycleDramaReview.scrollToPosition(i);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
        }
        return row(play, text);
    }

    @Test
    public void commentsListOthersAndAnAddedOneComesFirst() {
        State.Review other = new State.Review();
        synchronized (server.state) {
            State.User o = new State.User();
            o.id = server.state.nextId();
            o.userName = o.userName2 = "Other parent";
            server.state.users.put(o.id, o);
            other.id = server.state.nextId();
            other.episodeId = 7;
            other.userId = o.id;
            other.kidId = -1;
            other.type = 1;
            other.commentContent = "Lovely songs";
            server.state.reviews.put(other.id, other);
            State.Review voice = new State.Review(); // a voice comment: its bubble is sized by the list
            voice.id = server.state.nextId();
            voice.episodeId = 7;
            voice.userId = o.id;
            voice.kidId = -1;
            voice.type = 2;
            // A speech time of 4 s, with its audio served from the server's media path.
            voice.speechTime = 4;
            voice.commentSpeech = server.rootUrl() + "media/voice.amr";
            server.state.reviews.put(voice.id, voice);
        }
        State.User me = logIn();
        PlayActivity1 play = open(7, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));

        click(play.findViewById(R.id.iv_review));
        assertTrue(play.popupWindowReview.isShowing());
        // The newest, a 4-second voice comment, comes first, its bubble 100dp wide; then the text one.
        assertTrue(waitFor(() -> play.reviewList.size() == 2 && play.recycleDramaReview.getChildCount() > 0, 5000));
        View bubble = play.recycleDramaReview.getChildAt(0).findViewById(R.id.rl_audio);
        // Compared in pixels from the same dimen resource, so the check holds at any density.
        assertEquals(play.getResources().getDimensionPixelSize(R.dimen.dp_100), bubble.getLayoutParams().width);
        assertEquals("Lovely songs", play.reviewList.get(1).getCommentContent());

        // The expand view opens the comment input popup holding et_comment and tv_send.
        click(play.popupWindowReview.getContentView().findViewById(R.id.expand_animation_view));
        assertTrue(play.popupWindowComment.isShowing());
        play.et_comment.setText("My child loves it");
        click(play.tv_send);
        // Waits until a row shows the posted comment, then checks it is first in the list and
        // stored on the server under this user.
        assertTrue(waitFor(() -> row(play, "My child loves it") != null, 5000));
        assertEquals("My child loves it", play.reviewList.get(0).getCommentContent());
        assertTrue(read(() -> server.state.reviews.values().stream().anyMatch(v -> v.userId == me.id && "My child loves it".equals(v.commentContent))));
    }

    @Test
    public void anotherUsersCommentIsLikedAndReportedAndTheOwnOneDeleted() {
        State.User me = logIn();
        State.Review other = new State.Review(), mine = new State.Review();
        synchronized (server.state) {
            State.User o = new State.User();
            o.id = server.state.nextId();
            o.userName = o.userName2 = "Another parent";
            server.state.users.put(o.id, o);
            // Both reviews get ids and edition 7 here; their authors and texts are set after the
            // loop, still under the lock, before the screen reads them.
            for (State.Review v : new State.Review[]{other, mine}) {
                v.id = server.state.nextId();
                v.episodeId = 7;
                v.kidId = -1;
                v.type = 1;
                server.state.reviews.put(v.id, v);
            }
            other.userId = o.id;
            other.commentContent = "Great for bedtime";
            mine.userId = me.id;
            mine.commentContent = "We watch it daily";
        }
        PlayActivity1 play = open(7, null, null).get();
        assertTrue(waitFor(() -> playing(play), 15000));
        click(play.findViewById(R.id.iv_review));
        assertTrue(waitFor(() -> shown(play, "Great for bedtime") != null, 5000));
        click(shown(play, "Great for bedtime").findViewById(R.id.iv_release_fabulous));
        assertTrue(waitFor(() -> read(() -> other.likers.contains(me.id)), 5000));
        // Tapping another user's comment text opens a report confirm; confirming adds this user to
        // the reporters.
        click(shown(play, "Great for bedtime").findViewById(R.id.tv_release_text_others));
        click(play.myDialog.posButton);
        assertTrue(waitFor(() -> read(() -> other.reporters.contains(me.id)), 5000));

        TextView own = shown(play, "We watch it daily").findViewById(R.id.tv_release_text);
        Spanned text = (Spanned) own.getText();
        // The own comment's delete is a ClickableSpan inside its text, so the first span's onClick
        // is called directly rather than tapping a position; confirming must then remove the
        // review.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(own);
        ShadowLooper.shadowMainLooper().idle();
        click(play.myDialog.posButton);
        assertTrue(waitFor(() -> read(() -> !server.state.reviews.containsKey(mine.id)), 5000));
    }

    @Test
    public void giftsSentDuringAVisitAreCountedOnLeaving() {
        PlayActivity1 play = open(1, null, null).get();
        assertTrue(waitFor(() -> playing(play) && !play.giftListData.isEmpty(), 15000));
        int before = read(() -> server.state.counters.getOrDefault("statisticsGift", 0));
        // Two gifts are sent through the gift callback; the statisticsGift counter is checked
        // after leaving with the back button and must rise by exactly 2.
        play.onItemClick(play.giftListData.get(0), 100);
        play.onItemClick(play.giftListData.get(1), 200);
        click(play.findViewById(R.id.bar_iv_back));
        assertTrue(play.isFinishing());
        assertTrue(waitFor(() -> read(() -> server.state.counters.getOrDefault("statisticsGift", 0)) == before + 2, 5000));
    }

    @Test
    public void anEditionNoLongerAvailableListsNothingAndItsCommentsAndHeartStillWork() {
        logIn();
        PlayActivity1 play = open(8, null, null).get(); // the edition the server has taken offline
        // No player is awaited here, so a fixed settle gives the edition request time to answer.
        Host.settle(1500);
        assertEquals(null, play.mVideoBusiness);
        assertTrue(play.videoListData.isEmpty());
        click(play.findViewById(R.id.iv_review));
        assertTrue(play.popupWindowReview.isShowing());
        click(play.popupWindowReview.getContentView().findViewById(R.id.view_exit));
        assertFalse(play.popupWindowReview.isShowing());
        click(play.findViewById(R.id.iv_collect));
        // The heart still sets isCollect for an edition with no videos.
        assertTrue(play.isCollect);
    }

    @Test
    public void aWatchTaskAsksBeforeLeavingAndCompletesWhenItsTimeIsUp() {
        State.User u = logIn();
        // The same task extras are used for both visits; obtainPoint 5 is what appears below as
        // the user's points and the +5 label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity1.class).putExtra("vid", 1)
                .putExtra("watchTime", 2).putExtra("obtainPoint", 5).putExtra("taskId", 1).putExtra("type", 1);
        // Left with the system back before its time is up, a visit's countdown stops with it.
        ActivityController<PlayActivity1> left = Robolectric.buildActivity(PlayActivity1.class, intent).setup();
        assertTrue(waitFor(() -> playing(left.get()), 15000));
        // System back, then full teardown; after 121 s of looper time, the left screen's label
        // must not show the reward.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(121));
        assertFalse(left.get().tvTaskCountDown.getText().toString().startsWith("+5"));

        PlayActivity1 play = Robolectric.buildActivity(PlayActivity1.class, intent).setup().get();
        assertTrue(waitFor(() -> playing(play), 15000));
        click(play.findViewById(R.id.bar_iv_back));
        // With the task running, the back button shows a dialog instead of finishing, and the
        // negative button keeps the visit going.
        assertTrue(play.myDialog.isShowing());
        assertFalse(play.isFinishing());
        click(play.myDialog.negButton);

        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(121));
        // The server must credit exactly 5 points to this user, and the label then shows the
        // reward.
        assertTrue(waitFor(() -> read(() -> u.points) == 5, 5000));
        assertEquals("+5 " + play.getString(R.string.stars_title), play.tvTaskCountDown.getText().toString());
        click(play.findViewById(R.id.bar_iv_back));
        // Once the task is done, back finishes the screen at once.
        assertTrue(play.isFinishing());
    }

    @Test
    public void theOwnPreRollAdShowsIsCountedAndTheEpisodePlaysAfterSkip() {
        State.Ad ad = read(() -> server.state.ads.stream().filter(a -> "ad-video-1".equals(a.adId)).findFirst().get());
        synchronized (server.state) {
            // Made an own pre-roll ad with weight 10 for this test; the finally block sets type 1
            // and weight 0 again for later tests.
            ad.adType = 0;
            ad.adWeight = 10;
        }
        try {
            // The first visit downloads the ad's file; the next one shows it before the episode.
            ActivityController<PlayActivity1> first = open(2, null, null);
            assertTrue(waitFor(() -> {
                // The downloader files the ad's task under the hash code of its source link.
                DownloadInfo d = DownloadService.downloader.getTaskById(ad.sourceLink.hashCode());
                return d != null && d.getStatus() == DownloadInfo.STATUS_COMPLETED;
            }, 15000));
            assertTrue(waitFor(() -> playing(first.get()), 15000)); // its episode started before the ad was there
            // Paused and stopped but not destroyed, before the next visit opens.
            first.pause().stop();
            String path = DownloadService.downloader.getTaskById(ad.sourceLink.hashCode()).getPath();
            // Registers the downloaded file with ShadowMediaPlayer as 30000 ms long, so the ad
            // player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(30000, 0));
            int shown = read(() -> ad.shown);

            PlayActivity1 play = open(2, null, null).get();
            assertTrue(waitFor(() -> play.mVideoBusiness != null && play.mVideoBusiness.rl_ad_patch.getVisibility() == View.VISIBLE, 15000));
            assertFalse(playing(play));
            // The ad is shown while the episode waits, and the server's shown count rises by one.
            assertTrue(waitFor(() -> read(() -> ad.shown) == shown + 1, 5000));
            TextView skip = play.mVideoBusiness.tv_time_close;
            assertTrue(waitFor(() -> !skip.isEnabled(), 5000)); // counting down
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(16));
            // After 16 s of looper time, the countdown is over and the button reads the skip text.
            assertEquals(play.getString(R.string.skip_ad), skip.getText().toString());
            click(skip);
            assertEquals(View.GONE, play.mVideoBusiness.rl_ad_patch.getVisibility());
            assertTrue(waitFor(() -> playing(play), 15000));
        } finally {
            synchronized (server.state) {
                ad.adType = 1;
                ad.adWeight = 0;
            }
        }
    }

    @Test
    public void holdingTheTalkButtonRecordsAndTheVoiceCommentIsUploadedAndPosted() throws Exception {
        State.User me = logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PlayActivity1 play = open(7, null, null).get();
        // The upload client must exist before a voice comment can be sent.
        assertTrue(waitFor(() -> playing(play) && play.oss != null, 15000));
        click(play.findViewById(R.id.iv_review));
        click(play.popupWindowReview.getContentView().findViewById(R.id.expand_animation_view));
        click(play.iv_voice);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(200));
        // The voice icon switches the input popup to the recording panel.
        assertEquals(View.VISIBLE, play.rl_voice.getVisibility());

        RecordButton talk = play.btnAudio;
        // ACTION_DOWN at event time 0 starts recording and shows the recording indicator.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, play.iv_recording.getVisibility());
        // The device's recorder writes the file; here it gets a short AMR file of 3 s.
        byte[] voice = "#!AMR\n three seconds of voice".getBytes("UTF-8");
        // The file is written at the button's own audio path while it is held, and registered with
        // ShadowMediaPlayer as 3000 ms, which is where the 3s label comes from.
        java.nio.file.Files.write(new java.io.File(talk.audioFilePath).toPath(), voice);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(talk.audioFilePath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Thread.sleep(1100); // held longer than the 1 s minimum
        // ACTION_UP at event time 1100 ends the hold after the real 1100 ms sleep.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(View.GONE, play.iv_recording.getVisibility());
        assertEquals(View.VISIBLE, play.rl_audio.getVisibility());
        assertEquals("3s", play.tv_audio_notice.getText().toString());

        click(play.tv_audio_send);
        assertTrue(waitFor(() -> read(() -> server.state.reviews.values().stream().anyMatch(v -> v.userId == me.id && v.type == 2)), 10000));
        State.Review sent = read(() -> server.state.reviews.values().stream().filter(v -> v.userId == me.id && v.type == 2).findFirst().get());
        assertEquals(3, sent.speechTime);
        // The object key is the URL path without its leading slash; the bytes the server stores
        // under that key must equal the file written above.
        String object = new java.net.URL(sent.commentSpeech).getPath().substring(1);
        assertTrue(sent.commentSpeech, waitFor(() -> read(() -> java.util.Arrays.equals(voice, server.state.ossObjects.get(object))), 10000));
    }

    private static HistoryEditonBean history(PlayActivity1 play, int edition) {
        // History rows are read for the current user and the childId pref; the edition's row is
        // returned, or the test fails when there is none.
        List<HistoryEditonBean> rows = new HistoryDaoImpl(play).queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
        for (HistoryEditonBean row : rows) {
            if (row.getEditionId() == edition) {
                return row;
            }
        }
        throw new AssertionError("no history row for edition " + edition);
    }
}
