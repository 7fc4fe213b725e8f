// Stand-in for the Aliyun player SDK (com.aliyun.player.source.VidSts): a video given by its id and
// STS credentials. The app only holds it as a field type.
package com.aliyun.player.source;

public class VidSts {

    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
