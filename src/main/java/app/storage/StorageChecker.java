/*
 * Decides whether the download folder's volume has room. It reads external or internal free KB
 * depending on whether the save path contains the external root, then compares that with the space
 * the download still needs or with the warning threshold.
 */
package app.storage;

import android.content.Context;

import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import app.download.AliyunDownloadController;

public class StorageChecker {
    public static boolean hasEnoughSpace(Context context, AliyunDownloadMediaInfo downloadInfo){
        long freeSpace = 0;
        if (DownloadStorage.isOnExternalStorage(getStoragePath(context))) {
            freeSpace = DownloadStorage.getExternalFreeKb();
        } else {
            freeSpace = DownloadStorage.getInternalFreeKb();
        }
        // Unmounted external storage yields -1, so the answer is false. Example: progress 40 and
        // size 104857600 bytes still need 60*104857600/102400 = 61440 KB; with 200000 KB free,
        // 138560 > 102400, so true.
        if(freeSpace <= 0){
            return false;
        }
        // remaining part of the download in KB: (100 - percent) * bytes / 100 / 1024
        return freeSpace - (100 - downloadInfo.getProgress()) * downloadInfo.getSize() / 102400L
                > DownloadStorage.minFreeSpace;
    }

    public static boolean isSpaceLow(Context context) {
        long freeSpace = 0;
        if (DownloadStorage.isOnExternalStorage(getStoragePath(context))) {
            freeSpace = DownloadStorage.getExternalFreeKb();
        } else {
            freeSpace = DownloadStorage.getInternalFreeKb();
        }
        // Low means positive but under 204800 KB; -1 from unmounted storage counts as not low.
        return freeSpace > 0 && freeSpace < DownloadStorage.warnSpace;
    }

    public static String getStoragePath(Context context) {
        String path = AliyunDownloadController.getInstance(context).getSavePath();
        return path;
    }
}
