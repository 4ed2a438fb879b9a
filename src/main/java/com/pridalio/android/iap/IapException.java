/*
 * A checked exception that carries an IapResult. The code-and-message constructors wrap their
 * arguments in a new IapResult and delegate to the result constructor.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 인앱 결제 라이브러리에서 발생하는 예외입니다.
 */
public class IapException extends Exception {
    private final IapResult mResult;

    private static final long serialVersionUID = -5986015274432632336L;

    public IapException(int code, @NonNull String message) {
        this(new IapResult(code, message, null));
    }

    public IapException(int code, @NonNull String message, @Nullable Throwable cause) {
        this(new IapResult(code, message, cause));
    }

    public IapException(@NonNull IapResult result) {
        // The message joins code and message with a colon, so code 3 with "Unavailable" gives
        // "3:Unavailable". The result's cause becomes the exception's cause.
        super(result.getCode() + ":" + result.getMessage(), result.getCause());
        mResult = result;
    }

    @NonNull
    public IapResult getResult() {
        return mResult;
    }
}
