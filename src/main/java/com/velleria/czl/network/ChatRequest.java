/*
 * Streams a multi-turn chat answer as server-sent events from the stream URL. requestChat2 builds
 * the request model from the history, the prompt and the chosen platform, then wraps it in the
 * device and user block from initRootBase and encrypts it. It hands the result to request, which
 * opens an EventSource on a lazily built OkHttpClient owned by the singleton. Only the latest
 * stream is held in mEventSource, and removeEventListener cancels it together with every other
 * call on that client.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * 对话流式接口
 */
public class ChatRequest {
    /**
     * Double-checked singleton; volatile makes the fully built instance visible to other threads.
     */
    private static volatile ChatRequest instance;

    /**
     * Latest stream opened by request; null until the first call.
     */
    private EventSource mEventSource;
    /**
     * Built on first use by initOkHttpClient and then reused by every request.
     */
    private OkHttpClient mOkHttpClient;
    Context mContext;

    //获取实例
    public static ChatRequest getInstance() {
        if (instance == null) {
            synchronized (ChatRequest.class) {
                if (instance == null) {
                    // The instance always uses BaseApplication's context, whoever calls first.
                    instance = new ChatRequest(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private ChatRequest(Context context) {
        this.mContext = context;
    }

    //初始化OkHttpClient
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            // A stream may go up to 180 s between bytes before it fails; the pool keeps up to 20
            // idle connections alive for 5 minutes.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    /**
     * 多轮对话流式（1005 chatAzure2）
     * The body is sent like StreamRequest's: {cmd, param, base} as JSON, encrypted with
     * Base64DES.encrypt2 under "1005". param.message is the history, param.system the prompt, and
     * base.plateform the chosen platform code ("baidu" when none). The platform's deepThinking and
     * onlineSearch modes go into param.deepThinking/onlineSearch and, keyed by the platform code,
     * into deepThinkingMap/onlineSearchMap. The URL is read from RxHttpUtils.streamUrl on every
     * call.
     *
     * @param content          历史消息 JSON 数组，每项含 role、content
     * @param system           系统提示语
     * @param aiPlatformBean   所选平台，可为空
     * @param callBackListener Every event whose data starts with "{" is passed on unchanged to
     *                         onSuccess(eventSource, content, id, data); the caller reads code,
     *                         illegal text and bans itself. The end of the stream calls onClose,
     *                         a transport or HTTP error onFailed(). Callbacks run on OkHttp's
     *                         thread.
     */
    public void requestChat2(String content, String system, AiPlatformBean aiPlatformBean, OnChatListener callBackListener) {
        // The command and version go in the path, while the body is encrypted separately under
        // "1005".
        String BASE_URL = RxHttpUtils.streamUrl + "/chat/api/c=1005&v=4&a=andczl";
        KLog.d(BASE_URL);

        ParamsInfos paramsInfos = new ParamsInfos();
        // The history text is parsed into ParamsInfos items so that it is serialised again inside
        // param.
        paramsInfos.message = GsonUtils.jsonToList(content, ParamsInfos.class);
        paramsInfos.system = system;
        paramsInfos.isNewFormat = true;

        // For example, a bean with an empty plate code and a selected deepThinking mode keeps
        // "baidu" and puts baidu→true into deepThinkingMap.
        String platform = "baidu";
        if (aiPlatformBean != null) {
            if (!StringUtil.isEmpty(aiPlatformBean.getPlateCode())) {
                platform = aiPlatformBean.getPlateCode();
            }
            if (aiPlatformBean.getMode() != null) {
                // Modes of any other type are ignored; if two modes share a type, the later one
                // wins.
                for (AiPlatformBean mode : aiPlatformBean.getMode()) {
                    if ("deepThinking".equals(mode.getType())) {
                        paramsInfos.deepThinking = mode.isSelected();
                        paramsInfos.deepThinkingMap.put(platform, mode.isSelected());
                    } else if ("onlineSearch".equals(mode.getType())) {
                        paramsInfos.onlineSearch = mode.isSelected();
                        paramsInfos.onlineSearchMap.put(platform, mode.isSelected());
                    }
                }
            }
        }

        ParamsInfos rootBase = initRootBase();
        // cmd comes from RxHttpUtils.getWritCmdStr, while the key argument to encrypt2 below is
        // the raw "1005".
        rootBase.cmd = RxHttpUtils.getWritCmdStr("1005");
        rootBase.param = paramsInfos;
        rootBase.base.plateform = platform;
        String json = new Gson().toJson(rootBase);
        // Only the cipher text is posted; both it and the plain JSON are logged.
        String encryptedBody = Base64DES.encrypt2(json, "1005");
        KLog.d(json);
        KLog.d(encryptedBody);

        // The client must exist before request builds the EventSource factory from it.
        initOkHttpClient();
        request(content, callBackListener, BASE_URL, encryptedBody);
    }

    /**
     * 初始化流式数据
     */
    private ParamsInfos initRootBase() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.base = new ParamsInfos();

        paramsInfos.base.sha1 = AppInfo.getInstance().getSha1();

        paramsInfos.base.userid = UserBizInfo.instance().userid;
        // A valid login supplies the stored device id; otherwise the id is read from the device.
        String deviceId = UserBizInfo.instance().isValid() ? UserBizInfo.instance().deviceId : Utils.getDeviceId(mContext);
        paramsInfos.base.deviceid = deviceId;
        // Milliseconds as decimal text, taken when the body is built.
        paramsInfos.base.timestamp = System.currentTimeMillis() + "";
        paramsInfos.base.sid = UserBizInfo.instance().sid;
        paramsInfos.base.osid = "android";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = Utils.getAppChannel();
        paramsInfos.base.version = Utils.getVersionName();
        paramsInfos.base.ua = AppInfo.getInstance().getUa();
        // ap is always "wifi", whatever the actual connection is.
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.apiVersion = "2";
        paramsInfos.base.appId = "andczl";
        paramsInfos.base.pid = "mix";
        paramsInfos.base.newFormat = true;

        return paramsInfos;
    }

    private void request(String content, OnChatListener callBackListener, String BASE_URL, String encryptedBody) {

        // The encrypted text is posted with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedBody);

        //创建Request请求
        Request request = new Request.Builder().url(BASE_URL).post(body).build();
        try {
            //初始化EventSource.Factory工程，用于创建EventSource
            EventSource.Factory factory = EventSources.createFactory(mOkHttpClient);
            mEventSource = factory.newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    KLog.d("onOpen");
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    KLog.d(data);
                    //根据后台数据格式判断
                    if (data.startsWith("{")) {
                        callBackListener.onSuccess(eventSource, content, id, data);
                    }
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    KLog.d("onClosed");
                    // A normal end of the stream reaches the listener as onClose.
                    callBackListener.onClose();
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    KLog.d("onFailure");
                    // t and response may each be null, so each is logged only when present.
                    if (t != null) KLog.d("onFailure  " + t.getMessage());
                    if (response != null) KLog.d("onFailure  " + response.message());
                    callBackListener.onFailed();
                }
            });
        } catch (Exception e) {
            // An exception while creating the EventSource is also reported as onFailed.
            e.printStackTrace();
            callBackListener.onFailed();
        }
    }

    /**
     * Cancels the current stream and every other call on the client.
     */
    public void removeEventListener() {
        // Both null checks let this run before any request has been made.
        if (mEventSource != null) {
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

}
