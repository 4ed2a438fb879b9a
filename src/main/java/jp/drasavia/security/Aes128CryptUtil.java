/*
 * Encrypts and decrypts strings or bytes with AES in CBC mode with PKCS5 padding, using the raw
 * bytes of a key string and a fixed IV, with ciphertext carried as Base64 text. Each method
 * signals failure differently: encryptAes rethrows wrapped, decryptAes and the get wrappers return
 * an empty string, and decryptByteAes returns null.
 */
package jp.drasavia.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * AES128 暗号化のユーティリティークラスです。
 *
 */
public class Aes128CryptUtil {
	// 暗号アルゴリズム
	private static final String CIPHER_ALGORITHM = "AES";
	// 暗号方式/フィードバックモード/パディング方式
	private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
	// 16進数で32文字なので16バイト
	private static final String IV_EMPTY_STRING = "00000000000000000000000000000000";

	/**
	 * AES暗号化
	 *
	 * @param crypKey
	 * @param str
	 * @return
	 * @throws Exception
	 */
	public static String encryptAes(String crypKey, String str)
			throws Exception {
		try {
			// getBytes uses the platform default charset, so both ends must share it for text to
			// round-trip.
			byte[] byteTarget = str.getBytes();
			byte[] bytekey = crypKey.getBytes();
			// The key string's byte length must be 16, 24 or 32, or cipher.init throws
			// InvalidKeyException.
			SecretKeySpec sksSpec = new SecretKeySpec(bytekey, CIPHER_ALGORITHM);
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			byte[] byteIv = Hex.decodeHex(IV_EMPTY_STRING.toCharArray());
			IvParameterSpec IvSpec = new IvParameterSpec(byteIv);
			cipher.init(Cipher.ENCRYPT_MODE, sksSpec, IvSpec);
			// The buffer comes from getOutputSize. Padding always adds 1 to 16 bytes, so a 20-byte
			// input yields 32 bytes and so does a 16-byte input.
			byte[] byteEncryption = new byte[cipher.getOutputSize(byteTarget.length)];
			int stepSize = cipher.update(byteTarget, 0, byteTarget.length,
					byteEncryption, 0);
			// doFinal writes the padded last block starting where update stopped.
			cipher.doFinal(byteEncryption, stepSize);
			return new String(Base64.encode(byteEncryption));
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * AES復号化
	 *
	 * @param crypKey
	 * @param str
	 * @return
	 */
	public static String decryptAes(String crypKey, String str) {
		try {
			// Input must be the Base64 form produced by encryptAes with the same key. A wrong key
			// or damaged text usually fails the padding check and yields an empty string.
			byte[] byteTarget = Base64.decode(str.getBytes());
			byte[] bytekey = crypKey.getBytes();
			SecretKeySpec sksSpec = new SecretKeySpec(bytekey, CIPHER_ALGORITHM);
			byte[] byteIv = Hex.decodeHex(IV_EMPTY_STRING.toCharArray());
			IvParameterSpec IvSpec = new IvParameterSpec(byteIv);
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, sksSpec, IvSpec);
			byte[] byteResult = cipher.doFinal(byteTarget);
			String result = new String(byteResult);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}


	/**
	 * AES復号化
	 *
	 * @param crypKey
	 * @param bytes is byte type
	 * @return
	 */
	public static byte[] decryptByteAes(String crypKey, byte[] bytes) {
		try {
			byte[] byteTarget = bytes;
			byte[] bytekey = crypKey.getBytes();
			SecretKeySpec sksSpec = new SecretKeySpec(bytekey, CIPHER_ALGORITHM);

			byte[] byteIv = Hex.decodeHex(IV_EMPTY_STRING.toCharArray());
			IvParameterSpec IvSpec = new IvParameterSpec(byteIv);
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, sksSpec, IvSpec);
			byte[] byteResult = cipher.doFinal(byteTarget);
			return byteResult;
		} catch (Exception e) {
			e.printStackTrace();
			// Callers must check for null, which any decoding or key error returns.
			return null;
		}

	}


	/**
	 * 暗号化文字列返却です
	 */
	public static String getEncryptAes(String crypKey, String str) {
		String result = "";
		try {
			result = Aes128CryptUtil.encryptAes(crypKey, str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 復号化文字列返却です
	 */
	public static String getDecryptAes(String crypKey, String str) {
		String result = "";
		try {
			result = Aes128CryptUtil.decryptAes(crypKey, str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
