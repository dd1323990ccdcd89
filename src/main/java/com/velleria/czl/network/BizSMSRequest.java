/*
 * Requests an SMS verification code for one phone number on a new background thread and reports
 * the outcome through the caller's listener. The body {"telephone": ...} goes to
 * NetRequestUtil.httpRequest as command 1057, and its raw answer is read as JSON. A missing or "0"
 * status counts as success and hands back the "code" field; any other status becomes an onFailed
 * message.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizSMSRequest
{
    /**
     * Passed to NetRequestUtil.httpRequest and used to read the network-error string resource.
     */
    Context mContext;
    public BizSMSRequest(Context context){
        mContext = context;
    }
    /**
     * 发送短信验证码（1057 SendAuthCode）
     * 服务器把发出的验证码放在 "code" 里返回，调用方用它和用户输入的验证码比对。
     *
     * @param listener 回调，onSuccess 收到验证码
     * @param telephone 手机号
     */
    public void start(BizCallBackListener listener, String telephone)
    {

        // start returns at once, and at least the network-error failure is reported on this new
        // thread rather than the caller's.
        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    params.put("telephone", telephone);
                    NetRequestUtil.httpRequest(mContext, "1057",new Gson().toJson(params),
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data)
                                {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // A body without "status" defaults to "0", so it is
                                        // handled as a success.
                                        String status = jsonObject.optString("status", "0");
                                        if(status.equals("0")){
                                            listener.onSuccess(jsonObject.getString("code"));
                                        }else {
                                            // Status "100027" gets a fixed hint in place of the
                                            // server text; every other non-zero status forwards
                                            // descinfo, which is "" when absent.
                                            if(status.equals("100027")) {
                                                listener.onFailed("请检查权限或升级版本");
                                            }else {
                                                listener.onFailed(jsonObject.optString("descinfo"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A body without "code" gives no code to compare with.
                                        listener.onFailed("验证码获取失败");
                                        e.printStackTrace();
                                    }
                                }
                                // Failures already reported by NetRequestUtil pass straight
                                // through with their text.
                                public void onFailed(String descinfo){
                                    listener.onFailed(descinfo);
                                }
                            });
                }catch (Exception e)
                {
                    // Any exception thrown while building or sending the request ends in the app's
                    // network-error text.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }

}
