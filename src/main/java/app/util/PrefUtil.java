/*
 * Wraps one private SharedPreferences file named "config", opened when the class loads from the
 * context AppUtils.getContext() returns. Every read and write goes through getPrefs, so they all
 * share that instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    private static final String CONFIG = "config";
    public static SharedPreferences prefs =
            AppUtils.getContext().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static String getStringOrEmpty(String key) {
        return getPrefs().getString(key, "");
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * Returns the same result as getInt; getBoolean2 likewise only calls getBoolean.
     */
    public static int getInt2(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /**
     * An absent key yields -1, which cannot be told apart from a stored -1.
     */
    public static int getIntOrMinusOne(String key) {
        return getPrefs().getInt(key, -1);
    }

    /**
     * commit writes to disk synchronously on the calling thread. Its success flag is ignored here
     * and in the other put methods.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static boolean getBoolean2(String key) {
        return getBoolean(key);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Removes every key in the file, including values other classes keep here, such as "gender"
     * and "login_count_down".
     */
    public static void clearAll() {
        getPrefs().edit().clear().commit();
    }
}
