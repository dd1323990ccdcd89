package com.velleria.czl.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.socks.library.KLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 能力接口：关键词提取、图片审核
 * Plain JSON or form posts under RxHttpUtils.baseUrl + "/bdapi" on a client of its own, so no
 * interceptor encrypts them. Each capability needs a token first (requestToken for text,
 * requestImgToken for images); the token is then passed to the call. Every callback runs on the
 * main thread; a transport error or a non-2xx status gives onFailed("请求失败").
 */
public class BdApiRequest {
    private static final String PATH = "/bdapi";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    Context mContext;

    public BdApiRequest(Context context) {
        mContext = context;
    }

    /**
     * 获取文本能力的 token
     *
     * @param listener onSuccess 收到 access_token
     */
    public void requestToken(BizCallBackListener listener) {
        token("nlp", listener);
    }

    /**
     * 获取图片审核的 token
     *
     * @param listener onSuccess 收到 access_token
     */
    public void requestImgToken(BizCallBackListener listener) {
        token("censor", listener);
    }

    /**
     * 关键词提取
     *
     * @param token    requestToken 得到的 token
     * @param text     原文
     * @param listener onSuccess 收到原始响应 {results:[{word, score}]}
     */
    public void requestExtractWord(String token, String text, BizCallBackListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("access_token", token);
            json.put("text", new JSONArray().put(text == null ? "" : text));
            post("/txt_keywords", RequestBody.create(JSON, json.toString()), listener, null);
        } catch (JSONException e) {
            listener.onFailed("请求失败");
        }
    }

    /**
     * 图片审核
     *
     * @param token    requestImgToken 得到的 token
     * @param image    图片的 Base64，已做 URL 编码
     * @param listener onSuccess 收到原始响应，conclusion 为 "合规" 时通过
     */
    public void requestImgCensor(String token, String image, BizCallBackListener listener) {
        try {
            String form = "access_token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")
                    + "&image=" + (image == null ? "" : image);
            post("/img_censor", RequestBody.create(FORM, form), listener, null);
        } catch (UnsupportedEncodingException e) {
            listener.onFailed("请求失败");
        }
    }

    private void token(String type, BizCallBackListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            post("/token", RequestBody.create(JSON, json.toString()), listener, "access_token");
        } catch (JSONException e) {
            listener.onFailed("请求失败");
        }
    }

    /**
     * @param key when non-null, only this field of the JSON answer is handed on; a body without it
     *            fails with its "error_description", or "请求失败".
     */
    private void post(String uri, RequestBody body, BizCallBackListener listener, String key) {
        String url = RxHttpUtils.baseUrl + PATH + uri;
        KLog.d(url);
        Request request = new Request.Builder().url(url).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.d(e.getMessage());
                HANDLER.post(() -> listener.onFailed("请求失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    result = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    KLog.d(e.getMessage());
                    HANDLER.post(() -> listener.onFailed("请求失败"));
                    return;
                } finally {
                    response.close();
                }
                boolean ok = response.isSuccessful();
                KLog.d(result);
                if (!ok) {
                    HANDLER.post(() -> listener.onFailed("请求失败"));
                    return;
                }
                if (key == null) {
                    HANDLER.post(() -> listener.onSuccess(result));
                    return;
                }
                String value = "";
                String error = "请求失败";
                try {
                    JSONObject json = new JSONObject(result);
                    value = json.optString(key);
                    error = json.optString("error_description", error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (value.isEmpty()) {
                    String msg = error;
                    HANDLER.post(() -> listener.onFailed(msg));
                } else {
                    String token = value;
                    HANDLER.post(() -> listener.onSuccess(token));
                }
            }
        });
    }
}
