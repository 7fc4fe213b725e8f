// Stand-in for the Aliyun player SDK (com.aliyun.player.AliListPlayer): a player over a list of
// sources, each known by a uid, for the short-video list.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

public interface AliListPlayer extends AliPlayer {

    void addVid(String vid, String uid);

    void addUrl(String url, String uid);

    void removeSource(String uid);

    void clear();

    String getCurrentUid();

    void setPreloadCount(int count);

    boolean moveTo(String uid);

    boolean moveTo(String uid, StsInfo stsInfo);

    boolean moveToNext(StsInfo stsInfo);

    boolean moveToPrev(StsInfo stsInfo);
}
