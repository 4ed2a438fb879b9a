/*
 * Declares the app's HTTP client for its content server: a singleton that supplies a base address,
 * three per-request header strings and a Retrofit interface describing every endpoint. A caller
 * gets a ServerPath implementation through the BaseApi superclass, calls one method, and
 * subscribes to the returned Observable to send the request. Almost every method pulls its login
 * and user values from GlobalInfoUser when the call is made, so those values must be set first,
 * for example after the guest login and attribute fetch, or the requests carry whatever they hold
 * at that moment. Every response body is typed as a plain String, so parsing is left to the
 * caller.
 */
package jp.drasavia.network.api

import io.reactivex.Observable
import jp.drasavia.core.DrasaviaState
import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiBaseURL
import jp.drasavia.network.core.BaseApi
import jp.drasavia.ui.main.home.card.CardInfo
import jp.drasavia.utils.DrasaviaUtil
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A Kotlin object, so only one instance exists for the whole process. It hands BaseApi the base
 * address from ApiBaseURL.drasaviaApi and the ServerPath class literal; the type argument and the
 * class literal name the same interface, so the two must change together. Because every endpoint
 * path below begins with a slash, Retrofit resolves it against the host root, so any path segment
 * inside the base address is dropped rather than prefixed.
 */
object DrasaviaApi: BaseApi<DrasaviaApi.ServerPath>(ApiBaseURL.drasaviaApi, ServerPath::class.java) {
    /**
     * Builds a new list on each call, so the header values reflect the state of DrasaviaUtil and
     * GlobalInfoUser at the moment BaseApi asks for them. A changed user attribute therefore shows
     * up on the next request without rebuilding anything. Each entry is a single "name:value"
     * string with no space after the colon, rather than a name and value pair.
     */
    override fun getHeaders(): MutableList<String> {
        // arrayListOf produces the MutableList the signature requires. The order is certification
        // header, user-attribute header, then User-Agent taken from BaseApi's shared userAgent.
        // Removing or renaming an entry changes what the server receives on every endpoint in
        // ServerPath, because the object declares no per-method headers.
        return arrayListOf(
            "cheader:" + DrasaviaUtil.getCertification(),
            "huserattr:" + GlobalInfoUser.userAttribute,
            "User-Agent:" + BaseApi.userAgent
        )
    }

    interface ServerPath {

