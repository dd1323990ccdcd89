/**
 * Stand-in for Hawk 1.x (com.orhanobut.hawk): Storage in the table "hawk" (key, value) of the SQLite
 * database "Hawk.db".
 */
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SqliteStorage extends SQLiteOpenHelper implements Storage {

    private static final String TABLE = "hawk";

    SqliteStorage(Context context) {
        super(context, "Hawk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        return getWritableDatabase().replace(TABLE, null, values) != -1;
    }

    @Override
    public String get(String key) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"value"}, "key=?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public boolean remove(String key) {
        return getWritableDatabase().delete(TABLE, "key=?", new String[]{key}) > 0;
    }

    @Override
    public boolean contains(String key) {
        return get(key) != null;
    }
}
