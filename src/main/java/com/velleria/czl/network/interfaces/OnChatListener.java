/*
 * Optional result callbacks, with or without the EventSource, plus close and two failure forms,
 * one carrying a code, sensitive words and a message.
 */
package com.velleria.czl.network.interfaces;

import java.util.List;

import okhttp3.sse.EventSource;

public interface OnChatListener {
    default void onSuccess(String result, String resId, String resState) {

    }

    default void onSuccess(EventSource eventSource, String result, String resId, String resState) {

    }

    default void onClose(){

    }

    default void onFailed() {

    }

    default void onFailed(String code, List<String> sensitiveWords, String msg) {

    }
}
