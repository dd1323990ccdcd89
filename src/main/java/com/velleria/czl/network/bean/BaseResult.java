/*
 * Base for server responses that carry a status string and a description.
 */
package com.velleria.czl.network.bean;

import java.io.Serializable;

public class BaseResult implements Serializable {
  private static final long serialVersionUID = 1L;
  public String status;
  public String descinfo;
}
