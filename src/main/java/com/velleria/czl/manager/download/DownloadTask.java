/*
 * A serializable record of one download, held in DownloadManage's task lists. A new task starts as
 * a Waiting Store task with totalLength 100 until the engine reports the real length.
 */
package com.velleria.czl.manager.download;

import java.io.Serializable;

public class DownloadTask implements Serializable {

	private static final long serialVersionUID = 2062254293479346432L;

	public static enum TaskStatus {
		Waiting, Downloading, Paused, Finished, Failed
	}

	public static enum TaskFrom {
		Store, Local, Raw
	}

	public String id;
	public String url;
	public int score;
	public String name;

	public TaskFrom taskFrom = TaskFrom.Store;
	public int rawId;

	public TaskStatus status = TaskStatus.Waiting;
	public String localPath;
	public String size;
	public float downloadedLength = 0;
	public float totalLength = 100;
	public String md5;
	public String extension;
}
