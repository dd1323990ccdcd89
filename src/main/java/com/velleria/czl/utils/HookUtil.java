package com.velleria.czl.utils;

import android.content.Context;

/**
 * BaseApplication's start-up hook points: attachContext() runs before
 * super.attachBaseContext, initProvider() first in initSDK. This build installs no hook (it
 * does not alter the package manager, signatures or providers), so both return at once.
 */
public class HookUtil {

    public static void attachContext() {
    }

    public static void initProvider(Context context) {
    }
}
