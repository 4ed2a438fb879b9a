/*
 * Wraps the app's server calls as one-line entry points that UI and background code can call
 * without touching the HTTP layer. Each method picks a service object: DrasaviaApi for comic and
 * store endpoints, DrasaviaNewVersionApi for novel endpoints, DrasaviaIdApi for account and login,
 * StaticApi or StaticApi2 for static listings, and DebugApi for one call. It gets an Observable of
 * Retrofit Result<String> from that service, wraps it in Api or Api.Builder, attaches listeners
 * and starts it. Calls that change login or app data also register ApiBridge task listeners ahead
 * of the caller's listener. Several methods read shared state from GlobalInfoUser, DrasaviaState,
 * GlobalConfig and the "login.dat" preferences, and the download helpers use ApiDL and ApiMultiDL
 * instead of Api.
 */
package jp.drasavia.network

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import io.reactivex.Observable
import java.sql.Timestamp
import java.util.Date
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.core.DrasaviaState
import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalConfig
import jp.drasavia.core.GlobalInfoPath
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.data.ContentListVO
import jp.drasavia.epub.EpubUtil
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.network.api.DrasaviaApi
import jp.drasavia.network.api.DrasaviaIdApi
import jp.drasavia.network.api.DrasaviaNewVersionApi
import jp.drasavia.network.api.DebugApi
import jp.drasavia.network.api.StaticApi
import jp.drasavia.network.api.StaticApi2
import jp.drasavia.network.core.Api
import jp.drasavia.network.core.ApiItem
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.network.download.ApiDL
import jp.drasavia.network.download.ApiMultiDL
import jp.drasavia.network.download.DownloadListener
import jp.drasavia.network.download.MultDownloadListener
import jp.drasavia.orm.dao.ArticleDAO
import jp.drasavia.security.Aes128CryptUtil
import jp.drasavia.security.MD5
import retrofit2.adapter.rxjava2.Result

object ApiUtil {
    @JvmStatic
    fun setURLtoGCMDeviceToken(context: Context?) {
        // Uses the plain Api constructor with no listener, so the caller gets no result. This
        // fire-and-forget pattern recurs for counters, history and report calls.
        Api(context, DrasaviaApi.service.setURLtoGCMDeviceToken()).singleStart()
    }

    @JvmStatic
    fun getUserAttribute(context: Context?): Observable<ApiResponse> {
        // Unlike the other methods, this one returns the Observable without starting it. Nothing
        // is sent until the caller subscribes.
        return Api(context, DrasaviaApi.service.getURLtoUserAttribute()).toObservable()
    }

    @JvmStatic
    fun counterLauncherAD(adid: Int, campaignId: String) {
        // Context is null, so the call does not depend on a screen. The constant 2 and
        // GlobalInfoUser.userNo are read at call time, so the user number must be set before this
        // runs.
        Api(null, DrasaviaApi.service.getURLtoCounterLauncherAD(2, GlobalInfoUser.userNo, campaignId, adid)).singleStart()
    }

    @JvmStatic
    fun counterRewardAD(campaignId: String) {
        // Calls the same service method as counterLauncherAD with the same constant and user
        // number, but without the adid argument.
        Api(null, DrasaviaApi.service.getURLtoCounterLauncherAD(2, GlobalInfoUser.userNo, campaignId)).singleStart()
    }

    @JvmStatic
    fun getApplicationInfo(context: Context) {
        // A one-argument form for Java callers. It passes null, so only the app-data task listener
        // is attached.
        getApplicationInfo(context, null)
    }

    @JvmStatic
    fun getApplicationInfo(context: Context, responseListener: ((ApiResponse) -> Unit)? = null) {
        // Builds the request step by step so the success listener can be added only when one was
        // given.
        val apiBuilder = Api.Builder(context, DrasaviaApi.service.getURLtoApplicationInfo())
        // The app-data task listener is registered first, on every call, before any
        // caller-supplied success listener.
        apiBuilder.addTaskListener { apiResponse -> ApiBridge.taskAppDataLoad(apiResponse) }
        // When responseListener is null, no success listener is added and the request still runs
        // with only the task listener.
        responseListener?.let { apiBuilder.addSuccessListener(it) }
        apiBuilder.build().singleStart()
    }

    @JvmStatic
    fun getMetaData(context: Context?) {
        var encryptData: String = ""
        // The plaintext is model, device UUID and timestamp joined by semicolons, and it is
        // encrypted with Constant.AES_KEY. java.sql.Timestamp prints in JDBC escape form with
        // fractional seconds, so two calls in the same second still differ.
        try {
            val time = Timestamp(Date().time)
            val deviceId = GlobalInfoUser.deviceUUID
            val model = Build.MODEL
            encryptData = Aes128CryptUtil.encryptAes(Constant.AES_KEY, "$model;$deviceId;$time")
        } catch (ex: Exception) {
            // If reading the device data or encrypting throws, the stack trace is printed and the
            // request below is still sent with encryptData unchanged from its initial value.
            ex.printStackTrace()
        }
        // An empty task listener is registered and no caller listener exists, so the response is
        // not handed to anyone here.
        Api.Builder(context, DrasaviaApi.service.getURLtoMetaData(encryptData)).addTaskListener { }.build().singleStart()
    }

    @JvmStatic
    fun getURLtoConfig(context: Context, responseListener: (ApiResponse) -> Unit) {
        // The caller's callback is registered with addTaskListener, not addListener or
        // addSuccessListener, so it runs in the task-listener slot like the ApiBridge loaders.
        Api.Builder(context, DrasaviaApi.service.getURLtoConfig()).addTaskListener(responseListener).build().singleStart()
    }

