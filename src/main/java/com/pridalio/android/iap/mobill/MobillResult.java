package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable result holder. Only code 0 counts as success, and the message and cause may both be
 * null.
 */
public class MobillResult
{
    private final int code;

    @Nullable
    private final Throwable cause;

    @Nullable
    private final String message;

    public MobillResult(int code, @Nullable String message)
    {
        this(code, message, null);
    }

    public MobillResult(int code, @Nullable String message, @Nullable Throwable cause)
    {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /**
     * To get cause of the failure.
     *
     * @return cause of the failure. <code>NULL</code> if there is no cause.
     */
    @Nullable
    public Throwable getCause()
    {
        return cause;
    }

    /**
     * To get result code.
     *
     * @return result code.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * To get result message.
     *
     * @return message describing the result code. <code>NULL</code> if there is no message.
     */
    @Nullable
    public String getMessage()
    {
        return message;
    }

    /**
     * To know whether the result is failure or not.
     *
     * @return {@code true} if the result indicates failure. {@code false} otherwise.
     */
    public boolean isFailure()
    {
        return !isSuccess();
    }

    /**
     * To know whether the result is success or not.
     *
     * @return {@code true} if the result indicates success. {@code false} otherwise.
     */
    public boolean isSuccess()
    {
        return code == 0;
    }

    @Override
    @NonNull
    public String toString()
    {
        // Null message or cause print as the text "null".
        return "code: " + code + ", message: " + message + ", cause: " + cause;
    }
}
