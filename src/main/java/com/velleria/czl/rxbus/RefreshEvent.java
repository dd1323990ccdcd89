/*
 * One mutable class carries every kind of refresh payload. The sender builds it with a type, sets
 * only the fields that type needs, and posts it. Any field left unset keeps its default: null, 0
 * or false. A receiver has to check type before reading a field, because no field is tied to a
 * type here.
 */
package com.velleria.czl.rxbus;

import com.velleria.czl.network.bean.CouponInfos;
import com.velleria.czl.network.bean.DrawStylesInfo;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.LongTextCataBean;
import com.velleria.czl.network.bean.Mp3Info;

import java.util.List;

/**
 * Event posted on the "refresh" RxBus tag. type names what changed ("userinfo", "srt",
 * "update_audio", "anchor", ...); the other fields carry the payload of that type.
 */
public class RefreshEvent {

    /**
     * Public and not final. The constructor is the only code in this class that sets it.
     */
    public String type;
    /**
     * Stays 0 until setIndex is called, so a receiver cannot tell an unset index from index 0.
     */
    public int index;

    private String id;
    private String tradeno;
    private boolean show;
    private ListPptTemplateItemBean template;
    private CouponInfos coupon;
    private List<LongTextCataBean> cataList;
    private String outline;
    private DrawStylesInfo.DataInfo dataInfo;
    /**
     * Each payload field is written only through its setter after construction, so it must be set
     * before the event is posted.
     */
    private Mp3Info mp3Info;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public boolean isShow() {
        return show;
    }

    public ListPptTemplateItemBean getTemplate() {
        return template;
    }

    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public List<LongTextCataBean> getCataList() {
        return cataList;
    }

    public void setCataList(List<LongTextCataBean> cataList) {
        this.cataList = cataList;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public DrawStylesInfo.DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DrawStylesInfo.DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }
}
