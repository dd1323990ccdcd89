/**
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk). WeChat cannot answer here, so no intent
 * ever carries a WeChat result: handleIntent calls nothing and returns false (no payment is ever
 * reported as made).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return (intent, handler) -> false;
    }
}
