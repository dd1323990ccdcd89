/*
 * Sends four AI drawing commands to one server endpoint, each on a ThreadPoolManager worker
 * thread. Every method builds the same envelope: a fastjson object with "cmd", "base" from
 * Utils.getBaseInfo and "param". It encrypts that envelope with Base64DES.encrypt2 under a command
 * code, posts it, and hands the raw response text to the listener. The only shared state is the
 * call field, which each request overwrites and cancelRequest reads. Listener callbacks run on the
 * pool thread, not the thread that called the method.
 */
package com.velleria.czl.network;

import com.alibaba.fastjson.JSONObject;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;

import java.net.SocketException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Type AIDrawRequest
 * @Desc 请求服务器
 */

public class AIDrawRequest {
    /**
     * Each method appends its own query holding the command code, version and app id. The same
     * code it uses in the query ("1013", "1017", "1016" or "1092") is also passed to
     * Base64DES.encrypt2.
     */
    private static String BASE_URL = "https://server.example/chat/api3/";
    /**
     * Holds the call most recently started by any method of this instance. A later request
     * replaces it, so cancelRequest can only reach the latest one.
     */
    private Call call;

    /**
     * Sends the "aiImage" command (code 1013) and returns at once. The caller's map is serialized
     * as the nested "param" object.
     */
    public void request(final HashMap<String, ?> param, final BizCallBackListener listener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                params.put("cmd", "aiImage");
                JSONObject base = Utils.getBaseInfo();
                params.put("base", base);
                params.put("param", param);
                String commandData = params.toJSONString();
                // The plaintext JSON is encrypted with the command code, and both the plaintext
                // and the ciphertext are written to the log.
                String encryptedBody = Base64DES.encrypt2(commandData, "1013");
                KLog.d(BASE_URL + "c=1013&v=4&a=andczl");
                KLog.d(commandData);
                KLog.d(encryptedBody);

                // The body is the encrypted text, not JSON, even though it is labelled
                // application/json.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
                Request request = new Request.Builder()
                        .url(BASE_URL + "c=1013&v=4&a=andczl")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                OkHttpClient client;
                try {
                    // A new client is built for every request, with 180-second connect, write and
                    // read timeouts and its own pool of up to 20 idle connections kept for 5
                    // minutes. Connections are therefore not shared between requests.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();
                    // Stored before execute so that cancelRequest on another thread can interrupt
                    // this call while it blocks.
                    call = client.newCall(request);
                    Response response = call.execute();// 同步操作会阻塞线程直到响应返回
                    // Reads the whole body into memory, then closes the response to release the
                    // connection.
                    String result = response.body().string();
                    response.close();
                    KLog.d(result);
                    // The HTTP status is not checked, so the body of an error response also
                    // reaches onSuccess.
                    listener.onSuccess(result);
                }catch (SocketException e) {
                    e.printStackTrace();
                    // Only a SocketException whose message is exactly "Socket closed" is reported
                    // as a cancellation ("请求取消"). Every other socket error and every other
                    // exception becomes "请求失败".
                    if ("Socket closed".equals(e.getMessage())) {
                        listener.onFailed("请求取消");
                    } else {
                        listener.onFailed("请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("请求失败");
                }
            }
        });
    }

    /**
     * Sends the "imgToImg" command (code 1017). Unlike request, it inspects the reply before
     * reporting success.
     */
    public void requestImageDraw(final HashMap<String, ?> param, final BizCallBackListener listener){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                params.put("cmd", "imgToImg");
                JSONObject base = Utils.getBaseInfo();
                params.put("base", base);
                params.put("param", param);
                String commandData = params.toJSONString();
                String encryptedBody = Base64DES.encrypt2(commandData, "1017");
                KLog.d(BASE_URL + "c=1017&v=4&a=andczl");
                KLog.d(commandData);
                KLog.d(encryptedBody);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
                Request request = new Request.Builder()
                        .url(BASE_URL + "c=1017&v=4&a=andczl")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                OkHttpClient client;
                try {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();
                    call = client.newCall(request);
                    Response response = call.execute();// 同步操作会阻塞线程直到响应返回
                    String result = response.body().string();
                    response.close();
                    KLog.d(result);
                    try {
                        // The reply must parse as JSON and carry a string "message". If it does
                        // not, getString throws and the inner catch reports "请求失败", even when the
                        // HTTP call itself succeeded.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                        String msg = jsonObject.getString("message");
                        // Substring test: a message such as "illegalTexts: ..." is turned into the
                        // sensitive-content failure. Any other message passes the raw result to
                        // onSuccess.
                        if (msg.contains("illegalTexts")) {
                            listener.onFailed("内容包含敏感词，文本检测不通过！");
                        } else {
                            listener.onSuccess(result);
                        }
                    } catch (Exception e) {
                        listener.onFailed("请求失败");
                        e.printStackTrace();
                    }
                }catch (SocketException e) {
                    e.printStackTrace();
                    if ("Socket closed".equals(e.getMessage())) {
                        listener.onFailed("请求取消");
                    } else {
                        listener.onFailed("请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("请求失败");
                }
            }
        });
    }

    /**
     * Sends "getFreeTimes" (code 1016) with an empty map, so the envelope carries "param":{}. It
     * has no SocketException branch, so a cancelled call is reported only as "请求失败".
     */
    public void requestGetFreeTimes(final BizCallBackListener listener){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                params.put("cmd", "getFreeTimes");
                JSONObject base = Utils.getBaseInfo();
                params.put("base", base);
                params.put("param", new HashMap<String, Object>());
                String commandData = params.toJSONString();
                String encryptedBody = Base64DES.encrypt2(commandData, "1016");
                KLog.d(BASE_URL + "c=1016&v=4&a=andczl");
                KLog.d(commandData);
                KLog.d(encryptedBody);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
                Request request = new Request.Builder()
                        .url(BASE_URL + "c=1016&v=4&a=andczl")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                OkHttpClient client;
                try {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();
                    call = client.newCall(request);
                    Response response = call.execute();// 同步操作会阻塞线程直到响应返回
                    String result = response.body().string();
                    response.close();
                    KLog.d(result);
                    listener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("请求失败");
                }
            }
        });
    }

    /**
     * Sends "downLmRecord" (code 1092) with the caller's map. Failures are handled the same way as
     * in requestGetFreeTimes.
     */
    public void requestBehaviorRecord(final HashMap<String, Object> param, final BizCallBackListener listener){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                params.put("cmd", "downLmRecord");
                JSONObject base = Utils.getBaseInfo();
                params.put("base", base);
                params.put("param", param);
                String commandData = params.toJSONString();
                String encryptedBody = Base64DES.encrypt2(commandData, "1092");
                KLog.d(BASE_URL + "c=1092&v=4&a=andczl");
                KLog.d(commandData);
                KLog.d(encryptedBody);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
                Request request = new Request.Builder()
                        .url(BASE_URL + "c=1092&v=4&a=andczl")
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                OkHttpClient client;
                try {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();
                    call = client.newCall(request);
                    Response response = call.execute();// 同步操作会阻塞线程直到响应返回
                    String result = response.body().string();
                    response.close();
                    KLog.d(result);
                    listener.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("请求失败");
                }
            }
        });
    }

    /**
     * Does nothing until some request has stored a call. Afterwards it cancels only the last
     * stored call, even if that call has already finished.
     */
    public void cancelRequest(){
        if (call != null) { // call为Call的类对象
            call.cancel();
        }
    }

}
