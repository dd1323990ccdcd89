/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): an app's handler of one SDK event type.
 */
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {

    void onEvent(T eventEntry, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T eventEntry);
}
