// Stand-in for the app's API server: a non-JSON answer (images, EPUB files, web pages).
package io.drasavia.stub;

import java.nio.charset.StandardCharsets;

/** Returned by a handler to send bytes as they are, without the JSON envelope. */
public final class RawResponse {
    final int status;
    final String contentType;
    final byte[] body;
    /** Further response headers (e.g. Content-Range). */
    final java.util.Map<String, String> headers;

    public RawResponse(int status, String contentType, byte[] body) {
        this(status, contentType, body, java.util.Map.of());
    }

    public RawResponse(int status, String contentType, byte[] body, java.util.Map<String, String> headers) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.headers = headers;
    }

    public static RawResponse html(String html) {
        return new RawResponse(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
