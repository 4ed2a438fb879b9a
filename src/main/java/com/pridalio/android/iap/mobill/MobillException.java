/*
 * Checked exception carrying a MobillResult; every constructor ends in the first one, which builds
 * the message as code, colon and message and passes on the result's cause.
 */
package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MobillException extends Exception {

    private static final long serialVersionUID = 3909623645210498193L;

    @NonNull
    private final MobillResult mResult;

    public MobillException(@NonNull MobillResult result) {
        super(result.getCode() + ":" + result.getMessage(), result.getCause());
        mResult = result;
    }

    /**
     * Wraps the code and message in a new MobillResult with no cause.
     */
    public MobillException(int code, @Nullable String message) {
        this(new MobillResult(code, message, null));
    }

    public MobillException(int code, @Nullable String message, @Nullable Throwable cause) {
        this(new MobillResult(code, message, cause));
    }

    @NonNull
    public MobillResult getResult() {
        return mResult;
    }

}
