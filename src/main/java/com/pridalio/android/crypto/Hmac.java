/*
 * Computes an HMAC-SHA256 tag of a message under a raw byte key with the JCA Mac API, giving a
 * 32-byte result.
 */
package com.pridalio.android.crypto;

import androidx.annotation.NonNull;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {

    static private final String algorithm = "HmacSHA256";

    @NonNull
    public static byte[] hmacSha256(@NonNull byte[] message, @NonNull byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        return computeHmac(algorithm, message, key);
    }

    @NonNull
    private static byte[] computeHmac(@NonNull String algorithm, @NonNull byte[] message, @NonNull byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        // A fresh Mac is obtained and keyed on each call, so calls share no state.
        Mac mac = Mac.getInstance(algorithm);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, algorithm);
        mac.init(secretKeySpec);

        // doFinal processes the whole message and returns the tag in one step.
        return mac.doFinal(message);
    }
}
