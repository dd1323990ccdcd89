/*
 * Runs an Android CountDownTimer for a per-phone cooldown and reports ticks and the end to a
 * CountdownListener. startTimer records each phone's start time in timeMap, so calling it again
 * within MAX_ resumes the remaining time instead of restarting. getProgress(phone) computes that
 * remaining time without a timer, and setProgress(phone, timeout) shifts a stored start. timeMap
 * lives only as long as this object.
 */
package com.velleria.czl.utils;

import android.os.CountDownTimer;

import com.quarolin.baseutils.utils.TimeUtil;

import java.util.HashMap;

public class CountdownTimerWrapper {

    private  long millisInFuture ;
    private final long countDownInterval ;
    private CountDownTimer countDownTimer;
    private CountdownListener listener;
    private long progress;
    /**
     * Cooldown window of 10,000, compared with TimeUtil.getTimestampLong differences and passed to
     * CountDownTimer as milliseconds.
     */
    private final int MAX_ = 10 * 1000;
    private final HashMap<String, Long> timeMap = new HashMap<>();

    public CountdownTimerWrapper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 使用前调用
     * @param listener listener
     */

    public void startTimer(CountdownListener listener, String phone) {
        this.listener = listener;
        // An empty phone returns before any timer starts, though the listener has already been
        // replaced.
        if (StringUtil.isEmpty(phone)){
            return;
        }
        SPUtils.put("CountdownTimerPhone", phone);
        Long startTime = timeMap.get(phone);
        long currentTime = TimeUtil.getTimestampLong();
        long countdownMillis = millisInFuture;
        // Within the window the timer runs MAX_ minus the elapsed time, not millisInFuture, and
        // the start is kept: 4,000 elapsed gives a 6,000 ms countdown. Past 10,000 the start
        // resets and the full millisInFuture runs.
        if (startTime == null) {
            timeMap.put(phone, currentTime);
        } else {
            long result = currentTime - startTime;
            if (result > MAX_) {
                timeMap.put(phone, currentTime);
            }else {
                countdownMillis = MAX_ - result;
            }
        }
        // Cancels any earlier countdown so two timers never drive the same listener.
        cancelTimer();
        countDownTimer =
                new CountDownTimer(countdownMillis, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //每次倒计时间隔执行的方法
                        progress = millisUntilFinished;
                        // Reads the field on each tick, so setListener can redirect or silence an
                        // already running countdown.
                        if (CountdownTimerWrapper.this.listener != null) {
                            CountdownTimerWrapper.this.listener.onProgress(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        //倒计时完成执行的方法
                        if (CountdownTimerWrapper.this.listener != null) {
                            CountdownTimerWrapper.this.listener.onCountdownEnd();
                        }
                    }
                };
        countDownTimer.start();
    }

    public CountdownListener getListener() {
        return listener;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgress(String phone) {
        Long startTime = timeMap.get(phone);
        if (startTime == null) {
            return 0;
        }
        long currentTime = TimeUtil.getTimestampLong();
        long result = currentTime - startTime;
        if (result > MAX_) {
            return 0;
        }else {
            long timeout = MAX_ - result;
            return timeout > 0 ? timeout : 0;
        }
    }

    /**
     * Pushes the phone's start time later by timeout, counting from the stored start or from now:
     * with no entry, setProgress(p, 3000) followed by getProgress(p) sees an elapsed time of -3000
     * and returns 13,000.
     */
    public void setProgress(String phone, long timeout) {
        if (timeMap.containsKey(phone)) {
            Long startTime = timeMap.get(phone);
            if (startTime == null) {
                startTime = TimeUtil.getTimestampLong();
            }
            timeMap.put(phone, startTime + timeout);
        }else {
            timeMap.put(phone, TimeUtil.getTimestampLong() + timeout);
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    public interface CountdownListener {
        default void onProgress(long millisUntilFinished){

        }
        void onCountdownEnd();
    }

}
