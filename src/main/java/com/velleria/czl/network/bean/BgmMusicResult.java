/*
 * Adds the background music item list to BaseResult's status and description.
 */
package com.velleria.czl.network.bean;

import java.util.ArrayList;

public class BgmMusicResult extends BaseResult {

  private static final long serialVersionUID = 1L;
  public ArrayList<BgMusicItems> items;
}
