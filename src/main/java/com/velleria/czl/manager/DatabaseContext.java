/*
 * Makes SQLite keep its database files in the directory named by the static dbPath instead of the
 * app's own database folder. The constructor replaces dbPath only when given a non-empty path, so
 * the last such path applies to every instance. getDatabasePath builds the file path and creates
 * the folder and an empty file when they are missing, and both openOrCreateDatabase overrides open
 * the database through it.
 */
package com.velleria.czl.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {
    public static String dbPath = "";
    private Context context;

    public DatabaseContext(Context base, String mPath) {
        super(base);
        if(!TextUtils.isEmpty(mPath)){
            // dbPath is static, so this also moves where any earlier-built instance resolves its
            // files.
            dbPath = mPath;
        }
        this.context = base;
    }
    /**
     * 获得数据库路径，如果不存在，则创建对象对象
     * @param name
     */
    @Override
    public File getDatabasePath(String name)  {
        /*
         * 重写获取数据库文件的绝对路径
         * name 为数据库文件名称
         */
        String databaseFilename = dbPath + "/" + name;

        // mkdirs creates any missing parent folders too, so the createNewFile call below has a
        // folder to write into.
        File dir = new File(dbPath);
        if (!dir.exists())
            dir.mkdirs();

        if (!(new File(databaseFilename)).exists()) {
            try {
                (new File(databaseFilename)).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new File(databaseFilename);
    }


    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
            SQLiteDatabase.CursorFactory factory) {
        // mode and factory are not used; the database always opens through getDatabasePath with a
        // null cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler){
        // As above, mode, factory and errorHandler are not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
