/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn), the customer-service SDK, which cannot be reached
 * here. config() records what it was given and initSdk() that it was asked; no service is started,
 * nothing is sent and no screen is opened.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.NimSdkEnvironment;

public final class Unicorn {

    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initRequested;

    private Unicorn() {
    }

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        NimSdkEnvironment.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return true;
    }

    public static void initSdk() {
        initRequested = true;
    }
}
