package app.emoji;

import android.content.Context;

/**
 * Entry point of the emoji support. The emoji keyboard and text views that would use it are not
 * part of the build, so init has nothing to set up.
 */
public class EmojiManager {

    /**
     * The context is not kept, so any context may be passed.
     */
    public static void init(Context context) {
    }
}
