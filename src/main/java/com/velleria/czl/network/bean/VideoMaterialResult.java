/*
 * Groups video material beans into three lists named start, attention and end, exposed through
 * plain getters and setters; each list stays null until it is set, so callers must check before
 * iterating.
 */
package com.velleria.czl.network.bean;

import java.util.List;

//视频素材
public class VideoMaterialResult {
    private List<VideoMaterialBean> start;
    private List<VideoMaterialBean> attention;
    private List<VideoMaterialBean> end;

    public List<VideoMaterialBean> getStart() {
        return start;
    }

    public void setStart(List<VideoMaterialBean> start) {
        this.start = start;
    }

    public List<VideoMaterialBean> getAttention() {
        return attention;
    }

    public void setAttention(List<VideoMaterialBean> attention) {
        this.attention = attention;
    }

    public List<VideoMaterialBean> getEnd() {
        return end;
    }

    public void setEnd(List<VideoMaterialBean> end) {
        this.end = end;
    }

}
