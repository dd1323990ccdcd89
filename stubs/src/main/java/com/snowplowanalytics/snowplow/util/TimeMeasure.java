/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): a duration. The stand-in keeps nothing.
 */
package com.snowplowanalytics.snowplow.util;

import java.util.concurrent.TimeUnit;

public class TimeMeasure {

    public TimeMeasure(long value, TimeUnit unit) {
    }
}
