/**
 * Stand-in for Qiyu Unicorn's nimlib (com.qiyukf.nimlib): the SDK's log, written to android.util.Log.
 */
package com.qiyukf.nimlib.log;

import android.util.Log;

public final class NimLog {

    private NimLog() {
    }

    public static void e(String message) {
        Log.e("NimLog", String.valueOf(message));
    }
}
