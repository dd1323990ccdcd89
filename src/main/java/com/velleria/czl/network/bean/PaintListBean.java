package com.velleria.czl.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of c=1183 (sample paintings): {descinfo, data:[...]}.
 */
public class PaintListBean {
    /**
     * "success" on success.
     */
    private String descinfo;
    private List<DataBean> data;

    public String getDescinfo() {
        return descinfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A sample or result picture: {id, type_id, prompt, pic_url, resolution}. Serializable because it is
     * passed through an Intent ("key").
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String type_id;
        private String prompt;
        private String pic_url;
        private String resolution;
        /**
         * Drawable resource shown for the built-in entries (type ids "-1", "-2"). Not part of the server data.
         */
        private int imagePath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getResolution() {
            return resolution;
        }

        public int getImagePath() {
            return imagePath;
        }

        public void setImagePath(int imagePath) {
            this.imagePath = imagePath;
        }
    }
}
