package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.NativeProtocol;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.network.AppConfig;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The daily tasks, check-in, the watch and share tasks, the stars record and the rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DailyTaskTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // freshProcess runs before every test because ButterKnife's debounce flag is static and
        // would otherwise carry over from an earlier test.
        freshProcess();
    }

    /**
     * What a new process has: the manifest's normal permissions (INTERNET, which the Facebook SDK checks) granted
     * at install, and ButterKnife's click debouncing open (a test that stops mid-click leaves it shut).
     */
    static void freshProcess() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // enabled is a static field, so setBoolean takes null as its target. setAccessible is
        // needed because the field is not public.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A new user on the server, stored on the device as LoginActivity's success path stores it. */
    static State.User logIn(StandInServer server, int stars) {
        State.User u = new State.User();
        // Both maps are filled under the lock, with users keyed by id and tokens mapped to that
        // id, so the server can resolve a request's token to this user.
        synchronized (server.state) {
            u.id = server.state.nextId();
            u.userName = u.userName2 = "Parent " + u.id;
            u.email = "parent" + u.id + "@example.com";
            u.points = stars;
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
        // The same user is written three ways, because different screens read it from different
        // places: as JSON through UserInfo, in memory through AppConfig, and as separate
        // preference keys.
        UserInfo.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().toJson(bean));
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", u.id);
        PrefUtil.putString("userName", u.userName2);
        PrefUtil.putString("email", u.email);
        PrefUtil.putString("token", u.token);
        return u;
    }

    static void click(View view) {
        view.performClick();
        // Idling runs work the click posted to the main looper. Network replies still arrive
        // later, which is why the tests poll with Host.await.
        ShadowLooper.shadowMainLooper().idle();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the class name of the started
        // component. Each call consumes one queued intent.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static int points(StandInServer server, State.User u) {
        synchronized (server.state) {
            // The server thread changes points, so the value is read under the same lock it writes
            // under.
            return u.points;
        }
    }

    private DailyTaskActivity open() {
        DailyTaskActivity a = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        // two tasks between the header and the footer
        assertTrue(Host.await(() -> a.recycleDailyTasks.getAdapter().getItemCount() == 4, 10000));
        return a;
    }

    private View taskStart(DailyTaskActivity a, int index) {
        RecyclerView rv = a.recycleDailyTasks;
        // An unlaid-out RecyclerView has no view holders, so it is measured and laid out into
        // 800×300 first. index + 1 skips the header row.
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 300);
        return rv.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.ll_task_start);
    }

    @Test
    public void tasksAndBalanceShowAndCheckInAddsTodaysStarsOnce() {
        State.User u = logIn(server, 7);
        DailyTaskActivity a = open();
        // The balance shown must be the 7 stars the server holds for this user.
        assertTrue(Host.await(() -> "7".equals(a.tvIntegralGold.getText().toString()), 5000));
        assertEquals(a.getString(R.string.check_in), a.tvCheckIn.getText().toString());

        click(a.llCheckIn);
        assertTrue(Host.await(() -> a.popupWindowSign != null && a.popupWindowSign.isShowing(), 5000));
        View popup = a.popupWindowSign.getContentView();
        // The check-in popup shows 1 in tv_gold and 2 in tv_will_gold, each padded with a space on
        // both sides.
        assertEquals(" 1 ", ((TextView) popup.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals(" 2 ", ((TextView) popup.findViewById(R.id.tv_will_gold)).getText().toString());
        assertEquals(7, a.recycle.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.checked_in), a.tvCheckIn.getText().toString());
        // Checking in moves the balance from 7 to 8 both on screen and on the server.
        assertTrue(Host.await(() -> "8".equals(a.tvIntegralGold.getText().toString()), 5000));
        assertEquals(8, points(server, u));

        popup.findViewById(R.id.btn_got_it).performClick();
        a.util.throttles.clear(); // a person taps again after the 1.5 s guard
        click(a.llCheckIn);
        assertEquals(a.getString(R.string.you_checked_in_today), ShadowToast.getTextOfLatestToast());
        // After a short wait the server still holds 8, so the repeated check-in only raised the
        // toast and credited nothing.
        Host.settle(300);
        assertEquals(8, points(server, u));
    }

    @Test
    public void watchTaskOpensThePlayerWithTheTaskAndItsReward() {
        logIn(server, 0);
        DailyTaskActivity a = open();
        click(taskStart(a, 0));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivity1.class.getName(), play.getComponent().getClassName());
        // Task 0 hands the player its video id 1, watch time 2, reward 5, task id 1 and type 1,
        // all taken from the server's task list.
        assertEquals(1, play.getIntExtra("vid", -1));
        assertEquals(2, play.getIntExtra("watchTime", -1));
        assertEquals(5, play.getIntExtra("obtainPoint", -1));
        assertEquals(1, play.getIntExtra("taskId", -1));
        assertEquals(1, play.getIntExtra("type", -1));
    }

    @Test
    public void facebookShareOfTheShareTaskEarnsItsStarsOnce() {
        State.User u = logIn(server, 0);
        DailyTaskActivity a = open();
        click(taskStart(a, 1));
        assertTrue(a.dialogShareApp.isShowing());
        click(a.dialogShareApp.findViewById(R.id.ll_facebook));
        ShadowActivity.IntentForResult share = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("the Facebook share dialog opens", share);
        Bundle posted = new Bundle();
        posted.putString("postId", "42");
        // Reports the share as posted through the Facebook protocol result, which is what triggers
        // the reward request.
        shadowOf(a).receiveResult(share.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(share.intent, posted, null));
        // The share task's reward takes the balance from 0 to 3.
        assertTrue(Host.await(() -> points(server, u) == 3, 5000));
        assertTrue(Host.await(() -> "3".equals(a.tvIntegralGold.getText().toString()), 5000));
        assertTrue(Host.await(() -> {
            // taskStart is called on each poll to lay the list out again, so the holder at
            // position 2 reflects the refreshed adapter.
            taskStart(a, 1);
            View row = a.recycleDailyTasks.findViewHolderForAdapterPosition(2).itemView;
            return a.getString(R.string.done).equals(((TextView) row.findViewById(R.id.tv_task_content)).getText().toString());
        }, 5000));
        // a done task does nothing when tapped again
        click(taskStart(a, 1));
        // A second tap on a completed task opens no share dialog and leaves the balance at 3.
        assertFalse(a.dialogShareApp.isShowing());
        assertEquals(3, points(server, u));
    }

    @Test
    public void copyingTheLinkOfTheShareTaskCopiesItAndEarnsItsStars() {
        State.User u = logIn(server, 0);
        DailyTaskActivity a = open();
        click(taskStart(a, 1));
        click(a.dialogShareApp.findViewById(R.id.ll_copy_link));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text must contain the app's share-link fragment, and copying alone earns the
        // 3 stars.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("#/shareApp?"));
        assertTrue(Host.await(() -> points(server, u) == 3, 5000));
    }

    @Test
    public void starsRecordListsGainsAndSpendingNewestFirst() {
        State.User u = logIn(server, 0);
        synchronized (server.state) {
            // Two entries, +5 and then -3, are seeded directly in server state so the record has
            // one gain and one spend in a known order.
            server.state.points(u, 5, 1, 1, "Watched a cartoon", "");
            server.state.points(u, -3, 3, 0, "Redeem: sticker", "");
        }
        DailyTaskActivity a = open();
        click(a.tvStarsRecord);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(StarsRecordActivity.class.getName(), intent.getComponent().getClassName());
        StarsRecordActivity record = Robolectric.buildActivity(StarsRecordActivity.class, intent).setup().get();
        // two rows and the footer
        assertTrue(Host.await(() -> record.recyclerStarsRecord.getAdapter().getItemCount() == 3, 5000));
        // The record is laid out so Host.describe sees bound rows. The later "Redeem" entry must
        // appear above the earlier one, with signed amounts.
        record.recyclerStarsRecord.measure(0, 0);
        record.recyclerStarsRecord.layout(0, 0, 800, 480);
        String shown = Host.describe(record.recyclerStarsRecord);
        assertTrue(shown, shown.indexOf("Redeem: sticker") < shown.indexOf("Watched a cartoon"));
        assertTrue(shown, shown.contains("-3") && shown.contains("+5"));
    }

    @Test
    public void starsRecordOfANewUserShowsTheEmptyPanel() {
        logIn(server, 0);
        StarsRecordActivity record = Robolectric.buildActivity(StarsRecordActivity.class).setup().get();
        // A user with no entries sees llNotData, and the list is hidden.
        assertTrue(Host.await(() -> record.llNotData.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, record.recyclerStarsRecord.getVisibility());
    }

    @Test
    public void rulesOpenForLoggedInUsers() {
        logIn(server, 0);
        DailyTaskActivity a = open();
        click(a.tvActivityRules);
        assertTrue(a.dialogActivityRules.isShowing());
        // The rules dialog's WebView must load the English rules page.
        assertTrue(shadowOf(a.dialogActivityRules.webView).getLastLoadedUrl().contains("RedemRules_en"));
    }

    @Test
    public void guestsAreSentToLoginForCheckInTasksAndStarsRecord() {
        // Stored login data is cleared so the screen sees a guest. Each of the three taps below
        // must then start LoginActivity instead of acting.
        PrefUtil.putInt("userId", -1);
        PrefUtil.putString("k", "");
        AppConfig.setUser(null);
        new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "w.png").delete();
        DailyTaskActivity a = open();
        // A guest's balance reads 0 without any server data.
        assertEquals("0", a.tvIntegralGold.getText().toString());
        click(a.llCheckIn);
        assertEquals(LoginActivity.class.getName(), next(a));
        click(taskStart(a, 0));
        assertEquals(LoginActivity.class.getName(), next(a));
        click(a.tvStarsRecord);
        assertEquals(LoginActivity.class.getName(), next(a));
    }
}
