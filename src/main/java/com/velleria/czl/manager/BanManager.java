/*
 * Keeps per-user ban records in Hawk, an encrypted store backed by SQLite, as one HashMap from
 * user id to BanInfo under the key banAccount. Each accessor except the no-argument getBanAccount
 * first builds Hawk if needed, then reads the whole map, changes it and writes it back. banAccount
 * counts each offence and marks the user banned once the count reaches the limit from
 * GrayControlManager. It then saves the record, posts a userinfo refresh on RxBus and shows a
 * notice dialog.
 */
package com.velleria.czl.manager;

import android.app.Activity;
import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.dialog.NoticeDialog;
import com.velleria.czl.manager.bean.BanInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.StringUtil;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 禁用操作管理
 */
public class BanManager {
    private static BanManager mInstance;
    /**
     * Static, and set to the application instance by the constructor, so Hawk is always built with
     * the application context.
     */
    private static Context mContext;

    public static String key = "banAccount";

    public BanManager(){
        mContext = BaseApplication.getInstance();
    }

    public static BanManager getInstance(){
        if(mInstance==null){
            synchronized (BanManager.class){
                if(mInstance==null){
                    mInstance = new BanManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取hash表
     */
    public HashMap<String, BanInfo> getBanAccount(){
        // Returns null when nothing is stored. This overload does not call buildHawkIfNeeded first.
        return (HashMap<String, BanInfo>)Hawk.get(key);
    }


    /**
     * 获取账户禁用信息
     * @param userid
     * @return
     */
    public BanInfo getBanAccount(String userid){
        // Returns null both when nothing is stored and when this user has no entry.
        buildHawkIfNeeded();
        if(Hawk.contains(key)){
            HashMap<String, BanInfo> list = Hawk.get(key);
            if(list.containsKey(userid)){
                return list.get(userid);
            }
        }
        return null;
    }

    public void buildHawkIfNeeded(){
        if(!Hawk.isBuilt()){
            // Hawk is built only while Hawk.isBuilt is false, so repeated calls leave an existing
            // store as it is.
            Hawk.init(mContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSqliteStorage(mContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }


    public void setBanAccount(String userid, BanInfo info){
        buildHawkIfNeeded();
        if(Hawk.contains(key)){
            HashMap<String, BanInfo> list = Hawk.get(key);
            // Hawk.put replaces the stored map as a whole, so the entry for userid is added or
            // overwritten and the entries of other users are kept.
            list.put(userid, info);
            Hawk.put(key, list);
        }else{
            HashMap<String, BanInfo> list = new HashMap<>();
            list.put(userid, info);
            Hawk.put(key, list);
        }
    }

    /**
     * 是否存在禁用账户
     */
    public boolean isExistBan(){
        buildHawkIfNeeded();
        // Tests only whether the key exists, so this stays true after clearBanAccount removes the
        // last user; only clearAllAccount makes it false.
        if(Hawk.contains(key)){
            return true;
        }else{
            return false;
        }
    }



    /**
     * 清空账户禁用信息（并重置）
     * @param userid
     */
    public void clearBanAccount(String userid){
        buildHawkIfNeeded();
        if(Hawk.contains(key)){
            HashMap<String, BanInfo> list = Hawk.get(key);
            // Nothing is written when the user has no entry.
            if(list.containsKey(userid)){
                list.remove(userid);
                Hawk.put(key, list);
            }
        }
    }

    /**
     * 清空所有账户禁用信息
     */
    public void clearAllAccount(){
        buildHawkIfNeeded();
        Hawk.remove(key);
    }

    /**
     * 封禁账户
     * @param context
     */
    public void banAccount(Activity context, String userid){
        HashMap<String, BanInfo> list = getBanAccount();
        BanInfo info = null;
        if(list==null){
            info = new BanInfo();
            info.userid = userid;
            info.number = "1";
        }else{
            info = list.get(userid);
            if(info==null){
                info = new BanInfo();
                info.userid = userid;
                info.number = "1";
            }else{
                // number is stored as a string and must parse as an int; a stored "2" becomes "3".
                info.number = (Integer.parseInt(info.number)+1)+"";
            }
        }
        //达到次数后禁用
        if(Integer.parseInt(info.number) <GrayControlManager.instance().getBanNum()){
            info.state = "0";//未禁用
        }else{
            info.state = "1";//禁用
        }
        //保存到本地
        setBanAccount(userid, info);
        // The refresh is posted after saving, so listeners that reload user info see the new
        // count.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));

        //提示弹窗
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setType(2);
        // The dialog shows the updated count and is attached to the given activity.
        dialog.setNumber(Integer.parseInt(info.number));
        dialog.show();
    }


    /**
     * 禁用云端操作
     */
    private void requestBanAccount(){
        // Sends request 1104 with an empty body. Status "0" posts the same userinfo refresh, any
        // other status shows descinfo as a toast, and JSON that cannot be parsed is only printed.
        NetRequestUtil.httpRequest(mContext, "1104", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getString("status").equals("0")){
                        //通知刷新用户信息
                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                    }else{
                        ToastUtil.show(mContext, jsonObject.getString("descinfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }


    //敏感词管理
    private String sensitiveWord = null;
    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    /**
     * The word is held only in this instance and never written to Hawk; this returns true when
     * StringUtil.isEmpty says the word is not empty.
     */
    public boolean isSensitiveWord(){
        return !StringUtil.isEmpty(getSensitiveWord());
    }
}
