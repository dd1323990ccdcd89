/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): how an app's event handler reports back to the SDK.
 */
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T eventEntry);
}
