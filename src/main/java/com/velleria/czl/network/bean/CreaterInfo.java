/*
 * Serializable description of one creation form input: key, title, hint, type, length limit, input
 * height, prompt index and display flags. createrInfos nests child entries, and infos holds a
 * string array.
 */
package com.velleria.czl.network.bean;

import java.io.Serializable;
import java.util.List;

public class CreaterInfo implements Serializable {

  public int index;
  public String key;
  public String title;
  public String hintStr;
  public int type;
  public int limit;
  public int inputHeight;
  public int promptIndex;
  public boolean isShowStar;
  public boolean isNumber;
  public boolean isLimitNumber;
  public boolean isShowModel;
  public List<CreaterInfo> createrInfos;
  public String[] infos;
  public boolean isShowOptionalInfo;
}
