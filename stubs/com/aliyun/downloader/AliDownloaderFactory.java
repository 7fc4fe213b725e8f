// Stand-in for the Aliyun VOD downloader SDK (com.aliyun.downloader.AliDownloaderFactory): hands out
// this stand-in's HTTP downloader.
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {

    public static AliMediaDownloader create(Context context) {
        return new HttpMediaDownloader();
    }
}
