/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): holds the settings the app makes and, once
 * init(Application) has run (InitProvider does it at start-up), adapts every created Activity that
 * is not CancelAdapt: the adapt listener's onAdaptBefore, then, when dp is supported, the density is
 * set so that the current screen width spans the UnitsManager design width in dp (fonts follow
 * only when sp is supported), then onAdaptAfter. The app declares no design size in its manifest, so the UnitsManager
 * design size set by the listener is the basis; with none set the density is left alone.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private volatile Application application;
    private final UnitsManager unitsManager = new UnitsManager();
    private onAdaptListener onAdaptListener;
    private boolean log;
    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public synchronized AutoSizeConfig init(Application app) {
        if (application != null) {
            return this;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    Application getApplication() {
        return application;
    }

    private void adapt(Activity activity) {
        if (activity instanceof CancelAdapt) {
            return;
        }
        onAdaptListener listener = onAdaptListener;
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        if (unitsManager.isSupportDP() && unitsManager.getDesignWidth() > 0) {
            AutoSize.convert(activity.getResources(), unitsManager.getDesignWidth(), true,
                    unitsManager.isSupportSP());
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }
}
