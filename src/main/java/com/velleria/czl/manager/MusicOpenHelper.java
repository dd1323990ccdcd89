/*
 * Opens the music.db database under the CommonConfig voice data path at schema version 1.
 * SQLiteOpenHelper calls onCreate only when that file has no database yet. onCreate then creates
 * two tables, MusicData and ChoiceMusic, with identical columns. One shared instance is handed out
 * so that every caller works through the same helper.
 */
package com.velleria.czl.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velleria.czl.utils.CommonConfig;

public class MusicOpenHelper extends SQLiteOpenHelper {

    private static MusicOpenHelper mSelf;
    /**
     * Lazily creates the single helper; only the context from the first call is kept, and later
     * contexts are ignored.
     */
    public static synchronized MusicOpenHelper instance(Context context){
        if(mSelf == null){
            mSelf = new MusicOpenHelper(context);
        }
        return mSelf;
    }
    public MusicOpenHelper(Context context) {
        super(context, CommonConfig.getVoiceDataPath() + "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created in the same onCreate pass; IF NOT EXISTS makes a repeated run
        // leave existing tables and their rows untouched.
        createMusicData(db);
        createChoiceMusic(db);
    }

    /**
     * 创建 MusicData 表
     * */
    private void createMusicData(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS MusicData (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "singer TEXT," +
                "name TEXT," +
                "path TEXT," +
                "pathUrl TEXT," +
                "duration INTEGER," +
                "size LONG" +
                ")");
    }

    /**
     * 创建 ChoiceMusic 表
     * */
    private void createChoiceMusic(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ChoiceMusic (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "singer TEXT," +
                "name TEXT," +
                "path TEXT," +
                "pathUrl TEXT," +
                "duration INTEGER," +
                "size LONG" +
                ")");
    }

    /**
     * SQLiteOpenHelper calls this only when the version passed to super is higher than the stored
     * one; with the version fixed at 1, it has nothing to run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
