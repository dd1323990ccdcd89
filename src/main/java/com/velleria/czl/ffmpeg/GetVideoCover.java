/*
 * Grabs one frame at the one-second mark, using output seeking and -t 0.001, into savePath in the
 * format its extension implies.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;

public class GetVideoCover extends BaseCMD {
    public GetVideoCover(String mp4Path, String savePath, SingleExecuteCallback callback) {
        command =  String.format(
               "-i \"%s\" -y -ss 1 -t 0.001 \"%s\"",
               mp4Path, savePath
       );

        if(callback == null) {
            execute(null, command);
        }else {
            executeAsync(callback, command);
        }
    }
}
