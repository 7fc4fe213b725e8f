package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.ui.activity.StartupPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.StandInServer;

/**
 * The program's start in its host: the manifest's Application and launcher activity under Robolectric, with
 * the stand-in backend on loopback. Run it with the README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = Host.server();
        System.out.println("stand-in backend at " + server.baseUrl());

        // First launch: the splash asks the server for its ads, caches them, and plays the bundled video.
        ActivityController<StartupPageActivity> first = launch();
        // A fixed wait, not a condition. If the ads and their file are not cached within 3 s, the
        // second launch may not show the ad.
        Host.settle(3000);
        show("first launch", first.get());
        VideoView video = first.get().findViewById(R.id.videoView);
        // Ends the video by hand, since nothing plays under Robolectric.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        handOff(first.get());

        // Second launch: a cached ad from the server is shown with its skip button and countdown.
        ActivityController<StartupPageActivity> second = launch();
        Host.settle(1500);
        // One frame, so that the image loader learns the ad view's size and shows the cached picture.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        // The result is ignored, so the screenshot is taken even when the picture never arrived.
        Host.await(() -> second.get().ivAd.getDrawable() != null, 3000);
        show("second launch", second.get());
        screenshot(second.get(), new File("target/start-splash.png"));
        // The countdown starts at 5 s, so at most five one-second steps are needed. The loop stops
        // once the splash finishes.
        for (int i = 0; i < 5 && !second.get().isFinishing(); i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
            System.out.println("  countdown: " + second.get().tvSkipAd.getText());
        }
        Intent home = handOff(second.get());

        // The home screen the splash handed on to, with the server's rows.
        Activity main = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home)
                .setup().get();
        Host.settle(3000);
        // One frame, so image views learn their size, as on the splash.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        Host.settle(1000);
        show("home", main);
        screenshot(main, new File("target/start-home.png"));
        server.stop();
    }

    private static ActivityController<StartupPageActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartupPageActivity.class, intent).setup();
    }

    private static void show(String title, Activity activity) {
        System.out.println("== " + title + ": the screen shows");
        System.out.print(Host.describe(activity.getWindow().getDecorView()));
    }

    private static Intent handOff(StartupPageActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== hand-off to " + (next == null ? "nothing" : next.getComponent().getClassName())
                + (activity.isFinishing() ? " (splash finished)" : ""));
        return next;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out. A width or height of 0 makes createBitmap
        // throw. NATIVE graphics mode is what gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot saved to " + file.getPath());
    }
}
