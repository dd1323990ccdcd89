/*
 * Loads the coin recharge bill history with request "1030" on a new thread and hands a Gson-parsed
 * Bills object to BizGetBillsListener.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Bills;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BizGetBillsRequest
{
    Context mContext;
    public BizGetBillsRequest(Context context){
        mContext = context;
    }
    /**
     * 金币充值详单查询
     *
     * @param listener 回调
     */
    public void start(BizGetBillsListener listener)
    {

        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{

                    NetRequestUtil.httpRequest(mContext, "1030","",
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data)
                                {
                                    // The reply is parsed twice: org.json reads the status, and
                                    // only on status "0" does Gson map the full reply into Bills.
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        if(status.equals("0")){
                                            Bills bills = new Gson().fromJson(data, Bills.class);
                                            listener.onBizGetBillsSuccess(bills);
                                        }else {
                                            if(status.equals("100027")) {
                                                // Status "100027" is turned into a fixed hint; other
                                                // statuses forward descinfo.
                                                listener.onBizGetBillsFail("请检查权限或升级版本");
                                            }else {
                                                listener.onBizGetBillsFail(jsonObject.getString("descinfo"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception caught here reports failure with an empty
                                        // message rather than network_error. That includes a Gson
                                        // error or a missing key.
                                        listener.onBizGetBillsFail("");
                                        e.printStackTrace();
                                    }
                                }
                                public void onFailed(String data)
                                {
                                    // Transport failure messages are passed through unchanged.
                                    listener.onBizGetBillsFail(data);
                                }
                            });

                }catch (Exception e){
                    // Exceptions raised while starting the request are reported on the background
                    // thread as network_error.
                    listener.onBizGetBillsFail(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }


    /**
     * Success delivers the parsed Bills; failure delivers a message that may be empty.
     */
    public interface BizGetBillsListener
    {
        public void onBizGetBillsSuccess(Bills bills);
        public void onBizGetBillsFail(String descinfo);
    }

}
