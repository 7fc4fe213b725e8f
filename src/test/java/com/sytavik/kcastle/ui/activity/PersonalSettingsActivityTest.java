/*
 * Tests the settings screen after a fresh email login. It covers editing the parent's profile with
 * an uploaded avatar, the eye-care switch, clearing the cache and the about page, logging out
 * behind the parents' gate, rating, sharing and help, and switching the language. open builds the
 * screen and waits for its startup work. setUp keeps the server's record of the logged-in user so
 * tests can check what the server saved. The RestartAlarm shadow catches the restart that the
 * language switch schedules.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import app.network.AppConfig;
import app.util.AppHelper;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The settings screen's parent profile, eye care, and logging out behind the parent gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {LoginActivityTest.GraphOnStandIn.class, LoginActivityTest.GraphConnectionOnJvm.class})
public class PersonalSettingsActivityTest {
    private StandInServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = Host.server();
        AppConfig.user = null;
        PrefUtil.clearAll();
        LoginActivityTest.logInByEmail(server, "parent" + System.nanoTime() + "@example.com");
        synchronized (server.state) {
            // Looks up the user record by the userId the login stored, under the server's lock.
            user = server.state.users.get(PrefUtil.getIntOrMinusOne("userId"));
        }
    }

    private PersonalSettingsActivity open() {
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class, new Intent()).setup().get();
        Host.settle(500); // the OSS client is made once the upload key has come
        return settings;
    }

    @Test
    public void parentProfileIsSavedWithTheNewAvatarUploaded() throws Exception {
        PersonalSettingsActivity settings = open();
        // The screen shows the server's userName2 and names email as the login source.
        assertEquals(user.userName2, settings.tvName.getText().toString());
        assertEquals(settings.getString(R.string.email), settings.tvLoginSource.getText().toString());
        LoginActivityTest.click(settings.llUserInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.et_name)).setText("Mona");
        PersonalCenterActivityTest.pickBirthday(info, 1990, 7, 14);
        // Choosing the girl option is what makes the saved gender 0.
        LoginActivityTest.click(info.findViewById(R.id.rb_girl));
        LoginActivityTest.click(info.findViewById(R.id.iv_avatar));
        ShadowActivity.IntentForResult gallery = shadowOf(settings).getNextStartedActivityForResult();
        // The avatar tap asks the gallery with request code 188, and the result below is sent back
        // for that same intent.
        assertEquals(188, gallery.requestCode);
        File picked = PersonalCenterActivityTest.picture();
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        LoginActivityTest.click(info.findViewById(R.id.btn_confirm));

        // The name label changes only after the save round trip, so it is polled.
        assertTrue(Host.await(() -> "Mona".equals(settings.tvName.getText().toString()), 8000));
        synchronized (server.state) {
            assertEquals("Mona", user.userName2);
            assertEquals("1990-07-14", user.birthday);
            assertEquals(0, user.gender);
        }
        // Derives the object key the same way as in the kid test: scheme, host and query are
        // stripped from the avatar URL.
        String key = user.avatar.replaceAll("^https?://[^/]+/", "").replaceAll("\\?.*", "");
        assertTrue(Host.await(() -> { synchronized (server.state) { return server.state.ossObjects.containsKey(key); } }, 5000));
        // The saved profile is mirrored into prefs as name, avatar URL and gender.
        assertEquals("Mona", PrefUtil.getStringOrEmpty("userNameParent"));
        assertEquals(user.avatar, PrefUtil.getStringOrEmpty("imageUrlParent"));
        assertEquals(0, PrefUtil.getIntOrMinusOne("genderParent"));
    }

    @Test
    public void eyeCareSwitchIsKept() {
        PersonalSettingsActivity settings = open();
        assertFalse(settings.switchEyeMode.isChecked());
        // Marks the switch pressed before the tap, as a finger on it would.
        settings.switchEyeMode.setPressed(true);
        LoginActivityTest.click(settings.switchEyeMode);
        assertTrue(PrefUtil.getBoolean2("eyeCareOpen"));
        assertTrue(AppConfig.enabled);
        // A newly opened screen reads the kept choice back and shows the switch on.
        assertTrue(open().switchEyeMode.isChecked());
        // AppConfig.enabled is static, so it is reset here to keep later tests from starting with
        // eye care on.
        AppConfig.enabled = false;
    }

    @Test
    public void clearCacheEmptiesTheCacheAndAboutOpensThePolicyPage() throws Exception {
        // A 3000-byte file in a subfolder makes the cache size show in KB and checks that clearing
        // removes nested files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old/thumb.bin");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[3000]);
        PersonalSettingsActivity settings = open();
        assertTrue(settings.tvClearCache.getText().toString().endsWith("KB"));
        LoginActivityTest.click(settings.findViewById(R.id.ll_clear_cache));
        assertFalse(cached.exists());
        // The file is gone right after the tap, but the size label is rewritten only after posted
        // work runs, so two seconds are idled first.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals("0 Bytes", settings.tvClearCache.getText().toString());

        LoginActivityTest.click(settings.findViewById(R.id.ll_about));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(PersonalAboutActivity.class.getName(), about.getComponent().getClassName());
        PersonalAboutActivity page = Robolectric.buildActivity(PersonalAboutActivity.class, about).setup().get();
        // The about page shows the version number after the localized word for version.
        assertEquals(page.getString(R.string.version) + " 1.9.8.1", page.tvVersionName.getText().toString());
        LoginActivityTest.click(page.findViewById(R.id.tv_privacy_policy));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page.getString(R.string.privacy_policy), web.getStringExtra("title"));
    }

    @Test
    public void logoutPassesTheParentGateThenClearsTheLogin() {
        // A location stored before logout must survive it, showing that logout clears only the
        // login data.
        PrefUtil.putString("LocationName", "Jordan");
        PersonalSettingsActivity settings = open();
        LoginActivityTest.click(settings.llLogout);
        ShadowActivity.IntentForResult gate = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ParentsOnlyActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(4, gate.intent.getIntExtra("type", -1));
        assertTrue(AppConfig.isLoggedIn(settings)); // nothing happens before the gate is passed
        shadowOf(settings).receiveResult(gate.intent, 3, null); // the gate's answer when passed

        Host.settle(1600); // the screen drops a repeated tap on the same row within 1.5 s
        LoginActivityTest.click(settings.llLogout);
        // The second tap opens a confirm dialog, and its positive button performs the logout.
        LoginActivityTest.click(settings.myDialog.posButton);

        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logout resets userId to -1, empties the token and deletes w.png from the files folder.
        assertEquals(-1, PrefUtil.getIntOrMinusOne("userId"));
        assertEquals("", PrefUtil.getStringOrEmpty("token"));
        assertFalse(new File(settings.getFilesDir(), "w.png").exists());
        AppConfig.user = null; // and after a restart
        assertFalse(AppConfig.isLoggedIn(settings));
        assertEquals("Jordan", PrefUtil.getStringOrEmpty("LocationName"));
    }

    @Test
    public void rateShareAndHelpCentreLeadToTheStoreFeedbackClipboardAndHelpPage() {
        PersonalSettingsActivity settings = open();
        LoginActivityTest.click(settings.llRate);
        LoginActivityTest.click(AppHelper.getEvaluateDialog().posButton); // five stars by default
        Intent store = shadowOf(settings).getNextStartedActivity();
        // Five stars lead to the store page for this package.
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        Host.settle(1600);
        LoginActivityTest.click(settings.llRate);
        // Three stars open feedback instead and close the rating dialog.
        AppHelper.getEvaluateDialog().ratingBar.setRating(3);
        LoginActivityTest.click(AppHelper.getEvaluateDialog().posButton);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppHelper.getEvaluateDialog().dialog.isShowing());

        LoginActivityTest.click(settings.findViewById(R.id.ll_share_bostan_app));
        // Copying the link puts the store address on the clipboard and closes the share dialog.
        LoginActivityTest.click(settings.dialogShareApp.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://play.google.com/store/apps/details?id=com.sytavik.bostan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(settings.dialogShareApp.isShowing());

        // The help centre opens the landscape web view at the server's help page, with language
        // and phone in the query.
        LoginActivityTest.click(settings.findViewById(R.id.ll_help_center));
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewHorizontalScreenActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(server.rootUrl() + "page/index.html#/home?lang=en&phone=android", help.getStringExtra("url"));
    }

    /** Stops the language switch at the restart alarm, the step right before its System.exit(0). */
    @Implements(AlarmManager.class)
    public static class RestartAlarm extends ShadowAlarmManager {
        /**
         * Static so that the test can read the caught PendingIntent after the switch throws; the
         * test sets it to null first.
         */
        static PendingIntent restart;

        @Implementation
        @Override
        protected void set(int type, long triggerAtTime, PendingIntent operation) {
            // Keeps the operation before throwing, so the restart intent is still there to check
            // after the exception.
            restart = operation;
            throw new IllegalStateException("the process would exit here");
        }
    }

    @Test
    @Config(shadows = RestartAlarm.class)
    public void switchingToArabicStoresTheChoiceAppliesTheLocaleAndSchedulesARestart() {
        // Cleared because the static field would otherwise keep a value from an earlier test.
        RestartAlarm.restart = null;
        PersonalSettingsActivity settings = open();
        assertEquals(0, PrefUtil.getIntOrMinusOne("app_language"));
        LoginActivityTest.click(settings.llLanguage);
        Dialog picker = ShadowDialog.getLatestDialog();
        LoginActivityTest.click(picker.findViewById(R.id.btn_pos)); // English kept: nothing to switch
        assertFalse(picker.isShowing());
        assertEquals(0, PrefUtil.getIntOrMinusOne("app_language"));

        Host.settle(1600);
        LoginActivityTest.click(settings.llLanguage);
        Dialog arabic = ShadowDialog.getLatestDialog();
        // Choosing Arabic and confirming runs the switch as far as the alarm, where the shadow
        // throws.
        LoginActivityTest.click(arabic.findViewById(R.id.language_ar));
        try {
            // performClick is called directly inside the try so that the shadow's exception is
            // caught here.
            arabic.findViewById(R.id.btn_pos).performClick();
        } catch (IllegalStateException exitReached) {
            // Runs the work posted before the throw so that the checks below see its results.
            ShadowLooper.shadowMainLooper().idle();
        }
        assertEquals(1, PrefUtil.getIntOrMinusOne("app_language"));
        assertEquals(settings.getString(R.string.language_ar), settings.tvLanguage.getText().toString());
        assertEquals("ar", settings.getResources().getConfiguration().locale.getLanguage());
        // The caught PendingIntent's saved intent targets the startup page.
        assertEquals(StartupPageActivity.class.getName(), shadowOf(RestartAlarm.restart).getSavedIntent().getComponent().getClassName());
    }
}
