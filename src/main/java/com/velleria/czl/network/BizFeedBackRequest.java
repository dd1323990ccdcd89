/*
 * Sends user feedback and invoice requests, both as JSON parameter maps under request code "1112",
 * and turns the JSON reply into a success or failure callback on the caller's BizCallBackListener.
 * start runs on a new thread, while sendInvoice issues the request on the calling thread. Both
 * handle the reply the same way: status "0" passes descinfo, status "100027" gets a fixed hint,
 * and other statuses pass descinfo as a failure. Unparsable replies and exceptions become the
 * network_error string.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizFeedBackRequest
{
    Context mContext;
    public BizFeedBackRequest(Context context){
        mContext = context;
    }
    /**
     * 意见反馈接口
     *
     * @param listener 回调
     */
    public void start(String title,String type, String content, String mobile, String pics, BizCallBackListener listener)
    {

        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    params.put("title", title);
                    params.put("type", type);
                    // Argument names differ from the keys sent: content goes as advice, mobile as
                    // contact and pics as url.
                    params.put("advice", content);
                    params.put("contact", mobile);
                    params.put("url", pics);
                    // All values are strings, so Gson sends each one as a JSON string; a null
                    // argument is left out by Gson's default settings.
                    NetRequestUtil.httpRequest(mContext, "1112",new Gson().toJson(params),
                            new BizCallBackListener(){
                                public void onSuccess(String data){

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        if(status.equals("0")){
                                            // A success reply without descinfo makes getString
                                            // throw, and the catch then reports network_error
                                            // instead of success.
                                            listener.onSuccess(jsonObject.getString("descinfo"));
                                        }else {
                                            if(status.equals("100027")) {
                                                listener.onFailed("请检查权限或升级版本");
                                            }else {
                                                listener.onFailed(jsonObject.getString("descinfo"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        listener.onFailed(mContext.getString(R.string.network_error));
                                    }
                                }
                                // Transport failures pass their reason through unchanged.
                                public void onFailed(String reason){
                                    listener.onFailed(reason);
                                }
                            });
                }catch (Exception e)
                {
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }

    /**
     * No thread is started here, unlike start, so the request is issued and the catch below
     * reports on the caller's thread.
     */
    public void sendInvoice(String appName, String bills, String code, String email, String fee,
                            String phone, String title, String type, final BizCallBackListener listener) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Invoice fields are sent under lowercase keys, so appName goes out as appname.
            params.put("appname", appName);
            params.put("bills", bills);
            params.put("code", code);
            params.put("email", email);
            params.put("fee", fee);
            params.put("phone", phone);
            params.put("title", title);
            params.put("type", type);

            // Uses the same request code as start but with a different set of parameters.
            NetRequestUtil.httpRequest(mContext, "1112",new Gson().toJson(params),
                    new BizCallBackListener(){
                        public void onSuccess(String data){

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                if(status.equals("0")){
                                    listener.onSuccess(jsonObject.getString("descinfo"));
                                }else {
                                    if(status.equals("100027")) {
                                        listener.onFailed("请检查权限或升级版本");
                                    }else {
                                        listener.onFailed(jsonObject.getString("descinfo"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply lacking status, or lacking descinfo where it is read,
                                // ends here as network_error.
                                listener.onFailed(mContext.getString(R.string.network_error));
                            }
                        }
                        public void onFailed(String reason){
                            listener.onFailed(reason);
                        }
                    });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }


    }
}
