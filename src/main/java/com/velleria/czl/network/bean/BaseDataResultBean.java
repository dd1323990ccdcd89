/*
 * Generic holder for a record list and two URL strings. T is fixed by the enclosing list answer,
 * so each caller chooses its own record type.
 */
package com.velleria.czl.network.bean;

import java.util.List;

/**
 * The data block of BaseNetListBean: {record:[T], prefixUrl, fileUrl}.
 */
public class BaseDataResultBean<T> {
    private List<T> record;
    private String prefixUrl;
    private String fileUrl;

    public List<T> getRecord() {
        return record;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
