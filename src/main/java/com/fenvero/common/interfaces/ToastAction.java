/*
 * Mixin that lets an implementing class show toasts by delegating directly to the Toaster library,
 * with short, long, resource-id, arbitrary-object and delayed variants.
 */
package com.fenvero.common.interfaces;

import com.hjq.toast.Toaster;

public interface ToastAction {

    default void toast(CharSequence msg) {
        Toaster.show(msg);
    }

    default void toast(int id) {
        Toaster.show(id);
    }

    default void toastLong(CharSequence msg) {
        Toaster.showLong(msg);
    }

    default void toast(Object msg) {
        Toaster.show(msg);
    }

    default void toast(Object msg, long delayMillis) {
        Toaster.delayedShow(msg, delayMillis);
    }
}
