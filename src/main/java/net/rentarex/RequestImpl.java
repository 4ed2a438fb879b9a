/*
 * Request2 backed by four public mutable fields that the getters return as set; getBody and
 * getHeaders always return null whatever the fields hold.
 */
package net.rentarex;

import java.net.URL;
import java.util.Map;

public final class RequestImpl implements Request2 {
    public String method;
    public URL url;
    public int maxRetries;
    public int timeout;

    @Override public final Map getHeaders() {
        return null;
    }

    @Override public final int getTimeout() {
        return this.timeout;
    }

    @Override public final int getMaxRetries() {
        return this.maxRetries;
    }

    @Override public final String getMethod() {
        return this.method;
    }

    @Override public final String getBody() {
        return null;
    }

    @Override public final URL getUrl() {
        return this.url;
    }
}
