/*
 * Declares the app's HTTP API as a Retrofit interface and hands out proxies of it through Api's
 * companion. Each endpoint method maps its arguments onto path segments, query parameters, form
 * fields, multipart parts or a converted request body, and returns an unexecuted Call that the
 * caller must execute or enqueue. The service and id properties call base.getService with
 * AppPreference.serverDomain on every read, so they always use whatever domain is stored at that
 * moment; fakeService takes an explicit URL instead. Several endpoints take a token or sessionKey
 * field while sibling endpoints return TokenModel, SessionKeyModel or TransactionModel, but the
 * interface itself enforces no order between them.
 */
package io.drasavia.network

import io.drasavia.core.Config
import io.drasavia.model.AdvertisementModel
import io.drasavia.model.AuthorizeUrlModel
import io.drasavia.model.AutoCompleteModel
import io.drasavia.model.CampaignModel
import io.drasavia.model.CategoryModel
import io.drasavia.model.CertificationModel
import io.drasavia.model.CoinExpireModel
import io.drasavia.model.CoinHistoryModel
import io.drasavia.model.ComingSoonModel
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.CommentModel
import io.drasavia.model.ConfigModel
import io.drasavia.model.ContentModel
import io.drasavia.model.ContentsModel
import io.drasavia.model.CouponModel
import io.drasavia.model.DailyBonusModel
import io.drasavia.model.DailyMissionModel
import io.drasavia.model.DailyRewardsModel
import io.drasavia.model.DefaultModel
import io.drasavia.model.DetailModel
import io.drasavia.model.DeviceListModel
import io.drasavia.model.DocumentHtmlModel
import io.drasavia.model.EnterSpaceModel
import io.drasavia.model.EventTargetModel
import io.drasavia.model.EventsModel
import io.drasavia.model.ForegroundModel
import io.drasavia.model.GenreModel
import io.drasavia.model.GiftModel
import io.drasavia.model.HelpListModel
import io.drasavia.model.HomeModel
import io.drasavia.model.HomeThemeModel
import io.drasavia.model.LanguageModel
import io.drasavia.model.LibraryUpdateModel
import io.drasavia.model.ListDetailModel
import io.drasavia.model.MatureModel
import io.drasavia.model.MemberInventoryModel
import io.drasavia.model.MemberModel
import io.drasavia.model.MenuModel
import io.drasavia.model.MessageModel
import io.drasavia.model.MissionModel
import io.drasavia.model.MyListModel
import io.drasavia.model.MyListPostModel
import io.drasavia.model.NoticeListModel
import io.drasavia.model.PointparkModel
import io.drasavia.model.ProfileModel
import io.drasavia.model.PurchaseModel
import io.drasavia.model.PurchaseResultModel
import io.drasavia.model.ReadLaterModel
import io.drasavia.model.RelayAppToWebModel
import io.drasavia.model.SessionKeyModel
import io.drasavia.model.ShareUrlModel
import io.drasavia.model.SkyflagModel
import io.drasavia.model.StampSetModel
import io.drasavia.model.TimeLineModel
import io.drasavia.model.TokenModel
import io.drasavia.model.TransactionModel
import io.drasavia.model.VersionModel
import io.drasavia.model.body.ContentBody
import io.drasavia.model.body.MyListBody
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The class body declares no members of its own; callers go through the companion to obtain an
 * ApiService, and the interface is nested only to keep endpoint declarations beside the accessors.
 */
class Api : BaseApi() {
    companion object {
        /** The service as callers read it: built against the stored server domain on each read. */
        val service: ApiService
            /**
             * The JvmName is needed because the property's default getter would be named
             * getService(), which would clash on the JVM with the explicit getService() function
             * declared below; the same applies to id and getId.
             */
            @JvmName("service") get() = getService()

        /**
         * Same pattern as service, but goes through getId, which differs only in passing false as
         * the third argument to base.getService.
         */
        val id: ApiService
            @JvmName("id") get() = getId()

        /**
         * Looks up the domain from AppPreference on each call rather than caching it, so the
         * result follows a changed server domain on the next call.
         */
        fun getId(): ApiService {
            return base.getService(AppPreference.serverDomain, ApiService::class.java, false)
        }

        /**
         * Leaves base.getService's third argument at its default, which is the only difference
         * from getId.
         */
        fun getService(): ApiService {
            return base.getService(AppPreference.serverDomain, ApiService::class.java)
        }

        /**
         * Builds the interface against a caller-supplied URL instead of
         * AppPreference.serverDomain, so nothing stored in preferences affects the result.
         */
        fun fakeService(url: String = "http://localhost"): ApiService {
            return base.getService(url, ApiService::class.java)
        }
    }

