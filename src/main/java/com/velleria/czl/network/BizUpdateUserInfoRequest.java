/*
 * Uploads the profile held in UserBizInfo as command 1005 on a background thread and reports
 * whether the server accepted it. The fields are read from the singleton when the thread runs, so
 * edits made before start are included. Nothing is written back to UserBizInfo or saved here. A
 * "0" or missing status reaches onSuccess, and everything else reaches onFailed.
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

public class BizUpdateUserInfoRequest
{
    /**
     * Used for the request and to read the network-error string.
     */
    Context mContext;
    public BizUpdateUserInfoRequest(Context context){
        mContext = context;
    }
    /**
     * 更新用户信息（1005 UpdateUserInfo）
     * 发送 UserBizInfo 当前的资料，调用方先改好本地字段再调用；本地资料由调用方保存。
     *
     * @param listener 回调
     */
    public void start(BizUpdateUserInfoListener listener)
    {

        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", UserBizInfo.instance().name);
                    // sex is sent as its decimal text; for example, 1 becomes "1".
                    params.put("sex", "" + UserBizInfo.instance().sex);
                    params.put("qq", UserBizInfo.instance().qq);
                    params.put("telephone", UserBizInfo.instance().telephone);
                    params.put("weixin", UserBizInfo.instance().weixin);
                    params.put("email", UserBizInfo.instance().email);
                    params.put("photo", UserBizInfo.instance().photo);
                    params.put("province", UserBizInfo.instance().province);
                    params.put("city", UserBizInfo.instance().city);
                    params.put("area", UserBizInfo.instance().area);
                    NetRequestUtil.httpRequest(mContext, "1005",new Gson().toJson(params),
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data)
                                {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // A missing status counts as success, and onSuccess then
                                        // gets the server's descinfo, or "" when absent.
                                        String status = jsonObject.optString("status", "0");
                                        if(status.equals("0")){
                                            listener.onSuccess(jsonObject.optString("descinfo"));
                                        }else {
                                            // Status "100027" gets a fixed hint; other codes
                                            // forward descinfo.
                                            if(status.equals("100027")) {
                                                listener.onFailed("请检查权限或升级版本");
                                            }else {
                                                listener.onFailed(jsonObject.optString("descinfo"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not JSON reports an empty reason.
                                        listener.onFailed("");
                                        e.printStackTrace();
                                    }
                                }
                                public void onFailed(String descinfo){
                                    listener.onFailed(descinfo);
                                }
                            });
                }catch (Exception e)
                {
                    // An exception while building or sending the request gives the network-error
                    // text.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        });
        t.start();
    }

    /**
     * onSuccess carries the server's descinfo; onFailed carries a reason that may be "".
     */
    public interface BizUpdateUserInfoListener
    {
        public void onSuccess(String descinfo);
        public void onFailed(String reason);
    }

}
