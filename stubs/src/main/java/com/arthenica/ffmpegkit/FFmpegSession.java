// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): one run of the host's ffmpeg.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs ffmpeg (/usr/bin/ffmpeg, else "ffmpeg" on the PATH) with the session's arguments as a
 * child process. Its output (stdout and stderr together) is kept and passed line by line to the
 * log callback; progress lines also go to the statistics callback. When ffmpeg exits the session
 * is COMPLETED with ffmpeg's exit code (255 when cancelled); when it cannot start it is FAILED
 * with return code 1 and the stack trace.
 */
public class FFmpegSession {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Pattern STAT = Pattern.compile("(frame|fps|size|time|bitrate|speed)=\\s*([^\\s]+)");

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private final transient FFmpegSessionCompleteCallback completeCallback;
    private final transient LogCallback logCallback;
    private final transient StatisticsCallback statisticsCallback;
    private final StringBuilder output = new StringBuilder();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private transient volatile Process process;
    private transient volatile boolean cancelled;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
                  StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    static String ffmpegBinary() {
        return new File("/usr/bin/ffmpeg").exists() ? "/usr/bin/ffmpeg" : "ffmpeg";
    }

    /** Runs ffmpeg to the end on the calling thread. */
    void run() {
        state = SessionState.RUNNING;
        try {
            List<String> command = new ArrayList<>();
            command.add(ffmpegBinary());
            command.addAll(Arrays.asList(arguments));
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectErrorStream(true);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            String fontConfig = FFmpegKitConfig.getFontConfigFile();
            if (fontConfig != null) {
                builder.environment().put("FONTCONFIG_FILE", fontConfig);
            }
            synchronized (this) {
                if (cancelled) {
                    returnCode = new ReturnCode(ReturnCode.CANCEL);
                    state = SessionState.COMPLETED;
                    return;
                }
                process = builder.start();
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    onLine(line);
                }
            }
            int exit = process.waitFor();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
            state = SessionState.COMPLETED;
        } catch (Exception e) {
            if (cancelled) {
                // Destroying the process may break the read of its output.
                returnCode = new ReturnCode(ReturnCode.CANCEL);
                state = SessionState.COMPLETED;
                return;
            }
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            returnCode = new ReturnCode(1);
            state = SessionState.FAILED;
        }
    }

    private void onLine(String line) {
        synchronized (output) {
            output.append(line).append('\n');
        }
        if (logCallback != null) {
            logCallback.apply(new Log(sessionId, line));
        }
        if (statisticsCallback != null && line.contains("time=") && (line.startsWith("frame=") || line.startsWith("size="))) {
            statisticsCallback.apply(parseStatistics(line));
        }
    }

    private Statistics parseStatistics(String line) {
        int frame = 0;
        float fps = 0f;
        long size = 0;
        double time = 0;
        double bitrate = 0;
        double speed = 0;
        Matcher m = STAT.matcher(line);
        while (m.find()) {
            String v = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame":
                        frame = Integer.parseInt(v);
                        break;
                    case "fps":
                        fps = Float.parseFloat(v);
                        break;
                    case "size":
                        size = Long.parseLong(v.replaceAll("[^0-9]", ""));
                        break;
                    case "time":
                        String[] hms = v.split(":");
                        time = (Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Double.parseDouble(hms[2])) * 1000;
                        break;
                    case "bitrate":
                        bitrate = Double.parseDouble(v.replace("kbits/s", ""));
                        break;
                    default:
                        speed = Double.parseDouble(v.replace("x", ""));
                        break;
                }
            } catch (RuntimeException ignored) {
                // "N/A" and the like stay 0.
            }
        }
        return new Statistics(sessionId, frame, fps, size, time, bitrate, speed);
    }

    FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    /** Stops ffmpeg if it is running; the session then completes with return code 255. */
    void cancel() {
        synchronized (this) {
            cancelled = true;
            if (process != null) {
                process.destroy();
            }
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public SessionState getState() {
        return state;
    }

    /** Null until the session has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Everything ffmpeg printed so far, one line per log entry. */
    public String getOutput() {
        synchronized (output) {
            return output.toString();
        }
    }

    /** Set only for FAILED sessions. */
    public String getFailStackTrace() {
        return failStackTrace;
    }
}
