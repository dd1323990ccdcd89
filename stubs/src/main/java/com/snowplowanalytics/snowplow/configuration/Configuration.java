/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): any configuration passed to createTracker.
 */
package com.snowplowanalytics.snowplow.configuration;

public interface Configuration {
}
