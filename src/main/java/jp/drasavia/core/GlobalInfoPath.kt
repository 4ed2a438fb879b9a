/*
 * Builds the web page and API URLs that the app opens or calls, picking hosts by the mutable
 * serverState. Most getters and functions switch on serverState 1, 2 or 3 and return "" for any
 * other value, so an unknown state shows up as an empty string, not an exception. The endpoint
 * functions at the end join a base from ApiBaseURL with a fixed path through apiUrl, which also
 * yields "" for an empty base. Every value that depends on serverState is computed again on each
 * call, so setting serverState first decides which hosts all later URLs use. The official pages,
 * the goods shop link and the share parameter are fixed constants.
 */
package jp.drasavia.core

import java.net.URLEncoder
import java.util.Locale

import jp.drasavia.network.ApiBaseURL

/**
 * WEBページへの遷移やAPIの接続先URLを管理するクラス
 */
object GlobalInfoPath {
    /** アプリからの共有時に付与するパラメータ */
    @JvmField
    val APP_SHARE_PARAM : String = "&f=a"

    @JvmStatic
    var serverState : Int  = 3

    /* facebookのオフィシャルURL */
    @JvmStatic
    val urlFacebookOfficial : String = "https://www.facebook.com/official-page-example"

    /* Twitter のオフィシャルURL */
    @JvmStatic
    val urlTwitterOfficial : String = "https://twitter.com/official_account_example"

    /* グッズショップ のURL */
    @JvmStatic
    val urlDrasaviaShop : String = "https://goodsshop.example/"

    /* ノベルのジャンル画像(All)のURL */
    @JvmStatic
    val urlNovelGenreAllImage : String = "https://images.mangaapp.example/app/genreicon/novel/all.png"

    /* 特商法のURL */
    @JvmStatic
    val legalSp : String = "https://static.mangaapp.example/legal/legal_sp.html"

    /* 決済共通のURL */
    @JvmStatic
    val settlementSp : String = "https://static.mangaapp.example/legal/settlement_sp.html"

    // レンタルチケットについてのヘルプページ
    @JvmStatic
    val abountRentalTicket : String = "https://www.mangaapp.example/help/detail.nhn?no=1884"

    val urlOfLCS : String
        get() {
            // The test is the reverse of the getters below. Every serverState except 1 gets the
            // single http URL, including values outside 1 to 3; only 1 gets "". For example,
            // serverState 3 or 7 returns the URL, and 1 returns the empty string.
            return if (serverState != 1) {
                "http://lcs.mangaapp.example/m"
            }
            else {
                ""
            }
        }

    val urlOfNClick : String
        get() {
            // Same rule as urlOfLCS: "" only for serverState 1, and one fixed URL for every other
            // value.
            return if (serverState != 1) {
                "http://cc.mangaapp.example/cc"
            }
            else {
                ""
            }
        }


    /**
     * ヘルプセンター・利用規約URLの取得
     *
     * @return ヘルプセンター・利用規約URL
     *
     */
    val urlToGuidePage : String
        @JvmStatic
        get() {
            // States 2 and 3 return the same page, and only 1 switches to the alpha- host. Any
            // other value falls to else and yields "", which callers receive as an ordinary
            // string.
            return when(serverState) {
                1 -> "https://alpha-static.mangaapp.example/legal/terms_sp.html"
                2 -> "https://static.mangaapp.example/legal/terms_sp.html"
                3 -> "https://static.mangaapp.example/legal/terms_sp.html"
                else -> ""
            }
        }

    /**
     * プライバシーポリシーURLの取得
     *
     * @return プライバシーポリシーURL
     *
     */
    val urlToPolicyPage: String
        @JvmStatic
        get() {
            // Same layout as urlToGuidePage: 2 and 3 share one address, 1 has its own, and other
            // values give "".
            return when(serverState) {
                1 -> "https://alpha-static.mangaapp.example/legal/privacy_sp.html"
                2 -> "https://static.mangaapp.example/legal/privacy_sp.html"
                3 -> "https://static.mangaapp.example/legal/privacy_sp.html"
                else -> ""
            }
        }

    /**
     * お問い合わせページURLの取得
     *
     * @return お問い合わせページURL
     *
     */
    val urlToInquiryPage: String
        @JvmStatic
        get() {
            // Unlike the terms and privacy pages, each of the three states has its own host here
            // (alpha-, beta- and unprefixed).
            return when(serverState) {
                1 -> "https://alpha-www.mangaapp.example/sp/inquiry/entry.nhn"
                2 -> "https://beta-www.mangaapp.example/sp/inquiry/entry.nhn"
                3 -> "https://www.mangaapp.example/sp/inquiry/entry.nhn"
                else -> ""
            }
        }

    /**
     * ライセンスページURLの取得
     *
     * @return ライセンスページURL
     *
     */
    val urlToLicensePage : String
        @JvmStatic
        get() {
            // These addresses use http rather than https. The host for each state follows the
            // alpha-, beta- and unprefixed pattern of the inquiry page.
            return when(serverState) {
                1 -> "http://alpha-www.mangaapp.example/license_android.html"
                2 -> "http://beta-www.mangaapp.example/license_android.html"
                3 -> "http://www.mangaapp.example/license_android.html"
                else -> ""
            }
        }

    /**
     * アップデート通知のURLの取得
     *
     * @return アップデート通知のURL
     *
     */
    val urlToPopupUpdateNotice: String
        get() {
            // States 2 and 3 read the same JSON file. This getter has no @JvmStatic, so Java code
            // reaches it statically only through getURLtoPopupUpdateNotice further down.
            return when(serverState) {
                1 -> "http://alpha-images.mangaapp.example/app/upinfo/android_updateinfo.json"
                2 -> "http://images.mangaapp.example/app/upinfo/android_updateinfo.json"
                3 -> "http://images.mangaapp.example/app/upinfo/android_updateinfo.json"
                else -> ""
            }
        }

