/*
 * Checks the video-message screen end to end. setUp makes two fresh users comment on the same
 * video, one whose reviewStatus is 1, through the server API: my comment first, the other user's
 * second. The test then expects the screen to list the other user's comment as a reply to mine.
 * Tapping that row must open the short-video list at position 0 with tag 5, after the screen has
 * put a one-video list under "videoList" in WeakCache.
 */
package com.sytavik.kcastle.ui.activity;

import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.call;
import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.click;
import static com.sytavik.kcastle.ui.activity.FeedbackActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.bean.UserEasyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import app.util.WeakCache;
import backend.StandInServer;
import backend.State;
import host.Host;

/** Video messages: another user's reply to my comment, opening its video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MessageNoticeActivityTest {
    private StandInServer server;
    private long videoId;

    @Before
    public void setUp() throws IOException {
        server = Host.server();
        synchronized (server.state) {
            // The last video with reviewStatus 1 in the map's iteration order wins; if no video
            // has it, videoId stays 0.
            for (State.ShortVideo sv : server.state.shortVideos.values()) if (sv.reviewStatus == 1) videoId = sv.id;
        }
        // nanoTime makes each address unique, so every run starts with users who have no earlier
        // comments.
        UserEasyBean other = logIn("other" + System.nanoTime() + "@example.com");
        // Logging me in second leaves me as the user whose messages the screen is expected to
        // show.
        UserEasyBean me = logIn("me" + System.nanoTime() + "@example.com");
        call("addSVComment", me.getToken(), "{\"videoId\":" + videoId + ",\"content\":\"So funny\"}");
        // The other user comments after me, and this second comment is the one the screen must
        // list.
        call("addSVComment", other.getToken(), "{\"videoId\":" + videoId + ",\"content\":\"My kids love it too\"}");
    }

    @Test
    public void listsRepliesToMyCommentAndOpensTheirVideo() {
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Rows arrive from the server asynchronously, so the child count is polled for up to five
        // seconds.
        assertTrue("the message arrives", Host.await(() -> list.getChildCount() == 1, 5000));
        View row = list.getChildAt(0);
        assertEquals("My kids love it too", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_describe)).getText().toString()
                .startsWith(activity.getString(R.string.replied_to_your_comment)));

        click(row.findViewById(R.id.ll_user_info));
        // The video opens only after an asynchronous step, so the test peeks until an intent
        // appears and then takes it.
        assertTrue("the video opens", Host.await(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortVideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        assertEquals(5, next.getIntExtra("tag", -1));
        @SuppressWarnings("unchecked")
        List<ShortVideoBean> videos = (List<ShortVideoBean>) WeakCache.getInstance().get("videoList");
        assertEquals(1, videos.size());
        assertEquals(videoId, videos.get(0).getId());
    }
}
