/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): sets a screen's density so that its width (or
 * height) spans the given number of dp, e.g. 1080 px over 414 dp gives density 2.61 (dpi 417); the
 * scaled density keeps the system's font scale. The application's metrics are changed too.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    /** Whether AutoSizeConfig.init(Application) has run. */
    public static boolean checkInit() {
        return AutoSizeConfig.getInstance().getApplication() != null;
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        convert(activity.getResources(), sizeInDp, isBaseOnWidth, true);
    }

    static void convert(Resources resources, float sizeInDp, boolean isBaseOnWidth, boolean scaleFonts) {
        if (sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = pixels / sizeInDp;
        float scaledDensity = scaleFonts && system.density > 0
                ? density * (system.scaledDensity / system.density) : system.scaledDensity;
        apply(metrics, density, scaledDensity);
        Application app = AutoSizeConfig.getInstance().getApplication();
        if (app != null && app.getResources() != resources) {
            apply(app.getResources().getDisplayMetrics(), density, scaledDensity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
