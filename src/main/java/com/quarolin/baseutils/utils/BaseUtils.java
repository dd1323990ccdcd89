/*
 * Converts dp to px by scaling with the display density: 5dp at density 3.0 gives 15px.
 */
package com.quarolin.baseutils.utils;

import android.content.Context;

/**
 * 基础工具类
 */
public class BaseUtils {

    /**
     * dp 转 px
     */
    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
