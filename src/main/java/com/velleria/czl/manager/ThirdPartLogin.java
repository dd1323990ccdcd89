/*
 * Runs phone and third-party logins through BizThirdPartyLoginRequest, started from two Handlers
 * that belong to one shared instance. Each login method stores the caller's callback in a shared
 * field and then posts the login data as a message. The matching handler starts the request and,
 * on success, counts the login in SPUtils. It then broadcasts a login refresh and calls
 * PayInfoManage.update to reload VIP state. Because the callback field is shared, overlapping
 * logins report to whichever callback was stored last.
 */
package com.velleria.czl.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.personal.PersonalUtils;
import com.velleria.czl.network.BizThirdPartyLoginRequest;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;

public class ThirdPartLogin implements ToastAction {
    private static ThirdPartLogin mSelf;
    /**
     * Overwritten by each login call and read later inside the request listeners, so only the
     * latest caller's callback is notified.
     */
    private OnCallBackTwoResult onCallBackTwoResult;
    private Context mContext;

    /**
     * Handlers are created along with the instance, so the first call must come from a thread that
     * has a Looper.
     */
    public static synchronized ThirdPartLogin instance(Context context) {
        if (mSelf == null) {
            mSelf = new ThirdPartLogin(context);
        }
        return mSelf;
    }

    private ThirdPartLogin(Context context) {
        mContext = context;
    }

    public void loginByPhone(String phone, OnCallBackTwoResult onCallBackTwoResult) {
        ThirdPartLogin.this.onCallBackTwoResult = onCallBackTwoResult;
        Message message = new Message();
        message.what = 0;
        message.obj = phone;
        // The request starts later on the handler's thread, not inside this call.
        phoneHandler.sendMessage(message);
    }

    public void loginByThird(ParamsInfos thirdPartWechat, OnCallBackTwoResult onCallBackTwoResult) {
        ThirdPartLogin.this.onCallBackTwoResult = onCallBackTwoResult;
        Message message = new Message();
        message.what = 0;
        message.obj = thirdPartWechat;
        handler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance and
     * throws if that thread has none.
     */
    Handler phoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String phone = (String) msg.obj;
            BizThirdPartyLoginRequest bizThirdPartyLogin = new BizThirdPartyLoginRequest(mContext);
            bizThirdPartyLogin
                    .start(new BizThirdPartyLoginRequest.BizThirdPartyLoginListener() {
                                @Override
                                public void onSuccess(String username) {
                                    // On phone success, the caller is notified first. The phone
                                    // login counter is then increased, and the login refresh and
                                    // VIP reload follow.
                                    onCallBackTwoResult.onSuccess();
                                    int thirdLogin = (int) SPUtils.get(PersonalUtils.userinfo_phone, 0);
                                    thirdLogin++;
                                    SPUtils.put(PersonalUtils.userinfo_phone, thirdLogin);
                                    RxBus.get().post("refresh", new RefreshEvent("login"));
                                    PayInfoManage.instance(mContext).update("",null);
                                }

                                @Override
                                public void onFailed(String msg) {
                                    onCallBackTwoResult.onFailed(msg);
                                }
                            }, "SMS", phone, phone + "andczl", phone, "",
                            "", phone, "",
                            "","", phone);
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ParamsInfos params = (ParamsInfos) msg.obj;
            BizThirdPartyLoginRequest bizThirdPartyLogin = new BizThirdPartyLoginRequest(mContext);
            bizThirdPartyLogin
                    .start(new BizThirdPartyLoginRequest.BizThirdPartyLoginListener() {
                                @Override
                                public void onSuccess(String username) {
                                    // Here the login refresh, counter and VIP reload come before
                                    // the caller's onSuccess, the reverse of the phone path.
                                    RxBus.get().post("refresh", new RefreshEvent("login"));
                                    int thirdLogin = (int) SPUtils.get(PersonalUtils.userinfo_third, 0);
                                    thirdLogin++;
                                    SPUtils.put(PersonalUtils.userinfo_third, thirdLogin);
                                    PayInfoManage.instance(mContext).update("",null);
                                    onCallBackTwoResult.onSuccess();
                                }

                                @Override
                                public void onFailed(String msg) {
                                    onCallBackTwoResult.onFailed(msg);
                                    // Only third-party failures also post "hide_logining", after
                                    // the callback has run.
                                    RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
                                }
                            }, params.authtype, params.authname, params.authpassword, params.name, params.sex, "",
                            "", "", "",
                            params.photo, params.authunionid);
        }
    };

    public interface OnCallBackTwoResult {
        void onSuccess();

        void onFailed(String msg);
    }
}
