/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter): notices the SDK would otherwise show itself.
 */
package com.xiaomi.gamecenter.appjoint;

public interface OnAlertListener {
    void onAlert(int resultCode, String message, String billInfo);
}
