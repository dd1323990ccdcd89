// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): receives ffmpeg's output line by line.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    /** Called on the session's background thread. */
    void apply(Log log);
}
