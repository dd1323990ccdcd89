/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): how much the tracker would log.
 */
package com.snowplowanalytics.snowplow.tracker;

public enum LogLevel {
    VERBOSE, ERROR
}
