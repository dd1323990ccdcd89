/**
 * Stand-in for Toaster (com.hjq.toast): shows a android.widget.Toast with the text, the string
 * resource or the object's toString(), from any thread (it is posted to the main looper). A new
 * toast replaces the one still showing. Nothing is shown before init(Application).
 */
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class Toaster {

    private static final String TAG = "Toaster";

    private static Application application;
    private static Handler handler;
    private static Toast current;
    private static boolean debugMode;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void show(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT, 0);
    }

    public static void show(int id) {
        showText(stringOf(id), Toast.LENGTH_SHORT, 0);
    }

    public static void show(Object object) {
        showText(String.valueOf(object), Toast.LENGTH_SHORT, 0);
    }

    public static void showLong(CharSequence text) {
        showText(text, Toast.LENGTH_LONG, 0);
    }

    public static void delayedShow(Object object, long delayMillis) {
        showText(String.valueOf(object), Toast.LENGTH_SHORT, delayMillis);
    }

    private static CharSequence stringOf(int id) {
        if (application == null) {
            return String.valueOf(id);
        }
        try {
            return application.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    private static void showText(CharSequence text, int duration, long delayMillis) {
        // Before init(Application), this stub only logs a warning and drops the text. The
        // library's Toaster instead throws IllegalStateException when it has not been initialized.
        if (application == null) {
            Log.w(TAG, "Toaster.init(Application) was not called; dropped: " + text);
            return;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (debugMode) {
            Log.d(TAG, String.valueOf(text));
        }
        handler.postDelayed(() -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(application, text, duration);
            current.show();
        }, Math.max(0, delayMillis));
    }
}
