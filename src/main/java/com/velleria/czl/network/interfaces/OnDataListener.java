/*
 * Typed result callback; success and failure both default to doing nothing.
 */
package com.velleria.czl.network.interfaces;

public interface OnDataListener<T> {
    default void onSuccess(T response) {

    }

    default void onFailed(String description) {

    }
}
