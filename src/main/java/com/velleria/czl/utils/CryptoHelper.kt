/*
 * Encrypts a value with AES in CBC mode with PKCS5 padding and returns the ciphertext as one-line
 * Base64. Strings are encrypted as they stand, while other values are turned into JSON text
 * through JSONObject.wrap. The key and IV strings come from CatEncryptionUtil, built from the same
 * c, a and t arguments.
 */
package com.velleria.czl.utils

import android.util.Base64
import com.velleria.czl.network.rxhttp.CatEncryptionUtil
import org.json.JSONObject
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {
    /**
     * Joins c, a and t, then cuts the result to 32 characters or right-pads it with '0' to 32; a
     * 10-character join gains 22 zeros.
     */
    private fun generateKey(c: String, a: String, t: String): ByteArray {
        val combined = c + a + t
        val key = if (combined.length >= 32) {
            combined.substring(0, 32)
        } else {
            combined.padEnd(32, '0')
        }

        return key.toByteArray(Charsets.UTF_8)
    }
    /**
     * Hashes t+c+a with SHA-256 and keeps the first 16 of its 32 bytes, the 16-byte length an
     * AES-CBC IV requires.
     */
    private fun generateIV(c: String, a: String, t: String): ByteArray {
        val combined = t + c + a
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(combined.toByteArray(Charsets.UTF_8))
        return hashBytes.copyOfRange(0, 16)
    }

    fun encrypt(data: Any, c: String, a: String, t: String): String {
        val jsonString = when (data) {
            is String -> data
            else -> JSONObject.wrap(data).toString()
        }
        val key = CatEncryptionUtil.generateKey(c, a, t).toByteArray(Charsets.UTF_8)
        val iv = CatEncryptionUtil.generateIV(c, a, t)
        val secretKey = SecretKeySpec(key, "AES")
        // The UTF-8 bytes of the IV string must number exactly 16, or cipher.init rejects the
        // parameter.
        val ivParameterSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
        // toByteArray without an argument uses the platform default charset.
        val encryptedBytes = cipher.doFinal(jsonString.toByteArray())
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
}
