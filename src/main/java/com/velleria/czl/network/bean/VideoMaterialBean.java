package com.velleria.czl.network.bean;

/**
 * A start, follow or end clip of c=1093: {id, videoUrl, coverUrl, videoName}.
 */
public class VideoMaterialBean {
    /**
     * -99 marks the "选择视频" entry that opens the album.
     */
    private int id;
    private String videoName;
    private String videoUrl;
    private String coverUrl;
    /**
     * Path of a video picked from the album, before it is uploaded. Not part of the server data.
     */
    private String localUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
