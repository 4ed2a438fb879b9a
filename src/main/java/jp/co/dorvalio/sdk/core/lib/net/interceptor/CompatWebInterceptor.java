/*
 * Rewrites a request whose URL starts with "//" so that it carries an explicit https scheme, then
 * passes it down the chain; a null URL, or any other URL, is forwarded unchanged.
 */
package jp.co.dorvalio.sdk.core.lib.net.interceptor;

import java.io.IOException;

import jp.co.dorvalio.sdk.core.lib.net.Interceptor;
import jp.co.dorvalio.sdk.core.lib.net.Request;
import jp.co.dorvalio.sdk.core.lib.net.Response;

/**
 * Completes scheme-relative URLs ("//...") with https.
 */
public class CompatWebInterceptor implements Interceptor {
    public CompatWebInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.getUrl();
        if (url != null && url.startsWith("//")) {
            String compatUrl = "https:" + url;
            request = request.builder().url(compatUrl).build();
        }
        return chain.proceed(request);
    }
}
