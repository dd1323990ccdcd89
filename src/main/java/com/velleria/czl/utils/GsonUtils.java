/*
 * Wraps one shared Gson, built without HTML escaping, to turn objects into JSON and JSON text into
 * an object or a typed list. Conversion errors are caught and returned as null.
 */
package com.velleria.czl.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具类。jsonToBean / jsonToList give null for a null, empty or unparseable text.
 */
public class GsonUtils {

    /**
     * Built once and reused by every method below; buildGson is public so callers can get their
     * own instance with the same settings.
     */
    private static final Gson GSON = buildGson();

    /**
     * 新建一个 Gson（不转义 html 字符，如 = 和 &）
     */
    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * 对象转 json
     */
    public static String beanToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json 转对象
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json 数组转 List
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            // Text that is not a JSON array throws IllegalStateException, so the catch returns
            // null rather than an empty list.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                // Each element is converted separately into cls, because the list's element type
                // is not known to Gson at runtime.
                list.add(GSON.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
