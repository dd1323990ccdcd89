/*
 * Loads the list of recharge products with request "1041" on a new thread and hands it to a
 * BizRechargetListener.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.manager.bean.ChargeInfo;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import java.util.List;

public class BizChargeRequest
{
    Context mContext;
    public BizChargeRequest(Context context){
        mContext = context;
    }
    /**
     * 批量查询充值项目列表
     *
     * @param listener 回调
     */
    public void start(BizRechargetListener listener){

        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    NetRequestUtil.httpRequest(mContext, "1041","",
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data){
                                    // There is no status check here, unlike the other requests in
                                    // this package. Gson maps the reply into Data, and its product
                                    // list is passed on as is, which is null when the reply has no
                                    // product field.
                                    Data gp = new Gson().fromJson(data, Data.class);
                                    List<ChargeInfo> infos = gp.product;
                                    listener.onSuccess(infos);
                                }
                                public void onFailed(String descinfo){
                                    listener.onFailed(descinfo);
                                }
                            });
                }catch (Exception e){
                    // Exceptions raised while starting the request reach the listener as the
                    // network_error string, on the background thread.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }

    public interface BizRechargetListener
    {
        public void onSuccess(List<ChargeInfo> response);
        public void onFailed(String info);
    }

}
