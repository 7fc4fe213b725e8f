package com.sytavik.kcastle.ui.activity;

import static com.sytavik.kcastle.ui.activity.DailyTaskTest.click;
import static com.sytavik.kcastle.ui.activity.DailyTaskTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.view.DialogEyeLimit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.network.AppConfig;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The members centre, the parents' gate, the screen-time limit, the web pages and the games. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MembersAndParentsTest {
    /**
     * A word's index in this list is the digit it names, so indexOf turns a word from the gate's
     * prompt back into its number.
     */
    private static final List<String> WORDS = Arrays.asList("Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine");
    private StandInServer server;

    /**
     * Runs before every test: it takes the server from Host and then calls freshProcess, both
     * before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.server();
        DailyTaskTest.freshProcess();
    }

    /**
     * Lays the list out by hand so that findViewHolderForAdapterPosition finds a holder. The
     * 2000-pixel height leaves room for every keypad and game row; a position that is still not
     * laid out gives a null holder, and the itemView call then throws.
     */
    private static View row(RecyclerView rv, int position) {
        // Zero specs are UNSPECIFIED, so the list may take whatever size its rows ask for.
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types on the gate's keypad (1–9, then 0 in the middle of the last row) the number the three words say. */
    private static void answer(ParentsOnlyActivity gate, boolean right) {
        // The prompt is three number words joined by a comma and a space, such as "Four, Seven,
        // Nine", one word for each digit to type.
        String[] words = gate.tvNumber.getText().toString().split(", ");
        for (int i = 0; i < 3; i++) {
            // A right answer types each word's digit. A wrong one adds one to the last digit only,
            // wrapping with % 10, so "Four, Seven, Nine" is typed as 4, 7, 0.
            int digit = (WORDS.indexOf(words[i]) + (right || i < 2 ? 0 : 1)) % 10;
            // Keys 1 to 9 sit at positions 0 to 8 and key 0 sits at position 10, so digit 7 taps
            // position 6 and digit 0 taps position 10; position 9 is never tapped.
            click(row(gate.recyclerNumber, digit == 0 ? 10 : digit - 1).findViewById(R.id.tv_number));
        }
    }

    /**
     * Builds a purchase of the "monthly" product from JSON with an empty signature. Only the token
     * differs between calls, and the server decides from the token whether the purchase counts as
     * paid.
     */
    private static Purchase purchase(String token) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"monthly\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "");
    }

    /**
     * Reaches the int constructor through reflection with setAccessible, giving a result with the
     * OK response code without any billing connection.
     */
    private static BillingResult ok() throws Exception {
        Constructor<BillingResult> c = BillingResult.class.getDeclaredConstructor(int.class);
        c.setAccessible(true);
        return c.newInstance(BillingClient.BillingResponseCode.OK);
    }

    /**
     * With user 0 logged in, the centre loads three rights from the server. No plan is on sale, so
     * the subscribe button stays disabled, and tapping it starts nothing and leaves the user a
     * non-member on the server.
     */
    @Test
    public void membersCentreShowsRightsAndTheUnpaidStoreSellsNothing() {
        State.User u = logIn(server, 0);
        MembersCenterActivity centre = Robolectric.buildActivity(MembersCenterActivity.class).setup().get();
        assertTrue(Host.await(() -> centre.recycleviewRight.getAdapter().getItemCount() == 3, 5000));
        assertTrue(Host.describe(row(centre.recycleviewRight, 0)).contains("All editions"));
        assertFalse("no plan can be bought", centre.tvSubscribe.isEnabled());
        // Choosing the yearly plan moves the tick from the first mark to the second.
        click(centre.llYearly);
        assertEquals(View.VISIBLE, centre.ivSelected2.getVisibility());
        assertEquals(View.INVISIBLE, centre.ivSelected.getVisibility());
        click(centre.tvSubscribe);
        assertNull(shadowOf(centre).getNextStartedActivity());
        synchronized (server.state) {
            assertFalse(server.state.isMember(u));
        }
    }

    /**
     * Purchases go straight into the centre's listener, the way the billing library would deliver
     * them. The user becomes a member only after the server accepts the token.
     */
    @Test
    public void aPurchaseMakesAMemberOnlyWhenTheServerConfirmsIt() throws Exception {
        State.User u = logIn(server, 0);
        MembersCenterActivity centre = Robolectric.buildActivity(MembersCenterActivity.class).setup().get();
        // This token is not in verifiedPurchases, so the server refuses it and the app shows a
        // toast saying the purchase is not paid.
        centre.purchasesUpdatedListener.onPurchasesUpdated(ok(), Arrays.asList(purchase("never-paid")));
        assertTrue(Host.await(() -> "The purchase is not paid".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(AppConfig.getUser().isMember());

        synchronized (server.state) {
            // Registering this token with the server is the only change made before the second,
            // otherwise identical call.
            server.state.verifiedPurchases.put("paid-1", 30);
        }
        centre.purchasesUpdatedListener.onPurchasesUpdated(ok(), Arrays.asList(purchase("paid-1")));
        assertTrue(Host.await(() -> AppConfig.getUser().isMember(), 5000));
        synchronized (server.state) {
            assertTrue(server.state.isMember(u));
        }
    }

    /**
     * The gate is opened with type 3. A wrong number leaves it open and empties the first input
     * box; only the right number finishes it, with result code 2.
     */
    @Test
    public void gateAnswersItsCallerOnlyForTheRightNumber() {
        ParentsOnlyActivity gate = Robolectric.buildActivity(ParentsOnlyActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        answer(gate, false);
        assertFalse(gate.isFinishing());
        assertEquals("", gate.tvInputNumberOne.getText().toString());
        answer(gate, true);
        assertTrue(gate.isFinishing());
        assertEquals(2, shadowOf(gate).getResultCode());
    }

    /**
     * Runs the whole loop. The parents' gate guards the limit setting, and the chosen 30 minutes
     * lock the app once the main looper idles past them. Passing the gate from the lock screen
     * starts the timer again, so a further 31 minutes lock the app a second time.
     */
    @Test
    public void chosenScreenTimeLocksTheAppAndTheGateStartsItAgain() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).timerCancel(); // no timer left from an earlier test
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        click(settings.llEyeLimit);
        Intent gate = shadowOf(settings).getNextStartedActivity();
        assertEquals(3, gate.getIntExtra("type", -1));
        // Sends back result 2, which the gate returns for a right answer, so the next tap opens
        // the limit dialog.
        shadowOf(settings).receiveResult(gate, 2, null);
        // Emptying the throttles lets the second tap on the same row through at once instead of
        // having it dropped as a repeat.
        settings.util.throttles.clear();
        click(settings.llEyeLimit);
        DialogEyeLimit limit = (DialogEyeLimit) ShadowDialog.getLatestDialog();
        // Wheel position 1 is stored as limitCurrentPosition and its label as limitSelectionItem.
        limit.wheelView.setSelection(1);
        click(limit.btnConfirm);
        assertEquals(1, PrefUtil.getIntOrMinusOne("limitCurrentPosition"));
        assertEquals(settings.getString(R.string.minutes1), PrefUtil.getStringOrEmpty("limitSelectionItem"));
        assertEquals("30 minutes", settings.tvLimitTime.getText().toString()); // what the timer below runs
        click(settings.findViewById(R.id.iv_eye_limit_tip));
        assertEquals(settings.getString(R.string.when_the_time_limit_is_used_up),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_eye_tip_content)).getText().toString());

        // Idling 31 minutes runs one minute past the limit, so the timer fires and the application
        // starts the lock screen.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMinutes(31));
        Intent lock = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        LockScreenActivity locked = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        click(locked.ivOpenLock);
        Intent unlock = shadowOf(locked).getNextStartedActivity();
        // The lock screen's open icon starts the gate with this intent, so the gate is built from
        // that same intent and answered as a parent would.
        ParentsOnlyActivity parents = Robolectric.buildActivity(ParentsOnlyActivity.class, unlock).setup().get();
        answer(parents, true);
        assertTrue(parents.isFinishing());
        assertEquals("1800", AppConfig.title);
        // A second lock after another 31 minutes shows that passing the gate started the timer
        // again rather than leaving it stopped.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMinutes(31));
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(settings.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each web screen loads its url extra into its WebView. The plain screen also shows the title
     * and finishes from its back button, while the horizontal and vertical screens request
     * landscape and portrait orientation.
     */
    @Test
    public void webPagesLoadTheirAddressInTheirOrientation() {
        String url = server.rootUrl() + "page/help";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "Help")).setup().get();
        assertEquals("Help", web.toolbarTitle.getText().toString());
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        click(web.toolbarLeft);
        assertTrue(web.isFinishing());

        WebViewHorizontalScreenActivity wide = Robolectric.buildActivity(WebViewHorizontalScreenActivity.class,
                new Intent().putExtra("type", 1).putExtra("url", url)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, wide.getRequestedOrientation());
        assertEquals(url, shadowOf(wide.webView).getLastLoadedUrl());
        // This screen takes its flag under lickType, not type.
        WebViewVerticalScreenActivity tall = Robolectric.buildActivity(WebViewVerticalScreenActivity.class,
                new Intent().putExtra("lickType", 0).putExtra("url", url)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tall.getRequestedOrientation());
        assertEquals(url, shadowOf(tall.webView).getLastLoadedUrl());
    }

    /**
     * The list waits for two games from the server and for the second cover's image to load.
     * Tapping that cover opens the vertical web view with lickType 0, and position 1 maps to
     * page/game_2.
     */
    @Test
    public void gamesListOpensEachGameInItsWebView() {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        assertTrue(Host.await(() -> games.recycleview.getAdapter().getItemCount() == 2, 5000));
        android.widget.ImageView cover = row(games.recycleview, 1).findViewById(R.id.iv_game_cover);
        assertTrue("the cover shows", Host.await(() -> cover.getDrawable() != null, 5000));
        click(cover);
        Intent game = shadowOf(games).getNextStartedActivity();
        assertEquals(WebViewVerticalScreenActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("lickType", -1));
        assertEquals(server.rootUrl() + "page/game_2", game.getStringExtra("url"));
    }
}
