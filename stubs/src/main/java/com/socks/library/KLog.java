/**
 * Stand-in for KLog (com.socks.library): static logging through android.util.Log under the tag given
 * to init (or a caller's own tag), silent while init(false, ...) is in force, and file() appends the
 * message to a log file in the given directory.
 */
package com.socks.library;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class KLog {

    private static boolean showLog = true;
    private static String defaultTag = "KLog";

    private KLog() {
    }

    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        if (tag != null && !tag.isEmpty()) {
            defaultTag = tag;
        }
    }

    public static void d() {
        print(Log.DEBUG, null, "execute");
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, join(msgs));
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... msgs) {
        print(Log.ERROR, tag, join(msgs));
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... msgs) {
        print(Log.WARN, tag, join(msgs));
    }

    /**
     * Appends the message and a line break to "KLog_yyyyMMdd.log" in the directory (made if missing).
     * Like the other methods it does nothing while logging is off.
     */
    public static void file(File targetDirectory, Object msg) {
        if (!showLog || targetDirectory == null) {
            return;
        }
        if (!targetDirectory.exists() && !targetDirectory.mkdirs()) {
            Log.e(defaultTag, "KLog.file: cannot create " + targetDirectory);
            return;
        }
        String name = "KLog_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log";
        File target = new File(targetDirectory, name);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(target, true), StandardCharsets.UTF_8)) {
            writer.write(String.valueOf(msg));
            writer.write('\n');
        } catch (IOException e) {
            Log.e(defaultTag, "KLog.file: cannot write " + target, e);
        }
    }

    private static String join(Object[] msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object m : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (m instanceof Throwable) {
                sb.append(Log.getStackTraceString((Throwable) m));
            } else {
                sb.append(m);
            }
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object msg) {
        if (!showLog) {
            return;
        }
        String t = tag == null || tag.isEmpty() ? defaultTag : tag;
        Log.println(priority, t, String.valueOf(msg));
    }
}
