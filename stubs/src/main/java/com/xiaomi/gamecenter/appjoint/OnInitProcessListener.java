/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter): result of MiCommplatform.Init.
 */
package com.xiaomi.gamecenter.appjoint;

public interface OnInitProcessListener {
    void finishInitProcess(int resultCode, String message);
}
