/*
 * Read-only pair of a string id and a name, filled only by field mapping because it has no
 * setters.
 */
package com.velleria.czl.network.bean;

/**
 * A material category: {id, name}.
 */
public class MaterialTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
