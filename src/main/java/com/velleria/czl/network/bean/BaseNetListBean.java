/*
 * Typed wrapper for list answers that hands T on to its BaseDataResultBean. One class therefore
 * serves every record type, and it exposes only getters.
 */
package com.velleria.czl.network.bean;

/**
 * Generic list answer {code, message, data:{record:[T], prefixUrl, fileUrl}}.
 */
public class BaseNetListBean<T> {
    private int code;
    private String message;
    private BaseDataResultBean<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BaseDataResultBean<T> getData() {
        return data;
    }
}
