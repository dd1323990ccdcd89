/*
 * Stores and reads lists of PersonalInfo records in Hawk storage under string keys, and exposes
 * public pairs of display text and storage key for those lists. A single shared instance, created
 * lazily, captures the application context. Each read or write first makes sure Hawk is
 * initialised, so callers need no separate setup step. Reading a key that was never written gives
 * an empty list.
 */
package com.velleria.czl.aiui.activity.personal;

import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.bean.PersonalInfo;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;

import java.util.ArrayList;
import java.util.List;

public class PersonalUtils {

    /**
     * Filled from the application object when the instance is constructed, and used only to
     * initialise Hawk.
     */
    private static Context mContext;
    private static PersonalUtils mInstance;

    /**
     * Each ...Str field holds display text and its partner holds the Hawk key. For SN, AndroidID
     * and OAID the key is the same string as the text.
     */
    public static String SNStr = "SN";
    public static String SN = SNStr;

    public static String wifiStatusStr = "运营商";
    public static String wifiStatus = "wifi_status";

    public static String ipStr = "登录IP信息";
    public static String ip = "ip_info";

    public static String AndroidIDStr = "AndroidID";
    public static String AndroidID = AndroidIDStr;

    public static String OAIDStr = "OAID";
    public static String OAID = OAIDStr;

    public static String packageInfoStr = "App安装信息";
    public static String packageInfo = "package_info";

    public static String clipboardStr = "剪切板";
    public static String clipboard = "clipboard";

    public static String systemVersionStr = "操作系统版本";
    public static String systemVersion = "system_version";

    public static String modelStr = "硬件型号(Model)";
    public static String model = "model";

    public static String systemLogStr = "系统日志";
    public static String systemLog = "system_log";

    public static String screenStr = "分辨率";
    public static String screen = "screen_display";

    public static String userinfo_phone = "userinfo_phone";
    public static String phoneStr = "手机号登录";

    public static String userinfo_third = "userinfo_third";
    public static String thirdStr = "三方登录";

    public PersonalUtils() {
        mContext = BaseApplication.getInstance();
    }

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both passed the first check from each building an instance.
     */
    public static PersonalUtils getInstance() {
        if (mInstance == null) {
            synchronized (PersonalUtils.class) {
                if (mInstance == null) {
                    mInstance = new PersonalUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * Hawk.isBuilt guards the setup, so Hawk is configured once: medium encryption over
     * SharedPreferences storage with logging off. Later calls return at once.
     */
    public void buildHawkIfNeeded() {
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSharedPrefStorage(mContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }


    /**
     * 保存Hawk
     */
    public void setPrivateInfo(String key, List<PersonalInfo> list) {
        buildHawkIfNeeded();
        Hawk.put(key, list);
    }

    /**
     * When the key is absent, a fresh ArrayList is returned instead of calling Hawk.get, so a key
     * that was never written gives an empty list.
     */
    public List<PersonalInfo> getPrivateList(String key) {
        buildHawkIfNeeded();
        if (Hawk.contains(key)) {
            return Hawk.get(key);
        }
        return new ArrayList<PersonalInfo>();
    }

}
