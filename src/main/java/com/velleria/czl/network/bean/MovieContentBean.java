package com.velleria.czl.network.bean;

/**
 * One paragraph of a movie commentary text.
 */
public class MovieContentBean {
    private String content;
    /**
     * Whether the paragraph is being edited.
     */
    private boolean edit;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
