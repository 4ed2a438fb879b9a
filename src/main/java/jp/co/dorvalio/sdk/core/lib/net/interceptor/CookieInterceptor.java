/*
 * Runs the request through the rest of the chain, then hands each Set-Cookie header value of the
 * response to a PersistentCookieStore against the request URL; the response itself is returned
 * untouched.
 */
package jp.co.dorvalio.sdk.core.lib.net.interceptor;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import jp.co.dorvalio.sdk.core.lib.net.Interceptor;
import jp.co.dorvalio.sdk.core.lib.net.Request;
import jp.co.dorvalio.sdk.core.lib.net.Response;

/**
 * Stores the Set-Cookie headers of each response.
 */
public class CookieInterceptor implements Interceptor {

    private PersistentCookieStore cookieStore;

    public CookieInterceptor(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        List<String> setHeader = response.getHeader().get("Set-Cookie");
        // The URI is built only when at least one header is present, and every header value is
        // stored against that same request URI.
        if (!setHeader.isEmpty()) {
            // URI.create throws IllegalArgumentException for a URL it cannot parse, and that
            // exception leaves intercept uncaught.
            URI uri = URI.create(request.getUrl());
            for (String s : setHeader) {
                cookieStore.add(uri, s);
            }
        }
        return response;
    }

}
