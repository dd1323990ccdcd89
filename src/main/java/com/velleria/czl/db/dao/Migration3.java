/*
 * Room migration from schema 2 to 3 that adds the WorkInfo table and leaves HistoryRecords
 * untouched.
 */
package com.velleria.czl.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration3 extends Migration {
    public Migration3() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // workID is an autoincrement key and nearly every other column is nullable TEXT.
        // videoRatio and timeStamp are NOT NULL with default 0, so a row inserted without them
        // still fits the schema.
        database.execSQL("CREATE TABLE WorkInfo " +
        "(workID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0," +
        "field TEXT," +
        "keyField TEXT," +
        "imagesUrl TEXT," +
        "imageLocal TEXT," +
        "videoLocal TEXT," +
        "mp3Url TEXT," +
        "srtUrl TEXT," +
        "txt TEXT," +
        "mainIdea TEXT," +
        "title TEXT," +
        "userId TEXT," +
        "status TEXT," +
        "imageSavePath TEXT," +
        "ttsSavePath TEXT," +
        "anchorId TEXT," +
        "anchorName TEXT," +
        "anchorSpeed TEXT," +
        "anchorVolume TEXT," +
        "bgmPath TEXT," +
        "bgmVolume TEXT," +
        "resolution TEXT," +
        "videoSubtitle TEXT," +
        "videoSubtitlePosition TEXT," +
        "videoSubtitleColor TEXT," +
        "videoSubtitleSize TEXT," +
        "mp4CachePath TEXT," +
        "mp4ExportPath TEXT," +
        "videoRatio FLOAT NOT NULL DEFAULT 0," +
        "timeStamp INTEGER NOT NULL DEFAULT 0)");
    }
}
