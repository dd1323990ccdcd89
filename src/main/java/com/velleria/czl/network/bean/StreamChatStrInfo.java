package com.velleria.czl.network.bean;

/**
 * A streamed text chunk: {code, message, plateform, data:{result}}.
 */
public class StreamChatStrInfo {
    public int code;
    public String message;
    public String plateform;
    private Data data;

    /**
     * The text of this chunk. Returns "" only when data is null; a present data with no result gives null.
     */
    public String getChatInfo() {
        if (data != null) {
            return data.getResult();
        }
        return "";
    }

    public static class Data {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
