/*
 * Builds object-storage keys for uploaded media from a hash of the local file, and holds the
 * storage host. The host and header values can be overridden by system properties.
 */
package app.util;

import android.text.format.DateFormat;

import java.io.File;
import java.util.Date;

public class OssPaths {
    static public String ossHost = System.getProperty("oss.host", "https://oss-ap-southeast-1.aliyuncs.com");
    // The Host header the OSS SDK needs when ossHost is an IP address (ClientConfiguration.setIpWithHeader); none by default.
    static public String ossIpWithHeader = System.getProperty("oss.ipWithHeader");
    static public String currentYearMonth() {
        return DateFormat.format("yyyyMM", new Date()).toString();
    }
    /**
     * An image key joins a fixed prefix with image/, a six-digit year-month folder from
     * currentYearMonth, and the file hash plus .jpg. buildAudioKey instead uses audio/android/ and
     * .amr, with no date folder.
     */
    static public String buildImageKey(String imagePath) {
        String sha = FileHashUtil.hash(new File(imagePath));
        return "bostan/android" +
                (String.format("image/%s/%s.jpg", OssPaths.currentYearMonth(), sha));
    }
    static public String buildAudioKey(String audioPath) {
        String sha = FileHashUtil.hash(new File(audioPath));
        OssPaths.currentYearMonth();
        return (String.format("audio/%s/%s.amr", "android", sha));
    }


}
