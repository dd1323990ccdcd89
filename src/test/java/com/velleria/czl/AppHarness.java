package com.velleria.czl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the tests share: the server stand-in, started once per Robolectric sandbox and pointed at
 * before the app's first request, and waiting for the app's asynchronous work (OkHttp and RxJava
 * threads that answer on the main looper).
 */
public final class AppHarness {

    private static StubServer server;

    private AppHarness() {
    }

    /** The server stand-in on loopback; the app's URLs point at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            StubServer.pointAppAt(server.url());
        }
        return server;
    }

    /**
     * The app as it stands after the start once the user has agreed to the privacy terms
     * (SplashActivity.init: the consent flag, initSDK), with its URLs on the server stand-in.
     * Screens are then opened the way the app opens them, or by the Intent the manifest declares.
     */
    public static StubServer agreedApp() {
        StubServer s = server();
        newProcess();
        ShadowEnvironment.addExternalDir("sdcard");
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSDK();
        return s;
    }

    /**
     * Each test is a new start of the app, so the app's static state starts afresh as in a new
     * process: the double-click clock (Robolectric restarts SystemClock near 0 with each test) and the
     * signed-in user.
     */
    private static void newProcess() {
        try {
            java.lang.reflect.Field click = com.velleria.czl.utils.Utils.class.getDeclaredField("sLastClickTime");
            click.setAccessible(true);
            click.setLong(null, Long.MIN_VALUE / 2); // long before the device clock, as in a new process
            java.lang.reflect.Field user = com.velleria.czl.manager.UserBizInfo.class.getDeclaredField("mSelf");
            user.setAccessible(true);
            user.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s of real time. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like {@link #waitFor} for a value that is null until it is ready. */
    public static <T> T waitFor(String what, Callable<T> value) {
        Object[] box = new Object[1];
        waitFor(what, () -> {
            try {
                box[0] = value.call();
            } catch (Exception e) {
                box[0] = null;
            }
            return box[0] != null;
        });
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Activities of the last start, closed by the next one (a new start is a new process). */
    private static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /**
     * Starts the app the way the launcher does: the activity the manifest names for MAIN/LAUNCHER,
     * started with the package's launch Intent, on the server stand-in. On a first start it shows
     * the privacy dialog ({@link ShadowDialog#getLatestDialog()}).
     */
    public static Activity launch() {
        server();
        newProcess();
        for (ActivityController<?> c : started) {
            try {
                c.close();
            } catch (RuntimeException ignored) {
                // the activity of an earlier test's application
            }
        }
        started.clear();
        // a device has shared storage (Environment.getExternalStorageDirectory, the all-files check)
        ShadowEnvironment.addExternalDir("sdcard");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the launcher's 1500 ms hold and opens the screen it starts (MainActivity); the launcher,
     * finished, is destroyed as the system does.
     */
    public static MainActivity openMain(Activity splash) {
        advance(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher started " + next + ", not MainActivity");
        }
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(c);
        for (ActivityController<?> s : started) {
            if (s.get() == splash && splash.isFinishing()) {
                s.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The app from its launcher with the privacy dialog agreed: its main screen (Home tab). */
    public static MainActivity startApp() {
        Activity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agreement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return openMain(splash);
    }
}
