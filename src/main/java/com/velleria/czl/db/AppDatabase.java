/*
 * Holds the app's single Room database, stored in the file app.db over four entity tables, and
 * hands out each table's DAO through static getters. init must run before any getter, since each
 * getter reads the static instance that init sets. The registered migrations let Room open a
 * database file from an older schema version at version 4. observeOnce lets callers take a single
 * result from a LiveData query and then stop listening.
 */
package com.velleria.czl.db;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velleria.czl.db.dao.AIGCHistoryRecordsDao;
import com.velleria.czl.db.dao.FavoriteRecordsDao;
import com.velleria.czl.db.dao.HistoryRecordsDao;
import com.velleria.czl.db.dao.Migration2;
import com.velleria.czl.db.dao.Migration3;
import com.velleria.czl.db.dao.Migration4;
import com.velleria.czl.db.dao.WorkInfoDao;
import com.velleria.czl.network.bean.AIGCHistoryRecords;
import com.velleria.czl.network.bean.DBWorkInfo;
import com.velleria.czl.network.bean.FavoriteRecords;
import com.velleria.czl.network.bean.HistoryRecords;

@Database(
    entities = {FavoriteRecords.class,
        HistoryRecords.class, DBWorkInfo.class, AIGCHistoryRecords.class},
    version = 4
)
public abstract class AppDatabase extends RoomDatabase {

  // Null until init runs; every static getter dereferences it.
  private static AppDatabase sAppDatabase;

  public static void init(Application context) {
    synchronized (AppDatabase.class) {
      // Room applies the added migrations by their start and end versions to bring an older app.db
      // up to version 4.
      Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "app.db");
      builder.addMigrations(new Migration2());
      builder.addMigrations(new Migration3());
      builder.addMigrations(new Migration4());
      sAppDatabase = builder.build();
    }
  }

  public static FavoriteRecordsDao getRecordsDao() {
    return sAppDatabase.favoriteRecordsDao();
  }

  public static HistoryRecordsDao getHistoryRecordsDao() {
    return sAppDatabase.historyRecordsDao();
  }

  public static WorkInfoDao getWorkInfoDao() {
    return sAppDatabase.workInfoDao();
  }

  public static AIGCHistoryRecordsDao getAIGCHistoryRecordsDao() {
    return sAppDatabase.aigcHistoryRecordsDao();
  }

  // Hands the query's first result to observer, then stops observing, so a later table change does
  // not deliver the same page again.
  public static <T> void observeOnce(LiveData<T> query, LifecycleOwner owner, Observer<T> observer) {
    query.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(T result) {
        // The wrapper is removed before the result is passed on, so a table change caused inside
        // the caller's observer does not trigger this wrapper again.
        query.removeObserver(this);
        observer.onChanged(result);
      }
    });
  }

  // Room implements these abstract accessors; they are package-private, so code elsewhere reaches
  // the DAOs through the static getters above.
  abstract FavoriteRecordsDao favoriteRecordsDao();

  abstract HistoryRecordsDao historyRecordsDao();

  abstract WorkInfoDao workInfoDao();

  abstract AIGCHistoryRecordsDao aigcHistoryRecordsDao();

}
