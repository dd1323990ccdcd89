/*
 * Declares the AIGCHistoryRecords queries beyond the insert, update and delete inherited through
 * IDao: LiveData reads of all rows, of the newest rows by count or page, or of one row by ID; a
 * direct lookup by record text; and an asynchronous delete by ID.
 */
package com.velleria.czl.db.dao;

import androidx.lifecycle.LiveData;

import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.network.bean.AIGCHistoryRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface AIGCHistoryRecordsDao extends IDao<AIGCHistoryRecords>{

    LiveData<List<RecordResult>> queryRecords();

    LiveData<List<RecordResult>> queryRecords(final long limit);

    LiveData<List<RecordResult>> queryRecords(final long offset, final long limit);

    LiveData<List<RecordResult>> queryRecordsOffset(final long offset, final long limit);

    LiveData<RecordResult> queryRecord(final long recordID);

    RecordResult queryRecordByRecord2(final String record);

    ListenableFuture<Integer> deleteRecord(final long recordID);

}
