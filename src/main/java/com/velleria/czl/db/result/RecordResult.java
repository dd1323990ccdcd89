package com.velleria.czl.db.result;

/**
 * One row of the record queries (select recordID, timeStamp, record ...) shared by the favorite,
 * history and AIGC history tables; the generated DAOs fill the fields by column.
 */
public class RecordResult {
    public int recordID;//ID
    public long timeStamp;//时间戳
    public String record;//记录内容
}
