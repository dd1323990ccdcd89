/*
 * One class serves every nesting level of the response, so data, hits and wordHitPositions each
 * hold further instances of itself.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class SensitivityInfo {

    public List<SensitivityInfo> data;
    public List<SensitivityInfo> wordHitPositions;

    public int error_code;
    public String error_msg;

    public int conclusionType;
    public String keyword;
    public List<SensitivityInfo> hits;


}
