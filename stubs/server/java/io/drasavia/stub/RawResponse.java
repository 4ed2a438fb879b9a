// Stand-in for the app's API server: a non-JSON answer (images, EPUB files, web pages).
package io.drasavia.stub;

import java.nio.charset.StandardCharsets;

/** Returned by a handler to send bytes as they are, without the JSON envelope. */
public final class RawResponse {
    final int status;
    final String contentType;
    final byte[] body;

    public RawResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static RawResponse html(String html) {
        return new RawResponse(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
