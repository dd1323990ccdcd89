/*
 * Reports ad-conversion events to remote tracking endpoints, with one public method per ad channel
 * and a listener for the outcome. Each method builds a JSON envelope holding cmd, appid, a "base"
 * object from getBase() and a "param" object. The param object carries the event type, an optional
 * formatted fee and device identifiers. The envelope is POSTed as UTF-8 JSON from a new Thread or
 * from ThreadPoolManager, and the reply's status field is mapped to one BizRetainEventListener
 * callback. Several methods return at once unless AppConfig.df equals one channel string, and then
 * nothing is sent and the listener is never called. requestHuaweiAdEvent(Activity, ...) chooses
 * one of two Huawei endpoints by whether a track id can be found.
 */
package com.velleria.czl.network;

import android.app.Activity;
import android.content.Context;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.AdUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.MD5Util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * An instance holds only a Context. Everything else these methods read sits in static or singleton
 * state (AppConfig, AppInfo, UserBizInfo, BaseApplication, GrayControlManager), so separate
 * instances send the same identity data. Each request's anonymous Runnable captures the enclosing
 * instance, and with it mContext, until that request finishes.
 */
public class BizRetainEventRequest {

    /**
     * Used only in the catch blocks, to look up R.string.network_error when a request fails. An
     * Activity passed here stays referenced by every running worker until its request ends.
     */
    Context mContext;
    /**
     * Host prefix for most endpoints. requestKuaiShouAdEvent and requestYDAdEvent hard-code their
     * own hosts, so changing this value does not move them. The field is static and not final, so
     * an assignment anywhere changes the target for every instance at once.
     */
    private static String BASE_URL = "https://track.eventhub.example";

    public BizRetainEventRequest(Context context) {
        this.mContext = context;
    }

