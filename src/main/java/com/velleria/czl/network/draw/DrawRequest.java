/*
 * Sends commands to three backend bases through one shared OkHttp client. Each public request
 * method fixes a base URL, a command name and a numeric command id, and passes them with the
 * caller's map to sendCommonRequest or sendCommonRequest_9_1. Those build a URL carrying c, v, a
 * and t, wrap the command, the device and user fields and the caller's map in an EventCallRequest,
 * and hand it to sendRequest. sendRequest reads c, a and t back from the URL to encrypt the body,
 * posts it, and reports the whole response body or a failure to the OnDrawListener on the main
 * thread. The latest call's EventSource wrapper is kept so removeEventListener can cancel it.
 */
package com.velleria.czl.network.draw;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.EventCallRequest;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.network.rxhttp.CatEncryptionUtil;
import com.velleria.czl.utils.GsonUtils;
import com.google.gson.Gson;
import com.quarolin.baseutils.utils.TimeUtil;
import com.socks.library.KLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;

public class DrawRequest {
    // region 请求接口
    public static String BASE_URL = "https://ser.backend.example/tuiwen/tts/api/";
    /**
     * Used by the six requests from requestCreateImage to requestFaceReplace; the unified video
     * base below serves only the history list and delete requests, and BASE_URL only the two V2
     * image requests.
     */
    public static String TOOLS_BASE_URL = "https://ser.backend.example/tools/photo/api/";
    public static String TOOLS_UNIFIED_VIDEO_URL = "https://ser.backend.example/tools/unified-video/api/";

    // endregion

    private volatile static DrawRequest instance;
    private Context mContext;
    /**
     * Built lazily on the first request and reused by every later one; removeEventListener cancels
     * its queued and running calls through the dispatcher.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper so listener callbacks, which OkHttp runs on its own threads, reach
     * the listener on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Holds only the most recently started request, because each sendRequest overwrites it.
     */
    private EventSource mEventSource;

