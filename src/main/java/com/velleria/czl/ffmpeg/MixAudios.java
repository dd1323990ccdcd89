/*
 * Builds and runs one FFmpeg command that mixes two audio files into a stereo 44.1 kHz MP3. The
 * first input is looped, cut to time seconds and scaled by volume1. The second input is delayed by
 * time minus one and scaled by volume2, and amix combines the two. The constructors differ only in
 * how amix picks the output length, and each runs the command as soon as it is built.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.socks.library.KLog;

public class MixAudios extends BaseCMD{

    public MixAudios(String path1, String path2, String time, String volume1, String volume2, String outputPath, SingleExecuteCallback callback){
        // time must parse as a float, or Float.parseFloat throws before anything runs; for time
        // "10" the filter gets atrim=0:10 and adelay=9.0|9.0, with one delay value per channel.
        String ffCommand = "-i \""+path1+"\" -vn"
                +" -i \""+path2+"\" -vn"
                + " -y"
                +" -filter_complex \"[0:a]volume=1.0[d0];[d0]aloop=loop=-1:size=2e+09[aconcat];[aconcat]atrim=0:"+time+",volume="+volume1+":eval=frame[acut];[1]adelay="+(Float.parseFloat(time)-1)+"|"+(Float.parseFloat(time)-1)+",volume="+volume2+"[del1];[acut][del1]amix=2:duration=shortest\""
                +" -c:a libmp3lame -ar 44100 -ac 2 -q:a 0"
                +" \""+outputPath+"\"";
        KLog.d("cmd:: "+ffCommand);
        if(callback==null){
            execute(null, ffCommand);
        }else{
            executeAsync(callback, ffCommand);
        }
    }


    public MixAudios(String path1, String path2, String time, String volume1, String volume2, String outputPath, boolean isStopMix, SingleExecuteCallback callback){
        // isStopMix true ends the mix when the shorter stream ends; false keeps it going until the
        // longer one ends.
        String stopMix= "longest";
        if(isStopMix){
            stopMix="shortest";
        }
        String ffCommand = "-i \""+path1+"\" -vn"
                +" -i \""+path2+"\" -vn"
                + " -y"
                +" -filter_complex \"[0:a]volume=1.0[d0];[d0]aloop=loop=-1:size=2e+09[aconcat];[aconcat]atrim=0:"+time+",volume="+volume1+":eval=frame[acut];[1]adelay="+(Float.parseFloat(time)-1)+"|"+(Float.parseFloat(time)-1)+",volume="+volume2+"[del1];[acut][del1]amix=2:duration="+stopMix+"\""
                +" -c:a libmp3lame -ar 44100 -ac 2 -q:a 0"
                +" \""+outputPath+"\"";
        KLog.d("cmd:: "+ffCommand);
        if(callback==null){
            execute(null, ffCommand);
        }else{
            executeAsync(callback, ffCommand);
        }
    }

}
