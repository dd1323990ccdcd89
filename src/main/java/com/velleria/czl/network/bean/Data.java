/*
 * Catch-all reply shape shared by several server responses. Each response fills only the fields it
 * sends, and the rest stay null or zero. The data, list, choices, sentences and flash_result
 * fields reuse Data itself, so one class maps nested levels.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.manager.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    public String status;
    public String message;
    public String count;
    public String content;
    public List<Data> list;
    /**
     * Java serialization of a Data object also serializes the ModelInfo, CompareInfos, ChargeInfo
     * and BannerInfo elements it holds, so those types must be Serializable too.
     */
    public List<ModelInfo> items;
    public String role;
    public String time;
    public String error_code;
    public String Appkey;
    public String Token;
    public long ExpireTime;
    public List<Data> choices;
    public List<Data> sentences;
    public List<CompareInfos> results;
    public List<ChargeInfo> product;
    public List<BannerInfo> banners;
    public String desc;
    public String shareUuid;
    public int code;
    public String descinfo;
    public Data data;
    public Data flash_result;
    public String text;
    public String summary;
    public String authorization;
    public String timestamp;
    public String remain_aiimg_num;
    public String remain_video_duration;
    public String SessionId;
    public String remain_today_aiimg_num;
    public String remain_today_video_duration;
}
