/*
 * Builds and runs FFmpeg commands that cut a video either by time or by cropping the frame. When a
 * callback is given, the result is adapted: success reports the output path, and any failure
 * reports a fixed message instead of FFmpeg's error info.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;

import java.util.Locale;

public class VideoCut extends BaseCMD{

    /**
     * 裁剪视频文件（以秒为单位）
     * @param originVideoPath
     * @param starTime
     * @param endTime  单位秒
     * @param outVideoPath
     */
    public VideoCut(String originVideoPath, String starTime, float endTime, String outVideoPath, SingleExecuteCallback callback){
        // Despite its name, endTime becomes the -t duration, printed with one decimal under
        // Locale.US so the separator is a dot: endTime 12.34 gives "-t 12.3"; -ss before -i seeks
        // the input, and -c copy skips re-encoding.
        command = String.format(Locale.US, "-ss %s -t %.1f -i \"%s\" -c copy -y \"%s\"",starTime, endTime, originVideoPath, outVideoPath);
        if(callback==null){
            execute(null, command);
        }else{
            executeAsync((code, errorInfo) -> {
                if(code==FfmpgeCMD.SUCCESS){
                    callback.onSuccess(code, outVideoPath);
                }else{
                    callback.onError(code, "提取失败");
                }
            }, command);
        }
    }


    /**
     * 图像裁剪
     *
     * @param width      裁剪的宽度
     * @param height     裁剪的高度
     * @param x          相对于左上角的x坐标
     * @param y          相对于左上角的y坐标
     */
    public VideoCut(String originVideoPath, float width, float height, float x, float y, String outVideoPath, SingleExecuteCallback callback){
        // Each %.0f rounds half up, so a width of 640.5 becomes 641; cropping forces a libx264 and
        // AAC re-encode.
        command = String.format("-i \"%s\" -vf \"crop=%.0f:%.0f:%.0f:%.0f\" -c:v libx264 -preset veryfast -crf 23 -c:a aac -b:a 128k -y \"%s\"",originVideoPath, width, height, x, y, outVideoPath);
        if(callback==null){
            execute(null, command);
        }else{
            executeAsync((code, errorInfo) -> {
                if(code==FfmpgeCMD.SUCCESS){
                    callback.onSuccess(code, outVideoPath);
                }else{
                    callback.onError(code, "提取失败");
                }
            }, command);
        }
    }
}
