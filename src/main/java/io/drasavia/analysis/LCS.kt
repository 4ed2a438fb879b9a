/*
 * Names each app screen for tracking. Every LCS entry pairs a screen path with a fullPath that
 * puts the agent prefix in front of it, and the three builder methods rewrite both on the shared
 * entry before returning it. Enum entries are single shared instances, so a rewritten screen stays
 * in place for every holder until the next builder call. The companion's GET_DATA only formats an
 * embedded screen table into enum-declaration text and passes it to trace.
 */
package io.drasavia.analysis

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace

/**
 * Read once when this file's top-level state initialises; every fullPath, default or rebuilt,
 * starts with this slash-terminated value.
 */
private val prifix = StoreInfo.getInstance().prefixAgent + "/"

/**
 * defaultScreen keeps the declared path, so the builders always compose from it; screen and
 * fullPath hold the latest composed value.
 */
enum class LCS(
    var screen: String,
    var fullPath: String = prifix + screen,
    var defaultScreen: String = screen,
) {
    SPLASH("splash"),
    INTRO("intro"),
    HOME("home"),
    INBOX("inbox"),
    LIBRARY("library"),
    ACCOUNT("account"),
    PREVIEW("preview"),
    MISSION("mission"),
    DAILY_BONUS("dailyBonus"),
    WEB("web"),
    WEB_CHALLENGE("web/challenge"),
    DOCUMENT_TOP("document/top"),
    SEARCH("search"),
    SEARCH_SIMILAR("search/similar"),
    MENU_HOLDER("menu"),
    /**
     * Declared with an empty path, so contentTypeLcs turns it into the bare content type, e.g.
     * "comic" rather than "comic/".
     */
    CONTENT_TYPE(""),
    CONTENT_TYPE_INFO("info"),
    CONTENT_TYPE_UNLOCK_SINGLE("unlock/single"),
    CONTENT_TYPE_UNLOCK_ALL("unlock/all"),
    CONTENT_TYPE_LIST("list"),
    CONTENT_TYPE_LIST_UNLOCK_SINGLE("list/unlock/single"),
    CONTENT_TYPE_LIST_UNLOCK_ALL("list/unlock/all"),
    CONTENT_TYPE_CHAPTER("chapter"),
    CONTENT_TYPE_CHAPTER_UNLOCK_SINGLE("chapter/unlock/single"),
    CONTENT_TYPE_CHAPTER_UNLOCK_ALL("chapter/unlock/all"),
    CONTENT_TYPE_COMING_SOON("comingsoon"),
    CONTENT_TYPE_COMMENT("chapter/comment"),
    COMMENT_HISTORY("comment/history"),
    COIN_SALES("coin/sales"),
    COIN_HISTORY("coin/history"),
    OSHICOMIC_TOP("oshicomic/top"),
    OSHICOMIC_PAGE("oshicomic/page"),
    OSHICOMIC_DETAIL("oshicomic/detail"),
    OSHICOMIC_CREATE("oshicomic/create"),
    OSHICOMIC_CREATE_SELECT("oshicomic/create/select"),
    OSHICOMIC_COMMENT("oshicomic/comment"),
    PROFILE("profile"),
    SIGNIN("signin"),
    SIGNUP("signup"),
    SIGNUP_EMAIL("signup/email"),
    INQUIRY("inquiry"),
    OFFERWALL("offerwall"),
    ACCOUNTUNAUTHORIZED("accountUnauthorized"),
    SIGNUPENTRANCE("signupEntrance"),
    DEVICE("deviceList"),
    REWARD("reward");

    /**
     * Rebuilds the path from defaultScreen, not the current screen, so repeated calls don't stack.
     * CONTENT_TYPE_INFO.contentTypeLcs("comic") gives screen "comic/info" each time, and a later
     * call with another type replaces it.
     */
    fun contentTypeLcs(contentType: String): LCS {
        screen = if (defaultScreen.isEmpty()) contentType else "$contentType/$defaultScreen"
        fullPath = prifix + screen
        return this
    }

    /**
     * Appends holderCode to defaultScreen: MENU_HOLDER.menuHolderLcs("abc") sets screen
     * "menu/abc". Unlike contentTypeLcs it has no empty-path case, so an empty defaultScreen
     * yields a leading slash.
     */
    fun menuHolderLcs(holderCode: String): LCS {
        screen = "$defaultScreen/$holderCode"
        fullPath = prifix + screen
        return this
    }

    /**
     * Same composition as menuHolderLcs; for example OSHICOMIC_TOP.oshicomicLcs("x") gives
     * "oshicomic/top/x".
     */
    fun oshicomicLcs(holderCode: String): LCS {
        screen = "$defaultScreen/$holderCode"
        fullPath = prifix + screen
        return this
    }

    companion object {
        // 画面一覧テキストからenum定義形式の行を組み立ててトレース出力する

        private fun GET_DATA_getValue(s: String?): String {
            // Null, empty and "na" cells drop out; any other cell gets a trailing ", " so several
            // can be joined directly.
            if (s == null || s == "na" || s.isEmpty()) return ""
            return "$s, "
        }

        fun GET_DATA() {
            var ret = ""
            ("スプラッシュ\t" +
                    "drasaviaGlobalApp/splash\tna\tna\t\t\n" +
                    "イントロダクション\t" +
                    "drasaviaGlobalApp/intro\tna\tna\t\t\n" +
                    "Home\t" +
                    "drasaviaGlobalApp/home\tna\tna\t\t\n" +
                    "Genre一覧\t" +
                    "drasaviaGlobalApp/genre\tna\tna\t{romance / fantasy / drama ...}\t\n" +
                    "Ranking\t" +
                    "drasaviaGlobalApp/ranking\tna\tna\t{popular / trending ...}\t\n" +
                    "Ranking（Genre）\t" +
                    "drasaviaGlobalApp/ranking/genre\tna\tna\t{romance / fantasy / drama ...}\t\n" +
                    "Daily\t" +
                    "drasaviaGlobalApp/daily\tna\tna\t{monday / tuesday / wednesday / thursday / friday / saturday / sunday / complete}\t\n" +
                    "Inbox\t" +
                    "drasaviaGlobalApp/inbox\tna\tna\t{gift / message}\t\n" +
                    "Library\t" +
                    "drasaviaGlobalApp/library\tna\tna\t{subscribed / unlocked / recent}\t\n" +
                    "Menu\t" +
                    "drasaviaGlobalApp/menu\tna\tna\t\t\n" +
                    "Web\t" +
                    "drasaviaGlobalApp/web\tna\tna\turl\t\n" +
                    "検索\t" +
                    "drasaviaGlobalApp/search\tna\tna\tna / 検索語:検索結果画面\t\n" +
                    "話一覧\t" +
                    "drasaviaGlobalApp/comic\t{comic_id}\tna\t\t\n" +
                    "話一覧 > 購入ダイアログ\t" +
                    "drasaviaGlobalApp/comic/unlock/single\t{comic_id}\t{chapter_id}\t\t\n" +
                    "話一覧 > まとめて購入\t" +
                    "drasaviaGlobalApp/comic/unlock/all\t{comic_id}\t{chapter_id}\t\t\n" +
                    "マンガ詳細\t" +
                    "drasaviaGlobalApp/chapter\t{comic_id}\t{chapter_id}\t{free, rental, unlocked}\t\n" +
                    "マンガ詳細 > 購入ダイアログ\t" +
                    "drasaviaGlobalApp/chapter/unlock/single\t{comic_id}\t{chapter_id}\t\t\n" +
                    "マンガ詳細 > マンガまとめて購入\t" +
                    "drasaviaGlobalApp/chapter/unlock/all\t{comic_id}\t{chapter_id}\t\t\n" +
                    "コイン購入\t" +
                    "drasaviaGlobalApp/coin/sales\tna\tna\t\t\n" +
                    "コイン通帳\t" +
                    "drasaviaGlobalApp/coin/history/distributed\tna\tna\t\t\n" +
                    "コイン通帳\t" +
                    "drasaviaGlobalApp/coin/history/used\tna\tna\t\t\n" +
                    "ログイン\t" +
                    "drasaviaGlobalApp/signin\tna\tna\t\t\n" +
                    "会員登録\t" +
                    "drasaviaGlobalApp/signup\tna\tna\t\t\n").split("\n").forEach {
                    // Each row is one screen with tab-separated cells. The trailing newline leaves
                    // a final empty row that finds no prefixed cell and is skipped.
                    var arr = it.split("\t")
                    var tagNo = 0
                    arr.forEachIndexed { index, s ->
                        if (s.startsWith(prifix)) tagNo = index
                    }
                    // A prefixed cell at index 0 is ignored as well, so only rows with a leading
                    // label cell produce output.
                    if (tagNo > 0) {
                        var screenName = arr.getOrNull(tagNo).orEmpty().replace(prifix, "")
                        var screenNameVal = screenName.replace("/", "_").uppercase()
                        screenNameVal += "(\"$screenName\"),"
                        var surroundParams1 = GET_DATA_getValue(arr.getOrNull(tagNo + 1))
                        var surroundParams2 = GET_DATA_getValue(arr.getOrNull(tagNo + 2))
                        var surroundParams3 = GET_DATA_getValue(arr.getOrNull(tagNo + 3))
                        // Take a row of a label, then prifix plus "coin/sales", "na", "na" and two
                        // empty cells. The three params and this cell are all empty, so the line
                        // is COIN_SALES("coin/sales"), with no // part.
                        var surroundParams4 = arr.getOrNull(tagNo + 4) ?: ""
                        if (surroundParams4.isNotEmpty()) surroundParams4 =
                            " ($surroundParams4)"
                        var surroundParams = "$surroundParams1$surroundParams2$surroundParams3$surroundParams4"
                        if (surroundParams.isNotEmpty()) surroundParams = "//${surroundParams}"
                        // Flushes the accumulated text before it would pass 3000 characters, so
                        // each traced chunk stays within that size unless one line alone exceeds
                        // it. If the first line is that long, an empty chunk is traced.
                        if ((ret + "\n" + screenNameVal + " " + surroundParams).length > 3000) {
                            trace("## LCS GET_DATA ##", ret)
                            ret = ""
                        }
                        ret += "\n" + screenNameVal + " " + surroundParams
                    }
                }
            // Emits whatever remains, even when it is empty.
            trace("## LCS GET_DATA ##", ret)
        }
    }
}
