/*
 * Plain IOException subtype with a message-and-cause constructor; its own type lets callers single
 * this case out from other IO errors.
 */
package com.cynovio.android.http;

import java.io.IOException;

/**
 * HTTP 응답 예외
 */
public class LoggingHttpClient$ResponseException extends IOException {
    private static final long serialVersionUID = 2412252602649771719L;

    public LoggingHttpClient$ResponseException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
