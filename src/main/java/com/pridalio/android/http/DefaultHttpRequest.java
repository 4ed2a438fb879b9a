/*
 * Describes one HTTP request (URL, method, read and connect timeouts, optional headers and body)
 * and exposes it read-only through the HttpRequest getters. A caller gets a Builder from
 * newBuilder, sets values in any order, then calls build. build checks that a URL and a non-empty
 * method were given before the constructor copies the builder's fields across. Both timeouts fall
 * back to 5000 when never set.
 */
package com.pridalio.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpRequest implements HttpRequest {
    @NonNull
    private URL url;
    @NonNull
    private String method;
    private int readTimeout;
    private int connectTimeout;
    @Nullable
    private Map<String, String> headers;
    @Nullable
    private String body;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fields are copied by reference, so the request shares the builder's headers map. If the map
     * already existed at build time, a later addHeader on the same builder also shows up in this
     * request.
     */
    private DefaultHttpRequest(@NonNull Builder builder) {
        url = builder.url;
        method = builder.method;
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        headers = builder.headers;
        body = builder.body;
    }

    /**
     * Gets the body.
     *
     * @return the body, maybe {@code null}.
     */
    @Nullable
    @Override
    public String getBody() {
        return body;
    }

    /**
     * Gets the connection timeout for the connection.
     *
     * @return the connection timeout.
     */
    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Gets the headers.
     *
     * @return the headers, maybe {@code null}.
     */
    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Gets the HTTP request method.
     *
     * @return the HTTP request method.
     */
    @NonNull
    @Override
    public String getMethod() {
        return method;
    }

    /**
     * Returns the read timeout to this {@code DefaultHttpRequest}.
     *
     * @return the read timeout to this {@code DefaultHttpRequest}.
     */
    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Gets the HTTP url.
     *
     * @return the HTTP url.
     */
    @NonNull
    @Override
    public URL getUrl() {
        return url;
    }

    public static class Builder {
        @NonNull
        private URL url;
        @NonNull
        private String method;
        /**
         * These defaults apply when setReadTimeout or setConnectTimeout is never called. The
         * setters store any int as given, including zero or negative values.
         */
        private int readTimeout = 5000;
        private int connectTimeout = 5000;
        @Nullable
        private Map<String, String> headers;
        @Nullable
        private String body;

        private Builder() {
        }

        @NonNull
        public Builder addHeader(@NonNull String key, @NonNull String value) {
            // The map is created only on the first header, so a request built without headers
            // returns null from getHeaders, not an empty map.
            if (headers == null) {
                headers = new HashMap<>();
            }
            // A repeated key replaces the earlier value: addHeader("Accept", "a") then
            // addHeader("Accept", "b") leaves only "b".
            headers.put(key, value);
            return this;
        }

        @NonNull
        public DefaultHttpRequest build() {
            // Only the URL and method are checked here. The body may stay null and the timeouts
            // are not range-checked.
            Validate.notNull(url, "Url cannot be null.");
            Validate.notNullOrEmpty(method, "Method cannot be null or empty.");
            return new DefaultHttpRequest(this);
        }

        @NonNull
        public Builder setBody(@Nullable String body) {
            this.body = body;
            return this;
        }

        @NonNull
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        @NonNull
        public Builder setMethod(@NonNull String method) {
            this.method = method;
            return this;
        }

        @NonNull
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull URL url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull String url) throws MalformedURLException {
            // If the string is malformed, the URL constructor throws MalformedURLException before
            // the assignment, so any URL set earlier on this builder is kept.
            this.url = new URL(url);
            return this;
        }
    }
}
