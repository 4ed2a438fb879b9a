/*
 * Declares two novel endpoints bound through BaseApi to ApiBaseURL.staticApi2, each returning the
 * raw body as a Result<String> and sending the current user attribute as a query value; getHeaders
 * builds the same header lines as StaticApi.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import jp.drasavia.utils.DrasaviaUtil
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

object StaticApi2 : BaseApi<StaticApi2.ServerPath>(baseUrl = ApiBaseURL.staticApi2, serverPath = StaticApi2.ServerPath::class.java) {

    interface ServerPath {
        /**
         * The user default is read again on each call.
         */
        @GET("/novel/title/get.nhn?os=A")
        fun getURLtoNovelTitleList( @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        @GET("/novel/rankingofficial/get.nhn?os=A")
        fun getURLtoNovelOfficialRanking(@Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>
    }

    override fun getHeaders(): List<String> = arrayListOf("cheader:${DrasaviaUtil.getCertification()}", "huserattr:${GlobalInfoUser.userAttribute}", "User-Agent:${Companion.userAgent}")
}
