package jp.drasavia.core

import java.net.URLEncoder
import java.util.Locale

/**
 * WEBページへの遷移やAPIの接続先URLを管理するクラス
 */
object GlobalInfoPath {
    /** アプリからの共有時に付与するパラメータ */
    @JvmField
    val APP_SHARE_PARAM : String = "&f=a"

    /**
     * Selects the host set for every getter below. 1 picks the alpha- hosts, 2 the beta- hosts
     * (some getters reuse the unprefixed host), and 3 the unprefixed hosts. Any other value makes
     * most getters return an empty string.
     */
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

    /**
     * Inverted compared with the other getters: only state 1 gives an empty string. Every other
     * value, including ones outside 1 to 3, gives the fixed URL.
     */
    val urlOfLCS : String
        get() {
            return if (serverState != 1) {
                "http://lcs.mangaapp.example/m"
            }
            else {
                ""
            }
        }

    val urlOfNClick : String
        get() {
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
            // Read on every access, so a change to serverState takes effect at once without a
            // restart.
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
            // These values carry no scheme, so callers must add one before using them as a URL.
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
            // The inner url parameter is already percent-encoded, so it must not be encoded again
            // when the link is parsed.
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
            // This when has no else branch. For a state outside 1 to 3 the builder stays empty, so
            // the result is "" as in the other getters.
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
        // Shared query string for all three hosts. For example, titleNo 12 and articleNo 3 give
        // "?titleNo=12&articleNo=3".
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
        // Starts with "&" because each base URL below already opens its query with
        // "?clientType=APP".
        val param = if (loginMode) {
            "&m=login"
        } else {
            ""
        }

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
            // The split around "+" keeps "_" out of the template, because "$titleNo_" would be
            // read as a variable named titleNo_. For example, titleNo 10 and articleNo 3 end in
            // "android_effect_10_3.json".
            1 -> "http://alpha-images.mangaapp.example/event/ugoku/json_a/android_effect_$titleNo" + "_$articleNo.json"
            2 -> "http://images.mangaapp.example/event/ugoku/json_a/android_effect_$titleNo" + "_$articleNo.json"
            3 -> "http://images.mangaapp.example/event/ugoku/json_a/android_effect_$titleNo" + "_$articleNo.json"
            else -> ""
        }
        return url
    }

    @JvmStatic
    fun getURLtoNoticeDetailPage(docno: Int): String {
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
        val url = when (GlobalInfoPath.serverState) {
            1 -> "http://alpha-www.mangaapp.example/sp/help/detail.nhn?no=$docno"
            2 -> "http://beta-www.mangaapp.example/sp/help/detail.nhn?no=$docno"
            3 -> "http://www.mangaapp.example/sp/help/detail.nhn?no=$docno"
            else -> ""
        }
        return url
    }

    @JvmStatic
    fun getURLtoRelayAppToWeb(linkURL: String): String {
        val sb = StringBuilder()
        // With no else branch, a state outside 1 to 3 leaves no host, and the result starts
        // directly with "accessToken=".
        when (GlobalInfoPath.serverState) {
            1 -> sb.append("https://alpha-id.mangaapp.example/oauth/relayAppToWeb.nhn?")
            2 -> sb.append("https://beta-id.mangaapp.example/oauth/relayAppToWeb.nhn?")
            3 -> sb.append("https://id.mangaapp.example/oauth/relayAppToWeb.nhn?")
        }
        // The token is inserted as it stands, without URL encoding.
        sb.append("accessToken=" + GlobalInfoUser.accessToken + "&")
        sb.append("clientType=APP&")
        sb.append("isHeader=true&")
        sb.append("version=2&")
        try {
            sb.append("nxtUrl=" + URLEncoder.encode(linkURL, "utf-8"))
        } catch (e: Exception) {
            // Fallback if encoding throws: the link is appended unencoded, so any "&" in it would
            // split into extra parameters.
            sb.append("nxtUrl=$linkURL")
        }

        return sb.toString()
    }

    @JvmStatic
    fun mailRegistURL(): String {
        return when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/mauth/app/sendForm.nhn"
            2 -> "https://beta-id.mangaapp.example/mauth/app/sendForm.nhn"
            3 -> "https://id.mangaapp.example/mauth/app/sendForm.nhn"
            else -> ""
        }
    }

    @JvmStatic
    fun mailRegistAndApprovalURL(): String {
        return when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/mauth/app/sendFormSns.nhn"
            2 -> "https://beta-id.mangaapp.example/mauth/app/sendFormSns.nhn"
            3 -> "https://id.mangaapp.example/mauth/app/sendFormSns.nhn"
            else -> ""
        }
    }

    @JvmStatic
    fun mailChangeURL(): String {
        return when (GlobalInfoPath.serverState) {
            1 -> "https://alpha-id.mangaapp.example/settings/mailchange/sp/index.nhn"
            2 -> "https://beta-id.mangaapp.example/settings/mailchange/sp/index.nhn"
            3 -> "https://id.mangaapp.example/settings/mailchange/sp/index.nhn"
            else -> ""
        }
    }

    @JvmStatic
    fun commentHelp(): String {
        return when (GlobalInfoPath.serverState) {
            1 -> "http://alpha-www.mangaapp.example/sp/help/detail.nhn?no=323"
            2 -> "http://www.mangaapp.example/sp/help/detail.nhn?no=323"
            3 -> "http://www.mangaapp.example/sp/help/detail.nhn?no=323"
            else -> ""
        }
    }

    @JvmStatic
    fun downloadHelp(): String {
        return when (GlobalInfoPath.serverState) {
            // All three states return the same static page.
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
        val sb = StringBuilder()
        // The host is fixed and ignores serverState.
        sb.append("https://id.mangaapp.example/")
        sb.append("consumer/shop.nhn?nexturl=")
        // targetParameter is appended as given, with no encoding, so the caller must pass an
        // already encoded value.
        sb.append(targetParameter)

        return sb.toString()
    }

    @JvmStatic
    fun getURLtoNovelBestChallengeReportWEB(titleNo: Int, articleNo: Int): String {
        val params = "?titleNo=$titleNo&articleNo=$articleNo"
        val url: String
        when (GlobalInfoPath.serverState) {
            // url is a val assigned exactly once in each branch. The else branch is required so
            // that it is definitely assigned before return.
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

        return when (GlobalInfoPath.serverState) {
            1 -> String.format(Locale.getDefault(), "http://alpha-www.mangaapp.example$param", userno)
            2 -> String.format(Locale.getDefault(), "http://beta-www.mangaapp.example$param", userno)
            3 -> String.format(Locale.getDefault(), "http://www.mangaapp.example$param", userno)
            else -> ""
        }

    }
}
