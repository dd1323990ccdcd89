/*
 * Adds DBMaterialBean reads and delete-by-materialId to the shared writes. The list reads return
 * observable LiveData with no bound, with a limit, or with a position and a limit in two variants,
 * and queryRecord returns one item.
 */
package com.velleria.czl.db.dao;

import androidx.lifecycle.LiveData;

import com.velleria.czl.network.bean.DBMaterialBean;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface MaterialInfoDao extends IDao<DBMaterialBean> {
    ListenableFuture<Integer> deleteRecord(long materialId);

    LiveData<List<DBMaterialBean>> queryRecords();

    LiveData<List<DBMaterialBean>> queryRecords(long limit);

    LiveData<List<DBMaterialBean>> queryRecords(long pos, long limit);

    LiveData<List<DBMaterialBean>> queryRecordsOffset(long pos, long limit);

    LiveData<DBMaterialBean> queryRecord(long materialId);
}
