/*
 * Serializable account usage snapshot: coins, VIP and SVIP end times and limits, and per-feature
 * counts and limits, all kept as strings. The SerializedName annotations map lowercase JSON keys
 * such as "ainum" to camel-case fields. textlength nests further ConsumeInfo entries.
 */
package com.velleria.czl.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {

  public String time;
  public String userid;
  public String coins;
  public String coinsupdateindex;
  public String deladsnew;
  public String isinsvip;
  public String svipendtime;
  public String viptextnumMonth;
  public String sviptextnumMonth;
  public String vipendtime; //vip到期时间
  public String sviplimit;
  public String viptextnum;
  public String viptextsize;
  public String freetextnum;
  public String freetextsize;
  public String viplimit;
  public String status;
  public String descinfo;
  public String upsvipmonths;
  public String isshowtext;
  /**
   * Gson matches this field by the annotation, so renaming the field keeps the mapping, while
   * changing "ainum" breaks it.
   */
  @SerializedName("ainum")
  public String aiWriteNum;
  @SerializedName("ailimit")
  public String aiWriteLimit;
  public String vipDays;
  public String vipStatus;
  public String svipDays;
  @SerializedName("originallimit")
  public String originalLimit;
  @SerializedName("originalnum")
  public String originalNum;
  @SerializedName("seniornum")
  public String seniorNum;
  @SerializedName("seniorlimit")
  public String seniorLimit;
  public List<ConsumeInfo> textlength;
}
