/**
 * Stand-in for ByteDance AppConvert (com.bytedance.ads.convert): conversion-tracking settings,
 * accepted and not kept (the callbacks are never asked).
 */
package com.bytedance.ads.convert.config;

import java.util.function.Supplier;

public class BDConvertConfig {

    public void setAutoSendLaunchEvent(boolean enabled) {
    }

    public void setEnableLog(boolean enabled) {
    }

    public void setPlaySessionEnable(boolean enabled) {
    }

    public void setEnableOAID(boolean enabled) {
    }

    public void setCustomOaidCallback(Supplier<String> callback) {
    }

    public void setCustomAndroidIDCallback(Supplier<String> callback) {
    }
}
