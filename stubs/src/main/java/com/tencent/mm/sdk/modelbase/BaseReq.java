/**
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk): a request from WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
