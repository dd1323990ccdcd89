package com.velleria.czl.network.bean;

import java.io.Serializable;

/**
 * A PPT AI model of c=1240: {id, code, name, icon, desc}. Serializable because Data holds a list of it.
 */
public class ModelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String code;
    public String name;
    public String icon;
    public String desc;
    /**
     * Chosen in the model list. Not part of the server data.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
