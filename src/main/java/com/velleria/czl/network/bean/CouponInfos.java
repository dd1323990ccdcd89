/*
 * Serves as both a coupon entry and a list response: coupo holds nested CouponInfos next to status
 * and descinfo.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class CouponInfos {
  public String desc;
  public String price;
  public String id;

  public String valid;
  public String appid;
  public String start_time;
  public String end_time;
  public String status;
  public String descinfo;
  public String endtime;
  public List<CouponInfos> coupo;
}
