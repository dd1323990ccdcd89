/*
 * Holds the face-replacement answer: code and msg at the top, and one imgurl string under data.
 * data stays null when the answer has none.
 */
package com.velleria.czl.network.bean.draw;

/**
 * Answer of c=17110 (face replacement): {code, msg, data:{imgurl}}.
 */
public class PortraitResultBean {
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
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
