/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): session settings, accepted and not kept.
 */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.util.TimeMeasure;

public class SessionConfiguration implements Configuration {

    public SessionConfiguration(TimeMeasure foregroundTimeout, TimeMeasure backgroundTimeout) {
    }

    public SessionConfiguration continueSessionOnRestart(boolean continueSession) {
        return this;
    }
}
