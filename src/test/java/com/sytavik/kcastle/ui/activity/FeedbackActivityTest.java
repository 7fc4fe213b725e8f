/*
 * Tests the feedback screen's send form, its my-feedback tab and the hand-off to the thread
 * screen, against StandInServer. Its static helpers for log-in, JSON calls, picture files, gallery
 * answers, clicks and answered tickets are also imported by ChatActivityTest. setUp logs in a new
 * e-mail account through the server's code flow, so tickets are told apart by that user's id.
 * Checks read the server's tickets and object store under the server.state lock.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import app.network.AppConfig;
import app.util.PrefUtil;
import app.util.RandomStrings;
import backend.StandInServer;
import backend.State;
import host.Host;

/** Send feedback with a picture and e-mail, my feedback list with unread marks, the feedback thread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FeedbackActivityTest {
    private StandInServer server;
    private UserEasyBean user;

    @Before
    public void setUp() throws IOException {
        server = Host.server();
        // nanoTime makes each address, and so each account, new.
        user = logIn("parent" + System.nanoTime() + "@example.com");
    }

    /** Logs in by e-mail code against the server and stores the user as LoginActivity's success path does. */
    static UserEasyBean logIn(String email) throws IOException {
        // The server records the code it sends, and lastCode reads it back for the log-in call.
        call("sendEmailCode", null, "{\"email\":\"" + email + "\"}");
        JsonObject reply = call("emailLogin", null, "{\"email\":\"" + email + "\",\"code\":\"" + Host.server().lastCode(email) + "\"}");
        // The reply's data object is the user, token included, which the app then stores.
        String json = reply.get("data").toString();
        UserEasyBean bean = new Gson().fromJson(json, UserEasyBean.class);
        PrefUtil.putString("k", RandomStrings.randomString(16));
        UserInfo.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().toJson(bean));
        // AppConfig and the preferences get the same values; the stored e-mail is what later hides
        // the form's e-mail field.
        AppConfig.setUser(bean);
        PrefUtil.putInt("userId", bean.getId());
        PrefUtil.putString("userName", bean.getUsername());
        PrefUtil.putString("email", bean.getEmail());
        PrefUtil.putString("thirdPartySource", bean.getThirdPartySource());
        PrefUtil.putString("token", bean.getToken());
        return bean;
    }

    /**
     * Posts a JSON body to the named endpoint under baseUrl, adding the token header only when one
     * is given, and parses the reply as a JSON object. getInputStream throws IOException for an
     * error status, so a failed call fails the test.
     */
    static JsonObject call(String name, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().baseUrl() + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Reads 8 KB at a time until read returns -1 at the end of the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A picture in the device's storage, as the gallery would offer it. */
    static File picture(String name) throws IOException {
        // Written under the app's external files directory; a second call with the same name
        // overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        // A 16 by 16 RGB image with one coloured pixel, saved as PNG by ImageIO.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xff8800);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the picker the screen just opened with the given picture. */
    static void pick(Activity activity, File file) {
        // The screen must already have started a request for a result. It is checked to be a
        // GET_CONTENT picker and answered with RESULT_OK and the file's URI.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling lets the screen's result handling run before the caller asserts.
        ShadowLooper.shadowMainLooper().idle();
    }

    static void click(View view) {
        // Unlike DownloadTest's click, this one fails unless the view had a click listener.
        assertTrue(view.performClick());
        ShadowLooper.shadowMainLooper().idle();
    }

    /** A feedback of this user on the server, answered by the support desk. */
    static int answeredFeedback(UserEasyBean user, String content, String answer) throws IOException {
        // The content is spliced into the JSON unescaped, so it must hold no double quote or
        // backslash.
        call("feedback", user.getToken(), "{\"content\":\"" + content + "\",\"platform\":2}");
        StandInServer server = Host.server();
        synchronized (server.state) {
            int id = -1;
            // The user's ticket is found by user id; with several tickets the last one iterated
            // wins, and with none id stays -1.
            for (State.Ticket t : server.state.tickets.values()) if (t.userId == user.getId()) id = t.id;
            // The desk's answer is added directly to server state.
            server.state.staffReply(id, answer);
            return id;
        }
    }

    /**
     * Copies the matching tickets under the lock; the list holds the same Ticket objects the
     * server keeps.
     */
    private List<State.Ticket> myTickets() {
        List<State.Ticket> out = new ArrayList<>();
        synchronized (server.state) {
            for (State.Ticket t : server.state.tickets.values()) if (t.userId == user.getId()) out.add(t);
        }
        return out;
    }

    private FeedbackActivity open() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // 300 ms lets the requests fired on opening return.
        Host.settle(300);
        return activity;
    }

    @Test
    public void sendsFeedbackWithPictureUploadedToOssThenShowsItUnderMyFeedback() throws IOException {
        FeedbackActivity activity = open();
        // The e-mail row is hidden because logIn stored an e-mail.
        assertEquals("the stored e-mail is used", View.GONE, activity.findViewById(R.id.rl_emil).getVisibility());
        assertTrue("upload credentials arrive", Host.await(() -> activity.oss != null, 5000));

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The cartoon stops after two minutes");
        RecyclerView grid = activity.findViewById(R.id.recycler_img);
        // The grid starts with only the add tile at child 0, and tapping it opens the gallery.
        click(grid.getChildAt(0).findViewById(R.id.fiv));
        File file = picture("screen.png");
        pick(activity, file);
        // The counter shows the pictures chosen out of a limit of 4.
        assertEquals("(1/4)", ((TextView) activity.findViewById(R.id.tv_pic_num)).getText().toString());
        assertEquals("picture and add tile", 2, grid.getAdapter().getItemCount());

        synchronized (server.state) { // the object store waits, as on a slow network
            click(activity.findViewById(R.id.tv_submit));
            Host.settle(500);
            assertTrue("no link goes out before its picture is uploaded", activity.urls.isEmpty());
        }
        // Leaving the lock lets the upload, and then the feedback request, complete.
        assertTrue("the feedback reaches the server", Host.await(() -> !myTickets().isEmpty(), 10000));
        State.Ticket ticket = myTickets().get(0);
        assertEquals("The cartoon stops after two minutes", ticket.content);
        // The e-mail stored at log-in goes with the ticket.
        assertEquals(user.getEmail(), ticket.email);
        // The OSS SDK names an object at an IP endpoint http://<ip>/<key> (no port), and puts it at /<key>.
        String object = new URL(ticket.imageUrl).getPath().substring(1);
        // The object the link names must hold exactly the picked file's bytes.
        byte[] sent = Files.readAllBytes(file.toPath());
        assertTrue("the picture is stored on OSS: " + ticket.imageUrl, Host.await(() -> {
            synchronized (server.state) {
                return Arrays.equals(sent, server.state.ossObjects.get(object));
            }
        }, 10000));

        assertTrue("my feedback lists it", Host.await(() ->
                Host.describe(activity.findViewById(R.id.ll_my_feedback)).contains("The cartoon stops after two minutes"), 5000));
        // After sending, the screen shows the my-feedback list instead of the form, and the form
        // is reset to empty text and (0/4).
        assertEquals(View.GONE, activity.findViewById(R.id.ll_feedback).getVisibility());
        assertEquals("the form is emptied", "", ((TextView) activity.findViewById(R.id.et_feedback)).getText().toString());
        assertEquals("(0/4)", ((TextView) activity.findViewById(R.id.tv_pic_num)).getText().toString().trim());
    }

    @Test
    public void aPictureThatWasNotUploadedLeavesNoLinkInTheFeedback() throws IOException {
        FeedbackActivity activity = open();
        assertTrue(Host.await(() -> activity.oss != null, 5000));
        activity.oss = null; // as before the upload client is built
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The cartoon stops after two minutes");
        click(((RecyclerView) activity.findViewById(R.id.recycler_img)).getChildAt(0).findViewById(R.id.fiv));
        // With no client, the picked picture cannot be uploaded.
        pick(activity, picture("lost.png"));
        synchronized (server.state) { // the server waits, so the links sent can be read
            click(activity.findViewById(R.id.tv_submit));
            Host.settle(500);
            // Inside the lock the feedback has been submitted but not answered, and urls must
            // still be empty.
            assertTrue("no link goes out for it: " + activity.urls, activity.urls.isEmpty());
        }
        // The text still goes out without the link.
        assertTrue("the feedback reaches the server", Host.await(() -> !myTickets().isEmpty(), 10000));
    }

    @Test
    public void myFeedbackMarksAStaffAnswerUnreadAndOpensItsThread() throws IOException {
        // The desk's answer makes the ticket unread, shown by the tab's red spot and the row's
        // unread icon.
        int id = answeredFeedback(user, "Sound is missing in episode 3", "Please update the app");
        FeedbackActivity activity = open();
        assertTrue("the tab shows the red spot", Host.await(() ->
                activity.findViewById(R.id.tab_item_red_spot).getVisibility() == View.VISIBLE, 5000));

        click(activity.findViewById(R.id.ll_tab_my_feedback));
        RecyclerView list = activity.findViewById(R.id.recycler_feedback);
        assertTrue(Host.await(() -> list.getChildCount() == 1, 5000));
        View row = list.getChildAt(0);
        assertEquals("Sound is missing in episode 3", ((TextView) row.findViewById(R.id.tv_feedback_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
        assertEquals("not solved yet", View.GONE, row.findViewById(R.id.iv_ok).getVisibility());

        // The row opens the thread with its id and status 0, the extras ChatActivityTest opens it
        // with.
        click(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("feedbackId", -1));
        assertEquals(0, next.getIntExtra("feedbackStatus", -1));
    }

    @Test
    public void submitNeedsTenCharactersAndAValidEmailWhenNoneIsStored() {
        PrefUtil.putString("email", ""); // as after a log-in by mobile number
        FeedbackActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_emil).getVisibility());
        EditText text = activity.findViewById(R.id.et_feedback);
        EditText email = activity.findViewById(R.id.et_emil);
        View submit = activity.findViewById(R.id.tv_submit);

        // "Too short" has 9 characters, under the 10 the form needs.
        text.setText("Too short");
        click(submit);
        assertEquals(activity.getString(R.string.at_least_10_words), ShadowToast.getTextOfLatestToast());
        // The text is long enough now, but with no stored e-mail one must be typed.
        text.setText("The app closes when I open games");
        click(submit);
        assertEquals(activity.getString(R.string.please_leave_your_email), ShadowToast.getTextOfLatestToast());
        // An address with no @ is refused.
        email.setText("parent.example.com");
        click(submit);
        assertEquals(activity.getString(R.string.invalid_email_address_format), ShadowToast.getTextOfLatestToast());
        Host.settle(300);
        // 300 ms later the server still has no ticket from this user.
        assertTrue("nothing was sent", myTickets().isEmpty());

        email.setText("other@example.com");
        click(submit);
        assertTrue(Host.await(() -> !myTickets().isEmpty(), 5000));
        // With a valid address the ticket is sent, carrying the typed e-mail and an empty image
        // link, since no picture was picked.
        assertEquals("the typed e-mail is sent", "other@example.com", myTickets().get(0).email);
        assertEquals("", myTickets().get(0).imageUrl);
    }
}
