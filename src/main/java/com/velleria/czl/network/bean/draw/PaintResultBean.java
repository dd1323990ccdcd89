package com.velleria.czl.network.bean.draw;

/**
 * Answer of c=13023/13022 (text/image to image): {code, msg, data:{results, code, msg}}.
 */
public class PaintResultBean {
    /**
     * "0" on success.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * URL of the picture.
         */
        private String results;
        /**
         * Error code handed to ApiCodeHandler.
         */
        private String code;
        private String msg;

        public String getResults() {
            return results;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
