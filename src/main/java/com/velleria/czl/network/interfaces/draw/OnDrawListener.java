/*
 * Callbacks for a draw request; the three-argument onSuccess drops the event source and id and
 * forwards only the data.
 */
package com.velleria.czl.network.interfaces.draw;

import okhttp3.sse.EventSource;

public interface OnDrawListener {
    default void onSuccess(EventSource eventSource,String id,String data) {
        onSuccess(data);
    }
    void onSuccess(String data);
    void onFailed();

    default void onClose() {

    }
}
