/*
 * Thin wrappers over the SDK crypto class that never throw. On any exception they log it and
 * return the input unchanged, so a value that cannot be decrypted, such as one stored as plain
 * text, is handed back as is.
 */
package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.crypto.PaycoLoginCrypto;
import com.pridalio.android.paycologin.log.Logger;

public class CryptoUtils {
    private static final String TAG = CryptoUtils.class.getSimpleName();

    public static String decode(String decStr) {
        try {
            return PaycoLoginCrypto.decrypt(decStr);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return decStr;
        }
    }

    public static String encode(String encStr) {
        try {
            return PaycoLoginCrypto.encrypt(encStr);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return encStr;
        }
    }
}
