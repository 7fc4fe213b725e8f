/*
 * Holds app-wide static state: the current user, an ad id taken from Adjust, version and package
 * strings, and a download root on external storage. The user is filled lazily: getUser makes a
 * placeholder with id -1 when none is set, and loadUser reads it through UserInfo with the same
 * fallback. isLoggedIn reloads before checking the id, and getAdId turns a null id into an empty
 * string.
 */
package app.network;

import android.content.Context;
import android.os.Environment;

import com.adjust.sdk.Adjust;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;

public class AppConfig {
    public static int errorCount = 0;
    public static UserEasyBean user = null;
    public static String appVersion = "1.9.8.1";
    /**
     * Read once when the class initializes; refreshAdId must be called to pick up a later value.
     */
    public static String adId = Adjust.getAdid();
    public static String packageName = "com.sytavik.kcastle";
    public static final String downloadRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/unipay/";

    // The download path is built here but not kept.
    static {
        String downloadPath = downloadRoot + "download/";
    }

    public static int pageIndex = 1, pageSize = 1;
    public static String refreshAdId() {
        adId = Adjust.getAdid();
        return adId;
    }

    public static String getAdId() {
        if (adId == null) {
            adId = "";
        }
        return adId;
    }

    public static void logMessage(String s) {
        // Logging is disabled.
    }

    public static UserEasyBean getUser() {
        if (null == user) {
            user = new UserEasyBean();
            // An id of -1 is the marker isLoggedIn treats as not logged in.
            user.setId(-1);
        }
        return user;
    }

    public static String cachedLabel = "";
    public static String title = "";
    public static boolean enabled = false;
    public static UserEasyBean loadUser(Context context) {
        user = UserInfo.getUserInfo(context);
        if (null == user) {
            user = new UserEasyBean();
            user.setId(-1);
        }
        return user;
    }

    public static boolean isLoggedIn(Context context) {
        // Reloading here replaces any user set earlier through setUser with the stored one.
        loadUser(context);
        return null != user && user.getId() != -1;
    }

    public static void setUser(UserEasyBean user) {
        AppConfig.user = user;
    }
}