    /**
     * Relative paths resolve against the base URL by the standard URL rules: a path without a
     * leading slash is appended to the base path, while one with a leading slash replaces it. With
     * a base path of /v1/, "notice" becomes /v1/notice but "/notice" becomes /notice, so adding or
     * removing the slash moves an endpoint.
     */
    interface ApiService {
        /**
         * The sessionKey and rsaEncryptedString fields are sent exactly as passed; the same pair
         * recurs on signup, password and email change, mapping and the guest-to-member migration,
         * each paired with a SessionKeyModel obtainable from getSessionKey.
         */
        @POST("member/signin")
        @FormUrlEncoded
        fun memberSignin(
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<MemberModel>

        /**
         * Retrofit writes an enum path value with toString, which is the constant's name, so
         * getSessionKey(SessionType.ID_CHANGE) requests member/rsa/ID_CHANGE; renaming or
         * reordering-by-rename a constant changes the URL it produces.
         */
        enum class SessionType {
            LOGIN,
            SIGN_UP,
            ID_CHANGE,
            CHANGE_PASSWORD,
            CHECK_PASSWORD,
            RESET_PASSWORD
        }

        @GET("member/rsa/{sessionType}")
        fun getSessionKey(@Path("sessionType") sessionType: SessionType): Call<SessionKeyModel>

        /**
         * The couponCode list is expanded by Retrofit into one form field per element, so
         * listOf("A", "B") sends couponCode=A&couponCode=B; a null list adds no couponCode field
         * at all.
         */
        @FormUrlEncoded
        @PUT("member/signup")
        fun memberSignup(
            @Field("email") email: String,
            @Field("nickname") nickname: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String,
            @Field("cellPhone") cellPhone: String,
            @Field("termsOfUse") termsOfUse: String,
            @Field("privacyPolicy") privacyPolicy: String,
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String,
            @Field("allowedMarketingNotification") allowedMarketingNotification: String,
            @Field("couponCode") couponCode: MutableList<String>?
        ): Call<MemberModel>

        /**
         * The token is an Int and is written into the form with its decimal string form.
         */
        @FormUrlEncoded
        @PUT("/member/check/verify/token")
        fun putCheckVerifyToken(
            @Field("email") email: String,
            @Field("token") token: Int
        ): Call<DefaultModel>

        @FormUrlEncoded
        @PUT("/member/send/verify/token")
        fun putSendVerifyToken(
            @Field("email") email: String
        ): Call<DefaultModel>

        /**
         * Because the two parameters without defaults come last, a caller relying on the "Y"
         * defaults must pass allowedMarketingNotification and cellPhone by name; a null cellPhone
         * is left out of the form entirely.
         */
        @FormUrlEncoded
        @PUT("/member/consent")
        fun putMemberConsent(
            @Field("termsOfUse") termsOfUse: String = "Y",
            @Field("guestTermsOfUse") guestTermsOfUse: String = "Y",
            @Field("privacyPolicy") privacyPolicy: String = "Y",
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String = "Y",
            @Field("guestPrivacyCollectionAndUse") guestPrivacyCollectionAndUse: String = "Y",
            @Field("allowedMarketingNotification") allowedMarketingNotification: String,
            @Field("cellPhone") cellPhone: String?
        ): Call<DefaultModel>

        /**
         * Unlike a null value, the empty default for privacyCollectionAndUse is still sent, as a
         * field with no value.
         */
        @FormUrlEncoded
        @POST("member/guest/register")
        fun guestRegister(
            @Field("guestTermsOfUse") guestTermsOfUse: String,
            @Field("termsOfUse") termsOfUse: String,
            @Field("privacyPolicy") privacyPolicy: String,
            @Field("guestPrivacyCollectionAndUse") guestPrivacyCollectionAndUse: String,
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String = "",
            @Field("allowedMarketingNotification") allowedMarketingNotification: String
        ): Call<MemberModel>

        @FormUrlEncoded
        @PUT("member/guest/recovery")
        fun guestRecovery(
            @Field("refreshToken") refreshToken: String
        ): Call<MemberModel>

        /**
         * The acceptMature string becomes the final path segment as given, so the value chosen by
         * the caller is the only thing that distinguishes accepting from declining.
         */
        @PUT("/member/profile/mature/accept/{acceptMature}")
        fun putMatureAccept(@Path("acceptMature") acceptMature: String): Call<DefaultModel>

        /**
         * Two overloads share the name getContent; this one requests {contentType}/{contentId},
         * and the one below adds a third {chapterUnit} segment.
         */
        @GET("{contentType}/{contentId}")
        fun getContent(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<ContentModel>

        @GET("{contentType}/{contentId}/{chapterUnit}")
        fun getContent(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterUnit") chapterUnit: String
        ): Call<ContentModel>

        /**
         * quality and screensize default to null, and Retrofit drops null query values, so calling
         * with neither produces a URL with no query string.
         */
        @GET("{contentType}/{contentId}/chapter/{chapterId}/{chapterFileSalesType}")
        fun getComicView(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Path("chapterFileSalesType") chapterFileSalesType: String,
            @Query("quality") quality: String? = null,
            @Query("screensize") screensize: String? = null
        ): Call<DetailModel>

        /**
         * Unlike getComicView, the sales-type segment is fixed to "product" and the path is
         * prefixed with preview/.
         */
        @GET("preview/{contentType}/{contentId}/chapter/{chapterId}/product")
        fun getComicPreviewView(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Query("quality") quality: String? = null,
            @Query("screensize") screensize: String? = null
        ): Call<DetailModel>

        /**
         * encoded = true inserts apipath without percent-encoding, so slashes inside it act as
         * real path separators; apipath "a/b" with defaults yields a/b?pageNo=0&pageSize= followed
         * by Config.pagedListPageSize.
         */
        @GET("{apipath}")
        fun getListComingSoonModel(
            @Path(value = "apipath", encoded = true) apipath: String,
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ComingSoonModel>

        /**
         * The leading slash anchors this path at the host root, unlike the content endpoints above
         * that resolve under the base path.
         */
        @GET("/{contentType}/coming_soon/{contentId}/{chapterFileSalesType}")
        fun getComingSoonContent(
            @Path(value = "contentType") contentType: String,
            @Path(value = "contentId") contentId: Int,
            @Path(value = "chapterFileSalesType") chapterFileSalesType: String
        ): Call<ComingSoonViewerModel>

        @GET("/member/profile/mature")
        fun getProfileMature(): Call<MatureModel>

        /**
         * With both defaults, getHome() requests all_comic/home/v2?genres= because an empty
         * string, unlike null, is still sent as a query parameter.
         */
        @GET("{contentCategory}/home/v2")
        fun getHome(
            @Path("contentCategory") contentCategory: String = "all_comic",
            @Query("genres") genres: String = ""
        ): Call<HomeModel>

        @GET("home/theme")
        fun getHomeTheme(): Call<HomeThemeModel>

        /**
         * A null themeId is omitted from the form while genres is always sent, so the request can
         * carry genres alone.
         */
        @PUT("home/theme")
        @FormUrlEncoded
        fun putHomeTheme(
            @Field("themeId") themeId: Int? = null,
            @Field("genres") genres: String
        ): Call<DefaultModel>

        @DELETE("home/theme")
        fun deleteHomeTheme(): Call<DefaultModel>

        /**
         * getListHomeModel and getListEventModel share the same encoded {apipath} template; only
         * the method chosen decides whether the response is decoded as HomeModel or EventsModel.
         */
        @GET("{apipath}")
        fun getListHomeModel(@Path(value = "apipath", encoded = true) apipath: String): Call<HomeModel>

        @GET("{apipath}")
        fun getListEventModel(@Path(value = "apipath", encoded = true) apipath: String): Call<EventsModel>

        /**
         * genreType is inserted unencoded, so it may carry several path segments.
         */
        @GET("elements/{genreType}")
        fun getGenreElements(@Path(value = "genreType", encoded = true) genreType: String): Call<GenreModel>

        /**
         * pageNo and seqNo are both nullable and each is dropped when null, while pageSize is
         * always sent; getListContentModel(p, seqNo = "s") yields p?seqNo=s&pageSize= followed by
         * Config.pagedListPageSize.
         */
        @GET("{apipath}")
        fun getListContentModel(
            @Path(value = "apipath", encoded = true) apipath: String,
            @Query("pageNo") pageNo: Int? = null,
            @Query("seqNo") seqNo: String? = null,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        /**
         * orderType defaults to an empty string, which is still sent, and the library value is
         * inserted unencoded.
         */
        @GET("library/{library}")
        fun getLibrary(
            @Path(value = "library", encoded = true) library: String,
            @Query("orderType") orderType: String = "",
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        @GET("menu/{keyword}")
        fun getMenu(@Path(value = "keyword", encoded = true) keyword: String): Call<MenuModel>

        /**
         * token, price and coinBackPrice are all strings sent as given; coinBackPrice defaults to
         * an empty value that still appears in the form.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/unlock")
        fun postChapterUnlock(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Field("token") token: String,
            @Field("price") price: String,
            @Field("coinBackPrice") coinBackPrice: String = ""
        ): Call<DefaultModel>

        /**
         * The rent-with-ticket, gauge, advertisement and subscribe endpoints identify the chapter
         * only through the path and declare no body parameters.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-ticket")
        fun postChapterWithTicket(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-gauge")
        fun postChapterForFree(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-advertisement")
        fun postChapterForAd(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-subscribe")
        fun postChapterWithSubscribe(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        /**
         * Unlike the other rent-with variants, this one is form-encoded and carries token and
         * rentalPrice fields.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/rent-with-coin")
        fun postChapterWithCoin(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Field("token") token: String,
            @Field("rentalPrice") rentalPrice: String
        ): Call<DefaultModel>

        /**
         * The chapterIds field is a single string rather than a list, so the caller must join the
         * ids into one value; the Kotlin parameter is named chapterId but fills the chapterIds
         * field.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/unlock-all")
        fun postChapterUnlockAll(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Field("chapterIds") chapterId: String,
            @Field("token") token: String,
            @Field("price") price: String,
            @Field("coinBackPrice") coinBackPrice: String = ""
        ): Call<DefaultModel>

        @GET("inbox/mission")
        fun putInboxMission(): Call<MissionModel>

        @POST("inbox/mission")
        fun postInboxMission(): Call<MissionModel>

        /**
         * type is encoded by Retrofit as a normal path segment, so a slash in it would be escaped
         * rather than split the path.
         */
        @GET("inbox/{type}")
        fun getInbox(@Path("type") type: String): Call<MessageModel>

        /**
         * This and postAdvertisementChapterRentalLog share the /advertisement/{id}/{state} path;
         * which form fields are sent depends solely on the overload-like pair of method names, not
         * on the path.
         */
        @POST("/advertisement/{id}/{state}")
        @FormUrlEncoded
        fun postAdvertisementDailyBonusLog(
            @Path("id") id: Int,
            @Path("state") state: String,
            @Field("placement") placement: String
        ): Call<DefaultModel>

        /**
         * contentId and chapterId are strings here, whereas the chapter endpoints take them as Int
         * path values.
         */
        @POST("/advertisement/{id}/{state}")
        @FormUrlEncoded
        fun postAdvertisementChapterRentalLog(
            @Path("id") id: Int,
            @Path("state") state: String,
            @Field("contentType") contentType: String,
            @Field("contentId") contentId: String,
            @Field("chapterId") chapterId: String,
            @Field("placement") placement: String
        ): Call<DefaultModel>

        @GET("rewards")
        fun getDailyRewards(): Call<DailyRewardsModel>

        @GET("rewards/mission")
        fun getDailyMission(): Call<DailyMissionModel>

        @GET("rewards/bonus")
        fun getDailyBonus(): Call<DailyBonusModel>

        /**
         * Returns a TokenModel for an itemConfigId; putDailyReceive takes the same itemConfigId in
         * its path plus a token form field.
         */
        @GET("dailyBonus/approval/{itemConfigId}")
        fun getDailyApproval(@Path("itemConfigId") itemConfigId: Int): Call<TokenModel>

        @PUT("dailyBonus/{itemConfigId}")
        @FormUrlEncoded
        fun putDailyReceive(
            @Path("itemConfigId") itemConfigId: Int,
            @Field("token") token: String
        ): Call<DailyBonusModel>

        @GET("inbox/gift/received")
        fun getGiftReceived(): Call<GiftModel>

        @GET("inbox/gift/un_received")
        fun getGiftUnreceived(): Call<GiftModel>

        @GET("inbox/gift/approval/{distributionType}/{itemConfigId}")
        fun getInboxApproval(
            @Path("distributionType") distributionType: String,
            @Path("itemConfigId") itemConfigId: Int
        ): Call<TokenModel>

        /**
         * Two putInboxReceive overloads hit the same path; this one has no form annotation or
         * body, while the next is form-encoded and must carry the token field.
         */
        @PUT("inbox/gift/receive/{distributionType}/{itemConfigId}")
        fun putInboxReceive(
            @Path("distributionType") distributionType: String,
            @Path("itemConfigId") itemConfigId: Int
        ): Call<DefaultModel>

        @PUT("inbox/gift/receive/{distributionType}/{itemConfigId}")
        @FormUrlEncoded
        fun putInboxReceive(
            @Path("distributionType") distributionType: String,
            @Path("itemConfigId") itemConfigId: Int,
            @Field("token") token: String
        ): Call<DefaultModel>

        /**
         * The id default matches getRewardEventTargetUser's, but here it travels as a POST form
         * field and there as a GET query parameter.
         */
        @POST("reward/event/distribute")
        @FormUrlEncoded
        fun getRewardEventDistribute(
            @Field("id") id: String = "t1"
        ): Call<DefaultModel>

        @GET("reward/event/target/user")
        fun getRewardEventTargetUser(
            @Query("id") id: String = "t1"
        ): Call<EventTargetModel>

        @PUT("inbox/gift/receive")
        fun putInboxReceiveAll(): Call<DefaultModel>

        /**
         * Form fields and query parameters can be mixed: query and contentType go in the body,
         * while pageNo and pageSize are appended to the URL.
         */
        @POST("search/fuzzy")
        @FormUrlEncoded
        fun getSearchFuzzy(
            @Field("query") query: String,
            @Field("contentType") contentType: String = "",
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = Config.pagedListPageSize
        ): Call<ContentsModel>

        @GET("search")
        fun getSearching(@Query("q") query: String): Call<AutoCompleteModel>

        /**
         * Same shape as getSearchFuzzy but with a fixed page size of 60 instead of
         * Config.pagedListPageSize.
         */
        @POST("search")
        @FormUrlEncoded
        fun getSearch(
            @Field("query") query: String,
            @Field("contentType") contentType: String = "",
            @Query("pageNo") pageNo: Int = 0,
            @Query("pageSize") pageSize: Int = 60
        ): Call<ContentsModel>

        @GET("search/home")
        fun getSearchHome(): Call<HomeModel>

        @POST("library/subscribed/{contentType}/{contentId}")
        fun postSubscribed(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        @HTTP(method = "DELETE", path = "library/subscribed", hasBody = true)
        fun deleteSubscribed(@Body contentBody: MutableList<ContentBody>): Call<DefaultModel>

        @POST("library/read_later/{contentType}/{contentId}")
        fun postReadLater(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        @GET("library/read_later")
        fun getReadLater(): Call<ReadLaterModel>

        /**
         * utmSource is passed through as given; the returned ShareUrlModel is decoded from the
         * response.
         */
        @POST("shortlink/share/comics")
        @FormUrlEncoded
        fun postShareComics(
            @Field("contentType") contentType: String,
            @Field("contentId") contentId: Int,
            @Field("utmSource") utmSource: String
        ): Call<ShareUrlModel>

        @POST("shortlink/share/mylist")
        @FormUrlEncoded
        fun postShareMyList(
            @Field("listId") listId: Int,
            @Field("utmSource") utmSource: String
        ): Call<ShareUrlModel>

        /**
         * Two deleteHidden overloads exist: this one names one item through the path, the one
         * below removes many items given in the body.
         */
        @HTTP(method = "DELETE", path = "library/unlocked/hidden/{contentType}/{contentId}", hasBody = true)
        fun deleteHidden(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        @HTTP(method = "DELETE", path = "library/unlocked/hidden", hasBody = true)
        fun deleteHidden(@Body contentBody: MutableList<ContentBody>): Call<DefaultModel>

        @HTTP(method = "DELETE", path = "library/recent", hasBody = true)
        fun deleteRecent(@Body contentBody: MutableList<ContentBody>): Call<DefaultModel>

        @HTTP(method = "DELETE", path = "library/recent/all", hasBody = true)
        fun deleteRecentAll(): Call<DefaultModel>

        @POST("library/unlocked/hidden/{contentType}/{contentId}")
        fun postHidden(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        @GET("/notice")
        fun getNoticeList(): Call<NoticeListModel>

        @GET("/help")
        fun getHelpList(): Call<HelpListModel>

        /**
         * The RequestBody is sent exactly as built by the caller, bypassing the converter, and
         * category is inserted unencoded into the path.
         */
        @POST("help/inquiry/{category}")
        fun sendInquiry(
            @Path(value = "category", encoded = true) category: String,
            @Body body: RequestBody
        ): Call<DefaultModel>

        @Multipart
        @PUT("/member/profile/avatar")
        fun setAvatar(
            @Part file: MultipartBody.Part
        ): Call<DefaultModel>

        @DELETE("/member/profile/avatar")
        fun deleteAvatar(): Call<DefaultModel>

        @FormUrlEncoded
        @PUT("member/profile/nickname")
        fun changeMemberNickname(
            @Field("nickname") nickname: String
        ): Call<DefaultModel>

        /**
         * Decoded as MemberInventoryModel rather than DefaultModel, unlike the other profile
         * updates.
         */
        @FormUrlEncoded
        @PUT("member/profile/password")
        fun changeMemberPassword(
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<MemberInventoryModel>

        @FormUrlEncoded
        @PUT("member/profile/email")
        fun changeMemberEmail(
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<DefaultModel>

        @PUT("member/profile/notify/email/{toggleStatus}")
        fun putNotifyEmail(@Path("toggleStatus") toggleStatus: String): Call<DefaultModel>

        /**
         * The Boolean field is written as "true" or "false"; the response is decoded as
         * RelayAppToWebModel.
         */
        @FormUrlEncoded
        @PUT("/member/profile/night-push-agree")
        fun putNightPushAgree(
            @Field("deviceToken") deviceToken: String,
            @Field("nightPushAgree") nightPushAgree: Boolean
        ): Call<RelayAppToWebModel>

        @FormUrlEncoded
        @PUT("member/profile/market-info-agree")
        fun putMarketInfoAgree(
            @Field("marketInfoAgree") marketInfoAgree: String
        ): Call<DefaultModel>

        @FormUrlEncoded
        @PUT("/member/profile/cellphone")
        fun putMemberProfileCellphone(
            @Field("cellPhone") cellPhone: String
        ): Call<DefaultModel>

        @PUT("/member/profile/password-expiration")
        fun putMemberProfilePasswordExpiration(): Call<DefaultModel>

        @GET("member/profile")
        fun getMemberProfile(): Call<ProfileModel>

        /**
         * A DELETE whose only input is the email query parameter appended to the URL.
         */
        @DELETE("member/profile/password")
        fun deleteMemberPassword(
            @Query("email") email: String
        ): Call<DefaultModel>

        /**
         * lastRespondedSeqNo is nullable and Retrofit leaves a null query parameter out of the
         * URL, so passing null requests the list without that parameter.
         */
        @GET("{contentType}/{contentId}/chapter/{chapterId}/comment/{orderType}")
        fun getCommentList(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Path("orderType") orderType: String,
            @Query("lastRespondedSeqNo") lastRespondedSeqNo: String?
        ): Call<CommentModel>

        @POST("{contentType}/comment/{commentId}/like")
        fun postLikeComment(
            @Path("contentType") contentType: String,
            @Path("commentId") commentId: String
        ): Call<DefaultModel>

        @FormUrlEncoded
        @POST("{contentType}/comment/{commentId}/report/{category}")
        fun postReportComment(
            @Path("contentType") contentType: String,
            @Path("commentId") commentId: String,
            @Path("category") category: String,
            @Field("remarksDetail") remarksDetail: String = ""
        ): Call<DefaultModel>

        /**
         * stampId and spoilers are each dropped from the form when null, so a comment can be sent
         * with text only.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/comment")
        fun postWriteComment(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Field("comment") comment: String,
            @Field("stampId") stampId: String?,
            @Field("spoilers") spoilers: Boolean?
        ): Call<DefaultModel>

        @DELETE("{contentType}/comment/{commentId}")
        fun deleteComment(
            @Path("contentType") contentType: String,
            @Path("commentId") commentId: String
        ): Call<DefaultModel>

        /**
         * finished defaults to an empty path value, so with the default the URL ends in read/ with
         * a trailing slash; title defaults to an empty field that is still sent, while a null
         * position is left out.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/read/{finished}")
        fun postReadChapterLocator(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int,
            @Path("finished") finished: String = "",
            @Field("href") href: String,
            @Field("type") type: String,
            @Field("title") title: String = "",
            @Field("position") position: Int? = null,
            @Field("progression") progression: Double,
            @Field("totalProgression") totalProgression: Double
        ): Call<DefaultModel>

        /**
         * The Kotlin parameters titleId and articleNo fill the {contentId} and {chapterId} path
         * segments; the annotation names, not the parameter names, decide the mapping.
         */
        @POST("{contentType}/{contentId}/chapter/{chapterId}/read")
        fun setChapterReadHistory(
            @Path("contentType") contentType: String,
            @Path("contentId") titleId: Int,
            @Path("chapterId") articleNo: Int
        ): Call<DefaultModel>

        /**
         * The code parameter fills {category} and issue is the only form field.
         */
        @FormUrlEncoded
        @POST("{contentType}/{contentId}/chapter/{chapterId}/report/{category}")
        fun setChapterReport(
            @Path("contentType") contentType: String,
            @Path("contentId") titleId: Int,
            @Path("chapterId") articleNo: Int,
            @Path("category") code: String,
            @Field("issue") issue: String
        ): Call<DefaultModel>

        @POST("/mute/comment/{authorUserId}")
        fun postMuteCommentUser(@Path("authorUserId") authorUserId: String): Call<DefaultModel>

        @GET("{contentType}/{contentId}/chapter/{chapterId}/comment/permission")
        fun getCheckPermission(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int,
            @Path("chapterId") chapterId: Int
        ): Call<DefaultModel>

        @GET("/certification/init")
        fun getCertification(): Call<CertificationModel>

        /**
         * encoded = true appends code exactly as given, with no percent-encoding applied, so the
         * caller must pass a value that is already valid in a URL.
         */
        @GET("/certification/complete")
        fun getCertificationComplete(
            @Query("code", encoded = true) code: String
        ): Call<DefaultModel>

        @GET("coin/sales/config")
        fun getPurchaseItem(): Call<PurchaseModel>

        @GET("/coin/expire")
        fun getCoinExpireList(): Call<CoinExpireModel>

        @FormUrlEncoded
        @POST("coin/distribution/approval")
        fun getDistributionApproval(
            @Field("productSeq") productSeq: String
        ): Call<TransactionModel>

        @FormUrlEncoded
        @POST("coin/distribution/payco/approval")
        fun getDistributionPaycoApproval(
            @Field("productSeq") productSeq: String
        ): Call<TransactionModel>

        /**
         * Second overload of getDistributionPaycoApproval on the same path, adding a paymentType
         * field to the form.
         */
        @FormUrlEncoded
        @POST("coin/distribution/payco/approval")
        fun getDistributionPaycoApproval(
            @Field("productSeq") productSeq: String,
            @Field("paymentType") paymentType: String
        ): Call<TransactionModel>

        @POST("coin/transaction/token")
        fun getCoinToken(): Call<TransactionModel>

        @POST("coin/distribution/recovery")
        fun getDistributionRecovery(): Call<PurchaseModel>

        /**
         * The default null cursor is dropped from the URL, so getAllCoinHistory() requests
         * coin/history/all with no query string.
         */
        @GET("coin/history/all")
        fun getAllCoinHistory(@Query("lastRespondedSeqNo") lastRespondedSeqNo: String? = null): Call<CoinHistoryModel>

        @GET("coin/history/distributed")
        fun getDistributedCoinHistory(): Call<CoinHistoryModel>

        @GET("coin/history/used")
        fun getUsedCoinHistory(): Call<CoinHistoryModel>

        /**
         * purchasedTime is a Long written in decimal; every other field is a string sent as given.
         */
        @FormUrlEncoded
        @POST("coin/distribution/purchased")
        fun getDistributionPurchased(
            @Field("token") token: String,
            @Field("paymentSeq") paymentSeq: String,
            @Field("productSeq") productSeq: String,
            @Field("currency") currency: String,
            @Field("price") price: String,
            @Field("accessToken") accessToken: String,
            @Field("purchasedTime") purchasedTime: Long
        ): Call<PurchaseResultModel>

        @POST("help/user/device")
        fun postUserDevice(): Call<DeviceListModel>

        @DELETE("help/user/device/{uuid}")
        fun deleteUserDevice(@Path("uuid") uuid: String): Call<DefaultModel>

        @GET("/coupon")
        fun getCoupon(): Call<CouponModel>

        /**
         * getListDetail and getMyList both target the mylist/{id} resource but differ in the
         * leading slash and in the model the response is decoded into.
         */
        @GET("/mylist/{id}")
        fun getListDetail(@Path("id") id: Int): Call<ListDetailModel>

        @GET("mylist/{id}")
        fun getMyList(@Path("id") id: Int): Call<MyListModel>

        /**
         * The MyListBody is serialized by the converter; postMyList sends the same body type but
         * decodes a MyListPostModel.
         */
        @PUT("mylist/{id}")
        fun putMyList(@Path("id") id: Int, @Body myListBody: MyListBody): Call<DefaultModel>

        @POST("mylist")
        fun postMyList(@Body myListBody: MyListBody): Call<MyListPostModel>

        @DELETE("mylist/{id}")
        fun deleteMyList(@Path("id") id: Int): Call<DefaultModel>

        @POST("/mylist/{id}/read")
        fun readMyList(@Path("id") id: Int): Call<DefaultModel>

        @POST("/mylist/{id}/like")
        fun likeMyList(@Path("id") id: Int): Call<DefaultModel>

        @DELETE("/mylist/{id}/like")
        fun unlikeMyList(@Path("id") id: Int): Call<DefaultModel>

        /**
         * Both query defaults are empty strings, so getMyListCommentList(5) still sends
         * lastRespondedSeqNo= and orderType= in the URL.
         */
        @GET("mylist/{mylistId}/comment/list")
        fun getMyListCommentList(
            @Path("mylistId") mylistId: Int,
            @Query("lastRespondedSeqNo") lastRespondedSeqNo: String = "",
            @Query("orderType") orderType: String = ""
        ): Call<CommentModel>

        /**
         * Same permission path as getMyListCommentPermission below, except for the leading slash
         * that anchors it at the host root.
         */
        @GET("/mylist/{mylistId}/comment/permission")
        fun checkMyListPermission(@Path("mylistId") mylistId: Int): Call<DefaultModel>

        @FormUrlEncoded
        @POST("mylist/{mylistId}/comment")
        fun postMyListComment(
            @Path("mylistId") mylistId: Int,
            @Field("comment") comment: String,
            @Field("stampId") stampId: String?,
            @Field("spoilers") spoilers: Boolean?
        ): Call<DefaultModel>

        @POST("mylist/{mylistId}/comment/{commentId}/like")
        fun postMyListCommentLike(
            @Path("mylistId") mylistId: Int,
            @Path("commentId") commentId: Int
        ): Call<DefaultModel>

        @FormUrlEncoded
        @POST("mylist/{mylistId}/comment/{commentId}/report")
        fun postMyListCommentReport(
            @Path("mylistId") mylistId: Int,
            @Path("commentId") commentId: Int,
            @Field("category") category: String,
            @Field("remarksDetail") remarksDetail: String = ""
        ): Call<DefaultModel>

        @DELETE("mylist/{mylistId}/comment/{commentId}")
        fun deleteMyListComment(
            @Path("mylistId") mylistId: Int,
            @Path("commentId") commentId: Int
        ): Call<DefaultModel>

        /**
         * The Kotlin parameter tabType fills the query parameter named type; null values for
         * tabType and seqNo are left out.
         */
        @GET("/mylist/user/list")
        fun getUserPage(
            @Query("userId") userId: String,
            @Query("type") tabType: String? = null,
            @Query("seqNo") seqNo: String? = null
        ): Call<TimeLineModel>

        /**
         * sortType fills the sort query parameter; both parameters are omitted when null.
         */
        @GET("/mylist/timeline")
        fun getTimeLine(
            @Query("sort") sortType: String? = null,
            @Query("seqNo") seqNo: String? = null
        ): Call<TimeLineModel>

        /**
         * The offerwall calls take no parameters; init calls decode into PointparkModel or
         * SkyflagModel, entry calls into DefaultModel.
         */
        @POST("/offerwall/pointpark/init")
        fun postOfferwallPointpark(): Call<PointparkModel>

        @POST("offerwall/skyflag/entry")
        fun postOWSkyflagEntry(): Call<DefaultModel>

        @POST("offerwall/tapjoy/entry")
        fun postOfferwallEntry(): Call<DefaultModel>

        @GET("offerwall/skyflag/init")
        fun getOWSkyflagInit(): Call<SkyflagModel>

        @GET("offerwall/appdriver/init")
        fun getOWAppdriverInit(): Call<SkyflagModel>

        @GET("offerwall/pointpark/{token}")
        fun getOfferwallPointpark(@Path("token") token: String): Call<DefaultModel>

        @GET("google/entertainment-space")
        fun getEntertainmentSpace(): Call<EnterSpaceModel>

        @GET("/friend_invitation/{campaignCode}")
        fun getFriendInvitation(@Path("campaignCode") campaignCode: String): Call<CampaignModel>

        /**
         * Mixes a path segment and a form field: the campaignCode goes into the URL, inviterUserId
         * into the body.
         */
        @POST("/friend_invitation/{campaignCode}/invitee")
        @FormUrlEncoded
        fun getFriendInvitee(
            @Field("inviterUserId") inviterUserId: String,
            @Path("campaignCode") campaignCode: String
        ): Call<CampaignModel>

        @GET("/member/signin/relay/app-to-web")
        fun getMemberSigninRelayAppToWeb(): Call<RelayAppToWebModel>

        @GET("mylist/{mylistId}/comment/permission")
        fun getMyListCommentPermission(@Path("mylistId") mylistId: Int): Call<DefaultModel>

        /**
         * All four toggles are strings and are always sent together in one form.
         */
        @PUT("/member/notification/config")
        @FormUrlEncoded
        fun memberNotificationConfig(
            @Field("allowMarketingPush") allowMarketingPush: String,
            @Field("allowGiftPush") allowGiftPush: String,
            @Field("allowSubscriptionPush") allowSubscriptionPush: String,
            @Field("allowEmailNotify") allowEmailNotify: String
        ): Call<DefaultModel>

        @FormUrlEncoded
        @POST("/member/mapping")
        fun memberMappingCallback(
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<DefaultModel>

        @DELETE("member/{category}")
        fun memberDelete(@Path("category") category: String): Call<DefaultModel>

        @GET("/member/external-idp/{externalIdpCode}/authorize-url")
        fun memberExternalIdpAuthorizeUrl(@Path("externalIdpCode") idp: String): Call<AuthorizeUrlModel>

        @FormUrlEncoded
        @POST("/member/external-idp/{externalIdpCode}/exist")
        fun memberExternalIdpExist(
            @Path("externalIdpCode") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?
        ): Call<AuthorizeUrlModel>

        /**
         * Every field besides idp is nullable and dropped when null, so the minimal call sends
         * only whichever of idToken and accessToken is non-null; a couponCode list expands to one
         * field per element.
         */
        @FormUrlEncoded
        @POST("/member/external-idp/{idp}/signup")
        fun memberExternalIdpSignUp(
            @Path("idp") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?,
            @Field("cellPhone") cellPhone: String? = null,
            @Field("termsOfUse") termsOfUse: String? = null,
            @Field("privacyPolicy") privacyPolicy: String? = null,
            @Field("privacyCollectionAndUse") privacyCollectionAndUse: String? = null,
            @Field("allowedMarketingNotification") allowedMarketingNotification: String? = null,
            @Field("couponCode") couponCode: List<String>? = null
        ): Call<MemberModel>

        @FormUrlEncoded
        @POST("/member/external-idp/{idp}/signin")
        fun memberExternalIdpSignIn(
            @Path("idp") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?
        ): Call<MemberModel>

        @FormUrlEncoded
        @POST("/member/external-idp/{idp}/mapping")
        fun memberExternalIdpMapping(
            @Path("idp") idp: String,
            @Field("idToken") token: String?,
            @Field("accessToken") accessToken: String?
        ): Call<DefaultModel>

        @DELETE("/member/external-idp/{idp}/mapping")
        fun memberExternalIdpDelete(@Path("idp") idp: String): Call<DefaultModel>

        /**
         * The legacy migration calls all send legacyNeoidUid; the guest-to-external variant adds
         * nullable idToken and accessToken fields that are dropped when null.
         */
        @FormUrlEncoded
        @POST("/member/migration/exchange/token")
        fun postConvertDrasaviaLegacyExchangeToken(
            @Field("legacyNeoidUid") legacyNeoidUid: String,
            @Field("legacyNeoidAccessToken") legacyNeoidAccessToken: String
        ): Call<MemberModel>

        @FormUrlEncoded
        @POST("/member/migration/convert/guest-to-external-idp/{idp}")
        fun postConvertDrasaviaLegacyGuestToExternalId(
            @Path("idp") idp: String,
            @Field("legacyNeoidUid") legacyNeoidUid: String,
            @Field("idToken") idToken: String?,
            @Field("accessToken") accessToken: String?
        ): Call<MemberModel>

        @FormUrlEncoded
        @POST("/member/migration/convert/guest-to-guest")
        fun postConvertDrasaviaLegacyGuestToGuest(
            @Field("legacyNeoidUid") legacyNeoidUid: String
        ): Call<MemberModel>

        @FormUrlEncoded
        @POST("/member/migration/convert/guest-to-member")
        fun postConvertDrasaviaLegacyGuestToMember(
            @Field("legacyNeoidUid") legacyNeoidUid: String,
            @Field("nickname") nickname: String,
            @Field("email") email: String,
            @Field("sessionKey") sessionKey: String,
            @Field("rsaEncryptedString") rsaEncryptedString: String
        ): Call<MemberModel>

        /**
         * Both lifecycle calls are bodiless POSTs; only appForegrounded decodes a dedicated
         * ForegroundModel.
         */
        @POST("app/launched")
        fun appLaunched(): Call<DefaultModel>

        @POST("app/foregrounded")
        fun appForegrounded(): Call<ForegroundModel>

        @GET("/push/updated/content")
        fun getPushUpdated(): Call<LibraryUpdateModel>

        /**
         * apipath is inserted unencoded beneath /document/html/, so multi-segment document paths
         * are passed through unchanged.
         */
        @GET("/document/html/{apipath}")
        fun getDocumentHtml(@Path(value = "apipath", encoded = true) apipath: String): Call<DocumentHtmlModel>

        @GET("/app/config/category")
        fun getConfigCategory(): Call<CategoryModel>

        /**
         * postComingSoonPush and deleteComingSoonPush use the identical path; only the HTTP method
         * differs.
         */
        @POST("push/content/coming_soon/{contentType}/{contentId}")
        fun postComingSoonPush(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        @DELETE("push/content/coming_soon/{contentType}/{contentId}")
        fun deleteComingSoonPush(
            @Path("contentType") contentType: String,
            @Path("contentId") contentId: Int
        ): Call<DefaultModel>

        @GET("/advertisement")
        fun getAdvertisement(): Call<AdvertisementModel>

        @GET("/comment/stamps")
        fun getStamps(): Call<StampSetModel>

        /**
         * The cursor is lastRespondedPostedSeconds as a string; null, the default, leaves it out
         * of the URL.
         */
        @GET("/comment/history")
        fun getCommentHistoryList(
            @Query("lastRespondedPostedSeconds") lastRespondedPostedSeconds: String? = null
        ): Call<CommentModel>

        @GET("/comment/history/author/{authorUserId}")
        fun getCommentAuthorHistoryList(
            @Path("authorUserId") authorUserId: String,
            @Query("lastRespondedPostedSeconds") lastRespondedPostedSeconds: String? = null
        ): Call<CommentModel>

        /**
         * The config and version paths are anchored at the host root, while getLanguage below has
         * no leading slash and resolves under the base path.
         */
        @GET("/app/config")
        fun getConfig(): Call<ConfigModel>

        @GET("/app/config/version")
        fun getVersion(): Call<VersionModel>

        @GET("app/config/language")
        fun getLanguage(): Call<LanguageModel>

        /**
         * Requested at the host root and decoded as DefaultModel, like the other bodiless status
         * calls.
         */
        @GET("/debug/401error")
        fun get401Error(): Call<DefaultModel>
    }
}
