/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): the app's event handlers, part of YSFOptions.
 */
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
