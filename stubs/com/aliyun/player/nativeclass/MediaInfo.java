// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.MediaInfo): what is known of a
// prepared video: its id, title, duration and its four quality tracks FD, LD, SD, HD (index 0-3).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {

    private static final String[] DEFINITIONS = {"FD", "LD", "SD", "HD"};
    private static final int[] HEIGHTS = {240, 360, 540, 720};

    private final String videoId;
    private final int duration;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    /** Builds the media info of one video; every track's file is {@code fileSize} bytes (0 when unknown). */
    public MediaInfo(String videoId, int duration, long fileSize) {
        this.videoId = videoId;
        this.duration = duration;
        for (int i = 0; i < DEFINITIONS.length; i++) {
            TrackInfo track = new TrackInfo(i, DEFINITIONS[i], HEIGHTS[i]);
            track.vodFileSize = fileSize;
            trackInfos.add(track);
        }
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * The title is the video id here. The real SDK gives the video's own title.
     */
    public String getTitle() {
        return videoId;
    }

    public int getDuration() {
        return duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
