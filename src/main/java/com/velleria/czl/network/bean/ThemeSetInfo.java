/*
 * Pairs display text with a key and a selection flag that defaults to false. getSheet,
 * getAudience, getScene and getLanguage all return the same key as getKey, so one instance can
 * serve in any of those roles. Both constructors take text before key.
 */
package com.velleria.czl.network.bean;

/**
 * @title 主题设置信息
 */
public class ThemeSetInfo {
    private boolean isSelect=false;
    private String key;
    private String text;

    public ThemeSetInfo(String text, String key ) {
        this.text = text;
        this.key = key;
    }

    public ThemeSetInfo(String text, String key , boolean isSelect) {
        this.text = text;
        this.key = key;
        this.isSelect = isSelect;

    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getSheet() {
        return key;
    }

    public String getAudience() {
        return key;
    }

    public String getScene() {
        return key;
    }

    public String getLanguage() {
        return key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
