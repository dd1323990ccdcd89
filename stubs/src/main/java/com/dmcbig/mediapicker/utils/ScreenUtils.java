// Stand-in for MediaPicker (com.dmcbig.mediapicker): screen size helpers.
package com.dmcbig.mediapicker.utils;

import android.app.Activity;
import android.content.Context;

/** A screen or window counts as large from 600dp (the tablet breakpoint) on. */
public class ScreenUtils {

    private static final int LARGE_DP = 600;

    /** Whether the device's smallest width is tablet-sized. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= LARGE_DP;
    }

    /** Whether a screen of this size (in dp) is tablet-sized. */
    public static boolean isLargeScreen(int screenWidthDp, int screenHeightDp) {
        return Math.min(screenWidthDp, screenHeightDp) >= LARGE_DP;
    }

    /** Whether the activity's current window is wide (e.g. a tablet in landscape or a wide split). */
    public static boolean isLargeWindow(Activity activity) {
        return activity.getResources().getConfiguration().screenWidthDp >= LARGE_DP;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
