/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): how events would be sent.
 */
package com.snowplowanalytics.snowplow.network;

public enum HttpMethod {
    GET, POST
}
