/*
 * Reports app usage events to Umeng analytics through MobclickAgent, under a fixed set of event
 * ids. The three event overloads send an id alone, an id with one label, or an id with a key-value
 * map. The other helpers build that label or map, log it through KLog, and send it with the
 * application context from BaseApplication. Each of those helpers wraps the send in a try-catch
 * that logs the exception message, so a tracking failure does not reach the caller.
 * useEventMapUserUse and useEventNonmember read ChargeManager's VIP state, to choose the event id
 * or to skip reporting.
 */
package com.velleria.czl.utils;

import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.ChargeManager;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengUtil {

    /**
     * Event ids passed as the eventName argument; each helper below sends under one of them.
     */
    public static final String USER_INTENT = "user_intent";
    public static final String USER_ENTER = "user_enter";
    public static final String USER_SAVE = "user_save";
    public static final String USER_USE = "user_use";
    public static final String EXTRACT_TIME = "extract_time";
    public static final String TIME_CONSUMING = "time_consuming";
    public static final String VIP_USER_USE = "vip_use";
    public static final String LOG = "LOG";

    /**
     * Bare pass-through with no exception handling; the wrapping helpers below add the try-catch.
     */
    public static void event(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * The key string is sent as the event's single label value, not as a map key.
     */
    public static void event(Context context, String eventName, String key) {
        MobclickAgent.onEvent(context, eventName, key);
    }

    /**
     * Sends each entry of keyMap as an attribute of the one event.
     */
    public static void event(Context context, String eventName, HashMap<String, String> keyMap) {
        MobclickAgent.onEvent(context, eventName, keyMap);
    }

    /**
     * 页面进入
     *
     * @param fromPage         从那个页面
     * @param currentPageTitle 进入到哪个页面
     */
    public static void enterEvent(String fromPage, String currentPageTitle) {
        try {
            // The label joins both page names, e.g. fromPage "Home" and currentPageTitle "Edit"
            // give "从Home进入Edit", sent under user_enter.
            String eventName = "从" + fromPage + "进入" + currentPageTitle;
            KLog.d(eventName);
            event(BaseApplication.getInstance(), USER_ENTER, eventName);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 页面功能使用
     *
     * @param currentPageTitle 什么页面
     * @param analysisType     功能是什么
     */
    public static void useEvent(String currentPageTitle, String analysisType) {
        // Only analysisType is logged and sent as the user_use label.
        try {
            KLog.d(analysisType);
            event(BaseApplication.getInstance(), USER_USE, analysisType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 保存事件，点击保存文档事件
     *
     * @param analysisType 保存类型
     */
    public static void saveEvent(String analysisType) {
        try {
            KLog.d(analysisType);
            event(BaseApplication.getInstance(), USER_SAVE, analysisType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 解析生成时长事件，一次点击的事件时长
     *
     * @param analysisType 解析类型
     */
    public static void extractEvent(String analysisType) {
        try {
            KLog.d(analysisType);
            event(BaseApplication.getInstance(), EXTRACT_TIME, analysisType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    /**
     * 使用埋点事件，会员与非会员分别统计
     *
     * @param code      状态码
     * @param userId    用户ID
     * @param message   内容
     * @param fromClass 哪个功能
     */
    public static void useEventMapUserUse(String code, String userId, String message, String fromClass) {
        // The map is built before the try, with four fixed keys: code, userId, message and from.
        HashMap<String, String> keyMap = new HashMap<>();
        try {
            keyMap.put("code", code);
            keyMap.put("userId", userId);
            keyMap.put("message", message);
            keyMap.put("from", fromClass);

            // The same map goes to vip_use for VIP users and to user_use otherwise, so the two
            // groups are counted under separate ids.
            if (ChargeManager.getInstance().isVip()) {
                event(BaseApplication.getInstance(), VIP_USER_USE, keyMap);
            } else {
                event(BaseApplication.getInstance(), USER_USE, keyMap);
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    public static void useEventMapUserUse(String userId, String message, String fromClass) {
        // Fills in "200" as the code, so callers without a status code still send the four-key
        // map.
        useEventMapUserUse("200", userId, message, fromClass);
    }

    /**
     * 点击事件
     */
    public static void exportEvent(String currentPageTitle, String analysisType) {
        try {
            // This string is only logged; the label actually sent is built on the next call, e.g.
            // page "Home" and feature "Export" give "点击事件 页面：Home ;功能名:Export".
            String string = "点击事件 页面:" + currentPageTitle + " ;功能名:" + analysisType + "false";
            KLog.d(string);
            event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + currentPageTitle + " ;功能名:" + analysisType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 点击事件，成功创作
     */
    public static void exportEvent(String analysisType) {
        try {
            // Sends a "成功创作" label under user_intent with no log line, e.g. "成功创作 功能名:Export".
            event(BaseApplication.getInstance(), USER_INTENT, "成功创作 功能名:" + analysisType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 点击事件
     */
    public static void exportEventLog(String currentPageTitle, String analysisType) {
        try {
            String string = "点击事件 页面:" + currentPageTitle + " ;功能名:" + analysisType + "false";
            KLog.d(string);
            event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + currentPageTitle + " ;功能名:" + analysisType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    public static void timeEventMap(HashMap<String, String> keyMap) {
        try {
            // The map is serialized to JSON through GsonUtils only for the debug log; the map
            // itself is what gets sent.
            KLog.d("timeEventMap:: " + GsonUtils.beanToJson(keyMap));
            event(BaseApplication.getInstance(), TIME_CONSUMING, keyMap);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 如果是非会员才进行数据的统计
     */
    public static void useEventNonmember(String currentPageTitle, String analysisType) {
        // VIP users are skipped entirely, with no log and no event; the check sits outside the
        // try-catch.
        if (!ChargeManager.getInstance().isVip()) {
            try {
                KLog.d(analysisType);
                event(BaseApplication.getInstance(), USER_USE, analysisType);
            } catch (Exception e) {
                KLog.e(e.getMessage());
            }
        }
}
}
