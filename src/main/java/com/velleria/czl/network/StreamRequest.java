/*
 * Sends streaming (server-sent event) requests for chat, long-text and presentation-outline
 * features and passes each event to caller listeners. Each public method builds a root ParamsInfos
 * with initRootBase, sets a command name and the caller's params, serializes it with Gson,
 * encrypts it with Base64DES under that endpoint's code, then calls request(). request() posts the
 * encrypted body through one lazily built OkHttpClient and opens an EventSource. Events that
 * report sensitive words are recorded in BanManager, and the listeners get onFailed instead of
 * onSuccess. initOkHttpClient must run before request(), because request() reads mOkHttpClient.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ChatInfo;
import com.velleria.czl.network.bean.IllegalBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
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
 * 流式接口
 */
public class StreamRequest implements ToastAction{
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile StreamRequest instance;

    /**
     * Holds only the most recently opened stream, because each request() call overwrites it.
     * removeEventListener cancels this one directly.
     */
    private EventSource mEventSource;
    /**
     * Built once by initOkHttpClient and shared by every request. It is null until the first
     * request method runs.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Set to the application object by getInstance. initRootBase uses it for the device id
     * fallback.
     */
    Context mContext;

    /**
     * Shared between calls. Each chat method resets it to false first, so a "YES" left over from
     * an earlier call never carries over.
     */
    private boolean usePlate = false;
    //获取实例
    public static StreamRequest getInstance() {
        // Checked once without the lock to skip synchronization after the first call, then again
        // inside the lock so two racing threads do not both construct an instance.
        if (instance == null) {
            synchronized (StreamRequest.class) {
                if (instance == null) {
                    // Passes the application object as the context, so the singleton holds no
                    // activity.
                    instance = new StreamRequest(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    // 流式地址
    public static final String BASE_URL_XZ = RxHttpUtils.streamUrl;
    // aippt流式地址
    public static final String BASE_URL_PPT = RxHttpUtils.streamUrl;

    private StreamRequest() {
    }

    private StreamRequest(Context context) {
        this.mContext = context;
    }


    //初始化OkHttpClient
    private void initOkHttpClient() {
        // Only the first call builds the client, and later calls reuse it. The 180-second connect,
        // write and read timeouts let a slow stream keep sending, and the pool keeps up to 20 idle
        // connections for 5 minutes.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    /**
     * bdstream
     *
     * @param paramsInfos
     * @param platForms
     * @param callBackListener
     */
    public void requestBdStream(ParamsInfos paramsInfos, String platForms, List<OnChatListener> callBackListener) {
        usePlate = false;
        // Only the exact string "YES" selects the caller's platform. The flag is then nulled in
        // the caller's params, so it is not sent inside param (Gson skips null fields by default).
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }
        // The c= code in the path is the same string later passed as the encryption key, "1012"
        // here. Both must change together.
        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1012&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        // A fresh root is built for each call, so the timestamp and user fields reflect the moment
        // of the request.
        ParamsInfos rootBase = initRootBase();

        rootBase.cmd = "bdStream";
        rootBase.param = paramsInfos;
        // With usePlate false the platform is always "baidu", whatever platForms holds.
        if (usePlate) {
            rootBase.base.plateform = platForms;
        } else {
            rootBase.base.plateform = "baidu";
        }
        // The JSON holds cmd, base and param together. The encrypted form of this string becomes
        // the request body.
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1012");
        KLog.d(content);
        KLog.d(encryptedBody);

        //相同请求已被判定含敏感词，不再重试
        if (BanManager.getInstance().isSensitiveWord() && sensitiveKey(rootBase).equals(BanManager.getInstance().getSensitiveWord())) {
            toast("请调整文案后重试");
            // Every listener gets the no-argument onFailed, the same callback used for transport
            // failures in request().
            for (OnChatListener onChatListener : callBackListener) {
                onChatListener.onFailed();
            }
            return;
        }

        // This must come before request(), which creates the EventSource factory from
        // mOkHttpClient.
        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }


    /**
     * 文Magic流式
     *
     * @param paramsInfos
     * @param platForms
     * @param callBackListener
     */
    public void requestMagicChatStream(ParamsInfos paramsInfos, String platForms, List<OnChatListener> callBackListener) {

        // Uses the same build steps as requestBdStream with command "magicChatStream" and code
        // "1038". This method has no sensitive-word precheck, so a flagged request is sent again.
        usePlate = false;
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }
        // The code "1038" appears both in the URL and as the encryption key below.
        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1038&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        rootBase.cmd = "magicChatStream";
        rootBase.param = paramsInfos;
        if (usePlate) {
            rootBase.base.plateform = platForms;
        } else {
            rootBase.base.plateform = "baidu";
        }
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1038");
        KLog.d(content);
        KLog.d(encryptedBody);


        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    /**
     * 类bdText1接口
     *
     * @param paramsInfos
     * @param platForms
     * @param callBackListener
     */
    public void requestPseudoMaxBd(ParamsInfos paramsInfos, String platForms, List<OnChatListener> callBackListener) {

        // Resets the shared flag for this call. As in the other chat methods, only "YES" uses the
        // caller's platform.
        usePlate = false;
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }
        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1019&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Same request shape as the other chat methods. Only the command "pseudoMaxBd" and code
        // "1019" differ.
        rootBase.cmd = "pseudoMaxBd";
        rootBase.param = paramsInfos;
        if (usePlate) {
            rootBase.base.plateform = platForms;
        } else {
            rootBase.base.plateform = "baidu";
        }
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1019");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        // Events go through the shared listener handling in request(), so a sensitive-word
        // response here still records a key in BanManager.
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    /**
     * 类bdText1接口
     *
     * @param paramsInfos
     * @param platform
     * @param callBackListener
     */
    public void requestPseudoBd(ParamsInfos paramsInfos, String platform, List<OnChatListener> callBackListener) {

        usePlate = false;
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }

        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1020&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "pseudoBd" is paired with code "1020" in both the URL and the encryption key.
        rootBase.cmd = "pseudoBd";
        rootBase.param = paramsInfos;
        if (usePlate) {
            rootBase.base.plateform = platform;
        } else {
            rootBase.base.plateform = "baidu";
        }
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1020");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    /**
     * 违例词接口
     *
     * @param paramsInfos
     * @param platform
     * @param callBackListener
     */
    public void requestArticleIll(ParamsInfos paramsInfos, String platform, List<OnChatListener> callBackListener) {

        usePlate = false;
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }

        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1079&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "articleIll" is sent under code "1079". Its response goes through the same
        // illegal-text checks in request().
        rootBase.cmd = "articleIll";
        rootBase.param = paramsInfos;
        if (usePlate) {
            rootBase.base.plateform = platform;
        } else {
            rootBase.base.plateform = "baidu";
        }
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1079");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    /**
     * 长文章目录接口
     *
     * @param paramsInfos
     * @param platform
     * @param callBackListener
     */
    public void requestLongTextCatalog(ParamsInfos paramsInfos, String platform, List<OnChatListener> callBackListener) {

        usePlate = false;
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }

        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1091&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "longTextCataStream" is sent under code "1091".
        rootBase.cmd = "longTextCataStream";
        rootBase.param = paramsInfos;
        if (usePlate) {
            rootBase.base.plateform = platform;
        } else {
            rootBase.base.plateform = "baidu";
        }
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1091");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    /**
     * 长文章内容接口
     *
     * @param paramsInfos
     * @param platform
     * @param callBackListener
     */
    public void requestLongTextContent(ParamsInfos paramsInfos,String platform, List<OnChatListener> callBackListener) {

        usePlate = false;
        if ("YES".equals(paramsInfos.isUsePlate)) {
            usePlate = true;
            paramsInfos.isUsePlate = null;
        }

        String BASE_URL = BASE_URL_XZ + "/chat/api/c=1078&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "longTextCont" is sent under code "1078".
        rootBase.cmd = "longTextCont";
        rootBase.param = paramsInfos;
        if (usePlate) {
            rootBase.base.plateform = platform;
        } else {
            rootBase.base.plateform = "baidu";
        }
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1078");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }


    /**
     * 初始化流式数据
     *
     */
    private ParamsInfos initRootBase() {
        // The root object carries the request envelope in its base child. The callers later fill
        // cmd and param on the root.
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.base = new ParamsInfos();

        paramsInfos.base.sha1 = "YOUR_APP_SHA1";

        paramsInfos.base.userid = UserBizInfo.instance().userid;
        // A valid UserBizInfo supplies the stored device id. Otherwise Utils derives one from the
        // application context.
        String deviceId = UserBizInfo.instance().isValid() ? UserBizInfo.instance().deviceId : Utils.getDeviceId(mContext);
        paramsInfos.base.deviceid = deviceId;
        // Milliseconds since the epoch, as a string. Because it differs on every call,
        // sensitiveKey removes it before comparing requests.
        paramsInfos.base.timestamp = System.currentTimeMillis() + "";
        paramsInfos.base.sid = "";
        paramsInfos.base.osid = "android";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = Utils.getAppChannel();
        paramsInfos.base.version = Utils.getVersionName();
        paramsInfos.base.ua = AppInfo.getInstance().getUa();
        // A fixed value, sent whatever network the device is actually using.
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.apiVersion = "2";
        paramsInfos.base.appId = "andczl";
        paramsInfos.base.pid = "mix";
        // Sent on every request. The PPT methods do not set base.plateform here or afterwards.
        paramsInfos.base.newFormat = true;


        return paramsInfos;
    }

    /**
     * Builds a comparison key from the root JSON without the timestamp. Two calls made at, for
     * example, 1000 ms and 2000 ms with equal params give the same key. The timestamp is put back
     * afterwards, so the object is unchanged when onEvent calls this again later.
     */
    private String sensitiveKey(ParamsInfos rootBase) {
        String timestamp = rootBase.base.timestamp;
        rootBase.base.timestamp = null;
        String key = GsonUtils.beanToJson(rootBase);
        rootBase.base.timestamp = timestamp;
        return key;
    }

    /**
     * Wraps a single listener in a one-element list so the PPT methods share the list-based
     * request path.
     */
    private void request(ParamsInfos paramsInfos, OnChatListener callBackListener, String BASE_URL, ParamsInfos rootBase, String encryptedBody){
        List<OnChatListener> list = new ArrayList<>();
        list.add(callBackListener);
        request(paramsInfos,list,BASE_URL,rootBase,encryptedBody);

    }

    private void request(ParamsInfos paramsInfos, List<OnChatListener> callBackListener, String BASE_URL, ParamsInfos rootBase, String encryptedBody) {

        // The body is the encrypted string, sent with a JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedBody);

        //创建Request请求
        Request request = new Request.Builder().url(BASE_URL).post(body).build();
        //创建EventSource，并将Request请求和EventSource回调函数传进去
        try {
            //初始化EventSource.Factory工程，用于创建EventSource
            EventSource.Factory factory = EventSources.createFactory(mOkHttpClient);
            // Opening a new stream replaces the field without cancelling the previous stream. Each
            // stream keeps its own rootBase, paramsInfos and listener list through the closure.
            mEventSource = factory.newEventSource(request,new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    KLog.d("onOpen");

                }
                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    // Only data starting with "{" is handled. Any other event payload is logged
                    // and no listener is called.
                    KLog.d(data);
                    //根据后台数据格式判断
                    if (data.startsWith("{")) {

                        // If parsing yields null, the checks below are skipped and the event goes
                        // to onSuccess.
                        ChatInfo chatInfo = GsonUtils.jsonToBean(data,ChatInfo.class);
                        if(chatInfo != null){
                            // First case: the message text itself is JSON holding illegalTexts, so
                            // it is parsed again into IllegalBean for the list and result.
                            if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                // Stores this request's key so requestBdStream refuses an
                                // identical request later.
                                BanManager.getInstance().setSensitiveWord(sensitiveKey(rootBase));
                                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                List<String> illegalTexts = illegalBean.getIllegalTexts();
                                for (OnChatListener onChatListener : callBackListener) {
                                    onChatListener.onFailed("400", illegalTexts, illegalBean.getResult());
                                }
                                // Cancelling ends the stream, and return keeps the flagged event
                                // from also reaching onSuccess.
                                eventSource.cancel();
                                return;
                            } else if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                BanManager.getInstance().setSensitiveWord(sensitiveKey(rootBase));
                                for (OnChatListener onChatListener : callBackListener) {
                                    onChatListener.onFailed("400", chatInfo.data.getIllegalTexts(), chatInfo.message);
                                }
                                eventSource.cancel();
                                return;
                            } else if(chatInfo.code == 417 && chatInfo.message.contains("敏感词")){
                                BanManager.getInstance().setSensitiveWord(sensitiveKey(rootBase));
                                for (OnChatListener onChatListener : callBackListener) {
                                    onChatListener.onFailed("400", chatInfo.data.getIllegalTexts(), chatInfo.data.outputContent);
                                }
                                eventSource.cancel();
                                return;
                            }

                        }

                        // Reached by any event not flagged above. It replaces the stored key, so
                        // an earlier flagged request no longer matches the precheck.
                        BanManager.getInstance().setSensitiveWord("");
                        for (OnChatListener onChatListener : callBackListener) {
                            // Each listener gets the stream, the caller's original content, the
                            // event id and the raw data string, which it must parse itself.
                            onChatListener.onSuccess(eventSource, paramsInfos.content, id, data);
                        }
                    }
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    KLog.d("onClosed");
                    // When the server closes the stream, every listener gets onClose.
                    if(callBackListener != null){
                        for (OnChatListener onChatListener : callBackListener) {
                            onChatListener.onClose();
                        }
                    }
                }

                @Override
                public void onFailure(EventSource eventSourcen, Throwable t, Response response) {
                    KLog.d("onFailure");
                    if (t != null ) KLog.d("onFailure  " + t.getMessage());
                    if (response != null )KLog.d("onFailure  " + response.message());
                    for (OnChatListener onChatListener : callBackListener) {
                        onChatListener.onFailed();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    //======================================================ppt============================================================
    /**
     * 流式一键生成ppt大纲（生成大纲）
     * @param paramsInfos
     * @param callBackListener
     */
    public void requestStreamOutlineInputAll(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        // The PPT methods use the /aippt path and always take a single listener. They skip the
        // usePlate and platform handling, so base.plateform stays as initRootBase left it.
        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1080&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";
        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineIntegration" is paired with code "1080" for both URL and key.
        rootBase.cmd = "getStreamOutlineIntegration";
        rootBase.param = paramsInfos;
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1080");
        KLog.d(content);
        KLog.d(encryptedBody);


        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    //流式生成ppt大纲（回话接口）
    public void requestStreamOutline(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1055&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutline" is sent under code "1055".
        rootBase.cmd = "getStreamOutline";
        rootBase.param = paramsInfos;
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1055");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    //流式生成ppt大纲（插件快捷短语）（生成大纲）
    public void requestOutlinePluginStreamInputAll(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1076&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineByTirade" is sent under code "1076". The caller's content is
        // logged before the request is serialized.
        rootBase.cmd = "getStreamOutlineByTirade";
        rootBase.param = paramsInfos;
        KLog.d("paramsInfos.content = " + paramsInfos.content);
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1076");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    //流式生成ppt大纲（插件快捷短语）（回话接口）
    public void requestOutlinePluginStream(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1056&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "outlinePluginStream" is sent under code "1056".
        rootBase.cmd = "outlinePluginStream";
        rootBase.param = paramsInfos;
        KLog.d("paramsInfos.content = " + paramsInfos.content);
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1056");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    //流式一键生成ppt大纲（长文转大纲）（生成大纲）
    public void requestStreamOutlineByLongtext2(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1087&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineIntegrationByOriginal" is sent under code "1087". The long text
        // is logged first.
        rootBase.cmd = "getStreamOutlineIntegrationByOriginal";
        rootBase.param = paramsInfos;
        KLog.d("paramsInfos.longtext = " + paramsInfos.longText);
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1087");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    /**
     * 流式一键生成ppt大纲（长文转大纲）（回话接口）
     * @param paramsInfos
     * @param callBackListener
     */
    public void requestStreamOutlineByLongtextInputAll(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1085&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineByOutlineIntegration" is sent under code "1085".
        rootBase.cmd = "getStreamOutlineByOutlineIntegration";
        rootBase.param = paramsInfos;
        KLog.d("paramsInfos.longtext = " + paramsInfos.longText);
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1085");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    //流式生成ppt大纲（长文转大纲）（回话接口）
    public void requestStreamOutlineByLongtext(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1070&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineByLongText" is sent under code "1070".
        rootBase.cmd = "getStreamOutlineByLongText";
        rootBase.param = paramsInfos;
        KLog.d("paramsInfos.longtext = " + paramsInfos.longText);
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1070");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }
    //流式生成ppt大纲（自定义大纲）（回话接口）
    public void requestStreamOutlineByCustomOutline(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1071&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineByOutline" is sent under code "1071". The caller's outlineText
        // is logged first.
        rootBase.cmd = "getStreamOutlineByOutline";
        rootBase.param = paramsInfos;
        KLog.d("paramsInfos.outlineText = " + paramsInfos.outlineText);
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1071");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    //流式生成ppt大纲（年终总结）（生成大纲）
    public void requestStreamOutlineYearEnd(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1082&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineYearEnd" is sent under code "1082".
        rootBase.cmd = "getStreamOutlineYearEnd";
        rootBase.param = paramsInfos;
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1082");
        KLog.d(content);
        KLog.d(encryptedBody);


        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    //流式生成ppt大纲（小小课件）（生成大纲）
    public void requestStreamOutlineCourseware(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1086&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineIntegration4Courseware" is sent under code "1086".
        rootBase.cmd = "getStreamOutlineIntegration4Courseware";
        rootBase.param = paramsInfos;
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1086");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    //流式一健生成专题报告（生成大纲）
    public void requestStreamOutlineBySpecialSubject(ParamsInfos paramsInfos, OnChatListener callBackListener) {

        String BASE_URL = BASE_URL_PPT + "/aippt/api/c=1088&v=4&a=andczl";
        KLog.d(BASE_URL);

        String content = "";

        ParamsInfos rootBase = initRootBase();

        // Command "getStreamOutlineSpecialSubjectIntegration" is sent under code "1088".
        rootBase.cmd = "getStreamOutlineSpecialSubjectIntegration";
        rootBase.param = paramsInfos;
        content = new Gson().toJson(rootBase);
        String encryptedBody = Base64DES.encrypt2(content, "1088");
        KLog.d(content);
        KLog.d(encryptedBody);

        initOkHttpClient();
        request(paramsInfos, callBackListener, BASE_URL, rootBase, encryptedBody);

    }

    /**
     * Cancels the latest stream, then asks the client's dispatcher to cancel every queued and
     * running call. This also covers older streams that mEventSource no longer references. Either
     * step is skipped while its field is still null.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

}
