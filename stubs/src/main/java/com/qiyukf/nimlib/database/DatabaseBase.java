/**
 * Stand-in for Qiyu Unicorn's nimlib (com.qiyukf.nimlib.database): the database operations the SDK's
 * storage offers (DatabaseWrapper delegates each of them).
 */
package com.qiyukf.nimlib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public abstract class DatabaseBase {

    public abstract boolean execute(Context context, String databaseName, String password,
                                    DbColumn[] schemas, int version);

    public abstract boolean isReady();

    public abstract void execSql(String sql);

    public abstract int delete(String table, String where);

    public abstract Cursor query(String sql);

    public abstract long insert(String table, String nullColumnHack, ContentValues values);

    public abstract long replace(String table, String nullColumnHack, ContentValues values);

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();

    public abstract void vacuum();

    public abstract boolean isOpen();

    public abstract void open();

    public abstract void close();

    public abstract boolean isReadOnly();
}
