package com.velleria.czl.network.bean;

import java.io.Serializable;

/**
 * A local audio, video or document file chosen by the user. Serializable because it is passed
 * through an Intent ("key").
 */
public class Mp3Info implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String title;
    private String artist;
    /**
     * Local path of the file.
     */
    private String url;
    /**
     * Size as display text.
     */
    private String fileSize;
    /**
     * Duration in milliseconds.
     */
    private long duration;
    private String createTime;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
