package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.network.interfaces.BizCallBackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 短视频链接解析（去水印）
 */
public class BizRemoveWatermarkRequest
{
    Context mContext;
    public BizRemoveWatermarkRequest(Context context){
        mContext = context;
    }

    /**
     * 解析分享链接（1032 removeWatermark，推文接口）
     * 成功时回调原始响应 {code:200, message, data:{type, playAddr, size, pics}}，调用方按
     * ExtractCopyDataInfo 解析；type 1 为视频。失败、未登录和封号的处理同 TwRequestUtils.tweetRequest，
     * 未登录时 context 需为 Activity。
     *
     * @param link     用户粘贴的分享文本或链接
     * @param listener 回调，运行在主线程
     */
    public void start2(String link, BizCallBackListener listener)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("link", link);
        TwRequestUtils.tweetRequest(mContext, "1032", params, listener);
    }

}
