/*
 * Implements the HistoryRecords data access on a RoomDatabase. The constructor builds one
 * statement holder per write. Each write method runs its holder inside a database transaction on
 * Room's executor and returns a Guava ListenableFuture. Each LiveData read binds its arguments
 * into a pooled RoomSQLiteQuery once. The invalidation tracker then re-runs that query while the
 * LiveData is observed, whenever the HistoryRecords table is invalidated. queryRecordByRecord2 is
 * the one blocking read, and it releases its query itself.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.network.bean.HistoryRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All writes go through __db, so Room's invalidation tracker sees each HistoryRecords change and
 * refreshes the LiveData returned by the query methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryRecordsDao_Impl implements HistoryRecordsDao {
  // Every adapter and shared statement below is bound to this database, which also supplies the
  // transactions and the invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryRecords> __insertionAdapterOfHistoryRecords;

  private final EntityDeletionOrUpdateAdapter<HistoryRecords> __deletionAdapterOfHistoryRecords;

  private final EntityDeletionOrUpdateAdapter<HistoryRecords> __updateAdapterOfHistoryRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public HistoryRecordsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryRecords = new EntityInsertionAdapter<HistoryRecords>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recordID of 0 into NULL, so SQLite assigns a fresh id. Any other id
        // is kept, and OR REPLACE overwrites a row that already holds it. Example: recordID 0
        // inserts a new row, while recordID 7 replaces row 7.
        return "INSERT OR REPLACE INTO `HistoryRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecords value) {
        stmt.bindLong(1, value.recordID);
        stmt.bindLong(2, value.timeStamp);
        // A null record is bound as SQL NULL rather than passed to bindString.
        if (value.record == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.record);
        }
      }
    };
    this.__deletionAdapterOfHistoryRecords = new EntityDeletionOrUpdateAdapter<HistoryRecords>(__db) {
      @Override
      public String createQuery() {
        // Only recordID identifies the row; the entity's timeStamp and record play no part in the
        // delete.
        return "DELETE FROM `HistoryRecords` WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecords value) {
        stmt.bindLong(1, value.recordID);
      }
    };
    this.__updateAdapterOfHistoryRecords = new EntityDeletionOrUpdateAdapter<HistoryRecords>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw. The WHERE key is the
        // same recordID that is written in SET, so an update can never move a row to a new id.
        return "UPDATE OR ABORT `HistoryRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecords value) {
        stmt.bindLong(1, value.recordID);
        stmt.bindLong(2, value.timeStamp);
        if (value.record == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.record);
        }
        // Parameter 4 is the WHERE key. When no row has this recordID, nothing changes and handle
        // returns 0.
        stmt.bindLong(4, value.recordID);
      }
    };
    // SharedSQLiteStatement reuses one compiled statement when it is free, so every acquire must
    // be paired with a release.
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from HistoryRecords where recordID = ?";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> insert(final HistoryRecords data) {
    // true asks Room to run the Callable as transaction work. The future completes with its result
    // or fails with its exception.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit. If
        // insertAndReturnId throws, endTransaction runs without it and the insert is rolled back.
        __db.beginTransaction();
        try {
          // The row id of the inserted row; for a recordID of 0 this is the id SQLite just
          // assigned.
          final Long _result = __insertionAdapterOfHistoryRecords.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final HistoryRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows deleted: 1 when the recordID exists, 0 when it
          // doesn't.
          _total +=__deletionAdapterOfHistoryRecords.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final HistoryRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The number of rows updated, which is 0 when no row has this recordID.
          _total +=__updateAdapterOfHistoryRecords.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteRecord(final long recordID) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so a failing delete still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        _stmt.bindLong(1, recordID);
        __db.beginTransaction();
        try {
          // recordID is the primary key, so this is 1 when the row existed and 0 otherwise.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecord.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords() {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords";
    // The query has no arguments. It is acquired once here and reused by every re-run of call, and
    // it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The LiveData watches the HistoryRecords
    // table name and re-runs the Callable when that table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count, so an empty table gives an empty list, not null.
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            // Column indices follow the select order: 0 is recordID, 1 is timeStamp and 2 is
            // record.
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            // A NULL record column leaves the field null.
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only once the Callable is garbage-collected, because
        // each re-run of call still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords(final long limit) {
    // Newest first. The limit is bound once, so this LiveData keeps it for every refresh. Example:
    // limit 10 gives the 10 rows with the largest timeStamps. SQLite treats a negative limit as no
    // bound.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords(final long pos, final long limit) {
    // SQLite reads "limit a, b" as offset a, row count b
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // pos is bound first as the offset and limit second as the count. Example: pos 20 with limit
    // 10 gives rows 21 to 30 in newest-first order.
    _statement.bindLong(_argIndex, pos);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecordsOffset(final long pos, final long limit) {
    // This selects the same rows as queryRecords(pos, limit), but LIMIT comes before OFFSET here,
    // so limit is bound to parameter 1 and pos to parameter 2.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pos);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RecordResult> queryRecord(final long recordID) {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where recordID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordID);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<RecordResult>() {
      @Override
      public RecordResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RecordResult _result;
          // Only the first row is read. When no row has this recordID, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new RecordResult();
            _result.recordID = _cursor.getInt(0);
            _result.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _result.record = null;
            } else {
              _result.record = _cursor.getString(2);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RecordResult queryRecordByRecord2(final String record2) {
    // The record text must match exactly. A null record2 binds NULL, and `record = NULL` matches
    // no row in SQL, so the result is then null.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where record = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (record2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, record2);
    }
    // Room checks that no suspending transaction is in progress before this blocking query runs on
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RecordResult _result;
      // If several rows share the same record text, only the first row the cursor returns is used;
      // with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new RecordResult();
        _result.recordID = _cursor.getInt(0);
        _result.timeStamp = _cursor.getLong(1);
        if (_cursor.isNull(2)) {
          _result.record = null;
        } else {
          _result.record = _cursor.getString(2);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used only once, so unlike the LiveData reads it goes back to the pool right
      // away.
      _statement.release();
    }
  }

  // The list is empty because each column maps to a long or a String, so no TypeConverters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
