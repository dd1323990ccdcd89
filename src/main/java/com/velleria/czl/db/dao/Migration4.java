/*
 * Room migration from schema 3 to 4 that adds four columns to WorkInfo in place, so existing rows
 * keep their data.
 */
package com.velleria.czl.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration4 extends Migration {
    public Migration4() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite needs a default when adding a NOT NULL column, so every existing row gets
        // frameRate 25.
        database.execSQL("ALTER TABLE WorkInfo ADD COLUMN frameRate INTEGER NOT NULL DEFAULT 25");
        database.execSQL("UPDATE WorkInfo SET frameRate = 25 WHERE frameRate IS NULL");
        database.execSQL("ALTER TABLE WorkInfo ADD COLUMN type INTEGER NOT NULL DEFAULT -1");
        database.execSQL("UPDATE WorkInfo SET type = -1 WHERE frameRate IS NULL");
        // error and bgmTemplate are nullable, so existing rows get NULL for both.
        database.execSQL("ALTER TABLE WorkInfo ADD COLUMN error TEXT");
        database.execSQL("ALTER TABLE WorkInfo ADD COLUMN bgmTemplate TEXT");
    }
}
