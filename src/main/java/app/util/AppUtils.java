package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.sytavik.kcastle.base.BaseApplication;

import java.util.List;

public class AppUtils {

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static String getAppPackageName() {
        return getContext().getPackageName();
    }

    /**
     * Joins the uploaded file URLs with commas, the form the server takes for several pictures.
     */
    public static String join(List<String> urls) {
        // Example: ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg"; an empty list gives "" and urls must
        // not be null.
        return TextUtils.join(",", urls);
    }

    public static String joinUrls(List<String> urls) {
        return join(urls);
    }
}
