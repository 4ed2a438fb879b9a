package jp.drasavia.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hashes, used as file names for downloaded and cached files.
 */
public class MD5 {

	/**
	 * The lower-case hex MD5 of the UTF-8 text.
	 */
	public static String getHash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff reads the byte as unsigned, and %02x keeps the leading zero: byte -1
				// gives "ff" and 10 gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must support both MD5 and UTF-8, so these are not expected to be
			// thrown.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
