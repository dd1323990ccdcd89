/*
 * Joins several videos into one by writing a concat list file and running FFmpeg's concat demuxer
 * on it, re-encoding to H.264 and AAC.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.socks.library.KLog;

import java.util.List;

public class VideoStitching extends BaseCMD{

    /**
     * Every instance uses this same list path, and the file is deleted and rewritten on each
     * construction.
     */
    String mFilePath = CommonConfig.getTmpPath2()+"joint_video.txt";
    String mText = "file '%s'\n";

    public VideoStitching(List<String> filePatnList, String outPath, SingleExecuteCallback callback){
        //file内容
        StringBuilder stringBuffer = new StringBuilder();
        for(int i=0;i<filePatnList.size();i++){
            // Each path becomes one line such as file '/a/b.mp4', and the order of the lines is
            // the join order.
            stringBuffer.append(String.format(mText, filePatnList.get(i)));
        }
        FileUtil.delFile(mFilePath);
        FileUtil.saveFileFromInternalStorage(mFilePath, stringBuffer.toString(),false);
        // -safe 0 lets the list hold absolute paths, and the ? on each -map skips a video or audio
        // stream that is missing.
        command = String.format("-f concat -safe 0 -i %s -c:v libx264 -preset veryfast -crf " +
                        "23 -c:a aac -b:a 128k -fflags +genpts -map 0:v:0? -map 0:a:0? -threads 8 " +
                        "-vsync vfr -movflags +faststart -y \"%s\"",
                mFilePath, outPath);
        KLog.d("command :: "+command);
        if(callback==null){
            execute(null, command);
        }else{
            executeAsync(callback, command);
        }
    }




}
