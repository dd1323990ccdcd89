package com.velleria.czl.network.bean;

import com.velleria.czl.utils.FileUtil;

/**
 * A video background of c=13007: {uniqueNo, name, url}.
 */
public class VideoBackdropBean {
    /**
     * Background number sent as bgNo; the upload slot uses "上传背景".
     */
    private String uniqueNo;
    private String name;
    private String url;

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNameNoExtension() {
        return FileUtil.getFileNameNoEx(getName());
    }
}