        /**
         * この記事を支援するのくマナーキャンペーン機能に対して支援を行う
         */
        @FormUrlEncoded
        @POST("/article/goodCharge.nhn")
        fun addGoodCharge(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("goodCnt") goodCnt: Int, @Field("coinUseToken") coinUseToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * コンテンツ記事Get認証に必要な情報取得
         */
        @FormUrlEncoded
        @POST("/article/getAuth.nhn")
        fun getAuthUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int? = null, @Field("dispReward") dispReward: String? = null, @Field("mode") mode: String? = null, @Field("vodRewardToken") vodRewardToken: String? = null, @Field("aidFlg") aidFlg: String? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したカテゴリのランキングメニュー一覧取得のURL
         */
        @GET("/rankingofficial/getMenu.nhn")
        fun getComicRankingMenu(): Observable<Result<String>>

        /**
         * 特集リストに登録されている作品の情報を取得
         */
        @FormUrlEncoded
        @POST("/featuretitlelist/get.nhn")
        fun getGeneralTitleList(@Field("listId") listId: String, @Field("type") type: String, @Field("keyword") keyword: String, @Field("startedNo") startedNo: Int, @Field("count") count: Int): Observable<Result<String>>

        /**
         * ジャンル情報取得のURL
         */
        @GET("/search/genre/{version}/index.nhn")
        fun getGenre(@Path("version") version: String = "1.0", @Query("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * カード情報を取得する
         */
        @FormUrlEncoded
        @POST("/home/card/get.nhn?os=A")
        fun getHomeCardInfo(@Field("novice") novice: String, @Field("phone") phone: String, @Field("lastReadTitleno") lastReadTitleno: Int, @Field("version") version: Int = 8, @Field("cardcnt") cardcnt: Int = CardInfo.COUNT_TYPE - 1, @Field("userattr") userattr: String = GlobalInfoUser.userAttribute, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ホーム画面のメニュー情報を取得する
         */
        @GET("/home/menu/get.nhn?dispMenu=COMIC_REVIEW")
        fun getHomeMenu(): Observable<Result<String>>

        /**
         * メインホーム画面のランキング情報取得のURL
         */
        @GET("/rankingofficial/getRanking.nhn")
        fun getHomeRanking(@Query("kw") kw: String, @Query("startedNo") startedNo: Int, @Query("count") count: Int): Observable<Result<String>>

        /**
         * 指定したユーザーのログインボーナス状況を設定し、返却する
         */
        @FormUrlEncoded
        @POST("/ad/loginbonus/day.nhn")
        fun getInboxRewardBonus(@Field(value = "rewardKey", encoded = true) rewardKey: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 広告取得
         */
        @FormUrlEncoded
        @POST("/ad/platform/get.nhn")
        fun getInfoAdPlatform(@Field("ver") ver: String = "7"): Observable<Result<String>>

        /**
         * アクティブなキャンペーンに紐づく広告向上取得の為に、キャンペーンIDを取得する
         */
        @FormUrlEncoded
        @POST("/ad/campaign/check.nhn")
        fun getLauncherCampaignId(@Field("adid") adid: Int, @Field("ua") ua: Int, @Field("userattr") userattr: String = GlobalInfoUser.userAttribute, @Field("userno") userno: Long = GlobalInfoUser.userNo, @Field("v") v: Int = 2): Observable<Result<String>>

        /**
         * 指定した広告向上紐づくログインボーナス向上を設定し、返却する
         */
        @FormUrlEncoded
        @POST("/ad/loginbonus/bonus.nhn")
        fun getLoginRewardBonus(@Field(value = "rewardKey", encoded = true) rewardKey: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * システムメンテナンス情報取得
         */
        @GET("/mainte/get.nhn")
        fun getMainteInfo(): Observable<Result<String>>

        /**
         * 新着・既読判定返信用のAPIを取得するURL
         */
        @FormUrlEncoded
        @POST("/message/count/getv2.nhn")
        fun getMessageCountUrl(@Field("novice") novice: String, @Field("deviceType") deviceType: String? = "A", @Field("serviceId") serviceId: String = Constant.serviceIdDrasavia, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * メッセージ削除返信用のAPIを取得するURL
         */
        @FormUrlEncoded
        @POST("/message/delete/get.nhn")
        fun getMessageDeleteUrl(@Field("messageId") messageId: Int, @Field("deviceType") deviceType: String? = "A", @Field("serviceId") serviceId: String = Constant.serviceIdDrasavia, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * メッセージ受信返信用のAPI(全て)を取得するURL
         */
        @FormUrlEncoded
        @POST("/message/incentive/all.nhn")
        fun getMessageIncentiveAllUrl(@Field("deviceType") deviceType: String? = "A", @Field("serviceId") serviceId: String = Constant.serviceIdDrasavia, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * メッセージ受信返信用のAPIを取得するURL
         */
        @FormUrlEncoded
        @POST("/message/incentive/get.nhn")
        fun getMessageIncentiveUrl(@Field("messageId") messageId: Int, @Field("deviceType") deviceType: String? = "A", @Field("serviceId") serviceId: String = Constant.serviceIdDrasavia, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * メッセージ取得返信用のAPIを取得するURL
         */
        @FormUrlEncoded
        @POST("/message/list/get.nhn")
        fun getMessageListUrl(@Field("page") page: String, @Field("deviceType") deviceType: String? = "A", @Field("version") version: String? = "2", @Field("serviceId") serviceId: String = Constant.serviceIdDrasavia, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 本人のコメント情報取得のURL
         */
        @FormUrlEncoded
        @POST("/common/comment/get.nhn")
        fun getMyCommentHistoryInfo(@Field("comicCNo") comicCNo: Int? = null, @Field("novelCNo") novelCNo: Int? = null, @Field("channelCNo") channelCNo: Int? = null, @Field("userNo") userNo: Long? = null, @Field("version") version: Int = 5): Observable<Result<String>>

        /**
         * 小説の公式情報取得リクエストのURLを取得する
         */
        @GET("/nofficial/get.nhn")
        fun getNovelOfficialInfo(): Observable<Result<String>>

        /**
         * コミックの公式情報取得リクエストのURLを取得する
         */
        @GET("/cofficial/get.nhn")
        fun getOfficialInfo(): Observable<Result<String>>

        /**
         * パブリッシャ情報の購入するURLを取得する
         */
        @FormUrlEncoded
        @POST("/coin/use/publish.nhn")
        fun getPurchasePublishInfo(@Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ユーザーのコインの購入情報取得のURL
         */
        @FormUrlEncoded
        @POST("/coin/userinfo/get.nhn")
        fun getPurchasedCoinInfo(@Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 購入履歴の情報取得のURL
         */
        @FormUrlEncoded
        @POST("/coin/hist/get.nhn")
        fun getPurchasedHistoryInfo(@Field("histType") histType: Int, @Field("start") start: Int, @Field("count") count: Int, @Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ユーザーがそのアイテムを購入できるかチェックするURLを取得する
         */
        @FormUrlEncoded
        @POST("/coin/purchase/check.nhn")
        fun getPurchasedUserCheck(@Field("itemSeq") itemSeq: Long?, @Field("ver") ver: String, @Field("isAdult") isAdult: String, @Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 検索用サービスURLCall
         */
        @GET("/search/searvice/{version}/index.nhn")
        fun getSearch(@Path("version") version: String, @Query("sw") sw: String, @Query("sg") sg: String, @Query("st") st: String, @Query("tf") tf: String, @Query("ignore") ignore: String, @Query("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * 検索内ランキングリストのURLを取得する
         */
        @GET("/search/top/{version}/index.nhn")
        fun getSearchTop(@Path("version") version: String, @Query("bsw") bsw: String, @Query("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ストアのサービスURLCall
         */
        @FormUrlEncoded
        @POST("/store/article/getAuth.nhn")
        fun getStoreAuthUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int? = null, @Field("dispReward") dispReward: String? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ストアのカテゴリーのランキング作品一覧のURLを取得する
         */
        @FormUrlEncoded
        @POST("/store/ranking/getCategory.nhn")
        fun getStoreRankingList(@Field("category") category: String, @Field("data") data: String, @Field("startedNo") startedNo: Int, @Field("count") count: Int, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ストアのランキング画面のメニューリストのURLを取得する
         */
        @FormUrlEncoded
        @POST("/store/home/menu/get.nhn")
        fun getStoreRankingMenu(@Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ブックマークに追加するURL (Bookshelf)
         */
        @FormUrlEncoded
        @POST("/store/bookmark/add.nhn")
        fun getStoreURLtoAddBookmark(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("page") page: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ブックマークを削除するURL (Bookshelf)
         */
        @FormUrlEncoded
        @POST("/store/bookmark/delete.nhn")
        fun getStoreURLtoRemoveBookmark(@Field("targetStr") targetStr: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * 記事支援履歴のURLを取得する
         */
        @FormUrlEncoded
        @POST("/history/goodArticle.nhn")
        fun getSupportArticleHistInfo(@Field("titleNo") titleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * タイトル支援履歴のURLを取得する
         */
        @FormUrlEncoded
        @POST("/history/goodTitle.nhn")
        fun getSupportTitleHistInfo(@Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したタイトルに対しての、購入状況を取得するURLを取得する
         */
        @FormUrlEncoded
        @POST("/purchase/bulk.nhn")
        fun getURLCheckPurchase(@Field("titleNo") titleNo: Int, @Field("purchaseParams") purchaseParams: String, @Field("coinUseToken") coinUseToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ユーザーの新人可否のURLを取得する
         */
        @FormUrlEncoded
        @POST("/appinfo/novice.nhn")
        fun getURLNoviceCheck(@Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したタイトルに対しての、購入状況を取得するURLを取得する
         */
        @FormUrlEncoded
        @POST("/store/purchase/bulk.nhn")
        fun getURLStoreCheckPurchase(@Field("titleNo") titleNo: Int, @Field("purchaseParams") purchaseParams: String, @Field("coinUseToken") coinUseToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ブックマークしているリストを取得するURL
         */
        @FormUrlEncoded
        @POST("/store/bookmark/get.nhn")
        fun getURLToBookmarkBookshelf(@Field("platformId") platformId: String = "1", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * お気入りに入れたタイトルを取得するURL
         */
        @FormUrlEncoded
        @POST("/store/favorite/get.nhn")
        fun getURLToFavoriteBookshelf(@Field("platformId") platformId: String = "1", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 購入済みの作品のリストを取得するURL
         */
        @FormUrlEncoded
        @POST("/store/history/purchase.nhn")
        fun getURLToPurchasesHistoryBookshelf(@Field("platformId") platformId: String = "1", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * タグ作品取り出しURLを取得する
         */
        @FormUrlEncoded
        @POST("/store/tag/get.nhn")
        fun getURLToStoreTagList(@Field("tagName") tagName: String, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * タグ作品取り出しURLを取得する
         */
        @FormUrlEncoded
        @POST("/tag/get.nhn")
        fun getURLToTagList(@Field("tagName") tagName: String): Observable<Result<String>>

        /**
         * プレイビットで支援した後にポイント加算リクエストのURLを取得する
         */
        @FormUrlEncoded
        @POST("/coin/playbit/feedback/")
        fun getURLtPlaybitFeedback(@Field("tid") tradeId: String, @Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ブックマークに追加するURL
         */
        @FormUrlEncoded
        @POST("/bookmark/add.nhn")
        fun getURLtoAddBookmark(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("position") position: Float, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * コメントの書き込み
         */
        @FormUrlEncoded
        @POST("/comment/write.nhn")
        fun getURLtoAddComment(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("comment") comment: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * Favoriteに登録するURL
         */
        @FormUrlEncoded
        @POST("/favorite/add.nhn")
        fun getURLtoAddFavorite(@Field("titleNo") titleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * APPで使えるアイテムのリスド取得のURLを取得する
         */
        @POST("/setting/app.nhn")
        fun getURLtoAppItemList(): Observable<Result<String>>

        /**
         * avaScriptでKeyValueタイプの情報をユーザー属性に登録
         */
        @FormUrlEncoded
        @POST("/appinfo/appendAppAttribute.nhn")
        fun getURLtoAppendAppAttribute(@Field("attribute") attribute: String, @Field("value") value: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * Application取得URLをもらう
         */
        @FormUrlEncoded
        @POST("/appinfo/get.nhn")
        fun getURLtoApplicationInfo(@Field("appid") appid: String? = "10021"): Observable<Result<String>>

        /**
         * タイトルの記事リストを取得するURL
         */
        @FormUrlEncoded
        @POST("/article/get.nhn?os=A")
        fun getURLtoArticleList(@Field("titleNo") titleNo: Int, @Field("startedNo") startedNo: Int = 0, @Field("count") count: Int = 1000, @Field("userattr") userattr: String = GlobalInfoUser.userAttribute, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 記事別後注状態を取得するURL
         */
        @FormUrlEncoded
        @POST("/article/getActivityStatus.nhn")
        fun getURLtoArticleStatus(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1", @Field("aosVersion") aosVersion: String = "2"): Observable<Result<String>>

        /**
         * スパムとか悪性コメント報告するURL
         */
        @FormUrlEncoded
        @POST("/report/commentCheck.nhn")
        fun getURLtoBadComment(@Field("commentNo") commentNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * Bset challengeカテゴリの中の作品リストを取得するURL
         */
        @FormUrlEncoded
        @POST("/titlebestgenre/get.nhn")
        fun getURLtoBestChallengeCategoryList(@Field("genreNo") genreNo: Int, @Field("order") order: Int, @Field("startedNo") startedNo: Int, @Field("count") count: Int): Observable<Result<String>>

        /**
         * Best Challenge特集詳細情報を全て取得するURL
         */
        @FormUrlEncoded
        @POST("/featurearea/get.nhn")
        fun getURLtoBestChallengeFeature(@Field("version") version: Int = 2): Observable<Result<String>>

        /**
         * Best Challenge特集詳細情報を全て取得するURL
         */
        @FormUrlEncoded
        @POST("/featurelist/get.nhn")
        fun getURLtoBestChallengeFeatureList(@Field("featureNo") featureNo: Int, @Field("version") version: Int = 3): Observable<Result<String>>

        /**
         * お気に入り(Favorite)リストを取得するURL
         */
        @FormUrlEncoded
        @POST("/bookshelf/favorite/get.nhn")
        fun getURLtoBookshelfFavorite(@Field("version") version: Int = 1, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 書庫リストを取得するURL
         */
        @FormUrlEncoded
        @POST("/bookshelf/get.nhn")
        fun getURLtoBookshelfList(@Field("version") version: Int = 1, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ジャンル情報取得のURL
         */
        @FormUrlEncoded
        @POST("/genre/get.nhn")
        fun getURLtoCategory(@Field("all") all: String? = null): Observable<Result<String>>

        /**
         * 表示させるべきイベントバナーか確認
         */
        @FormUrlEncoded
        @POST("/article/checkEventByPosition.nhn")
        fun getURLtoCheckEventByPosition(@Field("titleno") titleno: Int, @Field("articleno") articleno: Int, @Field("position") position: String, @Field("v") v: Int = 1, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したコメントをブロックするURL
         */
        @FormUrlEncoded
        @POST("/comment/block.nhn")
        fun getURLtoCommentBlock(@Field("commentNo") commentNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * コメントリストを取得するURL
         */
        @FormUrlEncoded
        @POST("/comment/getbest.nhn")
        fun getURLtoCommentGoodCntSortList(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("page") page: Int, @Field("userattr") userattr: String = GlobalInfoUser.userAttribute, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * コメントリストを取得するURL
         */
        @FormUrlEncoded
        @POST("/comment/newget.nhn")
        fun getURLtoCommentListNewGet(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("commentNo") commentNo: Int, @Field("userattr") userattr: String = GlobalInfoUser.userAttribute, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * API提供所のURLリスト取得
         */
        @GET("/appinfo/config.nhn")
        fun getURLtoConfig(@Query("os") os: String = "A", @Query("version") version: String = "2"): Observable<Result<String>>

        /**
         * 履歴更新のURL
         */
        @FormUrlEncoded
        @POST("/history/update.nhn")
        fun getURLtoContentHistory(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 連載縦スクロール作品のviewCountアップのURL
         */
        @FormUrlEncoded
        @POST("/article/addViewCount.nhn")
        fun getURLtoContentListViewCount(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("aosVersion") aosVersion: String = "2"): Observable<Result<String>>

        /**
         * ランチャー広告のカウンターのURL取得
         */
        @FormUrlEncoded
        @POST("/ad/campaign/countup.nhn")
        fun getURLtoCounterLauncherAD(@Field("v") v: Int, @Field("userno") userno: Long, @Field("campaignid") campaignid: String, @Field("adid") adid: Int? = null): Observable<Result<String>>

        /**
         * イベントページリスト取得のURL
         */
        @FormUrlEncoded
        @POST("/bannerevent/get.nhn")
        fun getURLtoEventPageList(@Field("version") version: String? = "1"): Observable<Result<String>>

        /**
         * アラームタイトルの更新時、プッシュ送信を許可リストに登録する
         */
        @FormUrlEncoded
        @POST("/favorite/push.nhn")
        fun getURLtoFavoritePush(@Field("titleNo") titleNo: Int, @Field("notice") notice: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * FireBaseアンケートファイルポスト
         */
        @FormUrlEncoded
        @POST("/common/firebase/post.nhn")
        fun getURLtoFireBasePost(@Field("key") keys: String, @Field("value") values: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ジャンル別Best Challenge作品取り出しURLを取得する
         */
        @FormUrlEncoded
        @POST("/titlebestgenre/get.nhn")
        fun getURLtoGenreBestChallengeTitleList(@Field("startedNo") startedNo: Int, @Field("genreNo") genreNo: Int, @Field("count") count: Int, @Field("order") order: Int): Observable<Result<String>>

        /**
         * ジャンル別作品取り出しURLを取得する
         */
        @FormUrlEncoded
        @POST("/titlegenre/get.nhn")
        fun getURLtoGenreTitleList(@Field("startedNo") startedNo: Int, @Field("genreNo") genreNo: Int, @Field("count") count: Int, @Field("order") order: Int): Observable<Result<String>>

        /**
         * 指定したコメントを支援するURL
         */
        @FormUrlEncoded
        @POST("/comment/good.nhn")
        fun getURLtoGoodComment(@Field("commentNo") commentNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ゲストログイン取得後、一部項目の取得値設定とアクセス日数カウンティングを実施する
         */
        @FormUrlEncoded
        @POST("/guest/after.nhn")
        fun getURLtoGuestLoginAfter(@Field(value = "accessToken", encoded = true) accessToken: String? = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ヘルプリストのURLをもらう
         */
        @GET("/help/get.nhn")
        fun getURLtoHelpPageList(): Observable<Result<String>>

        /**
         * イベントホームユーザー属性に合理的なものりスト取得
         */
        @POST("/mrec/get.nhn")
        fun getURLtoHomeRec(): Observable<Result<String>>

        /**
         * メタデータ取得
         */
        @FormUrlEncoded
        @POST("/init/meta.nhn")
        fun getURLtoMetaData(@Field("promotion") promotion: String, @Field("userattr") userattr: String = GlobalInfoUser.userAttribute): Observable<Result<String>>

        /**
         * お知らせの種類とリストを取得するURL
         */
        @FormUrlEncoded
        @POST("/notice/get.nhn")
        fun getURLtoNoticePageList(@Field("cate") cate: String, @Field("docno") lastDocNo: Int?): Observable<Result<String>>

        /**
         * 有料購入タイトルリスト
         */
        @FormUrlEncoded
        @POST("/history/purchase.nhn")
        fun getURLtoPurchaseList(@Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * avaScriptで削除するアイテムをユーザー属性に登録
         */
        @FormUrlEncoded
        @POST("/appinfo/removeAppAttribute.nhn")
        fun getURLtoRemoveAppAttribute(@Field("attribute") attribute: String, @Field("value") value: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ブックマーク削除URL
         */
        @FormUrlEncoded
        @POST("/bookmark/delete.nhn")
        fun getURLtoRemoveBookmark(@Field("targetStr") targetStr: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * コメントの削除
         */
        @FormUrlEncoded
        @POST("/comment/delete.nhn")
        fun getURLtoRemoveComment(@Field("commentNo") commentNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * Favoriteから削除するURL
         */
        @FormUrlEncoded
        @POST("/favorite/delete.nhn")
        fun getURLtoRemoveFavorite(@Field("titleNo") titleNo: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * twitteシェアのカウンター情報を設定する
         */
        @FormUrlEncoded
        @POST("/report/snsShare.nhn")
        fun getURLtoReportTweet(@Field("titleNo") titleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * レビり詳細取得のURL
         */
        @FormUrlEncoded
        @POST("/review/get.nhn")
        fun getURLtoReview(@Field("titleNo") titleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したレビューを削除するURL
         */
        @FormUrlEncoded
        @POST("/review/delete.nhn")
        fun getURLtoReviewDelete(@Field("reviewNo") reviewNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したレビューを支援するURL
         */
        @FormUrlEncoded
        @POST("/review/good.nhn")
        fun getURLtoReviewGood(@Field("reviewNo") reviewNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * レビューリストを取得するURL
         */
        @FormUrlEncoded
        @POST("/review/getList.nhn")
        fun getURLtoReviewList(@Field("order") order: String, @Field("page") page: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * レビューを書くURL
         */
        @FormUrlEncoded
        @POST("/review/write.nhn")
        fun getURLtoReviewWrite(@Field("titleNo") titleNo: Int, @Field("reviewTitle") reviewTitle: String, @Field("reviewText") reviewText: String, @Field("version") version: Int = 1, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 特定スロマシン当選確認
         */
        @FormUrlEncoded
        @POST("/ad/event/check.nhn")
        fun getURLtoRewardSlot(@Field("rewardKey") keys: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 検索ワードリストを検索するURL
         */
        @FormUrlEncoded
        @POST("/titlesearch/get.nhn")
        fun getURLtoSearchTitleList(@Field("searchTxt") searchTxt: String): Observable<Result<String>>

        /**
         * AndroidAppで使えるアイテムリスト取得のURLを取得する
         */
        @FormUrlEncoded
        @POST("/setting/get.nhn")
        fun getURLtoSettingItemList(@Field("deviceType") deviceType: String? = "A", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * お気入りに追加するURL (Bookshelf)
         */
        @FormUrlEncoded
        @POST("/store/favorite/add.nhn")
        fun getURLtoStoreAddFavorite(@Field("titleNo") titleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * 記事別後注状態を取得するURL
         */
        @FormUrlEncoded
        @POST("/store/article/getActivityStatus.nhn")
        fun getURLtoStoreArticleStatus(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ストアのジャンル情報取得のURL
         */
        @FormUrlEncoded
        @POST("/store/genre/get.nhn")
        fun getURLtoStoreCategory(@Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * 履歴更新のURL
         */
        @FormUrlEncoded
        @POST("/store/article/history/update.nhn")
        fun getURLtoStoreContentHistory(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * お気に入り際の更新時、プッシュ送信を許可リストに登録する
         */
        @FormUrlEncoded
        @POST("/store/favorite/push.nhn")
        fun getURLtoStoreFavoritePush(@Field("titleNo") titleNo: Int, @Field("notice") notice: String, @Field("platformId") platformId: String = "1", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ジャンル別作品取り出しURLを取得する
         */
        @FormUrlEncoded
        @POST("/store/titlegenre/get.nhn")
        fun getURLtoStoreGenreTitleList(@Field("startedNo") startedNo: Int, @Field("genreNo") genreNo: Int, @Field("count") count: Int, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * お気に登録しているタイトルを削除するURL (Bookshelf)
         */
        @FormUrlEncoded
        @POST("/store/favorite/delete.nhn")
        fun getURLtoStoreRemoveFavorite(@Field("titleNo") titleNo: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ストア作品検索作品リストを検索するURL
         */
        @FormUrlEncoded
        @POST("/store/titlesearch/get.nhn")
        fun getURLtoStoreSearchTitleList(@Field("searchTxt") searchTxt: String, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * ユーザー属性取得のURL
         */
        @FormUrlEncoded
        @POST("/userattr/get.nhn")
        fun getURLtoUserAttribute(@Field(value = "accessToken", encoded = true) accessToken: String? = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定した記事の支援をするURL
         */
        @FormUrlEncoded
        @POST("/article/good.nhn")
        fun getURLtoVoteGood(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 記事単位の購入で、指定したタイトルの対して取得処理を実行するURL
         */
        @FormUrlEncoded
        @POST("/purchase/article.nhn")
        fun purchaseArticleUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Int, @Field("price") price: Int, @Field("coinUseToken") coinUseToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したタイトルの複数の該当記事を一度で購入するためのURLを取得する
         */
        @FormUrlEncoded
        @POST("/salepurchase/bulk.nhn")
        fun purchasePackage(@Field("titleNo") titleNo: Int, @Field("coinUseToken") coinUseToken: String, @Field("purchasePrice") eventPrice: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したタイトルの複数の該当記事を一度で取得するためのURLを取得する
         */
        @FormUrlEncoded
        @POST("/salepurchase/article.nhn")
        fun purchasePackageData(@Field("titleNo") titleNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * レンタル購入で、指定したタイトルに対して取得処理を実行するURL
         */
        @FormUrlEncoded
        @POST("/purchase/rentedArticle.nhn")
        fun purchaseRentedArticle(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Int, @Field("price") price: Int, @Field("coinUseToken") coinUseToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ストア記事単位の購入で、指定したタイトルの対して取得処理を実行するURLを取得する
         */
        @FormUrlEncoded
        @POST("/store/purchase/article.nhn")
        fun purchaseStoreArticleUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Int, @Field("price") price: Int, @Field("coinUseToken") coinUseToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

        /**
         * 購入復元URLを取得する
         */
        @FormUrlEncoded
        @POST("/coin/purchase/recovery.nhn")
        fun recovery(@Field("ip") ip: String, @Field("ve") ve: String, @Field("ma") ma: String, @Field("mo") mo: String, @Field("lc") lc: String, @Field("bd") bd: String, @Field("deviceType") deviceType: String? = "A", @Field("serviceId") serviceId: String = Constant.serviceIdDrasavia, @Field("ver") ver: String? = "2", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * JavaScriptでKeyValueタイプの情報をユーザー属性に登録のURL
         */
        @FormUrlEncoded
        @POST("/appinfo/registAppAttribute.nhn")
        fun registAppAttribute(@Field("value") value: String, @Field("attribute") attribute: String? = "fav_genre", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * ログインボーナスのデイリーと広告でログインガールターンで遊びた人をキャンセル状況に設定し、返却のURL
         */
        @FormUrlEncoded
        @POST("/ad/loginbonus/cancel.nhn")
        fun setLoginRewardCancel(@Field(value = "rewardKey", encoded = true) rewardKey: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定した記事開が経過してるか確認するURL
         */
        @FormUrlEncoded
        @POST("/store/mediado/count.nhn")
        fun setMediadoCount(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("platformId") platformId: String = "1", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * GCMDeviceTokenをサーバーに登録するURL
         */
        @FormUrlEncoded
        @POST("/device/add.nhn")
        fun setURLtoGCMDeviceToken(@Field("devicetoken") deviceToken: String? = GlobalInfoUser.registrationId, @Field("devicetype") deviceType: String? = "A", @Field("adid") adid: String? = DrasaviaState.advertiginID, @Field(value = "accessToken", encoded = true) accessToken: String? = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * アプリカミチック広告で遊びた人を設置するURL
         */
        @GET("/appdeeplink/save.nhn")
        fun setURLtoSaveDepplinkHistory(@Query("userno") userno: Long, @Query("titleno") titleno: Int, @Query("adid") adid: String?, @Query("referer") referer: String, @Query("os") os: String? = "A"): Observable<Result<String>>

        /**
         * 作品に対する投票
         */
        @FormUrlEncoded
        @POST("/article/vote.nhn")
        fun setVote(@Field("titleNo") titleNo: Int, @Field("sno") sno: String? = null, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したキーから広告消してるリンクURL
         */
        @FormUrlEncoded
        @POST("/key/useAdvertisement.nhn")
        fun useAdvertisement(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Long, @Field("vodRewardToken") vodRewardToken: String, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したキーでコンテンツ値取得
         */
        @FormUrlEncoded
        @POST("/key/useKey.nhn")
        fun useKeyUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したタイトルの該当記事に対してレンタル処理を実行するURL
         */
        @FormUrlEncoded
        @POST("/point/rental.nhn")
        fun usePointUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Int, @Field("rentalPrice") rentalPrice: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したキーから広告消してるリンクURL
         */
        @FormUrlEncoded
        @POST("/store/key/useAdvertisement.nhn")
        fun useStoreAdvertisement(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Long, @Field("vodRewardToken") vodRewardToken: String, @Field("platformId") platformId: String = "1", @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken): Observable<Result<String>>

        /**
         * 指定したキーでコンテンツ値取得
         */
        @FormUrlEncoded
        @POST("/store/key/useKey.nhn")
        fun useStoreKeyUrl(@Field("titleNo") titleNo: Int, @Field("articleNo") articleNo: Int, @Field("productNo") productNo: Int, @Field(value = "accessToken", encoded = true) accessToken: String = GlobalInfoUser.accessToken, @Field("platformId") platformId: String = "1"): Observable<Result<String>>

    }
}
