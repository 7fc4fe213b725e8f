package host;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.StandInServer;

/**
 * The host's part that Robolectric does not do by itself: the stand-in backend on loopback with the app's
 * address settings pointed at it, and running the main looper while the app's background requests finish.
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    /**
     * Starts the stand-in backend once per sandbox and points the app's address settings at it; then does what
     * Android does at process start and Robolectric leaves out: creates the manifest's content providers.
     */
    public static synchronized StandInServer server() {
        // Runs on every call: Robolectric gives each test a new application, while the server
        // below is kept static per sandbox.
        createProviders();
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = StandInServer.start(0);
        }
        // Set on every call: the properties are the JVM's, and another sandbox's server may have set them since.
        System.setProperty("api.baseUrl", server.baseUrl());
        System.setProperty("api.backupUrl", server.rootUrl());
        System.setProperty("api.webUrl", server.rootUrl() + "page/");
        System.setProperty("api.webUrl1", server.rootUrl() + "page/");
        System.setProperty("api.paypalCaptureUrl", server.baseUrl() + "order/paypal/capture");
        System.setProperty("api.paypalCaptureUrl2", server.baseUrl() + "order/paypal/capture");
        System.setProperty("api.paybyoneUrl", server.rootUrl() + "page/paybyone");
        System.setProperty("oss.host", server.ossUrl().replaceAll("/$", ""));
        System.setProperty("oss.ipWithHeader", server.ossUrl().replaceAll("^http://|/$", "")); // the OSS SDK's Host header for an IP endpoint
        return server;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void createProviders() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                // Raw cast, since provider classes are known only by name at run time.
                Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most the given milliseconds. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idles before every check, so results that background threads posted to the main
            // looper are delivered. The condition is checked at least once, even for 0 ms.
            ShadowLooper.shadowMainLooper().idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Real sleep: the app's background threads run on the wall clock, not on
                // Robolectric's.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets queued main-thread work and pending background answers settle for the given milliseconds. */
    public static void settle(long millis) {
        // The condition never holds, so this always runs the full time. The final idle delivers
        // work that arrived at the very end.
        await(() -> false, millis);
        ShadowLooper.shadowMainLooper().idle();
    }

    /** What a person sees: the visible texts and images of a view tree, one line each. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out, "");
        return out.toString();
    }

    private static void describe(View view, StringBuilder out, String indent) {
        // Returning here also skips every child of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : "#" + idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append("text").append(id).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append(indent).append("image").append(id).append('\n');
        } else if (!(view instanceof ViewGroup) && !id.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is flat.
                describe(group.getChildAt(i), out, indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
