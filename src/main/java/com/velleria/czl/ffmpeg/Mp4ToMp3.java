/*
 * Extracts the audio of a file into a 16 kHz stereo MP3 with libmp3lame, deleting any old output
 * first, and always starts the command through executeAsync.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.utils.FileUtil;

public class Mp4ToMp3 extends BaseCMD{

    public Mp4ToMp3(String inputeMp4Path, String exportMp3Path, SingleExecuteCallback callback) {
        FileUtil.delFile(exportMp3Path);
        command = " -i \""+inputeMp4Path+"\""+
                " -ar 16000"
                +" -ac 2"
                + " -acodec libmp3lame"
                +" -q:a 4"
                + " -y \""+exportMp3Path+"\"";
        executeAsync(callback, command);
    }
}
