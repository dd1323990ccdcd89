/*
 * Wraps two account-status commands, "1104" and "1113", sent through NetRequestUtil.httpRequest
 * with an empty body. Each reply is parsed and sorted by its string "status" before the caller's
 * listener is called. "0" passes the raw reply to onSuccess, and "100027" gives a fixed message
 * asking the user to check permissions or upgrade. Any other status forwards the server's
 * "descinfo" text as the failure. Unparseable replies, and exceptions thrown while sending, become
 * the network_error string resource.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.BizCallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Type BanAccountRequest
 * @Desc 禁止用户使用
 */

public class BanAccountRequest {
    /**
     * The application instance taken in the constructor. Here it is only used to look up the
     * network_error string.
     */
    Context mContext;

    public BanAccountRequest() {
        mContext = BaseApplication.getInstance();
    }

    /**
     * Sends command "1104". Results arrive on whatever thread NetRequestUtil uses for its
     * callback.
     */
    public void start(final BizCallBackListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext,"1104", "",
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                // Status is compared as text, so "0" and "100027" are the only
                                // values with special handling.
                                if (status.equals("0")) {
                                    listener.onSuccess(data);
                                } else if (status.equals("100027")) {
                                    listener.onFailed("请检查权限或升级版本");
                                } else {
                                    // If a non-zero status comes without "descinfo", getString
                                    // throws and the caller gets network_error instead.
                                    String msg = jsonObject.getString("descinfo");
                                    listener.onFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onFailed(mContext.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            listener.onFailed(message);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown synchronously by httpRequest reach this branch. Transport
            // failures arrive through the inner onFailed and are forwarded unchanged.
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Same parsing and status rules as start, but sends command "1113".
     */
    public void startRefresh(final BizCallBackListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1113", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            listener.onSuccess(data);
                        } else if (status.equals("100027")) {
                            listener.onFailed("请检查权限或升级版本");
                        } else {
                            String msg = jsonObject.getString("descinfo");
                            listener.onFailed(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(mContext.getString(R.string.network_error));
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
}
