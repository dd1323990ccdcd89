/*
 * Converts between second-based timestamps and text dates through SimpleDateFormat with
 * Locale.CHINA, reads the current time in several units, and formats millisecond durations as
 * minutes and seconds. The two conversions return "" or "0" instead of throwing when they cannot
 * parse their input.
 */
package com.quarolin.baseutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * 秒级时间戳转为指定格式的时间，如 convertDate("1700000000", "yyyy-MM-dd")
     */
    public static String convertDate(String seconds, String pattern) {
        try {
            // The seconds are trimmed and scaled to milliseconds, so " 1700000000 " becomes
            // 1700000000000; a null or non-numeric string ends in the catch and yields "".
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 指定格式的时间转为秒级时间戳（字符串），无法解析时为 "0"
     */
    public static String convertTime(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            // Integer division drops the milliseconds, so the result is in whole seconds.
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 当前时间，格式 yyyyMMddHHmmss
     */
    public static String getCurrentTimeLable() {
        return getCurrentTimeLable("yyyyMMddHHmmss");
    }

    /**
     * 当前时间，按指定格式
     */
    public static String getCurrentTimeLable(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前毫秒时间戳
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前秒级时间戳
     */
    public static long currentTimeSecond() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当前秒级时间戳（int）
     */
    public static int getIntTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 当前毫秒时间戳
     */
    public static long getTimestampLong() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒转为 mm:ss（超过一小时的分钟数照计，如 61:05）
     */
    public static String formatMillisecWithoutHours(int millisecond) {
        return formatTime(millisecond);
    }

    /**
     * 毫秒转为 mm:ss
     */
    public static String formatTime(long millisecond) {
        // A negative duration is clamped to zero, so it prints 00:00.
        if (millisecond < 0) {
            millisecond = 0;
        }
        long totalSeconds = millisecond / 1000;
        // Example: 125400 ms gives 125 s, printed as 02:05. The leftover 400 ms is dropped, and
        // the minutes are not capped at 59.
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
