package com.velleria.czl.network.bean;

/**
 * A PPT work of c=1046: {id, pptName, status, taskId, traceId, outlineId, fileUrl, pptSrc, reason, remarkStage,
 * newCoverLink, coverLinkAll, createTime}.
 */
public class WorkItemBean {
    private String id;
    private String pptName;
    /**
     * 0 generating, 1 done, 2 failed.
     */
    private int status;
    private String taskId;
    private String traceId;
    private String outlineId;
    private String fileUrl;
    /**
     * "1" for an imported file.
     */
    private String pptSrc;
    /**
     * "0" follows status, "1" is still generating, "2" is ready, "3" failed (see reason).
     */
    private String remarkStage;
    private String reason;
    private String newCoverLink;
    private String coverLinkAll;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPptSrc() {
        return pptSrc;
    }

    public String getRemarkStage() {
        return remarkStage;
    }

    public String getReason() {
        return reason;
    }

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public String getCreateTime() {
        return createTime;
    }
}
