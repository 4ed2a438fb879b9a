package jp.drasavia.network.core

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * A Retrofit service of [serverPath] on [baseUrl]. Each request carries the "Name:value" lines of
 * [getHeaders], read when the request is sent; the bodies come back as plain strings.
 */
abstract class BaseApi<T>(baseUrl: String, private val serverPath: Class<T>) {

    val basePath: String = baseUrl

    protected val callAdapterFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.create()

    open fun getHeaders(): List<String>? = null

    /**
     * One client per instance, built on first use. The interceptor calls getHeaders() again for
     * every request.
     */
    protected val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                getHeaders()?.forEach { line ->
                    val colon = line.indexOf(':')
                    // Lines without a colon, or with an empty name, are skipped. The value keeps
                    // everything after the colon, so "Accept: text" sends " text". header()
                    // replaces an earlier header of the same name.
                    if (colon > 0) builder.header(line.substring(0, colon), line.substring(colon + 1))
                }
                chain.proceed(builder.build())
            }
            .build()
    }

    /**
     * This getter builds a new Retrofit on every read. The service below is created once, on first
     * use.
     */
    open val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(basePath)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(callAdapterFactory)
            .build()

    val service: T by lazy { retrofit.create(serverPath) }

    companion object {
        /**
         * http.agent can be unset; "Android" is used then.
         */
        @JvmStatic
        val userAgent: String = System.getProperty("http.agent") ?: "Android"
    }
}
