package com.cynovio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import result.LogResult;

/**
 * Thrown to indicate exception occurrence on the Logger SDK.
 */
public class LoggingException extends Exception {
	private static final long serialVersionUID = -2188994403873386696L;
	/**
	 * Holds the same code and message as the exception; its cause slot is always null.
	 */
	private final @NonNull LogResult mResult;

	/**
	 * Constructs an instance with the specified detail {@code message}.
	 *
	 * @param code int value of error code
	 * @param message error message
	 */
	public LoggingException(final int code, final @NonNull String message) {
		// Both constructors build the same LogResult, so getResult never carries the cause; use
		// getCause for it.
		super(message, null);
		this.mResult = new LogResult(code, message, null);
	}

	/**
	 * Constructs an instance with the specified detail {@code message} and {@code cause}.
	 *
	 * @param code int value of error code
	 * @param message error message
	 * @param cause cause of error
	 */
	public LoggingException(final int code, final @NonNull String message, final @Nullable Exception cause) {
		super(message, cause);
		this.mResult = new LogResult(code, message, null);
	}

	/**
	 * This provides the error information of exception.
	 *
	 * @return error info
	 */
	public final LogResult getResult() {
		return mResult;
	}
}
