/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics), an analytics service not used here.
 * createTracker gives a tracker that sends nothing; getTracker finds it again by namespace.
 */
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.Configuration;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Snowplow {

    private static final Map<String, TrackerController> TRACKERS = new ConcurrentHashMap<>();

    private Snowplow() {
    }

    public static TrackerController createTracker(Context context, String namespace,
                                                  NetworkConfiguration network, Configuration... configurations) {
        TrackerController tracker = new TrackerController();
        TRACKERS.put(namespace, tracker);
        return tracker;
    }

    public static TrackerController getTracker(String namespace) {
        return namespace == null ? null : TRACKERS.get(namespace);
    }
}
