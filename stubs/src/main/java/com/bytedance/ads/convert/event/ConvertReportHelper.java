/**
 * Stand-in for ByteDance AppConvert (com.bytedance.ads.convert): conversion events, accepted and not
 * reported.
 */
package com.bytedance.ads.convert.event;

public final class ConvertReportHelper {

    private ConvertReportHelper() {
    }

    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int number, String channel,
                                       String currency, boolean success, int amount) {
    }
}
