package com.velleria.czl.manager.pay;

import android.content.Context;
import android.text.TextUtils;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.RetainManager;
import com.velleria.czl.network.BizPath;
import com.velleria.czl.network.RightsInterestsRequest;
import com.velleria.czl.network.bean.WXPayData;
import com.velleria.czl.network.bean.WXPayRsp;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付
 * payVip creates the order on the server (10401 WxUnifiedOrder on BizPath.BASE) and hands it to
 * WeChat. Only WeChat's own answer, delivered by WXPayEntryActivity through onResp, counts as
 * paid; the VIP state is then read back from the server. Failures reach the caller's
 * OnPayProcessListener with the codes it already handles (-4000 failed).
 */
public class WXPayManage implements ToastAction {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILED = -4000;

    private static WXPayManage mSelf;
    private final Context mContext;
    private OnPayProcessListener mListener;
    private String mType;
    private double mFee;

    public static synchronized WXPayManage instance(Context context) {
        if (mSelf == null) {
            mSelf = new WXPayManage(context);
        }
        return mSelf;
    }

    private WXPayManage(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 发起微信支付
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
        mListener = listener;
        mType = type;
        mFee = fee;
        Map<String, Object> params = new HashMap<>();
        params.put("paycode", "WX_APP");
        params.put("productid", productId);
        if (!TextUtils.isEmpty(couponId)) {
            params.put("coupoid", couponId);
        }
        RightsInterestsRequest.http(mContext, BizPath.BASE.getPath(), "10401", params, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                WXPayRsp rsp = GsonUtils.jsonToBean(data, WXPayRsp.class);
                if (rsp == null || rsp.getData() == null || rsp.getData().getPaydata() == null) {
                    finish(PAY_FAILED, "支付失败");
                    return;
                }
                WXPayData payData = rsp.getData();
                RetainManager.getInstance().requestPayOrder(BaseApplication.getInstance(), fee + "", payData.getOuttradeno(), productName);
                sendPayReq(payData);
            }

            @Override
            public void onFailed(String message) {
                finish(PAY_FAILED, message);
            }
        });
    }

    /**
     * Hands the order to WeChat. sendReq returns false when WeChat is not there to take it.
     */
    private void sendPayReq(WXPayData payData) {
        String appId = TextUtils.isEmpty(payData.getPayAppId()) ? APP_ID : payData.getPayAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = payData.getMchId();
        req.prepayId = payData.getPaydata().getPrepayId();
        req.nonceStr = payData.getNonceStr();
        req.timeStamp = payData.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = payData.getSign();
        if (!api.sendReq(req)) {
            finish(PAY_FAILED, "微信支付调起失败");
        }
    }

    /**
     * WeChat reported the payment as done (WXPayEntryActivity, errCode 0). The stored consume
     * count is reset, the purchase is reported, "pay_vip_success" (or "pay_oil_success" for a
     * fuel bag) is posted and the VIP state is fetched again from the server.
     */
    public void onResp() {
        CommonSetting.instance().setConsumeNums(0);
        RetainManager.getInstance().requestPay(mContext, mFee + "");
        RxBus.get().post("refresh", new RefreshEvent("duration_oil".equals(mType) ? "pay_oil_success" : "pay_vip_success"));
        PayInfoManage.instance(mContext).update("payVip", null);
        toast("支付成功!");
        finish(PAY_SUCCESS, "支付成功");
    }

    private void finish(int code, String message) {
        OnPayProcessListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.finishPayProcess(code, message);
        }
    }
}
