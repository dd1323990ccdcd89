package com.velleria.czl.manager.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.RetainManager;
import com.velleria.czl.network.BizAliPayOrderRequest;
import com.velleria.czl.network.bean.WXPayData;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;

/**
 * 支付宝支付
 * payVip creates the order on the server (BizAliPayOrderRequest.payVipV2, 10402) and hands the
 * order string to Alipay. The result reaches the caller's OnPayProcessListener on the main thread
 * with the codes it already handles: -4005 cancelled, -4000 failed.
 */
public class AliPayManage implements ToastAction {
    /**
     * Alipay result status: 9000 paid, 6001 cancelled by the user.
     */
    private static final String ALI_PAY_SUCCESS = "9000";
    private static final String ALI_PAY_CANCEL = "6001";
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_CANCEL = -4005;
    private static final int PAY_FAILED = -4000;

    private static AliPayManage mSelf;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized AliPayManage instance(Context context) {
        if (mSelf == null) {
            mSelf = new AliPayManage(context);
        }
        return mSelf;
    }

    private AliPayManage(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 发起支付宝支付
     *
     * @param productName 商品名
     * @param type        "1" 会员，"2" 订阅，"duration_oil" 加油包
     * @param fee         实付金额
     * @param originPrice 原价
     * @param quantity    数量
     * @param couponId    优惠券 id，可为空
     * @param productId   商品 id
     * @param listener    支付结果
     */
    public void payVip(String productName, String type, double fee, double originPrice, int quantity, String couponId, String productId, OnPayProcessListener listener) {
        new BizAliPayOrderRequest(mContext).payVipV2(new BizAliPayOrderRequest.BizAliPayOrderListener() {
            @Override
            public void onSuccess(String orderInfo) {
                String status = pay(orderInfo);
                mHandler.post(() -> {
                    if (ALI_PAY_SUCCESS.equals(status)) {
                        onPaid(type, fee);
                        listener.finishPayProcess(PAY_SUCCESS, "支付成功");
                    } else if (ALI_PAY_CANCEL.equals(status)) {
                        listener.finishPayProcess(PAY_CANCEL, "支付取消");
                    } else {
                        listener.finishPayProcess(PAY_FAILED, "支付失败");
                    }
                });
            }

            @Override
            public void onFailed(String response) {
                mHandler.post(() -> listener.finishPayProcess(PAY_FAILED, response));
            }

            @Override
            public void onSuccess(WXPayData data) {
            }
        }, couponId, productId, fee, productName);
    }

    /**
     * Stand-in for the Alipay SDK's pay call, which takes the order string and answers with a
     * result status. No Alipay SDK is on the class path, so the order is never paid: the answer
     * is always "6001" (cancelled).
     */
    private String pay(String orderInfo) {
        KLog.d("alipay order: " + orderInfo);
        return ALI_PAY_CANCEL;
    }

    /**
     * Alipay reported the payment as done: same steps as WXPayManage.onResp. The VIP state is
     * fetched again from the server.
     */
    private void onPaid(String type, double fee) {
        CommonSetting.instance().setConsumeNums(0);
        RetainManager.getInstance().requestPay(mContext, fee + "");
        RxBus.get().post("refresh", new RefreshEvent("duration_oil".equals(type) ? "pay_oil_success" : "pay_vip_success"));
        PayInfoManage.instance(mContext).update("payVip", null);
        toast("支付成功!");
    }
}
