/*
 * Describes one presentation template entry and builds its view-file and cover URLs. The URLs come
 * from a link stored under PPT_LINK, with a fallback to the base URL from GrayControlManager when
 * that link is empty. Identity rests on the id alone, through equals and hashCode.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;

import java.util.Objects;

public class ListPptTemplateItemBean implements java.io.Serializable {
    private String id;

    private String fileName;

    private String cover;

    private int sizef;

    private String md5;

    private int sizey;

    private String applyType;

    private String coverLink;

    private String status;

    private String json_file_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getSizef() {
        return sizef;
    }

    public void setSizef(int sizef) {
        this.sizef = sizef;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getSizey() {
        return sizey;
    }

    public void setSizey(int sizey) {
        this.sizey = sizey;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    /**
     * With PPT_LINK set to L, id 42 and fileName a.pptx, this gives L + templates/42/view_a.pptx.
     * With no stored link it gives the base URL + view_a.pptx, without the templates/id part.
     */
    public String getFileLink() {
        String link = (String) SPUtils.get("PPT_LINK", "");
        if (StringUtil.isEmpty(link)) {
            return GrayControlManager.instance().getPPTBaseUrl() + "view_" + getFileName();
        }
        return link + "templates/" + id + "/view_" + getFileName();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Uses coverLink as is when it contains http. Otherwise the PPT_LINK branch writes the built
     * URL back into coverLink, so later calls return it even if PPT_LINK changes. The base-URL
     * branch returns its result without storing anything.
     */
    public String getCoverLinkAll() {
        if (StringUtil.isEmpty(coverLink) || !coverLink.contains("http")) {
            String link = (String) SPUtils.get("PPT_LINK", "");
            if (StringUtil.isEmpty(link)) {
                return GrayControlManager.instance().getPPTBaseUrl() + getCover();
            }
            coverLink = link + "templates/" + id + "/images/" + getCover();
        }
        return coverLink;
    }

    public String getJson_file_url() {
        return json_file_url;
    }

    public void setJson_file_url(String json_file_url) {
        this.json_file_url = json_file_url;
    }

    /**
     * Removes the extension through FileUtil.getFileNameNoEx; a null fileName is passed straight
     * to that helper.
     */
    public String getFileNameNotExt() {
        return FileUtil.getFileNameNoEx(getFileName());
    }

    /**
     * Compares id only, so two entries with the same id but different files are equal, and two
     * entries with null ids are equal too. hashCode also uses only id, so hash-based collections
     * keep one entry per id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPptTemplateItemBean that = (ListPptTemplateItemBean) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
