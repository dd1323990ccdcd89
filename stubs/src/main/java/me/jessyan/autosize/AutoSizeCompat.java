/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): AutoSize's density conversion applied to a
 * Resources object (e.g. from an Activity's getResources override).
 */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSize.convert(resources, sizeInDp, isBaseOnWidth, true);
    }
}
