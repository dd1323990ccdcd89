/*
 * Builds the common identity object: app signature, channel, user and session ids, device and OS
 * info, language, version and user agent. It also adds "ap" fixed to "wifi" and "appid" fixed to
 * "andczl". AppInfo is initialized lazily when its sha1 is still empty. Any exception is ignored,
 * and the object is returned with only the fields set up to that point.
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.StringUtil;

import org.json.JSONObject;

public class BizBaseRequest {
    /**
     * A static field that getBase does not read.
     */
    public static Context mContext;

    public BizBaseRequest() {
    }

    public static JSONObject getBase() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Initializes AppInfo only the first time, detected by an empty signature, so later
            // calls reuse its cached values.
            if (StringUtil.isEmpty(AppInfo.getInstance().getSha1())) {
                AppInfo.getInstance().init();
            }

            jsonObject.put("sha1", AppInfo.getInstance().getSha1());
            jsonObject.put("df", AppConfig.df);
            jsonObject.put("userid", UserBizInfo.instance().userid);
            jsonObject.put("sid", UserBizInfo.instance().sid);
            jsonObject.put("deviceid", UserBizInfo.instance().deviceId);
            jsonObject.put("osid", AppInfo.getInstance().getOsid());
            jsonObject.put("lg", AppInfo.getInstance().getLg());
            jsonObject.put("version", AppInfo.getInstance().getVersion());
            jsonObject.put("ua", AppInfo.getInstance().getUa());
            // Always "wifi", whatever the actual connection.
            jsonObject.put("ap", "wifi");
            jsonObject.put("appid", "andczl");
        } catch (Exception e) {
        }
        return jsonObject;
    }

}
