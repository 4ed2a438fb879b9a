/*
 * Sends each OkHttp call through one of four behaviors chosen by kind. Kinds 0 and 1 delegate to
 * the response and request hooks of BaseCache, and 2 rebuilds the request with a User-Agent
 * header. Any other value hands the chain to the download interceptor.
 */
package app.network2

import io.drasavia.core.StoreInfo
import io.drasavia.epub.download.DownloadBaseApi
import io.drasavia.network.base.BaseCache
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MultiInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        when (kind) {
            0 -> {
                return BaseCache.interceptResponse(chain)
            }

            1 -> {
                return BaseCache.interceptRequest(chain)
            }

            2 -> {
                val original = chain.request()
                val method: String = original.method

                // Rebuilding keeps the original method and body. When the http.agent property is
                // null, no header is added and the copy is sent unchanged.
                val requestBuilder: Request.Builder =
                    original.newBuilder().method(method, original.body)
                val userAgent = System.getProperty("http.agent")
                // Prefixes the system user agent with the store agent and build number
                userAgent?.let {
                    val newUserAgent =
                        StoreInfo.getInstance().prefixAgent + "/576 " + userAgent

                    // addHeader appends rather than replaces, so a User-Agent already set on the
                    // request stays alongside this one.
                    requestBuilder.addHeader("User-Agent", newUserAgent)
                }

                return chain.proceed(requestBuilder.build())
            }

            else -> {
                return DownloadBaseApi.interceptDownload(chain)
            }
        }
    }
}
