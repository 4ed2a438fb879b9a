package io.drasavia.network.base

import app.network2.MultiInterceptor
import com.google.gson.GsonBuilder
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit services of the app's API server: one OkHttp client per domain and cache
 * setting, with the member's token and the device id on every request.
 */
open class BaseApi {
    /**
     * Keyed by domain, service class and cache flag. Switching domain builds new services while
     * the old ones stay stored.
     */
    private val services = HashMap<String, Any>()

    /**
     * Synchronized so two threads cannot build the same service twice.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getService(domain: String, service: Class<T>, useCache: Boolean = true): T =
        services.getOrPut("$domain|${service.name}|$useCache") {
            // Scalars comes first, so String answers arrive as raw text. Other types go to lenient
            // Gson.
            Retrofit.Builder()
                .baseUrl(domain)
                .client(client(useCache))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .build()
                .create(service) as Any
        } as T

    private fun client(useCache: Boolean): OkHttpClient {
        // The header interceptor reads the token and device id on every request. A token stored
        // after the client was built is therefore still sent.
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header(HEADER_TOKEN, UserPreference.accessToken)
                        .header(HEADER_DEVICE, AppPreference.uuid)
                        .build()
                )
            }
            .addInterceptor(MultiInterceptor(2))
        if (useCache) {
            // Only clients with caching get these extra application and network interceptors.
            builder.addInterceptor(MultiInterceptor(1)).addNetworkInterceptor(MultiInterceptor(0))
        }
        return builder.build()
    }

    companion object {
        const val HEADER_TOKEN = "X-Access-Token"
        const val HEADER_DEVICE = "X-Device-Id"

        /**
         * One shared instance, so its service map is shared app-wide.
         */
        val base = BaseApi()

        /** The server domain in use: the `server_domain` setting that [io.drasavia.network.Api] reads. */
        val domainState: String
            get() = AppPreference.serverDomain

        enum class ServerDomain(val domain: String) {
            REAL("https://api.drasavia.io/"),
            ALPHA("https://alpha-api.example/")
        }
    }
}
