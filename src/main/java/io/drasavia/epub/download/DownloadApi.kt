/*
 * Declares a Retrofit download service rooted at AppPreference.serverDomain, with one endpoint
 * that streams a file from an absolute URL.
 */
package io.drasavia.epub.download

import io.drasavia.preferences.AppPreference
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

object DownloadApi : DownloadBaseApi<DownloadApi.ServerPath>(
    AppPreference.serverDomain,
    ServerPath::class.java
){
    interface ServerPath {

        @Streaming
        @GET
        fun getFileDownload(
            @Url url: String,
            @Header("Range") range: String? = null
        ): Observable<Response<ResponseBody>>
    }

    override fun getHeaders(): List<String>? = null

    /**
     * Only the shared call adapter factory is added, so responses come back as raw ResponseBody.
     */
    override fun getRetrofit(): Retrofit =
        Retrofit.Builder().baseUrl(basePath)
            .addCallAdapterFactory(DownloadBaseApi.callAdapterFactory).build()
}
