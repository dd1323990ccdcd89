/*
 * Declares the FavoriteRecords operations on top of those inherited through IDao: LiveData lists
 * of RecordResult, either whole or newest-first by count or page, a lookup returning one
 * RecordResult directly for a record string, and asynchronous deletes of all rows or of one by ID.
 */
package com.velleria.czl.db.dao;

import androidx.lifecycle.LiveData;

import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.network.bean.FavoriteRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface FavoriteRecordsDao extends IDao<FavoriteRecords>{

    LiveData<List<RecordResult>> queryRecords();

    LiveData<List<RecordResult>> queryRecords(final long limit);

    LiveData<List<RecordResult>> queryRecords(final long offset, final long limit);

    LiveData<List<RecordResult>> queryRecordsOffset(final long offset, final long limit);

    RecordResult queryRecordByRecord2(final String record);

    ListenableFuture<Integer> deleteRecordAll();

    ListenableFuture<Integer> deleteRecordById(final long recordID);

}
