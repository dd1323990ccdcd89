// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): progress figures read from ffmpeg's progress lines.
package com.arthenica.ffmpegkit;

/**
 * Values taken from a line like "frame=  25 fps=0.0 ... size=  256kB time=00:00:01.00
 * bitrate=2097.2kbits/s speed=1.9x"; a value ffmpeg did not print is 0.
 */
public class Statistics {

    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    /** kB */
    private final long size;
    /** milliseconds of output written */
    private final double time;
    /** kbit/s */
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }
}
