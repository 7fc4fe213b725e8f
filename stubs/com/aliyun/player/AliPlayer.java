// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer): the player calls the app makes.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {

    void setDisplay(SurfaceHolder holder);

    void redraw();

    void setDataSource(VidAuth vidAuth);

    void setDataSource(UrlSource urlSource);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long position);

    long getDuration();

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void selectTrack(int index);

    MediaInfo getMediaInfo();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnTrackChangedListener(OnTrackChangedListener l);
}
