/*
 * Response wrapper with a status, a description and two separate OfficeDTO lists, one for
 * presentation files and one for word documents.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class OfficeTypeBean {

    private String status;
    private String descinfo;
    /**
     * Neither list has a default, so each stays null until it is set.
     */
    private List<OfficeDTO> ppts;
    private List<OfficeDTO> words;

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

    public List<OfficeDTO> getPpts() {
        return ppts;
    }

    public void setPpts(List<OfficeDTO> ppts) {
        this.ppts = ppts;
    }

    public List<OfficeDTO> getWords() {
        return words;
    }

    public void setWords(List<OfficeDTO> words) {
        this.words = words;
    }
}
