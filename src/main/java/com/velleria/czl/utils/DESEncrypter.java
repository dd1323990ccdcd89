/*
 * Static helpers that encrypt and decrypt byte arrays with DES in ECB mode and PKCS7 padding,
 * building the key directly from the caller's bytes. Failures in doFinal, and any failure in
 * desDecrypt, print a stack trace and yield null rather than an exception.
 */
package com.velleria.czl.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter
{
	/**
	 * Used both as the SecretKeySpec algorithm name and as the Cipher transformation.
	 */
	static final String Algorithm = "DES/ECB/PKCS7Padding"; //加密算法
	static Cipher cipher = null;
	  // Des3Key
	private static byte[][] Des3KEY = new byte[10][24];


      /**
       * 加密
       * @param byteS        需要加密的byte[]数
       * @param Des3Key   密钥byte[]数
       * @return         加密(byte[])
       */
	public static byte[] desEncrypt(byte[] byteS,byte[] Des3Key) {
		byte tmp[];
	  

		SecretKeySpec myKey = new SecretKeySpec(Des3Key, Algorithm);
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(Algorithm);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		try {
			cipher.init(Cipher.ENCRYPT_MODE, myKey);
		} catch (InvalidKeyException e) {
			// A rejected key leaves the cipher uninitialized, so doFinal below throws
			// IllegalStateException, which the generic catch turns into a null result.
			e.printStackTrace();
		}

		try {
			// Output is the input padded to the next multiple of the 8-byte DES block: 5 bytes
			// give 8, and 8 bytes give 16.
			tmp = cipher.doFinal(byteS);
			return tmp;
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解密
	 * @param sourceBytes    解析的byte数组
	 * @param Des3Key   密钥byte[]数

	 * @return   解密后的byte数组
	 *
	 * */
	public static byte[] desDecrypt(byte[] sourceBytes,byte[] Des3Key) {
		// Any failure, including a wrong key or damaged ciphertext that fails the padding check,
		// ends in the catch below and returns null.
		try {
			//构造密钥类
			SecretKeySpec myKey = new SecretKeySpec(Des3Key, Algorithm);
			Cipher cipher = null;

			try {
				cipher = Cipher.getInstance(Algorithm);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			}
			//解密
			cipher.init(Cipher.DECRYPT_MODE, myKey);
			byte decryptedData[] = cipher.doFinal(sourceBytes);
			return  decryptedData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
