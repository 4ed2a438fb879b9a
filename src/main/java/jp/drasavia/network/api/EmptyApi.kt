/*
 * Lets callers send GET and form POST requests to any URL, each call supplying its own URL and
 * query, field or header maps.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * (Open) All access method
 */
object EmptyApi: BaseApi<EmptyApi.ServerPath>(
	baseUrl = ApiBaseURL.staticApi,
	serverPath = ServerPath::class.java
) {

	override fun getHeaders(): List<String>? {
		// There is no fixed header list; per-request headers go through the HeaderMap overload of
		// getUrl.
		return null
	}

	interface ServerPath {

		@GET
		fun getUrl(
			@Url url: String,
			@QueryMap option        :Map<String, String> = emptyMap()
		): Observable<Result<String>>

		@GET
		fun getUrl(
			@HeaderMap headers       :Map<String, String>,
			@Url url: String
		): Observable<Result<String>>

		@FormUrlEncoded
		@POST
		fun postUrl(
			@Url url: String,
			@FieldMap option        :Map<String, String>? = emptyMap()
		): Observable<Result<String>>
	}
}
