/*
 * Receives FFmpeg command results; only onSuccess must be implemented, and the other methods
 * default to doing nothing.
 */
package com.velleria.czl.ffmpeg.interfaces;

public interface SingleExecuteCallback {
    //执行成功
    void onSuccess(int resultCode, String data);

    //执行开始
    default void onExecute(int code){
    }

    //执行失败
    default void onError(int errorCode, String msg){
    }
}
