/*
 * Robolectric tests drive the short-video screens against the server from Host: the home feed
 * tabs, comments, topics, recording and publishing, uploads, profiles, follower lists, banned
 * videos, reporting and deleting. Each test checks both what the screens show and what the
 * server's state records. setUp gives every test a fresh event bus and no stored log-in; logIn
 * then creates a user and token directly in server state and stores the same session on the
 * device. Helpers find tab fragments, laid-out rows and started intents, and click advances the
 * looper so posted work runs before the next assertion.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.shortvideolistplay.view.AliyunListPlayerView;
import com.sytavik.kcastle.ui.fragment.ShortVideoFragment;
import com.sytavik.kcastle.ui.fragment.ShortVideoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.network.AppConfig;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The short-video screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShortVideoTest {
    private StandInServer server;
    /**
     * The application context, used for storage, preferences, strings and the package manager.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // A new process has a new event bus: screens of earlier tests must not answer this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static field to null makes the next EventBus.getDefault() create a new bus.
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // A new process: nobody is logged in.
        new File(app.getFilesDir(), "w.png").delete();
        PrefUtil.putString("token", "");
        AppConfig.user = null;
        // These statics outlive each test's activities, so the user and error count are reset
        // along with the stored token.
        AppConfig.errorCount = 0;
    }

    /** Stores a server user's log-in the way LoginActivity's success path does; returns the user. */
    private State.User logIn(String name) {
        // The user and its token are added in one locked step, so the server can resolve this
        // token to this id from the first request on.
        State.User u = new State.User();
        synchronized (server.state) {
            u.id = server.state.nextId();
            u.userName = u.userName2 = name;
            u.avatar = server.state.media("avatar_" + u.id);
            u.token = server.state.newToken();
            server.state.users.put(u.id, u);
            server.state.tokens.put(u.token, u.id);
        }
        // The device side then mirrors the session in UserInfo, AppConfig and preferences, so
        // screens built afterwards act as this user and send this token.
        UserEasyBean bean = new UserEasyBean();
        bean.setId(u.id);
        bean.setToken(u.token);
        bean.setUsername(name);
        PrefUtil.putString("k", "0123456789abcdef");
        UserInfo.setUserInfo(app, new Gson().toJson(bean));
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", u.id);
        PrefUtil.putString("userName", name);
        PrefUtil.putString("token", u.token);
        return u;
    }

    /** Clicks and runs the looper a frame on: a shown dialog's layout barrier holds ButterKnife's re-enable until then. */
    private static void click(View view) {
        // performClick returns true only when a listener ran, so clicking a view that has no
        // handler fails the test here.
        assertTrue(view.performClick());
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(20));
    }

    /** The for-you tab once its three sample videos are listed and laid out. */
    private static ShortVideoListFragment loadedForYou(ShortVideoActivity activity) {
        ShortVideoListFragment forYou = feedTab(activity, 0);
        assertNotNull(forYou);
        // The test waits for exactly three videos, then settles so rows are laid out before view
        // holders are read.
        assertTrue(Host.await(() -> forYou.mListPlayerView.mVideoList.size() == 3, 5000));
        Host.settle(200);
        return forYou;
    }

    private static ShortVideoListFragment feedTab(ShortVideoActivity activity, int tag) {
        // framensts[0] is the home fragment; its child feed tabs are told apart by their tag
        // field, 0 for the for-you feed and 1 for following.
        ShortVideoFragment home = (ShortVideoFragment) activity.framensts[0];
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ShortVideoListFragment && ((ShortVideoListFragment) f).tag == tag) {
                return (ShortVideoListFragment) f;
            }
        }
        // Returns null when the fragment for that tag has not been created yet.
        return null;
    }

    private static View item(AliyunListPlayerView player, int position) {
        RecyclerView list = player.mRecyclerView;
        // Only rows currently laid out have a holder, hence the message naming the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is laid out", holder);
        return holder.itemView;
    }

    @Test
    public void homeShowsForYouFeedAndMeTabAsksLoggedOutUserToLogIn() {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoListFragment forYou = loadedForYou(activity);
        String screen = Host.describe(item(forYou.mListPlayerView, 0));
        assertTrue(screen, screen.contains("text#tv_author_name: Kids Video Team"));
        assertTrue(screen, screen.contains("text#tv_short_video_title: #Drawing clip 3"));

        // Selecting the me tab while logged out shows the log-in popup and leaves the selection on
        // tab 0.
        activity.bottomTabLayout.getTabAt(1).select();
        ShadowLooper.shadowMainLooper().idle();
        assertTrue(activity.popupWindow.isShowing());
        assertEquals(0, activity.bottomTabLayout.getSelectedTabPosition());
    }

    @Test
    public void followingTabListsFollowedAuthorsVideosOnlyWhenLoggedIn() {
        ShortVideoActivity out = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoFragment home = (ShortVideoFragment) out.framensts[0];
        // Logged out, the following tab shows the log-in tip and hides the player.
        home.tabLayout.getTabAt(1).select();
        Host.settle(300);
        ShortVideoListFragment following = feedTab(out, 1);
        assertEquals(View.VISIBLE, following.relLoginTip.getVisibility());
        assertEquals(View.GONE, following.mListPlayerView.getVisibility());

        State.User me = logIn("Follower");
        synchronized (server.state) {
            // follows maps a follower id to an insertion-ordered map from followed id to time;
            // here the new user follows user 1.
            server.state.follows.computeIfAbsent(me.id, k -> new java.util.LinkedHashMap<>()).put(1, server.state.now());
        }
        // A new activity is built after logging in so that its feeds load with the new token.
        ShortVideoActivity in = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ((ShortVideoFragment) in.framensts[0]).tabLayout.getTabAt(1).select();
        ShortVideoListFragment mine = feedTab(in, 1);
        assertTrue(Host.await(() -> !mine.mListPlayerView.mVideoList.isEmpty(), 10000));
        assertEquals(View.GONE, mine.relLoginTip.getVisibility());
        // Every listed video must be by the followed author 1.
        assertTrue(mine.mListPlayerView.mVideoList.stream().allMatch(video -> video.getAuthorId() == 1));
    }

    @Test
    public void likeAndFollowButtonsReachTheServer() {
        State.User me = logIn("Liker");
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoListFragment forYou = loadedForYou(activity);
        View first = item(forYou.mListPlayerView, 0);
        long videoId = forYou.mListPlayerView.mVideoList.get(0).getId();
        int author = forYou.mListPlayerView.mVideoList.get(0).getAuthorId();

        // The count is read before the click, so the check below proves the list item itself went
        // up by one.
        int likes = forYou.mListPlayerView.mVideoList.get(0).getLikeCount();
        click(first.findViewById(R.id.iv_short_video_good));
        // The like is confirmed in the server's likers set, not only on screen.
        assertTrue(Host.await(() -> likers(videoId).contains(me.id), 5000));
        assertEquals("a rebind shows the like too", likes + 1, forYou.mListPlayerView.mVideoList.get(0).getLikeCount());
        click(first.findViewById(R.id.iv_add_care));
        assertTrue(Host.await(() -> follows(me.id, author), 5000));
    }

    @Test
    public void commentSheetListsCommentsAndSendsANewOne() {
        State.User me = logIn("Commenter");
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoListFragment forYou = loadedForYou(activity);
        long videoId = forYou.mListPlayerView.mVideoList.get(0).getId();
        click(item(forYou.mListPlayerView, 0).findViewById(R.id.iv_review_short_video));
        // The sheet is created asynchronously, so the test waits until it exists and has its view.
        assertTrue(Host.await(() -> forYou.listBottomSheetDialogFragment != null
                && forYou.listBottomSheetDialogFragment.getView() != null, 5000));
        com.sytavik.kcastle.ui.fragment.ListBottomSheetDialogFragment sheet = forYou.listBottomSheetDialogFragment;
        assertEquals(View.VISIBLE, sheet.llNotData.getVisibility());
        // Idling 100 ms lets the bottom sheet finish laying out before positions are read.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(100));
        View box = sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The sheet's top must equal its parent's height minus its own, so a 300-pixel sheet in a
        // 480-pixel parent must start at 180, fully inside the window.
        assertEquals("the whole sheet is in the window", ((View) box.getParent()).getHeight() - box.getHeight(), box.getTop());

        click(sheet.getView().findViewById(R.id.iv_add_comment));
        assertTrue(sheet.popupWindowComment.isShowing());
        // Pressing the keyboard action on an empty field must leave the popup open.
        pressKeyboardAction(sheet.et_comment);
        assertTrue("an empty field sends nothing", sheet.popupWindowComment.isShowing());
        sheet.et_comment.setText("Nice dance");
        pressKeyboardAction(sheet.et_comment);
        assertTrue(Host.await(() -> {
            synchronized (server.state) {
                return server.state.svComments.values().stream()
                        .anyMatch(c -> c.videoId == videoId && c.userId == me.id && c.content.equals("Nice dance"));
            }
        }, 5000));
        // Once the server has the comment, the sheet must list it first and show the list.
        assertTrue(Host.await(() -> sheet.list != null && !sheet.list.isEmpty()
                && sheet.recyclerView.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Nice dance", sheet.list.get(0).getContent());
        Host.settle(500); // the page of others' comments follows the own ones
        // One entry after the settle means the later page added no further comments for this
        // video.
        assertEquals(1, sheet.list.size());
    }

    /** Presses the action key that the field offers, as a soft keyboard does. */
    private static void pressKeyboardAction(TextView field) {
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills the blank EditorInfo with the field's imeOptions; masking
        // with IME_MASK_ACTION keeps the action the field declared, which the connection then
        // performs.
        field.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    @Test
    public void topicPageShowsItsVideosAndOpensTheListPlayerAtTheTappedOne() {
        TopicShortVideoActivity topic = Robolectric.buildActivity(TopicShortVideoActivity.class,
                new Intent(app, TopicShortVideoActivity.class).putExtra("themeId", 2)).setup().get();
        assertTrue(Host.await(() -> topic.shortVideoList.size() == 2, 5000));
        Host.settle(200);
        assertEquals("Drawing", topic.tvTopicTitle.getText().toString());
        assertEquals(View.VISIBLE, topic.llGoParticipate.getVisibility());
        assertEquals(View.GONE, topic.rlNodata.getVisibility());

        // Tapping position 1 must open the list player, which must start at that same position
        // with the same two videos.
        click(topic.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(topic).getNextStartedActivity();
        assertEquals(ShortVideoListActivity.class.getName(), open.getComponent().getClassName());
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class, open).setup().get();
        assertTrue(Host.await(() -> list.mListPlayerView.mVideoList.size() == 2 && list.mListPlayerView.mCurrentPosition == 1, 5000));
        assertEquals(topic.shortVideoList.get(1).getId(), list.mListPlayerView.mVideoList.get(1).getId());
    }

    @Test
    public void shareFromTheListPlayerSendsTheVideosLinkToWhatsApp() {
        logIn("Sharer");
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // The package is installed in the shadow package manager before any screen opens, so the
        // share dialog finds it.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        TopicShortVideoActivity topic = Robolectric.buildActivity(TopicShortVideoActivity.class,
                new Intent(app, TopicShortVideoActivity.class).putExtra("themeId", 2)).setup().get();
        assertTrue(Host.await(() -> topic.shortVideoList.size() == 2, 5000));
        Host.settle(200);
        click(topic.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> list.mListPlayerView.mVideoList.size() == 2 && list.mListPlayerView.mCurrentPosition == 1, 5000));
        Host.settle(200);
        long videoId = list.mListPlayerView.mVideoList.get(1).getId();

        click(item(list.mListPlayerView, 1).findViewById(R.id.iv_share_short_video));
        assertTrue(list.dialogShareApp.isShowing());
        click(list.dialogShareApp.llWhatsApp);
        // Choosing that app closes the dialog and starts an ACTION_SEND aimed at its package,
        // whose text is the share link ending in this video's id.
        assertFalse(list.dialogShareApp.isShowing());
        Intent send = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("https://video.share-app.example/share?videoId=" + videoId, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The recorder stand-in hands a picked video on, as the recorder hands its recording to the publish screen. */
    private Intent record(Activity opener) {
        // The recorder is the next activity the opener started, and it is built from that intent.
        Intent recordIntent = shadowOf(opener).getNextStartedActivity();
        assertEquals(com.aliyun.recorder.activity.AlivcSvideoRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        com.aliyun.recorder.activity.AlivcSvideoRecordActivity recorder =
                Robolectric.buildActivity(com.aliyun.recorder.activity.AlivcSvideoRecordActivity.class, recordIntent).setup().get();
        android.net.Uri picked = android.net.Uri.parse("content://media/external/video/media/7");
        // Registering an input stream for the URI lets the content resolver open the picked video,
        // here 4096 bytes long.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[4096]));
        // The recorder's layout root is the first child of the content frame; its second child is
        // clicked to start the picker.
        ViewGroup root = (ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0);
        click(root.getChildAt(1));
        Intent pick = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // The picker's intent is answered with RESULT_OK and the URI, after which the recorder
        // must start the publish screen.
        shadowOf(recorder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent publish = shadowOf(recorder).getNextStartedActivity();
        assertEquals(com.aliyun.editor.publish.PublishActivity1.class.getName(), publish.getComponent().getClassName());
        return publish;
    }

    @Test
    public void participatingInATopicRecordsPublishesAndUploadsTheVideo() {
        State.User me = logIn("Dancer");
        TopicShortVideoActivity topic = Robolectric.buildActivity(TopicShortVideoActivity.class,
                new Intent(app, TopicShortVideoActivity.class).putExtra("themeId", 1)).setup().get();
        // themeName is filled from the server; topic 1 is expected to be Dance.
        assertTrue(Host.await(() -> "Dance".equals(topic.themeName), 5000));
        click(topic.llGoParticipate);
        com.aliyun.editor.publish.PublishActivity1 publish = Robolectric.buildActivity(
                com.aliyun.editor.publish.PublishActivity1.class, record(topic)).setup().get();
        // The topic reaches the publish screen as its tag text.
        assertEquals("# Dance", publish.editTags.getText().toString());
        publish.editCaption.setText("My first dance");
        click(publish.findViewById(R.id.tv_publish));
        // Publishing closes the screen; the upload service it started is found and run below.
        assertTrue(publish.isFinishing());

        Intent upload = publishIntent(publish);
        // Robolectric records started services but does not run them, so the intent is delivered
        // through a service controller with start id 1.
        Robolectric.buildService(com.aliyun.editor.publish.PublishService.class, upload).create().startCommand(0, 1);
        // The upload is finished once the server holds a video by this user, with the topic,
        // caption and the review status 3 that ownVideo also gives a published video.
        assertTrue(Host.await(() -> mine(me.id) != null, 15000));
        State.ShortVideo added = mine(me.id);
        assertEquals(1, added.themeId);
        assertEquals("My first dance", added.description);
        assertEquals(3, added.reviewStatus);
        synchronized (server.state) {
            // Both an object under sv/ plus this video's id and one under image/ must have been
            // stored.
            assertTrue(server.state.ossObjects.keySet().stream().anyMatch(k -> k.startsWith("sv/" + added.videoId + "/")));
            assertTrue(server.state.ossObjects.keySet().stream().anyMatch(k -> k.startsWith("image/")));
        }
        // After a successful upload the local upload row is removed.
        assertTrue("the uploaded row is gone", Host.await(() -> new app.storage.ShortVideoHelper(app).getAllVideos().isEmpty(), 5000));
    }

    @Test
    public void hashtagPickerSetsTheTopicThePublishScreenSends() {
        logIn("Painter");
        ShortVideoActivity home = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        click(home.imgAddSv);
        com.aliyun.editor.publish.PublishActivity1 publish = Robolectric.buildActivity(
                com.aliyun.editor.publish.PublishActivity1.class, record(home)).setup().get();
        click(publish.editTags);
        // Tapping the tags field starts HashTagsActivity for a result, and the picker is built
        // from that intent.
        Intent pickTag = shadowOf(publish).getNextStartedActivityForResult().intent;
        HashTagsActivity tags = Robolectric.buildActivity(HashTagsActivity.class, pickTag).setup().get();
        assertTrue(Host.await(() -> tags.themeList.size() == 2, 5000));
        Host.settle(100);
        // Picking the second topic finishes the picker; its result code and intent are handed to
        // the publish screen by hand, since separately built activities exchange no results.
        click(tags.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(tags.isFinishing());
        shadowOf(publish).receiveResult(pickTag, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("# Drawing", publish.editTags.getText().toString());
        click(publish.findViewById(R.id.tv_publish));
        // The upload intent carries the picked topic's id, 2.
        assertEquals(2, publishIntent(publish).getIntExtra("themeId", -1));
    }

    @Test
    public void anotherUsersPageShowsTheirCountsAndFollowTogglesOnTheServer() {
        State.User me = logIn("Visitor");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class,
                new Intent(app, PersonalHomepageActivity.class).putExtra("userId", 1)).setup().get();
        // User 1's page loads its name from the server, and its button first offers to follow.
        assertTrue(Host.await(() -> "Kids Video Team".equals(page.tvName.getText().toString()), 5000));
        assertEquals(app.getString(R.string.follow), page.tvFollowState.getText().toString());
        // Two clicks follow and then unfollow, each confirmed on the server.
        click(page.tvFollowState);
        assertTrue(Host.await(() -> follows(me.id, 1), 5000));
        click(page.tvFollowState);
        assertTrue(Host.await(() -> !follows(me.id, 1), 5000));
        click(shownClip(page.findViewById(R.id.recycleview)));
        assertEquals(ShortVideoListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followersListShowsFansAndFollowBackReachesTheServer() {
        State.User idol = logIn("Idol");
        // Users are logged in one after another, so the device session ends as Star, held in me,
        // while the others exist only on the server.
        State.User painter = logIn("Painter");
        State.User admirer = logIn("Admirer");
        State.User fan = logIn("Fan");
        State.User me = logIn("Star");
        synchronized (server.state) {
            // Fan follows me, me follows Idol, and Admirer follows Painter, so me has one fan and
            // follows one user.
            server.state.follows.computeIfAbsent(fan.id, k -> new java.util.LinkedHashMap<>()).put(me.id, server.state.now());
            server.state.follows.computeIfAbsent(me.id, k -> new java.util.LinkedHashMap<>()).put(idol.id, server.state.now());
            server.state.follows.computeIfAbsent(admirer.id, k -> new java.util.LinkedHashMap<>()).put(painter.id, server.state.now());
        }
        // The painter's followers, opened earlier, wait on an activity further back.
        org.robolectric.android.controller.ActivityController<FollowAndFanActivity> back = Robolectric.buildActivity(FollowAndFanActivity.class,
                new Intent(app, FollowAndFanActivity.class).putExtra("from", 3).putExtra("userId", painter.id)).setup();
        // The earlier screen lists the painter's one follower, Admirer, and is then paused and
        // stopped but kept alive behind the new screen.
        assertTrue(Host.await(() -> back.get().getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof com.sytavik.kcastle.ui.fragment.FansFragment && ((com.sytavik.kcastle.ui.fragment.FansFragment) f).followedUserList.size() == 1), 5000));
        back.pause().stop();
        FollowAndFanActivity lists = Robolectric.buildActivity(FollowAndFanActivity.class,
                new Intent(app, FollowAndFanActivity.class).putExtra("from", 1)).setup().get();
        // from 1 opens on the fans page, index 1 of the pager.
        assertEquals(1, lists.viewpager.getCurrentItem());
        com.sytavik.kcastle.ui.fragment.FansFragment fans = null, following = null;
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            // Tag 1 is the fans list and tag 0 the following list.
            if (f instanceof com.sytavik.kcastle.ui.fragment.FansFragment && ((com.sytavik.kcastle.ui.fragment.FansFragment) f).tag == 1) {
                fans = (com.sytavik.kcastle.ui.fragment.FansFragment) f;
            } else if (f instanceof com.sytavik.kcastle.ui.fragment.FansFragment && ((com.sytavik.kcastle.ui.fragment.FansFragment) f).tag == 0) {
                following = (com.sytavik.kcastle.ui.fragment.FansFragment) f;
            }
        }
        // Effectively final copies so the lambda below may use them.
        com.sytavik.kcastle.ui.fragment.FansFragment fansTab = fans, followingTab = following;
        assertTrue(Host.await(() -> fansTab.followedUserList.size() == 1 && followingTab.followedUserList.size() == 1, 5000));
        Host.settle(100);
        View idolRow = row(followingTab.followerRecycleview, 0);
        // Idol is already followed, so his row shows the following text.
        assertEquals(app.getString(R.string.following_text), ((TextView) idolRow.findViewById(R.id.tv_follow)).getText().toString());
        View row = fansTab.followerRecycleview.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Host.describe(row), Host.describe(row).contains("Fan"));
        // Following back the fan must reach the server as me following Fan.
        click(row.findViewById(R.id.tv_follow));
        assertTrue(Host.await(() -> follows(me.id, fan.id), 5000));
        Host.settle(300);
        // After settling, the click must not also act on the stopped screen's list, whose only row
        // is Admirer.
        assertFalse("the list further back follows no one", follows(me.id, admirer.id));
    }

    @Test
    public void bannedVideoIsUnbannedAfterConfirming() {
        app.storage.NoViewDaoImpl banned = new app.storage.NoViewDaoImpl(app);
        // A row for id 77 is stored directly in the local table, so the list opens with one entry.
        banned.insertNoView(77, server.state.media("ep77"), "Camel song", "أغنية", "0");
        BannedVideoListActivity list = Robolectric.buildActivity(BannedVideoListActivity.class).setup().get();
        assertEquals(1, list.historyEditonBeans.size());
        // The bar's delete icon is pressed before the row's own delete icon; confirming then
        // removes the entry.
        click(list.barIvDelete);
        Host.settle(100);
        click(list.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button is found by its string in the latest dialog's window.
        click(findText(confirm.getWindow().getDecorView(), app.getString(R.string.confirm)));
        assertFalse(banned.hasNoView(77));
        assertEquals(View.VISIBLE, list.llNotData.getVisibility());
        assertEquals(View.GONE, list.ivBackFirst.getVisibility()); // the arrow shown is the one that closes the list
        click(list.barIvBack);
        assertTrue(list.isFinishing());
    }

    @Test
    public void emojiKeyboardTypesIntoTheComment() {
        logIn("Emoji");
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoListFragment forYou = loadedForYou(activity);
        click(item(forYou.mListPlayerView, 0).findViewById(R.id.iv_review_short_video));
        assertTrue(Host.await(() -> forYou.listBottomSheetDialogFragment != null
                && forYou.listBottomSheetDialogFragment.getView() != null, 5000));
        com.sytavik.kcastle.ui.fragment.ListBottomSheetDialogFragment sheet = forYou.listBottomSheetDialogFragment;
        click(sheet.getView().findViewById(R.id.iv_add_comment));
        click(sheet.iv_emoji);
        // After the comment popup and the emoji icon, 300 ms of looper time lets the emoji
        // keyboard show.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(300));
        assertEquals(View.VISIBLE, sheet.emojiKeyboard.getVisibility());
        ViewGroup page = (ViewGroup) sheet.emojiKeyboard.viewPager.getChildAt(0);
        // The first key on the first page is tapped, and its text must become the whole field
        // text.
        TextView key = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
        click(key);
        assertEquals(key.getText().toString(), sheet.et_comment.getText().toString());
    }

    @Test
    public void reportPassesTheParentGateFirstAndTheAvatarOpensTheAuthorsPage() {
        State.User me = logIn("Reporter");
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoListFragment forYou = loadedForYou(activity);
        View first = item(forYou.mListPlayerView, 0);
        long videoId = forYou.mListPlayerView.mVideoList.get(0).getId();
        click(first.findViewById(R.id.circle_author_head));
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), author.getComponent().getClassName());
        // The avatar opens the author's page, passing the author's id as userId.
        assertEquals(forYou.mListPlayerView.mVideoList.get(0).getAuthorId(), author.getIntExtra("userId", -1));

        click(first.findViewById(R.id.iv_three_point));
        // The three-dot menu first starts the parent gate for a result, and no report may exist
        // until that result comes back.
        Intent gateIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ParentsOnlyActivity.class.getName(), gateIntent.getComponent().getClassName());
        ParentsOnlyActivity gate = Robolectric.buildActivity(ParentsOnlyActivity.class, gateIntent).setup().get();
        // The gate shows digits as words joined by a comma and space. Each word maps to its digit;
        // the keys hold 1 to 9 at positions 0 to 8 and 0 at position 10, so Seven is pressed at 6
        // and Zero at 10.
        String[] words = gate.tvNumber.getText().toString().split(", ");
        for (String word : words) {
            int digit = java.util.Arrays.asList("Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine").indexOf(word);
            click(row(gate.recyclerNumber, digit == 0 ? 10 : digit - 1).findViewById(R.id.tv_number));
        }
        assertTrue(gate.isFinishing());
        assertTrue("no report before the gate is passed", reports(me.id, videoId) == 0);
        // Handing the gate's result code back shows the report dialog; checking the first reason
        // and confirming must add exactly one report.
        shadowOf(activity).receiveResult(gateIntent, shadowOf(gate).getResultCode(), null);
        ShadowLooper.shadowMainLooper().idle();
        assertTrue(forYou.dialogReportShortVideo.isShowing());
        forYou.dialogReportShortVideo.checkBox1.performClick();
        click(forYou.dialogReportShortVideo.btnConfirm);
        assertTrue(Host.await(() -> reports(me.id, videoId) == 1, 5000));
    }

    /** A published video of this user's on the server. */
    private State.ShortVideo ownVideo(State.User me) {
        // Inserted straight into server state under a fresh id, with topic 1 and review status 3.
        State.ShortVideo own = new State.ShortVideo();
        synchronized (server.state) {
            own.id = server.state.nextId();
            own.videoId = "own" + own.id;
            own.description = "#Dance my clip";
            own.coverUrl = server.state.media("sv_cover_" + own.id);
            own.themeId = 1;
            own.authorId = me.id;
            own.reviewStatus = 3;
            own.createTime = server.state.now();
            server.state.shortVideos.put(own.id, own);
        }
        return own;
    }

    @Test
    public void mePageGridsListOwnAndLikedVideosAndOwnVideoIsDeletedFromItsPlayer() {
        State.User me = logIn("Owner");
        State.ShortVideo own = ownVideo(me);
        synchronized (server.state) {
            // This user likes video 2, so the liked grid holds exactly that one entry.
            server.state.shortVideos.get(2L).likers.add(me.id);
        }
        ShortVideoActivity home = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment mine = meGrid(home, 0);
        com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment liked = meGrid(home, 1);
        assertTrue(Host.await(() -> mine.shortVideoList.size() == 1 && liked.shortVideoList.size() == 1, 5000));
        assertEquals(own.id, mine.shortVideoList.get(0).getId());
        assertEquals(2L, liked.shortVideoList.get(0).getId());

        deleteFromItsPlayer(home, mine);
        assertTrue(Host.await(() -> mine(me.id) == null, 5000));
    }

    @Test
    public void deletingAnOwnVideoAlreadyGoneFromTheServerSaysSo() {
        State.User me = logIn("Owner");
        State.ShortVideo own = ownVideo(me);
        ShortVideoActivity home = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment mine = meGrid(home, 0);
        assertTrue(Host.await(() -> mine.shortVideoList.size() == 1, 5000));
        synchronized (server.state) {
            server.state.shortVideos.remove(own.id); // deleted meanwhile on another device
        }
        deleteFromItsPlayer(home, mine);
        // The server's refusal reaches the user as this toast.
        assertTrue(Host.await(() -> "No such video of yours".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Opens the me grid's only clip in the list player and deletes it there, confirming. */
    private void deleteFromItsPlayer(ShortVideoActivity home, com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment mine) {
        click(shownClip(mine.recycleview));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShortVideoListActivity.class.getName(), open.getComponent().getClassName());
        ShortVideoListActivity player = Robolectric.buildActivity(ShortVideoListActivity.class, open).setup().get();
        assertTrue(Host.await(() -> player.mListPlayerView.mVideoList.size() == 1, 5000));
        Host.settle(200);
        click(item(player.mListPlayerView, 0).findViewById(R.id.iv_delete));
        // The latest dialog is the confirmation the delete icon opened.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(findText(confirm.getWindow().getDecorView(), app.getString(R.string.confirm)));
    }

    @Test
    public void failedUploadStaysAsAFailedRowAndReuploadFromTheMeGridSucceeds() {
        State.User me = logIn("Retrier");
        TopicShortVideoActivity topic = Robolectric.buildActivity(TopicShortVideoActivity.class,
                new Intent(app, TopicShortVideoActivity.class).putExtra("themeId", 1)).setup().get();
        assertTrue(Host.await(() -> "Dance".equals(topic.themeName), 5000));
        click(topic.llGoParticipate);
        com.aliyun.editor.publish.PublishActivity1 publish = Robolectric.buildActivity(
                com.aliyun.editor.publish.PublishActivity1.class, record(topic)).setup().get();
        click(publish.findViewById(R.id.tv_publish));
        Intent upload = publishIntent(publish);
        app.storage.ShortVideoHelper rows = new app.storage.ShortVideoHelper(app);
        State.Theme dance;
        synchronized (server.state) {
            dance = server.state.themes.remove(1); // the topic is withdrawn meanwhile: addShortVideo refuses it
        }
        // The finally block restores the topic even if the await fails, putting topic 1 back first
        // and then the other topics in their previous iteration order.
        try {
            Robolectric.buildService(com.aliyun.editor.publish.PublishService.class, upload).create().startCommand(0, 1);
            // A refused upload leaves one local row with status 0.
            assertTrue(Host.await(() -> rows.getVideosByStatus(0).size() == 1, 15000));
        } finally {
            synchronized (server.state) {
                java.util.Map<Integer, State.Theme> rest = new java.util.LinkedHashMap<>(server.state.themes);
                server.state.themes.clear();
                server.state.themes.put(1, dance);
                server.state.themes.putAll(rest);
            }
        }
        assertTrue(mine(me.id) == null);

        ShortVideoActivity home = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment grid = meGrid(home, 0);
        // That local row shows in the me grid with review status 5, and its re-upload button
        // starts the upload again, run here with start id 2.
        assertTrue(Host.await(() -> grid.shortVideoList.size() == 1 && grid.shortVideoList.get(0).getReviewStatus() == 5, 5000));
        click(row(grid.recycleview, 0).findViewById(R.id.rl_re_upload));
        Intent again = publishIntent(home);
        Robolectric.buildService(com.aliyun.editor.publish.PublishService.class, again).create().startCommand(0, 2);
        assertTrue(Host.await(() -> mine(me.id) != null, 15000));
        assertEquals(1, mine(me.id).themeId);
        assertTrue(Host.await(() -> rows.getAllVideos().isEmpty(), 5000));
    }

    /** The "me" tab's grid: 0 own videos (with the local uploads first), 1 liked ones. */
    private static com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment meGrid(ShortVideoActivity home, int tag) {
        // Selecting tab 1 and idling creates the me fragment; its grids are told apart by tag, and
        // a missing one fails the test.
        home.bottomTabLayout.getTabAt(1).select();
        ShadowLooper.shadowMainLooper().idle();
        Fragment me = home.framensts[1];
        for (Fragment f : me.getChildFragmentManager().getFragments()) {
            if (f instanceof com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment
                    && ((com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment) f).tag == tag) {
                return (com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment) f;
            }
        }
        throw new AssertionError("no grid " + tag);
    }

    /** A profile grid's first clip, once laid out where a person sees it in the window. */
    private static View shownClip(RecyclerView grid) {
        assertTrue(Host.await(() -> grid.getChildCount() > 0, 5000));
        // getGlobalVisibleRect returns false when no part of the child is on screen, so the clip
        // must be visible in the window and not just laid out.
        assertTrue("the clip lies in the window", grid.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
        return grid.getChildAt(0);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with 0 specs, which is UNSPECIFIED, and laying out at 800 by 2000 pixels binds
        // rows that a 480-pixel window would leave unbound.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int reports(int userId, long videoId) {
        synchronized (server.state) {
            // Boxed Integer and Long comparisons match a report only when its userId and videoId
            // were stored with exactly those types.
            return (int) server.state.svReports.stream()
                    .filter(r -> Integer.valueOf(userId).equals(r.get("userId")) && Long.valueOf(videoId).equals(r.get("videoId"))).count();
        }
    }

    private static View findText(View view, String text) {
        // Unlike find in SearchTest, this ignores visibility and compares any CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The upload the publish screen started (other services of the app may have started before it). */
    private static Intent publishIntent(Activity publish) {
        // Drains the queue of started services until the upload service's intent turns up; intents
        // passed over are dropped, and none at all fails the test.
        for (Intent i; (i = shadowOf(publish).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(com.aliyun.editor.publish.PublishService.class.getName())) {
                return i;
            }
        }
        throw new AssertionError("no upload was started");
    }

    private State.ShortVideo mine(int userId) {
        synchronized (server.state) {
            // The first server video by this author, or null; tests read null as not uploaded or
            // deleted.
            return server.state.shortVideos.values().stream().filter(v -> v.authorId == userId).findFirst().orElse(null);
        }
    }

    private java.util.Set<Integer> likers(long videoId) {
        synchronized (server.state) {
            // The likers are copied while the lock is held, so the caller can read the copy after
            // releasing it.
            return new java.util.HashSet<>(server.state.shortVideos.get(videoId).likers);
        }
    }

    private boolean follows(int follower, int followed) {
        synchronized (server.state) {
            // A follower with no entry follows nobody.
            return server.state.follows.getOrDefault(follower, java.util.Collections.emptyMap()).containsKey(followed);
        }
    }
}
