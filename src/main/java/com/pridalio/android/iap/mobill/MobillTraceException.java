/*
 * Checked exception that folds an integer code and an optional message into one detail message,
 * keeping an optional cause.
 */
package com.pridalio.android.iap.mobill;

import androidx.annotation.Nullable;

public class MobillTraceException extends Exception {
    private static final long serialVersionUID = -844212758034114198L;

    public MobillTraceException(int code, @Nullable String message) {
        this(code, message, null);
    }

    public MobillTraceException(int code, @Nullable String message, @Nullable Throwable cause) {
        // The code is not stored separately; code 5 with a null message gives the text "5:null".
        super("" + code + ":" + message, cause);
    }
}
