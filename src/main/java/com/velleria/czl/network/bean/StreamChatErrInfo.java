package com.velleria.czl.network.bean;

import java.util.List;

/**
 * A streamed chunk without the usual shape, read as {code, message, data:{results:["full text"]}}.
 */
public class StreamChatErrInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> results;

        public List<String> getResults() {
            return results;
        }
    }
}
