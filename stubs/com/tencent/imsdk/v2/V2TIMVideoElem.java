// Part of the Tencent IM stand-in: the local files and length (seconds) of a video message.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final String videoPath;
    private final String snapshotPath;
    private final int duration;

    V2TIMVideoElem(String videoPath, String snapshotPath, int duration) {
        this.videoPath = videoPath;
        this.snapshotPath = snapshotPath;
        this.duration = duration;
    }

    public String getVideoPath() { return videoPath; }
    public String getSnapshotPath() { return snapshotPath; }
    public int getDuration() { return duration; }
}
