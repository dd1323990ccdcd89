/*
 * Creates Alipay orders through two backends and reports each order before or after handing the
 * payment data to the listener. payVipForSubscribe and payVip send command "1171" through
 * NetRequestUtil with Gson-encoded price fields. They read "out_trade_no" and "data" from the
 * reply and report the order to RetainManager before calling onSuccess. payVipV2 sends "10402"
 * through RightsInterestsRequest with a product id and optional coupon. It decodes a WXPayRsp and
 * calls onSuccess before reporting the order. payVipForSubscribe runs on the caller's thread,
 * while the other two each start a new Thread.
 */
package com.velleria.czl.network;

import android.content.Context;
import android.text.TextUtils;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.manager.RetainManager;
import com.velleria.czl.network.bean.WXPayData;
import com.velleria.czl.network.bean.WXPayRsp;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizAliPayOrderRequest {
    Context mContext;

    /**
     * The context is used to send requests and to look up the network_error string.
     */
    public BizAliPayOrderRequest(Context context) {
        mContext = context;
    }

    /**
     * Sends the same fields as payVip plus quantity, isSubscribe, subSubject and subscribePrice,
     * all passed through as given. It starts no thread of its own.
     */
    public void payVipForSubscribe(final BizAliPayOrderListener listener, final double fee, final double originPrice, final String type, final String productName, String subSubject, String isSubscribe, String subscribePrice, String quantity) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("productName", productName);
            // The double is turned into text by concatenation (30.0 becomes "30.0") before
            // Utils.setFormat applies the "#.##" pattern.
            params.put("fee", Utils.setFormat("#.##", "" + fee));
            params.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
            // The product name is sent both as "productName" and as "subject".
            params.put("neednotifyadd", "1");
            params.put("subject", productName);
            params.put("quantity", quantity);
            params.put("isSubscribe", isSubscribe);
            params.put("subSubject", subSubject);
            params.put("subscribePrice", subscribePrice);
            NetRequestUtil.httpRequest(mContext, "1171", new Gson().toJson(params), new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String orderId = jsonObject.getString("out_trade_no");
                        // The fee is reported as the raw double text (for example "30.0"), not as
                        // the formatted value sent to the server.
                        RetainManager.getInstance().requestPayOrder(BaseApplication.getInstance(), fee + "", orderId, productName);
                        listener.onSuccess(jsonObject.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String message) {
                    listener.onFailed(message);
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Sends command "1171" on a new thread, without the subscription fields.
     */
    public void payVip(final BizAliPayOrderListener listener, final double fee, final double originPrice, final String type, final String productName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", type);
                    params.put("productName", productName);
                    params.put("fee", Utils.setFormat("#.##", "" + fee));
                    params.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
                    params.put("neednotifyadd", "1");
                    params.put("subject", productName);
                    NetRequestUtil.httpRequest(mContext, "1171", new Gson().toJson(params), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String orderId = jsonObject.getString("out_trade_no");
                                // The order is reported before the listener receives the payment
                                // string, the reverse of payVipV2.
                                RetainManager.getInstance().requestPayOrder(BaseApplication.getInstance(), fee + "", orderId, productName);
                                listener.onSuccess(jsonObject.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            listener.onFailed(message);
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends command "10402" with paycode "ALI_APP" on a new thread. The reply is decoded with
     * GsonUtils into WXPayRsp.
     */
    public void payVipV2(final BizAliPayOrderListener listener, final String coupoid, final String productId, final double fee, final String productName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("paycode", "ALI_APP");
                    params.put("productid", productId);

                    // A null or empty coupon id leaves the "coupoid" key out of the request
                    // entirely.
                    if (!TextUtils.isEmpty(coupoid)) {
                        params.put("coupoid", coupoid);
                    }

                    RightsInterestsRequest.http(mContext, BizPath.BASE.getPath(), "10402", params, new BizCallBackListener() {
                        @Override
                        public void onSuccess(String data) {
                            WXPayRsp rsp = GsonUtils.jsonToBean(data, WXPayRsp.class);
                            // A reply that does not decode, or that has no data section, is
                            // reported as "支付失败" (payment failed).
                            if (rsp != null && rsp.getData() != null) {
                                String orderId = rsp.getData().getOuttradeno();
                                // The listener receives the body of the paydata section, and the
                                // order is reported only after that.
                                listener.onSuccess(rsp.getData().getPaydata().getBody());
                                RetainManager.getInstance().requestPayOrder(BaseApplication.getInstance(), fee + "", orderId, productName);

                            } else {
                                listener.onFailed("支付失败");
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            listener.onFailed(message);
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Callback contract for the three pay methods. Failures carry either a server message or a
     * local error text.
     */
    public interface BizAliPayOrderListener {
        void onSuccess(String response);
        void onFailed(String response);
        void onSuccess(WXPayData data);
    }

}
