package com.velleria.czl.network.bean;

/**
 * A voice: {name, character, icon, url}, url being its sample sound.
 */
public class SoundsBean {
    /**
     * The voice itself; the list entries wrap it.
     */
    private SoundsBean anchor;
    private String name;
    private String character;
    private String icon;
    private String url;

    public SoundsBean getAnchor() {
        return anchor;
    }

    public String getName() {
        return name;
    }

    public String getCharacter() {
        return character;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
