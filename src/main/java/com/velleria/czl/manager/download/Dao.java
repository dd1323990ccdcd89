package com.velleria.czl.manager.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress rows of DownloadEngine, one per download thread, in the download_info table that
 * VoiceDataManage creates. Methods are synchronized because every worker thread saves its
 * progress after each chunk.
 */
public class Dao
{
	private final static String TAG = "Dao";
	private final VoiceDataManage mHelper;

	public Dao(Context context)
	{
		mHelper = VoiceDataManage.instance(context);
	}

	/**
	 * True when nothing is stored for url, which DownloadEngine takes as a first download.
	 */
	public synchronized boolean hasNoInfors(String url)
	{
		int count = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			cursor = db.rawQuery("select count(*) from download_info where url=?", new String[] { url });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count == 0;
	}

	public synchronized void saveInfos(List<DownloadInfo> infos)
	{
		try {
			SQLiteDatabase db = mHelper.getWritableDatabase();
			for (DownloadInfo info : infos) {
				db.execSQL("insert into download_info(thread_id,start_pos, end_pos,compelete_size,url) values (?,?,?,?,?)",
						new Object[] { info.getThreadId(), info.getStartPos(), info.getEndPos(), info.getCompeleteSize(), info.getUrl() });
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
	}

	/**
	 * The stored ranges of url, in thread order; empty when there are none.
	 */
	public synchronized List<DownloadInfo> getInfos(String url)
	{
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			cursor = db.rawQuery("select thread_id, start_pos, end_pos,compelete_size,url from download_info where url=? order by thread_id",
					new String[] { url });
			while (cursor.moveToNext()) {
				list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4)));
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public synchronized void updataInfos(int threadId, int compeleteSize, String url)
	{
		try {
			SQLiteDatabase db = mHelper.getWritableDatabase();
			db.execSQL("update download_info set compelete_size=? where thread_id=? and url=?",
					new Object[] { compeleteSize, threadId, url });
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
	}

	public synchronized void delete(String url)
	{
		try {
			SQLiteDatabase db = mHelper.getWritableDatabase();
			db.execSQL("delete from download_info where url=?", new Object[] { url });
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
	}
}
