/*
 * Serializable material record: id, type, title, video and cover URLs, duration, sample URL, font
 * size, creation time stamp and local path. Fields are public and also exposed through getters and
 * setters. getDuration is the only accessor that changes the value, stripping ".000".
 */
package com.velleria.czl.network.bean;

import java.io.Serializable;

public class DBMaterialBean implements Serializable {

  public int id;
  public String type;
  public String title;
  public String videourl;
  public String corverurl;
  public String duration;
  public String sampleurl;
  public String fontsize;
  /**
   * Set in epoch milliseconds when the object is built; setTimeStamp overrides it.
   */
  public long timeStamp = System.currentTimeMillis();
  public String localPath; //本地路径

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getVideourl() {
    return videourl;
  }

  public void setVideourl(String videourl) {
    this.videourl = videourl;
  }

  public String getCorverurl() {
    return corverurl;
  }

  public void setCorverurl(String corverurl) {
    this.corverurl = corverurl;
  }

  /**
   * Removes every ".000" occurrence, so "15.000" becomes "15" while "15.500" stays as is. Unlike
   * the other getters, this one throws NullPointerException when duration is null.
   */
  public String getDuration() {
    return duration.replace(".000", "");
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getSampleurl() {
    return sampleurl;
  }

  public void setSampleurl(String sampleurl) {
    this.sampleurl = sampleurl;
  }

  public String getFontsize(){
    return fontsize;
  }

  public void setFontsize(String fontsize) {
    this.fontsize = fontsize;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getLocalPath() {
    return localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }
}
