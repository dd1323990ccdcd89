/*
 * Callbacks for a server-sent-event chat reply: success with the event source, id and content,
 * then close or failure, plus regenerate, clear and favorite hooks that default to doing nothing.
 */
package com.velleria.czl.network.interfaces.chat;

import com.velleria.czl.network.bean.StreamInfo;

import okhttp3.sse.EventSource;

public interface OnStreamChatListener {

    void onSuccess(EventSource eventSource, String id, String content);
    void onClose();
    void onFailed();

    default void onRegenerate(StreamInfo item) {
    }
    default void onClear() {}
    default void onFavoriteChanged(StreamInfo item, boolean isFavorite) {

    }
}
