/*
 * Fetches coupon information with request "1076" on a new thread. It forwards the result to a
 * caller-supplied BizCallBackListener, the same callback type that NetRequestUtil is given.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.BizCallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BizCouponRequest
{
    Context mContext;
    public BizCouponRequest(Context context){
        mContext = context;
    }
    /**
     * 查询优惠券信息
     *
     * @param listener 回调
     */
    public void start(BizCallBackListener listener)
    {

        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    NetRequestUtil.httpRequest(mContext, "1076","",
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data){

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        if(status.equals("0")){
                                            // On status "0" the whole raw reply is passed on,
                                            // leaving the parsing of coupon fields to the caller.
                                            listener.onSuccess(data);
                                        }else {
                                            // Status "100027" maps to a fixed hint and other
                                            // statuses forward descinfo. A reply that is not JSON
                                            // or lacks these keys is reported as network_error.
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
                                // Transport failures are forwarded with their message unchanged.
                                public void onFailed(String data){
                                    listener.onFailed(data);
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

}
