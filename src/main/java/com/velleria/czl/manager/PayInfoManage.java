/*
 * Keeps the user's VIP and coin state in step with the server. update first checks for a valid
 * user and the network, then fetches consume info. It stores the coins, the VIP end time and the
 * status in CommonSetting, and it broadcasts refresh events over RxBus. In payment mode, an
 * unchanged end time triggers repeated re-queries, bounded by a counter in CommonSetting. consume
 * spends coins through a separate request and reports back through its own listener. One shared
 * instance keeps the first context it was given.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.velleria.czl.action.ToastAction;
import com.velleria.czl.network.BizConsumeCoinsRequest;
import com.velleria.czl.network.BizGetConsumeInfoRequest;
import com.velleria.czl.network.bean.ConsumeInfo;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;

public class PayInfoManage implements ToastAction {
    private static PayInfoManage mSelf;
    /**
     * Static and set only when the single instance is created, so it holds the first context
     * passed to instance.
     */
    private static Context mContext;

    public static synchronized PayInfoManage instance(Context context) {
        if (mSelf == null) {
            mSelf = new PayInfoManage(context);
        }
        return mSelf;
    }

    private PayInfoManage(Context context) {
        mContext = context;
    }

    /**
     * 获取用的vip信息
     *
     * @param onPayVipListener
     */
    public void update(String status, OnPayVipListener onPayVipListener) {

        // Without a valid user, the VIP state is cleared to an empty end time and status "-1", and
        // views are told to refresh. The listener is not called.
        if (!UserBizInfo.instance().isValid()) {
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            RxBus.get().post("refresh", new RefreshEvent("vip"));
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            return;
        }

        if (!Utils.isHasNet(mContext)) {
            if (onPayVipListener != null)
                onPayVipListener.showTip(400, "请检查网络");
            return;
        }
        // Caps the re-query loop below. Each unchanged payment response adds one, and once the
        // count passes 20 the next call resets it to 0 and stops silently, about 21 requests in
        // all.
        if (CommonSetting.instance().getConsumeNums() > 20) {
            CommonSetting.instance().setConsumeNums(0);
            return;
        }
        BizGetConsumeInfoRequest infoRequest = new BizGetConsumeInfoRequest(mContext);
        infoRequest.consumeInfo(new BizGetConsumeInfoRequest.BizGetConsumeInfoListener() {
            @Override
            public void onSuccess(ConsumeInfo consumeInfo) {
                CoinManager.getInstance().setCoin(consumeInfo.coins);
                // status must be non-null here; "payVip" selects the verification path, and any
                // other value, such as "", applies the response directly.
                if (status.equals("payVip")) {
                    // 1.支付时，endTime一样则重新验单
                    if (CommonSetting.instance().getVipEndTime().equals(consumeInfo.vipendtime)) {
                        int consumeNums = CommonSetting.instance().getConsumeNums();
                        consumeNums++;
                        CommonSetting.instance().setConsumeNums(consumeNums);
                        // Recursive re-query. Each round starts a new request and also reaches the
                        // requestToken call below.
                        update(status, onPayVipListener);
                    } else {
                        updateConsume(onPayVipListener, consumeInfo.vipendtime, consumeInfo.vipStatus);
                    }
                } else {
                    // 2.不是支付时，无需验单
                    updateConsume(onPayVipListener, consumeInfo.vipendtime, consumeInfo.vipStatus);
                }
                // Runs on every successful response, including responses that only led to another
                // re-query.
                TokenManager.getInstance().requestToken(true);
            }

            @Override
            public void onFailed(String msg) {
                if (onPayVipListener != null)
                    onPayVipListener.showTip(400, "请求失败");
            }
        });
    }

    /**
     * 更新会员信息
     */
    private void updateConsume(OnPayVipListener onPayVipListener, String vipEndTime, String vipStatus) {
        UserBizInfo.instance().saveToFile();
        // An empty status is stored as "-1", the same value used when there is no valid user.
        if (StringUtil.isEmpty(vipStatus))
            vipStatus = "-1";

        CommonSetting.instance().setVipEndTime(vipEndTime);
        CommonSetting.instance().setVipStatus(vipStatus);
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        RxBus.get().post("refresh", new RefreshEvent("vip"));
        RxBus.get().post("refresh", new RefreshEvent("export"));
        // Status "1" resets the stored charge_num counter to 0.
        if (vipStatus.equals("1")) {
            SPUtils.put("charge_num", 0);
        }
        if (onPayVipListener != null) {
            onPayVipListener.onSuccess();
        }
    }

    /**
     * 消费积分
     */
    public void consume(OnConsumeCoinListener coinListener, String id, String name, String path) {
        // With no valid user, it returns without calling either listener method.
        if (!UserBizInfo.instance().isValid()) return;
        BizConsumeCoinsRequest bizConsumeCoinsRequest = new BizConsumeCoinsRequest(mContext);
        bizConsumeCoinsRequest.consumeCoin(new BizConsumeCoinsRequest.BizUpdateCoinsInfoListener() {
            @Override
            public void onSuccess(String mCoins) {
                if (coinListener != null) {
                    coinListener.consumeSuccess();
                }
                // The server's remaining count is parsed as an int, so a non-numeric value throws
                // NumberFormatException after consumeSuccess has already been called.
                UserBizInfo.instance().netCoins = Integer.parseInt(mCoins);
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                // The remaining-count toast appears only when the count is above zero.
                if (UserBizInfo.instance().netCoins > 0)
                    toast("剩余试用次数" + UserBizInfo.instance().netCoins);
            }

            @Override
            public void onFailed(String msg) {
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                if (coinListener != null) {
                    coinListener.consumeFailed();
                }
            }
        }, id, name, path);
    }

    public void logout(OnCallBackTwoResult twoResult) {
        // Re-runs update in non-payment mode with no listener, so the outcome shows only through
        // the stored settings and the refresh events.
        update("", null);
    }

    public interface OnPayVipListener {
        /**
         * Both methods default to empty, so callers implement only the ones they need.
         */
        default void onSuccess() {
        }

        default void showTip(int code, String msg) {

        }
    }

    public interface OnCallBackTwoResult {
        void onSuccess();

        void onFailed(String msg);
    }

    public interface OnConsumeCoinListener {
        void consumeSuccess();

        void consumeFailed();
    }

}
