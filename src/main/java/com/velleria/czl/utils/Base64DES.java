package com.velleria.czl.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密，密文为 Base64 文本（NO_WRAP）。
 * The key string the caller passes (a 4-digit command code such as "1012", or a local KEY) is
 * turned into the 8-byte DES key by its UTF-8 bytes, cut or padded with zero bytes.
 * encrypt/decrypt use DES/ECB; encrypt2/decrypt2 use DES/CBC with the key bytes as the IV.
 * The decrypt methods return null when the text can't be decrypted.
 */
public class Base64DES {

    private static final String ECB = "DES/ECB/PKCS5Padding";
    private static final String CBC = "DES/CBC/PKCS5Padding";

    public static String encrypt(String data, String key) {
        return doEncrypt(data, key, ECB);
    }

    public static String decrypt(String data, String key) {
        return doDecrypt(data, key, ECB);
    }

    public static String encrypt2(String data, String key) {
        return doEncrypt(data, key, CBC);
    }

    public static String decrypt2(String data, String key) {
        return doDecrypt(data, key, CBC);
    }

    private static byte[] keyBytes(String key) {
        byte[] bytes = new byte[8];
        if (key != null) {
            byte[] src = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(src, 0, bytes, 0, Math.min(src.length, bytes.length));
        }
        return bytes;
    }

    private static Cipher cipher(int mode, String key, String transformation) throws Exception {
        byte[] bytes = keyBytes(key);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec keySpec = new SecretKeySpec(bytes, "DES");
        if (CBC.equals(transformation)) {
            cipher.init(mode, keySpec, new IvParameterSpec(bytes));
        } else {
            cipher.init(mode, keySpec);
        }
        return cipher;
    }

    private static String doEncrypt(String data, String key, String transformation) {
        if (data == null) {
            return null;
        }
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key, transformation)
                    .doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String doDecrypt(String data, String key, String transformation) {
        if (StringUtil.isEmpty(data)) {
            return null;
        }
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key, transformation)
                    .doFinal(Base64.decode(data.trim(), Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
