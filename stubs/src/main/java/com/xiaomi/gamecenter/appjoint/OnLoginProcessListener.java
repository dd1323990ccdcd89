/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter): result of a login.
 */
package com.xiaomi.gamecenter.appjoint;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
