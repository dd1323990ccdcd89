/*
 * Spends coins through request "1043" on a new thread, sending the amount, description and type as
 * strings. It reports the coins value from the reply, or an error message. The class is marked
 * deprecated. BizGetConsumeInfoRequest.aiLimit sends the same request code with these fields plus
 * type, using numeric values.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class BizConsumeCoinsRequest
{
    Context mContext;
    public BizConsumeCoinsRequest(Context context){
        mContext = context;
    }
    /**
     * 消费金币
     *
     * @param listener 回调
     */
    public void consumeCoin(BizUpdateCoinsInfoListener listener, String consumecoins,String descinfo,String consumetype){
        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    params.put("consumecoins", consumecoins);
                    params.put("descinfo", descinfo);
                    params.put("consumetype", consumetype);

                    // Parameters are serialized by Gson from a String map, so every value goes out
                    // as a JSON string.
                    NetRequestUtil.httpRequest(mContext, "1043",new Gson().toJson(params),
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data)
                                {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        if(status.equals("0")){
                                            // On status "0" the listener's onSuccess receives the
                                            // reply's coins value even though that parameter is
                                            // named descinfo. If coins is missing, getString
                                            // throws and the failure is reported as network_error.
                                            String coins = jsonObject.getString("coins");
                                            listener.onSuccess(coins);
                                        }else {
                                            // Status "100027" becomes a fixed hint; other statuses
                                            // forward the server's descinfo.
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
                                public void onFailed(String descinfo)
                                {
                                    listener.onFailed(descinfo);
                                }

                            });
                }catch (Exception e){
                    // Exceptions raised while starting the request are reported on the background
                    // thread as network_error.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }


    /**
     * onSuccess carries the coins string from the reply; onFailed carries a message ready to show.
     */
    public interface BizUpdateCoinsInfoListener
    {
        public void onSuccess(String descinfo);
        public void onFailed(String reason);
    }

}
