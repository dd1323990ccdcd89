package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng's common SDK (analytics): the served AAR's bytecode doesn't load under
 * Robolectric and would call Umeng's hosts. It accepts the calls and keeps nothing.
 */
public class UMConfigure {

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    /** This machine has no OAID provider: the listener hears an empty id, as on such a device. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
