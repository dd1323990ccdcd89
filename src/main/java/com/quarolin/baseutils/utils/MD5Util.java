/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters; encrypt only delegates to md5.
 */
package com.quarolin.baseutils.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class MD5Util {

    /**
     * 32 位小写 MD5；null 按空串计算
     */
    public static String md5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns each signed byte into 0–255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 同 md5，用于生成数据库名等
     */
    public static String encrypt(String str) {
        return md5(str);
    }
}
