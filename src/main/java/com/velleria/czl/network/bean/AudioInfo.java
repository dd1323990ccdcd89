/*
 * Plain holder for an audio item's title, anchor name, duration, type, and background music URL
 * and name.
 */
package com.velleria.czl.network.bean;

public class AudioInfo {

  public String title;
  public String anchorname;
  public int duration;
  public int type;

  public String bgmurl;
  public String bgmname;
}
