/*
 * Holds a text-check reply in public fields; Response nests this same type, so outer and inner
 * levels share one class.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class TxCheckText {

    public String RequestId;
    public int retcode;
    public String retmsg;
    public TxCheckText Response;

    public String DataId;
    public String Label;
    public String Suggestion;
    public int Score;
    public String BizType;
    public String SubLabel;
    public List<String> Keywords;
}
