package com.velleria.czl.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * Sentence marks a long text may be cut after (see getLastDotLocation).
     */
    private static final String DOTS = "。！？；，、.!?;,\n";

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Like isEmpty, but the text "null" (a null written out by a server or by string
     * concatenation) also counts as empty.
     */
    public static boolean isEmpty2(String str) {
        return isEmpty(str) || "null".equals(str);
    }

    /**
     * 去掉首尾空白后为空
     */
    public static boolean isEmptyTrim(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isEmptyTrim(str);
    }

    /**
     * 是否全是数字（空串不算）
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 当前时间，格式 yyyyMMddHHmmss，用于拼接文件名
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * Returns the length of the part of str up to and including its last sentence mark, or the
     * whole length when str holds none (so a cut never yields an empty piece).
     */
    public static long getLastDotLocation(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        for (int i = str.length() - 1; i >= 0; i--) {
            if (DOTS.indexOf(str.charAt(i)) >= 0) {
                return i + 1;
            }
        }
        return str.length();
    }

    /**
     * 把长文本切成每段不超过 count 个字符的若干段，尽量在句子标点处切开。
     * An empty text gives an empty list.
     */
    public static List<String> splitLongText(String text, int count) {
        List<String> list = new ArrayList<>();
        if (isEmpty(text) || count <= 0) {
            return list;
        }
        int start = 0;
        while (start < text.length()) {
            int end;
            if (text.length() - start > count) {
                end = start + (int) getLastDotLocation(text.substring(start, start + count));
            } else {
                end = text.length();
            }
            list.add(text.substring(start, end));
            start = end;
        }
        return list;
    }
}
