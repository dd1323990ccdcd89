package com.velleria.czl.network.bean;

import java.io.Serializable;

/**
 * A background music track: {id, name, url, size, score}.
 */
public class BgMusicItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String url;
    /**
     * Size in MB.
     */
    public String size;
    /**
     * Price in points; "0" is free.
     */
    public String score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getScore() {
        return score;
    }
}