    /**
     * Builds the identity block shared by every request: app signature, df channel, user and
     * session ids, device id and OS, language, version and user-agent details. It also adds three
     * constants: ap "wifi", appid "andczl" and pid "mix". Each request method calls it from its
     * worker thread, so the values are read when the request runs, not when the public method is
     * called.
     */
    public JSONObject getBase() {
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty sha1 is taken to mean AppInfo has not been initialised yet, so init() runs
            // lazily on the first request. If init() still leaves sha1 empty, it runs again on
            // every later call.
            if (StringUtil.isEmpty(AppInfo.getInstance().getSha1())) {
                AppInfo.getInstance().init();
            }
            jsonObject.put("sha1", AppInfo.getInstance().getSha1());
            jsonObject.put("df", AppConfig.df);
            jsonObject.put("userid", UserBizInfo.instance().userid);
            jsonObject.put("sid", UserBizInfo.instance().sid);
            jsonObject.put("deviceid", UserBizInfo.instance().deviceId);
            jsonObject.put("osid", AppInfo.getInstance().getOsid());
            jsonObject.put("lg", AppInfo.getInstance().getLg());
            jsonObject.put("version", AppInfo.getInstance().getVersion());
            jsonObject.put("ua", AppInfo.getInstance().getUa());
            // A fixed value, not the measured connection type; the request reports "wifi" on
            // mobile data as well.
            jsonObject.put("ap", "wifi");
            jsonObject.put("appid", "andczl");
            jsonObject.put("pid", "mix");
        } catch (Exception e) {

        }
        // Any exception from a put is swallowed, so the object may hold only the keys added before
        // the failure. It is returned and embedded as it is, never null.
        return jsonObject;
    }

    /**
     * Unlike requestOppoAdEvent, this method has no df check, so it posts for any channel. Each
     * call starts a new unpooled Thread. This and the later methods share one flow: build the
     * envelope, POST it, read the whole body, then call the listener exactly as this method does.
     */
    public void requestVivoAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/advivo/vivoEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    // The nested base object sits beside cmd and appid. The same appid also
                    // appears inside base because getBase() adds it again.
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    // When fee is empty, the "fee" key is left out rather than sent blank.
                    // Otherwise the value goes through Utils.setFormat with the pattern "0" before
                    // it is sent.
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    // addf comes from the current GrayControlManager setting, read at send time on
                    // the worker thread.
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", MD5Util.md5(""));
                    }

                    jsonParam.put("idfa", "");
                    // This endpoint gets the MD5 digest of the Android ID. requestHuaweiAdEvent,
                    // requestXiaomiEvent and several others send the raw value. Keep each method's
                    // own choice when editing, because the methods are deliberately not uniform.
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    // Here hash_oaid holds the raw OAID and oaid holds its MD5 digest.
                    // requestOppoAdEvent assigns these two the other way round, so check the
                    // receiving endpoint before unifying them.
                    jsonParam.put("hash_oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only connecting is bounded, at 20000 ms (20 s). No read timeout is set, so
                    // reading the reply waits as long as HttpURLConnection's default allows.
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    // setDoOutput(true) must come before getOutputStream(), otherwise the body
                    // cannot be written and the call throws. Setting it also makes the request a
                    // POST with a body.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    // The declared charset matches the encoding used just below when the JSON is
                    // turned into bytes.
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    // Writing and closing the output stream sends the body. The following
                    // getInputStream() then waits for the response. For HTTP error statuses (400
                    // and above) it throws, and control goes to the catch, which reports
                    // network_error.
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    // No charset is given, so the reader uses the platform default, which is UTF-8
                    // on Android. Joining lines without separators leaves valid JSON intact,
                    // because line breaks only ever appear as whitespace between tokens.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    // A body that is not JSON, or one with no "status" key, throws JSONException
                    // here. The listener then gets network_error, not the server text. On Android,
                    // getString also accepts a numeric status and returns its text, so 0 and "0"
                    // both count as success.
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    // Three outcomes are possible. Status "0" passes the whole raw body to
                    // onSuccess. "100027" gives onFailed a fixed message. Any other status gives
                    // onFailed the server's descinfo. If descinfo is missing, getString throws and
                    // onFailed gets network_error instead. An exception thrown inside the
                    // listener's onSuccess lands in the same catch, so such a listener can receive
                    // onFailed after onSuccess.
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    // Every failure maps to the same localized string, including bad URLs, I/O
                    // errors, HTTP error statuses and JSON problems, and the exception itself is
                    // discarded.
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * The gate runs on the caller's thread before any thread starts. If df is not exactly "oppo",
     * nothing is sent and the listener never fires. Because equals is called on df itself, a null
     * df throws here on the caller's thread, unlike the constant-first checks in requestJLAdEvent
     * and later methods.
     */
    public void requestOppoAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!AppConfig.df.equals("oppo")) {
            return ;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/adoppo/oppoEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        // Fee handling is the same as in requestVivoAdEvent: the key is omitted
                        // when fee is empty, and otherwise formatted with pattern "0".
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", MD5Util.md5(""));
                    }

                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    // In this method hash_oaid is the MD5 digest and oaid is the raw OAID, the
                    // reverse of requestVivoAdEvent. oaid_new carries the raw value in both
                    // methods.
                    jsonParam.put("hash_oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));
                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    // The URL is logged before connecting, so a log showing the URL but no result
                    // line means the request failed before the body was logged.
                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Chooses between the two Huawei endpoints on the caller's thread. The track id is cached in
     * the static AppConfig.trackId and looked up through AdUtils.getTrackId with this app's
     * package name only while the cache is empty. A device with no track id therefore repeats the
     * lookup on every call and always goes to requestHuaweiAdEvent2.
     */
    public void requestHuaweiAdEvent(Activity activity, String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (StringUtil.isEmpty(AppConfig.trackId)) {
            AppConfig.trackId = AdUtils.getTrackId(activity, "com.velleria.czl");
        }
        if (StringUtil.isEmpty(AppConfig.trackId)) {
            // No track id found: use the adsEvent endpoint. That endpoint converts numeric event
            // codes to names and drops code "3" entirely.
            requestHuaweiAdEvent2(eventType, fee, bizRetainEventListener);
        } else {
            // Resolves to the overload without an Activity, which posts to linkEvent and includes
            // the cached trackid.
            requestHuaweiAdEvent(eventType, fee, bizRetainEventListener);
        }
    }

    /**
     * Posts to linkEvent with the raw Android ID and OAID, without digests. This overload can also
     * be called directly, skipping the track-id lookup. AppConfig.trackId is read only when the
     * worker runs. If it is null then, Android's JSONObject.put removes the "trackid" key, so it
     * is left out rather than sent as null.
     */
    public void requestHuaweiAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/adhuawei/linkEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", "");
                    }

                    jsonParam.put("idfa", "");
                    // The raw Android ID, unlike the MD5 digest sent by requestVivoAdEvent and
                    // requestOppoAdEvent.
                    jsonParam.put("androidid", Utils.getAndroidId());

                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());
                    // The value is taken from the static field when the worker reaches this line.
                    // A later change to AppConfig.trackId before then would be sent instead of the
                    // value the caller checked.
                    jsonParam.put("trackid", AppConfig.trackId);

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Code "3" returns at once on the caller's thread: nothing is sent and neither callback fires.
     * For any other code the request is always sent. Worked example: "4" sends eventType "paid",
     * while "2" reaches the default branch and the param object carries no eventType key at all. A
     * null eventType passes the "3" check, then throws inside switch on the worker thread, so the
     * listener gets network_error.
     */
    public void requestHuaweiAdEvent2(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if ("3".equals(eventType)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/adhuawei/adsEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    // This endpoint expects event names instead of numeric codes
                    switch (eventType) {
                        case "1":
                            jsonParam.put("eventType", "activate");
                            break;
                        case "4":
                            jsonParam.put("eventType", "paid");
                            break;
                        case "7":
                            jsonParam.put("eventType", "register");
                            break;
                        default:
                            break;
                    }
                    // addf is added after the eventType mapping. Key order does not affect the
                    // JSON object the server receives.
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", "");
                    }

                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", Utils.getAndroidId());

                    // Raw OAID for both keys; this endpoint gets no hash_oaid.
                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());
                    jsonParam.put("idfa", "");

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    // The response is handled exactly as in requestHuaweiAdEvent: only "0" reaches
                    // onSuccess.
                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Has no df check and sends no addf. In addition it sends a "time" field holding
     * System.currentTimeMillis() as a decimal string, read when the worker thread builds the body,
     * not when this method is called.
     */
    public void requestXiaomiEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/adxiaomi/xiaomiEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);

                    // hash_oaid is the MD5 digest of the OAID, and both oaid and oaid_new are raw.
                    jsonParam.put("hash_oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));
                    jsonParam.put("androidid", Utils.getAndroidId());

                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());
                    jsonParam.put("idfa", "");
                    jsonParam.put("time", System.currentTimeMillis() + "");

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    // Here the reply is parsed before it is logged. A non-JSON reply therefore
                    // jumps to the catch without its text ever reaching the log.
                    JSONObject resultJSON = new JSONObject(result);
                    KLog.d(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when df is exactly "jlad". Because the constant comes first in the comparison, a
     * null df just means "skip". The work is submitted to ThreadPoolManager instead of a new
     * Thread, so under load requests may queue behind other pooled tasks.
     */
    public void requestJLAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!"jlad".equals(AppConfig.df)) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the finally block can reach the connection on both
                // the success and the failure path.
                HttpURLConnection conn = null;
                try {
                    String path = "/bizad/jlad/jladEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();

                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    // addf is the fixed string "gdtad", not the GrayControlManager setting used by
                    // most other methods.
                    jsonParam.put("addf", "gdtad");

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", MD5Util.md5(""));
                    }

                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    // Both hash_oaid and oaid are MD5 digests of the same OAID here; only oaid_new
                    // is raw.
                    jsonParam.put("hash_oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));
                    jsonParam.put("oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    // This method logs no request URL before connecting, only the response text.
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                } finally {
                    // disconnect() runs whether the request succeeded or threw. conn is null only
                    // when the failure happened before openConnection, for example while building
                    // the JSON.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Sends only when df is exactly "vivoad", to a different path with a different cmd value from
     * requestVivoAdEvent. The two methods are independent, and calling one does not call the
     * other.
     */
    public void requestVivoAdEvent2(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!"vivoad".equals(AppConfig.df)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/ad/commonVivo/adEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "aixzds-app");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();


                    // fee is sent as given, without Utils.setFormat and without the emptiness
                    // check. An empty string is sent as an empty value, and a null fee leaves the
                    // key out because Android's JSONObject.put removes a mapping when the value is
                    // null.
                    jsonParam.put("fee", fee);
                    jsonParam.put("eventType", eventType);

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", MD5Util.md5(""));
                    }

                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    // oaid is the MD5 digest and oaid_new is raw; this endpoint gets no hash_oaid
                    // or addf.
                    jsonParam.put("oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when df equals "bdad". As in requestOppoAdEvent, equals is called on df itself,
     * so a null df throws on the caller's thread before any thread starts.
     */
    public void requestBdAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!AppConfig.df.equals("bdad")) {
            return ;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = "/bizad/ad/xzyuanbdevent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", "");
                    }

                    jsonParam.put("idfa", "");
                    // Raw Android ID and raw OAID, with no digests at all.
                    jsonParam.put("androidid", Utils.getAndroidId());

                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    // The stack trace is printed before reporting, so the cause of network_error
                    // can be seen in logcat for this method. requestVivoAdEvent and most others
                    // discard it.
                    e.printStackTrace();
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                } finally {
                    // Releases the connection after either outcome, as in requestJLAdEvent.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Has no df check. Besides the raw Android ID and OAID, it sends honor_oaid read straight from
     * a public BaseApplication field when the worker runs. If that field is null, Android's put
     * drops the key.
     */
    public void requestHonorAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/adhonor/honorEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    if (StringUtil.isEmpty("")) {
                        jsonParam.put("imei", "");
                    } else {
                        jsonParam.put("imei", "");
                    }

                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", Utils.getAndroidId());

                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());
                    // A separate identifier from getOaid(), so this endpoint can receive two
                    // different OAID values in one request.
                    jsonParam.put("honor_oaid", BaseApplication.getInstance().honor_oaid);
                    jsonParam.put("idfa", "");

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Runs on ThreadPoolManager with no df check and posts to its own hard-coded host instead of
     * BASE_URL. The body carries both raw and MD5 forms of the OAID.
     */
    public void requestKuaiShouAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad//adks/ksEvent";
                    URL url = new URL("https://ks.eventhub.example" + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("imei", "");
                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", Utils.getAndroidId());

                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());
                    jsonParam.put("hash_oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));

                    // eventType is passed through unchanged, with no mapping or skipped codes,
                    // unlike requestHuaweiAdEvent2.
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    jsonParams.put("param", jsonParam);

                    // The host literal is repeated here for logging. Keep it in step with the URL
                    // above, otherwise the log shows a different target from the real one.
                    KLog.d("https://ks.eventhub.example" + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    // The stack trace is printed before the generic network_error is reported.
                    e.printStackTrace();
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * Uses the same path as requestYouDaoAdEvent but a different hard-coded host. It has no df
     * check, and here the Android ID is raw while only hash_oaid is hashed. It runs on
     * ThreadPoolManager and disconnects in finally.
     */
    public void requestYDAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = "/adyoudao/youdaoEvent";
                    URL url = new URL("https://tunnel.devrelay.example" + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();
                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("imei", "");
                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", Utils.getAndroidId());

                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());
                    jsonParam.put("hash_oaid", MD5Util.md5(BaseApplication.getInstance().getOaid()));

                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", GrayControlManager.instance().getAdDef());

                    jsonParams.put("param", jsonParam);

                    // The logged host must be kept in step with the one used to build the URL.
                    KLog.d("https://tunnel.devrelay.example" + path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                } finally {
                    // Called after both success and failure, so pooled worker threads do not keep
                    // this connection open.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Sends only when df is exactly "ydad", to BASE_URL rather than the host used by
     * requestYDAdEvent. addf is sent as an empty string. The Android ID is hashed, and hash_oaid,
     * oaid and oaid_new all carry the raw OAID.
     */
    public void requestYouDaoAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!"ydad".equals(AppConfig.df)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = "/adyoudao/youdaoEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();

                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", "");
                    jsonParam.put("imei", "");
                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    // hash_oaid carries the raw OAID despite its key name; this endpoint receives
                    // the same value under all three OAID keys.
                    jsonParam.put("hash_oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                } finally {
                    // Disconnects after either outcome. conn stays null if building the JSON
                    // failed before openConnection.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends only when df is exactly "biliad". The body has the same shape as requestYouDaoAdEvent
     * (empty addf, hashed Android ID, raw OAID under all three keys) but goes to a different path.
     */
    public void requestBiliEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!"biliad".equals(AppConfig.df)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = "/bizad/adbili/biliEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();

                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    // An empty string rather than GrayControlManager's value; the key is still
                    // present in the body.
                    jsonParam.put("addf", "");
                    jsonParam.put("imei", "");
                    jsonParam.put("idfa", "");
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    jsonParam.put("hash_oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    // Every failure reports the same network_error string, and the connection is
                    // not disconnected on this path.
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when df is exactly "txad", to the txEvent path under BASE_URL. The body has the
     * same shape as requestBiliEvent, but here the connection is released in finally.
     */
    public void requestTxAdEvent(String eventType, String fee, BizRetainEventListener bizRetainEventListener) {
        if (!"txad".equals(AppConfig.df)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String path = "/bizad/txOcpd/txEvent";
                    URL url = new URL(BASE_URL + path);

                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("cmd", "eventCall");
                    jsonParams.put("appid", "andczl");
                    jsonParams.put("base", getBase());

                    JSONObject jsonParam = new JSONObject();

                    if (!StringUtil.isEmpty(fee)) {
                        jsonParam.put("fee", Utils.setFormat("0", fee));
                    }
                    jsonParam.put("eventType", eventType);
                    jsonParam.put("addf", "");
                    jsonParam.put("imei", "");
                    jsonParam.put("idfa", "");
                    // The Android ID is the MD5 digest, while the three OAID keys carry the raw
                    // value.
                    jsonParam.put("androidid", MD5Util.md5(Utils.getAndroidId()));

                    jsonParam.put("hash_oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid", BaseApplication.getInstance().getOaid());
                    jsonParam.put("oaid_new", BaseApplication.getInstance().getOaid());

                    jsonParams.put("param", jsonParam);

                    KLog.d(BASE_URL + path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String params = jsonParams.toString();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(params.getBytes("utf8"));
                    wr.flush();
                    wr.close();

                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                    String readLine = null;
                    String result = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        result += readLine;
                    }

                    KLog.d(result);
                    JSONObject resultJSON = new JSONObject(result);
                    String status = resultJSON.getString("status");
                    if (status.equals("0")) {
                        bizRetainEventListener.onSuccess(result);
                    } else if (status.equals("100027")) {
                        bizRetainEventListener.onFailed("请检查权限或升级版本");
                    } else {
                        String descInfo = resultJSON.getString("descinfo");
                        bizRetainEventListener.onFailed(descInfo);
                    }
                } catch (Exception e) {
                    // A non-2xx HTTP status, a timeout and malformed JSON all end here with the
                    // same message.
                    bizRetainEventListener.onFailed(mContext.getString(R.string.network_error));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Receives the result of one request. The callbacks are made from the Runnable that performed
     * the request, not from the caller's thread, so any UI work has to be moved back to the main
     * thread by the implementer. A request skipped by a df check or by eventType "3" calls neither
     * method.
     */
    public interface BizRetainEventListener {
        /**
         * Gets the raw, unparsed response body, and only when status is "0"; the implementer
         * parses it again if it needs any field.
         */
        void onSuccess(String result);
        /**
         * Gets one of three texts: the fixed message for status "100027", the server's descinfo
         * for any other non-zero status, or the localized network_error string for any exception,
         * including a missing descinfo.
         */
        void onFailed(String descInfo);
    }

}
