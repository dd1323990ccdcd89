package com.velleria.czl.network.bean;

/**
 * A tweet text sample of c=1202: {title, example_text, style_id}.
 */
public class VideoTextExampleBean {
    private String title;
    private String example_text;
    private String style_id;

    public String getTitle() {
        return title;
    }

    public String getExample_text() {
        return example_text;
    }

    public String getStyle_id() {
        return style_id;
    }
}
