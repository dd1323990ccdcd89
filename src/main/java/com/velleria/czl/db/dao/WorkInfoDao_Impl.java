/*
 * Stores and reads rows of the WorkInfo table as DBWorkInfo objects through Room, mapping 34
 * object fields to 34 columns in one fixed order. The four writes are insert, delete by object,
 * update and delete by workID. Each returns a ListenableFuture whose callable runs inside its own
 * database transaction. The five reads return LiveData that watches the WorkInfo table, so a
 * committed write from any of these methods re-runs the query behind any observed LiveData and
 * pushes a fresh result. The reads differ only in their SQL (all rows, newest-first pages, or one
 * row by workID), and each copies every column back into a new DBWorkInfo.
 */
package com.velleria.czl.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velleria.czl.network.bean.DBWorkInfo;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements WorkInfoDao over the single RoomDatabase handed to the constructor. Every write
 * statement object is built once in the constructor and reused by the methods below, while each
 * read builds its own pooled query per call. Every column is bound with bindString, bindLong or
 * bindDouble and read back with a plain cursor getter. That matches getRequiredConverters
 * reporting no type converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkInfoDao_Impl implements WorkInfoDao {
  // The database that every adapter, shared statement, transaction and LiveData below is tied to.
  // It also supplies the invalidation tracker that lets the readers notice writes to WorkInfo.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for one DBWorkInfo and is used only by insert. Each call
  // rebinds all 34 positions from the object passed in.
  private final EntityInsertionAdapter<DBWorkInfo> __insertionAdapterOfDBWorkInfo;

  // Removes a row by the workID of the object passed to delete. No other field of that object is
  // looked at, so a stale or partly filled object still deletes the matching row.
  private final EntityDeletionOrUpdateAdapter<DBWorkInfo> __deletionAdapterOfDBWorkInfo;

  // Rewrites every column of the row whose workID matches the object, and is used only by update.
  // Positions 1 to 34 are bound like the insert, plus one more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DBWorkInfo> __updateAdapterOfDBWorkInfo;

  // One reusable compiled statement for deleteRecord. Each acquire must be paired with a release
  // so the cached statement is free for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  // Creates the three entity adapters and the shared delete statement up front. None of them runs
  // SQL here, because each statement is compiled only when it is first acquired by a write.
  public WorkInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL text and bind fills one object's values into
    // its placeholders. The column order in the SQL and the position numbers in bind must stay in
    // step, so adding or moving a column means changing both together, and the update adapter and
    // the readers as well.
    this.__insertionAdapterOfDBWorkInfo = new EntityInsertionAdapter<DBWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with the new one on a unique or primary-key
        // constraint is deleted before the new row goes in, so the whole row is replaced rather
        // than merged. nullif(?, 0) turns a workID of 0 into NULL, so an object still holding 0 is
        // inserted with no explicit workID value, while any non-zero workID is written as given.
        return "INSERT OR REPLACE INTO `WorkInfo` (`workID`,`timeStamp`,`field`,`keyField`,`imagesUrl`,`imageLocal`,`videoLocal`,`mp3Url`,`srtUrl`,`txt`,`mainIdea`,`title`,`userId`,`status`,`imageSavePath`,`ttsSavePath`,`anchorId`,`anchorName`,`anchorSpeed`,`anchorVolume`,`bgmPath`,`bgmVolume`,`videoRatio`,`resolution`,`videoSubtitle`,`videoSubtitlePosition`,`videoSubtitleColor`,`videoSubtitleSize`,`mp4CachePath`,`mp4ExportPath`,`frameRate`,`type`,`error`,`bgmTemplate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one DBWorkInfo into positions 1 to 34, following the INSERT column list exactly.
      // Absent strings are bound as NULL explicitly rather than skipped, so those columns really
      // become NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBWorkInfo value) {
        // Position 1 is the argument of nullif(?, 0). For example, workID 0 reaches the table as
        // NULL, while workID 42 is written as 42, and OR REPLACE then displaces any row that
        // conflicts with it on a unique constraint.
        stmt.bindLong(1, value.workID);
        stmt.bindLong(2, value.timeStamp);
        // Nullable string fields all follow one pattern: a null field binds SQL NULL, and any
        // other value, including an empty string, binds as text. The same shape repeats for every
        // string position up to 34.
        if (value.field == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.field);
        }
        // The Java field is key but its column is keyField. The readers look up keyField and
        // assign it back to key, so renaming either side must be done in the writers and every
        // reader together.
        if (value.key == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.key);
        }
        if (value.imagesUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imagesUrl);
        }
        if (value.imageLocal == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.imageLocal);
        }
        if (value.videoLocal == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoLocal);
        }
        if (value.mp3Url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mp3Url);
        }
        if (value.srtUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.srtUrl);
        }
        if (value.txt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.txt);
        }
        if (value.mainIdea == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mainIdea);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
        if (value.userId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.userId);
        }
        if (value.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.status);
        }
        if (value.imageSavePath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.imageSavePath);
        }
        if (value.ttsSavePath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ttsSavePath);
        }
        if (value.anchorId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.anchorId);
        }
        if (value.anchorName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.anchorName);
        }
        if (value.anchorSpeed == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.anchorSpeed);
        }
        if (value.anchorVolume == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.anchorVolume);
        }
        if (value.bgmPath == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.bgmPath);
        }
        if (value.bgmVolume == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.bgmVolume);
        }
        // videoRatio is bound as a double with no null check and stored as a REAL. The readers
        // fetch it with getFloat, so any precision beyond a float is not returned by them.
        stmt.bindDouble(23, value.videoRatio);
        if (value.resolution == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.resolution);
        }
        if (value.videoSubtitle == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.videoSubtitle);
        }
        if (value.videoSubtitlePosition == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.videoSubtitlePosition);
        }
        if (value.videoSubtitleColor == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.videoSubtitleColor);
        }
        if (value.videoSubtitleSize == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.videoSubtitleSize);
        }
        if (value.mp4CachePath == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.mp4CachePath);
        }
        if (value.mp4ExportPath == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.mp4ExportPath);
        }
        // frameRate and type, like workID and timeStamp, are bound as integers without null
        // checks. The readers fetch workID, frameRate and type with getInt and timeStamp with
        // getLong.
        stmt.bindLong(31, value.frameRate);
        stmt.bindLong(32, value.type);
        if (value.error == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.error);
        }
        if (value.bgmTemplate == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.bgmTemplate);
        }
      }
    };
    // Delete adapter: handle binds the object and runs the DELETE, returning how many rows it
    // removed, which delete passes on through its future.
    this.__deletionAdapterOfDBWorkInfo = new EntityDeletionOrUpdateAdapter<DBWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on workID only, so two objects with the same workID but different other fields
        // delete the same rows. An object whose workID matches nothing deletes nothing and yields
        // 0.
        return "DELETE FROM `WorkInfo` WHERE `workID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWorkInfo value) {
        stmt.bindLong(1, value.workID);
      }
    };
    // Update adapter: positions 1 to 34 repeat the insert binding field for field, and position 35
    // feeds the WHERE clause. The bind order must therefore match both the SET list here and the
    // insert's column list.
    this.__updateAdapterOfDBWorkInfo = new EntityDeletionOrUpdateAdapter<DBWorkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw from this statement. That skips
        // setTransactionSuccessful in update, so its transaction rolls back. A workID with no
        // stored row updates nothing and the count is 0; unlike insert, this path never creates a
        // row.
        return "UPDATE OR ABORT `WorkInfo` SET `workID` = ?,`timeStamp` = ?,`field` = ?,`keyField` = ?,`imagesUrl` = ?,`imageLocal` = ?,`videoLocal` = ?,`mp3Url` = ?,`srtUrl` = ?,`txt` = ?,`mainIdea` = ?,`title` = ?,`userId` = ?,`status` = ?,`imageSavePath` = ?,`ttsSavePath` = ?,`anchorId` = ?,`anchorName` = ?,`anchorSpeed` = ?,`anchorVolume` = ?,`bgmPath` = ?,`bgmVolume` = ?,`videoRatio` = ?,`resolution` = ?,`videoSubtitle` = ?,`videoSubtitlePosition` = ?,`videoSubtitleColor` = ?,`videoSubtitleSize` = ?,`mp4CachePath` = ?,`mp4ExportPath` = ?,`frameRate` = ?,`type` = ?,`error` = ?,`bgmTemplate` = ? WHERE `workID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWorkInfo value) {
        // Here workID is bound as a plain value without nullif, and the same field is bound again
        // at position 35 for the WHERE clause. The SET of workID therefore writes back the value
        // it matched on. Changing an object's workID and calling update targets the row with the
        // new id, not the old one.
        stmt.bindLong(1, value.workID);
        stmt.bindLong(2, value.timeStamp);
        if (value.field == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.field);
        }
        if (value.key == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.key);
        }
        if (value.imagesUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imagesUrl);
        }
        if (value.imageLocal == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.imageLocal);
        }
        if (value.videoLocal == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoLocal);
        }
        if (value.mp3Url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mp3Url);
        }
        if (value.srtUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.srtUrl);
        }
        if (value.txt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.txt);
        }
        if (value.mainIdea == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mainIdea);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
        if (value.userId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.userId);
        }
        if (value.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.status);
        }
        if (value.imageSavePath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.imageSavePath);
        }
        if (value.ttsSavePath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ttsSavePath);
        }
        if (value.anchorId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.anchorId);
        }
        if (value.anchorName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.anchorName);
        }
        if (value.anchorSpeed == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.anchorSpeed);
        }
        if (value.anchorVolume == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.anchorVolume);
        }
        if (value.bgmPath == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.bgmPath);
        }
        if (value.bgmVolume == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.bgmVolume);
        }
        stmt.bindDouble(23, value.videoRatio);
        if (value.resolution == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.resolution);
        }
        if (value.videoSubtitle == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.videoSubtitle);
        }
        if (value.videoSubtitlePosition == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.videoSubtitlePosition);
        }
        if (value.videoSubtitleColor == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.videoSubtitleColor);
        }
        if (value.videoSubtitleSize == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.videoSubtitleSize);
        }
        if (value.mp4CachePath == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.mp4CachePath);
        }
        if (value.mp4ExportPath == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.mp4ExportPath);
        }
        stmt.bindLong(31, value.frameRate);
        stmt.bindLong(32, value.type);
        if (value.error == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.error);
        }
        if (value.bgmTemplate == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.bgmTemplate);
        }
        // Position 35 fills WHERE workID = ?. For example, an object with workID 7 rewrites every
        // column of the rows with workID 7, and handle reports how many there were, 0 if none.
        stmt.bindLong(35, value.workID);
      }
    };
    // Shared statement behind deleteRecord, used when only a workID is at hand and no DBWorkInfo
    // object exists.
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter's SQL, but the workID comes straight from the caller
        // as a long instead of from an object field.
        final String _query = "delete from WorkInfo where workID = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and completes the future with the row id SQLite reports for it.
  // Errors raised inside the callable, such as a null data argument reaching bind or an SQL
  // failure, complete the future exceptionally instead of being thrown to the caller.
  @Override
  public ListenableFuture<Long> insert(final DBWorkInfo data) {
    // The true flag tells GuavaRoom the callable is transactional, so it runs on the database's
    // transaction executor. The future is returned at once and the insert happens later, so the
    // caller must wait on the future or listen to it before relying on the row.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The write runs between beginTransaction and endTransaction, so it commits or rolls back
        // as a unit. Once the transaction ends, the invalidation tracker can flag WorkInfo as
        // changed for the LiveData readers.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds data, runs the shared insert statement and returns the row id
          // SQLite reports, boxed to Long. For a replacement this is the id of the newly written
          // row.
          final Long _result = __insertionAdapterOfDBWorkInfo.insertAndReturnId(data);
          // Marking success before returning is what lets endTransaction commit. If bind or the
          // insert throws, this line is skipped and the finally block rolls the transaction back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on every path, so the transaction never stays open after the callable ends,
          // whether it returned or threw.
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the rows whose workID equals data.workID and completes the future with the number
  // removed, 0 when nothing matched.
  @Override
  public ListenableFuture<Integer> delete(final DBWorkInfo data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The count starts at 0 and takes the adapter's result. It is the value the future
        // completes with.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds data.workID into the DELETE, executes it and returns the number of rows
          // it changed.
          _total += __deletionAdapterOfDBWorkInfo.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Overwrites every column of the stored row that has data.workID and completes the future with
  // the number of rows changed. A result of 0 tells the caller nothing matched and nothing was
  // written.
  @Override
  public ListenableFuture<Integer> update(final DBWorkInfo data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds all 35 positions and runs the UPDATE. Its return value is the row count
          // the future carries.
          _total += __updateAdapterOfDBWorkInfo.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes by raw workID without needing a DBWorkInfo. The future carries the number of rows
  // removed; for example, deleteRecord(5) yields the count of rows that had workID 5, or 0 if none
  // did.
  @Override
  public ListenableFuture<Integer> deleteRecord(final long workID) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the cached compiled statement, so the matching release in the finally
        // block below is needed even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        int _argIndex = 1;
        // The single placeholder is at index 1. Binding before the transaction opens is harmless,
        // since it only sets a value on the statement and does not touch table contents.
        _stmt.bindLong(_argIndex, workID);
        // Only the execute step sits inside the transaction. A thrown SQL error leaves it
        // unmarked, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the DELETE affected, boxed for the
          // future.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and on every path, so the next deleteRecord call can
          // reuse the same statement.
          __preparedStmtOfDeleteRecord.release(_stmt);
        }
      }
    });
  }

  // Returns every WorkInfo row as a list that refreshes whenever WorkInfo changes. There is no
  // ORDER BY, so row order is whatever SQLite produces and should not be relied on. An empty table
  // gives an empty list, not null.
  @Override
  public LiveData<List<DBWorkInfo>> queryRecords() {
    final String _sql = "select * from WorkInfo";
    // Takes a query object from Room's shared pool with room for 0 arguments. It is kept for the
    // whole life of the LiveData and returned to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the WorkInfo table. Each time the table is invalidated while the
    // LiveData is observed, the callable runs again on a background executor and posts a new list.
    // The false flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        // Runs the pooled query. The false flag takes the cursor as returned instead of a copied
        // one, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop, and reused for
          // every row. A column missing from the table makes getColumnIndexOrThrow throw, so the
          // run fails instead of returning half-filled objects.
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          // Resolves column keyField, whose value is assigned to the key field below, matching the
          // rename the writers use.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          // Sizes the list to the cursor's row count, so it does not need to grow while being
          // filled.
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          // Builds one new DBWorkInfo per row. No object or list is reused between rows or between
          // reruns, so a list already posted to observers is not altered when the query runs
          // again.
          while(_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // Each string column is checked with isNull first and set to null when the stored
            // value is NULL, otherwise read with getString. This mirrors the NULL binding on the
            // write side, so a null field comes back as null rather than as text.
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            // Read with getFloat, whereas the writers bind this column with bindDouble, so the
            // stored REAL is narrowed to float here.
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            // frameRate and type are read with getInt and no isNull check, matching the writers,
            // which bind them as integers with no null branch.
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            // Rows are added in cursor order, so the list keeps whatever order the SQL produced.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when getColumnIndexOrThrow throws, so
          // reruns do not pile up open cursors.
          _cursor.close();
        }
      }

      // The pooled query must outlive each run because the LiveData reruns the callable on every
      // invalidation. It is returned to the pool only when the callable itself is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns up to limit rows, newest timeStamp first. For example, limit 3 over timestamps 10, 40,
  // 20 and 30 yields the rows with 40, 30 and 20. SQLite treats a negative limit as no cap, and
  // rows with equal timeStamp come back in no fixed order.
  @Override
  public LiveData<List<DBWorkInfo>> queryRecords(final long limit) {
    final String _sql = "select  * from WorkInfo order by timeStamp desc limit ?";
    // One argument slot for the limit bound just below. The bound value stays fixed for the life
    // of this LiveData, so a different limit needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Any committed write to WorkInfo reruns this query. After an insert with the largest
    // timeStamp, the window shifts and its oldest row drops out once the list is full.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            // The same per-row copy as the unbounded reader, so a change to the column list or the
            // field names must be made here as well.
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release rule as the unbounded reader: the statement holding the bound limit returns
      // to the pool only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one page of rows, newest timeStamp first, skipping offset rows and then taking up to
  // limit. For example, offset 20 and limit 10 give the 21st to 30th newest rows, and an offset
  // past the row count gives an empty list.
  @Override
  public LiveData<List<DBWorkInfo>> queryRecords(final long offset, final long limit) {
    // SQLite reads LIMIT a, b as skip a then take b, so the first placeholder is the offset and
    // the second the count. That is the reverse of the LIMIT ... OFFSET form used by
    // queryRecordsOffset.
    final String _sql = "select  * from WorkInfo order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The offset goes to index 1 and the limit to index 2 to fit the comma form. Swapping them
    // would turn offset 20, limit 10 into skip 10, take 20.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Reruns after every committed write to WorkInfo. Because pages are cut from a newest-first
    // order, an insert of a newer row pushes every existing row one place later, so rows can move
    // across page boundaries between emissions.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the two-argument pooled query only when the callable is collected, after the
      // LiveData no longer needs to rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Gives the same page as queryRecords(offset, limit) for the same arguments, using the LIMIT ...
  // OFFSET form. For example, offset 0 and limit 5 yield the five newest rows.
  @Override
  public LiveData<List<DBWorkInfo>> queryRecordsOffset(final long offset, final long limit) {
    // Here the placeholders run limit first, then offset, so the binds below follow that order
    // even though the parameters are declared offset, limit.
    final String _sql = "select  * from WorkInfo order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 takes the limit and index 2 the offset, following the SQL rather than the parameter
    // list; for example, offset 10, limit 5 binds 5 then 10.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // Invalidation covers the whole table: a write to any WorkInfo row reruns this page query,
    // even when that row lies outside the page.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<List<DBWorkInfo>>() {
      @Override
      public List<DBWorkInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          final List<DBWorkInfo> _result = new ArrayList<DBWorkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBWorkInfo _item;
            _item = new DBWorkInfo();
            _item.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _item.field = null;
            } else {
              _item.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _item.imagesUrl = null;
            } else {
              _item.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _item.imageLocal = null;
            } else {
              _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _item.videoLocal = null;
            } else {
              _item.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _item.mp3Url = null;
            } else {
              _item.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _item.srtUrl = null;
            } else {
              _item.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _item.txt = null;
            } else {
              _item.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _item.mainIdea = null;
            } else {
              _item.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _item.imageSavePath = null;
            } else {
              _item.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _item.ttsSavePath = null;
            } else {
              _item.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _item.anchorId = null;
            } else {
              _item.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _item.anchorName = null;
            } else {
              _item.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _item.anchorSpeed = null;
            } else {
              _item.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _item.anchorVolume = null;
            } else {
              _item.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _item.bgmPath = null;
            } else {
              _item.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _item.bgmVolume = null;
            } else {
              _item.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            _item.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _item.resolution = null;
            } else {
              _item.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _item.videoSubtitle = null;
            } else {
              _item.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _item.videoSubtitlePosition = null;
            } else {
              _item.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _item.videoSubtitleColor = null;
            } else {
              _item.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _item.videoSubtitleSize = null;
            } else {
              _item.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _item.mp4CachePath = null;
            } else {
              _item.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _item.mp4ExportPath = null;
            } else {
              _item.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _item.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _item.error = null;
            } else {
              _item.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _item.bgmTemplate = null;
            } else {
              _item.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here also covers a run that throws while reading, so the page's cursor is not
          // left open between reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches the row with the given workID. The LiveData carries a new DBWorkInfo when the row
  // exists and null when it does not, including after the row is deleted while being observed.
  @Override
  public LiveData<DBWorkInfo> queryRecord(final long workID) {
    final String _sql = "select  * from WorkInfo where workID = ?";
    // One argument slot for the workID bound below, fixed for the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workID);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkInfo"}, false, new Callable<DBWorkInfo>() {
      @Override
      public DBWorkInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkID = CursorUtil.getColumnIndexOrThrow(_cursor, "workID");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyField");
          final int _cursorIndexOfImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesUrl");
          final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocal");
          final int _cursorIndexOfVideoLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocal");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Url");
          final int _cursorIndexOfSrtUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srtUrl");
          final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
          final int _cursorIndexOfMainIdea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIdea");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSavePath");
          final int _cursorIndexOfTtsSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSavePath");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorName");
          final int _cursorIndexOfAnchorSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorSpeed");
          final int _cursorIndexOfAnchorVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorVolume");
          final int _cursorIndexOfBgmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmPath");
          final int _cursorIndexOfBgmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmVolume");
          final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfVideoSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitle");
          final int _cursorIndexOfVideoSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitlePosition");
          final int _cursorIndexOfVideoSubtitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleColor");
          final int _cursorIndexOfVideoSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSubtitleSize");
          final int _cursorIndexOfMp4CachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4CachePath");
          final int _cursorIndexOfMp4ExportPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4ExportPath");
          final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfBgmTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "bgmTemplate");
          final DBWorkInfo _result;
          // moveToFirst reads only the first matching row; any further rows with the same workID
          // would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new DBWorkInfo();
            _result.workID = _cursor.getInt(_cursorIndexOfWorkID);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfField)) {
              _result.field = null;
            } else {
              _result.field = _cursor.getString(_cursorIndexOfField);
            }
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _result.key = null;
            } else {
              _result.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfImagesUrl)) {
              _result.imagesUrl = null;
            } else {
              _result.imagesUrl = _cursor.getString(_cursorIndexOfImagesUrl);
            }
            if (_cursor.isNull(_cursorIndexOfImageLocal)) {
              _result.imageLocal = null;
            } else {
              _result.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
            }
            if (_cursor.isNull(_cursorIndexOfVideoLocal)) {
              _result.videoLocal = null;
            } else {
              _result.videoLocal = _cursor.getString(_cursorIndexOfVideoLocal);
            }
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _result.mp3Url = null;
            } else {
              _result.mp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            if (_cursor.isNull(_cursorIndexOfSrtUrl)) {
              _result.srtUrl = null;
            } else {
              _result.srtUrl = _cursor.getString(_cursorIndexOfSrtUrl);
            }
            if (_cursor.isNull(_cursorIndexOfTxt)) {
              _result.txt = null;
            } else {
              _result.txt = _cursor.getString(_cursorIndexOfTxt);
            }
            if (_cursor.isNull(_cursorIndexOfMainIdea)) {
              _result.mainIdea = null;
            } else {
              _result.mainIdea = _cursor.getString(_cursorIndexOfMainIdea);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _result.status = null;
            } else {
              _result.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfImageSavePath)) {
              _result.imageSavePath = null;
            } else {
              _result.imageSavePath = _cursor.getString(_cursorIndexOfImageSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfTtsSavePath)) {
              _result.ttsSavePath = null;
            } else {
              _result.ttsSavePath = _cursor.getString(_cursorIndexOfTtsSavePath);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _result.anchorId = null;
            } else {
              _result.anchorId = _cursor.getString(_cursorIndexOfAnchorId);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorName)) {
              _result.anchorName = null;
            } else {
              _result.anchorName = _cursor.getString(_cursorIndexOfAnchorName);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorSpeed)) {
              _result.anchorSpeed = null;
            } else {
              _result.anchorSpeed = _cursor.getString(_cursorIndexOfAnchorSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfAnchorVolume)) {
              _result.anchorVolume = null;
            } else {
              _result.anchorVolume = _cursor.getString(_cursorIndexOfAnchorVolume);
            }
            if (_cursor.isNull(_cursorIndexOfBgmPath)) {
              _result.bgmPath = null;
            } else {
              _result.bgmPath = _cursor.getString(_cursorIndexOfBgmPath);
            }
            if (_cursor.isNull(_cursorIndexOfBgmVolume)) {
              _result.bgmVolume = null;
            } else {
              _result.bgmVolume = _cursor.getString(_cursorIndexOfBgmVolume);
            }
            _result.videoRatio = _cursor.getFloat(_cursorIndexOfVideoRatio);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _result.resolution = null;
            } else {
              _result.resolution = _cursor.getString(_cursorIndexOfResolution);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitle)) {
              _result.videoSubtitle = null;
            } else {
              _result.videoSubtitle = _cursor.getString(_cursorIndexOfVideoSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitlePosition)) {
              _result.videoSubtitlePosition = null;
            } else {
              _result.videoSubtitlePosition = _cursor.getString(_cursorIndexOfVideoSubtitlePosition);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleColor)) {
              _result.videoSubtitleColor = null;
            } else {
              _result.videoSubtitleColor = _cursor.getString(_cursorIndexOfVideoSubtitleColor);
            }
            if (_cursor.isNull(_cursorIndexOfVideoSubtitleSize)) {
              _result.videoSubtitleSize = null;
            } else {
              _result.videoSubtitleSize = _cursor.getString(_cursorIndexOfVideoSubtitleSize);
            }
            if (_cursor.isNull(_cursorIndexOfMp4CachePath)) {
              _result.mp4CachePath = null;
            } else {
              _result.mp4CachePath = _cursor.getString(_cursorIndexOfMp4CachePath);
            }
            if (_cursor.isNull(_cursorIndexOfMp4ExportPath)) {
              _result.mp4ExportPath = null;
            } else {
              _result.mp4ExportPath = _cursor.getString(_cursorIndexOfMp4ExportPath);
            }
            _result.frameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfError)) {
              _result.error = null;
            } else {
              _result.error = _cursor.getString(_cursorIndexOfError);
            }
            if (_cursor.isNull(_cursorIndexOfBgmTemplate)) {
              _result.bgmTemplate = null;
            } else {
              _result.bgmTemplate = _cursor.getString(_cursorIndexOfBgmTemplate);
            }
          } else {
            // No row has this workID, so the LiveData posts null and observers must handle a
            // missing record.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled single-row query is returned only when the callable is collected, for the same
      // rerun reason as the list readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converters this DAO depends on: none, since every column maps directly to a
  // text, integer or real binding.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
