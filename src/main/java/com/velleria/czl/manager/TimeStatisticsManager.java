/*
 * Times named processing phases with Guava stopwatches and reports each finished phase to
 * analytics as a bucketed label. start creates or reuses one stopwatch per key; for any key other
 * than the total-task key, it also records that key as the current phase and posts a list refresh
 * on the bus. stop removes the stopwatch, sorts the image count and the elapsed time into ranges,
 * and sends one map entry through UmengUtil. A key must go through start before stop, or stop only
 * logs and returns 0.
 */
package com.velleria.czl.manager;

import com.velleria.czl.network.bean.DBWorkInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.UmengUtil;
import com.google.common.base.Stopwatch;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TimeStatisticsManager {
    /**
     * Filled lazily by getKeyFromMap; maps each Chinese phase key to the ASCII name used as the
     * analytics key.
     */
    private HashMap<String, String> mKeyMap = new HashMap<>();
    /**
     * start overwrites it with each non-total key, so it follows the phase started most recently.
     */
    public static String CURRENT_PHASE_NAME = "图片生成中";

    private TimeStatisticsManager() {
    }

    public static TimeStatisticsManager getInstance() {
        return TimerHolder.INSTANCE;
    }

    private static class TimerHolder {
        private static final TimeStatisticsManager INSTANCE = new TimeStatisticsManager();
    }

    public final static String KEY_TOTAL_TASK_TIME="任务总耗时";
    public final static String KEY_DOWNLOAD_RESOURCES="下载资源";
    public final static String KEY_IMAGE_GENERATION="图片生成中";
    public final static String KEY_AUDIO_PROCESSING="音频处理";
    public final static String KEY_VIDEO_SYNTHESIS="视频合成";
    public final static String KEY_PICTURE_CROPPING="图片裁剪";

    private final HashMap<String, Stopwatch> mStopwatchMap = new HashMap<>();
    /**
     * Upper bounds for the ranges in stop: minutes for the total task, then image counts, then
     * seconds for single phases.
     */
    public int[] mTimeMinutesList = new int[]{5, 10, 15, 30, 60};
    public int[] mImageSizeList = new int[]{10, 20, 30, 40, 50, 999};
    public int[] mTimeSecondsList = new int[]{60, 180, 300, 1800};

    public void start(String key, String msg) {
        KLog.d(key + ": " + msg);
        // An entry for a key that is already running is reused, and the running check below keeps
        // its first start time.
        Stopwatch stopwatch = mStopwatchMap.computeIfAbsent(key, k -> Stopwatch.createUnstarted());
        // The refresh is posted even when the stopwatch is already running, because it comes
        // before that check.
        if (!KEY_TOTAL_TASK_TIME.equals(key)) {
            CURRENT_PHASE_NAME = key;
            RefreshEvent refreshEvent = new RefreshEvent("REFRESH_LIST");
            refreshEvent.index = 0;
            RxBus.get().post("refresh", refreshEvent);
        }
        if (stopwatch.isRunning()) {
            KLog.d(String.format("%s stopwatch is running", key));
            return;
        }
        stopwatch.start();
    }

    public long stop(String key, String msg, DBWorkInfo workInfo) {
        KLog.d(String.format("stop %s: %s", key, msg));
        Stopwatch stopwatch = mStopwatchMap.get(key);
        long totalSeconds = 0;
        if (stopwatch != null) {
            // Removing the entry means a later start of this key begins from zero with a new
            // stopwatch.
            mStopwatchMap.remove(key);
            stopwatch.stop();
            long elapsedSeconds = stopwatch.elapsed(TimeUnit.SECONDS);
            KLog.d(String.format("%s: %d秒", key, elapsedSeconds));

            String imageTime = "";
            String totalTime = "";
            String finalTime = "";
            int imageSize = workInfo.getImageCount();
            // Picks the first bound the count is below: 25 images first fall below 30 at index 2,
            // giving "20-30张->". Counts of 999 or more leave imageTime empty.
            for (int i = 0; i < mImageSizeList.length; i++) {
                if (imageSize < mImageSizeList[i]) {
                    if (i == 0) {
                        imageTime = String.format("%d-%d张", 0, mImageSizeList[i]) + "->";
                    } else {
                        imageTime = String.format("%d-%d张", mImageSizeList[i - 1], mImageSizeList[i]) + "->";
                    }
                    KLog.d(String.format("图片区间：%s ", imageTime));
                    break;
                }
            }

            if (KEY_TOTAL_TASK_TIME.equals(key)) {
                for (int i = 0; i < mTimeMinutesList.length; i++) {
                    // The bounds are minutes, so they are scaled to seconds: 400 seconds is not
                    // below 300 but is below 600, giving "5-10分钟". An hour or more leaves the
                    // label empty.
                    if (elapsedSeconds < mTimeMinutesList[i] * 60L) {
                        if (i == 0) {
                            totalTime = String.format("%d-%d分钟", 0, mTimeMinutesList[i]);
                        } else {
                            totalTime = String.format("%d-%d分钟", mTimeMinutesList[i - 1], mTimeMinutesList[i]);
                        }
                        KLog.d(String.format("时间区间：%s ", totalTime));
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mTimeSecondsList.length; i++) {
                    // 200 seconds passes 60 and 180 and stops at 300, giving "180-300秒"; 1800
                    // seconds or more leaves the label empty.
                    if (elapsedSeconds < mTimeSecondsList[i]) {
                        if (i == 0) {
                            totalTime = String.format("%d-%d秒", 0, mTimeSecondsList[i]);
                        } else {
                            totalTime = String.format("%d-%d秒", mTimeSecondsList[i - 1], mTimeSecondsList[i]);
                        }
                        KLog.d(String.format("时间区间：%s ", totalTime));
                        break;
                    }
                }
            }

            finalTime = imageTime + totalTime;

            HashMap<String, String> stringMap = new HashMap<>();
            // A key missing from the lookup table gives a null map key.
            stringMap.put(getKeyFromMap(key), finalTime);
            KLog.d("统计数据：" + GsonUtils.beanToJson(stringMap));
            UmengUtil.timeEventMap(stringMap);
            return elapsedSeconds;
        } else {
            KLog.d("没有找到对应的Stopwatch:: " + key);
        }
        return totalSeconds;
    }

    private String getKeyFromMap(String key) {
        if (mKeyMap.isEmpty()) {
            mKeyMap.put(KEY_IMAGE_GENERATION, "IMAGE_GENERATION");
            mKeyMap.put(KEY_DOWNLOAD_RESOURCES, "DOWNLOAD_RESOURCES");
            mKeyMap.put(KEY_AUDIO_PROCESSING, "AUDIO_PROCESSING");
            mKeyMap.put(KEY_VIDEO_SYNTHESIS, "VIDEO_SYNTHESIS");
            mKeyMap.put(KEY_PICTURE_CROPPING, "PICTURE_CROPPING");
            mKeyMap.put(KEY_TOTAL_TASK_TIME, "TOTAL_TASK_TIME");
        }
        return mKeyMap.get(key);
    }
}
