/*
 * Music record whose string fields default to empty, except type, which starts as "0". The time
 * stamp is taken at construction, so no field is null unless set that way.
 */
package com.velleria.czl.network.bean;

public class DBMusicInfo {
  public int recordID;
  public long timeStamp = System.currentTimeMillis();
  public String url = "";
  public String typeid = "";
  public String typename = "";
  public String name = "";
  public String md5 = "";
  public String score = "";
  public String size = "";
  public String provider = "";
  public String id = "";
  public String type = "0";
}
