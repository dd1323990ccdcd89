package com.velleria.czl.network.bean;

/**
 * A saved text record.
 */
public class RecordData {
    private String text;
    /**
     * Length of text.
     */
    private int textLength;
    /**
     * Name of the saved text file in the works folder.
     */
    private String txtFileName;

    public String getText() {
        return text;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }
}
