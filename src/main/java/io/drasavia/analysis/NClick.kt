/*
 * Lists the click-tracking codes as enum entries whose fullPath is the agent prefix plus a dotted
 * code. A companion helper turns a tab-separated specification table into enum-declaration lines.
 * GET_DATA splits the table into rows and finds each row's prefixed cell. From it and the
 * following cells it derives an upper-case constant name and a trailing comment, sending the text
 * to trace in chunks flushed before they would pass 3000 characters. getValue formats each
 * optional cell, dropping blank and "na" ones. GET_DATA never reads or changes any entry.
 */
package io.drasavia.analysis

import io.drasavia.library.extensions.trace

/**
 * Each entry's fullPath defaults to nclickPrifix + nclick. Both are vars, so a caller can reassign
 * either one, and fullPath is not recomputed when nclick changes.
 */
enum class NClick(
    var nclick: String,
    var fullPath: String = nclickPrifix + nclick
) {

    /**
     * Codes are dot-separated, mostly lower-case segments. GET_DATA's naming rule (dots to
     * underscores, then upper-case) matches many constant names but not all; for example
     * HOME_CARD_CLICK holds home.card.
     */
    SUBSCRIPTION_PUSH("subscription.push"),
    PUSH("push"),
    OPEN_PUSH("openpush"),
    RECEIVE_PUSH("receivepush"),
    DEEPLINK("deeplink"),
    SCROLL("scroll"),
    CLICK("click"),
    INTRO_NOTIFICATIONS("intro.approve.notifications"),
    BANNER_DISPLAY("banner.display"),
    BANNER("banner"),
    BANNER_LATER("banner.later"),
    BANNER_FINISH("banner.finish"),
    BANNER_CLOSE("banner.close"),
    BANNER_CLOSE_ALL("banner.closeall"),
    BANNER_MOVE("banner.move"),
    GLOBAL_MENU("global.menu"),
    HOME_CATEGORY("home.category"),
    HOME_MENU("home.menu"),
    HOME_CARD_CLICK("home.card"),
    HOME_CARD_DISPLAY("home.card.display"),
    HOME_CARD_MORE("home.more"),
    HOME_CONTINUE_DISPLAY("home.continue.display"),
    HOME_CONTINUE("home.continue"),
    OFFERWALL("offerwall"),
    OFFERWALL_LIST("offerwall.list"),
    SEARCH("search"),
    SEARCH_CARD("search.card"),
    THEME_FILTER("theme.filter"),
    THEME_SELECTED("theme.selected"),
    THEME_REMOVE("theme.remove"),
    DAILY_BONUS_RECEIVE("dailybonus.receive"),
    LIBRARY_EDIT("library.edit"),
    LIBRARY_DELETE("library.delete"),
    LIBRARY_ORDER("library.order"),
    LIBRARY_FILTER("library.filter"),
    LIBRARY_HIDE("library.hide"),
    LIBRARY_UNHIDE("library.unhide"),
    INBOX_GIFT_REWARD("inbox.gift.reward"),
    INBOX_GIFT_RECEIVE("inbox.gift.receive"),
    INBOX_GIFT_CHECKOUT("inbox.gift.checkout"),
    INBOX_GIFT_RECEIVEALL("inbox.gift.receiveall"),
    INBOX_MESSAGE("inbox.message"),
    INBOX_MISSION_MORE("inbox.mission.more"),
    PREVIEW_CONTENT("preview.content"),
    PREVIEW_SUBSCRIBED("preview.subscribed"),
    PREVIEW_VIEWER("preview.viewer"),
    PREVIEW_CLOSE("preview.close"),
    COIN_SALES("coin.sales"),
    CONTENT("content"),
    CONTENT_SUBSCRIBED("content.subscribed"),
    CONTENT_INFORMATION("content.information"),
    CONTENT_SHARE("content.share"),
    CONTENT_UNLOCKALL("content.unlockall"),
    CONTENT_ORDER("content.order"),
    CONTENT_CHAPTER("content.chapter"),
    CONTENT_CHAPTER_COMMENT("content.chapter.comment"),
    CONTENT_CHAPTER_FREE("content.chapter.free"),
    CONTENT_CHAPTER_TRIAL("content.chapter.trial"),
    CONTENT_CONTINUE("content.continue"),
    CONTENT_CHAPTER_FIRST("content.chapter.first"),
    CONTENT_RECOMMEND_CONTENT("content.recommend.content"),
    DIALOG_RENTAL("dialog.rental"),
    DIALOG_TRIAL("dialog.trial"),
    DIALOG_UNLOCK("dialog.unlock"),
    DIALOG_UNLOCKALL("dialog.unlockall"),
    DIALOG_UNLOCKS("dialog.unlocks"),
    DIALOG_COMMENT("dialog.comment"),
    REWARD_REQUEST("reward.request"),
    REWARD_REQUEST_FAILED("reward.request.failed"),
    REWARD_IMPRESSION("reward.impression"),
    REWARD_IMPRESSION_FALIED("reward.impression.failed"),
    REWARD_VIEWABLE("reward.viewable"),
    REWARD_SECTION10("reward.section10"),
    REWARD_REWARDED("reward.rewarded"),
    REWARD_COMPLETION("reward.completion"),
    CHAPTER_ADBANNER_REQUEST("chapter.adbanner.request"),
    CHAPTER_ADBANNER_FAILED("chapter.adbanner.failed"),
    CHAPTER_BACK("chapter.back"),
    CHAPTER_COMMENT("chapter.comment"),
    CHAPTER_REVIOUS("chapter.previous"),
    CHAPTER_FORWARD("chapter.forward"),
    CHAPTER_RECOMMEND_CONTENT("chapter.recommend.content"),
    CHAPTER_RECOMMEND_READ_LATER("chapter.recommend.content.later"),
    CHAPTER_RELOAD_BUTTON("chapter.reload"),
    COMMENT_BACK("comment.back"),
    COMMENT_ORDER("comment.order"),
    COMMENT_LIST("comment.list"),
    COMMENT_GOOD("comment.good"),
    COMMENT_POST("comment.post"),
    COMMENT_POST_STAMP("comment.post.stamp"),
    COMMENT_BLIND("comment.blind"),
    COMMENT_INPUTFIELD_STAMP("comment.inputfield.stamp"),
    UNLOCK_EXTENSION_OFFERWALL_DISPLAY("unlock.extension.offerwall.display"),
    /**
     * Holds the same nclick value as UNLOCK_EXTENSION_SIGNUP_DISPLAY, so both entries produce an
     * identical fullPath.
     */
    UNLOCK_EXTENSION_SINGUP_DISPLAY("unlock.extension.signup.display"),
    IAP_SUCCESS("iap.success"),
    IAP_FAIL("iap.fail"),
    SIGNIN("signin"),
    SIGNUP("signup"),
    SIGN_MAPPING("signup.mapping"),
    /**
     * This, SIGNIN_ERROR and SIGNOUT sit under an account segment, unlike SIGNIN and SIGNUP.
     */
    SIGNUP_ERROR("account.signup.error"),
    SIGNIN_EMAIL("signin.email"),
    SIGNIN_ERROR("account.signin.error"),
    SIGNIN_WITH_APPLE("signin.apple"),
    SIGNIN_WITH_GOOGLE("signin.google"),
    SIGNIN_WITH_FACEBOOK("signin.facebook"),
    SIGNIN_WITH_TWITTER("signin.twitter"),
    SIGNOUT("account.signout"),
    OFFERWALL_CONNECT_ERROR("offerwall.connect.error"),
    OFFERWALL_CONNECT_SUCCESS("offerwall.connect.success"),
    ACCOUNT_EMAIL_REGISTER("account.email.register"),
    ACCOUNT_CELLPHONE_REGISTER("account.cellphone.register"),
    CHAPTER_CONTINUE_FORWARD("chapter.continueforward"),
    ACCOUNT_CONNECT("account.connect"),
    /**
     * The signupEntrance codes keep a camel-case segment; GET_DATA's uppercase() would flatten it,
     * so a generated name would read SIGNUPENTRANCE_EMAIL.
     */
    SIGNUP_ENTRANCE_EMAIL("signupEntrance.email"),
    SIGNUP_ENTRANCE_APPLE("signupEntrance.apple"),
    SIGNUP_ENTRANCE_GOOGLE("signupEntrance.google"),
    SIGNUP_ENTRANCE_FACEBOOK("signupEntrance.facebook"),
    SIGNUP_ENTRANCE_TWITTER("signupEntrance.twitter"),
    UNLOCK_EXTENSION_SIGNUP_DISPLAY("unlock.extension.signup.display"),
    /**
     * Uses an underscore rather than a dot; GET_DATA converts only dots, so the underscore would
     * pass through unchanged.
     */
    UNIVERSAL_LINK("universal_link"),
    ACCOUNT_DISCONNECT("account.disconnect"),
    NOTIFICATION("notification"),
    COMING_NOTIFICATION("comingsoon.notification"),
    HOME_DAILY_BANNER_DISPLAY("home.daily.banner.display"),
    HOME_DAILY_BANNER_CLICK("home.daily.banner.click"),
    HOME_DAILY_BUTTON_CLICK("home.daily.button.click"),
    RENTAL_WITH_TICKET_DISPLAY("reward.rentalWithTicket.display"),
    RENTAL_WITH_TICKET_LAUNCH("reward.rentalWithTicket.launch"),
    ANALYSIS_VIEWER_IN("analysis.viewer.in"),
    ANALYSIS_VIEWER_OUT("analysis.viewer.out"),
    ANALYSIS_VIEWER_READ_COMPLETE("analysis.viewer.complete"),
    ANALYSIS_MAIN_CONTINUE_DISPLAY("analysis.main.continue.display"),
    ANALYSIS_MAIN_CONTINUE_CLICK("analysis.main.continue.click"),
    COMMENT_MUTE("comment.mute"),
    FLOATING_DISPLAY("chapter.floating.display"),
    CONVERSION("conversion"),
    CHAPTER_OVERSCROLL_FORWARD("chapter.overscroll.forward"),

    /** Oshicomic Top */
    OSHICOMIC_TOP_MYPAGE("oshicomic.top.mypage"),
    OSHICOMIC_TOP_BANNER("oshicomic.top.banner"),
    OSHICOMIC_TOP_SORT("oshicomic.top.sort"),
    OSHICOMIC_TOP_ITEM("oshicomic.top.item"),
    OSHICOMIC_TOP_PROFILE("oshicomic.top.profile"),
    OSHICOMIC_TOP_COMMENT("oshicomic.top.comment"),
    OSHICOMIC_TOP_GOOD("oshicomic.top.good"),
    OSHICOMIC_TOP_SHARE("oshicomic.top.share"),
    OSHICOMIC_TOP_CREATE("oshicomic.top.create"),

    /** Oshicomic Page */
    OSHICOMIC_PAGE_ITEM("oshicomic.page.item"),
    OSHICOMIC_PAGE_PROFILE("oshicomic.page.profile"),
    OSHICOMIC_PAGE_COMMENT("oshicomic.page.comment"),
    OSHICOMIC_PAGE_GOOD("oshicomic.page.good"),
    OSHICOMIC_PAGE_SHARE("oshicomic.page.share"),
    OSHICOMIC_PAGE_CREATE("oshicomic.page.create"),

    /** Oshicomic Detail */
    OSHICOMIC_DETAIL_LATER("oshicomic.detail.later"),
    OSHICOMIC_DETAIL_ITEM("oshicomic.detail.item"),
    OSHICOMIC_DETAIL_BOTTOM_MORE("oshicomic.detail.bottom.more"),
    OSHICOMIC_DETAIL_BOTTOM_ITEM("oshicomic.detail.bottom.item"),

    /** Oshicomic Create */
    OSHICOMIC_CREATE_DISPLAY_CONTINUE("oshicomic.create.display.continue"),
    OSHICOMIC_CREATE_INIT("oshicomic.create.init"),
    OSHICOMIC_CREATE_CONTINUE("oshicomic.create.continue"),
    OSHICOMIC_CREATE_CREATE("oshicomic.create.create"),
    /**
     * These share codes leave out the create segment found in their constant names: each value is
     * oshicomic.share followed by the target.
     */
    OSHICOMIC_CREATE_SHARE_X("oshicomic.share.x"),
    OSHICOMIC_CREATE_SHARE_INSTAGRAM("oshicomic.share.instagram"),
    OSHICOMIC_CREATE_SHARE_LINE("oshicomic.share.line"),
    OSHICOMIC_CREATE_SHARE_FACEBOOK("oshicomic.share.facebook"),
    OSHICOMIC_CREATE_SHARE_COPY("oshicomic.share.copy"),
    OSHICOMIC_CREATE_SELECT_ADD("oshicomic.create.select.add"),
    OSHICOMIC_CREATE_SELECT_REMOVE("oshicomic.create.select.remove"),
    OSHICOMIC_CREATE_SELECT_SORT("oshicomic.create.select.sort"),
    OSHICOMIC_CREATE_SELECT_FILTER("oshicomic.create.select.filter"),
    OSHICOMIC_CREATE_SELECT_BOTTOM_REMOVE("oshicomic.create.select.bottom.remove"),

    /** Oshicomic Comment */
    OSHICOMIC_COMMENT_ORDER("oshicomic.comment.order"),
    OSHICOMIC_COMMENT_GOOD("oshicomic.comment.good"),
    OSHICOMIC_COMMENT_POST("oshicomic.comment.post"),
    OSHICOMIC_COMMENT_INPUTFIELD_STAMP("oshicomic.comment.inputfield.stamp"),
    OSHICOMIC_COMMENT_BLIND("oshicomic.comment.blind"),
    OSHICOMIC_COMMENT_POST_STAMP("oshicomic.comment.post.stamp")



    /**
     * The semicolon closes the entry list; Kotlin requires it here because a companion object
     * follows the entries.
     */
    ;


    /**
     * Holds only helpers for GET_DATA; nothing in it reads or changes any entry's nclick or
     * fullPath.
     */
    companion object {
        /**
         * Returns the cell followed by ", " so optional cells can be joined directly; null, empty
         * and "na" cells yield an empty string and vanish from the comment.
         */
        private fun getValue(text: String?): String {
            if (!text.isNullOrEmpty() && text != "na" && text.isNotEmpty()) {
                return "$text, "
            }
            return ""
        }

        /** Logs enum entry declarations generated from a tab-separated nclick specification table. */
        fun GET_DATA() {
            // Accumulates newline-prefixed declaration lines until the 3000-character limit forces
            // a flush to trace.
            var result = ""
            "Push\u901a\u77e5\t\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.push\t\t\tpushNo\t\n\u30d0\u30ca\u30fc / Popup\tDisplay\tdrasaviaGlobalApp.banner.display\t{comic_id}\t{chapter_id}\tarea&id=id\t\nBanner \u30bf\u30c3\u30d7\tdrasaviaGlobalApp.banner\t{comic_id}\t{chapter_id}\tarea&id=id\t\nClose \u30bf\u30c3\u30d7\tdrasaviaGlobalApp.banner.close\t{comic_id}\t{chapter_id}\tarea&id=id\t\n\u30b0\u30ed\u30fc\u30d0\u30eb\u30e1\u30cb\u30e5\u30fc\t\tdrasaviaGlobalApp.global.menu\t\t\t{home / daily / ranking / inbox / library}\t\nHome\tCard \u30bf\u30c3\u30d7\tdrasaviaGlobalApp.home.card\t\t\tsectiontype&sectionid=id&id=id\t\nLibrary.Subscribed\t\u7de8\u96c6\u30dc\u30bf\u30f3\tdrasaviaGlobalApp.library.subscribed.edit\t\t\t\t\n\u524a\u9664\tdrasaviaGlobalApp.library.subscribed.delete\t{comic_id}\t\t\t\nInbox.Gift\t\u53d7\u3051\u53d6\u308a\tdrasaviaGlobalApp.inbox.gift.receive\t\t\titemID\t\n\u3059\u3079\u3066\u53d7\u3051\u53d6\u308a\tdrasaviaGlobalApp.inbox.gift.receiveall\t\t\t\t\nInbox.Message\t\u30e1\u30c3\u30bb\u30fc\u30b8\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.inbox.message\t\t\titemID\t\nMenu\t\u30b3\u30a4\u30f3\u8cfc\u5165\tdrasaviaGlobalApp.coin.sales\t\t\t\t\ncomic\u4f5c\u54c1\t\u4f5c\u54c1\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.comic\t{comic_id}\t\t\t\nComic\t\u304a\u6c17\u306b\u5165\u308a\tdrasaviaGlobalApp.comic.subscribed\t{comic_id}\t\t{T / F}\ttrue, false\n\u4f5c\u54c1\u60c5\u5831\tdrasaviaGlobalApp.comic.Information\t{comic_id}\t\t\t\n\u30b7\u30a7\u30a2\u30dc\u30bf\u30f3\tdrasaviaGlobalApp.comic.share\t{comic_id}\t\t\t\nUnlock All \u30dc\u30bf\u30f3\tdrasaviaGlobalApp.comic.unlockall\t{comic_id}\t\t\t\n\u4e26\u3073\u66ff\u3048\u5909\u66f4\tdrasaviaGlobalApp.comic.order\t{comic_id}\t\t{N / O}\tnew, old\n\u30a8\u30d4\u30bd\u30fc\u30c9\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.comic.chapter\t{comic_id}\t{chapter_id}\t\t\n\u7d9a\u304d\u304b\u3089\u8aad\u3080\tdrasaviaGlobalApp.comic.continue\t{comic_id}\t{chapter_id}\t\t\n\u306f\u3058\u3081\u304b\u3089\u8aad\u3080\tdrasaviaGlobalApp.comic.chapter.first\t{comic_id}\t{chapter_id}\t\t\nUnlockDialog\tRead For \u30dc\u30bf\u30f3\tdrasaviaGlobalApp.dialog.rental\t{comic_id}\t{chapter_id}\t{T / A / F}\tTicket / AD / Free\nUnlock \u30dc\u30bf\u30f3 (purcahase)\tdrasaviaGlobalApp.dialog.unlock\t{comic_id}\t{chapter_id}\t\t\nUnlock All mode\u30dc\u30bf\u30f3\tdrasaviaGlobalApp.dialog.unlockall\t{comic_id}\t{chapter_id}\t\t\nUnlock All - Unlock \u30dc\u30bf\u30f3 (purcahase)\tdrasaviaGlobalApp.dialog.unlocks\t{comic_id}\t{chapter_id}\tchapterIds\t\nReward \u5e83\u544a\t\u5e83\u544a\u30ea\u30af\u30a8\u30b9\u30c8\uff08\u5e83\u544a\u30ed\u30fc\u30c9\uff09\tdrasaviaGlobalApp.reward.request\t{comic_id}\t{chapter_id}\t\t\n\u30ea\u30af\u30a8\u30b9\u30c8\u5931\u6557\tdrasaviaGlobalApp.reward.request.failed\t{comic_id}\t{chapter_id}\terror code\t\n\u5e83\u544a\u518d\u751f\u30ea\u30af\u30a8\u30b9\u30c8\uff08\u30dc\u30bf\u30f3\u62bc\u4e0b\uff09\tdrasaviaGlobalApp.reward.impression\t{comic_id}\t{chapter_id}\t\t\n\u5e83\u544a\u518d\u751f\u5931\u6557\uff08\u5e83\u544a\u306a\u3057\u3067\u30ec\u30f3\u30bf\u30eb\uff09\tdrasaviaGlobalApp.reward.impression.falied\t{comic_id}\t{chapter_id}\terror code\t\n\u5e83\u544a\u518d\u751f\u958b\u59cb\tdrasaviaGlobalApp.reward.viewable\t{comic_id}\t{chapter_id}\t\t\n\u30ea\u30ef\u30fc\u30c9\u7372\u5f97\uff08\u518d\u751f10\u79d2\u5f8c\uff09\tdrasaviaGlobalApp.reward.rewarded\t{comic_id}\t{chapter_id}\t\t\n\u5e83\u544a\u518d\u751f\u7d42\u4e86\u9589\u3058\u305f\u6642\tdrasaviaGlobalApp.reward.completion\t{comic_id}\t{chapter_id}\t\t\nChapter\tBack\uff08\u30d8\u30c3\u30c0\u30fc\uff09\tdrasaviaGlobalApp.chapter.back\t{comic_id}\t{chapter_id}\t\t\n\u524d\u306e\u8a71\uff08\u30c4\u30fc\u30eb\u30d0\u30fc\uff09\tdrasaviaGlobalApp.chapter.revious\t{comic_id}\t{chapter_id}\tchapter_id (\u30bf\u30c3\u30d7\u3055\u308c\u305f)\t\n\u6b21\u306e\u8a71\uff08\u30c4\u30fc\u30eb\u30d0\u30fc\uff09\tdrasaviaGlobalApp.chapter.forward\t{comic_id}\t{chapter_id}\tchapter_id (\u30bf\u30c3\u30d7\u3055\u308c\u305f)\t\n\u30ec\u30b3\u30e1\u30f3\u30c9\u4f5c\u54c1\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.chapter.recommend.comic\t{comic_id}\t{chapter_id}\tcomic_id (\u30bf\u30c3\u30d7\u3055\u308c\u305f\u4f5c\u54c1\u306e)\t\nSignup\t\t\t\t\t\t\nSignIn\t\t\t\t\t\t\nAccount\t\u65b0\u898f\u767b\u9332\t\t\t\t\t\n\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5fd8\u308c\u305f\u5834\u5408\tdrasaviaGlobalApp.account.password.forget\t\t\t\t\n\u30d1\u30b9\u30ef\u30fc\u30c9\u30ea\u30bb\u30c3\u30c8\u306e\u30ea\u30af\u30a8\u30b9\tdrasaviaGlobalApp.account.password.reset\t\t\t\t\n\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4\tdrasaviaGlobalApp.account.password.change\t\t\t\t\n\u8cfc\u5165\u6210\u529f\t\tdrasaviaGlobalApp.iap.success\t\t\titemid={\u5546\u54c1ID}\t\n\u8cfc\u5165\u5931\u6557\t\tdrasaviaGlobalApp.iap.fail\t\t\titemid={\u5546\u54c1ID}&errorcode={errorCode}&domain="
                .split("\n").forEachIndexed { index, it ->
                val split: List<String> = it.split("\t")
                // Ends up as the index of the last cell starting with nclickPrifix. Rows differ in how
                // many leading label cells they have, so the code column is found by content
                // rather than by a fixed index. If more than one cell matches, the later one wins.
                var position = 0
                for ((i, s: String) in split.withIndex()) {
                    if (s.startsWith(nclickPrifix)) {
                        position = i
                    }
                }
                // Rows with no prefixed cell, such as label-only rows whose other cells are blank,
                // are skipped. A match at index 0 is treated the same way, so the code cell must
                // follow at least one label cell.
                if (position > 0) {
                    // replace removes every occurrence of nclickPrifix in the cell, not just the
                    // leading one, leaving the bare dotted code.
                    var txt =
                        (split.getOrNull(position) ?: "").replace(nclickPrifix, "")
                    // Dots become underscores and letters are upper-cased, so comic.chapter.first
                    // becomes COMIC_CHAPTER_FIRST. uppercase() uses an invariant locale, so the
                    // result does not depend on device language.
                    val variable = txt.replace(".", "_")
                        .uppercase()
                    val entry = "$variable(\"$txt\"),"

                    // The three cells after the code are optional parameter columns. getOrNull
                    // keeps short rows from throwing, and missing or blank cells add nothing.
                    var param1 = getValue(split.getOrNull(position + 1))
                    var param2 = getValue(split.getOrNull(position + 2))

                    var param3 = getValue(split.getOrNull(position + 3))
                    // The fourth cell after the code is free-text explanation. It bypasses
                    // getValue, so it is kept even when it is "na", and it is wrapped in
                    // parentheses with a leading space.
                    var explanation = split.getOrNull(position + 4) ?: ""
                    if (explanation.isNotEmpty()) {
                        explanation = " ($explanation)"
                    }

                    // Take a row whose cells are a label, nclickPrifix followed by comic.order,
                    // {comic_id}, an empty cell, {N / O} and "new, old". Then position is 1,
                    // param1 is "{comic_id}, ", param2 is empty, param3 is "{N / O}, " and
                    // explanation is " (new, old)". The appended line is
                    // COMIC_ORDER("comic.order"), //{comic_id}, {N / O},  (new, old), with a
                    // double space before the parenthesis.
                    var template = "$param1$param2$param3$explanation"
                    if (template.isNotEmpty()) {
                        template = "//$template"
                    }

                    // Measures the length the text would have after appending. If it would pass
                    // 3000 characters, the current text is traced and cleared first, so each chunk
                    // stays within the limit unless a single line alone exceeds it; in that case
                    // an empty chunk may be traced.
                    if ((result + "\n" + entry + " " + template).length > 3000) {
                        trace("## NClick GET_DATA ##", result)
                        result = ""
                    }
                    // Each line starts with a newline and ends with a space, even when the
                    // template is empty.
                    result += "\n$entry $template"
                }
            }
            // Flushes the final chunk, which may be empty. The table has no trailing newline, so
            // its last row is processed like the others.
            trace("## NClick GET_DATA ##", result)
        }
    }
}
