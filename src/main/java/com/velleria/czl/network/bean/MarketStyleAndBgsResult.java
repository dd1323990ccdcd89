/*
 * Reply wrapper for the style and background lists. status and descinfo describe the reply, and
 * DataBean holds three lists of MarketStyleAndBgsBean named thirdprostyles, styles and bgs.
 */
package com.velleria.czl.network.bean;

import java.util.List;

public class MarketStyleAndBgsResult {
    private String status;
    private String descinfo;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list getter returns the stored reference as is, which is null until it is set, so
     * callers must check for null before iterating.
     */
    public static class DataBean {
        private List<MarketStyleAndBgsBean> thirdprostyles;
        private List<MarketStyleAndBgsBean> styles;
        private List<MarketStyleAndBgsBean> bgs;

        public List<MarketStyleAndBgsBean> getThirdprostyles() {
            return thirdprostyles;
        }

        public void setThirdprostyles(List<MarketStyleAndBgsBean> thirdprostyles) {
            this.thirdprostyles = thirdprostyles;
        }

        public List<MarketStyleAndBgsBean> getStyles() {
            return styles;
        }

        public void setStyles(List<MarketStyleAndBgsBean> styles) {
            this.styles = styles;
        }

        public List<MarketStyleAndBgsBean> getBgs() {
            return bgs;
        }

        public void setBgs(List<MarketStyleAndBgsBean> bgs) {
            this.bgs = bgs;
        }
    }
}
