/*
 * Converts dp to whole pixels with the system density: 10dp at density 2.75 gives 28.
 */
package com.velleria.czl.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算（按系统密度）
 */
public class DisplayUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
