/*
 * Builds one Retrofit client over a shared OkHttp builder and exposes the resulting Service
 * through apiService. The first getInstance call runs the constructor. The constructor adds a
 * header-adding interceptor to the companion's builder, adds body logging in debug mode, then
 * builds the client and stores the created Service in the companion's service field. Every request
 * then passes through interceptRequest, which copies it, adds Referer, User-Agent and form
 * content-type headers, and proceeds.
 */
package io.drasavia.analysis

import android.os.Build
import com.google.gson.GsonBuilder
import io.drasavia.core.StoreInfo
import io.drasavia.core.isDebugMode
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient private constructor() {
    /**
     * Built on first use, which is inside interceptRequest when the first call is made, and reused
     * after that.
     */
    private val userAgent: String by lazy {
        StoreInfo.getInstance().prefixAgent + "/576 (Android " + Build.VERSION.RELEASE + ":" + Build.MODEL + ")"
    }

    private val retrofit: Retrofit
    val apiService: Service?
        get() = service

    init {
        // The lambda captures this instance so the interceptor can read its private userAgent.
        httpClient.interceptors().add { chain -> interceptRequest(this, chain) }
        if (isDebugMode()) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClient.addInterceptor(loggingInterceptor)
        }
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .setLenient()
            .create()
        // Responses are read as plain strings through the scalars converter, and the URL given to
        // each Service call is resolved against this base URL.
        retrofit = Retrofit.Builder()
            .client(httpClient.build())
            .baseUrl("https://analytics.example/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        service = retrofit.create(Service::class.java)
    }

    companion object {
        private var instance: RetrofitClient? = null
        private var service: Service? = null
        private val httpClient = OkHttpClient.Builder()

        /**
         * Creates the client on the first call and returns that same instance on every later call.
         */
        fun getInstance(): RetrofitClient? {
            if (instance == null) {
                instance = RetrofitClient()
            }
            return instance
        }

        private fun interceptRequest(client: RetrofitClient, chain: Interceptor.Chain): Response {
            val original = chain.request()
            val builder = original.newBuilder()
            // Keeps the original method and body so that only the headers change.
            builder.method(original.method, original.body)
            builder.addHeader("Referer", "client://" + StoreInfo.getInstance().prefixAgent + "/" + refererScreen)
            builder.addHeader("Cookie", "")
            builder.addHeader("User-Agent", client.userAgent)
            builder.addHeader("content-type", "application/x-www-form-urlencoded")
            builder.addHeader("charset", "UTF-8")
            val request = builder.build()
            return chain.proceed(request)
        }
    }
}
