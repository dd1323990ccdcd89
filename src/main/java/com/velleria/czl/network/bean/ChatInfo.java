/*
 * Chat reply model that nests itself: data holds another ChatInfo, so an envelope with code and
 * message can wrap the answer fields. illegalTexts is private with accessors, unlike the public
 * fields.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class ChatInfo {

  public int code;
  public String message;
  public String id;
  public String answer;
  public List<String> results;
  public String outputContent;
  public String question;
  public ChatInfo data;

  private List<String> illegalTexts;

  public List<String> getIllegalTexts() {
    return illegalTexts;
  }

  public void setIllegalTexts(List<String> illegalTexts) {
    this.illegalTexts = illegalTexts;
  }
}
