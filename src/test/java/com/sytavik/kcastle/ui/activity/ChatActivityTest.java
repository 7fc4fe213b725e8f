/*
 * Drives the feedback thread screen against StandInServer. Each test logs in a fresh user, creates
 * a ticket the support desk has already answered, and opens ChatActivity with that ticket's id.
 * Helpers imported from FeedbackActivityTest do the log-in, clicking and picture picking, and
 * assertions read the server's ticket state under the server.state lock. Holding that lock around
 * a step keeps requests from finishing, so the test can check what the screen has sent before they
 * complete.
 */
package com.sytavik.kcastle.ui.activity;

import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.answeredFeedback;
import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.click;
import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.logIn;
import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.pick;
import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.UserEasyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StandInServer;
import backend.State;
import host.Host;

/** The feedback thread: the support desk's answers, replies with text and picture, "solved". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChatActivityTest {
    /**
     * Shared server, whose state object is also the lock every read here takes.
     */
    private StandInServer server;
    private UserEasyBean user;
    private int feedbackId;

    @Before
    public void setUp() throws IOException {
        server = Host.server();
        // nanoTime in the address gives each test a new account, so answeredFeedback finds only
        // this test's ticket by user id.
        user = logIn("thread" + System.nanoTime() + "@example.com");
        // feedbackId is this user's one ticket, with the desk's answer as its first reply.
        feedbackId = answeredFeedback(user, "The video will not download", "Which video is it?");
    }

    /** Opened as the my-feedback list opens it. */
    private ChatActivity open() {
        // feedbackStatus 0 opens the ticket as not yet solved, so the solve controls are shown.
        Intent intent = new Intent().putExtra("feedbackId", feedbackId).putExtra("feedbackStatus", 0);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The answer's text appearing in the list shows that the thread request has returned and
        // been bound.
        assertTrue("the thread loads", Host.await(() -> Host.describe(activity.rvChatList).contains("Which video is it?"), 5000));
        return activity;
    }

    /**
     * Copies the reply list under the lock, so callers can index it while the server keeps adding
     * replies.
     */
    private List<State.Message> replies() {
        synchronized (server.state) {
            return new ArrayList<>(server.state.tickets.get(feedbackId).replies);
        }
    }

    @Test
    public void readsTheAnswerRepliesWithTextAndMarksSolved() throws IOException {
        ChatActivity activity = open();
        assertEquals("The video will not download", ((TextView) activity.findViewById(R.id.tv_feedback_content)).getText().toString());
        // Opening the thread marks the desk's answer read on the server, so the unread count the
        // server reports drops to 0.
        assertTrue("the answer is now read", replies().get(0).read);
        assertEquals(0, FeedbackActivityTest.call("getFeedbackUnread", user.getToken(), "{}").get("data").getAsInt());

        // Continue asking opens a popup with its own text field and send button.
        click(activity.findViewById(R.id.tv_continue_ask));
        assertTrue(activity.popupWindowComment.isShowing());
        View popup = activity.popupWindowComment.getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("It is episode 4 of the songs");
        click(popup.findViewById(R.id.tv_send));
        // Index 0 is the desk's answer, so the user's reply is the second entry.
        assertTrue("the reply reaches the server", Host.await(() -> replies().size() == 2, 5000));
        assertEquals("It is episode 4 of the songs", replies().get(1).content);
        // The text reply has userType 1 and contentType 1; the picture reply in the next test has
        // contentType 2.
        assertEquals(1, replies().get(1).userType);
        assertEquals(1, replies().get(1).contentType);
        assertTrue("the thread shows it", Host.await(() -> Host.describe(activity.rvChatList).contains("It is episode 4 of the songs"), 5000));
        assertEquals(2, activity.rvChatList.getAdapter().getItemCount());

        // The solved control shows while the ticket is open. Tapping it sets the server's status
        // to 1, and the screen then shows the check mark and hides the solve and continue row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_solved).getVisibility());
        click(activity.findViewById(R.id.tv_solved));
        assertTrue("the server marks it solved", Host.await(() -> {
            synchronized (server.state) {
                return server.state.tickets.get(feedbackId).status == 1;
            }
        }, 5000));
        assertTrue(Host.await(() -> activity.findViewById(R.id.iv_ok).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_solve_continue).getVisibility());
    }

    /**
     * Picks one picture while there is no upload client, then a second with the client restored;
     * only the second may reach the reply.
     */
    @Test
    public void repliesWithAPictureUploadedToOss() throws IOException {
        ChatActivity activity = open();
        // oss is set once the upload credentials return, so the swap below needs it to be non-null
        // first.
        assertTrue("upload credentials arrive", Host.await(() -> activity.oss != null, 5000));
        click(activity.findViewById(R.id.tv_continue_ask));
        View album = activity.popupWindowComment.getContentView().findViewById(R.id.iv_voice);
        OSSClient client = activity.oss;
        activity.oss = null; // as before the upload client is built
        // The album icon in the popup opens the gallery picker.
        click(album);
        synchronized (server.state) { // the server waits, so the links sent can be read
            pick(activity, picture("early.png"));
            Host.settle(500);
            assertTrue("no link goes out for a picture that was not uploaded: " + activity.urls, activity.urls.isEmpty());
        }

        // Restores the client saved above and picks again.
        activity.oss = client;
        click(album);
        File file = picture("crash.png");
        synchronized (server.state) { // the object store waits, as on a slow network
            pick(activity, file);
            Host.settle(500);
            assertTrue("no link goes out before its picture is uploaded", activity.urls.isEmpty());
        }

        // Once the lock is released the upload and the reply both go through, so 10 s is allowed.
        assertTrue("the picture reply reaches the server", Host.await(() -> replies().size() == 2, 10000));
        State.Message reply = replies().get(1);
        assertEquals(2, reply.contentType);
        // A comma would mean several links were joined into the content, so its absence shows the
        // early picture was left out.
        assertFalse("only the new picture: " + reply.content, reply.content.contains(","));
        // The OSS SDK names an object at an IP endpoint http://<ip>/<key> (no port), and puts it at /<key>.
        String object = new URL(reply.content).getPath().substring(1);
        // The stored object must hold exactly the picked file's bytes, so the link points at a
        // real upload.
        byte[] sent = Files.readAllBytes(file.toPath());
        assertTrue("the picture is stored on OSS: " + reply.content, Host.await(() -> {
            synchronized (server.state) {
                return Arrays.equals(sent, server.state.ossObjects.get(object));
            }
        }, 10000));
        // The list then holds the desk's answer and the picture reply.
        assertTrue(Host.await(() -> activity.rvChatList.getAdapter().getItemCount() == 2, 5000));
    }
}
