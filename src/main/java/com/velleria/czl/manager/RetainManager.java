/*
 * Forwards the app's lifecycle events to reporting helpers. Active, register, keep and pay-order
 * go to RetainManager2. Register and pay also go to ConvertReportHelper and GravityEngineHelper.
 * requestPay turns a price string, or the configured fee, into a whole amount before reporting it
 * to all three.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.velleria.czl.utils.GravityEngineHelper;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.fenvero.common.MySdk;
import com.fenvero.common.report.RetainManager2;

import org.apache.commons.lang.StringUtils;

public class RetainManager {

    private static RetainManager mInstance;
    public static RetainManager getInstance() {
        if (mInstance == null) {
            synchronized (RetainManager.class) {
                if (mInstance == null) {
                    mInstance = new RetainManager();
                }
            }
        }
        return mInstance;
    }

    public void requestActive(Context context) {
        RetainManager2.getInstance().requestActive(context,null);
    }

    public void requestRegister(Context context) {
        // Register is reported to three helpers in turn, each with its own identifiers.
        ConvertReportHelper.onEventRegister("andczl", true);
        RetainManager2.getInstance().requestRegister(context,null);
        GravityEngineHelper.getInstance().trackRegisterEvent();
    }

    public void requestKeep(Context context) {
        RetainManager2.getInstance().requestKeep(context,null);
    }

    public void requestPay(Context context, String price) {
        // Stays 1 when parsing throws. A non-empty price is used first, and otherwise the fee from
        // the base config.
        int amount = 1;
        try {
            if (StringUtils.isNotEmpty(price)) {
                // Truncates toward zero, so "29.9" gives 29.
                amount = (int) Float.parseFloat(price);
            } else {
                amount = (int) Float.parseFloat(MySdk.getInstance().getBaseConfig().getFee());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConvertReportHelper.onEventPurchase("active_pay", "active_pay", "active_pay", 1, "", "¥", true, amount);
        RetainManager2.getInstance().requestPay(context,null);
        // Reports the amount multiplied by 100, so 29 becomes 2900. The order id is "order_id"
        // plus the current time in milliseconds.
        GravityEngineHelper.getInstance().trackPayEvent(amount*10*10,"CNY","order_id"+System.currentTimeMillis(),"月卡","支付宝");
    }
    public void requestPayOrder(Context context, String order, String card, String amount) {
        RetainManager2.getInstance().requestPayOrder(context,order,card,amount,null);
    }
}
