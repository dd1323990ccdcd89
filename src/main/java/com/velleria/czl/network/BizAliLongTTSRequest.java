/*
 * Runs Alibaba Cloud's asynchronous long-text speech synthesis over OkHttp. requestSycn posts a
 * job with the app key, token, voice, rate and mp3/16000 settings, and waits for the reply. If the
 * service reports code 20000000, it takes the returned task_id and request_id and hands them to
 * waitLoop4Complete. That method polls the same URL with GET until an audio address appears. All
 * network calls block the caller's thread, and the listener is invoked on that thread. Completion
 * notification is turned off, so polling is the only way the result is fetched.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.interfaces.BizCallBackListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Type BizAliLongTTSRequest
 * @Desc 阿里云文本转语音
 */

public class BizAliLongTTSRequest {
    Context mContext;

    /**
     * Stores the context. The methods here do not read it.
     */
    public BizAliLongTTSRequest(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 提交长文本语音合成任务，成功后轮询直到拿到音频地址
     */
    public void requestSycn(final String appkey, final String token, final String text, final String voice, final String speech_rate, final BizCallBackListener listener) {
        //设备ID
        JSONObject context = new JSONObject();
        // The device id comes from BaseApplication, not from the passed context.
        context.put("device_id", BaseApplication.getDeviceId_2());
        //应用程序接入的鉴权信息
        JSONObject header = new JSONObject();
        header.put("appkey", appkey);
        header.put("token", token);
        //语音合成参数
        JSONObject tts = new JSONObject();
        tts.put("text", text);
        tts.put("voice", voice);
        tts.put("format", "mp3");
        tts.put("sample_rate", "16000");
        tts.put("speech_rate", speech_rate);
        tts.put("enable_subtitle", true);
        //业务请求参数
        JSONObject payload = new JSONObject();
        // Notification is disabled, and the result is fetched by polling instead.
        payload.put("enable_notify", false);
        payload.put("notify_url", "http://123.com");
        payload.put("tts_request", tts);


        JSONObject request = new JSONObject();
        request.put("context", context);
        request.put("header", header);

        request.put("payload", payload);

        String formatRequest = request.toJSONString();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, formatRequest);
        Request okHttpRequest = new Request.Builder()
                .url("https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async")
                .header("Content-Type", "application/json")
                .post(requestBody)
                .build();

        OkHttpClient client;
        try {
            // Calls execute, which is synchronous, so requestSycn must run off the Android main
            // thread.
            client = new OkHttpClient();
            Response response = client.newCall(okHttpRequest).execute();
            String getType = response.header("Content-Type");
            String result = response.body().string();
            response.close();
            JSONObject resultobj = JSON.parseObject(result);
            // Only 20000000 counts as acceptance. A missing error_code, any other code, or an
            // unparseable body takes the failure path.
            if (resultobj.containsKey("error_code") && resultobj.getIntValue("error_code") == 20000000) {
                JSONObject data = resultobj.getJSONObject("data");
                String taskId = data.getString("task_id");
                String requestId = resultobj.getString("request_id");
                // The same URL used for posting is reused for polling, with the ids added as query
                // parameters.
                waitLoop4Complete("https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async", appkey, token, taskId, requestId, listener);
            } else {
                listener.onFailed("请求失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed("请求失败");
        }
    }

    /**
     * Loops until one of three exits: an audio address (onSuccess with that address), a response
     * without code 20000000 (onFailed), or any exception (onFailed). There is no limit on the
     * number of polls.
     */
    private void waitLoop4Complete(String postUrl, String appkey, String token, String taskId, String requestId, BizCallBackListener listener) {
        // The key, task id, token and request id are appended as they are, without URL encoding.
        String getUrl = postUrl + "?appkey=" + appkey + "&task_id=" + taskId + "&token=" + token + "&request_id=" + requestId;
        while (true) {
            Request okHttpRequest = new Request.Builder()
                    .url(getUrl)
                    .get()
                    .build();

            OkHttpClient client;
            try {
                client = new OkHttpClient();
                Response response = client.newCall(okHttpRequest).execute();
                String result = response.body().string();
                response.close();
                JSONObject resultobj = JSON.parseObject(result);
                // Acceptance is checked separately from the audio address, so an accepted reply
                // without "audio_address" means the task is still running rather than failed.
                boolean accepted = resultobj.containsKey("error_code") && resultobj.getIntValue("error_code") == 20000000;
                if (accepted && resultobj.containsKey("data") && resultobj.getJSONObject("data")
                        .getString("audio_address") != null) {
                    JSONObject dataobj = resultobj.getJSONObject("data");
                    listener.onSuccess(dataobj.getString("audio_address"));
                    // break stops the polling after the single success callback.
                    break;
                } else if (accepted) {
                    // The task is still running: no audio address yet.
                    Thread.sleep(4000);
                } else {
                    listener.onFailed("请求失败");
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This also covers an InterruptedException from the 4-second sleep, so
                // interrupting the thread ends polling with a failure.
                listener.onFailed("请求失败");
                break;
            }
        }
    }

}
