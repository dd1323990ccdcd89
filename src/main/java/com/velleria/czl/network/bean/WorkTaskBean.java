package com.velleria.czl.network.bean;

/**
 * State of a tweet task (c=1028): {code, message, rate, data:{picUrl, mp3Url, srtUrl}}. WorkTaskBean2 is the
 * other answer shape and converts itself into this class.
 */
public class WorkTaskBean {
    private int code;
    /**
     * "已完成"/"生成成功" when done, "生成失败" when failed.
     */
    private String message;
    private String rate;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Picture URLs, comma separated.
         */
        private String picUrl;
        private String mp3Url;
        private String srtUrl;

        public DataBean(String mp3Url, String srtUrl) {
            this.mp3Url = mp3Url;
            this.srtUrl = srtUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getMp3Url() {
            return mp3Url;
        }

        public String getSrtUrl() {
            return srtUrl;
        }
    }
}
