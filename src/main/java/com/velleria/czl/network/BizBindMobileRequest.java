/*
 * Binds a phone number to the current account through request "1066", sending the number together
 * with the profile held in the UserBizInfo singleton. start runs the whole exchange on a new
 * thread and reports through BizBindMobileListener. On success it copies the telephone from the
 * reply into UserBizInfo and passes on descinfo. A non-zero status, a malformed reply or an
 * exception each become onFailed with a message.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizBindMobileRequest
{
    /**
     * Used both for the request and to load the network_error string for failure messages.
     */
    Context mContext;
    public BizBindMobileRequest(Context context){
        mContext = context;
    }
    /**
     * 绑定手机
     *
     * @param listener 回调
     */
    public void start(BizBindMobileListener listener, String telephone, String authtype)
    {

        // Each call starts its own thread, and the catch block below calls the listener on that
        // background thread.
        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    params.put("authtype", authtype);
                    params.put("authname", telephone);
                    // The password is derived from the number: telephone "123" gives "123andczl".
                    params.put("authpassword", telephone+"andczl");
                    // Profile fields are read when the thread runs, not when start is called, so
                    // changes made in between are what gets sent.
                    params.put("name", UserBizInfo.instance().name);
                    params.put("sex", "" + UserBizInfo.instance().sex);
                    params.put("qq", UserBizInfo.instance().qq);
                    params.put("telephone", telephone);
                    params.put("weixin", UserBizInfo.instance().weixin);
                    params.put("email", UserBizInfo.instance().email);
                    params.put("photo", UserBizInfo.instance().photo);
                    // Location fields are always sent blank.
                    params.put("province", "");
                    params.put("city", "");
                    params.put("area", "");
                    NetRequestUtil.httpRequest(mContext, "1066",new Gson().toJson(params),
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data)
                                {

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        if(status.equals("0")){
                                            // The stored telephone comes from the reply, not the
                                            // argument. If the reply lacks telephone or descinfo,
                                            // getString throws and the catch reports network_error
                                            // instead.
                                            UserBizInfo.instance().telephone = jsonObject.getString("telephone");
                                            listener.onSuccess(jsonObject.getString("descinfo"));
                                        }else {
                                            // Status "100027" is replaced by a fixed hint to check
                                            // permissions or upgrade; any other non-zero status
                                            // passes on the server's descinfo.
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
                                public void onFailed(String descinfo){

                                    listener.onFailed(descinfo);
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
     * Both callbacks carry text: the server's descinfo on success, a display message on failure.
     */
    public interface BizBindMobileListener
    {
        public void onSuccess(String descinfo);
        public void onFailed(String reason);
    }

}
