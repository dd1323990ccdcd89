/*
 * Common request parameters. The token is read from SPUtils under "access_token", defaulting to
 * "", when the object is built, so a token saved later does not reach an existing instance.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.utils.SPUtils;

public class BaseInfo {
  public String pid;
  public String lg;
  public String df;
  public String deviceid;
  public String appid;
  public String osid;
  public String ap;

  public String userid;
  public String apiVersion;
  public String ua;
  public String version;

  public String sid;
  public String token = ((String) SPUtils.get("access_token", ""));
  public String sign;
  public String sha1;
  public boolean deductGold = true;
}
