/*
 * Keeps one static reference to a WXEntryActivity so other code can check whether it is still open
 * and close it. finishWXEntryActivity drops the reference only after finishing a live activity,
 * while clearWXEntryActivity drops it without finishing.
 */
package com.velleria.czl.manager;

import com.velleria.czl.wxapi.WXEntryActivity;

/**
 * 微信的WXEntryActivity持有引用
 */
public class WXEntryActivityManager {

    private static WXEntryActivity sWXEntryActivity;

    public static void setWXEntryActivity(WXEntryActivity wxEntryActivity) {
        sWXEntryActivity = wxEntryActivity;
    }

    public static void clearWXEntryActivity() {
        sWXEntryActivity = null;
    }

    public static boolean isWXEntryActivityExist() {
        return sWXEntryActivity != null && !sWXEntryActivity.isFinishing();
    }

    public static void finishWXEntryActivity() {
        if (isWXEntryActivityExist()) {
            sWXEntryActivity.finish();
            sWXEntryActivity = null;
        }
    }
}
