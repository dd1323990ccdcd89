/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter): result of a payment.
 */
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String message);
}
