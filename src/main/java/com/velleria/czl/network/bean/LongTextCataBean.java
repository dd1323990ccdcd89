package com.velleria.czl.network.bean;

/**
 * One chapter of a long-text catalogue: {title, content}.
 */
public class LongTextCataBean {
    public String title;
    public String content;
}
