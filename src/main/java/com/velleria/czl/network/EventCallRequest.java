package com.velleria.czl.network;

import java.util.HashMap;

/**
 * Body of every DrawRequest call. DrawRequest serialises it with a plain Gson, so the JSON is
 * {"cmd":..., "base":{...}, "param":{...}}; null base fields are left out. base and param are
 * never null, so callers fill them in place.
 */
public class EventCallRequest {
    private String cmd;
    private BaseInfo base = new BaseInfo();
    private HashMap<String, Object> param = new HashMap<>();

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public BaseInfo getBase() {
        return base;
    }

    public HashMap<String, Object> getParam() {
        return param;
    }

    /**
     * Device and user block, filled by DrawRequest.fillBaseParams.
     */
    public static class BaseInfo {
        public String df;
        public String userid;
        public String sid;
        public String osid;
        public String lg;
        public String version;
        public String model;
        public String deviceid;
        public String ua;
        public String oaid;
        public String unionid;
        public String adtrackerid;
        public String pid;
    }
}
