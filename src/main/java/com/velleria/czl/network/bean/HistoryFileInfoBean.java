package com.velleria.czl.network.bean;

/**
 * A document picked earlier: its file name and its text.
 */
public class HistoryFileInfoBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
