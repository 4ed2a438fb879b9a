/*
 * Declares two test endpoints that fetch push and debug data, giving BaseApi the debug base URL
 * and the endpoint interface.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import jp.drasavia.utils.DrasaviaUtil
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

/**
 * Debug test data
 */
object DebugApi: BaseApi<DebugApi.ServerPath>(
	baseUrl = ApiBaseURL.debugApi,
	serverPath = ServerPath::class.java
) {

	/**
	 * This sends the same header set as DrasaviaIdApi.
	 */
	override fun getHeaders(): List<String>? {
		// The certification and user attribute are read each time this method runs, not when the
		// object is created.
		return arrayListOf(
			"cheader:"              + DrasaviaUtil.getCertification(),
			"huserattr:"            + GlobalInfoUser.userAttribute,
			"User-Agent:"           + BaseApi.userAgent
		)
	}

	/**
	 * Neither endpoint takes arguments; each body comes back as a String wrapped in a Result, so
	 * failures arrive as values.
	 */
	interface ServerPath {
		@GET("/test/push.json")
		fun getPushData(): Observable<Result<String>>

		@GET("/test/debug.json")
		fun getAdNotiData(): Observable<Result<String>>
	}
}
