/*
 * Downloads one URL into a local file and can resume from progress stored through Dao. download()
 * runs init() on an AsyncTask thread. init() reads the content length, sizes the local file, and
 * builds or reloads the DownloadInfo byte ranges; it then messages downloadhandler, which starts
 * one MyThread per range. Each MyThread fetches its range with an HTTP Range request, writes it at
 * the matching file offset, saves progress after each chunk and reports to DownloaderListener. The
 * volatile state field is shared by pause(), the handler and the worker threads, which check it
 * after every chunk.
 */
package com.velleria.czl.manager.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velleria.czl.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/***
 * 下载器具体实现类
 */
public class DownloadEngine {
	private static final int INIT = 1;
	private static final int DOWNLOADING = 2;
	private static final int PAUSE = 3;
	/**
	 * Written by pause(), reset() and the handler and read by worker threads, hence volatile.
	 * DOWNLOADING blocks a second start, and PAUSE stops workers after their current chunk.
	 */
	private volatile int state = INIT;

	/** 下载链接 */
	private String urlstr;
	/** 下载的本地文件名 */
	private String localfile;
	/** 下载线程数 */
	private int threadcount;
	private List<DownloadInfo> infos;
	/**
	 * Set by init() from the response content length. It is used to split ranges and as the
	 * denominator of every percentage.
	 */
	private int fileSize;
	/**
	 * The last reported percentage, shared by all workers. A new progress callback fires only once
	 * the percentage has moved more than one point past it.
	 */
	float lastPercent;
	private Dao dao;

	private DownloaderListener mListener;

	/**
	 * 判断是否正在下载
	 * 
	 * @return
	 */
	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/**
	 * 
	 * @param urlstr
	 *            下载网址
	 * @param localfile
	 *            保存到本地的文件路径
	 * @param context
	 *            Context
	 * @param listener
	 *            下载监听
	 */
	public DownloadEngine(String urlstr, String localfile, Context context, DownloaderListener listener) {
		super();
		this.urlstr = urlstr;
		this.localfile = localfile;
		// Fixed at one, so initDownloaderInfors builds a single range over the whole file, e.g. 0
		// to 9999 for a 10000-byte file.
		this.threadcount = 1;
		this.mListener = listener;
		dao = new Dao(BaseApplication.getInstance());
	}

	final static int ThreadCount = 1;

