/*
 * Static helpers that report free space in KB and whether a path lies under external storage. The
 * external and internal getters multiply StatFs block size by available blocks and divide by 1024.
 * getFreeSpace instead measures usable space on the download controller's save folder.
 * StorageChecker compares the KB thresholds here against these results.
 */
package app.storage;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.sytavik.kcastle.base.BaseApplication;

import java.io.File;

import app.download.AliyunDownloadController;

public class DownloadStorage {
    /**
     * Both thresholds are in KB, the unit every getter here returns: 102400 and 204800.
     */
    public static long minFreeSpace = 100 * 1024; //100M
    public static long warnSpace = 200 * 1024; //200M

    public static boolean isOnExternalStorage(String path) {
        String prefix = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Matches the external root anywhere in the path, not only as a prefix.
        return path.contains(prefix);
    }

    public static long getExternalFreeKb() {
        if (!isExternalMounted()) {
            // Returns -1 when external storage isn't mounted; callers treat values at or below 0
            // as no space.
            return -1;
        }
        File file = Environment.getExternalStorageDirectory();
        File path = new File(file.getPath());
        StatFs stat = new StatFs(path.getPath());
        // API 18 added the long getters. Below it, the int results are first stored in long
        // variables, so the product is computed in long.
        if(Build.VERSION.SDK_INT >= 18) {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return (blockSize * availableBlocks) / 1024;
        }else {
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return (blockSize * availableBlocks) / 1024;
        }
    }

    public static long getInternalFreeKb() {
        File path = Environment.getDataDirectory(); // Get the internal storage directory
        StatFs stat = new StatFs(path.getPath());
        if(Build.VERSION.SDK_INT >= 18) {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return (blockSize * availableBlocks) / 1024;
        }else {
            long blockSize = stat.getBlockSize(); //the size of a single block
            long availableBlocks = stat.getAvailableBlocks();
            return (blockSize * availableBlocks) / 1024;
        }
    }

    /**
     * Free KB on the volume of the download folder.
     */
    public static long getFreeSpace() {
        String path = AliyunDownloadController.getInstance(BaseApplication.getAppContext()).getSavePath();
        // getUsableSpace returns bytes, so the division by 1024 gives KB like the other getters.
        return new File(path).getUsableSpace() / 1024;
    }

    public static long getAvailableSpace() {
        return getFreeSpace();
    }

    public static boolean isExternalMounted() {
        String insertStatus = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(insertStatus)) {
            return true;
        }
        return false;
    }
}
