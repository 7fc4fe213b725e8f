/*
 * Maps a level, clamped to 10..80, to a color that darkens and grows more opaque as the level
 * rises; level 40 gives ratio 0.5, alpha 90 and RGB 105, 95, 30.
 */
package app.util;

import android.graphics.Color;

public class LevelColors {
    public static int argbForLevel(int level) {
        if (level < 10) {
            level = 10;
        } else if (level > 80) {
            level = 80;
        }

        float ratio = (float) level / 80f;

        int r = (int) (200f - (200f - 10f) * ratio);
        int g = (int) (180f - (180f - 10f) * ratio);
        int b = (int) (60f - (60f - 0f) * ratio);
        int a = (int) (180f * ratio);

        return Color.argb(a, r, g, b);
    }
}
