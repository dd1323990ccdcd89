/*
 * Cuts a section of an audio file into the fixed temp MP3 path from CommonConfig, always
 * asynchronously, and reports through a BizCallBackListener.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.socks.library.KLog;

public class CutMp3 extends BaseCMD {
    public CutMp3(String path, String start, String duration, BizCallBackListener callBackListener) {
        command = " -y -i \""+path+"\" -ss "+ start + " -t " + duration + " " + CommonConfig.getMp3TmpPath();
        KLog.d(command);
        // The lambda implements onSuccess; return code SUCCESS (0) calls onSuccess("") and any
        // other code calls onFailed.
        executeAsync((int code, String msg) -> {
            if(code == FfmpgeCMD.SUCCESS) {
                callBackListener.onSuccess("");
            }else {
                callBackListener.onFailed("裁剪失败");
            }
        }, command);
    }
}
