package com.calnelor.yokaplayer.video;

/**
 * A stats snapshot made by the native player: bitrates in kbps, download speed in kb/s.
 */
public class VideoStats {

    public int videoBitrate;
    public int audioBitrate;
    public int downloadSpeed;
    public int receivedFps;
}
