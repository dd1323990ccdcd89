// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): called when an async session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    /** Called on the session's background thread. */
    void apply(FFmpegSession session);
}
