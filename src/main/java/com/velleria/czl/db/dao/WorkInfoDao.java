/*
 * Adds DBWorkInfo reads and delete-by-workID to the shared writes. The list reads return LiveData
 * with no bound, with a limit, or with a position and a limit in two variants, and queryRecord
 * returns one work.
 */
package com.velleria.czl.db.dao;

import androidx.lifecycle.LiveData;

import com.velleria.czl.network.bean.DBWorkInfo;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface WorkInfoDao extends IDao<DBWorkInfo> {
    ListenableFuture<Integer> deleteRecord(long workID);

    LiveData<List<DBWorkInfo>> queryRecords();

    LiveData<List<DBWorkInfo>> queryRecords(long limit);

    LiveData<List<DBWorkInfo>> queryRecords(long pos, long limit);

    LiveData<List<DBWorkInfo>> queryRecordsOffset(long pos, long limit);

    LiveData<DBWorkInfo> queryRecord(long workID);
}
