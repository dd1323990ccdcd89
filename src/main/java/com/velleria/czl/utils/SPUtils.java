package com.velleria.czl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velleria.czl.BaseApplication;

/**
 * SharedPreferences 工具类。get returns a value of the default's type (String, Integer, Boolean,
 * Float or Long), or the default when the key is missing or was stored with another type.
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 链接/音频链接的历史记录单独存放
     */
    private static final String LINK_FILE_NAME = "link_data";

    /**
     * 非会员每个功能（key）可免费试用的次数
     */
    private static final int FREE_TRIAL_TIMES = 1;

    private static SharedPreferences getSp(String name) {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按 value 的类型选择存储方法
     */
    public static void put(String key, Object value) {
        put(getSp(FILE_NAME), key, value);
    }

    /**
     * 读取数据，按默认值的类型选择读取方法
     */
    public static Object get(String key, Object defaultObject) {
        return get(getSp(FILE_NAME), key, defaultObject);
    }

    public static void remove(String key) {
        getSp(FILE_NAME).edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return getSp(FILE_NAME).contains(key);
    }

    public static void putLink(String key, Object value) {
        put(getSp(LINK_FILE_NAME), key, value);
    }

    public static Object getLink(String key, Object defaultObject) {
        return get(getSp(LINK_FILE_NAME), key, defaultObject);
    }

    /**
     * Stores value DES-encrypted in the preferences file name (the file name is the key).
     */
    public static void putEncryption(String name, String key, String value) {
        getSp(name).edit().putString(key, Base64DES.encrypt(value, name)).apply();
    }

    /**
     * Reads what putEncryption stored; defaultValue when nothing is stored or it can't be read.
     */
    public static String getDecryption(String name, String key, String defaultValue) {
        String value = getSp(name).getString(key, null);
        if (StringUtil.isEmpty(value)) {
            return defaultValue;
        }
        String decrypt = Base64DES.decrypt(value, name);
        return decrypt == null ? defaultValue : decrypt;
    }

    /**
     * 是否还有试用次数
     */
    public static boolean judgeTrialTimes(String key) {
        return (int) get("trial_times_" + key, 0) < FREE_TRIAL_TIMES;
    }

    /**
     * 使用一次试用次数
     */
    public static void useTrialTimes(String key) {
        put("trial_times_" + key, (int) get("trial_times_" + key, 0) + 1);
    }

    public static String getCurrentAnchor() {
        return (String) get("current_anchor", "");
    }

    public static void putCurrentAnchor(String anchor) {
        put("current_anchor", anchor);
    }

    /**
     * 合成语速，默认 50
     */
    public static int getAnchorSpeed() {
        return (int) get("anchor_speed", 50);
    }

    public static void putAnchorSpeed(int speed) {
        put("anchor_speed", speed);
    }

    /**
     * 激活日期（yyyy-MM-dd）
     */
    public static String getActiveTime() {
        return (String) get("active_time", "");
    }

    public static void setActiveTime(String time) {
        put("active_time", time);
    }

    /**
     * 上次留存上报的日期（yyyy-MM-dd）
     */
    public static String getIsRetainFirst() {
        return (String) get("is_retain_first", "");
    }

    public static void setIsRetainFirst(String time) {
        put("is_retain_first", time);
    }

    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static Object get(SharedPreferences sp, String key, Object defaultObject) {
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
            return sp.getAll().get(key);
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }
}
