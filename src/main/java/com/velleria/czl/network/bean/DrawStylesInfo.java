package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Drawing styles from c=1185 content "mixWenImgStyle": {data:[{id, styleName, styles, template}]}.
 */
public class DrawStylesInfo {
    private List<DataInfo> data;

    public List<DataInfo> getData() {
        return data;
    }

    /**
     * template is the preview picture URL, styles the style value sent with a request.
     */
    public static class DataInfo {
        private int id;
        private String styleName;
        private String styles;
        private String template;

        public int getId() {
            return id;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getStyles() {
            return styles;
        }

        public String getTemplate() {
            return template;
        }
    }
}
