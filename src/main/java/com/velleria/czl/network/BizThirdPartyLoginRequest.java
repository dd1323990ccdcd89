/*
 * Logs a user in through command 1090 on a background thread, sending every given account and
 * profile field as one JSON object. The answer counts only if its status is "0" or absent and it
 * carries a non-empty userid and sid. It is then written into UserBizInfo: the ids through the
 * class, and the profile, sent credentials and device id on the singleton. The whole is saved with
 * saveToFile before onSuccess reports the name. Every other answer reaches the listener's
 * onFailed.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizThirdPartyLoginRequest
{
    /**
     * Used for the request, for Utils.getDeviceId and for the network-error string.
     */
    Context mContext;
    public BizThirdPartyLoginRequest(Context context){
        mContext = context;
    }
    /**
     * 登录（1090 ThirdPartyLogin），手机号与第三方账号共用
     * 成功时用服务器返回的 userid、sid 及资料填充 UserBizInfo 并保存，回调用户名。
     * 手机号登录时 authtype 为 "SMS"，authpassword 为手机号加 appid。
     *
     * @param listener 回调，运行在主线程
     */
    public void start(BizThirdPartyLoginListener listener, String authtype, String authname, String authpassword,
                      String name, String sex, String qq, String telephone, String weixin, String email,
                      String photo, String authunionid)
    {

        // The request runs off the caller's thread, so start returns before any callback.
        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    HashMap<String, String> params = new HashMap<>();
                    params.put("authtype", authtype);
                    params.put("authname", authname);
                    params.put("authpassword", authpassword);
                    params.put("name", name);
                    params.put("sex", sex);
                    params.put("qq", qq);
                    params.put("telephone", telephone);
                    params.put("weixin", weixin);
                    params.put("email", email);
                    params.put("photo", photo);
                    params.put("authunionid", authunionid);
                    NetRequestUtil.httpRequest(mContext, "1090",new Gson().toJson(params),
                            new BizCallBackListener()
                            {
                                public void onSuccess(String data)
                                {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // A missing status counts as "0".
                                        String status = jsonObject.optString("status", "0");
                                        if(!status.equals("0")){
                                            // Status "100027" gets a fixed hint; other non-zero
                                            // codes forward the server's descinfo, possibly "".
                                            if(status.equals("100027")) {
                                                listener.onFailed("请检查权限或升级版本");
                                            }else {
                                                listener.onFailed(jsonObject.optString("descinfo"));
                                            }
                                            // Returning here leaves UserBizInfo untouched on a
                                            // rejected login.
                                            return;
                                        }
                                        // Without both ids the user would not count as logged in.
                                        String userid = jsonObject.optString("userid");
                                        String sid = jsonObject.optString("sid");
                                        if (StringUtil.isEmpty(userid) || StringUtil.isEmpty(sid)) {
                                            // The server's descinfo is used when present,
                                            // otherwise the fixed login-failed text.
                                            listener.onFailed(jsonObject.optString("descinfo", "登录失败"));
                                            return;
                                        }
                                        // userid and sid are set through the class, while the
                                        // profile fields below go on the singleton instance; all
                                        // are set before saveToFile.
                                        UserBizInfo info = UserBizInfo.instance();
                                        UserBizInfo.userid = userid;
                                        UserBizInfo.sid = sid;
                                        // Profile fields the server leaves out keep what was sent.
                                        info.name = jsonObject.optString("name", name);
                                        info.photo = jsonObject.optString("photo", photo);
                                        info.telephone = jsonObject.optString("telephone", telephone);
                                        info.qq = jsonObject.optString("qq", qq);
                                        info.weixin = jsonObject.optString("weixin", weixin);
                                        info.email = jsonObject.optString("email", email);
                                        String sexStr = jsonObject.optString("sex", sex);
                                        // sex is set only when the text is numeric: "1" sets 1,
                                        // while "" or "male" leaves info.sex at its previous
                                        // value.
                                        if (StringUtil.isNumeric(sexStr)) {
                                            info.sex = Integer.parseInt(sexStr);
                                        }
                                        // The credentials that were sent are stored with the
                                        // profile.
                                        info.authType = authtype;
                                        info.authName = authname;
                                        info.authPassword = authpassword;
                                        info.authUnionid = authunionid;
                                        // ChatRequest reads this stored device id back from
                                        // UserBizInfo while the login is valid.
                                        info.deviceId = Utils.getDeviceId(mContext);
                                        // MainActivity reports a registration on "login" when this is set.
                                        info.isFirstLogin = jsonObject.optBoolean("isFirstLogin", false);
                                        // Saving comes before onSuccess, so the stored login is
                                        // complete when the listener runs.
                                        info.saveToFile();
                                        listener.onSuccess(info.name);
                                    } catch (JSONException e) {
                                        // A body that is not a JSON object gives the fixed
                                        // login-failed text.
                                        listener.onFailed("登录失败");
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
     * onSuccess receives the stored name; onFailed receives a message that is "" when the server
     * sent a failure without descinfo.
     */
    public interface BizThirdPartyLoginListener
    {
        public void onSuccess(String username);
        public void onFailed(String msg);
    }

}
