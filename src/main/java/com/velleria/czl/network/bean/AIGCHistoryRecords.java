/*
 * Holds one history record: an id, a creation time in epoch milliseconds, and text that is empty
 * by default.
 */
package com.velleria.czl.network.bean;

public class AIGCHistoryRecords {
  public int recordID;
  public long timeStamp = System.currentTimeMillis();
  public String record = "";
}
