/*
 * Opens PlayActivity through Robolectric with the extras a downloaded item carries, including
 * local_video_path, then moves the main looper clock forward in fixed steps to watch playback. The
 * choreographer is paused, so time passes only through idleFor, and the asserts see the player
 * after exactly 5 and then 65 seconds. The first case expects playback running at 4000 ms or more
 * and the screen finishing later. The second gives a path with no file behind it and expects no
 * start.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import host.Host;

/** A downloaded file plays offline, as DownloadedActivity opens it, and the screen closes at its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayActivityTest {

    @Before
    public void setUp() {
        Host.server();
        // While paused, frame callbacks run only when the looper clock is advanced, which ties the
        // timing of the checks below to the idleFor durations.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aDownloadedFilePlaysAndTheScreenClosesAtItsEnd() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v1_1.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file only has to exist at the path passed as local_video_path; the checks read
            // the playback state, not these zero bytes.
            out.write(new byte[1024]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("vid", 1).putExtra("name", "Little Camel Adventures").putExtra("nameAr", "مغامرات الجمل الصغير")
                .putExtra("prePic", "").putExtra("adId", "").putExtra("adType", 1)
                .putExtra("local_video_path", file.getAbsolutePath());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // After 5 seconds of looper time the position must be at least 4000 ms, which shows that
        // playback advanced and did not merely start.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        assertTrue(play.mVideoBusiness.isStart);
        assertTrue(play.mVideoBusiness.aliyunCurrentPosition >= 4000);
        assertFalse(play.isFinishing());
        // Another 60 seconds brings the total to 65, past the point where the screen is expected
        // to have closed itself at the end of playback.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(60));
        assertTrue(play.isFinishing());
    }

    @Test
    public void aMissingFileDoesNotPlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("vid", 1).putExtra("local_video_path", "/nonexistent/v1_1.mp4");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        // This uses the same 5-second wait as the first case, so the false start flag comes from
        // the missing file and not from too little time.
        assertFalse(play.mVideoBusiness.isStart);
    }
}
