/*
 * Pairs a word with a float score.
 */
package com.velleria.czl.network.bean;

public class CompareInfos {
  public String word;
  public float score;
}
