/*
 * Joins the audio files named in a "|"-separated list into one MP3 with FFmpeg's concat filter,
 * running synchronously when no callback is given.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;

public class CombineAudios extends BaseCMD {
    public CombineAudios(String filePaths, String saveMp3, SingleExecuteCallback callback) {
        String[] strArray = filePaths.split("\\|");
        int index = 0;
        for (int i = 0; i < strArray.length; i++) {
            index ++;
            command += " -i \"" + strArray[i] + "\"";
        }
        // index ends equal to the input count, so "a.mp3|b.mp3" adds two -i options and n=2;
        // output is libmp3lame at VBR quality 2.
        command += " -filter_complex [0:0]concat=n="+(index)+":v=0:a=1[out]"
                +" -map [out]  -c:a libmp3lame -q:a 2"
                +" -y \"" + saveMp3 + "\"";
        if(callback == null) {
            execute(null, command);
        }else {
            executeAsync(callback, command);
        }
    }
}