	final Handler downloadhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// infos is null after a failed init(), so no threads start. While state is DOWNLOADING
			// a repeated message is ignored, so a second download() call launches no second set of
			// workers over the same ranges.
			if (infos != null) {
				if (state == DOWNLOADING) {
					return;
				}
				state = DOWNLOADING;
				// 开启线程进行下载
				for (DownloadInfo info : infos) {
					DownloadEngine.MyThread myThread = new DownloadEngine.MyThread(info.getThreadId(), info
							.getStartPos(), info.getEndPos(), info.getCompeleteSize(), info.getUrl());
					new Thread(myThread).start();
				}
			}
		}
	};

	/**
	 * 初始化数据库中的线程信息
	 */
	public void initDownloaderInfors() {
		// The fresh-start branch runs when dao.hasNoInfors reports true for this url. It deletes
		// any local file and stores new rows with zero progress.
		boolean isfirst = isFirst(urlstr);
		if (isfirst) {
			Log.v("TAG", "isFirst");
			// 文件已存在 则删除文件
			File file = new File(localfile);
			if ( file.exists()) {
				FileManager.deleteFileFromPath(localfile);
			}
			// 得到每个线程下载的文件大小
			int range = fileSize / threadcount;
			infos = new ArrayList<DownloadInfo>();
			for (int i = 0; i < threadcount - 1; i++) {
				DownloadInfo info = new DownloadInfo(i, i * range, (i + 1) * range - 1, 0, urlstr);
				infos.add(info);
			}
			DownloadInfo info = new DownloadInfo(threadcount - 1, (threadcount - 1) * range, fileSize - 1, 0, urlstr);
			infos.add(info);
			dao.saveInfos(infos);
		} else {
			// 得到下载信息
			this.infos = dao.getInfos(urlstr);
			// Stored rows are reused only if the first one shows progress. With no rows, or zero
			// progress, the ranges are rebuilt from the current fileSize and saved again.
			if (this.infos == null || infos.get(0).getCompeleteSize() == 0) {
				// 得到每个线程下载的文件大小
				int range = fileSize / threadcount;
				infos = new ArrayList<DownloadInfo>();
				for (int i = 0; i < threadcount - 1; i++) {
					DownloadInfo info = new DownloadInfo(i, i * range, (i + 1) * range - 1, 0, urlstr);
					infos.add(info);
				}
				DownloadInfo info = new DownloadInfo(threadcount - 1, (threadcount - 1) * range, fileSize - 1, 0,
						urlstr);
				infos.add(info);
				dao.saveInfos(infos);
			}
		}
	}

	/**
	 * 初始化并创建文件
	 */
	private void init() {
		try {
			URL url = new URL(urlstr);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setRequestMethod("GET");
			// 获得文件的长度
			fileSize = connection.getContentLength();
			// 文件不存在则创建文件
			File file = new File(localfile);
			if (!file.exists()) {
				file.createNewFile();
			}
			// 创建一个与服务器大小一致的本地文件
			RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
			// Sizing the file to the server length lets each worker seek to its own offset and
			// write in place. Mode "rwd" makes each write of file content reach the storage device
			// synchronously.
			accessFile.setLength(fileSize);
			accessFile.close();
			connection.disconnect();
		} catch (Exception e) {
			// On failure the listener gets onFailed and infos is cleared, so the message that
			// download() still sends afterwards starts nothing.
			e.printStackTrace();
			// 初始化失败
			mListener.onFailed(urlstr);
			infos = null;
			return;
		}
		// 初始化文件信息
		initDownloaderInfors();
	}

	/**
	 * 判断是否是第一次下载
	 * 
	 * @param url
	 *            下载地址
	 * @return
	 */
	private boolean isFirst(String url) {
		return dao.hasNoInfors(url);
	}

	/**
	 * 开始下载
	 */
	public void download() {
		// 初始化下载连接
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// init() runs first on the background thread, so fileSize and infos are ready
				// before the handler message starts the workers.
				DownloadEngine.this.init();
				downloadhandler.sendEmptyMessage(0);
				return null;
			}
		}.execute();
	}

	// 删除DownLoad信息
	public void delete(String url) {
		dao.delete(url);
	}

	/** 线程下载类 */
	public class MyThread implements Runnable {
		private int startPos;
		private int endPos;
		private int compeleteSize;
		private String urlstr;
		private int threadId;

		/**
		 * 下载线程
		 * 
		 * @param threadId
		 *            线程id
		 * @param startPos
		 *            开始位置
		 * @param endPos
		 *            结束位置
		 * @param compeleteSize
		 *            完成度
		 * @param urlstr
		 *            下载地址
		 */
		public MyThread(int threadId, int startPos, int endPos, int compeleteSize, String urlstr) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.compeleteSize = compeleteSize;
			this.urlstr = urlstr;
		}

		@Override
		public void run() {
			HttpURLConnection connection = null;
			RandomAccessFile randomAccessFile = null;
			InputStream inputStream = null;
			try {
				URL url = new URL(urlstr);
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(5 * 1000);
				connection.setRequestMethod("GET");
				// A resumed range skips what it already holds: startPos 0, compeleteSize 4096 and
				// endPos 9999 give "bytes=4096-9999", and the file is sought to 4096.
				int start = startPos + compeleteSize;
				connection.setRequestProperty("Range", "bytes=" + start + "-" + endPos);
				// 设置本地文件
				randomAccessFile = new RandomAccessFile(localfile, "rwd");
				randomAccessFile.seek(start);
				Log.i("RG", "connection--->>>" + connection);
				inputStream = connection.getInputStream();
				byte[] buffer = new byte[1024 * 4];
				mListener.onStart(urlstr, fileSize, "");
				lastPercent = ((float) compeleteSize / (float) fileSize) * 100;
				int length = -1;
				while (true) {
					length = inputStream.read(buffer);
					if (length == -1) {
						break;
					}
					randomAccessFile.write(buffer, 0, length);
					// 更新进度
					compeleteSize += length;
					// Progress is saved after every chunk, so a later initDownloaderInfors can
					// resume from it.
					dao.updataInfos(threadId, compeleteSize, urlstr);
					float currentPercent = ((float) compeleteSize / (float) fileSize) * 100;
					// 进度每超过1%通知一次
					if (currentPercent - lastPercent > 1) {
						mListener.onDownloadLength(urlstr, compeleteSize);
						lastPercent = currentPercent;
					}
					// With the single range used here, reaching fileSize means the file is
					// complete. The stored rows are then deleted, so the next start counts as a
					// fresh download.
					if (compeleteSize == fileSize) {
						// 下载完成 删除信息
						dao.delete(urlstr);
						// 下载完成
						mListener.onFinish(urlstr);
					}
					
					// Pause is checked after each chunk is written and saved, so a pause takes
					// effect within one 4 KB read.
					if (state == PAUSE) {
						mListener.onStopped(urlstr);
						break;
					}
				}
			} catch (Exception e) {
				mListener.onFailed(urlstr);
				e.printStackTrace();
			} finally {
				// Each close is guarded on its own, so a failure closing the stream still lets the
				// file and the connection be released.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (randomAccessFile != null) {
						randomAccessFile.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}

	/**
	 * 暂停下载
	 */
	public void pause() {
		// Workers notice this only at their next chunk. Because the handler rejects only
		// DOWNLOADING, a later download() can start workers again from the saved progress.
		state = PAUSE;
	}

	/**
	 * 重置下载状态
	 */
	public void reset() {
		state = INIT;
	}

	/**
	 * Every callback passes the download url.
	 */
	public interface DownloaderListener {
		/**
		 * 下载的进度
		 * 
		 * @param length
		 *            下载长度
		 */
		void onDownloadLength(String url, float length);

		/**
		 * 下载停止
		 * 
		 * @param url
		 */
		void onStopped(String url);

		/**
		 * 下载完成
		 * 
		 * @param url
		 */
		void onFinish(String url);

		/**
		 * 下载失败
		 */
		void onFailed(String url);

		/**
		 * 初始化成功，开始下载
		 * 
		 * @param length
		 *            文件长度
		 */
		void onStart(String url, int length, String extension);
	}
}
