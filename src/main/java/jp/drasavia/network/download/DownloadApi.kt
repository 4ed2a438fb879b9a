/*
 * Supplies a Retrofit service for streamed GET downloads from a full or relative URL, with an
 * optional Range header for partial content. Each read of retrofit builds a new instance from
 * BaseApi's base path and call adapter factory. No converter is added, so the body stays a raw
 * ResponseBody.
 */
package jp.drasavia.network.download

import io.reactivex.Observable
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

object DownloadApi :BaseApi<DownloadApi.ServerPath>(ApiBaseURL.downloadBaseUrl, DownloadApi.ServerPath::class.java){

    interface ServerPath {
        @GET
        @Streaming
        fun getFileDownload(@Url url:String, @Header("Range") range: String? = null): Observable<Response<ResponseBody>>
    }

    override fun getHeaders(): MutableList<String> ?
        = null

    override val retrofit: Retrofit get() {
        val retrofit = Retrofit.Builder()
            .baseUrl(basePath)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
        return retrofit
    }
}
