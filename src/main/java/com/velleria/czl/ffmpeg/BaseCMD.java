/*
 * Runs FFmpegKit commands for the subclasses, whose constructors fill the shared command field and
 * then call execute or executeAsync. Both paths read the finished session's state. COMPLETED goes
 * to the callback's onSuccess with the return code and output. FAILED goes to onError with the
 * return code, or ERR_CODE when there is none, plus the fail stack trace. executeAsync reports
 * through post from HandlerAction and also logs the session, each log line and each statistics
 * update with KLog.
 */
package com.velleria.czl.ffmpeg;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.utils.GsonUtils;
import com.socks.library.KLog;

public class BaseCMD implements HandlerAction, ToastAction {
    public final static boolean DEBUG = false;

    /**
     * Some subclass callbacks rebuild this field for a second step, so it holds whichever command
     * was built last.
     */
    protected String command = "";
    protected String[] args;
    public final static int ERR_CODE = -1001;

    /**
     * FFmpegKit.cancel() without arguments cancels sessions library-wide, not only one started by
     * this object.
     */
    public void stop(){
        FFmpegKit.cancel();
    }

    public FFmpegSession executeAsync(final SingleExecuteCallback callback, String cmd) {
        return FFmpegKit.executeAsync(cmd, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession session) {
                post(() -> {
                    SessionState state = session.getState();
                    ReturnCode returnCode = session.getReturnCode();
                    if(callback != null){
                        // A COMPLETED session reaches onSuccess even with a non-zero return code,
                        // so callers check the code; any other state calls neither method.
                        if(state == SessionState.COMPLETED){
                            callback.onSuccess(returnCode.getValue(), session.getOutput());
                        }else if(state == SessionState.FAILED){
                            callback.onError(returnCode != null ? returnCode.getValue() : ERR_CODE, session.getFailStackTrace());
                        }
                    }
                    KLog.d(GsonUtils.beanToJson(session));
                    // CALLED WHEN SESSION IS EXECUTED
                    KLog.d(String.format("FFmpeg process exited with state %s and rc %s %s cmd::%s", state, returnCode, session.getFailStackTrace(), cmd));
                });
            }
        }, new LogCallback() {

            @Override
            public void apply(Log log) {
                // CALLED WHEN SESSION PRINTS LOGS
                KLog.d(log.getMessage());
            }
        }, new StatisticsCallback() {

            @Override
            public void apply(Statistics statistics) {
                // CALLED WHEN SESSION GENERATES STATISTICS
                KLog.d(GsonUtils.beanToJson(statistics));
            }
        });
    }

    /**
     * Blocks until the session ends, then calls back on the calling thread.
     */
    public FFmpegSession execute(final SingleExecuteCallback callback, String cmd) {
        FFmpegSession session = FFmpegKit.execute(cmd);
        if(callback != null){
            SessionState state = session.getState();
            ReturnCode returnCode = session.getReturnCode();
            if(state == SessionState.COMPLETED){
                callback.onSuccess(returnCode.getValue(), session.getOutput());
            }else if(state == SessionState.FAILED){
                callback.onError(returnCode != null ? returnCode.getValue() : ERR_CODE, session.getFailStackTrace());
            }
        }
        return session;
    }
}
