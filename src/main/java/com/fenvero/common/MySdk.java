/*
 * Keeps one shared instance that holds a root string, a BaseConfig and the Application. It fetches
 * the device OAID through Umeng, retrying after a delay, and builds a single Snowplow tracker on
 * first request. Call init or setBaseConfig before initOaid's success path or getTracker, because
 * both read the config through getBaseConfig, which throws while it is null. initOaid also stores
 * the Application that getTracker later hands to Snowplow. The delayed retries use postDelayed,
 * which this class does not define, so it comes from HandlerAction.
 */
package com.fenvero.common;

import android.app.Application;
import android.util.Log;

import com.velleria.czl.action.HandlerAction;
import com.fenvero.common.bean.BaseConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.snowplowanalytics.snowplow.Snowplow;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.snowplowanalytics.snowplow.network.HttpMethod;
import com.snowplowanalytics.snowplow.tracker.LogLevel;
import com.snowplowanalytics.snowplow.util.TimeMeasure;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.concurrent.TimeUnit;

public class MySdk implements HandlerAction {
    /**
     * Static and shared by every caller; both init and setRoot overwrite it.
     */
    public static String root;
    public static final String TAG = "MySdk";
    private BaseConfig mBaseConfig;
    private Application mApplication;

    /**
     * Cap on delayed OAID retries. mCurrentMaxOAID only ever grows, so at most three retries are
     * scheduled across all calls of initOaid, not per call.
     */
    private final int mMaxOAID = 3;
    private int mCurrentMaxOAID = 0;

    public static String getRoot() {
        return root;
    }

    public static void setRoot(String root) {
        MySdk.root = root;
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static MySdk mInstance;

    private MySdk() {
    }

    public static MySdk getInstance() {
        if (mInstance == null) {
            synchronized (MySdk.class) {
                if (mInstance == null) {
                    mInstance = new MySdk();
                }
            }
        }
        return mInstance;
    }

    public void init(String root, BaseConfig baseConfig) {
        MySdk.root = root;
        this.mBaseConfig = baseConfig;
    }

    /**
     * The checked exception is the only signal that neither init nor setBaseConfig has run;
     * initOaid logs it and getTracker rethrows it unchecked.
     */
    public BaseConfig getBaseConfig() throws Exception {
        if (mBaseConfig == null) {
            throw new Exception("config is null");
        }
        return mBaseConfig;
    }

    public void setBaseConfig(BaseConfig baseConfig) {
        this.mBaseConfig = baseConfig;
    }

    /**
     * Asks Umeng for the OAID asynchronously. A non-empty result is saved into the config and
     * passed to the listener. An empty result schedules another full call after 5000 ms. For
     * example, the counter goes 0→1, 1→2, 2→3 over three empty results, and a fourth empty result
     * stops with the listener never called.
     */
    public void initOaid(final Application context, final OnGetOaidListener listener) {
        mApplication = context;
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Log.d(TAG, "getUMOaid::" + oaid);
                if (!StringUtil.isEmpty(oaid)) {
                    try {
                        // Goes through setOaid, so the value is also persisted under KEY_OAID.
                        getBaseConfig().setOaid(oaid);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage().toString());
                    }
                    if (listener != null) {
                        listener.onGetOaid(oaid);
                    }
                } else {
                    Log.d(TAG, "mCurrentMaxOAID == " + mCurrentMaxOAID);
                    //循环获取
                    if (mCurrentMaxOAID < mMaxOAID) {
                        mCurrentMaxOAID += 1;
                        //延迟5秒再请求
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initOaid(context, listener);
                            }
                        }, 5000);

                    }
                }
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application mApplication) {
        this.mApplication = mApplication;
    }

    /**
     * Built once per instance; every event is sent by POST to this fixed collector endpoint.
     */
    NetworkConfiguration networkConfig = new NetworkConfiguration("https://trackers.analytics-host.example",
            HttpMethod.POST);

    TrackerConfiguration trackerConfig = null;
    SessionConfiguration sessionConfig = null;

    private TrackerController tracker = null;

    /**
     * Only the first call builds the tracker; later calls return the cached one and ignore appid
     * and debug. The whole BaseConfig serialised to JSON becomes the Snowplow app id, while appid
     * becomes the tracker namespace.
     */
    public TrackerController getTracker(String appid, boolean debug) {
        if (tracker == null) {
            try {
                trackerConfig = new TrackerConfiguration(GsonUtils.beanToJson(MySdk.getInstance().getBaseConfig()))
                        .base64encoding(false)
                        .sessionContext(true)
                        .platformContext(true)
                        .lifecycleAutotracking(true)
                        .screenViewAutotracking(true)
                        .screenContext(true)
                        .applicationContext(true)
                        .exceptionAutotracking(true)
                        .installAutotracking(true)
                        .userAnonymisation(false);
                // debug picks VERBOSE logging, otherwise only errors are logged.
                if (debug == true) {
                    trackerConfig.logLevel(LogLevel.VERBOSE);
                } else {
                    trackerConfig.logLevel(LogLevel.ERROR);
                }
            } catch (Exception e) {
                // Turns a missing config into an unchecked failure, so no tracker is cached and
                // the next call tries again.
                throw new RuntimeException(e);
            }
            // Sessions time out after 30 seconds both in foreground and background, and a restart
            // always starts a new session.
            sessionConfig = new SessionConfiguration(
                    new TimeMeasure(30L, TimeUnit.SECONDS),
                    new TimeMeasure(30L, TimeUnit.SECONDS))
                    .continueSessionOnRestart(false);


            tracker = Snowplow.createTracker(MySdk.getInstance().getApplication(),
                    appid, networkConfig, trackerConfig, sessionConfig);
        }
        return tracker;

    }
}
