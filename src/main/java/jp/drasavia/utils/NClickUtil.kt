/*
 * Sends two kinds of one-way tracking GET requests: nclick click events and LCS page-view events.
 * Callers use nclick, lcs or adRewardNclick, which build a query string of key=value& pairs and
 * pass it to request. request checks connectivity, and NClickRequest then sends the string on an
 * IO thread with headers from getHeader. LCS calls run on a single-thread scheduler in call order
 * and rotate the shared referer: the new page becomes referer, the old one becomes the "e"
 * parameter, and later nclick requests send that referer as a header. A cookie from a successful
 * LCS response is cached in memory and in preferences and sent on later requests.
 */
package jp.drasavia.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import jp.drasavia.ad.reward.VideoRewardUtil
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.core.DrasaviaState
import jp.drasavia.core.GlobalInfoPath
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.debug.DebugNotification
import jp.drasavia.manager.PopupManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.network.NetworkState
import jp.drasavia.network.api.EmptyApi
import jp.drasavia.orm.dao.NewItemDAO

import kotlin.jvm.JvmStatic

import retrofit2.Response

object NClickUtil {

    const val READ_TYPE_P = "P"
    const val READ_TYPE_R = "R"
    const val READ_TYPE_F = "F"
    const val READ_TYPE_H = "H"
    /**
     * Both base URLs are read from GlobalInfoPath on first use and then kept for the life of the
     * process; an empty value turns the matching kind of request off.
     */
    private val URL_LCS by lazy { GlobalInfoPath.getUrlOfLCS() }
    private val URL_NCLICK by lazy { GlobalInfoPath.getUrlOfNClick() }
    /**
     * Holds the page set by the most recent LCS call. nclick requests send it as the Referer
     * header, and adRewardNclick matches substrings of it to choose an area.
     */
    @JvmStatic
    var referer = ""
    @JvmStatic
    var refererTemp = ""
    /**
     * Cached cookie value sent as the Cookie header. When it is null or empty, getHeader reloads
     * it from the "setting.dat" preferences. saveBCookie fills it from a response only while it is
     * still empty.
     */
    @JvmStatic
    var bcookie: String? = ""
    /**
     * Built once, for example "drasaviaApps/<appVersion> (Android <release>:<model>)", from values
     * read at first use.
     */
    private val userAgent by lazy { "drasaviaApps/" + DrasaviaState.appVersion + " (Android " + Build.VERSION.RELEASE + ":" + Build.MODEL + ")" }

    /**
     * Used only in debug mode, through extractionRegex, to pick out the area/channel part or a
     * "=client...&" part of a path for log output.
     */
    private val LOG_REGEX by lazy {"(&a=.+?&c=.+?&)|.(=client.+?&)"}

