/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): tracker settings, accepted and not kept.
 */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.tracker.LogLevel;

public class TrackerConfiguration implements Configuration {

    public TrackerConfiguration(String appId) {
    }

    /**
     * Like every setter here, it drops its flag and returns this; Snowplow's own class stores each
     * setting for the tracker.
     */
    public TrackerConfiguration base64encoding(boolean enabled) {
        return this;
    }

    public TrackerConfiguration sessionContext(boolean enabled) {
        return this;
    }

    public TrackerConfiguration platformContext(boolean enabled) {
        return this;
    }

    public TrackerConfiguration lifecycleAutotracking(boolean enabled) {
        return this;
    }

    public TrackerConfiguration screenViewAutotracking(boolean enabled) {
        return this;
    }

    public TrackerConfiguration screenContext(boolean enabled) {
        return this;
    }

    public TrackerConfiguration applicationContext(boolean enabled) {
        return this;
    }

    public TrackerConfiguration exceptionAutotracking(boolean enabled) {
        return this;
    }

    public TrackerConfiguration installAutotracking(boolean enabled) {
        return this;
    }

    public TrackerConfiguration userAnonymisation(boolean enabled) {
        return this;
    }

    public TrackerConfiguration logLevel(LogLevel logLevel) {
        return this;
    }
}
