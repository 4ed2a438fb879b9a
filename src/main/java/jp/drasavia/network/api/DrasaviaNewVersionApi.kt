/*
 * Declares a client for a novel service's HTTP API. Each endpoint is a form-encoded POST whose
 * reply arrives as an RxJava Observable of Retrofit's Result<String>, so the body stays raw text
 * and transport failures come back as Result values. The object hands BaseApi the base URL, the
 * endpoint interface and a header list rebuilt per request. Many endpoints default their token and
 * user attribute to GlobalInfoUser; Kotlin evaluates a default at each call that omits the
 * argument, so every request reads the current login state. Each path starts with a slash, so
 * Retrofit replaces any path part of the base URL rather than appending to it.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import jp.drasavia.utils.DrasaviaUtil
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * A single shared instance built over ServerNewPath and the base URL from
 * ApiBaseURL.drasaviaNewApi. Every novel endpoint declared below resolves its path against that
 * base URL.
 */
object DrasaviaNewVersionApi : BaseApi<DrasaviaNewVersionApi.ServerNewPath>(ApiBaseURL.drasaviaNewApi, ServerNewPath::class.java) {

    /**
     * This is a function, so the list is rebuilt on every call, not once when the object is
     * created. The certification value, user attribute and user agent are therefore whatever they
     * are at the moment the headers are requested. A change to GlobalInfoUser.userAttribute, such
     * as after a login, shows up on later reads without resetting this object.
     */
    override fun getHeaders() : List<String>
    = run{
        // Each entry packs a header name and value into one string split at the first colon. The
        // values are built by string templates at the moment of the call, so the certification
        // string is fetched anew for each header request rather than cached here. The list keeps a
        // fixed order: certification, user attribute, then user agent.
        arrayListOf(
                "cheader:${DrasaviaUtil.getCertification()}",
                "huserattr:${GlobalInfoUser.userAttribute}",
                "User-Agent:$userAgent"
        )
    }




    interface ServerNewPath {

        //작품 랭킹
        @FormUrlEncoded
        @POST("/novel/titlebestgenre/get.nhn")
        fun getURLtoNovelBestChallengeCategoryList(
                @Field("genreNo") menuCategory: Int,
                @Field("order") menuRanking: Int,
                @Field("startedNo") startNo: Int,
                @Field("count") listCnt: Int

            ): Observable<Result<String>>


