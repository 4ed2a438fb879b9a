/*
 * Declares the Retrofit endpoints of the static content server and binds them, through BaseApi, to
 * the base URL ApiBaseURL.staticApi. Each method returns an Observable of Result<String>, so the
 * response body comes back as raw text and HTTP or network failures arrive inside the Result
 * rather than as onError, leaving parsing and error handling to callers. Most endpoints send the
 * current user attribute as a query value, and getHeaders supplies header lines carrying a
 * certification value, the same attribute and the user agent.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import jp.drasavia.ui.main.home.card.CardInfo
import jp.drasavia.utils.DrasaviaUtil
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * ServerPath::class.java is handed to BaseApi together with the base URL; this object itself only
 * overrides the header list.
 */
object StaticApi : BaseApi<StaticApi.ServerPath>(baseUrl = ApiBaseURL.staticApi, serverPath = StaticApi.ServerPath::class.java) {

    interface ServerPath {

        @GET("/rankingofficial/get.nhn?os=A")
        fun getURLtoOfficialRanking(@Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        /**
         * With only titleNo given, the request carries startedNo=0&count=1000.
         */
        @GET("/prior/article/get.nhn?os=A")
        fun getURLtoPriorArticleList(@Query("titleNo") titleNo: Int,
                                     @Query("startedNo") startedNo: Int = 0,
                                     @Query("count") count: Int = 1000,
                                     @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        /**
         * mode has no default and must always be passed; version is sent as the string "2" unless
         * overridden.
         */
        @GET("/article/getDetail.nhn?os=A")
        fun getURLtoContentList(@Query("titleNo") titleNo: Int,
                                @Query("articleNo") articleNo: Int,
                                @Query("mode") mode: String,
                                @Query("version") version: String = "2",
                                @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        @GET("/title/get.nhn?os=A")
        fun getURLtoTitleList(@Query("type") type: String, @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        // ###NEW_PART_SEARCH### -ここから-
        /**
         * 検索
         */

        @GET("/search/searvice/{version}/index.nhn")
        fun getSearch(@Path("version") version: String,
                      @Query("sw") search: String, // 検索文字列を入れる sw=タイトル〜.+/marvelなど
                      @Query("sg") sg: String, // 検索情報〜検索するジャンルをコンマ区切りで指定 []は以下の[]の説明参照 sg=1,2,5,8
                      @Query("st") st: String, // 検索種類〜種類をコンマ区切りで指定 []は以下の[]の説明参照 st=1,2,5
                      @Query("tf") filter: String, // フィルタ〜valueが入る f: 完全一致 p: 前方一致 若しくはん: 部分一致(指定なければ部分一致)
                      @Query("ignore") ignore: String, // 大文字・小文字の区別〜i or s iの場合、大文字小文字を区別しない sの場合は大文字の区別を区別しない
                      @Query("platformId") platformId: String = "1"): Observable<Result<String>>

        // ###NEW_PART_SEARCH### -ここまで-

        @GET("/best/home/card/get.nhn?os=A")
        fun getChallengeCardInfo(@Query("novice") arrayListMst: String,
                                 @Query("phone") idx: String,
                                 @Query("cardcnt") cardCnt: Int = 7,
                                 @Query("version") cardVer: Int = 8,
                                 @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        /**
         * Unlike getChallengeCardInfo, this also sends lastReadTitleno and sets cardcnt to one
         * less than CardInfo.COUNT_TYPE instead of a fixed 7; version defaults to 8 in both.
         */
        @GET("/home/card/get.nhn?os=A")
        fun getHomeCardInfo(@Query("novice") arrayListMst: String,
                            @Query("phone") idx: String,
                            @Query("lastReadTitleno") lastReadTitleNo: Int,
                            @Query("version") cardVer: Int = 8,
                            @Query("cardcnt") cardCnt: Int = CardInfo.COUNT_TYPE - 1,
                            @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        /**
         * The store endpoints send platformId "1" by default and, unlike the others, carry no os=A
         * in their path.
         */
        @GET("/store/ranking/get.nhn")
        fun getURLtoStoreRanking(@Query("platformId") platformId: String = "1"): Observable<Result<String>>

        @GET("/store/ranking/getVolume.nhn")
        fun getURLtoStoreVolumeRanking(@Query("platformId") platformId: String = "1"): Observable<Result<String>>

        @GET("/store/article/get.nhn")
        fun getURLtoStoreArticleList(@Query("titleNo") titleNo: Int, @Query("platformId") platformId: String = "1"): Observable<Result<String>>

        @GET("/store/home/card/get.nhn?os=A")
        fun getStoreCardInfo(@Query("novice") arrayListMst: String,
                             @Query("phone") idx: String,
                             @Query("lastReadTitleno") lastReadTitleNo: Int,
                             @Query("version") cardVer: Int = 8,
                             @Query("cardcnt") cardCnt: Int = CardInfo.COUNT_TYPE - 1,
                             @Query("userattr") user: String = GlobalInfoUser.userAttribute,
                             @Query("platformId") platformId: String = "1"): Observable<Result<String>>

        @GET("/store/article/getDetail.nhn")
        fun getStoreContentList(@Query("titleNo") titleNo: Int,
                                @Query("articleNo") articleNo: Int,
                                @Query("platformId") platformId: String = "1",
                                @Query("userattr") user: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        /**
         * Takes no parameters, so the request depends only on the base URL and the headers.
         */
        @GET("/ad/campaign/get.nhn")
        fun getSplashMovieCacheInfo(): Observable<Result<String>>

        @FormUrlEncoded
        @POST
        fun postUrl(@Url url: String, @FieldMap option: Map<String, String>? = mapOf()): Observable<Result<String>>

        /**
         * This overload adds per-call headers instead of query values; Kotlin picks between the
         * two getUrl overloads by argument types, the header map coming first here.
         */
        @GET
        fun getUrl(@HeaderMap headers: Map<String, String>, @Url url: String): Observable<Result<String>>

        /**
         * With the default empty map, the URL is requested without extra query parameters.
         */
        @GET
        fun getUrl(@Url url: String, @QueryMap option: Map<String, String> = mapOf()): Observable<Result<String>>
    }

    /**
     * Each entry is one "name:value" string, and the list is built anew on every call, so the
     * certification and user attribute reflect their values at that moment.
     */
    override fun getHeaders(): List<String> = arrayListOf("cheader:${DrasaviaUtil.getCertification()}", "huserattr:${GlobalInfoUser.userAttribute}", "User-Agent:${Companion.userAgent}")
}
