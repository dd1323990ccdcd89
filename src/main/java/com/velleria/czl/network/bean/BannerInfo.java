/*
 * Banner response with a status, a description and a list of DataInfo entries, each holding an
 * image URL, click type, click content and download URL. The outer class also has public
 * bannerUrl, clickType and clickContent fields that are read directly. The list and status fields
 * are reached through getters and setters.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class BannerInfo {
  private String status;
  private String descinfo;
  private List<DataInfo> banners;
  public String bannerUrl;//广告图片
  public String clickType;
  public String clickContent;

  public List<DataInfo> getBanners() {
    return banners;
  }

  public void setBanners(List<DataInfo> banners) {
    this.banners = banners;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDescinfo() {
    return descinfo;
  }

  public void setDescinfo(String descinfo) {
    this.descinfo = descinfo;
  }


  /**
   * One entry of the banners list. Its fields match the outer public ones, plus downloadUrl.
   */
  public static class DataInfo {
    private String clickType;
    private String bannerUrl;
    private String clickContent;
    private String downloadUrl;

    public String getBannerUrl() {
      return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
      this.bannerUrl = bannerUrl;
    }

    public String getClickType() {
      return clickType;
    }

    public void setClickType(String clickType) {
      this.clickType = clickType;
    }

    public String getDownloadUrl() {
      return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
    }

    public String getClickContent() {
      return clickContent;
    }

    public void setClickContent(String clickContent) {
      this.clickContent = clickContent;
    }
  }
}