    /**
     * Builds a new mutable map on each call. Only nclick requests get a Referer header, while LCS
     * requests carry identity only through the Cookie header and their query string.
     */
    fun getHeader(isNclick:Boolean) : Map<String,String>{
        return HashMap<String,String>().apply {
            if(isNclick) put("Referer", referer)
            // Lazy reload, so a cookie saved in an earlier session is sent without waiting for a
            // new Set-Cookie.
            if (bcookie.isNullOrEmpty()) {
                bcookie = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext, "setting.dat").getString("bcookie", bcookie)
            }
            val cookie = bcookie
            // The header is added whenever the value is non-null, including an empty string read
            // back from preferences.
            if (cookie != null) put("Cookie", cookie)
            put("User-Agent", userAgent)
            put("content-type", "application/x-www-form-urlencoded")
            put("charset", "UTF-8")
        }
    }

    /**
     * Runs on the IO thread inside NClickRequest. It stores a cookie only from LCS responses and
     * only while none is held, so the first stored value is kept until bcookie is cleared
     * elsewhere. Any exception while reading headers or saving is printed and ignored.
     */
    private fun saveBCookie(response: Response<*>,isNclick:Boolean) {
        try {
            if (bcookie.isNullOrEmpty() && !isNclick) {
                val setCookie = response.headers().get("Set-Cookie") ?: return
                // only the first segment of Set-Cookie is kept
                val strings = setCookie.split(";".toRegex()).dropLastWhile { cook -> cook.isEmpty() }.toTypedArray()
                if (strings.isNotEmpty()) {
                    // For example, "k=v; path=/" splits into ["k=v", " path=/"], and "k=v" is
                    // kept. The value is written to preferences and to NewItemDAO so both stores
                    // hold the same cookie.
                    bcookie = strings.get(0)
                    PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext, "setting.dat").setString("bcookie", bcookie).save()
                    NewItemDAO.getIns(BaseDrasaviaApplication.getIns().applicationContext).saveBcookei(bcookie)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Shared entry point for both kinds of request. It runs the debug-only regex extraction, then
     * drops the request silently when offline or when the nclick URL is empty.
     */
    private fun request(path: String,isNclick:Boolean) {
        if (isNclick) {
            if (DebugLog.isDebugMode) {
                extractionRegex(path, LOG_REGEX)
            }
        }

        // No queue or retry: a request made while offline is lost.
        if (!NetworkState.getIns().isNetworkConnected) return

        // This check uses URL_NCLICK even for LCS requests, so an empty nclick URL also stops LCS
        // sending.
        if (URL_NCLICK.isEmpty()) return
        NClickRequest(path,isNclick).send()
    }

    /**
     * Appends one pair with a trailing "&" and inserts key and value as given, so createPath("",
     * "a", "x") gives "a=x&". The next pair, or a final suffix such as "m=0..." or "EOU", follows
     * directly.
     */
    private fun createPath(url: String, key: String, value: String) = "$url$key=$value&"

    /**
     * With the defaults the map holds a single ""→"" entry, which LCSProgress skips because empty
     * keys and values are filtered out there.
     */
    @JvmStatic
    @JvmOverloads
    fun lcs(context: Context, domain: NClickArea.LcsParamerter, optionKey: String = "", optionValue: String = "") {
        val map = HashMap<String, String>()
        map[optionKey] = optionValue
        lcs(context, domain, map)
    }

    /**
     * Each call creates its own LCSProgress, which holds the context until its chain ends.
     */
    @JvmStatic
    fun lcs(context: Context, domain: NClickArea.LcsParamerter, optionKeymap: Map<String, String>) {
        LCSProgress(context, domain, optionKeymap).process()
    }

    /**
     * Builds an absolute nclick URL. A logged-out user gives
     * "URL_NCLICK?UID=na&a=<area>&r=<rank>&i=<gdid>&k=<keyword>&c=<channel>&uid=&pushid=...&adid=...&usertype=...&m=0&u=about%3Ablank".
     * "uid" is always sent empty, and "usertype" is "guest" or empty.
     */
    @JvmStatic
    fun createNclickURL(area: String, rank: String, gdid: String, keyword: String, channel: String): String {
        var path = String()
        // A logged-in user sends GlobalInfoUser.userNo as UID, and anyone else sends the literal
        // "na".
        path = if (DrasaviaState.isLogin) createPath(path, "UID", GlobalInfoUser.userNo.toString()) else createPath(path, "UID", "na")
        path = createPath(path, "a", area)
        path = createPath(path, "r", rank)
        path = createPath(path, "i", gdid)
        path = createPath(path, "k", keyword)
        path = createPath(path, "c", channel)
        path = createPath(path, "uid", "")
        path = createPath(path, "pushid", DrasaviaState.androidID)
        path = createPath(path, "adid", DrasaviaState.advertiginID)
        path = createPath(path, "usertype", if (GlobalInfoUser.isGuest) "guest" else "")

        // The query string is not encoded here, so callers' values go into the URL as they are.
        path = URL_NCLICK + "?" + path + "m=0&u=about%3Ablank"

        return path
    }

    /**
     * The channel defaults to an empty string, which yields "c=&" in the URL.
     */
    @JvmStatic
    @JvmOverloads
    fun nclick(area: String, rank: String, gdid: String, keyword: String, channel: String = "") {
        nclick(createNclickURL(area, rank, gdid, keyword, channel))
    }

    @JvmStatic
    fun nclick(nclick:String) {
        request(nclick,true)
    }

    /**
     * One instance per request. path is the full URL passed to EmptyApi.service.getUrl, and
     * isNClick selects the headers, whether the cookie is saved, and the log label.
     */
    class NClickRequest(var path: String, var isNClick:Boolean)  {

        private var dis: Disposable? = null

        fun send(){
            // Header building and the network call both run on Schedulers.io(). There is no
            // observeOn, so the success and error callbacks also run off the main thread.
            dis = Observable.just(isNClick)
                    .subscribeOn(Schedulers.io())
                    .map { nclick -> getHeader(nclick) }
                    .flatMap { stringStringMap -> EmptyApi.service.getUrl(stringStringMap, path) }
                    .map { resp ->
                        val response = resp.response()
                        // A null response or a non-success status skips cookie saving, but the
                        // chain still reaches the success callback.
                        if (response != null && response.isSuccessful()) {
                            saveBCookie(response,isNClick)
                        }
                        response
                    }
                    .subscribe({ success ->
                        val p = if (DebugLog.isDebugMode) {
                            extractionRegex(path, LOG_REGEX)
                        } else {
                            path
                        }
                        if (isNClick) {
                            DebugLog.v("##nClick##", "【N】Success", p)
                        } else {
                            DebugLog.v("##nClick##", "【LCS】Success", p)
                        }
                        // The subscription is disposed after either terminal callback, so nothing
                        // is kept once the request ends.
                        dis?.dispose()
                    }, { error ->
                        error.printStackTrace()
                        val p = if (DebugLog.isDebugMode) {
                            extractionRegex(path, LOG_REGEX)
                        } else {
                            path
                        }
                        if (isNClick) {
                            DebugLog.v("##nClick##", "【N】Error", p)
                        } else {
                            DebugLog.v("##nClick##", "【LCS】Error", p)
                        }
                        dis?.dispose()
                    })

        }

    }

    /**
     * Each reward placement maps to five nclick area tags, one for each ad lifecycle step that
     * getNclick recognises.
     */
    enum class RewardNclick(val adRequest: String
                            , val adImpression: String
                            , val adViewable: String
                            , val adRewarded: String
                            , val adCompletion: String){
        LOGIN(
                "drasaviaCommonApp.Home.Reward.Request",
                "drasaviaCommonApp.Home.Reward.Impression",
                "drasaviaCommonApp.Home.Reward.Viewable",
                "drasaviaCommonApp.Home.Reward.Rewarded",
                "drasaviaCommonApp.Home.Reward.Completion"),

        POST(
                "drasaviaCommonApp.PostBox.Reward.Request",
                "drasaviaCommonApp.PostBox.Reward.Impression",
                "drasaviaCommonApp.PostBox.Reward.Viewable",
                "drasaviaCommonApp.PostBox.Reward.Rewarded",
                "drasaviaCommonApp.PostBox.Reward.Completion"),

        CM_TICKET(
                "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Request",
                "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Impression",
                "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Viewable",
                "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Rewarded",
                "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Completion"),

        AD_REWARD(
                "drasaviaApp.DetailPurchase.Reward.Request",
                "drasaviaApp.DetailPurchase.Reward.Impression",
                "drasaviaApp.DetailPurchase.Reward.Viewable",
                "drasaviaApp.DetailPurchase.Reward.Rewarded",
                "drasaviaApp.DetailPurchase.Reward.Completion"),

        AD_STORE_REWARD(
                "drasaviaStoreApp.DetailPurchase.Reward.Request",
                "drasaviaStoreApp.DetailPurchase.Reward.Impression",
                "drasaviaStoreApp.DetailPurchase.Reward.Viewable",
                "drasaviaStoreApp.DetailPurchase.Reward.Rewarded",
                "drasaviaStoreApp.DetailPurchase.Reward.Completion"),

        AD_SLOT_REWARD(
                "drasaviaCommonApp.Slot.Reward.Request",
                "drasaviaCommonApp.Slot.Reward.Impression",
                "drasaviaCommonApp.Slot.Reward.Viewable",
                "drasaviaCommonApp.Slot.Reward.Rewarded",
                "drasaviaCommonApp.Slot.Reward.Completion");

        companion object {
            /**
             * Maps a lifecycle state string to this placement's tag. For example, (POST,
             * "onAdVideoStart") gives "drasaviaCommonApp.PostBox.Reward.Viewable". A null or
             * unrecognised state returns an empty string.
             */
            fun getNclick(reawrdRype: RewardNclick, rewardState: String?, channel: String): String {
                var tag = ""
                when(rewardState){
                    "onAdRequest" ->{
                        tag = reawrdRype.adRequest
                    }
                    "onShowClick" ->{
                        tag = reawrdRype.adImpression
                    }
                    "onAdVideoStart" ->{
                        tag = reawrdRype.adViewable
                    }
                    "onAdVideoFinish" ->{
                        tag = reawrdRype.adRewarded
                    }
                    "onAdClose" ->{
                        // Only the close step also triggers DebugNotification's ad notification,
                        // with the channel and state. A failure there is printed and does not stop
                        // the tag from being returned.
                        tag = reawrdRype.adCompletion
                        try {
                            DebugNotification.getIns().showAdNotification(BaseDrasaviaApplication.getIns().applicationContext, channel, rewardState)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
                return tag
            }
        }
    }

    /**
     * Reads the bundle as follows: "reawrd_nclick" holds the lifecycle state passed to getNclick,
     * "key_bundle_id" selects the channel, and "site_no" selects the RewardNclick placement.
     */
    @JvmStatic
    fun adRewardNclick(data: Bundle) {
        val adId = data.getString("reawrd_nclick")
        var adName = data.getString("key_bundle_ad_name")
        //報酬広告の場合
        val site = data.getInt("key_bundle_id", -1)
        // This starting value is always replaced by one of the branches below. A site id that
        // matches none of them gives "NO_AD".
        var channel = "Reward(Nend)"
        if (site == VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_DRASAVIA.getSiteValue()) {
            channel = "Reward(CMC)"

        } else if (site == VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_NEND1.getSiteValue() || site == VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_NEND2.getSiteValue()) {
            channel = "Reward(Nend)"

        } else if (site == VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_ADCORSA.getSiteValue()) {
            channel = "Reward(Adcorsa)"

        } else if (site == VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_MOPUB.getSiteValue()) {
            channel = "Reward(MOPUB) : $adName"

        } else if (site == VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_ADMOB.getSiteValue()) {
            channel = "Reward(ADMOB)"

        } else {
            channel = "NO_AD"
        }

        // Both lookups use -1 as the default, so a missing key matches none of the branches unless
        // an enum value equals -1. In that case clickId stays empty, but a request is still sent.
        val rewardType = data.getInt("site_no", -1)
        var clickId = ""
        var keyword = ""
        var area = ""
        if (rewardType == VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.getValue()) {
            clickId = RewardNclick.getNclick(RewardNclick.LOGIN, adId, channel)
            // The checks run in order and the first match wins, so a referer that contains both
            // "home" and "plist" gives "home". With no match the area stays empty.
            if (referer.contains("home")) {
                area = "home"
            } else if (referer.contains("weekList")) {
                area = "weekList"
            } else if (referer.contains("plist")) {
                area = "plist"
            } else if (referer.contains("bookshelfComic")) {
                area = "bookshelfComic"
            }
        } else if (rewardType == VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.getValue()) {
            clickId = RewardNclick.getNclick(RewardNclick.POST, adId, channel)

        } else if (rewardType == VideoRewardUtil.RewardType.REWARD_TICKET_TYPE.getValue()) {
            keyword = data.getString("key_bundle_title", "na")
            area = data.getString("key_bundle_article", "na")
            clickId = RewardNclick.getNclick(RewardNclick.CM_TICKET, adId, channel)
        } else if (rewardType == VideoRewardUtil.RewardType.REWARD_RENTAL_TYPE.getValue()) {
            keyword = data.getString("key_bundle_title", "na")
            area = data.getString("key_bundle_article", "na")

            val isStore = data.getBoolean("key_bundle_is_store")
            val pubId = data.getInt("key_bundle_pubid", -1)
            if (isStore) {
                clickId = RewardNclick.getNclick(RewardNclick.AD_STORE_REWARD, adId, channel)
                // Store rentals append the publisher id to the name sent as "k". For example, name
                // "X" with pubid 12 gives "X&pubid=12", which adds an extra query pair to the URL.
                adName += "&pubid=$pubId"

            } else {
                clickId = RewardNclick.getNclick(RewardNclick.AD_REWARD, adId, channel)

            }
        } else if (rewardType == VideoRewardUtil.RewardType.REWARD_SLOT_TYPE.getValue()) {
            clickId = RewardNclick.getNclick(RewardNclick.AD_SLOT_REWARD, adId, channel)

        }

        // Arguments map onto nclick's positional parameters: the tag goes to "a", area to "r",
        // keyword (the title) to "i", the ad name to "k" and the channel to "c".
        nclick(clickId, area, keyword, adName ?: "", channel)

    }

    /**
     * Runs one LCS page-view event. process() builds the query off the main thread, sends it from
     * the main thread, and then calls destroy, so each instance is single-use.
     */
    class LCSProgress(context: Context?, domain: NClickArea.LcsParamerter, optionKeymap: Map<String, String>) {

        var context : Context? = null
        /**
         * Domain and options are packed together so the Observable can carry them into the map
         * step.
         */
        private val data = Pair<NClickArea.LcsParamerter, Map<String, String>>(domain, optionKeymap)
        private var dis: Disposable? = null

        init {
            this.context = context
        }

        /**
         * Called at the end of both the success and error callbacks. It drops the Context
         * reference and the subscription.
         */
        private fun destroy() {
            this.context = null
            dis?.dispose()
            dis = null
        }

        /**
         * The map step looks up the advertising ID if needed, rotates the referer and builds the
         * query. The main-thread subscriber then updates popups for the new referer and sends the
         * request.
         */
        fun process() {
            dis = Observable.just(data)
                    .subscribeOn(Schedulers.single())
                    .map { data ->

                        val lcsParamerter = data.first
                        val optionKeymap = data.second

                        try {
                            if (TextUtils.isEmpty(DrasaviaState.advertiginID)) {
                                DebugLog.v("CREATE ADID ORDER TEST", "LCSProgress")
                                // This call blocks and must not run on the main thread. Because
                                // process() subscribes on the single scheduler, it runs off the thread
                                // that called lcs(), one lcs() after another in call order. If the
                                // ID lookup fails, the exception is caught here and
                                // "adid" is sent as whatever DrasaviaState already holds.
                                val info = AdvertisingIdClient.getAdvertisingIdInfo(context!!)
                                DrasaviaState.advertiginID = info.getId()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // the previous referer becomes the "e" parameter of the new request
                        val tempReferer = referer
                        var temp = referer
                        refererTemp = temp.replaceFirst("client://".toRegex(), "")
                        // The shared referer changes here, on whichever thread runs the map. With
                        // subscribeOn(single), that is the single scheduler's one thread, so
                        // each lcs() reads the referer the one before it set. Later nclick headers
                        // and adRewardNclick area matching read this new value.
                        referer = lcsParamerter.baseReferer + lcsParamerter.referer
                        var path = createBaseParam(referer, tempReferer, lcsParamerter.tid, lcsParamerter.arId, lcsParamerter.atId)

                        // Options with an empty key or an empty value are skipped, so the default
                        // ""→"" entry from the lcs overload adds nothing.
                        if (optionKeymap != null && !optionKeymap.isEmpty()) {
                            for ((key, value) in optionKeymap) {
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    path = createPath(path, key, value)
                                }
                            }
                        }

                        path

                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { path ->
                                PopupManager.getInstance().visiblePopup(referer)
                                // Sent as "URL_LCS?u=...&e=...&...&usertype=&EOU". An empty LCS
                                // URL skips sending, but the popup update above still runs.
                                if (URL_LCS.isNotEmpty()) {
                                    request(URL_LCS + "?" + path + "EOU",false)
                                }
                                destroy()
                            }
                            , { error ->
                                error.printStackTrace()
                                destroy()
                            }
                    )

        }

        /**
         * Builds the fixed parameter prefix in this order: u, e, TID, ArID, AtID, DID=app, UID,
         * UUID, os, pushid, adid, usertype. Any options are appended after it. Unlike nclick, UID
         * is sent as the raw userNo, even when it is 0.
         */
        private fun createBaseParam(_u: String, _e: String, _tid: String, _arId: String, _atId: String): String {

            var path = String()
            path = createPath(path, "u", _u)
            path = createPath(path, "e", _e)
            path = createPath(path, "TID", _tid)
            path = createPath(path, "ArID", _arId)
            path = createPath(path, "AtID", _atId)
            path = createPath(path, "DID", "app")

            try {
                // Debug builds only: a user number of 0 raises a notification. Failures there are
                // printed and do not stop the path from being built.
                if (GlobalInfoUser.userNo == 0L && DebugLog.isDebugMode) {
                    DebugNotification.getIns().showAdNotification(BaseDrasaviaApplication.getIns().applicationContext, "userNo", "userNo == 0")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            path = createPath(path, "UID", GlobalInfoUser.userNo.toString())
            path = createPath(path, "UUID", GlobalInfoUser.deviceUUID)
            path = createPath(path, "os", "Android")
            path = createPath(path, "pushid", DrasaviaState.androidID)
            path = createPath(path, "adid", DrasaviaState.advertiginID)
            path = createPath(path, "usertype", if (GlobalInfoUser.isGuest) "guest" else "")

            return path

        }

    }
}
