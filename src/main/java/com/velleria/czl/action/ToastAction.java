package com.velleria.czl.action;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

/**
 * Forwards to the Toaster library. These methods hold no state and add no checks of their own.
 */
public interface ToastAction {

    /**
     * 吐司提示
     *
     * @param text           提示语
     */
    default void toast(CharSequence text) {
        Toaster.show(text);
    }

    /**
     * 吐司提示
     *
     * @param text           提示语
     */
    default void toastLong(CharSequence text) {
        Toaster.showLong(text);
    }

    /**
     * 吐司提示
     *
     * @param id             字符串id
     */
    default void toast(@StringRes int id) {
        Toaster.show(id);
    }

    /**
     * 吐司提示
     *
     * @param object         任意对象
     */
    default void toast(Object object) {
        Toaster.show(object);
    }

    /**
     * 延迟吐司
     *
     * @param object         任意对象
     * @param delayMillis    延迟时间（单位：毫秒）
     */
    default void toast(Object object, long delayMillis) {
        // Shows the toast after delayMillis; 2000 waits two seconds.
        Toaster.delayedShow(object, delayMillis);
    }
}
