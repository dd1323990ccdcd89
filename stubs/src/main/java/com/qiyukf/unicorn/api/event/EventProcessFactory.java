/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): gives the app's handler for an SDK event type, or null.
 */
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
