/*
 * A generic stream envelope whose getChatInfo returns data only when it is a String, and an empty
 * string otherwise.
 */
package com.velleria.czl.network.bean;

/**
 * 流式的返回信息
 */
public class StreamPPTOutlineInfo<T> {
    public String id;
    public String type;
    public T data = null;
    public int code;
    public String message;


    public String getChatInfo() {
        if (data != null && data instanceof String) {
            return (String) data;
        }
        return "";
    }


}
