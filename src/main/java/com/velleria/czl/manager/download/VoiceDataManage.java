/*
 * Stores text-to-speech work records in a TTSData table, plus a download_info table, inside one
 * SQLite file under the voice data path, and hands them out as TTSData objects. Callers normally
 * share the object from instance(). Every read and write opens the database, does its work and
 * closes it before returning, so no connection is held between calls. Each query maps rows through
 * readTTSDataItem, and each write goes through exceSql. addTTSData inserts the core columns first,
 * then fills the rest with per-column updates keyed on the time value.
 */
package com.velleria.czl.manager.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import java.util.ArrayList;

public class VoiceDataManage extends SQLiteOpenHelper
{
	/**
	 * Appended to CommonConfig.getVoiceDataPath() with no separator added, and the full path is
	 * given to SQLiteOpenHelper as the database name.
	 */
	private static final String DB_FILE = "TextToSpeech1.0.db";
	private final static String TAG = "VoiceDataManage";
	/**
	 * A file with a lower stored version goes through onUpgrade, while a new file goes through
	 * onCreate, which already has every column.
	 */
	private static final int DB_VERSION = 8;
	static private VoiceDataManage mSelf  = null;
	/**
	 * Lazily creates one shared helper under the class lock, and only the context of the first
	 * call is used. The constructor is public too, so other instances can still be made directly.
	 */
	static synchronized public VoiceDataManage instance(Context context) {
		if (mSelf == null) {
			mSelf = new VoiceDataManage(context);
		}
		return mSelf;
	}
	public VoiceDataManage(Context context)
	{
		super(context, getDbPathName(), null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		KLog.e(TAG, "onCreate " );
		// Both tables are created with their full column sets, so the ALTER steps in onUpgrade
		// apply only to older files.
		createTTSData(db);
		createDownload(db);
	}

	@Override
	/** 数据库版本更换时触发的方法， 这里实现更新数据库结构的代码 **/
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		KLog.e(TAG, "onUpgrade ver:" + oldVersion + "=>" + newVersion);
		// The steps chain: each block bumps oldVersion so the next one also runs. A version 2
		// database runs the blocks for 2, 3, 4, 5 and then 6-7 in turn. Versions below 2 run no
		// ALTER here. Version 7 databases were made without status, authorid and uploadId, so
		// they get them as version 6 does.
		if(oldVersion == 2){
			String sql = "ALTER TABLE TTSData ADD mp3worksName TEXT";
			db.execSQL(sql);
			oldVersion ++;
		}
		if (oldVersion == 3) {
			String sql1 = "ALTER TABLE TTSData ADD isVip INTEGER";
			db.execSQL(sql1);
			oldVersion ++;
		}
		if (oldVersion == 4) {
			String sql1 = "ALTER TABLE TTSData ADD isCash INTEGER";
			String sql2 = "ALTER TABLE TTSData ADD orderId TEXT";
			db.execSQL(sql1);
			db.execSQL(sql2);
			oldVersion ++;
		}
		if (oldVersion == 5) {
			String sql1 = "ALTER TABLE TTSData ADD voiceId TEXT";
			db.execSQL(sql1);
			oldVersion ++;
		}
		if (oldVersion == 6 || oldVersion == 7) {
			String sql1 = "ALTER TABLE TTSData ADD status INTEGER";
			String sql2 = "ALTER TABLE TTSData ADD authorid TEXT";
			String sql3 = "ALTER TABLE TTSData ADD uploadId INTEGER";
			db.execSQL(sql1);
			db.execSQL(sql2);
			db.execSQL(sql3);
		}

		// Runs on every upgrade; IF NOT EXISTS makes it a no-op when download_info is already
		// there and adds it when it is missing.
		createDownload(db);

	}

	 /**
	  * Static because the constructor needs it as an argument to super, before the instance
	  * exists.
	  */
	 private static String getDbPathName() {
		 String sName = CommonConfig.getVoiceDataPath() + DB_FILE;
		 KLog.w(TAG,"getDbPathName: " + sName);
		 return sName;
	}
	 
