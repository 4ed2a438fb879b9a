/*
 * AES helpers on byte arrays. The two-argument encrypt and decrypt use ECB with PKCS5 padding and
 * no IV. The three-argument ones use CBC with PKCS5 padding. Each pair funnels into one private
 * method that builds the key spec, an optional IV spec and the Cipher. Any exception there is
 * printed and turned into a null return, so callers must null-check every result.
 */
package com.pridalio.android.paycologin.crypto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {

    private static final String ALGORITHM = "AES";
    private static final String CBC = "CBC";
    private static final String ECB = "ECB";

    @Nullable
    public static byte[] decrypt(@NonNull byte[] secureData, @NonNull byte[] key) {
        return decrypt("AES/ECB/PKCS5Padding", secureData, key, null);
    }

    @Nullable
    public static byte[] encrypt(@NonNull byte[] data, @NonNull byte[] key) {
        return encrypt("AES/ECB/PKCS5Padding", data, key, null);
    }

    @NonNull
    public static byte[] generateIv() {
        // Sixteen bytes matches the AES block size. getIV returns a copy of these random bytes.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return new IvParameterSpec(iv).getIV();
    }

    @Nullable
    public static byte[] generateKey(int keySize) {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            // keySize must be one AES accepts, 128, 192 or 256 bits. Any other size makes init
            // throw, and that exception is not caught here.
            keyGen.init(keySize);
            return keyGen.generateKey().getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static byte[] decrypt(@NonNull byte[] secureData, @NonNull byte[] key, @Nullable byte[] initialVector) {
        return decrypt("AES/CBC/PKCS5Padding", secureData, key, initialVector);
    }

    @Nullable
    public static byte[] encrypt(@NonNull byte[] data, @NonNull byte[] key, @Nullable byte[] initialVector) {
        return encrypt("AES/CBC/PKCS5Padding", data, key, initialVector);
    }

    @Nullable
    private static byte[] decrypt(@NonNull String algorithm, @NonNull byte[] secureData, @NonNull byte[] key, @Nullable byte[] initialVector) {
        try {
            // The key length picks the AES variant: 16, 24 or 32 bytes. Any other length makes
            // cipher.init throw, which returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = null;
            if (initialVector != null) {
                ivParameterSpec = new IvParameterSpec(initialVector);
            }
            Cipher cipher = Cipher.getInstance(algorithm);
            // ECB accepts the null spec used when there is no IV. CBC decryption with a null IV
            // fails in init and returns null.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            // A wrong key or damaged data usually fails the padding check here, which also gives
            // null.
            return cipher.doFinal(secureData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private static byte[] encrypt(@NonNull String algorithm, @NonNull byte[] data, @NonNull byte[] key, @Nullable byte[] initialVector) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = null;
            if (initialVector != null) {
                // The caller's IV array is overwritten in place with fresh random bytes. After the
                // call it holds the IV actually used, which decryption needs.
                new SecureRandom().nextBytes(initialVector);
                ivParameterSpec = new IvParameterSpec(initialVector);
            }
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
