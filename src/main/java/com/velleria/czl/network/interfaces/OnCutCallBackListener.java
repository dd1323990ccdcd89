/*
 * Single callback that reports a boolean named isOpen.
 */
package com.velleria.czl.network.interfaces;

public interface OnCutCallBackListener {
    void callBack(boolean isOpen);
}
