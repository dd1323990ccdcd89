/*
 * Second catch-all reply shape, for replies with payload and header sections and material lists.
 * The payload, header, data and flash_result fields nest Data2 itself, while choices holds Data.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.manager.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;

public class Data2 implements Serializable {
    public String status;
    public String message;
    public String text;
    public String Appkey;
    public String Token;
    public long ExpireTime;
    public List<Data> choices;
    public List<Data2> sentences;
    public List<CompareInfos> results;
    public List<ChargeInfo> product;
    public int code;
    public List<MaterialBean> list;
    public Data2 data;
    public String result;
    public Data2 flash_result;
    public String name;
    public String content;
    public Data2 payload;
    public Data2 header;
}
