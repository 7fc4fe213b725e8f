package app.util;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

/**
 * The device identifier reported with attribution events.
 */
public class AdIdUtil {

    /**
     * Must run off the main thread, like the platform advertising-id lookup it stands for; returns
     * the device's Android id.
     */
    public static String fetchAdId(Context context) throws Exception {
        // Checked here so callers keep the off-main-thread rule whatever the lookup behind it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("fetchAdId must not be called on the main thread");
        }
        // Settings.Secure.getString returns null when the value is not set.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
