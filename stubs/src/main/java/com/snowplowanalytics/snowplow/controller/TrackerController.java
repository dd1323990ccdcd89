/**
 * Stand-in for the Snowplow tracker (com.snowplowanalytics): a tracker. It tracks nothing and keeps
 * nothing it is told.
 */
package com.snowplowanalytics.snowplow.controller;

public class TrackerController {

    public void setAppId(String appId) {
    }
}
