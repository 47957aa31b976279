/*
 * Generates a 2048-bit RSA key pair into a map under two string keys, exports either key as
 * encoded bytes, and rebuilds keys from those bytes to encrypt with the public key or decrypt with
 * the private key. Bytes from getPublicKey feed encryptByPublicKey, and bytes from getPrivateKey
 * feed decryptByPrivateKey. Both paths share doFinal, which builds a new Cipher per call, so no
 * state is kept between calls.
 */
package com.garnolin.crypto;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 非对称加密工具
 */
public class AsymmetricCryptoUtil {
	private static final String ALGORITHM = "RSA";
	/**
	 * Maps handed to the getters must use these exact keys; a missing entry makes get return null
	 * and getEncoded throw NullPointerException.
	 */
	private static final String PUBLIC_KEY = "publicKey";
	private static final String PRIVATE_KEY = "privateKey";

	/**
	 * 生成密钥对
	 */
	public static Map<String, Object> initKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
		generator.initialize(2048);
		KeyPair keyPair = generator.generateKeyPair();
		Map<String, Object> keyMap = new HashMap<String, Object>();
		keyMap.put(PUBLIC_KEY, keyPair.getPublic());
		keyMap.put(PRIVATE_KEY, keyPair.getPrivate());
		return keyMap;
	}

	/**
	 * Java encodes RSA public keys as X.509, the format encryptByPublicKey parses.
	 */
	public static byte[] getPublicKey(Map<String, Object> keyMap) {
		return ((Key) keyMap.get(PUBLIC_KEY)).getEncoded();
	}

	public static byte[] getPrivateKey(Map<String, Object> keyMap) {
		return ((Key) keyMap.get(PRIVATE_KEY)).getEncoded();
	}

	/**
	 * 公钥加密
	 */
	public static byte[] encryptByPublicKey(byte[] data, byte[] key) throws Exception {
		Key publicKey = KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(key));
		return doFinal(Cipher.ENCRYPT_MODE, publicKey, data);
	}

	/**
	 * 私钥解密
	 */
	public static byte[] decryptByPrivateKey(byte[] data, byte[] key) throws Exception {
		// The key bytes must be PKCS#8, as getPrivateKey returns; other bytes make generatePrivate
		// throw.
		Key privateKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(key));
		return doFinal(Cipher.DECRYPT_MODE, privateKey, data);
	}

	private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}
}
