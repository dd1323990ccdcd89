/*
 * Credits coins to the account with request "1031" on a new thread, sending the amount and a
 * description. It reports the server's descinfo or an error through BizEarnCoinsListener.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizEarnCoinsRequest implements ToastAction
{
    private Context mContext;
    public BizEarnCoinsRequest(Context context){
        mContext = context;
    }
    /**
     * 金币增加接口
     *
     * @param listener 回调
     */
    public void start(BizEarnCoinsListener listener,int coins,String desc)
    {

        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    // The int amount is sent as a string, so 20 becomes "20".
                    params.put("coins", "" +  coins);
                    params.put("descinfo", desc);

                    NetRequestUtil.httpRequest(mContext, "1031",new Gson().toJson(params),
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data){


                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        if(status.equals("0")){
                                            // optString returns an empty string when descinfo is
                                            // missing, so a successful reply without it still
                                            // reaches onSuccess.
                                            listener.onSuccess(jsonObject.optString("descinfo"));
                                        }else {
                                            if(status.equals("100027")) {
                                                listener.onFailed("请检查权限或升级版本");
                                            }else {
                                                // The failure path uses getString instead, so a
                                                // missing descinfo there, like an unparsable reply,
                                                // throws JSONException.
                                                listener.onFailed(jsonObject.getString("descinfo"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // The exception is only printed, so in that case the
                                        // listener receives no callback at all.
                                        e.printStackTrace();
                                    }
                                }
                                public void onFailed(String reason)
                                {
                                    listener.onFailed(reason);
                                }
                            });
                }catch (Exception e)
                {
                    // Exceptions raised while starting the request are reported as network_error
                    // on the background thread.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }

    public interface BizEarnCoinsListener
    {
        public void onSuccess(String descinfo);
        public void onFailed(String info);
    }

}
