/*
 * Encrypts a UTF-8 string with the embedded public key and turns the ciphertext into lowercase
 * hex, two characters per byte.
 */
package com.evsarel.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密, 密文以十六进制字符串返回(直接拼入URL)
 */
public class RSAUtilEncrypt {

	/** 服务器公钥 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwg+H8BfYHTEejzU5pmrFXXO1WCc+mFDtbuQ5ePNNGG3t7oAE/H4B9JRHPdjYiwr8uv6Uw7wDQPNGR3PeVaNh3AKThav6V5NxV834FJkKqdvniuzlSqPBPmH5ias6/O8z7uHCuRhWqXHsySKcNsmPcR4Hc2lJPB4qdsY8LZ2+VXwIDAQAB";

	public static String encrypt2string(String data) throws Exception {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT));
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
		// PKCS#1 padding is random, so the same input gives a different result on each call, and
		// input longer than the key allows makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] encrypted = cipher.doFinal(data.getBytes("utf-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : encrypted) {
			// Masking with 0xff turns a negative byte such as -1 into 255, which prints as ff.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
