// Stand-in for the Aliyun VOD downloader SDK (com.aliyun.downloader.AliMediaDownloader), which no
// registry serves: prepare a video, pick a track, download it into a folder.
package com.aliyun.downloader;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;

public interface AliMediaDownloader {

    void prepare(VidAuth vidAuth);

    void updateSource(VidAuth vidAuth);

    void selectItag(int index);

    void setSaveDir(String dir);

    void start();

    void stop();

    void delete();

    void release();

    String getFilePath();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnProgressListener(OnProgressListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnCompletionListener(OnCompletionListener l);

    interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