	private void createDownload(SQLiteDatabase db) {
		String CreateTable = "CREATE TABLE IF NOT EXISTS download_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, start_pos INTEGER, end_pos INTEGER, compelete_size INTEGER, url TEXT);";
		db.execSQL(CreateTable);
	}
	private void createTTSData(SQLiteDatabase db) {
		// desc is quoted because DESC is an SQL keyword; the ID column is given by AUTOINCREMENT
		// and is never written by addTTSData.
		String createTTSDataSql = "CREATE TABLE IF NOT EXISTS TTSData " + "(" + "ID" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "type INTEGER," + "text TEXT," + "textLength INTEGER," + "title TEXT," + "'desc' TEXT," 
			+ "rawPcmFileName TEXT,mixPcmFileName TEXT,lrcFileName TEXT,voiceName TEXT,bgMusicName TEXT,"
			+ "time TEXT,duration REAL," + "ossMp3Url TEXT," + "ossLrcUrl TEXT," + "shareUrl TEXT,"
			+ "mp3Purchased INTEGER,lrcPurchased INTEGER,isVip INTEGER,mp3worksName TEXT,isCash INTEGER,orderId TEXT,voiceId TEXT,"
			+ "status INTEGER,authorid TEXT,uploadId INTEGER)"
			;
		db.execSQL(createTTSDataSql);
	}
	
	public ArrayList<TTSData> getTTSData(String uid) {
		ArrayList<TTSData> list = new ArrayList<TTSData>();
		Cursor cur = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			// Matches rows by this author whose status is 0 or null, plus every row with uploadId
			// null or 0 whatever its author. For example, a row with uploadId 5, status 0 and
			// authorid "a" comes back for uid "a" but not for "b", while a row with a null
			// uploadId comes back for both. Rows are sorted by the time text, descending.
			cur = db.rawQuery("SELECT * FROM TTSData where ((status = 0 or status is null) and authorid = ?) or (uploadId is null or uploadId = 0 ) order by time DESC",
					new String[] { uid });
			while (cur != null && cur.moveToNext()) {
				TTSData data = new TTSData();
				readTTSDataItem(data, cur);
				list.add(data);
			}
		} catch (Exception e) {
			// Rows read before the error are still returned; the list is empty but never null.
			KLog.d(TAG, "", e);
		}
		try {
			if (cur != null) {
				cur.close();
			}
			// If getReadableDatabase threw, db is null here and the resulting exception is caught
			// and logged below.
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return list;
	}


