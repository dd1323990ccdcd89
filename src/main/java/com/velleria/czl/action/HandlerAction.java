package com.velleria.czl.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Main-thread Handler helpers. Every runnable is posted with the implementing object as its
 * token, so removeCallbacks() clears only what this object posted on the shared HANDLER.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 获取 Handler
     */
    default Handler getHandler() {
        return HANDLER;
    }

    /**
     * 延迟执行
     *
     * @param runnable       要执行的任务
     */
    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    /**
     * 延迟一段时间执行
     *
     * @param runnable       要执行的任务
     * @param delayMillis    延迟时间（单位：毫秒）
     */
    default boolean postDelayed(Runnable runnable, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 在指定的时间执行
     *
     * @param runnable       要执行的任务
     * @param uptimeMillis   执行的时间（SystemClock.uptimeMillis() 的时间基准）
     */
    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        // Posted with this object as the token, see removeCallbacks().
        return HANDLER.postAtTime(runnable, this, uptimeMillis);
    }

    /**
     * 移除单个消息回调
     *
     * @param runnable       要移除的任务
     */
    default void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable, this);
    }

    /**
     * 移除全部消息回调（只移除本对象发出的）
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
