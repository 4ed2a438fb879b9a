package io.drasavia.epub.download

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Base of the file-download clients: [service] is the Retrofit interface [serviceClass] built once
 * by [getRetrofit] against [basePath]; each request carries the headers of [getHeaders].
 */
abstract class DownloadBaseApi<T>(val basePath: String, private val serviceClass: Class<T>) {
    abstract fun getHeaders(): List<String>?

    abstract fun getRetrofit(): Retrofit

    /**
     * Built on first access, so getRetrofit and getHeaders must work by then, not merely after
     * construction.
     */
    val service: T by lazy { createApi(this, serviceClass) }

    companion object {
        /**
         * One factory is shared by every subclass.
         */
        val callAdapterFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

        @JvmStatic
        fun <T> createApi(api: DownloadBaseApi<T>, serviceClass: Class<T>): T =
            api.getRetrofit().newBuilder().client(
                OkHttpClient.Builder().addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // getHeaders is called for every request, so a change applies to the next
                    // call. Each line splits at its first colon: "Range: bytes=0-" gives the name
                    // Range and the value bytes=0-.
                    api.getHeaders()?.forEach { line ->
                        request.addHeader(line.substringBefore(':').trim(), line.substringAfter(':').trim())
                    }
                    chain.proceed(request.build())
                }.build()
            ).build().create(serviceClass)

        /** Download answers are streamed to a file, never kept in a cache. */
        @JvmStatic
        fun interceptDownload(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request()).newBuilder().header("Cache-Control", "no-store").build()
    }
}
