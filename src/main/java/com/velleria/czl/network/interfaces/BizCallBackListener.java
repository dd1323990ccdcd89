/*
 * Result callback where onSuccess is required and the three onFailed overloads default to doing
 * nothing.
 */
package com.velleria.czl.network.interfaces;

import java.util.List;

public interface BizCallBackListener {
    void onSuccess(String result);

    default void onFailed(String result) {
    }

    default void onFailed(String code, String result) {
    }

    default void onFailed(String result, List<String> sensitiveWords) {
    }
}
