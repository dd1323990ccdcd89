/*
 * Implements AIGCHistoryRecordsDao with Room against the AIGCHistoryRecords table, copying its
 * recordID, timeStamp and record columns to and from each entity or RecordResult. Every write runs
 * inside a database transaction in a callable handed to GuavaRoom, whose ListenableFuture
 * completes with the new row ID or the affected-row count. Five reads return LiveData from the
 * invalidation tracker, which reruns the query whenever the table changes while observed;
 * queryRecordByRecord2 instead queries on the calling thread and returns at once. The adapters and
 * the shared delete statement are built once in the constructor and reused across calls.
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
import com.velleria.czl.network.bean.AIGCHistoryRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AIGCHistoryRecordsDao_Impl implements AIGCHistoryRecordsDao {
  // Database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AIGCHistoryRecords> __insertionAdapterOfAIGCHistoryRecords;

  private final EntityDeletionOrUpdateAdapter<AIGCHistoryRecords> __deletionAdapterOfAIGCHistoryRecords;

  private final EntityDeletionOrUpdateAdapter<AIGCHistoryRecords> __updateAdapterOfAIGCHistoryRecords;

  // One reusable DELETE by recordID; deleteRecord acquires it, binds the ID and releases it
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public AIGCHistoryRecordsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIGCHistoryRecords = new EntityInsertionAdapter<AIGCHistoryRecords>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a recordID of 0 into NULL, so an entity with ID 0 is not stored under key
        // 0; with OR REPLACE, a key conflict replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `AIGCHistoryRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AIGCHistoryRecords value) {
        statement.bindLong(1, value.recordID);
        statement.bindLong(2, value.timeStamp);
        // A null record is stored as SQL NULL rather than as text.
        if (value.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.record);
        }
      }
    };
    this.__deletionAdapterOfAIGCHistoryRecords = new EntityDeletionOrUpdateAdapter<AIGCHistoryRecords>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by recordID alone; timeStamp and record on the passed entity are
        // ignored.
        return "DELETE FROM `AIGCHistoryRecords` WHERE `recordID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AIGCHistoryRecords value) {
        statement.bindLong(1, value.recordID);
      }
    };
    this.__updateAdapterOfAIGCHistoryRecords = new EntityDeletionOrUpdateAdapter<AIGCHistoryRecords>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement, and the resulting exception
        // reaches the caller's future.
        return "UPDATE OR ABORT `AIGCHistoryRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AIGCHistoryRecords value) {
        statement.bindLong(1, value.recordID);
        statement.bindLong(2, value.timeStamp);
        if (value.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.record);
        }
        // The WHERE clause reuses the entity's own recordID, so a recordID with no matching row
        // changes nothing and handle returns 0.
        statement.bindLong(4, value.recordID);
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AIGCHistoryRecords where recordID = ?";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> insert(final AIGCHistoryRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the inserted row's ID; for an entity with recordID 0 this is
          // the ID SQLite assigned.
          final Long _result = __insertionAdapterOfAIGCHistoryRecords.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached; if the insert
          // throws, the transaction rolls back and the exception fails the future.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final AIGCHistoryRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, for example 1 when the ID exists and 0 when
          // it does not.
          final int _total = __deletionAdapterOfAIGCHistoryRecords.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final AIGCHistoryRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows updated, 0 when no row has the entity's recordID.
          final int _total = __updateAdapterOfAIGCHistoryRecords.handle(data);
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
        // Takes the shared compiled statement; it must be released in the finally block below or
        // later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, recordID);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of deleted rows, so deleting an absent ID
          // completes the future with 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside finally, so the statement is returned even
          // when the delete throws.
          __preparedStmtOfDeleteRecord.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords() {
    // With no ORDER BY, the order of the rows is left to SQLite.
    final String _sql = "select recordID, timeStamp, record from AIGCHistoryRecords";
    // The statement is acquired once and held by the callable for the LiveData's whole life,
    // because every table change reruns the same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing AIGCHistoryRecords ties the LiveData to that table, so any insert, update or delete
    // on it triggers a fresh query; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AIGCHistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing to getCount avoids list regrowth while the rows are copied.
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            // Column positions 0, 1 and 2 follow the order of the SELECT list, so the query and
            // these reads must change together.
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            // A NULL record column becomes a null field instead of being read as a string.
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, since the
        // LiveData may rerun the query until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords(final long limit) {
    // Newest rows first by timeStamp: with limit 5 and ten rows, the five latest are returned; in
    // SQLite a negative limit means no bound.
    final String _sql = "select recordID, timeStamp, record from AIGCHistoryRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AIGCHistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
  public LiveData<List<RecordResult>> queryRecords(final long offset, final long limit) {
    // In SQLite's LIMIT a, b form the first value is the offset, which is why offset is bound
    // first: offset 20, limit 10 yields the 21st to 30th newest rows.
    final String _sql = "select recordID, timeStamp, record from AIGCHistoryRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AIGCHistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
  public LiveData<List<RecordResult>> queryRecordsOffset(final long offset, final long limit) {
    // Returns the same rows as queryRecords(offset, limit), using the LIMIT … OFFSET form, so the
    // placeholders come in the opposite order.
    final String _sql = "select recordID, timeStamp, record from AIGCHistoryRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Limit fills the first placeholder and offset the second, the reverse of the method's
    // parameter order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AIGCHistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
    final String _sql = "select recordID, timeStamp, record from AIGCHistoryRecords where recordID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordID);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AIGCHistoryRecords"}, false, new Callable<RecordResult>() {
      @Override
      public RecordResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RecordResult _result;
          // At most one row is read; when the ID does not exist, or its row is later deleted, the
          // LiveData emits null.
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
  public RecordResult queryRecordByRecord2(final String record) {
    final String _sql = "select recordID, timeStamp, record from AIGCHistoryRecords where record = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, record = NULL is never true, so a null argument always yields a null result.
    if (record == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, record);
    }
    // Room check that rejects this blocking query from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RecordResult _result;
      // If several rows share the same record, only the first one the cursor returns is used.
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
      // Unlike the LiveData queries, this statement serves one call, so it is released right away.
      _statement.release();
    }
  }

  // The entity needs no type converters, so Room receives an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
