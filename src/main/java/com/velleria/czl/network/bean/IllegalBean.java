package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Prohibited-word report {illegalTexts:[...], result}, sent as JSON inside a message.
 */
public class IllegalBean {
    private List<String> illegalTexts;
    private String result;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }
}
