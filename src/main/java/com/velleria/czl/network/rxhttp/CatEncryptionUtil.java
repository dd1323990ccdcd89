/*
 * Encrypts and decrypts strings with AES in CBC mode, deriving both key and IV from a device id, a
 * package name and a third string. generateKey joins the inputs and cuts or pads them to 32
 * characters, a 256-bit key when every character is one UTF-8 byte. generateIV hashes the inputs
 * with SHA-256 and keeps 16 hex characters. encrypt and decrypt derive the pair from the same
 * deviceId, packageName and timestamp, so text decrypts only with the three values used to encrypt
 * it; any failure is logged and rethrown as a RuntimeException.
 */
package com.velleria.czl.network.rxhttp;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CatEncryptionUtil {
    private static final String TAG = "CatEncryptionUtil";
    // 加密算法
    private static final String ALGORITHM = "AES";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding"; // 加密算法转换
    // 生成密钥的方法
    public static String generateKey(String deviceId, String packageName, String secretKey) {
        // Example: a 20-character id, 10-character package and 5-character secret give 35
        // characters, cut to the first 32; a 30-character total gets two trailing '0' characters.
        // The replace call also turns any space already in the inputs into '0'.
        String combinedKey = deviceId + packageName + secretKey;
        // 确保密钥长度为32字节
        if (combinedKey.length() >= 32) {
            return combinedKey.substring(0, 32);
        } else {
            // 补零到32字节
            return String.format("%-32s", combinedKey).replace(' ', '0');
        }
    }

    // 生成IV的方法
    public static String generateIV(String deviceId, String packageName, String timestamp) {
        try {
            String combined = timestamp + deviceId + packageName;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(combined.getBytes(StandardCharsets.UTF_8));
            // SHA-256 yields 32 bytes, or 64 hex characters; the first 16 characters, covering 8
            // hash bytes, become the 16 ASCII bytes that CBC needs as IV.
            return bytesToHex(hash).substring(0, 16); // 取前16字节作为IV
        } catch (Exception e) {
            Log.e(TAG, "Failed to generate IV", e);
            throw new RuntimeException("Failed to generate IV", e);
        }
    }

    /**
     * 字节数组转换为十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // For a byte, %02x prints its unsigned value as two lowercase digits, so -1 becomes
            // "ff" and 10 becomes "0a".
            result.append(String.format("%02x", b));
        }
        return result.toString();
    }

    // 加密方法
    public static String encrypt(String data, String deviceId, String packageName, String timestamp) {
        try {
            String key = generateKey(deviceId, packageName, timestamp);
            String iv = generateIV(deviceId, packageName, timestamp);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            // CBC模式需要IvParameterSpec
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line with no line breaks, so it can go into a
            // request body as is.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP); // 输出Base64编码
        } catch (Exception e) {
            Log.e(TAG, "Encryption failed", e);
            throw new RuntimeException("Encryption failed", e);
        }
    }


    // 解密方法
    public static String decrypt(String encryptedData, String deviceId, String packageName, String timestamp) {
        try {
            String key = generateKey(deviceId, packageName, timestamp);
            String iv = generateIV(deviceId, packageName, timestamp);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            // The input must be Base64 without line wraps; a wrong key, IV or altered text
            // normally fails the padding check and ends up as the RuntimeException below.
            byte[] decryptedData = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP));
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Decryption failed", e);
            throw new RuntimeException("Decryption failed", e);
        }
    }
}
