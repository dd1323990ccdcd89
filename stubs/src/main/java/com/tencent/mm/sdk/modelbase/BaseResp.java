/**
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk): a response from WeChat, by type (5 is a
 * payment) with its error code (0 success, -2 cancelled).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
