/*
 * IOException subtype that only passes a message and cause up, so a catch block can handle this
 * case apart from other IO errors.
 */
package com.cynovio.android.http;

import java.io.IOException;

/**
 * HTTP 연결 예외
 */
public class LoggingHttpClient$ConnectionException extends IOException {
    private static final long serialVersionUID = 7289528758219985652L;

    public LoggingHttpClient$ConnectionException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
