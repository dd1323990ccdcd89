// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): receives ffmpeg's progress.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    /** Called on the session's background thread. */
    void apply(Statistics statistics);
}
