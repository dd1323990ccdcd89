/*
 * Response wrapper that pairs a status string and a description with a list of OfficeDTO records;
 * the list stays null until it is set.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class OfficeDownBean {

    private String status;
    private String descinfo;
    private List<OfficeDTO> file;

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

    public List<OfficeDTO> getFile() {
        return file;
    }

    public void setFile(List<OfficeDTO> file) {
        this.file = file;
    }
}
