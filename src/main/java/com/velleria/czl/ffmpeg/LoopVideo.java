/*
 * Repeats a video without end and cuts it at fragmentDuration seconds, re-encoding it with libx264
 * into outPath.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.utils.LogUtils;
import com.socks.library.KLog;

import java.util.Locale;

public class LoopVideo extends BaseCMD {
    public LoopVideo(String videoPath, String outPath, float fragmentDuration, boolean initSyncExcuteOnce, SingleExecuteCallback callback) {
         // Locale.US keeps a '.' decimal point in %f, which prints six places, so 5.5 becomes
         // "5.500000".
         command = String.format(Locale.US, "-y -stream_loop -1 -i \"%s\" -t %f -c:v libx264 -threads 10 \"%s\"", videoPath, fragmentDuration, outPath);
         KLog.d("cmd::"+command);
        LogUtils.saveLogFile2("cmd::"+command);
         if(initSyncExcuteOnce) {
            executeAsync(callback, command);
        }else {
            execute(callback, command);
        }
    }
}
