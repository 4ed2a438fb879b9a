package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An exception class of Logging API result.
 */
public class LoggingException extends Exception {
    /**
     * Fixed serial version so serialized instances stay compatible as long as the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -2188994403873386696L;

    /**
     * Holds the code and message this exception was built from; the exception message is taken
     * from it.
     */
    @NonNull private final ApiResult2 mResult;

    /**
     * Constructs LoggingException object.
     *
     * @param code result code
     * @param message result message
     */
    public LoggingException(final int code, @Nullable final String message) {
        // Wraps the code and message in a result object so every constructor ends in the same
        // two-argument path.
        this(new ApiResult2(code, message));
    }

    /**
     * Constructs LoggingException object.
     *
     * @param result api result object
     */
    public LoggingException(@NonNull final ApiResult2 result) {
        this(result, null);
    }

    /**
     * Constructs LoggingException object.
     *
     * @param code result code
     * @param message result message
     * @param cause cause
     */
    public LoggingException(final int code, @Nullable final String message,
                            @Nullable final Throwable cause) {
        this(new ApiResult2(code, message), cause);
    }

    /**
     * Constructs LoggingException object.
     *
     * @param result api result object
     * @param cause cause
     */
    public LoggingException(@NonNull final ApiResult2 result, @Nullable final Throwable cause) {
        // The exception message mirrors the result message, so getMessage() and
        // getResult().getMessage() agree.
        super(result.getMessage(), cause);
        mResult = result;
    }

    /**
     * Get the API result object.
     *
     * @return api result object
     */
    public ApiResult2 getResult() {
        return mResult;
    }
}
