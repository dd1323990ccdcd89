/*
 * Optional callbacks, each an empty default, so implementers override only what they need.
 */
package com.velleria.czl.network.interfaces;

public interface OnCallBackListener {
    default void callBack() {

    }

    default void callBack(boolean isOpen) {

    }

    default void cancel() {

    }

    default void onNext() {

    }

    default void onAiText(){

    }
}
