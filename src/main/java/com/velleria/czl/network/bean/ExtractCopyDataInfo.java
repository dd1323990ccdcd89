package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Parsed link of a shared video or picture post: {data:{type, playAddr, size, pics}}.
 */
public class ExtractCopyDataInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 is a video, 2 a set of pictures.
         */
        private int type;
        private String playAddr;
        /**
         * Video size in MB.
         */
        private String size;
        private List<String> pics;

        public int getType() {
            return type;
        }

        public String getPlayAddr() {
            return playAddr;
        }

        public String getSize() {
            return size;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
