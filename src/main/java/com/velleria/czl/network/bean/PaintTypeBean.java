package com.velleria.czl.network.bean;

/**
 * A sample painting category of c=1182: {id, type_name}.
 */
public class PaintTypeBean {
    private String id;
    private String type_name;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }
}
