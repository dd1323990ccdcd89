/*
 * Implements FavoriteRecordsDao on a RoomDatabase. Writes go through Room's insertion, deletion
 * and update adapters or through shared, reusable delete statements. Each write is wrapped in an
 * explicit transaction and returned as a Guava ListenableFuture. The list reads bind a
 * RoomSQLiteQuery once and hand a Callable to the invalidation tracker, which re-runs it and
 * pushes a fresh List<RecordResult> through LiveData whenever the FavoriteRecords table changes.
 * queryRecordByRecord2 is the only blocking read. Every member works through the single __db
 * passed to the constructor.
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
import com.velleria.czl.network.bean.FavoriteRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteRecordsDao_Impl implements FavoriteRecordsDao {
  /**
   * Database that every adapter, shared statement and query is bound to; it also supplies the
   * transactions and the invalidation tracker used by the live reads.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteRecords> __insertionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __deletionAdapterOfFavoriteRecords;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> __updateAdapterOfFavoriteRecords;

  /**
   * Reused across calls: acquire() hands out the statement and release() returns it, so each
   * caller must release after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordAll;

  public FavoriteRecordsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteRecords = new EntityInsertionAdapter<FavoriteRecords>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a recordID of 0 as NULL rather than 0. OR REPLACE means a row whose
        // key collides is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `FavoriteRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteRecords value) {
        statement.bindLong(1, value.recordID);
        statement.bindLong(2, value.timeStamp);
        if (value.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.record);
        }
      }
    };
    this.__deletionAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavoriteRecords` WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteRecords value) {
        statement.bindLong(1, value.recordID);
      }
    };
    this.__updateAdapterOfFavoriteRecords = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key comes from the same recordID as the SET clause, so an update can rewrite
        // timeStamp and record but never move a row to another id. OR ABORT makes a constraint
        // clash fail the statement.
        return "UPDATE OR ABORT `FavoriteRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteRecords value) {
        statement.bindLong(1, value.recordID);
        statement.bindLong(2, value.timeStamp);
        if (value.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.record);
        }
        // Parameter 4 selects the row; if no row has this recordID, handle() reports 0 changed
        // rows.
        statement.bindLong(4, value.recordID);
      }
    };
    this.__preparedStmtOfDeleteRecordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from FavoriteRecords where recordID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from FavoriteRecords";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> insert(final FavoriteRecords data) {
    // The true flag makes GuavaRoom run the callable as transactional work off the calling thread.
    // The future completes with the callable's return value or with its exception.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteRecords.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final FavoriteRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle() returns the number of rows deleted, so the future yields 0 when no row
          // matched data.recordID.
          _total +=__deletionAdapterOfFavoriteRecords.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final FavoriteRecords data) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfFavoriteRecords.handle(data);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteRecordById(final long recordID) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The id is bound before the transaction opens. The finally block returns the shared
        // statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, recordID);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecordById.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteRecordAll() {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordAll.acquire();
        __db.beginTransaction();
        try {
          // Yields the number of rows removed, which is 0 for an already empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecordAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords() {
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords";
    // The query is acquired and bound once, before the LiveData exists. Every re-query reuses it,
    // and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The tracker re-invokes the callable each time
    // FavoriteRecords is invalidated by a write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor count sizes the list; an empty table produces an empty list, never null.
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            // A NULL record column becomes a null field instead of throwing from getString.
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
        // Releases the shared query only when the callable itself is garbage-collected, that is,
        // once the LiveData no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> queryRecords(final long limit) {
    // Newest first. SQLite treats a negative LIMIT as no limit, so limit -1 returns every row.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordResult>>() {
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
    // In SQLite, "LIMIT a, b" means skip a rows and take b, so offset is bound first. For example,
    // offset 20 with limit 10 yields the 21st to 30th newest records.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordResult>>() {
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
    // Gives the same rows as queryRecords(offset, limit) but uses LIMIT ... OFFSET, so the bind
    // order flips: limit goes to slot 1 and offset to slot 2.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordResult>>() {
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
  public RecordResult queryRecordByRecord2(final String record) {
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords where record = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes the condition "record = NULL", which never matches in SQL, so a null
    // argument always leads to a null result.
    if (record == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, record);
    }
    // Throws instead of querying when this thread is inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RecordResult _result;
      // Only the first matching row is read, and any duplicates of the same record text are
      // ignored. With no match, the method returns null.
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
      // Unlike the live queries, this one-shot query is released as soon as the single read
      // finishes.
      _statement.release();
    }
  }

  /**
   * Empty because none of these queries needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
