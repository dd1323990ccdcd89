/*
 * A public-field holder for a task id, URL strings, a serverUri list and a frame count.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class SynInfos {
    public String taskId;
    public String rawMp3Url;
    public String ossMp3Url;
    public String intactOssUrl;
    public String intactRawUrl;
    public List<String> serverUri;
    public int totalFrames;
}
