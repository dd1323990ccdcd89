/*
 * One history string with an ID and a creation time taken when the object is built.
 */
package com.velleria.czl.network.bean;

public class HistoryRecords {
    public int recordID;//ID
    public long timeStamp = System.currentTimeMillis();//时间戳
    public String record = "";//关键字
}
