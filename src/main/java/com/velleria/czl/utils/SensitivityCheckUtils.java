package com.velleria.czl.utils;

import android.content.Context;

import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCheckTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 敏感词检测：用户输入提交前先发给服务端检查
 */
public class SensitivityCheckUtils {

    /**
     * 写作功能的违禁词检测命令（keywordsCheck）
     */
    private static final String CMD_KEYWORDS_CHECK = "1011";
    /**
     * 推文的敏感词检测命令（SensitiveWordCheck）
     */
    private static final String CMD_TWEET_CHECK = "1070";

    /**
     * Checks text with the writing check (1011) and reports through listener.checkText:
     * type 0 = clean (the list is empty), 1 = sensitive words found (the list holds them),
     * 2 = the check failed (msg holds the reason). content is the checked text.
     */
    public static void sensitivityCheck(Context context, String text, OnCheckTextListener listener) {
        NetRequestUtil.writeRequest(context, CMD_KEYWORDS_CHECK, contentParam(text), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                listener.checkText(0, new ArrayList<>(), text);
            }

            @Override
            public void onFailed(String result, List<String> sensitiveWords) {
                listener.checkText(1, sensitiveWords, text);
            }

            @Override
            public void onFailed(String code, String result) {
                listener.checkText(2, null, result);
            }

            @Override
            public void onFailed(String result) {
                listener.checkText(2, null, result);
            }
        });
    }

    /**
     * Same writing check; the listener gets the server's answer (onSuccess) or the failure
     * callbacks of NetRequestUtil.writeRequest unchanged.
     */
    public static void sensitivityCheckNew(Context context, String text, BizCallBackListener listener) {
        sensitivityCheckNew(context, text, false, listener);
    }

    /**
     * As above; isForbidden is sent as "1"/"0" (as in tweetSensitivityCheck).
     */
    public static void sensitivityCheckNew(Context context, String text, boolean isForbidden, BizCallBackListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", text);
        param.put("isForbidden", isForbidden ? "1" : "0");
        NetRequestUtil.writeRequest(context, CMD_KEYWORDS_CHECK, GsonUtils.beanToJson(param), 0, listener);
    }

    /**
     * 推文文案检测（1070）。isForbidden is sent as "1"/"0"; the listener gets the callbacks of
     * TwRequestUtils.tweetRequest unchanged.
     */
    public static void tweetSensitivityCheck(Context context, String text, boolean isForbidden, BizCallBackListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", text);
        param.put("isForbidden", isForbidden ? "1" : "0");
        TwRequestUtils.tweetRequest(context, CMD_TWEET_CHECK, param, listener);
    }

    private static String contentParam(String text) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", text);
        return GsonUtils.beanToJson(param);
    }
}
