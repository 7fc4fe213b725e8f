/*
 * Opens RoleHomePageActivity and checks its four tabs, each of which swaps the fragment held in
 * screen.fragment. logIn registers a user, and a kid if asked, on the server, then writes the same
 * id and token to UserInfo, AppConfig and preferences so the screens see a logged-in account.
 * History rows come from HistoryDaoImpl inserts and favorites from server.state, and started
 * screens are read through the activity shadow. Each test starts logged out, with empty
 * preferences.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;


import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.ui.fragment.ChangeThemeColorFragment;
import com.sytavik.kcastle.ui.fragment.DownloadFragment;
import com.sytavik.kcastle.ui.fragment.FavoriteFragment;
import com.sytavik.kcastle.ui.fragment.HistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.util.PrefUtil;
import app.util.RandomStrings;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The library's tabs, the watch history and the favorites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoleHomePageActivityTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        // With no user in AppConfig, a test is logged out until it calls logIn.
        AppConfig.user = null;
        PrefUtil.getPrefs().edit().clear().commit(); // the app keeps one preferences object for the JVM
    }

    /** Stores a server account (with a kid if asked) the way LoginActivity's success path does; returns the user. */
    private State.User logIn(boolean withKid) {
        State.User u = new State.User();
        State.Kid k = new State.Kid();
        synchronized (server.state) {
            u.id = server.state.nextId();
            u.userName = u.userName2 = "Parent";
            u.token = server.state.newToken();
            server.state.tokens.put(u.token, u.id);
            server.state.users.put(u.id, u);
            k.id = server.state.nextId();
            k.userId = u.id;
            k.name = "Sara";
            // The kid always gets an id, but it is stored on the server only when withKid is true.
            if (withKid) {
                server.state.kids.put(k.id, k);
            }
        }
        PrefUtil.putString("k", RandomStrings.randomString(16));
        UserEasyBean bean = new UserEasyBean();
        bean.setId(u.id);
        bean.setToken(u.token);
        // Besides the server's kid entry, writing childId is the only difference between
        // logIn(false) and logIn(true), and the theme tab's two logged-in outcomes depend on it.
        UserInfo.setUserInfo(app, new Gson().toJson(bean));
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", u.id);
        PrefUtil.putString("token", u.token);
        if (withKid) {
            PrefUtil.putInt("childId", k.id);
        }
        return u;
    }

    private RoleHomePageActivity open() {
        RoleHomePageActivity screen = Robolectric.buildActivity(RoleHomePageActivity.class).setup().get();
        // 300 ms lets the work started on opening finish before a test looks at the screen.
        Host.settle(300);
        return screen;
    }

    private static void click(View view) {
        view.performClick();
        // idle() runs whatever the click posted to the main looper, such as a fragment change.
        ShadowLooper.shadowMainLooper().idle();
    }

    /**
     * Consumes the next started intent and returns its class name, or null when nothing was
     * started.
     */
    private static String next(RoleHomePageActivity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The view tree as Host.describe writes it; the tests search this text with contains.
     */
    private static String texts(View list) {
        return Host.describe(list);
    }

    @Test
    public void tabsSwapTheirListsAndThemeTabNeedsLoginAndKidThenRecolours() {
        RoleHomePageActivity screen = open();
        // History is the tab shown on opening.
        assertTrue(screen.fragment instanceof HistoryFragment);
        click(screen.mRbFavorite);
        assertTrue(screen.fragment instanceof FavoriteFragment);
        click(screen.mRbDownload);
        assertTrue(screen.fragment instanceof DownloadFragment);

        // When logged out, the theme tab opens LoginActivity, and the selection falls back to the
        // download tab and its fragment.
        click(screen.mRbThemeColor);
        assertEquals(LoginActivity.class.getName(), next(screen));
        assertTrue("the earlier tab comes back", screen.mRbDownload.isChecked());
        assertTrue(screen.fragment instanceof DownloadFragment);

        logIn(false);
        // Logged in without a kid, the tab opens PersonalCenterActivity instead and again keeps
        // the download tab.
        click(screen.mRbThemeColor);
        assertEquals(PersonalCenterActivity.class.getName(), next(screen));
        assertTrue(screen.fragment instanceof DownloadFragment);

        logIn(true);
        // With a kid, the theme fragment is shown, and choosing blue sets the root view's
        // background to theme_blue.
        click(screen.mRbThemeColor);
        assertTrue(screen.fragment instanceof ChangeThemeColorFragment);
        click(screen.findViewById(R.id.iv_color_blue));
        assertEquals(app.getColor(R.color.theme_blue), ((ColorDrawable) screen.rootView.getBackground()).getColor());
    }

    @Test
    public void historyListsWhatWasWatchedWithRecommendationsAndResumesAnEpisode() {
        logIn(true);
        // Edition 3 watched at position 2 with 61000 ms of progress; tapping its row must start
        // PlayActivity1 with exactly these three values.
        new HistoryDaoImpl(app).insertHistory(3, 2, 61000L, "cover", "Space Explorers", "مستكشفو الفضاء", "", 0, "0", "", "");
        RoleHomePageActivity screen = open();
        HistoryFragment history = (HistoryFragment) screen.fragment;
        // Recommendations come from the server, so the lists are checked only after they arrive.
        assertTrue(Host.await(() -> !history.recommendViewList.isEmpty(), 5000));
        assertTrue(texts(history.recycleview).contains("Space Explorers"));
        assertTrue(texts(history.recycleRecommend).contains("Little Camel Adventures"));

        // The click goes to the row's image view, the part that starts playback.
        click(history.recycleview.getChildAt(0).findViewById(R.id.item_homevideolist_item_iv));
        assertTrue(Host.await(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("vid", 0));
        assertEquals(2, play.getIntExtra("playPosition", 0));
        assertEquals(61000L, play.getLongExtra("mCurrentProgress", 0));
    }

    @Test
    public void historyOfAnEditionTakenOfflineOffersRemovalAndDeleteModeRemovesItems() {
        logIn(true);
        HistoryDaoImpl dao = new HistoryDaoImpl(app);
        // Two entries: edition 8 is the one no longer offered, and edition 1 can still be played.
        dao.insertHistory(8, 0, 0L, "cover", "Lullabies", "تهويدات", "", 0, "0", "", "");
        dao.insertHistory(1, 0, 0L, "cover", "Little Camel Adventures", "مغامرات الجمل الصغير", "", 0, "0", "", "");
        RoleHomePageActivity screen = open();
        HistoryFragment history = (HistoryFragment) screen.fragment;
        // The inserts don't fix the row order, so the row is found by whether it shows Lullabies.
        int offline = texts(history.recycleview.getChildAt(0)).contains("Lullabies") ? 0 : 1;

        click(history.recycleview.getChildAt(offline).findViewById(R.id.item_homevideolist_item_iv));
        assertTrue(Host.await(history.myDialog::isShowing, 5000));
        // Tapping the unavailable entry shows the the_video_does_not_exist dialog and starts
        // nothing.
        assertEquals(app.getString(R.string.the_video_does_not_exist), history.myDialog.titleView.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Confirming removes only that entry from the stored history, leaving 1.
        click(history.myDialog.posButton);
        assertEquals(1, dao.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).size());
        assertFalse(texts(history.recycleview).contains("Lullabies"));

        // The delete button turns on delete mode, and settle lets the rows show their delete icons
        // before one is tapped.
        click(history.barIvDelete);
        Host.settle(100);
        click(history.recycleview.getChildAt(0).findViewById(R.id.iv_delete));
        // Removing the last entry empties the storage, shows the empty view and hides the delete
        // button.
        assertTrue(dao.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")).isEmpty());
        assertEquals(View.VISIBLE, history.llNotData.getVisibility());
        assertEquals(View.GONE, history.barIvDelete.getVisibility());
    }

    @Test
    public void favoritesComeFromTheServerAndUncollectingRemovesThem() {
        State.User user = logIn(true);
        int kid = PrefUtil.getIntOrMinusOne("childId");
        synchronized (server.state) {
            // Episodes 4 and 2 are stored as favorites for this user and kid, and the list shows
            // their titles as the server supplies them.
            for (int episode : new int[] {4, 2}) {
                State.Favorite f = new State.Favorite();
                f.userId = user.id;
                f.kidId = kid;
                f.episodeId = episode;
                server.state.favorites.add(f);
            }
        }
        RoleHomePageActivity screen = open();
        click(screen.mRbFavorite);
        FavoriteFragment favorites = (FavoriteFragment) screen.fragment;
        // The fragment's list fills first; settle then lets the rows bind before their text is
        // read.
        assertTrue(Host.await(() -> favorites.favoriteEditonBeans.size() == 2, 5000));
        Host.settle(100);
        assertTrue(texts(favorites.recycleview).contains("Counting with Titi"));
        assertTrue(texts(favorites.recycleview).contains("Alphabet Songs"));

        click(favorites.barIvDelete);
        Host.settle(100);
        // Deleting the first row removes one favorite on the server and one from the fragment's
        // list.
        click(favorites.recycleview.getChildAt(0).findViewById(R.id.iv_delete));
        assertTrue(Host.await(() -> favoriteCount(user.id) == 1, 5000));
        assertEquals(1, favorites.favoriteEditonBeans.size());
    }

    @Test
    public void favoritesWhenLoggedOutShowNothingButRecommendations() {
        // Without logIn, the tab shows the empty view and hides the list, and only recommendations
        // load.
        RoleHomePageActivity screen = open();
        click(screen.mRbFavorite);
        FavoriteFragment favorites = (FavoriteFragment) screen.fragment;
        assertTrue(Host.await(() -> !favorites.recommendViewList.isEmpty(), 5000));
        assertEquals(View.VISIBLE, favorites.llNotData.getVisibility());
        assertEquals(View.GONE, favorites.recycleview.getVisibility());
    }

    /**
     * Counts over all favorites on the server, under its lock, keeping only those of the given
     * user.
     */
    private int favoriteCount(int userId) {
        synchronized (server.state) {
            int n = 0;
            for (State.Favorite f : server.state.favorites) {
                if (f.userId == userId) {
                    n++;
                }
            }
            return n;
        }
    }
}
