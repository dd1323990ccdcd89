/*
 * While running, a Handler reposts itself every 20 ms and passes the milliseconds elapsed since
 * start() to a Callback. start() records the start time and runs the first tick at once; reset()
 * and stop() clear the flags and drop the pending message. pause() and stop() clear isUpdate, so
 * the next message handled posts nothing further and the loop ends.
 */
package com.velleria.czl.utils;

import android.os.Handler;
import android.os.Message;

public class PlayerTimer extends Handler {
    private static final int DEFAULT_INTERVAL_MILLIS = 20;

    private boolean isUpdate = false;
    private boolean isPause = false;

    private long startTimeMillis;
    private long pauseTimeMillis;
    private PlayerTimer.Callback callback;

    private void init() {
        startTimeMillis = System.currentTimeMillis();
        pauseTimeMillis = 0;
    }

    /**
     * Elapsed time restarts from zero on each call, even after pause().
     */
    public void start(int interval) {
        init();
        isUpdate = true;
        handleMessage(new Message());
    }

    public void reset(int x) {
        pauseTimeMillis = 0;
        isUpdate = false;
        isPause = false;
        removeMessages(0);
    }

    /**
     * The pending message is left queued; when it runs it sees isUpdate false and stops the chain.
     */
    public void pause() {
        pauseTimeMillis = System.currentTimeMillis();
        isUpdate = false;
        isPause = true;
    }

    public void stop() {
        isUpdate = false;
        removeMessages(0);
        isPause = false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onTick(long millisUntilFinished);
    }

    public PlayerTimer(Callback callback) {
        this.callback = callback;
    }


    @Override
    public void handleMessage(Message msg) {
        // Removing pending messages first keeps only one tick queued.
        removeMessages(0);
        if (isUpdate) {
            sendMessageDelayed(obtainMessage(0), DEFAULT_INTERVAL_MILLIS);

            // Started at 1000 ms and handled at 1060 ms, the callback receives 60.
            long slipMillis = System.currentTimeMillis() - startTimeMillis;
            callback.onTick(slipMillis);
        }
    }
}
