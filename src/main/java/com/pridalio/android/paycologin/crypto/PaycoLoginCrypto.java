/*
 * Encrypts strings with a password. encrypt and decrypt use the string from CryptoKeyUtils.getKey
 * as the password and turn it into a 128-bit AES key with PBKDF2 and a random salt. The cipher is
 * AES/CBC/PKCS5Padding. encryptText packs ciphertext, IV and salt into one "]"-separated Base64
 * string, and decryptText splits it to rebuild the same key and IV. The two public wrappers are
 * synchronized on the class and turn any exception into null.
 */
package com.pridalio.android.paycologin.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PaycoLoginCrypto {

    private static final String ALGORITHM = "AES";
    private static final String CBC = "CBC";
    private static final String TAG = PaycoLoginCrypto.class.getSimpleName();

    public static synchronized String decrypt(String key) {
        try {
            // If getKey returns null, toCharArray throws a NullPointerException, which the catch
            // below turns into null.
            return decryptText(new CryptoKeyUtils().getKey().toCharArray(), key, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Input format: base64(cipherText) "]" base64(iv) "]" base64(salt)
    public static String decryptText(char[] passwordChars, String encryptedText, String algorithm) throws Exception {
        // A null or empty password or text returns null instead of throwing.
        if (passwordChars == null || passwordChars.length == 0 || encryptedText == null || encryptedText.length() == 0) {
            return null;
        }
        // The Base64 alphabet has no "]", so the split is unambiguous. Parts after the third are
        // ignored.
        String[] parts = encryptedText.split("]");
        if (parts == null || parts.length < 3) {
            return null;
        }
        byte[] cipherBytes = Base64.decode(parts[0], 0);
        byte[] iv = Base64.decode(parts[1], 0);
        // The salt must be the one used at encryption. Any other salt derives a different key, and
        // doFinal then usually throws on padding, up to the caller.
        SecretKey key = generateKey(passwordChars, Base64.decode(parts[2], 0));
        Cipher cipher = Cipher.getInstance(algorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(2, key, ivParameterSpec);
        byte[] plainBytes = cipher.doFinal(cipherBytes);
        return new String(plainBytes, "UTF-8");
    }

    public static synchronized String encrypt(String keyString) {
        try {
            return encryptText(new CryptoKeyUtils().getKey().toCharArray(), keyString, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint({"TrulyRandom"})
    public static String encryptText(char[] passwordChars, String plaintext, String cipherAlgoStr) throws Exception {
        if (passwordChars == null || passwordChars.length == 0 || plaintext == null || plaintext.length() == 0) {
            return null;
        }
        SecureRandom random = new SecureRandom();
        // The 8-byte salt and the IV, one block long (16 bytes for AES), both come from the same
        // SecureRandom.
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        SecretKey key = generateKey(passwordChars, salt);
        Cipher cipher = Cipher.getInstance(cipherAlgoStr);
        byte[] iv = new byte[cipher.getBlockSize()];
        random.nextBytes(iv);
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(1, key, ivParams);
        byte[] cipherText = cipher.doFinal(plaintext.getBytes("UTF-8"));
        // Parts are ordered ciphertext, IV, salt, matching decryptText's parts[0], [1] and [2].
        // For example, a 5-byte plaintext pads to one 16-byte block, so the first part encodes 16
        // bytes.
        return Base64.encodeToString(cipherText, 3) + "]" + Base64.encodeToString(iv, 3) + "]" + Base64.encodeToString(salt, 3);
    }

    public static SecretKey generateKey(char[] passwordChars, byte[] salt) {
        if (passwordChars == null || passwordChars.length == 0 || salt == null || salt.length == 0) {
            return null;
        }
        try {
            // If the provider lacks this algorithm name, the NoSuchAlgorithmException caught below
            // returns null.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1And8bit");
            try {
                // 1000 iterations and a 128-bit length give a 16-byte AES-128 key. The same
                // password and salt always give the same key.
                PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars, salt, 1000, 128);
                try {
                    byte[] keyBytes = factory.generateSecret(pbeKeySpec).getEncoded();
                    return new SecretKeySpec(keyBytes, "AES");
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                    return null;
                }
            } catch (NullPointerException e2) {
                e2.printStackTrace();
                return null;
            }
        } catch (NoSuchAlgorithmException e3) {
            e3.printStackTrace();
            return null;
        }
    }
}
