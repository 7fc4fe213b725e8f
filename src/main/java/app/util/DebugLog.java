/*
 * Writes debug text at error level under the tag "debug", but only while enabled is true. It
 * starts false.
 */
package app.util;

import android.util.Log;

public final class DebugLog {
    public static boolean enabled;

    public static void log(String msg, Object object) {
        if (enabled)
            Log.e("debug", msg + ":  " + object);
    }
}
