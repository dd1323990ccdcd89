package com.velleria.czl.network.bean;

import java.io.Serializable;

/**
 * A video work of c=1031: {id, taskName, status, message, result, coverUrl, canEdit, videoWidth, videoHeight,
 * taskType, createTime}; the preview answers only fill serverPath. Serializable because it is passed
 * through an Intent ("key").
 */
public class WorkTaskBean3 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String taskName;
    /**
     * 1 done, 2 generating, 0 failed, 3 queued.
     */
    private int status;
    private String message;
    /**
     * URL of the finished video.
     */
    private String result;
    private String coverUrl;
    private boolean canEdit;
    private float videoWidth;
    private float videoHeight;
    private int taskType;
    private String createTime;
    /**
     * Preview picture URL (c=1069/13005).
     */
    private String serverPath;

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getServerPath() {
        return serverPath;
    }

    /**
     * Failed (status 0).
     */
    public boolean isError() {
        return status == 0;
    }

    /**
     * Not generated yet: neither done (1) nor failed (0), i.e. generating, queued or in another phase.
     */
    public boolean isGenerating() {
        return status != 1 && status != 0;
    }
}
