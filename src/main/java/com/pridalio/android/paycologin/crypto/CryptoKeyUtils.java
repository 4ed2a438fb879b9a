/*
 * Builds a string key tied to the app's signing certificate. getEncryptKey hashes the first
 * signature of the app's own package with SHA-256. getKey then AES-ECB-encrypts those 32 bytes
 * with themselves as the key and Base64-encodes the result. The Context comes from
 * PaycoLoginInstance.getAppContext, so PaycoLoginInstance.init must run first.
 */
package com.pridalio.android.paycologin.crypto;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

public class CryptoKeyUtils {

    private static final String ALGORITHM = "AES";
    private static final String TAG = "CryptoKeyUtils";

    private String encrypt(byte[] key) {
        byte[] passKey = getEncryptKey();
        if (passKey == null) {
            return null;
        }
        // The 32-byte key selects AES-256. A 32-byte input padded with PKCS5 gives 48 bytes of
        // ciphertext. If encryption returns null, Base64 throws, and getKey's catch turns that
        // into null.
        return Base64.encodeToString(AESCipher.encrypt(key, passKey), 0);
    }

    private byte[] getEncryptKey() {
        try {
            Signature[] signatures = PaycoLoginInstance.getInstance().getAppContext().getPackageManager().getPackageInfo(PaycoLoginInstance.getInstance().getAppContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed, so every call on the same install gives the same
            // 32-byte digest.
            if (signatures.length <= 0) {
                return null;
            }
            Signature signature = signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(signature.toByteArray());
            return digest.digest();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure, including a null signature key making SecretKeySpec throw, returns null.
     */
    public String getKey() {
        try {
            byte[] storeKey = getEncryptKey();
            SecretKeySpec spec = new SecretKeySpec(storeKey, "AES");
            return encrypt(spec.getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
