/*
 * Converts a WAV file to a 16 kHz mono MP3 and reports through a BizCallBackListener: success
 * passes the output path, and failure passes a fixed message and drops FFmpeg's error info.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.network.interfaces.BizCallBackListener;

public class WavToMp3 extends BaseCMD{
    public WavToMp3(String inputeWavPath, String exportMp3Path, BizCallBackListener listener) {
        command = " -i \""+inputeWavPath+"\""+" -f mp3 -ac 1 -ar 16000 -acodec libmp3lame -y \""+exportMp3Path+"\"";
        if(listener==null){
            execute(null, command);
        }else{
            executeAsync((code, errorInfo) -> {
                if(code==FfmpgeCMD.SUCCESS){
                    listener.onSuccess(exportMp3Path);
                }else{
                    listener.onFailed("导出MP4文件失败");
                }
            }, command);
        }
    }
}
