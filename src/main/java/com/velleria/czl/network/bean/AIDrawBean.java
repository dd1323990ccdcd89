package com.velleria.czl.network.bean;

/**
 * Reply of the AI drawing requests (c=1013 text to image, 1017 image to image):
 * {code, message, data:{results}}. code 200 is success and 406 a banned account.
 */
public class AIDrawBean {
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

    /**
     * results holds the picture URL.
     */
    public static class DataBean {
        private String results;

        public String getResults() {
            return results;
        }
    }
}
