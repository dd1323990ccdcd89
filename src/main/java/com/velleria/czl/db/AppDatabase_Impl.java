/*
 * Defines the SQLite schema behind AppDatabase as four tables and supplies the DAO objects that
 * read and write them, using the Room and androidx.sqlite libraries. createOpenHelper wraps the
 * table DDL, version 4, the schema checks and the lifecycle callbacks into a RoomOpenHelper. Room
 * then drives those callbacks when the file is first opened. The same four table names recur in
 * the DDL, the drop and delete lists, the validation block and the invalidation tracker, so any
 * change to a table has to be made in every one of those places. DAO instances are built lazily,
 * once per database object, and share this database for all queries.
 */
package com.velleria.czl.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velleria.czl.db.dao.AIGCHistoryRecordsDao;
import com.velleria.czl.db.dao.AIGCHistoryRecordsDao_Impl;
import com.velleria.czl.db.dao.FavoriteRecordsDao;
import com.velleria.czl.db.dao.FavoriteRecordsDao_Impl;
import com.velleria.czl.db.dao.HistoryRecordsDao;
import com.velleria.czl.db.dao.HistoryRecordsDao_Impl;
import com.velleria.czl.db.dao.WorkInfoDao;
import com.velleria.czl.db.dao.WorkInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Suppresses the unchecked and deprecation warnings raised by the raw callback list and the older
 * TableInfo and RoomOpenHelper APIs used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a thread reading it outside the lock in the getters sees a
  // fully constructed instance; it stays null until the first getter call.
  private volatile FavoriteRecordsDao _favoriteRecordsDao;

  private volatile HistoryRecordsDao _historyRecordsDao;

  private volatile WorkInfoDao _workInfoDao;

  private volatile AIGCHistoryRecordsDao _aIGCHistoryRecordsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version; RoomOpenHelper compares it with the version stored in the file
    // to decide between creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The three record tables share one shape: an auto-incrementing integer id, a NOT NULL
        // integer timestamp and a nullable text payload.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        // Only workID, timeStamp, videoRatio, frameRate and type are NOT NULL, so inserts must
        // supply them; the other 29 columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkInfo` (`workID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `field` TEXT, `keyField` TEXT, `imagesUrl` TEXT, `imageLocal` TEXT, `videoLocal` TEXT, `mp3Url` TEXT, `srtUrl` TEXT, `txt` TEXT, `mainIdea` TEXT, `title` TEXT, `userId` TEXT, `status` TEXT, `imageSavePath` TEXT, `ttsSavePath` TEXT, `anchorId` TEXT, `anchorName` TEXT, `anchorSpeed` TEXT, `anchorVolume` TEXT, `bgmPath` TEXT, `bgmVolume` TEXT, `videoRatio` REAL NOT NULL, `resolution` TEXT, `videoSubtitle` TEXT, `videoSubtitlePosition` TEXT, `videoSubtitleColor` TEXT, `videoSubtitleSize` TEXT, `mp4CachePath` TEXT, `mp4ExportPath` TEXT, `frameRate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `error` TEXT, `bgmTemplate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AIGCHistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        // room_master_table holds one row whose hash RoomOpenHelper checks against the hash passed
        // in below, so a file whose stored hash differs is treated as a schema change rather than
        // opened as is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running creation again
        // overwrites the hash instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5009106ef0febeef6d8e2bf18fc87fef')");
      }

      // RoomOpenHelper calls this when it rebuilds the database destructively; every row in all
      // four tables is lost before createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AIGCHistoryRecords`");
        // Listeners get onDestructiveMigration only after the drops, so they can rely on the
        // tables being gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on a brand-new file and passes the database to each registered
      // callback in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, and both must happen before
        // user callbacks run, so a callback that queries or observes tables sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run so that a migration
        // altering tables does not trip over stale triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migration here; the schema is checked separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table and compares it with what TableInfo.read finds in
      // the file; the first table that differs returns a failure carrying both descriptions, which
      // RoomOpenHelper turns into an exception, and later tables are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavoriteRecords = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, affinity, notNull, primary-key position and default; position
        // 1 marks the sole key column and 0 means the column is not part of the key.
        _columnsFavoriteRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteRecords = new TableInfo("FavoriteRecords", _columnsFavoriteRecords, _foreignKeysFavoriteRecords, _indicesFavoriteRecords);
        final TableInfo _existingFavoriteRecords = TableInfo.read(_db, "FavoriteRecords");
        // Equality covers column names, types, nullability, key position, foreign keys and
        // indices, but not the order in which columns were put into the map.
        if (! _infoFavoriteRecords.equals(_existingFavoriteRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteRecords(com.velleria.czl.network.bean.FavoriteRecords).\n"
                  + " Expected:\n" + _infoFavoriteRecords + "\n"
                  + " Found:\n" + _existingFavoriteRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryRecords = new TableInfo("HistoryRecords", _columnsHistoryRecords, _foreignKeysHistoryRecords, _indicesHistoryRecords);
        final TableInfo _existingHistoryRecords = TableInfo.read(_db, "HistoryRecords");
        if (! _infoHistoryRecords.equals(_existingHistoryRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryRecords(com.velleria.czl.network.bean.HistoryRecords).\n"
                  + " Expected:\n" + _infoHistoryRecords + "\n"
                  + " Found:\n" + _existingHistoryRecords);
        }
        // 34 matches the column count in the CREATE TABLE for WorkInfo; if a device file lacked
        // bgmTemplate, read would return 33 columns, equals would fail, and the message would name
        // the DBWorkInfo entity with both layouts.
        final HashMap<String, TableInfo.Column> _columnsWorkInfo = new HashMap<String, TableInfo.Column>(34);
        _columnsWorkInfo.put("workID", new TableInfo.Column("workID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("field", new TableInfo.Column("field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("keyField", new TableInfo.Column("keyField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("imagesUrl", new TableInfo.Column("imagesUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("imageLocal", new TableInfo.Column("imageLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("videoLocal", new TableInfo.Column("videoLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("mp3Url", new TableInfo.Column("mp3Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("srtUrl", new TableInfo.Column("srtUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("mainIdea", new TableInfo.Column("mainIdea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("imageSavePath", new TableInfo.Column("imageSavePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("ttsSavePath", new TableInfo.Column("ttsSavePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("anchorId", new TableInfo.Column("anchorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("anchorName", new TableInfo.Column("anchorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("anchorSpeed", new TableInfo.Column("anchorSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("anchorVolume", new TableInfo.Column("anchorVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("bgmPath", new TableInfo.Column("bgmPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("bgmVolume", new TableInfo.Column("bgmVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // videoRatio is the only REAL column and is NOT NULL, matching the DDL above; changing the
        // Java field's type or nullability without matching both places makes validation fail on
        // open.
        _columnsWorkInfo.put("videoRatio", new TableInfo.Column("videoRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("videoSubtitle", new TableInfo.Column("videoSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("videoSubtitlePosition", new TableInfo.Column("videoSubtitlePosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("videoSubtitleColor", new TableInfo.Column("videoSubtitleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("videoSubtitleSize", new TableInfo.Column("videoSubtitleSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("mp4CachePath", new TableInfo.Column("mp4CachePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("mp4ExportPath", new TableInfo.Column("mp4ExportPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("frameRate", new TableInfo.Column("frameRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkInfo.put("bgmTemplate", new TableInfo.Column("bgmTemplate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkInfo = new TableInfo("WorkInfo", _columnsWorkInfo, _foreignKeysWorkInfo, _indicesWorkInfo);
        final TableInfo _existingWorkInfo = TableInfo.read(_db, "WorkInfo");
        if (! _infoWorkInfo.equals(_existingWorkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkInfo(com.velleria.czl.network.bean.DBWorkInfo).\n"
                  + " Expected:\n" + _infoWorkInfo + "\n"
                  + " Found:\n" + _existingWorkInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsAIGCHistoryRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsAIGCHistoryRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIGCHistoryRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIGCHistoryRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIGCHistoryRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIGCHistoryRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIGCHistoryRecords = new TableInfo("AIGCHistoryRecords", _columnsAIGCHistoryRecords, _foreignKeysAIGCHistoryRecords, _indicesAIGCHistoryRecords);
        final TableInfo _existingAIGCHistoryRecords = TableInfo.read(_db, "AIGCHistoryRecords");
        if (! _infoAIGCHistoryRecords.equals(_existingAIGCHistoryRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "AIGCHistoryRecords(com.velleria.czl.network.bean.AIGCHistoryRecords).\n"
                  + " Expected:\n" + _infoAIGCHistoryRecords + "\n"
                  + " Found:\n" + _existingAIGCHistoryRecords);
        }
        // Reached only when all four tables match, which lets RoomOpenHelper finish opening the
        // database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5009106ef0febeef6d8e2bf18fc87fef", "e956b4f40e14f3f69ae5f8e71417c75c");
    // The name comes straight from the Room configuration, and the helper factory decides how the
    // file is opened; nothing touches disk until a readable or writable database is first
    // requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the four tables by name so observers of queries on them are notified after
  // writes; both maps are empty because there are no full-text-search shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteRecords","HistoryRecords","WorkInfo","AIGCHistoryRecords");
  }

  // Empties all four tables but keeps their definitions, the schema version and the hash row;
  // AUTOINCREMENT counters in sqlite_sequence are not reset by DELETE, so new ids continue from
  // the old maximum.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The four deletes share one transaction, so a failure part-way leaves every table unchanged.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteRecords`");
      _db.execSQL("DELETE FROM `HistoryRecords`");
      _db.execSQL("DELETE FROM `WorkInfo`");
      _db.execSQL("DELETE FROM `AIGCHistoryRecords`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed transaction; a full WAL checkpoint copies committed changes into
      // the main database file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so compaction is skipped when the caller still
      // holds an outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, letting Room check
  // that every one was supplied when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteRecordsDao.class, FavoriteRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryRecordsDao.class, HistoryRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkInfoDao.class, WorkInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIGCHistoryRecordsDao.class, AIGCHistoryRecordsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty mutable set because no automatic migration here needs a spec object.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Contributes no automatic migrations; the map argument is ignored.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked locking: the first check avoids the monitor once the DAO exists, and the
  // second, inside the lock, stops two threads that both saw null from each creating an instance.
  @Override
  FavoriteRecordsDao favoriteRecordsDao() {
    if (_favoriteRecordsDao != null) {
      return _favoriteRecordsDao;
    } else {
      synchronized(this) {
        if(_favoriteRecordsDao == null) {
          _favoriteRecordsDao = new FavoriteRecordsDao_Impl(this);
        }
        return _favoriteRecordsDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as favoriteRecordsDao, giving one HistoryRecordsDao_Impl per
  // database object.
  @Override
  HistoryRecordsDao historyRecordsDao() {
    if (_historyRecordsDao != null) {
      return _historyRecordsDao;
    } else {
      synchronized(this) {
        if(_historyRecordsDao == null) {
          _historyRecordsDao = new HistoryRecordsDao_Impl(this);
        }
        return _historyRecordsDao;
      }
    }
  }

  // Same lazy, lock-guarded creation, giving one WorkInfoDao_Impl bound to this database.
  @Override
  WorkInfoDao workInfoDao() {
    if (_workInfoDao != null) {
      return _workInfoDao;
    } else {
      synchronized(this) {
        if(_workInfoDao == null) {
          _workInfoDao = new WorkInfoDao_Impl(this);
        }
        return _workInfoDao;
      }
    }
  }

  // Same lazy pattern; all four getters lock on this same object, so creating one DAO briefly
  // blocks the first call of the others.
  @Override
  AIGCHistoryRecordsDao aigcHistoryRecordsDao() {
    if (_aIGCHistoryRecordsDao != null) {
      return _aIGCHistoryRecordsDao;
    } else {
      synchronized(this) {
        if(_aIGCHistoryRecordsDao == null) {
          _aIGCHistoryRecordsDao = new AIGCHistoryRecordsDao_Impl(this);
        }
        return _aIGCHistoryRecordsDao;
      }
    }
  }
}
