package com.velleria.czl.network.bean;

/**
 * A message sent as JSON {result}.
 */
public class MessageResultBean {
    private String result;

    public String getResult() {
        return result;
    }
}
