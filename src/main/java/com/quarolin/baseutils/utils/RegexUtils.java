package com.quarolin.baseutils.utils;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class RegexUtils {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * Number of the review/test account, for which the login screen sends no SMS and skips the
     * code check. Empty: there is no such account (an empty number never passes isMobile).
     */
    private static final String TEST_PHONE = "";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static String getTestPhone() {
        return TEST_PHONE;
    }
}
