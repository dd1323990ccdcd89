/*
 * Keeps the member's AI usage quotas in step with the server and spends one use, either remotely
 * or locally. consumeInfo fetches request "1117", copies six limit and count values into
 * CommonSetting and then reports the parsed ConsumeInfo. When online, aiLimit sends spend request
 * "1043" and asks PayInfoManage to update after status "0". Offline, it consumes through
 * CoinManager and posts a "refresh" RxBus event. Neither method starts a thread.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.network.bean.ConsumeInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizGetConsumeInfoRequest implements ToastAction {

    Context mContext;
    public BizGetConsumeInfoRequest(Context context){
        mContext = context;
    }

    /**
     * 会员消费信息
     */
    public void consumeInfo(BizGetConsumeInfoListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1117","",
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String response) {
                            // Gson maps the whole reply into ConsumeInfo before any status check.
                            ConsumeInfo consumeInfo = new Gson().fromJson(response, ConsumeInfo.class);
                            // Quotas are written to CommonSetting before the status is examined,
                            // so whatever values the reply holds are stored even when status is
                            // not "0".
                            CommonSetting.instance().setAIWriteLimit(consumeInfo.aiWriteLimit);
                            CommonSetting.instance().setAIWriteNum(consumeInfo.aiWriteNum);
                            CommonSetting.instance().setSeniorLimit(consumeInfo.seniorLimit);
                            CommonSetting.instance().setSeniorNum(consumeInfo.seniorNum);
                            CommonSetting.instance().setOriginalLimit(consumeInfo.originalLimit);
                            CommonSetting.instance().setOriginalNum(consumeInfo.originalNum);
                            if ("0".equals(consumeInfo.status)) {
                                // A null listener is skipped here, so passing null still performs
                                // the settings update.
                                if (listener != null) listener.onSuccess(consumeInfo);
                            } else {
                                if (listener != null) {
                                    if ("100027".equals(consumeInfo.status)) {
                                        listener.onFailed("请检查权限或升级版本");
                                    } else {
                                        listener.onFailed(consumeInfo.descinfo);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            listener.onFailed(message);
                        }

                        // Both failure overloads forward only the message; the error code is
                        // dropped.
                        @Override
                        public void onFailed(String errorCode, String message) {
                            listener.onFailed(message);
                        }
                    });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * 扣除一次次数：在线时通过服务器扣除，否则在本地扣除
     */
    public void aiLimit(int type,boolean isOnLine) {
        // type is only sent on the online path; the offline path ignores it.
        if (isOnLine) {
            // The map holds Integer values where BizConsumeCoinsRequest sends strings for the same
            // keys.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            // Each call spends exactly one unit.
            params.put("consumecoins", 1);
            params.put("descinfo", "扣除金币");
            params.put("consumetype", 1);
            NetRequestUtil.httpRequest(mContext, "1043",GsonUtils.beanToJson(params),
                    new BizCallBackListener()
                    {
                        public void onSuccess(String data)
                        {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    // Only status "0" triggers the PayInfoManage update. Other
                                    // statuses, parse errors and network failures are ignored, so
                                    // this path gives the caller no result.
                                    PayInfoManage.instance(mContext).update("", null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        public void onFailed(String descinfo)
                        {
                        }
                });
        } else {
            CoinManager.getInstance().consume();
            // After the local spend, posts on the "refresh" tag with a "userinfo" event so
            // subscribers can reload user info.
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        }
    }

    /**
     * Shorthand that always takes the offline path and spends through CoinManager.
     */
    public void aiLimit(int type) {
        aiLimit(type, false);
    }

    /**
     * onFailed receives a display message: the server's descinfo, the fixed 100027 hint, a
     * transport message or network_error.
     */
    public interface BizGetConsumeInfoListener {
        void onSuccess(ConsumeInfo info);
        void onFailed(String errorMsg);
    }
}
