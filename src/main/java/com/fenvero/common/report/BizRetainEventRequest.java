/*
 * Sends one tracking event as a JSON POST on the shared thread pool and reports the outcome
 * through BizRetainEventListener. The request body combines a device and user block from getBase,
 * a vendor block holding the track id, and an event block whose fields depend on the event type.
 * Everything is read from MySdk's base config at send time, so that config must be initialised and
 * any order data set before a call. Failed attempts are retried by resubmitting the same call,
 * counted by an instance field shared across those attempts.
 */
package com.fenvero.common.report;

import android.util.Log;

import com.fenvero.common.MySdk;
import com.fenvero.common.manager.ThreadPoolManager;
import com.velleria.czl.utils.StringUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class BizRetainEventRequest {

    /**
     * Number of retries already made for the current report; it is shared by every resubmitted
     * attempt of this instance and reset to zero only after the final failure.
     */
    private int requestFrequency = 0;

    private static final String TAG = "BizRetainEventRequest";

    /**
     * If the SDK config is missing, the thrown exception is caught below and an empty object is
     * returned; a failure partway through returns the fields filled so far.
     */
    public JSONObject getBase() {
        JSONObject base = new JSONObject();
        try {
            if(MySdk.getInstance().getBaseConfig()==null){
                Log.e(TAG,"MySdk is not init");
                throw new Exception("MySdk is not init");
            }
            // Logs the config's own emptiness check result before the fields are copied, to help
            // diagnose blank values in the report.
            Log.e(TAG,MySdk.getInstance().getBaseConfig().checkEmpty());
            base.put("sha1", MySdk.getInstance().getBaseConfig().getSha1());
            base.put("df", MySdk.getInstance().getBaseConfig().getDf());
            base.put("userid", MySdk.getInstance().getBaseConfig().getUserid());
            base.put("sid", MySdk.getInstance().getBaseConfig().getSid());
            base.put("deviceid", MySdk.getInstance().getBaseConfig().getDeviceid());
            base.put("osid", MySdk.getInstance().getBaseConfig().getOsid());
            base.put("lg", MySdk.getInstance().getBaseConfig().getLg());
            base.put("version", MySdk.getInstance().getBaseConfig().getVersion());
            base.put("ua", MySdk.getInstance().getBaseConfig().getUa());
            base.put("model", MySdk.getInstance().getBaseConfig().getUa());
            base.put("ap", "wifi");
            base.put("appid", MySdk.getInstance().getBaseConfig().getAppid());
            base.put("uag", MySdk.getInstance().getBaseConfig().getUag());
            base.put("imei", MySdk.getInstance().getBaseConfig().getImei());
            base.put("oaid", MySdk.getInstance().getBaseConfig().getOaid());
            base.put("oaidmd5", MySdk.getInstance().getBaseConfig().getOaidmd5());
            base.put("androidid", MySdk.getInstance().getBaseConfig().getAndroidid());
            base.put("androididmd5", MySdk.getInstance().getBaseConfig().getAndroididmd5());
            base.put("ip", MySdk.getInstance().getBaseConfig().getIp());
            base.put("idfa", MySdk.getInstance().getBaseConfig().getIdfa());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return base;
    }

    /**
     * Returns immediately; the network work and every listener callback run on a pool thread, so
     * callers must not assume the main thread in the callbacks.
     */
    public void requestUnifyEvent(RetainManager2.EventType event_type,
                                  String fee,
                                  String activation_time,
                                  String retain_time,
                                  BizRetainEventListener listener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try {

                    // The base config is read here without a null check, so a missing config
                    // throws and goes through the retry path in the catch block.
                    String url_string = MySdk.getInstance().getBaseConfig().getAdUrl();
                    URL url = new URL(url_string);
                    JSONObject post_data = new JSONObject();
                    post_data.put("cmd", "eventCall");
                    post_data.put("appid", MySdk.getInstance().getBaseConfig().getAppid());
                    post_data.put("base", getBase());
                    JSONObject vendor = new JSONObject();
                    JSONObject event = new JSONObject();
                    vendor.put("trackid", MySdk.getInstance().getBaseConfig().getTrackId());

                    event.put("type", event_type.getType());

                    // The amount is sent only when non-empty; null or "" leaves "value" out of the
                    // event block.
                    if (StringUtil.isNotEmpty(fee)) {
                        event.put("value", fee);
                    }

                    // Order and payment events take the trade number and product id from the
                    // config, which RetainManager2.requestPayOrder stores beforehand.
                    if (event_type == RetainManager2.EventType.PAY || event_type == RetainManager2.EventType.PAY_ORDER) {
                        event.put("out_trade_no", MySdk.getInstance().getBaseConfig().getOut_trade_no());
                        event.put("product_id", MySdk.getInstance().getBaseConfig().getProduct_id());
                    }

                    // Activation sends only its time; the retention branch below also adds the
                    // previous report date as retain_time.
                    if (event_type == RetainManager2.EventType.ACTIVE) {
                        event.put("activation_time", activation_time);
                    }
                    if (event_type == RetainManager2.EventType.KEEP) {
                        event.put("activation_time", activation_time);
                        event.put("retain_time", retain_time);
                    }


                    post_data.put("vendor", vendor);
                    post_data.put("event", event);

                    Log.d(TAG, url_string);
                    Log.d(TAG, post_data.toString());

                    conn = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set; reading the response has no timeout
                    // configured here.
                    conn.setConnectTimeout(20 * 1000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");

                    String content = post_data.toString();

                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    dos.write(content.getBytes("utf8"));//内容的输出都是在这里了
                    dos.flush();
                    dos.close();

                    //获取到返回体
                    InputStream in = conn.getInputStream();
                    // The response lines are joined without separators, which is enough for a
                    // single JSON body.
                    reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    String result = "";
                    while ((line = reader.readLine()) != null) {
                        result = result + line;
                    }


                    Log.d(TAG, result);

                    // A body that is not JSON or lacks "status" throws here and is handled like a
                    // network failure, so it is retried as well.
                    JSONObject retain_result = new JSONObject(result);
                    String status = retain_result.getString("status");
                    // Status "0" is success and passes the raw response body on; the return still
                    // runs the finally block, which closes the reader and connection.
                    if (status.equals("0")) {
                        listener.onSuccess(result);
                        return;
                    }
                    // This status gets a fixed message asking the user to check permissions or
                    // upgrade; any other non-zero status forwards the server's descinfo text.
                    if (status.equals("100027")) {
                        listener.onFailed("请检查权限或升级版本");
                        return;
                    } else {
                        listener.onFailed(retain_result.getString("descinfo"));
                        return;
                    }

                } catch (Exception e) {
                    /**
                     * 出现异常，判断时候配置持续请求次数，如果有，则进行持续请求，否则回调一下对应的监听器失败的回调
                     */

                    try {
                        // Retries while the configured count exceeds the attempts used: with 2
                        // configured, the call is made three times in all before onFailed receives
                        // the last exception's message. Each retry is a new pool task, not a loop
                        // in this one.
                        if (MySdk.getInstance().getBaseConfig().getRequestRetryTimes() > requestFrequency) {

                            requestFrequency++;
                            requestUnifyEvent(event_type, fee, activation_time, retain_time, listener);

                        } else {

                            //重置为0请求次数
                            requestFrequency = 0;

                            //回调失败
                            listener.onFailed(e.getMessage());

                        }
                    } catch (Exception ex) {

                        // Reached if reading the retry setting itself throws, for example when the
                        // config is missing; the listener still gets exactly one failure.
                        listener.onFailed(ex.getMessage());

                    }

                } finally {
                    // Runs after success, failure or retry submission, so each attempt releases
                    // its own reader and connection.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });

    }


    /**
     * Result callback for one report; BizRetainEventRequest calls it without a null check, so a
     * listener must be supplied.
     */
    public interface BizRetainEventListener {

        void onSuccess(String result);

        void onFailed(String msg);
    }

}
