/*
 * Resource and system-service lookups built on the one abstract method, getContext(), so an
 * implementer only supplies a Context.
 */
package com.velleria.czl.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public interface ResourcesAction {

    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取当前Resources中的String
     * @param id (int)R.string
     */
    default String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Resources formats the string with the arguments in the style of String.format.
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    /**
     * 获取当前Resources中的Image
     * @param id (int)R.drawable
     */
    @Nullable
    default Drawable getDrawable(@DrawableRes int id) {
        // ContextCompat uses the theme-aware call where the platform has it, and may return null.
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取当前Resources中的Color
     * @param id (int)R.color
     */
    default int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 获取服务对象
     *
     * @param serviceClass          服务类
     */
    default <S> S getSystemService(Class<S> serviceClass) {
        // ContextCompat.getSystemService returns null for a class it cannot map to a service.
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }

    /**
     * 获取 Context 对象
     */
    Context getContext();
}
