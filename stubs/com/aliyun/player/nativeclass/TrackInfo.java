// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.TrackInfo): one quality track
// of a video (definition FD/LD/SD/HD, height, size of its file).
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public int index;
    public String vodDefinition;
    public int videoHeight;
    public long vodFileSize;
    /**
     * Every track here reports mp4. The SDK's tracks carry the format the video service returns
     * for that stream.
     */
    public String vodFormat = "mp4";

    public TrackInfo(int index, String vodDefinition, int videoHeight) {
        this.index = index;
        this.vodDefinition = vodDefinition;
        this.videoHeight = videoHeight;
    }

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getVodFileSize() {
        return vodFileSize;
    }

    public String getVodFormat() {
        return vodFormat;
    }

    @Override
    public String toString() {
        return "TrackInfo{index=" + index + ", definition=" + vodDefinition + ", height=" + videoHeight
                + ", size=" + vodFileSize + ", format=" + vodFormat + "}";
    }
}
