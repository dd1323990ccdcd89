/*
 * Keeps one queue of download tasks and runs at most MultiTaskCount of them at a time, each
 * through a DownloadEngine. The task lists live in TaskDataSource and are saved after changes.
 * Engines are kept by task id in downloaders, and tasks are kept by url in downloadTaskMap, which
 * the engine callbacks use to map a url back to its task. Those callbacks update task status, move
 * finished tasks to the downloaded list and call startNewTask, which posts to a Handler that
 * starts the first Waiting task when a slot is free. One DownloadListener receives every status
 * change.
 */
package com.velleria.czl.manager.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.BgMusicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadManage {

	/**
	 * Created lazily by instance() with the application context.
	 */
	private static DownloadManage mSelf;

	public interface DownloadListener {

		public void onStart(DownloadTask task, int totalLength, String url, String extension);

		public void onStopped(DownloadTask task);

		public void onFinish(DownloadTask task);

		public void onFailed(DownloadTask task);

		public void onUpdate(DownloadTask task, float downloadedLength);

		/**
		 * Called by start() when the running count has already reached MultiTaskCount.
		 */
		public void onTooMuchWork();

	}

	private DownloadListener mDownloadListener;

	/* 同时可执行的下载任务的最大数量 */
	public static final int MultiTaskCount = 1;
	private Context mContext;
	private TaskDataSource taskDataSource;
	/**
	 * Keyed by task.id, while downloadTaskMap is keyed by task.url. The two must stay in step,
	 * since pausing finds the engine by id while engine callbacks find the task by url.
	 */
	private Map<String, DownloadEngine> downloaders = new HashMap<String, DownloadEngine>();
	private Map<String, DownloadTask> downloadTaskMap = new HashMap<String, DownloadTask>();

	public enum DownloadMgrStatus {
		DownloadSuccess, TaskAlreadyExist, TaskAlreadyDownloaded, TaskNotExists, Failure
	};

	/**
	 * Stored tasks are loaded here, so the lists are ready as soon as instance() returns.
	 */
	private DownloadManage(Context context) {
		mContext = context;
		taskDataSource = new TaskDataSource();
		taskDataSource.loadDownloadTask();
	}

	/**
	 * synchronized stops two threads from each creating a manager on first use.
	 */
	public synchronized static DownloadManage instance() {
		if (mSelf == null) {
			mSelf = new DownloadManage(BaseApplication.getInstance());
		}
		return mSelf;
	}

	// 重新加载数据到内存
	public void resetDataSource() {
		// Replaces the data source and reloads the stored tasks; the engines and maps held here
		// are left unchanged.
		taskDataSource = new TaskDataSource();
		taskDataSource.loadDownloadTask();
	}

	public void saveData() {
		taskDataSource.saveDownloadTask();
	}

	// 添加下载任务(下载新任务)
	public DownloadMgrStatus addTask(DownloadTask task) {
		// A task is a duplicate only when both id and taskFrom match an entry, so the same id from
		// a different TaskFrom is accepted. Downloading tasks are checked before downloaded ones.
		for (int i = 0; i < getAllDownloadingTaskCount(); i++) {
			DownloadTask downloadTask = getAllDownloadingTask().get(i);
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				return DownloadMgrStatus.TaskAlreadyExist;
			}
		}
		for (int i = 0; i < getAllDownloadedTaskCount(); i++) {
			DownloadTask downloadTask = getAllDownloadedTask().get(i);
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				return DownloadMgrStatus.TaskAlreadyDownloaded;
			}
		}
		// New tasks keep their default Waiting status, so startNewTask picks them up when a slot
		// is free.
		TaskDataSource.downloadingTaskArray.add(task);
		// 保存操作
		taskDataSource.saveDownloadTask();
		startNewTask();
		if (mDownloadListener != null) {
			mDownloadListener.onUpdate(task, 0);
		}
		return DownloadMgrStatus.DownloadSuccess;
	}

	// 加载数据时  可以直接插入到task中
	public DownloadMgrStatus addTaskByPause(DownloadTask task) {
		for (int i = 0; i < getAllDownloadingTaskCount(); i++) {
			DownloadTask downloadTask = getAllDownloadingTask().get(i);
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				return DownloadMgrStatus.TaskAlreadyExist;
			}
		}
		for (int i = 0; i < getAllDownloadedTaskCount(); i++) {
			DownloadTask downloadTask = getAllDownloadedTask().get(i);
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				return DownloadMgrStatus.TaskAlreadyDownloaded;
			}
		}
		// Stored as Paused so the queue handler, which starts only Waiting tasks, leaves it alone
		// until it is started explicitly.
		task.status = DownloadTask.TaskStatus.Paused;
		
		TaskDataSource.downloadingTaskArray.add(task);
		// 保存操作
		taskDataSource.saveDownloadTask();

		return DownloadMgrStatus.DownloadSuccess;
	}

	// 开始下载存储的任务
	public DownloadMgrStatus startTaskByPause(DownloadTask task) {

		ArrayList<DownloadTask> taskarray = getAllDownloadingTask();
		// Every other downloading task is paused first, to free the slot for this one.
		for (int i = 0; i < getAllDownloadingTaskCount(); i++) {
			DownloadTask downloadTask = taskarray.get(i);
			if (!downloadTask.id.equals(task.id) || downloadTask.taskFrom != task.taskFrom) {
				pauseTask(downloadTask);

				if (mDownloadListener != null) {
					mDownloadListener.onStopped(downloadTask);
				}
			}
		}

		ArrayList<DownloadTask> downloadedArr = getAllDownloadedTask();
		for (int i = 0; i < getAllDownloadedTaskCount(); i++) {
			DownloadTask downloadTask = downloadedArr.get(i);
			// A task already in the downloaded list is only marked Finished and reported; no
			// engine starts.
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				task.status = DownloadTask.TaskStatus.Finished;
				
				// 下载完成
				if (mDownloadListener != null) {
					mDownloadListener.onFinish(downloadTask);
				}
				return DownloadMgrStatus.TaskAlreadyDownloaded;
			}
		}

		// start(task) may reuse an existing engine or report Failure. In either case the task is
		// then appended to the downloading list through the data source.
		start(task);
		
		taskDataSource.appendTaskToDownloadingTaskArray(task);
		
		return DownloadMgrStatus.DownloadSuccess;
	}

	// 把下载完成的信息添加进去
	public DownloadMgrStatus addTaskByFinish(DownloadTask task) {
		for (int i = 0; i < getAllDownloadingTaskCount(); i++) {
			DownloadTask downloadTask = getAllDownloadingTask().get(i);
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				return DownloadMgrStatus.TaskAlreadyExist;
			}
		}
		for (int i = 0; i < getAllDownloadedTaskCount(); i++) {
			DownloadTask downloadTask = getAllDownloadedTask().get(i);
			if (downloadTask.id.equals(task.id) && downloadTask.taskFrom == task.taskFrom) {
				return DownloadMgrStatus.TaskAlreadyDownloaded;
			}
		}
		// Finished tasks go straight to the downloaded list and never reach an engine.
		task.status = DownloadTask.TaskStatus.Finished;
		TaskDataSource.downloadedTaskArray.add(task);
		// 保存操作
		taskDataSource.saveDownloadTask();

		return DownloadMgrStatus.DownloadSuccess;
	}

	// 暂停下载
	public DownloadMgrStatus pauseTask(DownloadTask task) {
		// The status changes at once, while the engine's worker stops only after its current chunk
		// and then reports onStopped.
		task.status = DownloadTask.TaskStatus.Paused;
		if (mDownloadListener != null) {
			mDownloadListener.onUpdate(task, 0);
		}
		DownloadEngine downloader = downloaders.get(task.id);
		if (downloader != null) {
			downloader.pause();
		}

		return DownloadMgrStatus.DownloadSuccess;
	}

	// 移除下载
	public DownloadMgrStatus deleteTask(DownloadTask task) {
		if (task.status == DownloadTask.TaskStatus.Finished) {
			removeTaskFromDownloadedTaskArray(task);
			FileManager.deleteFileFromPath(task.localPath);
			taskDataSource.saveDownloadTask();
			if (mDownloadListener != null) {
				mDownloadListener.onUpdate(task, 0);
			}
			return DownloadMgrStatus.DownloadSuccess;
		}

		// Removing the url first makes any later callback from this task's engine find no task and
		// return early.
		downloadTaskMap.remove(task.url);

		// 删除下载流
		if (downloaders != null) {
			DownloadEngine downloader = downloaders.get(task.id);
			if (downloader != null) {
				// Pausing stops the worker loop, and delete() clears the stored progress rows, so
				// re-adding the same url starts from zero.
				downloader.pause();
				downloader.delete(task.url);
			}
		}

		deleteDownLoadEngineFromDownloadEngineArray(task.id);

		removeTaskFromDownloadingTaskArray(task);

		FileManager.deleteFileFromPath(task.localPath);

		if (mDownloadListener != null) {
			mDownloadListener.onUpdate(task, 0);
		}

		taskDataSource.saveDownloadTask();

		// The freed slot is offered to the next Waiting task.
		startNewTask();

		return DownloadMgrStatus.DownloadSuccess;
	}

	// 开始添加到队列中
	public void startNewTask() {
		// Only posts a message, so the queue scan and start() run on the handler's thread rather
		// than on the download thread that called in.
		startNewTaskHandler.sendEmptyMessage(0);

	}

	final Handler startNewTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// 如果没有正在下载的任务
			if (getDownLoadingCount() < MultiTaskCount) {
				// Starts the first Waiting task in list order and returns, so each message fills
				// at most one slot.
				ArrayList<DownloadTask> taskarray = getAllDownloadingTask();
				for (int i = 0; i < taskarray.size(); i++) {
					DownloadTask downloadTask = taskarray.get(i);
					if (downloadTask.status == DownloadTask.TaskStatus.Waiting) {
						DownloadManage.this.start(downloadTask);
						return;
					}
				}
			}
		}
	};

	// 开始下载
	public DownloadMgrStatus start(DownloadTask task) {
		int downLoadingCount = getDownLoadingCount();
		if (downLoadingCount < MultiTaskCount) {
			task.status = DownloadTask.TaskStatus.Downloading;

			if (mDownloadListener != null) {
				mDownloadListener.onUpdate(task, 0);
			}
			// 查看本地是否已有下载引擎
			DownloadEngine downloader = downloaders.get(task.id);
			// An engine kept from a paused or failed run is reused. Its listener and map entry are
			// already in place, and its stored progress lets it resume.
			if (downloader != null) {
				downloader.download();
				return DownloadMgrStatus.DownloadSuccess;
			}

			// A url ending in mp3 gets a .mp3 file name, e.g. "/x/song" becomes "/x/song.mp3".
			// taskWithUrl checks for the same suffix.
			if (task.url.endsWith("mp3") && !task.localPath.endsWith(".mp3")) {
				task.localPath = task.localPath + ".mp3";
			}
			// 创建下载引擎
			downloader = new DownloadEngine(task.url, task.localPath, mContext, new DownloadEngine.DownloaderListener() {

				@Override
				public void onStopped(String url) {
					DownloadTask currentTask = downloadTaskMap.get(url);
					if (currentTask == null) {
						return;
					}
					currentTask.status = DownloadTask.TaskStatus.Paused;

					DownloadManage.this.startNewTask();
					if (mDownloadListener != null) {
						mDownloadListener.onUpdate(currentTask, 0);
						mDownloadListener.onStopped(currentTask);
					}
				}

				@Override
				public void onStart(String url, int length, String extension) {
					DownloadTask currentTask = downloadTaskMap.get(url);
					if (currentTask == null) {
						return;
					}
					currentTask.totalLength = length;
					currentTask.url = url;
					// The engine always passes an empty string here, so a real extension is set
					// only in onFinish.
					currentTask.extension = extension;
					if (mDownloadListener != null) {
						mDownloadListener.onUpdate(currentTask, 0);
						mDownloadListener.onStart(currentTask, length, url, extension);
					}
				}

				@Override
				public void onFinish(String url) {
					DownloadTask currentTask = downloadTaskMap.get(url);
					if (currentTask == null) {
						return;
					}
					if (url.endsWith("mp3")) {
						currentTask.extension = "mp3";
					}
					currentTask.status = DownloadTask.TaskStatus.Finished;

					removeTaskFromDownloadingTaskArray(currentTask);
					// A finished task whose id appears in UserBizInfo's musicidarray has its score
					// set to 0.
					for (int i = 0; i < UserBizInfo.instance().musicidarray.size(); i++) {
						String mid = UserBizInfo.instance().musicidarray.get(i);
						if (mid.equals(currentTask.id)) {
							currentTask.score = 0;
						}
					}
					
					appendTaskToDownloadedTaskArray(currentTask);

					deleteDownLoadEngineFromDownloadEngineArray(currentTask.id);

					taskDataSource.saveDownloadTask();

					DownloadManage.this.startNewTask();

					if (mDownloadListener != null) {
						mDownloadListener.onFinish(currentTask);
					}
				}

				@Override
				public void onFailed(String url) {
					DownloadTask currentTask = downloadTaskMap.get(url);
					if (currentTask == null) {
						return;
					}
					// A failed task goes back to Waiting, so the startNewTask call below can pick
					// it up again and retry it.
					currentTask.status = DownloadTask.TaskStatus.Waiting;

					DownloadManage.this.startNewTask();
					if (mDownloadListener != null) {
						mDownloadListener.onUpdate(currentTask, 0);
						mDownloadListener.onFailed(currentTask);
					}
				}

				@Override
				public void onDownloadLength(String url, float length) {
					DownloadTask currentTask = downloadTaskMap.get(url);
					if (currentTask == null) {
						return;
					}
					// length is the worker's byte count, not a percentage; onUpdate receives the
					// same value.
					currentTask.downloadedLength = length;
					if (mDownloadListener != null) {
						mDownloadListener.onUpdate(currentTask, length);
					}
				}
			});

			// Both maps are filled before download(), so callbacks from the new engine can find
			// the task.
			downloadTaskMap.put(task.url, task);
			downloaders.put(task.id, downloader);

			// 启动下载
			downloader.download();
			return DownloadMgrStatus.DownloadSuccess;
		} else {
			// Once the running count reaches MultiTaskCount, start() changes nothing and returns
			// Failure.
			if (mDownloadListener != null) {
				mDownloadListener.onTooMuchWork();
			}
		}
		return DownloadMgrStatus.Failure;
	}

	public void deleteDownLoadEngineFromDownloadEngineArray(String storeId) {
		if (downloaders == null) {
			return;
		}
		downloaders.remove(storeId);
	}

	public void removeTaskFromDownloadingTaskArray(DownloadTask task) {
		taskDataSource.removeTaskFromDownloadingTaskArray(task);
	}

	public void removeTaskFromDownloadedTaskArray(DownloadTask task) {
		taskDataSource.removeTaskFromDownloadedTaskArray(task);
	}

	public void appendTaskToDownloadingTaskArray(DownloadTask task) {
		taskDataSource.appendTaskToDownloadingTaskArray(task);

	}

	public void appendTaskToDownloadedTaskArray(DownloadTask task) {
		taskDataSource.appendTaskToDownloadedTaskArray(task);

	}

	public ArrayList<DownloadTask> getAllDownloadingTask() {
		return taskDataSource.getAllDownloadingTask();
	}

	public ArrayList<DownloadTask> getAllDownloadedTask() {
		return taskDataSource.getAllDownloadedTask();
	}

	public ArrayList<DownloadTask> getAllDownloadedFreeTask() {
		return taskDataSource.getAllDownloadedFreeTask();
	}

	public ArrayList<DownloadTask> getAllDownloadedChargeTask() {
		return taskDataSource.getAllDownloadedChargeTask();
	}

	public int getDownLoadingCount() {
		return taskDataSource.getDownLoadingCount();
	}

	public int getAllDownloadingTaskCount() {
		return taskDataSource.getAllDownloadingTaskCount();
	}

	public int getAllDownloadedTaskCount() {
		return taskDataSource.getAllDownloadedTaskCount();
	}

	/**
	 * Searches the downloading tasks and then the downloaded ones by url, and copies the item's
	 * name onto the match.
	 */
	public DownloadTask taskWithUrl(BgMusicItem bgMusicItem) {

		for (int i = 0; i < getAllDownloadingTaskCount(); i++) {
			DownloadTask task = getAllDownloadingTask().get(i);
			if (task.url.equals(bgMusicItem.url)) {
				task.name = bgMusicItem.name;
				return task;
			}
		}
		for (int i = 0; i < getAllDownloadedTaskCount(); i++) {
			DownloadTask task = getAllDownloadedTask().get(i);
			if (task.url.equals(bgMusicItem.url)) {
				task.name = bgMusicItem.name;

				// 验证本地文件是否存在
				if (task.extension.equals("mp3")) {
					File file = null;
					if (task.localPath.endsWith("mp3")) {
						file = new File(task.localPath);
					} else {
						file = new File(task.localPath + ".mp3");
					}
					if (file != null && file.exists()) {
						task.status = DownloadTask.TaskStatus.Finished;
						return task;

					} else {
						return null;
					}
				}
				return task;
			}
		}

		return null;
	}

	/**
	 * Tasks with no md5 never match.
	 */
	public DownloadTask taskWithMd5(String md5) {
		for (int i = 0; i < getAllDownloadingTaskCount(); i++) {
			DownloadTask task = getAllDownloadingTask().get(i);
			if (task.md5 != null && task.md5.equals(md5)) {
				return task;
			}
		}
		for (int i = 0; i < getAllDownloadedTaskCount(); i++) {
			DownloadTask task = getAllDownloadedTask().get(i);
			if (task.md5 != null && md5.equals(task.md5)) {
				return task;
			}
		}
		return null;
	}

	public DownloadListener getDownloadListener() {
		return mDownloadListener;
	}

	public void setDownloadListener(DownloadListener downloadListener) {
		mDownloadListener = downloadListener;
	}
}
