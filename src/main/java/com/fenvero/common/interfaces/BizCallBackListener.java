/*
 * Callback contract for business requests: success is required, and both failure overloads default
 * to doing nothing.
 */
package com.fenvero.common.interfaces;

/**
 * @Description: 业务请求回调
 */
public interface BizCallBackListener {

    void onSuccess(String result);

    default void onFailed(String msg) {

    }

    default void onFailed(String progName, String msg) {

    }
}
