/*
 * Converts a GIF into an H.264 MP4 of a fixed frame size chosen by ratio, scaling the GIF to fit a
 * box and centring it on black padding.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.utils.LogUtils;
import com.socks.library.KLog;

public class GifConvertVideo extends BaseCMD {
    /**
     *
     * @param filterPath
     * @param savePath
     * @param gifWidth
     * @param gifHeight
     * @param ratio 1 = 1:1 0.5625 = 9:16  0.75 = 3:4
     * @param callback
     */
    public GifConvertVideo(String filterPath, String savePath, int gifWidth, int gifHeight, float ratio, SingleExecuteCallback callback) {
        float gifRatio = gifWidth * 1.0f / (gifHeight * 1.0f);
        int toScaleWidth = 720;
        int toScaleHeight = 1280;

        // ratio is compared by exact float equality; any value other than 1, 0.5625 or 0.75 keeps
        // 720x1280.
        if(ratio == 1){
            toScaleWidth = 720;
            toScaleHeight = 720;
        } else if(ratio == 0.5625f){
            toScaleWidth = 720;
            toScaleHeight = 1280;
        } else if(ratio == 0.75f){
            toScaleWidth = 768;
            toScaleHeight = 1024;
        }

        int scaleWidth = toScaleWidth;
        if(gifWidth <= toScaleWidth){ //如果gif宽度不大于目标宽度，则缩放宽度取目标宽度的一半
            scaleWidth = toScaleWidth / 2;
        }

        // The box height follows the GIF's aspect ratio but is capped at the target height. A
        // 480x270 GIF with ratio 1 gets scaleWidth 360 and min(360 / 1.778, 720) ≈ 202.5,
        // truncated to 202, so the result is scale=360:202 and then pad=720:720.
        float heightRatio = Math.min(scaleWidth / gifRatio, toScaleHeight);

        command =  String.format(
                "-f gif -i \"%s\" -vf \"scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -s %d*%d -pix_fmt yuv420p -c:v libx264 -y \"%s\"",
                filterPath, scaleWidth, (int)heightRatio, toScaleWidth, toScaleHeight,toScaleWidth, toScaleHeight, savePath
        );
        KLog.d("cmd::"+command);
        LogUtils.saveLogFile2("cmd::"+command);
        if(callback == null) {
            execute(null, command);
        }else {
            executeAsync(callback, command);
        }
    }
}