	public ArrayList<TTSData> queryOldTts(){
		ArrayList<TTSData> list = new ArrayList<TTSData>();
		Cursor cur = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			// Unlike getTTSData, only a null uploadId counts here, so rows with uploadId 0 are
			// left out.
			cur = db.rawQuery("SELECT * FROM TTSData where uploadId is null order by time DESC",
					null);
			while (cur != null && cur.moveToNext()) {
				TTSData data = new TTSData();
				readTTSDataItem(data, cur);
				list.add(data);
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
		try {
			if (cur != null) {
				cur.close();
			}
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return list;
	}
	
	/**
	 * Columns are looked up by name, so the SELECT * queries must include every column read here.
	 * An integer flag maps to true whenever it is nonzero. voiceId, status, authorid and uploadId
	 * are not copied, so those fields keep their TTSData defaults.
	 */
	private void readTTSDataItem(TTSData data, Cursor cur) {
		data.ID = cur.getInt(cur.getColumnIndex("ID"));
		data.duration = cur.getDouble(cur.getColumnIndex("duration"));
		data.type = cur.getInt(cur.getColumnIndex("type"));
		data.text = cur.getString(cur.getColumnIndex("text"));
		data.textLength = cur.getInt(cur.getColumnIndex("textLength"));
		data.title = cur.getString(cur.getColumnIndex("title"));
		data.desc = cur.getString(cur.getColumnIndex("desc"));
		data.rawPcmFileName = cur.getString(cur.getColumnIndex("rawPcmFileName"));
		data.mixPcmFileName = cur.getString(cur.getColumnIndex("mixPcmFileName"));
		data.lrcFileName = cur.getString(cur.getColumnIndex("lrcFileName"));
		data.voiceName = cur.getString(cur.getColumnIndex("voiceName"));
		data.bgMusicName = cur.getString(cur.getColumnIndex("bgMusicName"));
		data.time = cur.getString(cur.getColumnIndex("time"));
		data.ossLrcUrl = cur.getString(cur.getColumnIndex("ossLrcUrl"));
		data.ossMp3Url = cur.getString(cur.getColumnIndex("ossMp3Url"));
		data.shareUrl = cur.getString(cur.getColumnIndex("shareUrl"));
		data.mp3Purchased = cur.getInt(cur.getColumnIndex("mp3Purchased")) == 0?false:true;
		data.lrcPurchased = cur.getInt(cur.getColumnIndex("lrcPurchased")) == 0?false:true;
		data.isVip = cur.getInt(cur.getColumnIndex("isVip")) == 0?false:true;
		data.mp3worksName = cur.getString(cur.getColumnIndex("mp3worksName"));
		data.isCash = cur.getInt(cur.getColumnIndex("isCash")) == 0?false:true;
		data.orderId = cur.getString(cur.getColumnIndex("orderId"));
	}
	
	/**
	 * Returns false if the statement throws. The writable database is closed after every call, so
	 * each statement reopens it. A null bindArgs runs the SQL with no bind arguments.
	 */
	protected boolean exceSql(String sql, Object[] bindArgs) {
		boolean ret = true;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			if (bindArgs != null) {
				db.execSQL(sql, bindArgs);
			} else {
				db.execSQL(sql);
			}
		} catch (Exception e) {
			ret = false;
			KLog.d(TAG, "", e);
		}
		try {
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return ret;

	}
	
	/**
	 * Every update is matched on time, so time acts as the row key here, and all rows sharing a
	 * time change together. Each field runs as its own statement with its own open and close. Null
	 * strings and false flags are skipped, so this can set a value or turn a flag on but never
	 * clear one. type is always written.
	 */
	public void updateTTSData(TTSData data) {

		if (data.title != null)
			exceSql("update TTSData set title= ? where time = ?;", new Object[] { data.title, data.time });
		if (data.mixPcmFileName != null)
			exceSql("update TTSData set mixPcmFileName= ? where time = ?;", new Object[] { data.mixPcmFileName, data.time });
		if (data.rawPcmFileName != null)
			exceSql("update TTSData set rawPcmFileName= ? where time = ?;", new Object[] { data.rawPcmFileName, data.time });
		if (data.desc != null)
			exceSql("update TTSData set \"desc\"= ? where time = ?;", new Object[] { data.desc, data.time });
		if (data.ossMp3Url != null)
			exceSql("update TTSData set ossMp3Url= ? where time = ?;", new Object[] { data.ossMp3Url, data.time });
		if (data.ossLrcUrl != null)
			exceSql("update TTSData set ossLrcUrl= ? where time = ?;", new Object[] { data.ossLrcUrl, data.time });
		if (data.shareUrl != null)
			exceSql("update TTSData set shareUrl= ? where time = ?;", new Object[] { data.shareUrl, data.time });
		if (data.isVip)
			exceSql("update TTSData set isVip= ? where time = ?;", new Object[] { data.isVip ? 1: 0, data.time });
		if (data.mp3Purchased)
			exceSql("update TTSData set mp3Purchased= ? where time = ?;", new Object[] { data.mp3Purchased ? 1 : 0, data.time });
		if (data.lrcPurchased)
			exceSql("update TTSData set lrcPurchased= ? where time = ?;", new Object[] { data.lrcPurchased ? 1 : 0, data.time });
		if (data.mp3worksName != null)
			exceSql("update TTSData set mp3worksName= ? where time = ?;", new Object[] { data.mp3worksName, data.time });
		if (data.isCash)
			exceSql("update TTSData set isCash= ? where time = ?;", new Object[] { data.isCash ? 1: 0, data.time });
		if (data.orderId != null)
			exceSql("update TTSData set orderId= ? where time = ?;", new Object[] { data.orderId, data.time });
		exceSql("update TTSData set type= ? where time = ?;", new Object[] { data.type, data.time });
	}

	/**
	 * Changes the caller's object, since data is the same reference: ID becomes 0 and an empty
	 * orderId becomes "0". The ID given to the new row is not written back. data.text must be
	 * non-null, because replace is called on it outside any try.
	 */
	public void addTTSData(TTSData inputData) {

		TTSData data = inputData;
		if (data.ID > 0) {
			data.ID = 0;
		}
		if (StringUtil.isEmpty(data.orderId)) {
			data.orderId = "0";
		}
		// Both quote kinds are stripped before the insert; for example, He said "hi" it's is
		// stored as He said hi its.
		String textstr = data.text.replace("\"", "");
		textstr = textstr.replace("'", "");
		exceSql("insert into TTSData('type','duration','text', 'textLength', 'rawPcmFileName','voiceName','time', 'mp3Purchased','lrcPurchased','isVip','isCash','orderId') VALUES("
								+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
						new Object[] { data.type, data.duration, textstr, data.textLength, data.rawPcmFileName, data.voiceName, data.time
						, data.mp3Purchased?1:0, data.lrcPurchased?1:0, data.isVip?1:0, data.isCash?1:0, data.orderId });
		
		// These three columns are not part of the insert and updateTTSData does not touch them, so
		// they are set here against the row just inserted, matched by time.
		if (data.mixPcmFileName != null)
			exceSql("update TTSData set mixPcmFileName= ? where time = ?;", new Object[] { data.mixPcmFileName, data.time });
		if (data.lrcFileName != null)
			exceSql("update TTSData set lrcFileName = ? where time = ?;", new Object[] { data.lrcFileName, data.time });
		if (data.bgMusicName != null)
			exceSql("update TTSData set bgMusicName = ? where time = ?;", new Object[] { data.bgMusicName, data.time });
		updateTTSData(data);
	}
	
	/**
	 * Files are deleted before the row. The works file is removed through getMp3worksPath() rather
	 * than the stored name. The row is matched on ID, and an ID of 0, as left by addTTSData,
	 * matches no row.
	 */
	public void delTTSData(TTSData data) {
		if (data.mixPcmFileName != null && data.mixPcmFileName.length() > 0) {
			FileManager.deleteFileFromPath(data.mixPcmFileName);
		}
		if (data.rawPcmFileName != null && data.rawPcmFileName.length() > 0) {
			FileManager.deleteFileFromPath(data.rawPcmFileName);
		}
		if (data.lrcFileName != null && data.lrcFileName.length() > 0) {
			FileManager.deleteFileFromPath(data.lrcFileName);
		}
		if (data.mp3worksName != null && data.mp3worksName.length() > 0) {
			FileManager.deleteFileFromPath(data.getMp3worksPath());
		}
		exceSql(String.format("delete from TTSData where ID = %d;", data.ID), null);
	}

	public ArrayList<TTSData> getDraftData() {
		ArrayList<TTSData> list = new ArrayList<TTSData>();
		Cursor cur = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			// Drafts are the rows of type 2, newest insert first by ID; getWorkData returns the
			// other types.
			cur = db.rawQuery("SELECT * FROM TTSData WHERE type is '2' order by ID DESC", null);
			while (cur != null && cur.moveToNext()) {
				TTSData data = new TTSData();
				readTTSDataItem(data, cur);
				list.add(data);
			}
		} catch (Exception e) {
			// Unlike the other queries, this log line leaves out the exception.
			KLog.e(TAG , "Get draft from database fail.");
		}
		try {
			if (cur != null) {
				cur.close();
			}
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return list;
	}
	/**
	 * Returns "" when no row has this ID or the query fails; a NULL text column yields null
	 * instead.
	 */
	public String queryTextById(String ID) {
		String text = "";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM TTSData where ID=?", new String[] { ID });
			if (cursor.moveToFirst()) {
				text = cursor.getString(cursor.getColumnIndex("text"));
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
		try {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return text;
	}
	
	/**
	 * 通过TTSData的ID读取文本
	 */
	public String getTextById(int ttsDataID) {
		// Relies on queryTextById returning a non-null string, which trim needs.
		return queryTextById(String.valueOf(ttsDataID)).trim();
	}
	/**
	 * 通过uploadId读取ttsdata
	 */
	public TTSData queryTTSDataByUploadId(String uploadId){
		TTSData data = null;
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = getReadableDatabase();
			cur = db.rawQuery("SELECT * FROM TTSData where uploadId=?", new String[]{uploadId});
			if(cur.moveToFirst()){
				data = new TTSData();
				readTTSDataItem(data, cur);
			}
			
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
		try {
			if (cur != null)
				cur.close();
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return data;
	}
	//查询上传成功的作品
	public ArrayList<TTSData> getTTSListByUploadId(String uid) {
		ArrayList<TTSData> list = new ArrayList<TTSData>();
		Cursor cur = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			// Stricter than getTTSData: uploadId must be above 0 and status exactly 0, so rows
			// with a null status are excluded.
			cur = db.rawQuery("SELECT * FROM TTSData where uploadId>0 and authorid = ? and status = 0 order by time DESC ",
					new String[] { uid });
			while (cur != null && cur.moveToNext()) {
				TTSData data = new TTSData();
				readTTSDataItem(data, cur);
				list.add(data);
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
		try {
			if (cur != null) {
				cur.close();
			}
			db.close();
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return list;
	}

	public ArrayList<TTSData> getWorkData() {
		ArrayList<TTSData> list = new ArrayList<TTSData>();
		Cursor cur = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			// In SQL a NULL type makes type != 2 unknown, so such rows are returned neither here
			// nor by getDraftData.
			cur = db.rawQuery("SELECT * FROM TTSData WHERE type != 2 order by ID DESC", null);
			while (cur != null && cur.moveToNext()) {
				TTSData data = new TTSData();
				readTTSDataItem(data, cur);
				list.add(data);
			}
		} catch (Exception e) {
			KLog.d(TAG, "", e);
		}
		try {
			if (cur != null) {
				cur.close();
			}
			// db stays null when opening fails, and this check skips the close in that case.
			if (db != null) {
				db.close();
			}
		} catch (Exception e2) {
			KLog.d(TAG, "", e2);
		}
		return list;
	}

}
