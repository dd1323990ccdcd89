package com.velleria.czl.network.bean.draw;

/**
 * Answer of the ID photo tools (c=17101, 17102, 17112, 17117, 17120): {code, msg, data:{ossurl, faceurl, traceid}}.
 */
public class IDCardResultBean {
    /**
     * "0" on success, "CT-200105" when no face was found.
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
        private String ossurl;
        private String faceurl;
        /**
         * Task id of an asynchronous job.
         */
        private String traceid;

        public String getOssurl() {
            return ossurl;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public String getTraceid() {
            return traceid;
        }
    }
}