        //덧글 쓰기
        @FormUrlEncoded
        @POST("/novel/comment/write.nhn")
        fun getURLtoNovelAddComment(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("comment") commentText: String,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //작품, 에피소드 -> 즐겨찾기 추가
        @FormUrlEncoded
        @POST("/novel/favorite/add.nhn")
        fun getURLtoNovelAddFavorite(
                @Field("titleNo") titleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //작품 내 에피소드 리스트 정보 가져오기
        @FormUrlEncoded
        @POST("/novel/article/get.nhn")
        fun getURLtoNovelArticleList(
                @Field("titleNo") titleNo: Int,
                @Field("startedNo") startedNo: Int = 0,
                @Field("count") count: Int = 1000,
                @Field("userattr") userAttribute: String = GlobalInfoUser.userAttribute,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>



        //타이틀 리스트 신작 및 완결정보
        @FormUrlEncoded
        @POST("/novel/article/getActivityStatus.nhn")
        fun getURLtoNovelArticleStatus(
                @Field("titleNo") titleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken,
                @Field("aosVersion") aosVersion: String = "2"

            ): Observable<Result<String>>


        //덧글 신고
        @FormUrlEncoded
        @POST("/novel/report/commentCheck.nhn")
        fun getURLtoNovelBadComment(
                @Field("commentNo") commentNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //책장 목록
        @FormUrlEncoded
        @POST("/novel/bookshelf/get.nhn")
        fun getURLtoNovelBookShelfList(
                @Field("version") version: Int = 3,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //장르 (카테고리) 목록
        @FormUrlEncoded
        @POST("/novel/genre/get.nhn")
        fun getURLtoNovelCategory(
                @Field("all") all : String = "Y",

            ): Observable<Result<String>>


        //코멘트 차단
        @FormUrlEncoded
        @POST("/novel/comment/block.nhn")
        fun getURLtoNovelCommentBlock(
                @Field("commentNo") commentNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //타이틀 리스트 코멘트 베스트
        @FormUrlEncoded
        @POST("/novel/comment/getbest.nhn")
        fun getURLtoNovelCommentGoodCntSortList(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("page") page: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //타이틀 리스트 코멘트 최신순 리스트
        @FormUrlEncoded
        @POST("/novel/comment/get.nhn")
        fun getURLtoNovelCommentListNewGet(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("commentNo") commentNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //에피소드 history 기록
        @FormUrlEncoded
        @POST("/novel/history/update.nhn")
        fun getURLtoNovelContentHistory(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //에피소드 상세 정보 가져오기
        @FormUrlEncoded
        @POST("/novel/article/getDetail.nhn")
        fun getURLtoNovelContentList(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("version") version: String = "1"

            ): Observable<Result<String>>


        //에피소드 뷰카운트 기록
        @FormUrlEncoded
        @POST("/novel/article/addViewCount.nhn")
        fun getURLtoNovelContentListViewCount(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("aosVersion") aosVersion: String = "2",
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //타이틀, 에피소드-> 즐겨찾기 알림푸시 설정
        @FormUrlEncoded
        @POST("/novel/favorite/push.nhn")
        fun getURLtoNovelFavoritePush(
                @Field("titleNo") titleNo: Int,
                @Field("notice") notice: String,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //장르(카테고리) 별 베스트 도전 타이틀 목록
        @FormUrlEncoded
        @POST("/novel/titlebestgenre/get.nhn")
        fun getURLtoNovelGenreBestChallengeTitleList(
                @Field("startedNo") startNo: Int,
                @Field("genreNo") menuCategory: Int,
                @Field("count") listCnt: Int,
                @Field("order") menuRanking: Int
            ): Observable<Result<String>>


        //장르(카테고리) 별 타이틀 목록
        @FormUrlEncoded
        @POST("/novel/titlegenre/get.nhn")
        fun getURLtoNovelGenreTitleList(
                @Field("startedNo") startNo: Int,
                @Field("genreNo") mainTabCategoryNo: Int,
                @Field("count") count: Int,
                @Field("order") menuCategory: Int
            ): Observable<Result<String>>


        //덧글 좋아요
        @FormUrlEncoded
        @POST("/novel/comment/good.nhn")
        fun getURLtoNovelGoodComment(
                @Field("commentNo") commentNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //구매 히스토리
        @FormUrlEncoded
        @POST("/novel/history/purchase.nhn")
        fun getURLtoNovelPurchaseList(
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //덧글 삭제
        @FormUrlEncoded
        @POST("/novel/comment/delete.nhn")
        fun getURLtoNovelRemoveComment(
                @Field("commentNo") commentNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //트위터 공유하기
        @FormUrlEncoded
        @POST("/novel/report/snsShare.nhn")
        fun getURLtoNovelReportTweet(
                @Field("titleNo") titleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //타이틀 검색 게시판형 리스트
        @FormUrlEncoded
        @POST("/novel/titlesearch/get.nhn")
        fun getURLtoNovelSearchTitleList(
                @Field("SearchTxt") keyword: String

            ): Observable<Result<String>>


        //에피소드 좋아요
        @FormUrlEncoded
        @POST("/novel/article/good.nhn")
        fun getURLtoNovelVoteGood(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //작품, 에피소드 -> 즐겨찾기 해제
        @FormUrlEncoded
        @POST("/novel/favorite/delete.nhn")
        fun getURLtoRemoveNovelFavorite(
                @Field("titleNo") titleNo: String,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //에피소드 열람 권한 확인
        @FormUrlEncoded
        @POST("/novel/article/getAuth.nhn")
        fun getNovelAuthUrl(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int? = null,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //에피소드 응원 이력
        @FormUrlEncoded
        @POST("/novel/history/goodArticle.nhn")
        fun getNovelSupportArticleHistInfo(
                @Field("titleNo") titleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //작품 응원 이력
        @FormUrlEncoded
        @POST("/novel/history/goodTitle.nhn")
        fun getSupportNovelTitleHistInfo(
                @Field("deviceType") deviceType: String = "A",
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //태그별 작품 목록
        @FormUrlEncoded
        @POST("/novel/tag/get.nhn")
        fun getURLToNovelTagList(
                @Field("tagName") tagName: String

            ): Observable<Result<String>>


        //작품 구입 가능 및 사용된 코인/포인트 정보
        @FormUrlEncoded
        @POST("/novel/purchase/bulk.nhn")
        fun getURLNovelCheckPurchase(
                @Field("titleNo") titleNo: Int,
                @Field("purchaseParams") purchaseParams: String,
                @Field("coinUseToken") coinUseToken: String,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //출판사 패키지 작품 일괄 구입
        @FormUrlEncoded
        @POST("/novel/salepurchase/bulk.nhn")
        fun novelPurchasePackage(
                @Field("titleNo") titleNo: Int,
                @Field("coinUseToken") coinUseToken: String,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>

        //출판사 패키지 작품 정보가져오기
        @FormUrlEncoded
        @POST("/novel/salepurchase/article.nhn")
        fun novelPurchasePackageData(
                @Field("titleNo") titleNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>

        //에피소드 구입
        @FormUrlEncoded
        @POST("/novel/purchase/article.nhn")
        fun purchaseNovelArticleUrl(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("productNo") productNo: Int,
                @Field("price") price: Int,
                @Field("coinUseToken") coinUseToken: String,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //열쇠 사용하기
        @FormUrlEncoded
        @POST("/novel/key/useKey.nhn")
        fun useNovelKeyUrl(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("productNo") productNo: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


        //포인트 사용 (할인)
        @FormUrlEncoded
        @POST("/novel/point/rental.nhn")
        fun usePointNovelUrl(
                @Field("titleNo") titleNo: Int,
                @Field("articleNo") articleNo: Int,
                @Field("productNo") productNo: Int,
                @Field("rentalPrice") rentalPrice: Int,
                @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken

            ): Observable<Result<String>>


    }

}
