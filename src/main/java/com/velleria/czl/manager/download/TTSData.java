/*
 * Holds one synthesized speech work as a serializable bean: the source text and voice, the
 * intermediate PCM and final MP3 file names, remote URLs and purchase flags. Its methods build
 * local paths by prefixing stored names with the configured works or export directory. They also
 * turn the millisecond duration either into a string with Chinese units or into a padded hh:mm:ss
 * string formatted through an app string resource.
 */
package com.velleria.czl.manager.download;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.utils.CommonConfig;

import java.io.Serializable;

/**
 * TTS信息
 */
public class TTSData implements Serializable {

    private static final long serialVersionUID = 3178760972923313283L;

    public int ID;
    public String voiceName;
    public String desc;
    public String lrcFileName;
    public String text;
    public int textLength;
    public int type = 0;
    public String time;             // 合成时间

    // 合成后MP3作品信息
    public String title;
    public boolean isCash;          // 是否要付费
    public String rawPcmFileName;   // PCM文件名
    public String mixPcmFileName;   // PCM混音后的文件名
    public String mp3worksName;     // 作品文件名
    public String shareUrl;
    public String bgMusicName;
    public double duration;        // MP3作品时长, ms
    public String filetime;
    public String ossMp3Url;
    public boolean mp3Purchased=false;

    public String ossLrcUrl;
    public int coins;
    public int payCoins;
    public String orderId;
    public boolean lrcPurchased=false;
    public boolean isVip=false;



    public String getMp3worksPath() {
        return String.format("%s%s", CommonConfig.getWorksPath(), mp3worksName);
    }

    public  String getLrcworksPath(){
        // The lyric file sits in the same works directory as the MP3 and takes its name from
        // getLrcName.
        return String.format("%s%s", CommonConfig.getWorksPath(), getLrcName());
    }

    public String getExportWorksPath(){
        return String.format("%s%s", CommonConfig.getExportMp3Path(), mp3worksName);
    }

    /**
     * Uses the title when it is non-null and non-empty, otherwise the synthesis time; for example
     * title "demo" gives "demo.lrc", and an empty title with time "t1" gives "t1.lrc".
     */
    public String getLrcName(){
        String lrcTimeFileName=String.format("%s.lrc", time);
        if (title != null && !title.isEmpty()) {
            return String.format("%s.lrc", title);
        } else {
            return lrcTimeFileName;
        }
    }

    public String getEncodeDuration(){
        // Example: a duration of 1830000 gives 1830000 / 1000 = 1830, which splits into 30 and 30
        // and returns "30分 30秒".
        long length = (long) (this.duration / 1000);
        long minute = 0;
        long hour = 0;
        if (length >= 60) {
            minute = length / 60;
            length %= 60;
        }

        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
        }

        String duration = "";

        // A duration under one second matches none of the three branches, so the result is an
        // empty string.
        if (hour == 0 && minute == 0 && length != 0) {
            duration = length + "秒";
        }
        if (hour == 0 && minute != 0) {
            duration = minute + "分" + " " + length + "秒";
        }
        if (hour != 0) {
            duration = hour + "时" + minute + "分" + " " + length + "秒";
        }

        return duration;
    }


    /**
     * Rounds the millisecond value to the nearest whole number and boxes it as a Long.
     */
    public Long getDurationLong(){
        return Math.round(duration);
    }

    /**  获取MP3播放格式"hh:mm:ss" */
    public String getDuration() {
        // Truncates milliseconds to whole seconds, so anything under 1000 ms returns the zero
        // string; e.g. 3725000 ms gives 3725 s, which splits into second 5, minute 2 and hour 1,
        // giving "01", "02", "05".
        int duration = (int) (this.duration / 1000);
        if( duration <= 0 ){
            return "00:00:00";
        }
        int second = duration % 60;
        duration /= 60;
        int minute = duration % 60;
        duration /= 60;
        int hour = duration;

        String second_str = second < 10 ? "0" + second : String.valueOf(second);
        String minute_str = minute < 10 ? "0" + minute : String.valueOf(minute);
        // Hours are padded but never capped, so 100 hours stays "100".
        String hour_str = hour < 10 ? "0" + hour : String.valueOf(hour);

        // The resource format receives the hour, minute and second strings in that order.
        String du_format = BaseApplication.getInstance().getString(R.string.du_format);
        return String.format(du_format, hour_str, minute_str, second_str);
    }


}
