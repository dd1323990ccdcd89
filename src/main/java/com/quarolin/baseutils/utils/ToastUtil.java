package com.quarolin.baseutils.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

/**
 * 吐司工具类，交给 Toaster 显示（可在任意线程调用）。context is kept in the signature for the
 * callers; Toaster uses the application it was initialised with.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        Toaster.show(text);
    }

    public static void show(Context context, @StringRes int id) {
        Toaster.show(id);
    }

    public static void showLong(Context context, CharSequence text) {
        Toaster.showLong(text);
    }
}
