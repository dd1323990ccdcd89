/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): where events would be sent. The stand-in
 * sends nothing and keeps nothing.
 */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.network.HttpMethod;

public class NetworkConfiguration implements Configuration {

    public NetworkConfiguration(String endpoint, HttpMethod method) {
    }
}
