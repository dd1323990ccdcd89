/*
 * Delivers a translation result string with an int named enableSensitive.
 */
package com.velleria.czl.network.interfaces;

public interface OnTransCallBackListener {

    void onTransResult(int enableSensitive,String transResult);
}
