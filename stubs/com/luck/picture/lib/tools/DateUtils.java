// Stand-in for the PictureSelector library's com.luck.picture.lib.tools.DateUtils (no registry here
// serves the library).
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** A duration in ms as "mm:ss" (minutes may pass 59). */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
