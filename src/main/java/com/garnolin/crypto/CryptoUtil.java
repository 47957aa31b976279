/*
 * Builds a key pair through AsymmetricCryptoUtil at construction and keeps the private key as a
 * Base64 string in passwordKey. encrypt uses the public key from keyMap, but decrypt decodes
 * passwordKey, so setPasswordKey changes only the key decrypt uses. main prints the private-key
 * string and the encrypted argument, which can later be given to decrypt.
 */
package com.garnolin.crypto;

import java.util.Map;

import org.springframework.security.crypto.codec.Base64;

/**
 * Wraps an asymmetric key pair: the private key, Base64-encoded, is the passwordKey string,
 * and decrypt uses that string rather than keyMap.
 */
public class CryptoUtil {
	/**
	 * Keeps this initial value if key generation throws, because the constructor only prints the
	 * exception.
	 */
	private String passwordKey = "placeholder";
	private Map<String, Object> keyMap;

	public CryptoUtil() {
		try {
			// 密钥对由公钥和私钥组成
			keyMap = AsymmetricCryptoUtil.initKey();
			passwordKey = new String(Base64.encode(AsymmetricCryptoUtil.getPrivateKey(keyMap)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加密
	 * 
	 * @param text
	 * @return
	 */
	private String encrypt(String text) {
		// Returned unchanged when encryption throws.
		String encryptString = "";
		try {
			byte[] data = AsymmetricCryptoUtil.encryptByPublicKey(text.getBytes(),
					AsymmetricCryptoUtil.getPublicKey(keyMap));
			encryptString = new String(Base64.encode(data));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptString;
	}

	/**
	 * 解密
	 * 
	 * @param text
	 * @return
	 */
	public String decrypt(String text) {
		// Any failure, such as malformed Base64 or a mismatched key, yields this empty string.
		String decryptString = "";
		try {
			byte[] data = AsymmetricCryptoUtil.decryptByPrivateKey(Base64.decode(text.getBytes()),
					Base64.decode(passwordKey.getBytes()));
			decryptString = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptString;
	}

	public String getSalt() {
		// Returns the Base64 private key, not a salt.
		return passwordKey;
	}

	public void setPasswordKey(String passwordKey) {
		// A null key is stored as an empty string.
		if (passwordKey == null) {
			passwordKey = "";
		}
		this.passwordKey = passwordKey;
	}

	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("请添加参数，参数1为明文密码");
			return;
		}
		String originalString = args[0];
		// 生成 passwordKey
		CryptoUtil util = new CryptoUtil();
		util.encrypt(originalString);
		String encodeString = util.encrypt(originalString);

		System.out.println("passwordKey:" + util.passwordKey);
		System.out.println("encryptedPassword:" + encodeString);
	}
}
