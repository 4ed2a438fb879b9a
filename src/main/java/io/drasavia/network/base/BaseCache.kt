package io.drasavia.network.base

import okhttp3.Interceptor
import okhttp3.Response

/** Cache rules of the API client: answers of the API server are never reused from a cache. */
object BaseCache {
    /**
     * The request passes through unchanged.
     */
    fun interceptRequest(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    fun interceptResponse(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .header("Cache-Control", "no-cache")
            .removeHeader("Pragma")
            .build()
}
