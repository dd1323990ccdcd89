package com.velleria.czl.network.bean;

/**
 * An answer of which only data is used: {data}.
 */
public class NetBean {
    /**
     * Handed on as it is.
     */
    private String data;

    public String getData() {
        return data;
    }
}
