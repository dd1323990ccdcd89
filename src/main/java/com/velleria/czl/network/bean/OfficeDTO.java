/*
 * Holds one office document record as plain strings, and derives preview image URLs, a download
 * URL and a coarse document type from them. Both getPreviewList and getDownUrl rewrite coverurl by
 * replacing its "/cover.png" segment, so each result is a sibling path under the same folder as
 * the cover image. If coverurl lacks that segment, replace leaves it unchanged and the derived
 * URLs simply get text appended. The derived getters read the fields at call time, so set
 * coverurl, prefilesize, filename and extension before calling them.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeDTO implements Serializable {

    private String id;
    private String resourceid;
    private String filetitle;
    private String coverurl;
    private String extension;
    private String fileize;
    private String cateid;
    private String catename;

    private String pagesize;
    private String foldname;
    private String prefilesize;
    /**
     * Combined with extension by getDownUrl to form the downloadable file's name.
     */
    private String filename;
    private String filetype;

    /**
     * Declared as Object, so it holds whatever value is assigned and readers must cast it
     * themselves.
     */
    private Object filedesc;
    private String row_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFileize() {
        return fileize;
    }

    public void setFileize(String fileize) {
        this.fileize = fileize;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getFoldname() {
        return foldname;
    }

    public void setFoldname(String foldname) {
        this.foldname = foldname;
    }

    public String getPrefilesize() {
        return prefilesize;
    }

    public void setPrefilesize(String prefilesize) {
        this.prefilesize = prefilesize;
    }

    public Object getFiledesc() {
        return filedesc;
    }

    public void setFiledesc(Object filedesc) {
        this.filedesc = filedesc;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    /**
     * Builds one thumbnail URL per page: coverurl ".../a/cover.png" with prefilesize "3" gives
     * ".../a/thumb/0.jpg", ".../a/thumb/1.jpg" and ".../a/thumb/2.jpg". An empty coverurl returns
     * an empty list, and so does a zero or negative count.
     */
    public List<String> getPreviewList() {
        List<String> previewList = new ArrayList<>();
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                String previewUrl = coverurl.replace("/cover.png", "/thumb/");
                // A null or non-numeric prefilesize throws NumberFormatException here; the catch
                // below prints it and the empty list is returned.
                int size = Integer.parseInt(prefilesize);
                for (int i = 0; i < size; i++) {
                    previewList.add(previewUrl + i + ".jpg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previewList;
    }

    /**
     * Any extension containing "ppt", such as "pptx", maps to "ppt"; every other extension maps to
     * "word". A null extension throws NullPointerException.
     */
    public String getFileType() {
        return extension.contains("ppt") ? "ppt" : "word";
    }

    /**
     * Example: coverurl ".../a/cover.png", filename "report", extension "docx" gives
     * ".../a/report.docx". Returns "" when coverurl is null or empty.
     */
    public String getDownUrl() {
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                return coverurl.replace("/cover.png", "/" + filename + "." + extension);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the stored filetype field as is, unlike getFileType above, which derives a value
     * from extension.
     */
    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
