/*
 * Drives LoginActivity under Robolectric against the server from Host.server() and checks each
 * login route: an e-mail code, a phone code with the country chosen in SelectCountryActivity, a
 * Facebook token and a Google sign-in. Each test opens the screen with open() and types into its
 * fields. It taps through click(), which idles the main looper so posted work runs, then waits
 * with Host.await for the server to issue a code or for the screen to finish. Results are read
 * back from the server's state under its lock and from the device side: the activity's result
 * code, PrefUtil entries and the saved UserInfo. setUp clears the user and the prefs, so every
 * test starts logged out, and the two shadows send the Facebook SDK's Graph calls to the server's
 * graph path.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.ServerProtocol;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.network.AppConfig;
import app.util.PrefUtil;
import backend.StandInServer;
import backend.State;
import host.Host;

/** Logging in by e-mail code, phone code (with the country picker), Facebook and Google. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {LoginActivityTest.GraphOnStandIn.class, LoginActivityTest.GraphConnectionOnJvm.class})
public class LoginActivityTest {
    // Set in setUp; its state object is also the lock every read of users below takes.
    private StandInServer server;

    /** The Facebook SDK's Graph API address, pointed at the stand-in server's Graph node. */
    @Implements(ServerProtocol.class)
    public static class GraphOnStandIn {
        /**
         * Static because the shadowed method is static; setUp rewrites it before each test as the
         * server's root URL plus "graph", so any Graph address the SDK builds starts there.
         */
        static String base;

        @Implementation
        public static String getGraphUrlBase() {
            return base;
        }
    }

    /**
     * Android's HTTP stack sends a GET with chunked streaming set and no body; the JVM's refuses that, so the
     * Graph connections here are made as the SDK makes them, without the streaming mode.
     */
    @Implements(GraphRequest.class)
    public static class GraphConnectionOnJvm {
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            // Only a user agent and the default locale as language are set, and no streaming mode,
            // so a GET without a body is accepted by the JVM's HTTP stack.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "FBAndroidSDK");
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            return connection;
        }
    }

    @Before
    public void setUp() {
        server = Host.server();
        // Set before any screen opens, so Graph calls made later in a test read the current
        // server's address.
        GraphOnStandIn.base = server.rootUrl() + "graph";
        AppConfig.user = null; // a new install: nobody is logged in
        // After this clear, PrefUtil.getIntOrMinusOne("userId") reads -1 until a login stores an
        // id, which the wrong-code test relies on.
        PrefUtil.clearAll();
    }

    // Idling after the click lets the handlers and callbacks the click posted run before the
    // caller's next assertion.
    static void click(View v) {
        v.performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    static LoginActivity open() {
        // setup() runs create, start and resume; Host.settle(300) then gives the screen's startup
        // work time to finish before its fields are touched.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.settle(300);
        return login;
    }

    /** Logs in through the login screen by e-mail code; returns the finished screen. */
    static LoginActivity logInByEmail(StandInServer server, String email) {
        LoginActivity login = open();
        login.etMobile.setText(email);
        click(login.tvSendCode);
        // lastCode stays null until the send request reaches the server, so this await also proves
        // the send went out; the code is then read from the server, not from a message.
        assertTrue(Host.await(() -> server.lastCode(email) != null, 5000));
        login.etCode.setText(server.lastCode(email));
        click(login.tvMobileLogin);
        // Finishing is the success signal; a refused code leaves the screen open and this await
        // fails after 5 s.
        assertTrue(Host.await(login::isFinishing, 5000));
        return login;
    }

    // Scans every user under the server's lock for one whose third-party source and id both match,
    // and returns null when none does. The comparison is case-sensitive, so callers must pass the
    // source exactly as the app sends it.
    private State.User user(String source, String id) {
        synchronized (server.state) {
            for (State.User u : server.state.users.values()) {
                if (source.equals(u.thirdPartySource) && id.equals(u.thirdPartyId)) return u;
            }
            return null;
        }
    }

    private void assertLoggedInAs(LoginActivity login, State.User u) {
        // Every login route is checked against the same result code and the same stored values, so
        // a change to how LoginActivity stores a user must keep the prefs and the UserInfo file in
        // step.
        assertEquals(122, shadowOf(login).getResultCode());
        assertEquals(u.id, PrefUtil.getIntOrMinusOne("userId"));
        assertEquals(u.token, PrefUtil.getStringOrEmpty("token"));
        assertEquals(u.userName2, PrefUtil.getStringOrEmpty("userNameParent"));
        // UserInfo is read from its file, separately from the prefs above, so both stores are
        // checked.
        assertEquals(u.id, UserInfo.getUserInfo(login).getId());
    }

    @Test
    public void emailCodeLogsInAndTheLoginSurvivesARestart() throws Exception {
        LoginActivity login = logInByEmail(server, "mum+kids@example.com");
        // The default is false, so this passes only if the screen put isNew=true in its result for
        // a first login.
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("isNew", false));
        State.User u;
        synchronized (server.state) {
            u = server.state.users.values().stream().filter(x -> "mum+kids@example.com".equals(x.email)).findFirst().get();
        }
        assertLoggedInAs(login, u);

        AppConfig.user = null; // restart: only the prefs and the encrypted user file remain
        // With the in-memory user cleared, this passes only if isLoggedIn restores the user from
        // the device, after which getUser returns the restored id and token.
        assertTrue(AppConfig.isLoggedIn(login));
        assertEquals(u.id, AppConfig.getUser().getId());
        assertEquals(u.token, AppConfig.getUser().getToken());
        // The same text saved twice is stored differently, so the file shows no pattern of it.
        java.nio.file.Path file = new java.io.File(login.getFilesDir(), "w.png").toPath();
        String saved = new com.google.gson.Gson().toJson(UserInfo.getUserInfo(login));
        UserInfo.setUserInfo(login, saved);
        byte[] once = java.nio.file.Files.readAllBytes(file);
        UserInfo.setUserInfo(login, saved);
        // The bytes must differ between the two saves, while the next line checks that the file
        // still reads back as the same user.
        assertFalse(java.util.Arrays.equals(once, java.nio.file.Files.readAllBytes(file)));
        assertEquals(u.id, UserInfo.getUserInfo(login).getId());

        // The same address again is the same account, no longer new.
        LoginActivity again = logInByEmail(server, "mum+kids@example.com");
        // The default here is true, so only an explicit isNew=false passes; the unchanged userId
        // shows no second account was made.
        assertFalse(shadowOf(again).getResultIntent().getBooleanExtra("isNew", true));
        assertEquals(u.id, PrefUtil.getIntOrMinusOne("userId"));
    }

    @Test
    public void wrongOrShortCodeIsRefusedAndNobodyIsLoggedIn() {
        LoginActivity login = open();
        login.etMobile.setText("dad@example.com");
        click(login.tvSendCode);
        assertTrue(Host.await(() -> server.lastCode("dad@example.com") != null, 5000));
        // Lets the toast the send posted appear before it is read.
        Host.settle(200);
        assertEquals(login.getString(R.string.send_successful), ShadowToast.getTextOfLatestToast());

        // A three-digit code gets the app's own resource message, while the six-digit wrong code
        // below gets the server's text.
        login.etCode.setText("123");
        click(login.tvMobileLogin);
        Host.settle(1600); // the screen drops a repeated tap on the same button within 1.5 s
        assertEquals(login.getString(R.string.that_code_did_not_work), ShadowToast.getTextOfLatestToast());

        String right = server.lastCode("dad@example.com");
        // Picks a six-digit code that surely differs from the issued one: 111111 if the server
        // issued 000000, else 000000.
        login.etCode.setText(right.equals("000000") ? "111111" : "000000");
        click(login.tvMobileLogin);
        Host.await(() -> "The verification code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("The verification code is wrong or has expired", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Nothing may be stored on refusal: no UserInfo, and userId is still -1 from setUp's
        // clear.
        assertNull(UserInfo.getUserInfo(login));
        assertEquals(-1, PrefUtil.getIntOrMinusOne("userId"));

        // Waits past the 1.5 s repeat-tap window so the next tap on the send button is not
        // dropped.
        Host.settle(1600);
        login.etMobile.setText("not-an-address");
        click(login.tvSendCode);
        // No await is needed: the address check answers on the tap itself, before anything is
        // sent.
        assertEquals(login.getString(R.string.please_enter_the_correct_email_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCodeLogsInWithTheCountryPickedInTheList() {
        LoginActivity login = open();
        // Switching to phone mode shows the country selector, which starts SelectCountryActivity
        // for a result.
        click(login.ivEmailOrPhoneLogin);
        assertEquals(View.VISIBLE, login.tvSelectCountry.getVisibility());
        click(login.tvSelectCountry);
        // Robolectric records the started intent instead of launching it, so the picker is built
        // from that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick.intent).setup().get();
        Host.settle(100);
        RecyclerView list = countries.recyclerView;
        // Measuring and laying the list out at 800x480 makes the RecyclerView bind its first rows;
        // without a layout, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 480);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Host.describe(first).contains("Algeria"));
        click(first);
        assertEquals(22, shadowOf(countries).getResultCode());
        // Hands the picker's result back to the login screen, as the system would when the picker
        // closes.
        shadowOf(login).receiveResult(pick.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+213", login.tvSelectCountry.getText().toString());

        login.etMobile.setText("555123456");
        click(login.tvSendCode);
        // The phone number itself is the key the server files the code under.
        assertTrue(Host.await(() -> server.lastCode("555123456") != null, 5000));
        login.etCode.setText(server.lastCode("555123456"));
        click(login.tvMobileLogin);
        assertTrue(Host.await(login::isFinishing, 5000));
        State.User u;
        synchronized (server.state) {
            u = server.state.users.values().stream().filter(x -> "555123456".equals(x.mobile)).findFirst().get();
        }
        // The zone is stored without the plus sign shown in the selector.
        assertEquals("213", u.zone);
        assertLoggedInAs(login, u);
    }

    @Test
    public void facebookLoginSendsTheGraphAccountToTheServer() throws Exception {
        Map<String, Object> account = new HashMap<>();
        account.put("id", "104857600");
        account.put("name", "Sam Lee");
        account.put("email", "sam@example.com");
        synchronized (server.state) {
            // The server's state maps this token to the account, so the Graph lookup made with the
            // token returns that id and name.
            server.state.facebookAccounts.put("EAAtoken123", account);
        }
        LoginActivity login = open();
        assertEquals(View.VISIBLE, login.ivFacebookLogin.getVisibility());
        click(login.ivFacebookLogin);
        ShadowActivity.IntentForResult fb = shadowOf(login).getNextStartedActivityForResult();
        // The SDK starts its own activity for login; the test answers it instead of running it.
        assertEquals("com.facebook.FacebookActivity", fb.intent.getComponent().getClassName());

        // What the Facebook login screen answers: a token for the request it was given.
        Bundle extras = fb.intent.getBundleExtra("com.facebook.LoginFragment:Request");
        Object request = extras.getParcelable("request");
        // The token's user id matches the account id held for it, and its permissions include
        // email.
        AccessToken token = new AccessToken("EAAtoken123", FacebookSdk.getApplicationId(), "104857600",
                Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The SDK's token-result factory is reached by reflection and made accessible; fed the
        // request taken from the started intent and the token, it builds the result extra the SDK
        // reads on return.
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = resultClass.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(login).receiveResult(fb.intent, Activity.RESULT_OK, data);

        // A longer wait than the other routes, since this route goes through a Graph call to the
        // server before the screen can finish.
        assertTrue(Host.await(login::isFinishing, 8000));
        // Looked up by source and Facebook id, so the check holds whatever internal id the server
        // gave.
        State.User u = user("Facebook", "104857600");
        assertNotNull(u);
        assertEquals("Sam Lee", u.userName2);
        assertLoggedInAs(login, u);
        assertEquals("Facebook", PrefUtil.getStringOrEmpty("thirdPartySource"));
    }

    @Test
    public void googleSignInLogsInWithTheGoogleAccount() {
        LoginActivity login = open();
        click(login.ivGoogleLogin);
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        // The returned result is matched on this request code, and the same intent is used below
        // to build the sign-in activity.
        assertEquals(login.RC_SIGN_IN, google.requestCode);
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, google.intent).setup().get();
        hub.email.setText("lina@example.com");
        hub.name.setText("Lina");
        click(hub.signIn);
        // The hub's result code and intent are passed back unchanged, as the system would on
        // return.
        shadowOf(login).receiveResult(google.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        assertTrue(Host.await(login::isFinishing, 5000));
        State.User u;
        synchronized (server.state) {
            // This route's source is stored in lower case, unlike the Facebook one.
            u = server.state.users.values().stream().filter(x -> "google".equals(x.thirdPartySource)).findFirst().get();
        }
        assertEquals("Lina", u.userName2);
        assertEquals("lina@example.com", u.email);
        assertLoggedInAs(login, u);
        UserEasyBean saved = UserInfo.getUserInfo(login);
        // The saved user keeps the third-party id the server recorded.
        assertEquals(u.thirdPartyId, saved.getThirdPartyId());
    }
}
