/**
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk): the app's link to WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /** Passes a WeChat result carried by the intent to the handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
