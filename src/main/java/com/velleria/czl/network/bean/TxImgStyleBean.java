package com.velleria.czl.network.bean;

/**
 * A drawing style of c=1185 content "txImgStyleMs"/"txImg2ImgStyleMs": {id, styleId, title, url}.
 */
public class TxImgStyleBean {
    private String styleId;
    private String title;
    private String url;

    public String getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
