/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn), the customer-service SDK, which cannot be reached
 * here. config() records what it was given, initSdk() that it was asked and openServiceActivity()
 * the service window asked for (its title and source); no service is started, nothing is sent and
 * no screen is opened.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.NimSdkEnvironment;

public final class Unicorn {

    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initRequested;
    private static String openedTitle;
    private static ConsultSource openedSource;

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

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedSource = source;
    }
}
