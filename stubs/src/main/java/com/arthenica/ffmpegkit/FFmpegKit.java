// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): runs ffmpeg commands through the host's ffmpeg.
package com.arthenica.ffmpegkit;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A command is the ffmpeg command line without "ffmpeg" (split as FFmpegKitConfig.parseArguments
 * does). execute blocks; executeAsync runs on a background thread and then calls the complete
 * callback there.
 */
public class FFmpegKit {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Set<FFmpegSession> RUNNING = ConcurrentHashMap.newKeySet();

    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), null, null, null);
        run(session);
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        final FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), completeCallback,
                logCallback, statisticsCallback);
        RUNNING.add(session);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                FFmpegKit.run(session);
                if (session.getCompleteCallback() != null) {
                    session.getCompleteCallback().apply(session);
                }
            }
        });
        return session;
    }

    private static void run(FFmpegSession session) {
        RUNNING.add(session);
        try {
            session.run();
        } finally {
            RUNNING.remove(session);
        }
    }

    /** Cancels every running session. */
    public static void cancel() {
        for (FFmpegSession session : RUNNING) {
            session.cancel();
        }
    }
}