    /**
     * SNSログイン接続URL
     *
     * @return SNSログイン接続URL
     *
     */
    val urlToSNSLogin: String
        @JvmStatic
        get() {
            // Unlike the other getters, these values hold only host and path, with no scheme.
            // States 2 and 3 share one value.
            return when(serverState) {
                1 -> "alpha-id.mangaapp.example/oauth/relay.nhn"
                2 -> "id.mangaapp.example/oauth/relay.nhn"
                3 -> "id.mangaapp.example/oauth/relay.nhn"
                else -> ""
            }
        }

    /**
     * facebookマッピング遷移URL
     *
     * @return facebookマッピング遷移URL
     *
     */
    val urlToFacebookMapping: String
        @JvmStatic
        get() {
            // The query fixes m=mapping, which sets this flow apart from getURLtoFacebookLogin,
            // where m is either login or absent; clientType=APP appears in both.
            return when(serverState) {
                1 -> "https://alpha-id.mangaapp.example/oauth/facebookBegin.nhn?m=mapping&clientType=APP"
                2 -> "https://beta-id.mangaapp.example/oauth/facebookBegin.nhn?m=mapping&clientType=APP"
                3 -> "https://id.mangaapp.example/oauth/facebookBegin.nhn?m=mapping&clientType=APP"
                else -> ""
            }
        }
    /**
     * twitterマッピング遷移URL
     *
     * @return twitterマッピング遷移URL
     *
     */
    val urlToTwitterMapping: String
        @JvmStatic
        get() {
            // Twitter counterpart of urlToFacebookMapping, with the same state selection and the
            // same fixed m=mapping and clientType=APP query.
            return when(serverState) {
                1 -> "https://alpha-id.mangaapp.example/oauth/twitterBegin.nhn?m=mapping&clientType=APP"
                2 -> "https://beta-id.mangaapp.example/oauth/twitterBegin.nhn?m=mapping&clientType=APP"
                3 -> "https://id.mangaapp.example/oauth/twitterBegin.nhn?m=mapping&clientType=APP"
                else -> ""
            }
        }

    /**
     * アプリ内ブラウザ戻りURL
     *
     * @return アプリ内ブラウザ戻りURL
     *
     */
    val urlToAppRedirectUrl: String
        @JvmStatic
        get() {
            // States 2 and 3 return the same address; getURLtoAppRedirectUrl further down wraps
            // this getter as a function.
            return when(serverState) {
                1 -> "https://alpha-www.mangaapp.example/appRedirect.nhn"
                2 -> "https://www.mangaapp.example/appRedirect.nhn"
                3 -> "https://www.mangaapp.example/appRedirect.nhn"
                else -> ""
            }
        }

    /**
     * BooksページをアプリのブラウザでひらくURL
     *
     * @return BooksページをアプリのブラウザでひらくURL
     *
     */
    val drasaviaBooksUrl: String
        @JvmStatic
        get() {
            // The result uses a custom scheme whose url parameter is already percent-encoded (%3A
            // for ':' and %2F for '/'), so it must be passed on as is; encoding it again would
            // turn each % into %25. Each state points the parameter at its own host's comic path.
            return when(serverState) {
                1 -> "drasavia://webbrowser?url=https%3A%2F%2Falpha-www.mangaapp.example%2Fcomic%2F"
                2 -> "drasavia://webbrowser?url=https%3A%2F%2Fbeta-www.mangaapp.example%2Fcomic%2F"
                3 -> "drasavia://webbrowser?url=https%3A%2F%2Fwww.mangaapp.example%2Fcomic%2F"
                else -> ""
            }
        }

    /**
     * 消費完了通知APIURL
     *
     * @return 消費完了通知APIURL
     *
     */
    val purchaseConsumeUrl: String
        @JvmStatic
        get() {
            // Only the host differs between states. The query with deviceType, serviceId and
            // version is the same in all three branches, so a change to those parameters has to be
            // made in each one.
            return when(serverState) {
                1 -> "https://alpha-api.mangaapp.example/coin/purchase/consume.nhn?deviceType=A&serviceId=1&version=4"
                2 -> "https://beta-api.mangaapp.example/coin/purchase/consume.nhn?deviceType=A&serviceId=1&version=4"
                3 -> "https://api.mangaapp.example/coin/purchase/consume.nhn?deviceType=A&serviceId=1&version=4"
                else -> ""
            }
        }

    /**
     * コインアイテムリスト取得URL
     *
     * @return コインアイテムリスト取得URL
     *
     */
    val coinItems: String
        @JvmStatic
        get() {
            // Served from the id host, not the api host that purchaseConsumeUrl uses. The query is
            // again the same for every state.
            return when(serverState) {
                1 -> "https://alpha-id.mangaapp.example/coin/list.nhn?deviceType=A&serviceId=1&ver=7"
                2 -> "https://beta-id.mangaapp.example/coin/list.nhn?deviceType=A&serviceId=1&ver=7"
                3 -> "https://id.mangaapp.example/coin/list.nhn?deviceType=A&serviceId=1&ver=7"
                else -> ""
            }
        }

    /**
     * 定期購入ページURL
     *
     * @return 定期購入ページURL
     *
     */
    val urlToRegularPurchases: String
        @JvmStatic
        get() {
            // Built with a StringBuilder and a when that has no else. A serverState outside 1 to 3
            // appends nothing, so the result is "", the same outcome as the explicit else branches
            // elsewhere.
            val sb = StringBuilder()
            when (GlobalInfoPath.serverState) {
                1 -> sb.append("https://alpha-id.mangaapp.example/settings/drasavia/coin/continued/entry.nhn?outbrowser=true&relayfromapp=1&apptoweblogin=Y")
                2 -> sb.append("https://beta-id.mangaapp.example/settings/drasavia/coin/continued/entry.nhn?outbrowser=true&relayfromapp=1&apptoweblogin=Y")
                3 -> sb.append("https://id.mangaapp.example/settings/drasavia/coin/continued/entry.nhn?outbrowser=true&relayfromapp=1&apptoweblogin=Y")
            }
            return sb.toString()
        }

