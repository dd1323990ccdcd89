/*
 * Room migration from schema 1 to 2 that creates HistoryRecords. Its AUTOINCREMENT key lets the
 * nullif(?, 0) insert turn recordID 0 into a newly assigned id.
 */
package com.velleria.czl.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration2 extends Migration {
    public Migration2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE HistoryRecords " +
        "(recordID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0," +
        "record TEXT," +
        "timeStamp INTEGER NOT NULL DEFAULT 0)");
    }
}
