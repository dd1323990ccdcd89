/*
 * Adds DBMusicInfo reads and delete-by-songId to the shared writes. The list reads return LiveData
 * with no bound, with a limit, or with a position and a limit in two variants, and queryRecord
 * returns one song.
 */
package com.velleria.czl.db.dao;

import androidx.lifecycle.LiveData;

import com.velleria.czl.network.bean.DBMusicInfo;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface MusicInfoDao extends IDao<DBMusicInfo> {
    ListenableFuture<Integer> deleteRecord(long songId);

    LiveData<List<DBMusicInfo>> queryRecords();

    LiveData<List<DBMusicInfo>> queryRecords(long limit);

    LiveData<List<DBMusicInfo>> queryRecords(long pos, long limit);

    LiveData<List<DBMusicInfo>> queryRecordsOffset(long pos, long limit);

    LiveData<DBMusicInfo> queryRecord(long songId);
}