    @JvmStatic
    fun getURLtoCommentReportWEB(commentNo: Int): String {
        // commentNo is put into the string of whichever branch the when picks. For example,
        // commentNo 77 under serverState 3 ends the URL with ?commentNo=77, and a negative number
        // keeps its minus sign.
        val url = when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-www.mangaapp.example/sp/report/index.nhn?commentNo=$commentNo"
            2 -> "https://beta-www.mangaapp.example/sp/report/index.nhn?commentNo=$commentNo"
            3 -> "https://www.mangaapp.example/sp/report/index.nhn?commentNo=$commentNo"
            else -> ""
        }
        return url
    }

    @JvmStatic
        /**
         * ベストチャレンジ記事報告画面/WEB
         * titleNo 作品番号
         * articleNo 記事番号
         */
    fun getURLtoBestChallengeReportWEB(titleNo: Int, articleNo: Int): String {
        // The query is built once and appended to whichever host the state picks: titleNo 5 and
        // articleNo 2 give ?titleNo=5&articleNo=2. The else branch drops it and returns "".
        val params = "?titleNo=$titleNo&articleNo=$articleNo"
        val url = when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-www.mangaapp.example/sp/report/arep.nhn" + params
            2 -> "https://beta-www.mangaapp.example/sp/report/arep.nhn" + params
            3 -> "https://www.mangaapp.example/sp/report/arep.nhn" + params
            else -> ""
        }
        return url
    }

    @JvmStatic
    fun getURLtoFacebookLogin(loginMode: Boolean): String {
        // clientType=APP already opens the query with ?, so the optional mode starts with &. With
        // true the query reads clientType=APP&m=login; with false, clientType=APP is the whole
        // query.
        val param = if (loginMode) {
            "&m=login"
        } else {
            ""
        }

        // For an unknown serverState the else branch returns "", and the param computed above goes
        // unused.
        val url = when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/oauth/facebookBegin.nhn?clientType=APP" + param
            2 -> "https://beta-id.mangaapp.example/oauth/facebookBegin.nhn?clientType=APP" + param
            3 -> "https://id.mangaapp.example/oauth/facebookBegin.nhn?clientType=APP" + param
            else -> ""
        }

        return url
    }

    @JvmStatic
    fun getURLtoTwitterLogin(loginMode: Boolean): String {
        // Mirrors getURLtoFacebookLogin on the Twitter begin path; the same loginMode rule adds or
        // leaves out &m=login.
        val param = if (loginMode) {
            "&m=login"
        } else {
            ""
        }

        val url = when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/oauth/twitterBegin.nhn?clientType=APP" + param
            2 -> "https://beta-id.mangaapp.example/oauth/twitterBegin.nhn?clientType=APP" + param
            3 -> "https://id.mangaapp.example/oauth/twitterBegin.nhn?clientType=APP" + param
            else -> ""
        }

        return url
    }

    fun getURLtoContentAnimationList(titleNo: Int, articleNo: Int): String {
        val url = when (GlobalInfoPath.serverState) {
            // The name is split into two literals because, in a single template, $titleNo_ would
            // be read as a reference to a variable named titleNo_. The separate "_$articleNo.json"
            // literal keeps the underscore as text.
            1 -> "http://alpha-images.mangaapp.example/event/ugoku/json_a/android_effect_$titleNo" + "_$articleNo.json"
            2 -> "http://images.mangaapp.example/event/ugoku/json_a/android_effect_$titleNo" + "_$articleNo.json"
            3 -> "http://images.mangaapp.example/event/ugoku/json_a/android_effect_$titleNo" + "_$articleNo.json"
            else -> ""
        }
        return url
    }

    @JvmStatic
    fun getURLtoNoticeDetailPage(docno: Int): String {
        // The app flag goes after the document number: docno 42 under serverState 3 ends the URL
        // with ?no=42&app=Y. String plus turns the Int docno into its decimal text.
        val param = "&app=Y"
        val url = when (GlobalInfoPath.serverState) {
            1 -> "http://alpha-www.mangaapp.example/sp/notice/detail.nhn?no=" + docno + param
            2 -> "http://beta-www.mangaapp.example/notice/detail.nhn?no=" + docno + param
            3 -> "http://www.mangaapp.example/notice/detail.nhn?no=" + docno + param
            else -> ""
        }
        return url
    }

    @JvmStatic
    fun getURLtoHelpDetailPage(docno: Int): String {
        // The three branches differ only in host. Unlike getURLtoNoticeDetailPage, no app flag is
        // added, so docno 7 gives a query of just ?no=7.
        val url = when (GlobalInfoPath.serverState) {
            1 -> "http://alpha-www.mangaapp.example/sp/help/detail.nhn?no=$docno"
            2 -> "http://beta-www.mangaapp.example/sp/help/detail.nhn?no=$docno"
            3 -> "http://www.mangaapp.example/sp/help/detail.nhn?no=$docno"
            else -> ""
        }
        return url
    }

    /**
     * Builds a relay URL whose nxtUrl parameter carries linkURL. The parts are appended in a fixed
     * order, each ending in &, so nxtUrl comes last with no trailing separator.
     */
    @JvmStatic
    fun getURLtoRelayAppToWeb(linkURL: String): String {
        val sb = StringBuilder()
        when (GlobalInfoPath.serverState) {
            1 -> sb.append("https://alpha-id.mangaapp.example/oauth/relayAppToWeb.nhn?")
            2 -> sb.append("https://beta-id.mangaapp.example/oauth/relayAppToWeb.nhn?")
            3 -> sb.append("https://id.mangaapp.example/oauth/relayAppToWeb.nhn?")
        }
        // GlobalInfoUser.accessToken is read at the moment of the call, so a URL built before the
        // token is set or refreshed keeps the old value; build it right before use. The token goes
        // in without URL encoding.
        sb.append("accessToken=" + GlobalInfoUser.accessToken + "&")
        // clientType, isHeader and version are fixed literals, appended the same way for every
        // state and link.
        sb.append("clientType=APP&")
        sb.append("isHeader=true&")
        sb.append("version=2&")
        try {
            // URLEncoder.encode with a charset name is declared to throw
            // UnsupportedEncodingException, hence the try. Encoding turns ':' into %3A, '/' into
            // %2F and a space into +, so a link such as "a b/c" becomes a+b%2Fc and cannot break
            // the outer query.
            sb.append("nxtUrl=" + URLEncoder.encode(linkURL, "utf-8"))
        } catch (e: Exception) {
            // If encoding fails, the link is appended raw, and any & or ? inside it then becomes
            // part of the outer query.
            sb.append("nxtUrl=$linkURL")
        }

        return sb.toString()
    }

    @JvmStatic
    fun mailRegistURL(): String {
        // Plain mail registration form; the three states differ only by host, and other values get
        // "".
        return when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/mauth/app/sendForm.nhn"
            2 -> "https://beta-id.mangaapp.example/mauth/app/sendForm.nhn"
            3 -> "https://id.mangaapp.example/mauth/app/sendForm.nhn"
            else -> ""
        }
    }

    @JvmStatic
    fun mailRegistAndApprovalURL(): String {
        // The Sns variant of the mail form, picked the same way as in mailRegistURL.
        return when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/mauth/app/sendFormSns.nhn"
            2 -> "https://beta-id.mangaapp.example/mauth/app/sendFormSns.nhn"
            3 -> "https://id.mangaapp.example/mauth/app/sendFormSns.nhn"
            else -> ""
        }
    }

    @JvmStatic
    fun mailChangeURL(): String {
        // Mail address change page, picked the same way, but under the settings path rather than
        // mauth.
        return when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/settings/mailchange/sp/index.nhn"
            2 -> "https://beta-id.mangaapp.example/settings/mailchange/sp/index.nhn"
            3 -> "https://id.mangaapp.example/settings/mailchange/sp/index.nhn"
            else -> ""
        }
    }

    @JvmStatic
    fun commentHelp(): String {
        // States 2 and 3 share one address. The help document number is fixed in the query here,
        // unlike getURLtoHelpDetailPage, which takes it as an argument.
        return when (GlobalInfoPath.serverState) {
            1 -> "http://alpha-www.mangaapp.example/sp/help/detail.nhn?no=323"
            2 -> "http://www.mangaapp.example/sp/help/detail.nhn?no=323"
            3 -> "http://www.mangaapp.example/sp/help/detail.nhn?no=323"
            else -> ""
        }
    }

    @JvmStatic
    fun downloadHelp(): String {
        // All three states return the same address, so only the else branch depends on
        // serverState: any other value still yields "".
        return when (GlobalInfoPath.serverState) {
            1 -> "http://static.mangaapp.example/extra/about_download/android.html"
            2 -> "http://static.mangaapp.example/extra/about_download/android.html"
            3 -> "http://static.mangaapp.example/extra/about_download/android.html"
            else -> ""
        }
    }

    /**
     * ショップ URL取得
     *
     * @param targetParameter 対象作品のパラメータ
     * @return ショップ URL
     */
    @JvmStatic
    fun getDrasaviaShopUrl(targetParameter: String): String {
        // Ignores serverState. The host is the same in every case, so this returns a non-empty URL
        // even for states where the other functions return "".
        val sb = StringBuilder()
        // The host piece ends with / and the path piece starts without one, so the two appends
        // join with a single slash.
        sb.append("https://id.mangaapp.example/")
        sb.append("consumer/shop.nhn?nexturl=")
        // targetParameter is appended after nexturl= exactly as given, with no encoding. A caller
        // must pass it already encoded if it holds &, ? or spaces.
        sb.append(targetParameter)

        return sb.toString()
    }

    @JvmStatic
    fun getURLtoNovelBestChallengeReportWEB(titleNo: Int, articleNo: Int): String {
        val params = "?titleNo=$titleNo&articleNo=$articleNo"
        // Declared without a value and assigned in each branch. The else branch is required here;
        // without it, the compiler could not prove that url is assigned before the return.
        val url: String
        when (GlobalInfoPath.serverState) {
            // Novel counterpart of getURLtoBestChallengeReportWEB: the same params string, but on
            // the novel host and with no /sp segment in the path.
            1 -> url = "https://alpha-novel.mangaapp.example/report/arep.nhn" + params
            2 -> url = "https://beta-novel.mangaapp.example/report/arep.nhn" + params
            3 -> url = "https://novel.mangaapp.example/report/arep.nhn" + params
            else -> url = ""
        }
        return url
    }

    /**
     * 作家・小説家ページのURLを取得。
     *
     * @param userno 作家のユーザ番号
     * @return URL
     */
    @JvmStatic
    fun getURLtoArtistPage(userno: Long): String {
        // パラメーター追加
        val param = "/user/%d/article/?app=Y&plus=N"

        // param is put into the literal first, so its %d becomes the format placeholder that
        // userno fills. For example, userno 123 yields /user/123/article/?app=Y&plus=N after the
        // chosen host.
        return when (GlobalInfoPath.serverState) {
            1 -> String.format(Locale.getDefault(), "http://alpha-www.mangaapp.example$param", userno)
            2 -> String.format(Locale.getDefault(), "http://beta-www.mangaapp.example$param", userno)
            3 -> String.format(Locale.getDefault(), "http://www.mangaapp.example$param", userno)
            else -> ""
        }

    }

    /*
     * URLs of the older request stack (network/SendingUtil): the same endpoints as the Retrofit
     * services of network/api, on the bases of ApiBaseURL for the current serverState.
     */

    /**
     * The base (which ends in "/") joined with the path (which starts with "/"); "" when the
     * base is "" (an unknown serverState), as in the getters above.
     */
    private fun apiUrl(base: String, path: String): String =
        if (base.isEmpty()) "" else base.trimEnd('/') + path

    /** DrasaviaApi.addGoodCharge (POST /article/goodCharge.nhn) */
    @JvmStatic
    fun addGoodCharge(): String = apiUrl(ApiBaseURL.drasaviaApi, "/article/goodCharge.nhn")

    /** DrasaviaIdApi.changeMailSend (POST /rpc/changeMailsend.nhn) */
    @JvmStatic
    fun changeMailSend(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/changeMailsend.nhn")

    /** DrasaviaApi.getAuthUrl (POST /article/getAuth.nhn) */
    @JvmStatic
    fun getAuthUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/article/getAuth.nhn")

    /** StaticApi.getHomeCardInfo (GET /home/card/get.nhn?os=A) */
    @JvmStatic
    fun getHomeCardInfo(): String = apiUrl(ApiBaseURL.staticApi, "/home/card/get.nhn?os=A")

    /** DrasaviaApi.getMainteInfo (GET /mainte/get.nhn) */
    @JvmStatic
    fun getMainteInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/mainte/get.nhn")

    /** DrasaviaApi.getMessageCountUrl (POST /message/count/getv2.nhn) */
    @JvmStatic
    fun getMessageCountUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/message/count/getv2.nhn")

    /** DrasaviaApi.getMessageIncentiveAllUrl (POST /message/incentive/all.nhn) */
    @JvmStatic
    fun getMessageIncentiveAllUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/message/incentive/all.nhn")

    /** DrasaviaApi.getMessageIncentiveUrl (POST /message/incentive/get.nhn) */
    @JvmStatic
    fun getMessageIncentiveUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/message/incentive/get.nhn")

    /** DrasaviaApi.getMessageListUrl (POST /message/list/get.nhn) */
    @JvmStatic
    fun getMessageListUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/message/list/get.nhn")

    /** DrasaviaIdApi.getModifyprofileUrl (POST /rpc/modifyprofile.nhn) */
    @JvmStatic
    fun getModifyprofileUrl(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/modifyprofile.nhn")

    /** DrasaviaApi.getMyCommentHistoryInfo (POST /common/comment/get.nhn) */
    @JvmStatic
    fun getMyCommentHistoryInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/common/comment/get.nhn")

    /** DrasaviaApi.getNovelOfficialInfo (GET /nofficial/get.nhn) */
    @JvmStatic
    fun getNovelOfficialInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/nofficial/get.nhn")

    /** DrasaviaApi.getOfficialInfo (GET /cofficial/get.nhn) */
    @JvmStatic
    fun getOfficialInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/cofficial/get.nhn")

    /** DrasaviaIdApi.getPolicyAgreeUrl (POST /rpc/policyAgree.nhn) */
    @JvmStatic
    fun getPolicyAgreeUrl(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/policyAgree.nhn")

    /** DrasaviaApi.getPurchasePublishInfo (POST /coin/use/publish.nhn) */
    @JvmStatic
    fun getPurchasePublishInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/coin/use/publish.nhn")

    /** DrasaviaApi.getPurchasedCoinInfo (POST /coin/userinfo/get.nhn) */
    @JvmStatic
    fun getPurchasedCoinInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/coin/userinfo/get.nhn")

    /** DrasaviaApi.getPurchasedHistoryInfo (POST /coin/hist/get.nhn) */
    @JvmStatic
    fun getPurchasedHistoryInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/coin/hist/get.nhn")

    /** DrasaviaApi.getPurchasedUserCheck (POST /coin/purchase/check.nhn) */
    @JvmStatic
    fun getPurchasedUserCheck(): String = apiUrl(ApiBaseURL.drasaviaApi, "/coin/purchase/check.nhn")

    /** DrasaviaApi.getSupportArticleHistInfo (POST /history/goodArticle.nhn) */
    @JvmStatic
    fun getSupportArticleHistInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/history/goodArticle.nhn")

    /** DrasaviaApi.getSupportTitleHistInfo (POST /history/goodTitle.nhn) */
    @JvmStatic
    fun getSupportTitleHistInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/history/goodTitle.nhn")

    /** DrasaviaApi.getURLCheckPurchase (POST /purchase/bulk.nhn) */
    @JvmStatic
    fun getURLCheckPurchase(): String = apiUrl(ApiBaseURL.drasaviaApi, "/purchase/bulk.nhn")

    /**
     * Returns the constant shop address. Unlike the shop URL builder above, it adds no parameter,
     * and like it, it does not depend on serverState.
     */
    @JvmStatic
    fun getURLDrasaviaShop(): String = urlDrasaviaShop

    /**
     * Function form of the constant official page; the value is the same for any serverState.
     */
    @JvmStatic
    fun getURLFacebookOfficial(): String = urlFacebookOfficial

    /** DrasaviaApi.getURLNoviceCheck (POST /appinfo/novice.nhn) */
    @JvmStatic
    fun getURLNoviceCheck(): String = apiUrl(ApiBaseURL.drasaviaApi, "/appinfo/novice.nhn")

    /** DrasaviaNewVersionApi.getURLToNovelTagList (POST /novel/tag/get.nhn) */
    @JvmStatic
    fun getURLToNovelTagList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/tag/get.nhn")

    /** DrasaviaApi.getURLToTagList (POST /tag/get.nhn) */
    @JvmStatic
    fun getURLToTagList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/tag/get.nhn")

    @JvmStatic
    fun getURLTwitterOfficial(): String = urlTwitterOfficial

    /** DrasaviaApi.getURLtoAddBookmark (POST /bookmark/add.nhn) */
    @JvmStatic
    fun getURLtoAddBookmark(): String = apiUrl(ApiBaseURL.drasaviaApi, "/bookmark/add.nhn")

    /** DrasaviaApi.getURLtoAddComment (POST /comment/write.nhn) */
    @JvmStatic
    fun getURLtoAddComment(): String = apiUrl(ApiBaseURL.drasaviaApi, "/comment/write.nhn")

    /** DrasaviaApi.getURLtoAddFavorite (POST /favorite/add.nhn) */
    @JvmStatic
    fun getURLtoAddFavorite(): String = apiUrl(ApiBaseURL.drasaviaApi, "/favorite/add.nhn")

    /** DrasaviaIdApi.getURLtoAddProfileImage (POST /rpc/profileimageupload.nhn) */
    @JvmStatic
    fun getURLtoAddProfileImage(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/profileimageupload.nhn")

    /** DrasaviaApi.getURLtoAppItemList (POST /setting/app.nhn) */
    @JvmStatic
    fun getURLtoAppItemList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/setting/app.nhn")

    /**
     * Delegates to the urlToAppRedirectUrl getter, so it follows serverState and yields "" for
     * unknown values.
     */
    @JvmStatic
    fun getURLtoAppRedirectUrl(): String = urlToAppRedirectUrl

    /** DrasaviaIdApi.getURLtoApplicationAndLoginInfo (POST /appinfo/get.nhn) */
    @JvmStatic
    fun getURLtoApplicationAndLoginInfo(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/appinfo/get.nhn")

    /** DrasaviaApi.getURLtoApplicationInfo (POST /appinfo/get.nhn) */
    @JvmStatic
    fun getURLtoApplicationInfo(): String = apiUrl(ApiBaseURL.drasaviaApi, "/appinfo/get.nhn")

    /** DrasaviaApi.getURLtoArticleList (POST /article/get.nhn?os=A) */
    @JvmStatic
    fun getURLtoArticleList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/article/get.nhn?os=A")

    /** DrasaviaApi.getURLtoArticleStatus (POST /article/getActivityStatus.nhn) */
    @JvmStatic
    fun getURLtoArticleStatus(): String = apiUrl(ApiBaseURL.drasaviaApi, "/article/getActivityStatus.nhn")

    /** DrasaviaApi.getURLtoBadComment (POST /report/commentCheck.nhn) */
    @JvmStatic
    fun getURLtoBadComment(): String = apiUrl(ApiBaseURL.drasaviaApi, "/report/commentCheck.nhn")

    /** DrasaviaApi.getURLtoBestChallengeCategoryList (POST /titlebestgenre/get.nhn) */
    @JvmStatic
    fun getURLtoBestChallengeCategoryList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/titlebestgenre/get.nhn")

    /** DrasaviaApi.getURLtoBestChallengeFeature (POST /featurearea/get.nhn) */
    @JvmStatic
    fun getURLtoBestChallengeFeature(): String = apiUrl(ApiBaseURL.drasaviaApi, "/featurearea/get.nhn")

    /** DrasaviaApi.getURLtoBestChallengeFeatureList (POST /featurelist/get.nhn) */
    @JvmStatic
    fun getURLtoBestChallengeFeatureList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/featurelist/get.nhn")

    /** DrasaviaApi.getURLtoBookshelfList (POST /bookshelf/get.nhn) */
    @JvmStatic
    fun getURLtoBookshelfList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/bookshelf/get.nhn")

    /** DrasaviaApi.getURLtoCategory (POST /genre/get.nhn) */
    @JvmStatic
    fun getURLtoCategory(): String = apiUrl(ApiBaseURL.drasaviaApi, "/genre/get.nhn")

    /** DrasaviaApi.getURLtoCommentBlock (POST /comment/block.nhn) */
    @JvmStatic
    fun getURLtoCommentBlock(): String = apiUrl(ApiBaseURL.drasaviaApi, "/comment/block.nhn")

    /** DrasaviaApi.getURLtoCommentGoodCntSortList (POST /comment/getbest.nhn) */
    @JvmStatic
    fun getURLtoCommentGoodCntSortList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/comment/getbest.nhn")

    /** DrasaviaApi.getURLtoCommentListNewGet (POST /comment/newget.nhn) */
    @JvmStatic
    fun getURLtoCommentListNewGet(): String = apiUrl(ApiBaseURL.drasaviaApi, "/comment/newget.nhn")

    /** DrasaviaApi.getURLtoConfig (GET /appinfo/config.nhn) */
    @JvmStatic
    fun getURLtoConfig(): String = apiUrl(ApiBaseURL.drasaviaApi, "/appinfo/config.nhn")

    /** StaticApi.getURLtoContentList (GET /article/getDetail.nhn?os=A) */
    @JvmStatic
    fun getURLtoContentList(): String = apiUrl(ApiBaseURL.staticApi, "/article/getDetail.nhn?os=A")

    /** DrasaviaApi.getURLtoContentListViewCount (POST /article/addViewCount.nhn) */
    @JvmStatic
    fun getURLtoContentListViewCount(): String = apiUrl(ApiBaseURL.drasaviaApi, "/article/addViewCount.nhn")

    /** DrasaviaApi.getURLtoEventPageList (POST /bannerevent/get.nhn) */
    @JvmStatic
    fun getURLtoEventPageList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/bannerevent/get.nhn")

    /** DrasaviaApi.getURLtoFavoritePush (POST /favorite/push.nhn) */
    @JvmStatic
    fun getURLtoFavoritePush(): String = apiUrl(ApiBaseURL.drasaviaApi, "/favorite/push.nhn")

    /** DrasaviaApi.setURLtoGCMDeviceToken (POST /device/add.nhn) */
    @JvmStatic
    fun getURLtoGCMDeviceToken(): String = apiUrl(ApiBaseURL.drasaviaApi, "/device/add.nhn")

    /** DrasaviaApi.getURLtoGenreBestChallengeTitleList (POST /titlebestgenre/get.nhn) */
    @JvmStatic
    fun getURLtoGenreBestChallengeTitleList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/titlebestgenre/get.nhn")

    /** DrasaviaApi.getURLtoGenreTitleList (POST /titlegenre/get.nhn) */
    @JvmStatic
    fun getURLtoGenreTitleList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/titlegenre/get.nhn")

    /** DrasaviaApi.getURLtoGoodComment (POST /comment/good.nhn) */
    @JvmStatic
    fun getURLtoGoodComment(): String = apiUrl(ApiBaseURL.drasaviaApi, "/comment/good.nhn")

    /** DrasaviaIdApi.getURLtoGuestConvert (POST /rpc/guest/convert.nhn) */
    @JvmStatic
    fun getURLtoGuestConvert(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/guest/convert.nhn")

    /** DrasaviaIdApi.getURLtoGuestRecover (POST /rpc/guest/recover.nhn) */
    @JvmStatic
    fun getURLtoGuestRecover(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/guest/recover.nhn")

    /** DrasaviaIdApi.getURLtoGuestRegist (POST /rpc/guest/regist.nhn) */
    @JvmStatic
    fun getURLtoGuestRegist(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/guest/regist.nhn")

    /** DrasaviaApi.getURLtoHelpPageList (GET /help/get.nhn) */
    @JvmStatic
    fun getURLtoHelpPageList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/help/get.nhn")

    /** DrasaviaApi.getURLtoHomeRec (POST /mrec/get.nhn) */
    @JvmStatic
    fun getURLtoHomeRec(): String = apiUrl(ApiBaseURL.drasaviaApi, "/mrec/get.nhn")

    /** DrasaviaIdApi.getURLtoLogin (POST /rpc/login.nhn) */
    @JvmStatic
    fun getURLtoLogin(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/login.nhn")

    /** DrasaviaIdApi.getURLtoMappingDelete (POST /rpc/removesns.nhn) */
    @JvmStatic
    fun getURLtoMappingDelete(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/removesns.nhn")

    /** DrasaviaIdApi.getURLtoMappingList (POST /rpc/snslist.nhn) */
    @JvmStatic
    fun getURLtoMappingList(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/snslist.nhn")

    /** DrasaviaIdApi.getURLtoModifyNickname (POST /rpc/modifynickname.nhn) */
    @JvmStatic
    fun getURLtoModifyNickname(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/modifynickname.nhn")

    /** DrasaviaIdApi.getURLtoModifyPassword (POST /rpc/modifycredential.nhn) */
    @JvmStatic
    fun getURLtoModifyPassword(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/modifycredential.nhn")

    /** DrasaviaApi.getURLtoNoticePageList (POST /notice/get.nhn) */
    @JvmStatic
    fun getURLtoNoticePageList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/notice/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelAddComment (POST /novel/comment/write.nhn) */
    @JvmStatic
    fun getURLtoNovelAddComment(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/comment/write.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelAddFavorite (POST /novel/favorite/add.nhn) */
    @JvmStatic
    fun getURLtoNovelAddFavorite(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/favorite/add.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelArticleList (POST /novel/article/get.nhn) */
    @JvmStatic
    fun getURLtoNovelArticleList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/article/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelArticleStatus (POST /novel/article/getActivityStatus.nhn) */
    @JvmStatic
    fun getURLtoNovelArticleStatus(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/article/getActivityStatus.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelBadComment (POST /novel/report/commentCheck.nhn) */
    @JvmStatic
    fun getURLtoNovelBadComment(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/report/commentCheck.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelBestChallengeCategoryList (POST /novel/titlebestgenre/get.nhn) */
    @JvmStatic
    fun getURLtoNovelBestChallengeCategoryList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/titlebestgenre/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelBookShelfList (POST /novel/bookshelf/get.nhn) */
    @JvmStatic
    fun getURLtoNovelBookShelfList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/bookshelf/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelCategory (POST /novel/genre/get.nhn) */
    @JvmStatic
    fun getURLtoNovelCategory(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/genre/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelCommentBlock (POST /novel/comment/block.nhn) */
    @JvmStatic
    fun getURLtoNovelCommentBlock(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/comment/block.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelCommentGoodCntSortList (POST /novel/comment/getbest.nhn) */
    @JvmStatic
    fun getURLtoNovelCommentGoodCntSortList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/comment/getbest.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelCommentListNewGet (POST /novel/comment/get.nhn) */
    @JvmStatic
    fun getURLtoNovelCommentListNewGet(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/comment/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelContentList (POST /novel/article/getDetail.nhn) */
    @JvmStatic
    fun getURLtoNovelContentList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/article/getDetail.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelFavoritePush (POST /novel/favorite/push.nhn) */
    @JvmStatic
    fun getURLtoNovelFavoritePush(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/favorite/push.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelGenreBestChallengeTitleList (POST /novel/titlebestgenre/get.nhn) */
    @JvmStatic
    fun getURLtoNovelGenreBestChallengeTitleList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/titlebestgenre/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelGenreTitleList (POST /novel/titlegenre/get.nhn) */
    @JvmStatic
    fun getURLtoNovelGenreTitleList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/titlegenre/get.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelGoodComment (POST /novel/comment/good.nhn) */
    @JvmStatic
    fun getURLtoNovelGoodComment(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/comment/good.nhn")

    /** StaticApi2.getURLtoNovelOfficialRanking (GET /novel/rankingofficial/get.nhn?os=A) */
    @JvmStatic
    fun getURLtoNovelOfficialRanking(): String = apiUrl(ApiBaseURL.staticApi2, "/novel/rankingofficial/get.nhn?os=A")

    /** DrasaviaNewVersionApi.getURLtoNovelRemoveComment (POST /novel/comment/delete.nhn) */
    @JvmStatic
    fun getURLtoNovelRemoveComment(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/comment/delete.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelReportTweet (POST /novel/report/snsShare.nhn) */
    @JvmStatic
    fun getURLtoNovelReportTweet(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/report/snsShare.nhn")

    /** DrasaviaNewVersionApi.getURLtoNovelSearchTitleList (POST /novel/titlesearch/get.nhn) */
    @JvmStatic
    fun getURLtoNovelSearchTitleList(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/titlesearch/get.nhn")

    /** StaticApi2.getURLtoNovelTitleList (GET /novel/title/get.nhn?os=A) */
    @JvmStatic
    fun getURLtoNovelTitleList(): String = apiUrl(ApiBaseURL.staticApi2, "/novel/title/get.nhn?os=A")

    /** DrasaviaNewVersionApi.getURLtoNovelVoteGood (POST /novel/article/good.nhn) */
    @JvmStatic
    fun getURLtoNovelVoteGood(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/article/good.nhn")

    /** StaticApi.getURLtoOfficialRanking (GET /rankingofficial/get.nhn?os=A) */
    @JvmStatic
    fun getURLtoOfficialRanking(): String = apiUrl(ApiBaseURL.staticApi, "/rankingofficial/get.nhn?os=A")

    @JvmStatic
    fun getURLtoPopupUpdateNotice(): String = urlToPopupUpdateNotice

    /** StaticApi.getURLtoPriorArticleList (GET /prior/article/get.nhn?os=A) */
    @JvmStatic
    fun getURLtoPriorArticleList(): String = apiUrl(ApiBaseURL.staticApi, "/prior/article/get.nhn?os=A")

    /** DrasaviaIdApi.getURLtoRegister (POST /rpc/regist.nhn) */
    @JvmStatic
    fun getURLtoRegister(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/regist.nhn")

    /** DrasaviaIdApi.getURLtoRemindPassword (POST /rpc/passwordreminder.nhn) */
    @JvmStatic
    fun getURLtoRemindPassword(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/passwordreminder.nhn")

    /** DrasaviaApi.getURLtoRemoveBookmark (POST /bookmark/delete.nhn) */
    @JvmStatic
    fun getURLtoRemoveBookmark(): String = apiUrl(ApiBaseURL.drasaviaApi, "/bookmark/delete.nhn")

    /** DrasaviaApi.getURLtoRemoveComment (POST /comment/delete.nhn) */
    @JvmStatic
    fun getURLtoRemoveComment(): String = apiUrl(ApiBaseURL.drasaviaApi, "/comment/delete.nhn")

    /** DrasaviaApi.getURLtoRemoveFavorite (POST /favorite/delete.nhn) */
    @JvmStatic
    fun getURLtoRemoveFavorite(): String = apiUrl(ApiBaseURL.drasaviaApi, "/favorite/delete.nhn")

    /** DrasaviaNewVersionApi.getURLtoRemoveNovelFavorite (POST /novel/favorite/delete.nhn) */
    @JvmStatic
    fun getURLtoRemoveNovelFavorite(): String = apiUrl(ApiBaseURL.drasaviaNewApi, "/novel/favorite/delete.nhn")

    /** DrasaviaIdApi.getURLtoRemoveProfileImage (POST /rpc/profileimagedelete.nhn) */
    @JvmStatic
    fun getURLtoRemoveProfileImage(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/profileimagedelete.nhn")

    /** DrasaviaApi.getURLtoReportTweet (POST /report/snsShare.nhn) */
    @JvmStatic
    fun getURLtoReportTweet(): String = apiUrl(ApiBaseURL.drasaviaApi, "/report/snsShare.nhn")

    /** DrasaviaApi.getURLtoSearchTitleList (POST /titlesearch/get.nhn) */
    @JvmStatic
    fun getURLtoSearchTitleList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/titlesearch/get.nhn")

    /** DrasaviaIdApi.getURLtoSetUserInfo (POST /rpc/registerprofile.nhn) */
    @JvmStatic
    fun getURLtoSetUserInfo(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/registerprofile.nhn")

    /** DrasaviaApi.getURLtoSettingItemList (POST /setting/get.nhn) */
    @JvmStatic
    fun getURLtoSettingItemList(): String = apiUrl(ApiBaseURL.drasaviaApi, "/setting/get.nhn")

    /** StaticApi.getURLtoTitleList (GET /title/get.nhn?os=A) */
    @JvmStatic
    fun getURLtoTitleList(): String = apiUrl(ApiBaseURL.staticApi, "/title/get.nhn?os=A")

    /** DrasaviaApi.getURLtoUserAttribute (POST /userattr/get.nhn) */
    @JvmStatic
    fun getURLtoUserAttribute(): String = apiUrl(ApiBaseURL.drasaviaApi, "/userattr/get.nhn")

    /** DrasaviaIdApi.getURLtoUserStatus (POST /rpc/status.nhn) */
    @JvmStatic
    fun getURLtoUserStatus(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/rpc/status.nhn")

    /** DrasaviaApi.getURLtoVoteGood (POST /article/good.nhn) */
    @JvmStatic
    fun getURLtoVoteGood(): String = apiUrl(ApiBaseURL.drasaviaApi, "/article/good.nhn")

    /** DrasaviaIdApi.loginUsingFacebook (POST /oauth/loginOnlyAppToApp.nhn) */
    @JvmStatic
    fun loginUsingFacebook(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/oauth/loginOnlyAppToApp.nhn")

    /** DrasaviaIdApi.mappingWithFacebook (POST /oauth/mappingAppToApp.nhn) */
    @JvmStatic
    fun mappingWithFacebook(): String = apiUrl(ApiBaseURL.drasaviaIdApi, "/oauth/mappingAppToApp.nhn")

    /** DrasaviaApi.purchaseArticleUrl (POST /purchase/article.nhn) */
    @JvmStatic
    fun purchaseArticleUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/purchase/article.nhn")

    /** DrasaviaApi.useKeyUrl (POST /key/useKey.nhn) */
    @JvmStatic
    fun useKeyUrl(): String = apiUrl(ApiBaseURL.drasaviaApi, "/key/useKey.nhn")
}