    private DrawRequest() {
        mContext = BaseApplication.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * the instance exists, and the second check inside the lock stops two threads from each
     * creating one.
     */
    public static DrawRequest getInstance() {

        if (instance == null) {
            synchronized (DrawRequest.class) {
                if (instance == null) {
                    instance = new DrawRequest();
                }
            }
        }
        return instance;
    }

    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            // Connect, write and read each time out after 180 seconds; the pool keeps up to 20
            // idle connections for 5 minutes.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES)).build();
        }
    }

    /* ==================================================================================================================== */
    // region 删除工作室历史作品接口
    public EventSource requestDeleteVideo(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_UNIFIED_VIDEO_URL, "deleteVideo", "17006", param, onDrawListener);
    }

    // endregion

    /* ==================================================================================================================== */
    // region 请求工作室历史作品列表
    public EventSource requestGetPageList(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_UNIFIED_VIDEO_URL, "getPageList", "17005", param, onDrawListener);
    }

    // endregion

    /* ==================================================================================================================== */
    // region 爆款图文工作室
    // region 请求一键图文
    public EventSource requestCreateImage(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_BASE_URL, "createImage", "17120", param, onDrawListener);
    }

    // endregion

    // region 请求换装提交任务
    public EventSource requestChangeClothesTaskSubmission(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_BASE_URL, "changeClothesTaskSubmission", "17117", param, onDrawListener);
    }

    // endregion

    // region 请求AI图换背景
    public EventSource requestAddBg(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_BASE_URL, "addBg", "17102", param, onDrawListener);
    }

    // endregion

    // region 请求增强人像
    public EventSource requestCutFigure(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_BASE_URL, "cutFigure", "17101", param, onDrawListener);
    }

    // endregion

    // region 工作室检测人脸
    public EventSource requestDetectFace(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_BASE_URL, "detectFace", "17112", param, onDrawListener);
    }
    // endregion

    // region 工作室换脸任务提交
    public EventSource requestFaceReplace(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest(TOOLS_BASE_URL, "faceReplace", "17110", param, onDrawListener);
    }

    // endregion

    // region 图生图
    public EventSource requestImgCreateImgV2(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        // This and requestTextCreateImgV2 are the only requests sent with version 9.1 instead of
        // 9.0.
        return sendCommonRequest_9_1(BASE_URL, "imgCreateImgV2", "13022", param, onDrawListener);
    }

    // endregion

    // region 文生图
    public EventSource requestTextCreateImgV2(HashMap<String, Object> param, OnDrawListener onDrawListener) {
        return sendCommonRequest_9_1(BASE_URL, "textCreateImgV2", "13023", param, onDrawListener);
    }
    // endregion

    // endregion

    /* ==================================================================================================================== */
    // region 基础请求
    private EventSource sendCommonRequest(String baseUrl, String cmd, String commandId, HashMap<String, Object> param, OnDrawListener onDrawListener) {
        StringBuilder urlBuild = new StringBuilder(baseUrl);
        // For createImage the URL ends with c=17120&v=9.0&a=andczl&t= followed by the current
        // milliseconds; sendRequest parses c, a and t back out of this string, so these names
        // decide the encryption inputs.
        urlBuild.append("c=").append(commandId)
                .append("&v=").append("9.0")
                .append("&a=").append("andczl")
                .append("&t=").append(TimeUtil.currentTimeMillis());
        String url = urlBuild.toString();
        KLog.d(url);
        EventCallRequest eventCallRequest = new EventCallRequest();
        eventCallRequest.setCmd(cmd);
        fillBaseParams(eventCallRequest.getBase());
        // A null param map makes putAll throw here, before any request is sent.
        eventCallRequest.getParam().putAll(param);
        KLog.d("eventRequest", commandId + ": " + GsonUtils.beanToJson(eventCallRequest));
        return sendRequest(url, eventCallRequest, onDrawListener);
    }

    /**
     * Same steps as sendCommonRequest; only the v value in the URL differs.
     */
    private EventSource sendCommonRequest_9_1(String baseUrl, String cmd, String commandId, HashMap<String, Object> param, OnDrawListener onDrawListener) {
        StringBuilder urlBuild = new StringBuilder(baseUrl);
        urlBuild.append("c=").append(commandId)
                .append("&v=").append("9.1")
                .append("&a=").append("andczl")
                .append("&t=").append(TimeUtil.currentTimeMillis());
        String url = urlBuild.toString();
        KLog.d(url);
        EventCallRequest eventCallRequest = new EventCallRequest();
        eventCallRequest.setCmd(cmd);
        fillBaseParams(eventCallRequest.getBase());
        eventCallRequest.getParam().putAll(param);
        KLog.d("eventRequest", commandId + ": " + GsonUtils.beanToJson(eventCallRequest));
        return sendRequest(url, eventCallRequest, onDrawListener);
    }

    private EventSource sendRequest(String url, EventCallRequest body, OnDrawListener callBackListener) {
        // Parsing the values back from the URL just built keeps the encryption inputs equal to
        // what the query string carries.
        String c = extractParamFromUrl(url, "c");
        String a = extractParamFromUrl(url, "a");
        String t = extractParamFromUrl(url, "t");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(body);
        String encryptedBody = CatEncryptionUtil.encrypt(jsonStr, c, a, t);

        // Must run before newCall below, since mOkHttpClient is null until the first request.
        initOkHttpClient();
        // 1. 发送 HTTP POST 请求到服务器，获取 EventSource 实例
        // 1.1 创建 HTTP POST 请求
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        // Wraps the single call in the EventSource type: request() and cancel() delegate to the
        // call, and results reach the caller only through the OnDrawListener.
        EventSource featureEventSource = new EventSource() {
            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
        // 1.2 发送请求并处理响应
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 错误处理
                KLog.d("onFailure: " + e.getMessage());
                // Network errors and cancellation both end here, so a cancelled request still
                // posts onFailed to the listener on the main thread.
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only a successful status with a body counts as success; any other status
                    // goes to onFailed without reading the body.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read fully on the OkHttp thread and only the finished string
                        // is posted; reading it inside the posted lambda would run after finally
                        // has closed it.
                        String result = response.body().string();
                        KLog.d("Response: " + result);
                        mainHandler.post(() -> callBackListener.onSuccess(result));
                    } else {
                        KLog.d("Request failed with code: " + response.code());
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    // Errors while reading the body are reported as onFailed instead of escaping
                    // the callback.
                    KLog.e("Error processing response: " + e.getMessage());
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // Closing in finally releases the connection to the pool on every path.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // Set after enqueue, so the field can be read before the response arrives.
        mEventSource = featureEventSource;
        return featureEventSource;
    }


    /**
     * 从URL中提取参数值
     *
     * @param url       完整的URL字符串
     * @param paramName 要提取的参数名
     * @return 参数值，如果未找到则返回空字符串
     */
    private String extractParamFromUrl(String url, String paramName) {
        // Null or empty input is logged and yields an empty string instead of throwing.
        if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
            KLog.e("Invalid input parameters for extractParamFromUrl: " +
                    "url=" + url + ", param=" + paramName);
            return "";
        }

        // Matches the first plain occurrence of name=, so for ...c=17120&v=9.0&a=andczl&t=123 the
        // name c yields 17120, and t, with no & after it, runs to the end and yields 123.
        try {
            // 1. 查找参数在URL中的位置
            // 构建要查找的参数前缀（如 "c="）
            String paramPrefix = paramName + "=";

            // 在URL中查找参数前缀的索引
            int startIndex = url.indexOf(paramPrefix);

            // 2. 如果找到参数，提取其值
            if (startIndex != -1) {
                // 计算参数值的起始位置（跳过参数名和等号）
                startIndex += paramPrefix.length();

                // 查找参数值的结束位置（下一个&符号或URL末尾）
                int endIndex = url.indexOf("&", startIndex);
                if (endIndex == -1) {
                    endIndex = url.length();  // 如果没有更多参数，使用URL末尾
                }

                // 提取参数值
                String paramValue = url.substring(startIndex, endIndex);
                KLog.d("Extracted parameter " + paramName + "=" + paramValue);
                return paramValue;
            }

            // 3. 如果未找到参数，返回空字符串
            KLog.w("Parameter " + paramName + " not found in URL: " + url);
            return "";

        } catch (Exception e) {
            // Any unexpected exception is logged and treated like a missing parameter.
            KLog.e("Failed to extract parameter " + paramName + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * model, oaid, unionid and adtrackerid fall back to the string "0" when null or empty; the
     * other fields are copied as they come.
     */
    private void fillBaseParams(EventCallRequest.BaseInfo base) {
        base.df = AppConfig.df;
        base.userid = UserBizInfo.instance().userid;
        base.sid = UserBizInfo.instance().sid;
        // getOsid() must return at least three characters, or substring throws and the request is
        // never built.
        base.osid = AppInfo.getInstance().getOsid().substring(0, 3);
        base.lg = "zh_hans";
        base.version = AppInfo.getInstance().getVersion();
        base.model = TextUtils.isEmpty(Build.MODEL) ? "0" : Build.MODEL;
        base.deviceid = BaseApplication.getDeviceIdStr();
        base.ua = AppInfo.getInstance().getUa();
        base.oaid = TextUtils.isEmpty(AppInfo.getInstance().getOaid()) ? "0" : AppInfo.getInstance().getOaid();
        base.unionid = TextUtils.isEmpty(UserBizInfo.instance().authUnionid) ? "0" : UserBizInfo.instance().authUnionid;
        base.adtrackerid = TextUtils.isEmpty(AppConfig.trackId) ? "0" : AppConfig.trackId;
        base.pid = "mix";
    }
    // endregion

    /* ====================================================================================================================== */
    // region 断开连接
    public void removeEventListener() {
        // Cancels the latest request and drops it, then cancels every queued and running call on
        // the client, so older requests stop too; each cancelled call still reaches onFailure and
        // posts onFailed.
        if (mEventSource != null) {
            mEventSource.cancel();
            mEventSource = null;
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Returns the latest request's wrapper, or null before any request or after
     * removeEventListener.
     */
    public EventSource getEventSource() {
        return mEventSource;
    }

    // endregion
}
