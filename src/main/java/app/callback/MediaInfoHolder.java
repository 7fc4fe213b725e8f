/*
 * Holds one static list of download media info, shared app-wide.
 */
package app.callback;

import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import java.util.List;

public class MediaInfoHolder {
    public static List<AliyunDownloadMediaInfo> mediaInfoList;
}
