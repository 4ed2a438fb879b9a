/*
 * Checked IO error type whose only addition is a message-and-cause constructor, so catching it by
 * type separates it from other IOException cases.
 */
package com.cynovio.android.http;

import java.io.IOException;

/**
 * HTTP 전송 예외
 */
public class LoggingHttpClient$TransmissionException extends IOException {
    private static final long serialVersionUID = 5332300265208390959L;

    public LoggingHttpClient$TransmissionException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
