/*
 * Sends every request to the host parsed from a fixed configuration URL. The original scheme,
 * port, path, query and headers are kept, and the OkHttp chain continues with the rewritten
 * request.
 */
package io.drasavia.network.debug

import io.drasavia.library.extensions.trace
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class PathInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl()
        val requestPath = request.method + url.path
        val resourceId = requestPath
            .replace("/", "_")
            .lowercase(Locale.ROOT)

        // Only the host is swapped; the rest of the URL is copied by newBuilder.
        val newRequest = request.newBuilder()
            .url(
                request.url.newBuilder()
                    .host("https://config-host.example/app/config".toHttpUrl().host)
                    .build()
            )
            .build()

        trace("##LocalResponseInterceptor## resourceId")
        return chain.proceed(newRequest)
    }
}
