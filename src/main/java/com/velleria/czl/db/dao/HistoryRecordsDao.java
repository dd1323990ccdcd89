/*
 * Declares the Room queries for HistoryRecords, adding to the operations inherited from IDao; Room
 * builds the implementation from these annotations. deleteRecord returns a ListenableFuture of the
 * deleted-row count. The list and single-id reads return LiveData that refreshes when the table
 * changes, while queryRecordByRecord2 blocks the caller.
 */
package com.velleria.czl.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.network.bean.HistoryRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

@Dao
public interface HistoryRecordsDao extends IDao<HistoryRecords> {


    @Query("delete from HistoryRecords where recordID = :recordID")
    ListenableFuture<Integer> deleteRecord(long recordID);


    @Query("select recordID, timeStamp, record from HistoryRecords")
    LiveData<List<RecordResult>> queryRecords();


    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :limit")
    LiveData<List<RecordResult>> queryRecords(long limit);


    /**
     * "limit :offset, :limit" skips offset rows and then takes limit rows, which gives the same
     * result as queryRecordsOffset.
     */
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :offset, :limit")
    LiveData<List<RecordResult>> queryRecords(long offset, long limit);


    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :limit offset :offset")
    LiveData<List<RecordResult>> queryRecordsOffset(long offset, long limit);


    @Query("select recordID, timeStamp, record from HistoryRecords where recordID = :recordID")
    LiveData<RecordResult> queryRecord(long recordID);


    /**
     * A null record never matches "= NULL", so the method then returns null.
     */
    @Query("select recordID, timeStamp, record from HistoryRecords where record = :record")
    RecordResult queryRecordByRecord2(String record);

}
