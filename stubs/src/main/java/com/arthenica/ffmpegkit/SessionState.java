// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): the life cycle of a session.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    /** ffmpeg could not be started; see getFailStackTrace() */
    FAILED,
    /** ffmpeg ran and exited; its exit code is the return code (which may be non-zero) */
    COMPLETED
}
