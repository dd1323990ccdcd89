/*
 * Parcelable article type with a name, id, content, two icon strings and a string list, so it can
 * pass between Android components. writeToParcel and both read paths must use the same field
 * order: name, id, content, unSelectIcon, selectIcon, list. CREATOR rebuilds instances through the
 * protected constructor. readFromParcel refills an existing instance with the same sequence.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTypeBean implements Parcelable {

  private String name;
  private int id;
  private String content;
  private String unSelectIcon;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getUnSelectIcon() {
    return unSelectIcon;
  }

  public void setUnSelectIcon(String unSelectIcon) {
    this.unSelectIcon = unSelectIcon;
  }

  public String getSelectIcon() {
    return selectIcon;
  }

  public void setSelectIcon(String selectIcon) {
    this.selectIcon = selectIcon;
  }

  public List<String> getList() {
    return list;
  }

  public void setList(List<String> list) {
    this.list = list;
  }

  private String selectIcon;

  private List<String> list;

  public ArticleTypeBean() {

  }

  /**
   * The Android framework looks up this field by name to unparcel the type. newArray returns an
   * array filled with nulls.
   */
  public static final Creator<ArticleTypeBean> CREATOR = new Creator<ArticleTypeBean>() {
    @Override
    public ArticleTypeBean createFromParcel(Parcel source) {
      return new ArticleTypeBean(source);
    }

    @Override
    public ArticleTypeBean[] newArray(int size) {
      return new ArticleTypeBean[size];
    }
  };



  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Adding a field here needs the matching read at the same position in both readers, or every
   * later field is read wrongly.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeInt(this.id);
    dest.writeString(this.content);
    dest.writeString(this.unSelectIcon);
    dest.writeString(this.selectIcon);
    // A null list is written as a marker that createStringArrayList reads back as null.
    dest.writeStringList(this.list);
  }

  /**
   * Mirrors the constructor for reuse on an existing object; CREATOR does not call it.
   */
  public void readFromParcel(Parcel source) {
    this.name = source.readString();
    this.id = source.readInt();
    this.content = source.readString();
    this.unSelectIcon = source.readString();
    this.selectIcon = source.readString();
    this.list = source.createStringArrayList();
  }

  protected ArticleTypeBean(Parcel in) {
    this.name = in.readString();
    this.id = in.readInt();
    this.content = in.readString();
    this.unSelectIcon = in.readString();
    this.selectIcon = in.readString();
    this.list = in.createStringArrayList();
  }
}