    @JvmStatic
    fun getADCampaignId(context: Context, adid: Int, listener: ApiListener) {
        // An age below zero from GlobalInfoUser.getAge() is sent as 0. For example, -1 becomes 0,
        // while 25 is sent unchanged.
        var age = GlobalInfoUser.getAge()
        if (age < 0) {
            age = 0
        }
        Api.Builder(context, DrasaviaApi.service.getLauncherCampaignId(adid, age)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getEventPageList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoEventPageList()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getArticleStatus(context: Context, titleNo: Int, listener: ApiListener) {
        // Sends the title-only form. The four-argument overload below adds an article number and
        // can switch to the store endpoint.
        Api.Builder(context, DrasaviaApi.service.getURLtoArticleStatus(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreArticleStatus(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreArticleStatus(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getArticleStatus(context: Context, titleNo: Int, articleNo: Int, isStoreDetail: Boolean, listener: ApiListener) {
        // isStoreDetail selects the store variant of the article-status endpoint. Otherwise the
        // regular comic endpoint is used with the same title and article numbers.
        if(isStoreDetail){
            Api.Builder(context, DrasaviaApi.service.getURLtoStoreArticleStatus(titleNo, articleNo)).addListener(listener).build().singleStart()
        }else{
            Api.Builder(context, DrasaviaApi.service.getURLtoArticleStatus(titleNo, articleNo)).addListener(listener).build().singleStart()
        }

    }

    @JvmStatic
    fun getNovelArticleStatus(context: Context, titleNo: Int, listener: ApiListener) {
        // Novel requests go through DrasaviaNewVersionApi, and this split between comic or store
        // and novel services repeats across the file.
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelArticleStatus(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setContentHistory(context: Context, titleNo: Int, articleNo: Int) {
        // Two separate requests go out back to back, the view counter first and then the history
        // record. Neither has a listener, and nothing here ties the second to the outcome of the
        // first.
        Api(context, DrasaviaApi.service.getURLtoContentListViewCount(titleNo, articleNo)).singleStart()
        Api(context, DrasaviaApi.service.getURLtoContentHistory(titleNo, articleNo)).singleStart()
    }

    @JvmStatic
    fun getAuthUrl(context: Context?, titleNo: Int, articleNo: Int, isStoreDetail:Boolean, enableRewardAD: Boolean, happytimeToken: String?, aidFlg: String?, listener: ApiListener) {
        // Store pages send only the reward-ad flag. The regular branch also sends image quality
        // and the optional token pair.
        if(isStoreDetail){
            // The Boolean is sent as the string "Y" or "N". The same conversion appears in both
            // branches.
            val enableRewardADStr = if (enableRewardAD) "Y" else "N"
            Api.Builder(context, DrasaviaApi.service.getStoreAuthUrl(titleNo, articleNo, enableRewardADStr)).addListener(listener).build().singleStart()
        }else {
            val enableRewardADStr = if (enableRewardAD) "Y" else "N"
            // Sends "L" when DrasaviaState.isEnableLowQualityImage is set and "" otherwise.
            // getContentList uses null instead of "" for the same off case.
            val isLowQuality = if (DrasaviaState.isEnableLowQualityImage) "L" else ""
            var token : String? = null
            var flg : String? = null
            // The token and aidFlg are forwarded only as a pair and only when happytimeToken is
            // non-empty. For example, happytimeToken null with aidFlg "1" sends both as null, so
            // the flag is dropped.
            if (!TextUtils.isEmpty(happytimeToken)){
                token = happytimeToken
                flg = aidFlg
            }
            Api.Builder(context, DrasaviaApi.service.getAuthUrl(titleNo, articleNo,  enableRewardADStr, isLowQuality, token, flg)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun getDownLoadAuthUrl(context: Context, titleNo: Int, articleNo: Int, isStoreDetail:Boolean, listener: ApiListener) {
        if(isStoreDetail){
            // The download variant calls the auth endpoints with only title and article numbers,
            // without the reward, quality and token arguments used by getAuthUrl.
            Api.Builder(context, DrasaviaApi.service.getStoreAuthUrl(titleNo, articleNo)).addListener(listener).build().singleStart()
        }else{
            Api.Builder(context, DrasaviaApi.service.getAuthUrl(titleNo, articleNo)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun getPriorAuth(context: Context, titleNo: Int, listener: ApiListener) {
        // A title-only auth call on the regular endpoint. getStorePriorAuth does the same against
        // the store endpoint.
        Api.Builder(context, DrasaviaApi.service.getAuthUrl(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setVote(context: Context, titleNo: Int, sno: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.setVote(titleNo, sno)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStorePriorAuth(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getStoreAuthUrl(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun useKeyUrl(context: Context, titleNo: Int, articleNo: Int, productNo: Int, isStore: Boolean, isComic: Boolean, listener: ApiListener) {
        // isStore is checked before isComic, so isStore true uses the store endpoint whatever
        // isComic says. The novel endpoint on DrasaviaNewVersionApi is used only when both flags
        // are false.
        val mService: Observable<Result<String>> = if (isStore) DrasaviaApi.service.useStoreKeyUrl(titleNo, articleNo, productNo)
        else if (isComic) DrasaviaApi.service.useKeyUrl(titleNo, articleNo, productNo)
        else DrasaviaNewVersionApi.service.useNovelKeyUrl(titleNo, articleNo, productNo)
        // The chosen observable is the one wrapped, listened to and started.
        Api.Builder(context, mService).addListener(listener).build().singleStart()
        DrasaviaApi.service.useStoreKeyUrl(titleNo, articleNo, productNo)
    }

    @JvmStatic
    fun usePointRentalUrl(context: Context, titleNo: Int, articleNo: Int, productNo: Int, rentalPrice: Int, isComic: Boolean, listener: ApiListener) {
        // Comic titles use DrasaviaApi and novels use DrasaviaNewVersionApi. Both send the same
        // four numbers, including rentalPrice.
        if (isComic) {
            Api.Builder(context, DrasaviaApi.service.usePointUrl(titleNo, articleNo, productNo, rentalPrice)).addListener(listener).build().singleStart()
        } else {
            Api.Builder(context, DrasaviaNewVersionApi.service.usePointNovelUrl(titleNo, articleNo, productNo, rentalPrice)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun purchaseContent(context: Context, titleNo: Int, articleNo: Int, productNo: Int,price:Int, coinUseToken: String, isStore: Boolean, isComic: Boolean, listener: ApiListener) {
        // Uses the same store, then comic, then novel precedence as useKeyUrl. It also passes
        // price and coinUseToken to whichever endpoint is chosen.
        val mService: Observable<Result<String>> = if (isStore) DrasaviaApi.service.purchaseStoreArticleUrl(titleNo, articleNo, productNo,price, coinUseToken)
        else if (isComic) DrasaviaApi.service.purchaseArticleUrl(titleNo, articleNo, productNo,price, coinUseToken)
        else DrasaviaNewVersionApi.service.purchaseNovelArticleUrl(titleNo, articleNo, productNo,price, coinUseToken)
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getCommentListNewGet(context: Context, titleNo: Int, articleNo: Int, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoCommentListNewGet(titleNo, articleNo, commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getCommentGoodCntSortList(context: Context, titleNo: Int, articleNo: Int, pageNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoCommentGoodCntSortList(titleNo, articleNo, pageNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addComment(context: Context, titleNo: Int, articleNo: Int, comment: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoAddComment(titleNo, articleNo, comment)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun removeComment(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoRemoveComment(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun goodComment(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoGoodComment(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun badComment(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoBadComment(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addFavorite(context: Context, titleNo: Int, isManga: Boolean, listener: ApiListener) {
        // isManga chooses the comic endpoint. Otherwise the request is identical to
        // novelAddFavorite.
        if (isManga) {
            Api.Builder(context, DrasaviaApi.service.getURLtoAddFavorite(titleNo)).addListener(listener).build().singleStart()
        } else {
            Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelAddFavorite(titleNo)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun novelAddFavorite(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelAddFavorite(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addStoreFavorite(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreAddFavorite(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun removeFavorite(context: Context, titleNoList: IntArray, isManga: Boolean, listener: ApiListener) {
        if (isManga) {
            // The IntArray is joined by getArrToStr, which drops zero entries. For example, [12,
            // 0, 40] is sent as "12,40", for both the manga and the novel endpoint.
            Api.Builder(context, DrasaviaApi.service.getURLtoRemoveFavorite(getArrToStr(titleNoList))).addListener(listener).build().singleStart()
        } else {
            Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoRemoveNovelFavorite(getArrToStr(titleNoList))).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun removeStoreFavorite(context: Context, titleNoList: IntArray, listener: ApiListener) {
        // Store favorites use the same comma-joined format as removeFavorite.
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreRemoveFavorite(getArrToStr(titleNoList))).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setFavoriteBell(context: Context, titleNo: Int, notice: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoFavoritePush(titleNo, notice)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addBookmark(context: Context, titleNo: Int, articleNo: Int, position: Float, listener: ApiListener) {
        // The reading position is sent as the Float it arrives as.
        Api.Builder(context, DrasaviaApi.service.getURLtoAddBookmark(titleNo, articleNo, position)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addStoreBookmark(context: Context, titleNo: Int, articleNo: Int, position: Float, listener: ApiListener) {
        // The store endpoint takes an Int, so the position is truncated toward zero. For example,
        // 12.9 is sent as 12 and -0.5 as 0.
        Api.Builder(context, DrasaviaApi.service.getStoreURLtoAddBookmark(titleNo, articleNo, position.toInt())).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun removeBookmark(context: Context, titleNoList: IntArray, articleNoList: IntArray, listener: ApiListener) {
        // Both arrays are paired by index in getArrToStrTitleArticle. They must be aligned, with
        // articleNoList at least as long as titleNoList.
        Api.Builder(context, DrasaviaApi.service.getURLtoRemoveBookmark(getArrToStrTitleArticle(titleNoList, articleNoList))).addListener(listener).build().singleStart()
    }

    // Builds "titleNo,articleNo" pairs separated by "#"
    private fun getArrToStrTitleArticle(titleNoList: IntArray, articleNoList: IntArray): String {
        // Builds the result with string concatenation, starting from an empty string. An empty
        // titleNoList returns it unchanged.
        var tmpStr: String = ""
        val len = titleNoList.size
        // Only titleNoList's length drives the loop. If articleNoList is shorter, indexing it
        // throws ArrayIndexOutOfBoundsException.
        for (i in 0 until len) {
            // The separator is added for every index after the first, even when that entry is
            // skipped below. For example, titles [5, 0, 7] with articles [1, 2, 3] give
            // "5,1##7,3".
            if (i > 0) {
                tmpStr += "#"
            }
            // A zero title number skips its pair but not its separator, so zeros leave empty slots
            // instead of being removed as getArrToStr does.
            if (titleNoList[i] != 0) {
                tmpStr += titleNoList[i].toString() + "," + articleNoList[i]
            }
        }
        return tmpStr
    }

    @JvmStatic
    fun removeStoreBookmark(context: Context, titleNoList: IntArray, articleNoList: IntArray, listener: ApiListener) {
        // The store bookmark removal uses the same "#"-separated pair string as removeBookmark.
        Api.Builder(context, DrasaviaApi.service.getStoreURLtoRemoveBookmark(getArrToStrTitleArticle(titleNoList, articleNoList))).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNoticePageList(context: Context, key: String, lastDocNo: Int, listener: ApiListener) {
        var docNo: Int? = null
        // docNo stays null unless lastDocNo is positive. For example, 0 on a first load sends
        // null, while 120 sends 120 as the paging anchor.
        if (lastDocNo > 0) {
            docNo = lastDocNo
        }
        Api.Builder(context, DrasaviaApi.service.getURLtoNoticePageList(key, docNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getHelpPageList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoHelpPageList()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getHomeMenu(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getHomeMenu()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getComicRankingMenu(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getComicRankingMenu()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getHomeRecList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoHomeRec()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun sendReportTweet(context: Context, titleNo: Int) {
        Api(context, DrasaviaApi.service.getURLtoReportTweet(titleNo)).singleStart()
    }

    @JvmStatic
    fun sendCommnetBlock(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoCommentBlock(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getBookShelfList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoBookshelfList()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun voteGood(context: Context, titleNo: Int, articleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoVoteGood(titleNo, articleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getCategory(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoCategory()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getCategoryForSeting(context: Context, listener: ApiListener) {
        val nService: DrasaviaApi.ServerPath = DrasaviaApi.service
        // Sends "Y" to the same category call that getCategory makes with no argument.
        Api.Builder(context, nService.getURLtoCategory("Y")).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreCategory(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreCategory()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getSettingItemList(context: Context, listener: ApiListener) {
        val mService = DrasaviaApi.service.getURLtoSettingItemList()
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getAppItemList(context: Context, listener: ApiListener) {
        val nService = DrasaviaApi.service
        Api.Builder(context, nService.getURLtoAppItemList()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getChallengeFeature(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoBestChallengeFeature()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getChallengeFeatureList(context: Context, featureNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoBestChallengeFeatureList(featureNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getChallengeCategoryList(context: Context, genreNo: Int, order: Int, startedNo: Int, count: Int, listener: ApiListener) {
        // Unlike the genre title lists, this call passes genreNo, order, startedNo and count in
        // the order they are declared.
        Api.Builder(context, DrasaviaApi.service.getURLtoBestChallengeCategoryList(genreNo, order, startedNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getHomeCardInfo(context: Context, listener: ApiListener) {
        // Booleans are sent as "Y"/"N" strings. isSmartPhone and isNovice both take the context,
        // so the context must be usable here.
        val smartPhone = if (GlobalInfoUser.isSmartPhone(context)) "Y" else "N"
        val novice = if (GlobalInfoUser.isNovice(context)) "Y" else "N"
        val dao = ArticleDAO.getInstance()
        // Reads the last read Toon article from the local database on the calling thread before
        // any request is built.
        val state = dao.selectLastReadArticleAll(ArticleDAO.Service.Toon)
        // When no article has been read, the title number falls back to 0.
        val titleNo = state?.titleNo ?: 0
        // GlobalConfig's isStaticAPIHome flag chooses StaticApi or DrasaviaApi. Both take the same
        // novice, smartPhone and titleNo arguments.
        val mService: Observable<Result<String>> = if (GlobalConfig.getIns().isStaticAPIHome) {
            StaticApi.service.getHomeCardInfo(novice, smartPhone, titleNo)
        } else {
            DrasaviaApi.service.getHomeCardInfo(novice, smartPhone, titleNo)
        }
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getHomeRanking(context: Context?, kw: String, startedNo: Int, count: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getHomeRanking(kw, startedNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getOfficialInfo(context: Context, listener: ApiListener) {
        val nService: DrasaviaApi.ServerPath = DrasaviaApi.service
        Api.Builder(context, nService.getOfficialInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelOfficialInfo(context: Context, listener: ApiListener) {
        val nService: DrasaviaApi.ServerPath = DrasaviaApi.service
        Api.Builder(context, nService.getNovelOfficialInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMyCommentHistory(context: Context, comicCNo: Int, novelCNo: Int, channelCNo: Int, listener: ApiListener) {
        val nService: DrasaviaApi.ServerPath = DrasaviaApi.service
        // When both the comic and novel numbers are 0, the no-argument form is used and channelCNo
        // is not sent. For example, (0, 0, 5) calls getMyCommentHistoryInfo() with no arguments.
        val mService: Observable<Result<String>> = if (comicCNo == 0 && novelCNo == 0) {
            nService.getMyCommentHistoryInfo()
        } else {
            nService.getMyCommentHistoryInfo(comicCNo, novelCNo, channelCNo)
        }
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getUserCommentHistory(context: Context, comicCNo: Int, novelCNo: Int, channelCNo: Int, userNo: Long, listener: ApiListener) {
        val nService: DrasaviaApi.ServerPath = DrasaviaApi.service
        // Same zero test as getMyCommentHistory, but the zero case passes explicit nulls so userNo
        // can still be sent. channelCNo is again dropped in that case.
        val mService: Observable<Result<String>> = if (comicCNo == 0 && novelCNo == 0) {
            nService.getMyCommentHistoryInfo(null, null, null, userNo)
        } else {
            nService.getMyCommentHistoryInfo(comicCNo, novelCNo, channelCNo, userNo)
        }
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getGenreTitleList(context: Context, genreNo: Int, startedNo: Int, count: Int, order: Int, listener: ApiListener) {
        // The service method takes startedNo before genreNo, the reverse of this method's
        // parameters. Keep the order when editing. The best-challenge and store genre lists below
        // follow the same order.
        Api.Builder(context, DrasaviaApi.service.getURLtoGenreTitleList(startedNo, genreNo, count, order)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getSearchTitleList(context: Context, searchTxt: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoSearchTitleList(searchTxt)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreSearchTitleList(context: Context, searchTxt: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreSearchTitleList(searchTxt)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getGenreBestChallengeTitleList(context: Context, genreNo: Int, startedNo: Int, count: Int, order: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoGenreBestChallengeTitleList(startedNo, genreNo, count, order)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreGenreTitleList(context: Context, genreNo: Int, startedNo: Int, count: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreGenreTitleList(startedNo, genreNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelVoteGood(context: Context, titleNo: Int, articleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelVoteGood(titleNo, articleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelArticleList(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelArticleList(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelPriorAuth(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getNovelAuthUrl(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelAuth(context: Context, titleNo: Int, articleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getNovelAuthUrl(titleNo, articleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelPurchaseCheckContent(context: Context, titleNo: Int, purchaseParams: String, coinUseToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLNovelCheckPurchase(titleNo, purchaseParams, coinUseToken)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelContentList(context: Context, titleNo: Int, articleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelContentList(titleNo, articleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelSetContentHistory(context: Context, titleNo: Int, articleNo: Int) {
        Api(context, DrasaviaNewVersionApi.service.getURLtoNovelContentListViewCount(titleNo, articleNo)).singleStart()
        Api(context, DrasaviaNewVersionApi.service.getURLtoNovelContentHistory(titleNo, articleNo)).singleStart()
    }

    @JvmStatic
    fun getNovelBookShelfList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelBookShelfList()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setNovelFavoriteBell(context: Context, titleNo: Int, notice: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelFavoritePush(titleNo, notice)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelSendovelCommnetBlock(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelCommentBlock(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelRemoveComment(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelRemoveComment(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelAddComment(context: Context, titleNo: Int, articleNo: Int, comment: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelAddComment(titleNo, articleNo, comment)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetCommentListNewGet(context: Context, titleNo: Int, articleNo: Int, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelCommentListNewGet(titleNo, articleNo, commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetCommentGoodCntSortList(context: Context, titleNo: Int, articleNo: Int, pageNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelCommentGoodCntSortList(titleNo, articleNo, pageNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelBadComment(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelBadComment(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGoodComment(context: Context, commentNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelGoodComment(commentNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetCategory(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelCategory()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetGenreTitleList(context: Context, genreNo: Int, startedNo: Int, count: Int, order: Int, listener: ApiListener) {
        // Passes startedNo before genreNo to the service, matching the comic getGenreTitleList.
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelGenreTitleList(startedNo, genreNo, count, order)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetGenreBestChallengeTitleList(context: Context, genreNo: Int, startedNo: Int, count: Int, order: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelGenreBestChallengeTitleList(startedNo, genreNo, count, order)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetSearchTitleList(context: Context, SearchTxt: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelSearchTitleList(SearchTxt)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelSendReportTweet(context: Context, titleNo: Int) {
        Api(context, DrasaviaNewVersionApi.service.getURLtoNovelReportTweet(titleNo)).singleStart()
    }

    @JvmStatic
    fun novelGetChallengeCategoryList(context: Context, genreNo: Int, order: Int, startedNo: Int, count: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getURLtoNovelBestChallengeCategoryList(genreNo, order, startedNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getTagList(context: Context, tag: String, isNovel: Boolean, listener: ApiListener) {
        val mService: Observable<Result<String>> = if (isNovel) {
            // isNovel picks the novel tag endpoint on DrasaviaNewVersionApi. Otherwise the comic
            // endpoint on DrasaviaApi is used.
            DrasaviaNewVersionApi.service.getURLToNovelTagList(tag)
        } else {
            DrasaviaApi.service.getURLToTagList(tag)
        }
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchasedCoinInfo(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getPurchasedCoinInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchasedUserCheck(context: Context, itemSeq: Long?, ver: String, listener: ApiListener) {
        // The adult-popup status is read from the "login.dat" preferences through the application
        // context, not the context passed in. A missing value is sent as "".
        val adultStatus = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext, "login.dat").getString("adultpopup") ?: ""
        Api.Builder(context, DrasaviaApi.service.getPurchasedUserCheck(itemSeq, ver, adultStatus)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchasedHistoryInfo(context: Context, historyType: Int, startNo: Int, count: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getPurchasedHistoryInfo(historyType, startNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getSupportTitleHistInfo(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getSupportTitleHistInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getSupportArticleHistInfo(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getSupportArticleHistInfo(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNovelSupportArticleHistInfo(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getNovelSupportArticleHistInfo(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addGoodCharge(context: Context, titleNo: Int, articleNo: Int, goodCnt: Int, coinUseToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.addGoodCharge(titleNo, articleNo, goodCnt, coinUseToken)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchasePublishInfo(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getPurchasePublishInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMainteInfo(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getMainteInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreCardInfo(context: Context, listener: ApiListener) {
        val smartPhone = if (GlobalInfoUser.isSmartPhone(context)) "Y" else "N"
        // Uses the STORE service key of ArticleDAO, where getHomeCardInfo uses Toon. The title
        // number again falls back to 0 when no article has been read.
        val state = ArticleDAO.getInstance().selectLastReadArticleAll(ArticleDAO.Service.STORE)
        val titleNo = state?.titleNo ?: 0
        // The first argument is fixed to "Y" here, and only the smartphone flag and last-read
        // title vary.
        Api.Builder(context, StaticApi.service.getStoreCardInfo("Y", smartPhone, titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getArticleList(context: Context?, titleNo: Int, listener: ApiListener? = null) {
        // The listener is optional, so callers can trigger the load just for its side effects
        // without handling the result.
        val apiBuilder = Api.Builder(context, DrasaviaApi.service.getURLtoArticleList(titleNo))
        listener?.let { apiBuilder.addListener(listener) }
        apiBuilder.build().singleStart()
    }

    @JvmStatic
    fun getTitleList(context: Context?, isArchive : Boolean, listener: ApiListener? = null) {
        // isArchive true sends "archive". Otherwise the empty initial value is sent to the same
        // StaticApi call.
        var archive = "";
        if (isArchive) {
            archive = "archive"
        }
        val apiBuilder = Api.Builder(context, StaticApi.service.getURLtoTitleList(archive))

        listener?.let { apiBuilder.addListener(listener) }
        apiBuilder.build().singleStart()
    }

    @JvmStatic
    @JvmOverloads
    fun getApplicationInfoAndLoginInfo(context: Context?, listener: ApiListener? = null) {
        // With a null context this whole block is skipped, and the request is still built with
        // whatever GlobalInfoUser already holds.
        context?.applicationContext?.let { appContext ->
            val loginPref = PreferenceManager.instance.pref(appContext, "login.dat")
            // The stored neoid and token are copied into GlobalInfoUser before the request is
            // built. The token goes through setAccessToken with the application context, unlike
            // setLogin, which assigns accessToken directly.
            GlobalInfoUser.userNeoID = loginPref.getString("neoid")
            GlobalInfoUser.setAccessToken(appContext, loginPref.getString("token"))
        }
        val apiBuilder = Api.Builder(context, DrasaviaIdApi.service.getURLtoApplicationAndLoginInfo())
        // The app-data loader is registered before the login-data loader, so one response feeds
        // both in that order, followed by the optional caller listener.
        apiBuilder.addTaskListener(ApiBridge::taskAppDataLoad)
        apiBuilder.addTaskListener(ApiBridge::taskLoginDataLoad)
        listener?.let { apiBuilder.addListener(listener) }
        apiBuilder.build().singleStart()
    }

    @JvmStatic
    fun registGuest(context: Context?, listener: ApiListener) {
        // Guest registration registers only the login-data loader, then the caller's listener.
        val apiBuilder = Api.Builder(context, DrasaviaIdApi.service.getURLtoGuestRegist())
        apiBuilder.addTaskListener(ApiBridge::taskLoginDataLoad)
        apiBuilder.addListener(listener)
        apiBuilder.build().singleStart()
    }

    @JvmStatic
    fun registGuestAfter(context: Context?, listener: ApiListener) {
        // The post-registration call goes to DrasaviaApi, not DrasaviaIdApi, and has no ApiBridge
        // task listener.
        Api.Builder(context, DrasaviaApi.service.getURLtoGuestLoginAfter()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addProfileImage(context: Context?, uri: Uri, listener: ApiListener) {
        // The image at uri is wrapped as a multipart part named "profilePhoto" before the upload
        // request is created.
        val profilePart = ApiItem.getMultipartBody("profilePhoto", uri)
        Api.Builder(context, DrasaviaIdApi.service.getURLtoAddProfileImage(profilePart)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun convertGuest(context: Context?, email: String, pw: String, gender: String, birthday: String, nickname: String, mailmagazineFlg: String, listener: ApiListener) {
        // Converting a guest registers the login-data loader ahead of the caller's listener, as
        // guest registration does.
        val apiBuilder = Api.Builder(context, DrasaviaIdApi.service.getURLtoGuestConvert(email, pw, gender, birthday, nickname, mailmagazineFlg))
        apiBuilder.addTaskListener(ApiBridge::taskLoginDataLoad)
        apiBuilder.addListener(listener)
        apiBuilder.build().singleStart()
    }

    @JvmStatic
    fun getStoreTagList(context: Context, tag: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLToStoreTagList(tag)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMessageCountUrl(context: Context, listener: ApiListener) {
        // The novice state is sent as "Y"/"N".
        val novice = if (GlobalInfoUser.isNovice(context)) "Y" else "N"
        Api.Builder(context, DrasaviaApi.service.getMessageCountUrl(novice)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMessageListUrl(context: Context, isFirstPage: Boolean, listener: ApiListener) {
        // Only two page values can be sent: "1" for the first page and "2" for any later request.
        val page = if (isFirstPage) "1" else "2"
        Api.Builder(context, DrasaviaApi.service.getMessageListUrl(page)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMessageIncentiveUrl(context: Context, messageId: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getMessageIncentiveUrl(messageId)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMessageIncentiveAllUrl(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getMessageIncentiveAllUrl()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getNoviceCheck(context: Context?, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLNoviceCheck()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchaseCheckContent(context: Context, titleNo: Int, purchaseParams: String, coinUseToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLCheckPurchase(titleNo, purchaseParams, coinUseToken)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchaseRentedContent(context: Context, titleNo: Int, articleNo: Int, productNo: Int, price: Int, coinUseToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.purchaseRentedArticle(titleNo, articleNo, productNo, price, coinUseToken)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getMessageDeleteUrl(context: Context, messageId: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getMessageDeleteUrl(messageId)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun useAdvertisement(context: Context, titleNo: Int, articleNo: Int, isStore: Boolean, productNo: Long, vodRewardToken: String, listener: ApiListener) {
        if (isStore) {
            // productNo is a Long here, while the other purchase calls take Int. isStore chooses
            // the store advertisement endpoint.
            Api.Builder(context, DrasaviaApi.service.useStoreAdvertisement(titleNo, articleNo, productNo, vodRewardToken)).addListener(listener).build().singleStart()
        } else {
            Api.Builder(context, DrasaviaApi.service.useAdvertisement(titleNo, articleNo, productNo, vodRewardToken)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun getSupportNovelTitleHistInfo(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaNewVersionApi.service.getSupportNovelTitleHistInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreFavoriteList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLToFavoriteBookshelf()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreBookmarkList(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLToBookmarkBookshelf()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStorePurchasesHistory(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLToPurchasesHistoryBookshelf()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStorePurchaseCheckContent(context: Context, titleNo: Int, purchaseParams: String, coinUseToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLStoreCheckPurchase(titleNo, purchaseParams, coinUseToken)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPurchaseList(context: Context, isDrasavia: Boolean, listener: ApiListener) {
        // isDrasavia true selects the comic list on DrasaviaApi. False selects the novel list on
        // DrasaviaNewVersionApi.
        val mService: Observable<Result<String>> = if (isDrasavia) {
            DrasaviaApi.service.getURLtoPurchaseList()
        } else {
            DrasaviaNewVersionApi.service.getURLtoNovelPurchaseList()
        }
        Api.Builder(context, mService).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setStoreFavoriteBell(context: Context, titleNo: Int, notice: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoStoreFavoritePush(titleNo, notice)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getLoginRewardBonus(context: Context?, rewardKey: String?, listener: ApiListener) {
        // rewardKey is nullable and is passed through as given.
        Api.Builder(context, DrasaviaApi.service.getLoginRewardBonus(rewardKey)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setLoginRewardCancel(context: Context, rewardKey: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.setLoginRewardCancel(rewardKey)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getInboxRewardBonus(context: Context, rewardKey: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getInboxRewardBonus(rewardKey)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setMediadoCount(context: Context, titleNo: Int, articleNo: Int) {
        Api(context, DrasaviaApi.service.setMediadoCount(titleNo, articleNo)).singleStart()
    }

    @JvmStatic
    fun getSearchTop(context: Context, bsw: String?, listener: ApiListener) {
        // The version string "1.0" is fixed, and bsw may be null.
        Api.Builder(context, DrasaviaApi.service.getSearchTop("1.0", bsw)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getSearch(context: Context, word: String, genre: String, tag: String, rankingIgnore: Boolean, typeFilter: String, listener: ApiListener) {
        try {
            // Genre-only searches are served by the static API
            val isGenreOnly = TextUtils.isEmpty(word) && TextUtils.isEmpty(tag) && !TextUtils.isEmpty(genre)
            // Both services take the same argument order, with "1.0" first and the ranking flag as
            // "Y"/"N" last.
            val rankingIgnoreStr = if (rankingIgnore) "Y" else "N"
            val mService: Observable<Result<String>> = if (isGenreOnly) {
                StaticApi.service.getSearch("1.0", word, genre, tag, typeFilter, rankingIgnoreStr)
            } else {
                DrasaviaApi.service.getSearch("1.0", word, genre, tag, typeFilter, rankingIgnoreStr)
            }
            Api.Builder(context, mService).addListener(listener).build().singleStart()
        } catch (e: Exception) {
            // An exception while building or starting the request is printed and swallowed, so the
            // listener is not registered for that request.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getGenre(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getGenre()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun registAppAttribute(context: Context, taste: String?, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.registAppAttribute(taste)).addListener(listener).build().singleStart()
    }

    fun getTitleList(context: Context?, listid: String, type: String, kw: String, startedNo: Int, count: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getGeneralTitleList(listid, type, kw, startedNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreRankingMenu(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getStoreRankingMenu()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreRankingList(context: Context?, category: String, data: String, startedNo: Int, count: Int, listener: ApiListener) {
        // Unlike most calls in this file, context may be null here.
        Api.Builder(context, DrasaviaApi.service.getStoreRankingList(category, data, startedNo, count)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setStoreContentHistory(context: Context, titleNo: Int, articleNo: Int) {
        // Records store reading history with no listener and no separate view-count call, unlike
        // setContentHistory.
        Api(context, DrasaviaApi.service.getURLtoStoreContentHistory(titleNo, articleNo)).singleStart()
    }

    @JvmStatic
    fun getPopupUpdateNotice(context: Context, listener: ApiListener) {
        // Calls a generic StaticApi getUrl with a path from GlobalInfoPath and one fixed query
        // entry, deviceType "A".
        Api.Builder(context, StaticApi.service.getUrl(GlobalInfoPath.urlToPopupUpdateNotice, mapOf("deviceType" to "A"))).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun recoverGuest(context: Context, listener: ApiListener) {
        // GlobalInfoUser.refreshToken is read when the call is made. The login-data loader runs
        // ahead of the caller's listener.
        Api.Builder(context, DrasaviaIdApi.service.getURLtoGuestRecover(GlobalInfoUser.refreshToken)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getUserStatus(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.getURLtoUserStatus()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setRegister(context: Context, email: String, pw: String, gender: String, birthday: String, nickname: String, mailmagazineFlg: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.getURLtoRegister(email, pw, gender, birthday, nickname, mailmagazineFlg)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setLogin(context: Context, listener: ApiListener) {
        // Reads "login.dat" through the application-wide context, not the context argument.
        val loginPref = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext, "login.dat")
        // Comparing with == true also treats a null result as not logged in. In that case no
        // request is built and the listener is never registered.
        if (loginPref.getBoolean("islogin") == true) {
            // The stored token and neoid are copied into GlobalInfoUser before the mapping-list
            // request is built.
            GlobalInfoUser.accessToken = loginPref.getString("token")
            GlobalInfoUser.userNeoID = loginPref.getString("neoid")
            Api.Builder(context, DrasaviaIdApi.service.getURLtoMappingList()).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun setMappingDelete(context: Context, deleteFacebook: Boolean, listener: ApiListener) {
        // true selects "facebook" and false selects "twitter". No other SNS type can be requested
        // from here.
        val snsType = if (deleteFacebook) "facebook" else "twitter"
        Api.Builder(context, DrasaviaIdApi.service.getURLtoMappingDelete(snsType)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setUserInfo(context: Context, accessToken: String, gender: String, birthday: String, nickname: String, listener: ApiListener) {
        // accessToken is passed last to the service, after the profile fields, whatever its
        // position in this method's parameters.
        Api.Builder(context, DrasaviaIdApi.service.getURLtoSetUserInfo(gender, birthday, nickname, accessToken)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setLogin(context: Context, email: String, pw: String, listener: ApiListener) {
        // The email and password overload of setLogin does not read the stored preferences. It
        // relies on the login-data loader to process the response.
        Api.Builder(context, DrasaviaIdApi.service.getURLtoLogin(email, pw)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setModifyPassword(context: Context, oldPassword: String, newPassword: String, listener: ApiListener) {
        // A password change does not register the login-data loader, unlike the nickname change
        // below.
        Api.Builder(context, DrasaviaIdApi.service.getURLtoModifyPassword(oldPassword, newPassword)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setRemindPassword(context: Context, email: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.getURLtoRemindPassword(email)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun setModifyNickname(context: Context, oldNickName: String, newNickName: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.getURLtoModifyNickname(oldNickName, newNickName)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getOfficialRanking(context: Context, listener: ApiListener) {
        Api.Builder(context, StaticApi.service.getURLtoOfficialRanking()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreRanking(context: Context, listener: ApiListener) {
        Api.Builder(context, StaticApi.service.getURLtoStoreRanking()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreVolumeRanking(context: Context, listener: ApiListener) {
        Api.Builder(context, StaticApi.service.getURLtoStoreVolumeRanking()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getStoreArticleList(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, StaticApi.service.getURLtoStoreArticleList(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPriorArticleList(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, StaticApi.service.getURLtoPriorArticleList(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getContentList(context: Context, titleNo: Int, articleNo: Int, isStoreDetail: Boolean, listener: ApiListener) {
        if (isStoreDetail) {
            Api.Builder(context, StaticApi.service.getStoreContentList(titleNo, articleNo)).addListener(listener).build().singleStart()
        } else {
            // The off value here is null, where getAuthUrl sends "". Store content takes no
            // quality argument at all.
            val isLowQuality = if (DrasaviaState.isEnableLowQualityImage) "L" else null
            Api.Builder(context, StaticApi.service.getURLtoContentList(titleNo, articleNo, isLowQuality)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun getInfoAdPlatform(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getInfoAdPlatform()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getContentAnimaitonList(context: Context, titleNo: Int, articleNo: Int, listener: ApiListener) {
        // The path is built by GlobalInfoPath from title and article numbers and fetched through
        // the generic getUrl without a query map.
        Api.Builder(context, StaticApi.service.getUrl(GlobalInfoPath.getURLtoContentAnimationList(titleNo, articleNo))).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun removeProfileImage(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.getURLtoRemoveProfileImage()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun loginUsingFacebook(context: Context, snsToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.loginUsingFacebook(snsToken)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun mappingWithFacebook(context: Context, snsToken: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.mappingWithFacebook(snsToken)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getChallengeCardInfo(context: Context, listener: ApiListener) {
        val smartPhone = if (GlobalInfoUser.isSmartPhone(context)) "Y" else "N"
        Api.Builder(context, StaticApi.service.getChallengeCardInfo("Y", smartPhone)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun changeMailSend(context: Context, mailSend: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.changeMailSend(mailSend)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetTitleList(context: Context, listener: ApiListener) {
        Api.Builder(context, StaticApi2.service.getURLtoNovelTitleList()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun novelGetOfficialRanking(context: Context, listener: ApiListener) {
        Api.Builder(context, StaticApi2.service.getURLtoNovelOfficialRanking()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getPolicyAgreeUrl(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaIdApi.service.getPolicyAgreeUrl()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getModifyGenderUrl(context: Context, oldGender: String, gender: String, listener: ApiListener) {
        // The gender-only change passes null for both birthday fields, so only the gender pair is
        // filled.
        Api.Builder(context, DrasaviaIdApi.service.getModifyprofileUrl(null, null, oldGender, gender)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getModifyBirthdayUrl(context: Context, oldBirthday: String, birthday: String, listener: ApiListener) {
        // The birthday-only change uses the two-argument form, so the gender fields are not
        // passed.
        Api.Builder(context, DrasaviaIdApi.service.getModifyprofileUrl(oldBirthday, birthday)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getModifyProfileUrl(context: Context, oldBirthday: String, birthday: String, oldGender: String, gender: String, listener: ApiListener) {
        // Sends all four values. All three profile changes register the login-data loader before
        // the caller's listener.
        Api.Builder(context, DrasaviaIdApi.service.getModifyprofileUrl(oldBirthday, birthday, oldGender, gender)).addTaskListener(ApiBridge::taskLoginDataLoad).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getSplashMovieCacheInfo(context: Context, listener: ApiListener) {
        Api.Builder(context, StaticApi.service.getSplashMovieCacheInfo()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun requestRecovery(context: Context, ip: String?, ve: String?, ma: String?, mo: String?, lc: String?, bd: String?) {
        // Fire-and-forget with no listener. Each nullable argument is forwarded as received.
        Api(context, DrasaviaApi.service.recovery(ip, ve, ma, mo, lc, bd)).singleStart()
    }

    @JvmStatic
    fun getHtml(context: Context, path: String, listener: ApiListener) {
        // An empty or null path sends nothing, and the listener is never registered.
        if (!TextUtils.isEmpty(path)) {
            // Starts with startGetText instead of singleStart, the only text-mode start in this
            // file.
            Api.Builder(context, StaticApi.service.getUrl(path)).addListener(listener).build().startGetText()
        }
    }

    fun epubDownload(context: Context, url: String, maxProgress: Int, isStreaming: Boolean, listener: DownloadListener, vo: ContentListVO): ApiDL {
        // The destination file is derived by EpubUtil from the context, the URL and the content
        // descriptor vo.
        val epubFilePath = EpubUtil.getEpubFilePath(context, url, vo)
        val dlBuilder = ApiDL.Builder(context, url, epubFilePath)
        dlBuilder.setListener(listener)
        // Non-streaming downloads go to a temporary file first
        if (!isStreaming) {
            // The temporary path is the final path with "-dl" appended. For example,
            // "/books/12.epub" downloads into "/books/12.epub-dl".
            dlBuilder.setTempFilePath("$epubFilePath-dl")
        }
        // maxProgress is handed to the builder unchanged as the upper bound for progress
        // reporting.
        dlBuilder.setMaxProgress(maxProgress)
        return dlBuilder.build().startSingle()
    }

    @JvmStatic
    fun downloadCardMovie(context: Context, path: String, listener: DownloadListener) {
        // The file name is the MD5 hash of the URL, so the same URL always maps to the same save
        // path. The first argument 1 is the same value downloadAnimation uses.
        val savePath = ApiItem.downLoadFileSavePath(1, MD5.getHash(path))
        ApiDL.Builder(context, path, savePath).setListener(listener).build().startSingle()
    }

    @JvmStatic
    fun downloadImage(context: Context, path: String, listener: DownloadListener) {
        // Uses 0 as the first argument and a name derived by ApiItem from the URL, instead of a
        // hash.
        val savePath = ApiItem.downLoadFileSavePath(0, ApiItem.imageDownLoadFileName(path))
        ApiDL.Builder(context, path, savePath).setListener(listener).build().startSingle()
    }

    @JvmStatic
    fun downloadAnimation(context: Context, paths: ArrayList<String>, listener: MultDownloadListener) {
        // Only a directory is given, with no file name, because several files are downloaded. The
        // list is copied to an array for ApiMultiDL.
        val savePath = ApiItem.downLoadFileSavePath(1)
        ApiMultiDL.Builder(context, paths.toTypedArray(), savePath).setListener(listener).build().start()
    }

    @JvmStatic
    fun setPurchasePackageData(context: Context, titleNo: Int, isComic: Boolean, listener: ApiListener) {
        // isComic chooses DrasaviaApi's package data. Otherwise the novel variant is used, with
        // only titleNo in both.
        if (isComic) {
            Api.Builder(context, DrasaviaApi.service.purchasePackageData(titleNo)).addListener(listener).build().singleStart()
        } else {
            Api.Builder(context, DrasaviaNewVersionApi.service.novelPurchasePackageData(titleNo)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun setPurchasePackage(context: Context, titleNo: Int, coinUseToken: String, isComic: Boolean, eventPrice: Int, listener: ApiListener) {
        if (isComic) {
            // eventPrice is sent only for comics. The novel package purchase takes just the title
            // and token, and eventPrice is ignored.
            Api.Builder(context, DrasaviaApi.service.purchasePackage(titleNo, coinUseToken, eventPrice)).addListener(listener).build().singleStart()
        } else {
            Api.Builder(context, DrasaviaNewVersionApi.service.novelPurchasePackage(titleNo, coinUseToken)).addListener(listener).build().singleStart()
        }
    }

    @JvmStatic
    fun appendAppAttribute(context: Context, attribute: String, value: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoAppendAppAttribute(attribute, value)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun removeAppAttribute(context: Context, attribute: String, value: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoRemoveAppAttribute(attribute, value)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun checkEventByPosition(context: Context?, titleNo: Int, articleNo: Int, isChallenge: Boolean, listener: ApiListener) {
        // The two position codes are fixed strings picked by isChallenge and are passed through
        // unchanged.
        val position = if (isChallenge) "ADSE_TLEV02" else "ADSE_TLEV01"
        Api.Builder(context, DrasaviaApi.service.getURLtoCheckEventByPosition(titleNo, articleNo, position)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun playbitFeedback(context: Context?, tradeId: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtPlaybitFeedback(tradeId)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun saveDeeplink(context: Context?, titleNo: Int, referer: String) {
        // No listener is attached. GlobalInfoUser.userNo and DrasaviaState.advertiginID are read
        // at call time.
        Api.Builder(context, DrasaviaApi.service.setURLtoSaveDepplinkHistory(GlobalInfoUser.userNo, titleNo, DrasaviaState.advertiginID, referer)).build().singleStart()
    }

    @JvmStatic
    fun getAdNotiData(context: Context?, listener: ApiListener) {
        // The only call in this file routed through DebugApi.
        Api.Builder(context, DebugApi.service.getAdNotiData()).addListener(listener).build().singleStart()
    }

    // Joins the non-zero title numbers with commas
    fun getArrToStr(titleNoList: IntArray): String {
        // Starts empty. If every entry is zero or the array is empty, the result stays empty.
        var joined = ""
        try {
            // isFirst tracks whether a number has been written yet, so commas go only between kept
            // numbers. For example, [0, 3, 0, 8] gives "3,8" with no leading comma.
            var isFirst = true
            for (titleNo in titleNoList) {
                // Zero entries are skipped entirely, separator included, unlike
                // getArrToStrTitleArticle.
                if (titleNo != 0) {
                    if (isFirst) {
                        joined += titleNo
                        isFirst = false
                    } else {
                        joined += ","
                        joined += titleNo
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return joined
    }

    @JvmStatic
    fun getBookShelfFavorite(context: Context, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoBookshelfFavorite()).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getURLtoFireBasePost(context: Context, keys: String, values: String) {
        // Posts the key and value strings with no listener, so the result is not handed to the
        // caller.
        Api.Builder(context, DrasaviaApi.service.getURLtoFireBasePost(keys, values)).build().singleStart()
    }

    @JvmStatic
    fun getURLtoRewardSlot(context: Context, keys: String, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoRewardSlot(keys)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun userReviewWrite(context: Context, titleNo: Int, reviewTitle: String, reviewText: String, listener: ApiListener) {
        // Both the review title and the text are passed as given. This method does no length or
        // emptiness check.
        Api.Builder(context, DrasaviaApi.service.getURLtoReviewWrite(titleNo, reviewTitle, reviewText)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getUserReview(context: Context, titleNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoReview(titleNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun deleteUserReview(context: Context, reviewNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoReviewDelete(reviewNo)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun getUserReviewList(context: Context?, order: String, page: Int, listener: ApiListener) {
        // Unlike most of the review calls, context may be null here, and order and page are sent
        // as given.
        Api.Builder(context, DrasaviaApi.service.getURLtoReviewList(order, page)).addListener(listener).build().singleStart()
    }

    @JvmStatic
    fun addUserReviewGood(context: Context, reviewNo: Int, listener: ApiListener) {
        Api.Builder(context, DrasaviaApi.service.getURLtoReviewGood(reviewNo)).addListener(listener).build().singleStart()
    }
}
