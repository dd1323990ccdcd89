package com.velleria.czl.utils;

import android.content.Context;

import com.socks.library.KLog;

/**
 * 引力引擎上报。The Gravity engine's reporting API is not part of this build (only its OAID
 * helper is), so the events are logged, and only after initGravityEngineSDK and
 * initDeviceIdId.
 */
public class GravityEngineHelper {

    private static volatile GravityEngineHelper mInstance;

    private static boolean sInit;
    private static boolean sDebug;
    private static String sDeviceId;

    public static GravityEngineHelper getInstance() {
        if (mInstance == null) {
            synchronized (GravityEngineHelper.class) {
                if (mInstance == null) {
                    mInstance = new GravityEngineHelper();
                }
            }
        }
        return mInstance;
    }

    public static void initGravityEngineSDK(Context context, boolean debug) {
        sInit = true;
        sDebug = debug;
    }

    /**
     * 设置设备 id（Android ID），之后的事件带上它
     */
    public static void initDeviceIdId(String deviceId) {
        sDeviceId = deviceId;
    }

    private boolean isReady() {
        return sInit && !StringUtil.isEmpty(sDeviceId);
    }

    /**
     * 注册事件
     */
    public void trackRegisterEvent() {
        if (isReady()) {
            KLog.d("Gravity register deviceId=" + sDeviceId + " debug=" + sDebug);
        }
    }

    /**
     * 付费事件
     *
     * @param amount   金额（分）
     * @param currency 币种，如 "CNY"
     * @param orderId  订单号
     * @param itemName 商品名
     * @param payType  支付方式
     */
    public void trackPayEvent(int amount, String currency, String orderId, String itemName, String payType) {
        if (isReady()) {
            KLog.d("Gravity pay deviceId=" + sDeviceId + " amount=" + amount + " " + currency
                    + " order=" + orderId + " item=" + itemName + " payType=" + payType);
        }
    }
}
