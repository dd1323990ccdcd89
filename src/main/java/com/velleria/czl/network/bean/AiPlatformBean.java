package com.velleria.czl.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An AI platform from c=1185 content "modelPlateNew". The answer {data:[...]} is parsed into this
 * class too, so data holds the platforms and each platform holds its modes in mode.
 */
public class AiPlatformBean {
    private List<AiPlatformBean> data;
    private String plateCode;
    private String plateName;
    private String name;
    private String iconUrl;
    private String type;
    private String hotNum;
    private List<String> tags;
    /**
     * The switchable modes of a platform (e.g. type "deepThinking").
     */
    private ArrayList<AiPlatformBean> mode;
    /**
     * Chosen state, kept with the bean when it is stored as JSON.
     */
    private boolean selected;

    public List<AiPlatformBean> getData() {
        return data;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getType() {
        return type;
    }

    public String getHotNum() {
        return hotNum;
    }

    public List<String> getTags() {
        return tags;
    }

    public ArrayList<AiPlatformBean> getMode() {
        return mode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
