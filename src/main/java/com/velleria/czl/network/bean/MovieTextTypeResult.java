/*
 * Reply wrapper holding a status, a description and a list of MovieTypeBean entries. types is null
 * until it is set, so callers must check it before use.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class MovieTextTypeResult {
    private String status;
    private String descinfo;
    private List<MovieTypeBean> types;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public List<MovieTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<MovieTypeBean> types) {
        this.types = types;
    }
}
