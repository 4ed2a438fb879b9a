/*
 * Describes one GET call: a raw URL template, fixed 5-second connect and read timeouts, and
 * ordered extra headers. The URL is expanded on every getUrl call by replacing the %%IFA%% macro
 * with the advertising ID from an optional AdIdProvider. The result can therefore change once the
 * provider has fetched its ID. isPrepared reports whether that provider has finished, and without
 * a provider the macro is simply removed.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

class Request {

    private static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 5000;
    private static final int DEFAULT_READ_TIMEOUT_MILLIS = 5000;

    private final String rawUrl;
    private final int connectTimeoutMills;
    private final int readTimeoutMills;
    private AdIdProvider adIdProvider;
    @NonNull
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String rawUrl) {
        this.rawUrl = rawUrl;
        this.connectTimeoutMills = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        this.readTimeoutMills = DEFAULT_READ_TIMEOUT_MILLIS;
    }

    String getUrl() {
        // Conversion runs on each call rather than being cached, so the ID is read at the moment
        // the URL is requested.
        RequestUrlConverter converter = new RequestUrlConverter(rawUrl, adIdProvider);
        return converter.convert();
    }

    boolean isPrepared() {
        // True when there is no provider, since the URL then needs no ID.
        return adIdProvider == null || adIdProvider.isPrepared();
    }

    int getConnectTimeoutMills() {
        return connectTimeoutMills;
    }

    int getReadTimeoutMills() {
        return readTimeoutMills;
    }

    void setAdIdProvider(AdIdProvider adIdProvider) {
        this.adIdProvider = adIdProvider;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Request {\n");
        sb.append("  rawUrl = ").append(rawUrl).append("\n");
        sb.append("  Url    = ").append(getUrl()).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Request
                && rawUrl != null
                && rawUrl.equals(((Request) o).getUrl())
                || super.equals(o);
    }

    private static class RequestUrlConverter {

        private static final String IFA_MACRO = "%%IFA%%";

        private final String url;
        private final AdIdProvider adIdProvider;

        RequestUrlConverter(String url, AdIdProvider adIdProvider) {
            this.url = url;
            this.adIdProvider = adIdProvider;
        }

        String convert() {
            return macroConvert(url);
        }

        private String macroConvert(String url) {
            // Every occurrence is replaced; "a?ifa=%%IFA%%" becomes "a?ifa=" when there is no
            // provider or when the ID is unavailable.
            url = (adIdProvider == null) ? url.replace(IFA_MACRO, "") : url.replace(IFA_MACRO, adIdProvider.provide());
            return url;
        }
    }

}
