/*
 * Receives a text check code, a list of sensitive words and a message.
 */
package com.velleria.czl.network.interfaces;

import java.util.List;

public interface OnCheckTextListener {
    void checkText(int code, List<String> sensitiveWordList, String msg);
}
