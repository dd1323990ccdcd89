/*
 * Fetches an Alibaba Cloud speech-synthesis token through command "1150", sent with
 * NetRequestUtil.httpRequest on a new thread. The reply's "Token", "ExpireTime" and "Appkey"
 * strings are passed together to the listener. A reply missing any of them, or missing "status",
 * goes to onFailed with a message prefixed "token解析异常".
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.interfaces.BizCallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Type BizAliyunTTSRequest
 * @Desc 获取阿里云语音合成的 token
 */

public class BizAliyunTTSRequest {
    private Context mContext;

    /**
     * Only stores the context. The static start method uses BaseApplication.context instead of it.
     */
    public BizAliyunTTSRequest(Context context) {
        mContext = context;
    }

    /**
     * Static and fire-and-forget: each call starts its own thread, and results arrive on whatever
     * thread NetRequestUtil calls back on.
     */
    public static void start(final BizAliyunTTSListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetRequestUtil.httpRequest(BaseApplication.context, "1150", "", new BizCallBackListener() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getString throws if "status" is absent, so such a reply goes to
                                // the parse-failure path.
                                String rs = jsonObject.getString("status");

                                String Token = jsonObject.getString("Token");
                                String ExpireTime = jsonObject.getString("ExpireTime");
                                String Appkey = jsonObject.getString("Appkey");

                                listener.onSuccess(Token, ExpireTime, Appkey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if(listener != null){
                                    listener.onFailed("token解析异常" + ":JSONException==" + e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            if(listener != null){
                                listener.onFailed(message);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown synchronously by httpRequest and adds the
                    // exception message to the reported text.
                    listener.onFailed("token请求异常" + ":Exception==" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Delivers the token, its expiry text and the app key as strings exactly as they appear in the
     * reply.
     */
    public interface BizAliyunTTSListener {
        void onSuccess(String token, String time, String Appkey);

        void onFailed(String errorInfo);

    }
}
