/*
 * Holds a task response whose storyboard data arrives as a JSON string and converts it into a
 * WorkTaskBean. toWorkTaskBean copies code and message, fixes the rate at "100", passes mp3Url and
 * srtUrl to a new DataBean, and flattens the storyboard picture URLs into one comma-separated
 * string.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;

import java.util.List;

public class WorkTaskBean2 {

    private int code;
    private String message;
    // JSON array of storyboard items
    private String data;
    private String mp3Url;
    private String srtUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public void setSrtUrl(String srtUrl) {
        this.srtUrl = srtUrl;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public WorkTaskBean toWorkTaskBean() {
        WorkTaskBean workTaskBean = new WorkTaskBean();
        workTaskBean.setCode(code);
        workTaskBean.setMessage(message);
        workTaskBean.setRate("100");

        WorkTaskBean.DataBean dataBean = new WorkTaskBean.DataBean(mp3Url, srtUrl);

        // When data is empty, setPicUrl is never called, so the DataBean keeps whatever its
        // constructor left there.
        if (StringUtil.isNotEmpty(data)) {
            List<StoryboardBean> storyboards = GsonUtils.jsonToList(data, StoryboardBean.class);

            StringBuilder sb = new StringBuilder();
            // Each picture URL is followed by a comma, so "a" and "b" build "a,b," before the trim
            // gives "a,b"; a null picUrl is appended as the text "null".
            for (StoryboardBean storyboardBean : storyboards) {
                sb.append(storyboardBean.getPicUrl());
                sb.append(",");
            }
            // drop the trailing separator
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            dataBean.setPicUrl(sb.toString());
        }

        workTaskBean.setData(dataBean);
        return workTaskBean;
    }
}
