/*
 * Turns an app deep-link string into navigation. openScheme first checks that the link's scheme
 * matches the store prefix. It then tries a fixed list of path patterns in order and acts on the
 * first one schemeParser accepts: it starts an activity, posts a "MAIN_SCHEME" event, opens a
 * browser or share sheet, or calls the offerwall helpers. schemeParser joins host and path into
 * slash-separated segments, compares them with a pattern, and returns the captured segments plus
 * every query parameter in one map, or null. Each matching branch returns, so pattern order
 * decides which screen opens. A link with the right scheme that matches no pattern ends in a
 * snackbar.
 */
package io.drasavia.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.moloco.sdk.internal.publisher.t
import ad.actions.AppComponents
import io.drasavia.R
import io.drasavia.analysis.ga4ShareEvent
import io.drasavia.core.AppConstants
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.appLinkBrowse
import io.drasavia.library.extensions.browse
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.showSnackBar
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.item.SnsItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.timeline.TimelineFragment
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.myaccount.sign.DeleteAccountFragment
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.ui.menu.MenuFragment
import io.drasavia.ui.player.PlayerActivity
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.screens.preview.ComicPreviewActivity
import io.drasavia.ui.search.SearchActivity
import io.drasavia.ui.webview.WebViewFragment
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A null scheme, or a scheme other than the accepted prefix, does nothing at all. data is read
 * only as a String title, by the menu and document routes; anything else becomes an empty title.
 */
@Suppress("DEPRECATION")
fun Context.openScheme(scheme: String?, data: Any? = null) {
    if (scheme != null) {
        val uri = Uri.parse(scheme)
        // A stored prefix containing a dash can be accepted by its first part alone. With a stored
        // value "app-beta", a link scheme "app" yields "app", while any other scheme keeps
        // "app-beta" and must equal it. A prefix without a dash is always compared whole.
        val prefixScheme = StoreInfo.getInstance().prefixScheme.split("-").run {
            if (size > 1) {
                val value = getOrNull(0).orEmpty()
                if (TextUtils.equals(uri.scheme, value)) value
                else StoreInfo.getInstance().prefixScheme
            } else StoreInfo.getInstance().prefixScheme
        }
        trace("## openScheme ##", scheme, uri.scheme, prefixScheme)
        // Only this branch ever reacts, so a link with a foreign scheme gets no snackbar either.
        if (TextUtils.equals(uri.scheme, prefixScheme)) {

            // menu
            schemeParser(uri, "menu/*", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(
                    bundleOf(Pair("intentTitle", (data as? String).orEmpty()),
                        Pair("intentKeyword", payload["*"]),
                        Pair("intentItemCode", payload["currentItemCode"])
                    ).apply {
                        // EmptyActivity receives the fragment to show as its canonical class name
                        // under "FRAGMENT", as in every EmptyActivity route below. intentKeyword
                        // holds everything after "menu/", so "menu/a/b" gives "a/b".
                        // intentItemCode comes from a currentItemCode query parameter.
                        putString(
                            "FRAGMENT",
                            MenuFragment::class.java.canonicalName
                        )
                    })
                return
            }

            // oshicomi/top
            schemeParser(uri, "oshicomi/top", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(Bundle().apply {
                    putString("FRAGMENT", TimelineFragment::class.java.canonicalName)
                })
                return
            }

            // oshicomi/detail/:listId
            schemeParser(uri, "oshicomi/detail/{listId}", null)?.let { payload ->
                val listId = payload["listId"]?.toInt() ?: Int.MAX_VALUE
                payload.startActivity<EmptyActivity>(
                    (ComicListDetailFragment.getBundle(listId) ?: Bundle()).apply {
                        putString("FRAGMENT", ComicListDetailFragment::class.java.canonicalName)
                    }
                )
                return
            }

            // oshicomi/mypage/:userNo
            schemeParser(uri, "oshicomi/mypage/{userNo}", null)?.let { payload ->
                val userNo = payload["userNo"] ?: ""
                payload.startActivity<EmptyActivity>(
                    UserPageFragment.getBundle(userNo).apply {
                        putString("FRAGMENT", UserPageFragment::class.java.canonicalName)
                    }
                )
                return
            }

            // oshicomi/mypage
            schemeParser(uri, "oshicomi/mypage", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(
                    UserPageFragment.getBundle(UserPreference.userId).apply {
                        putString("FRAGMENT", UserPageFragment::class.java.canonicalName)
                    })
                return
            }

            // /all_comic/daily
            schemeParser(uri, "all_comic/daily", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(bundleOf(
                    Pair("intentTitle", "曜日"),
                    Pair("intentKeyword", "all_comic/daily"),
                    Pair("intentItemCode", payload["currentItemCode"])
                ).apply {
                    putString(
                        "FRAGMENT",
                        MenuFragment::class.java.canonicalName
                    )
                })
                return
            }

            // /:contentType/:contentId
            // @contentType = magazine_comic, magazine_novel, novel, comic
            schemeParser(uri, "{contentType}/{contentId}", listOf("comic", "magazine_comic", "novel", "magazine_novel"))?.let { payload ->
                try {
                    // The prefix list rejects any first segment other than the four content types
                    // before segment matching, and "comic/12" gives contentType "comic" and
                    // contentId 12. A non-numeric id throws inside the try: the exception is
                    // printed, nothing opens, and the return below still skips the snackbar.
                    val contentId = payload["contentId"]?.toInt() ?: 0
                    payload.startActivity<ContentActivity>(
                        "contentType" to payload["contentType"],
                        "contentId" to contentId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // /comic/:contentId/chapter/:chapterId
            schemeParser(uri, "comic/{contentId}/chapter/{chapterId}", null)?.let { payload ->
                if (uri.getQueryParameter("preview") == "Y") {
                    // Only preview=Y is handled here. For any other value the block ends without
                    // returning, so the same link continues to the generic four-segment chapter
                    // pattern below and opens ContentActivity plus the viewer.
                    try {
                        val contentId = payload["contentId"]?.toInt() ?: 0
                        val chapterId = payload["chapterId"]?.toInt() ?: 0
                        payload.startActivity<ComicPreviewActivity>(
                            "contentId" to contentId,
                            "chapterId" to chapterId
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }

            // /:contentType/:contentId/chapter/:chapterId/:chapterFileSalesType
            // the viewer opens as a point sale for "product" or a missing sales type
            schemeParser(uri, "{contentType}/{contentId}/chapter/{chapterId}/{chapterFileSalesType}", listOf("comic", "magazine_comic", "novel", "magazine_novel"))?.let { payload ->
                try {
                    val contentId = payload["contentId"]?.toInt() ?: 0
                    val chapterId = payload["chapterId"]?.toInt() ?: 0
                    // ContentActivity is requested before openViewer, and both receive the same
                    // parsed contentId.
                    payload.startActivity<ContentActivity>(
                        "contentType" to payload["contentType"],
                        "contentId" to contentId
                    )
                    // The sales type is the captured fifth segment, so ".../chapter/7/rental"
                    // gives isPoint false. A query parameter named chapterFileSalesType would
                    // replace the captured value.
                    val isPoint = payload["chapterFileSalesType"]?.equals("product") ?: true
                    openViewer(payload["contentType"].toString(), contentId, chapterId, isPoint)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // /:contentType/:contentId/chapter/:chapterId
            schemeParser(uri, "{contentType}/{contentId}/chapter/{chapterId}", listOf("comic", "magazine_comic", "novel", "magazine_novel"))?.let { payload ->
                try {
                    val contentId = payload["contentId"]?.toInt() ?: 0
                    val chapterId = payload["chapterId"]?.toInt() ?: 0
                    payload.startActivity<ContentActivity>(
                        "contentType" to payload["contentType"],
                        "contentId" to contentId
                    )
                    // Without a sales-type segment the viewer is always opened with true.
                    openViewer(payload["contentType"].toString(), contentId, chapterId, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // /comic/coming_soon/:contentId
            schemeParser(uri, "comic/coming_soon/{contentId}", null)?.let { payload ->
                try {
                    val contentId = payload["contentId"]?.toInt() ?: 0
                    // Only a contentId is taken from the link; chapter id 0 and the fixed flags
                    // are passed to openViewer.
                    openViewer("comic", contentId, 0, true, null,null, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // /rewards/mission
            schemeParser(uri, "rewards/mission", null)?.let { payload ->
                try {
                    // The intent is built against applicationContext but started from this
                    // context. The popup kind travels as the intentPopupType extra.
                    startActivity(Intent(applicationContext, ComposePopupActivity::class.java).apply {
                        putExtra("intentPopupType", "daily_mission")
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // /rewards/bonus
            schemeParser(uri, "rewards/bonus", null)?.let { payload ->
                try {
                    startActivity(Intent(applicationContext, ComposePopupActivity::class.java).apply {
                        putExtra("intentPopupType", "daily_bonus")
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // /home/:type
            schemeParser(uri, "home/{type}", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("HOME" to payload["type"]))
                return
            }

            // /home
            schemeParser(uri, "home", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("HOME" to ""))
                return
            }

            // /inbox/:type
            schemeParser(uri, "inbox/{type}", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("INBOX" to payload["type"]))
                return
            }

            // /inbox
            schemeParser(uri, "inbox", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("INBOX" to ""))
                return
            }

            // /weekly
            schemeParser(uri, "weekly", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("DAILY_CONTENT" to (payload["weekday"] ?: "")))
                return
            }

            // /library/:type
            schemeParser(uri, "library/{type}", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("LIBRARY" to payload["type"]))
                return
            }

            // /library
            schemeParser(uri, "library", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("LIBRARY" to ""))
                return
            }

            // /account
            schemeParser(uri, "account", null)?.let { payload ->
                payload.dispatcherEvent("MAIN_SCHEME", ("ACCOUNT" to ""))
                return
            }

            // /reward/:url
            schemeParser(uri, "reward/{url}", null)?.let { payload ->
                payload.startActivity<PlayerActivity>(
                    Pair("intentUrl", payload["url"])
                )
                return
            }

            // /search/additional/:keyword
            schemeParser(uri, "search/additional/*", null)?.let { payload ->
                payload.startActivity<SearchActivity>(
                    AppConstants.INTENT_KEYWORD to payload["*"],
                    AppConstants.INTENT_ADDITIONAL to true
                )
                // The wildcard needs at least three segments. "search/additional" alone therefore
                // falls through to search/{keyword} with keyword "additional", while
                // "search/additional/a/b" gives keyword "a/b".
                return
            }

            // /search/:keyword
            schemeParser(uri, "search/{keyword}", null)?.let { payload ->
                payload.startActivity<SearchActivity>(
                    AppConstants.INTENT_KEYWORD to payload["keyword"],
                    AppConstants.INTENT_ADDITIONAL to false)
                // The keyword is exactly one segment, so "search/a/b" matches neither search route
                // and ends in the snackbar.
                return
            }

            // /coin/history - fragment
            schemeParser(uri, "coin/history", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(bundleOf(
                    Pair("COIN_HISTORY_CODE", "COIN_HISTORY")
                ).apply {
                    putString(
                        "FRAGMENT",
                        CoinHistoryFragment::class.java.canonicalName
                    )
                })
                return
            }

            // /coin/sales
            schemeParser(uri, "coin/sales", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(Bundle().apply {
                    putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
                })
                return
            }

            // /inquiry - fragment
            schemeParser(uri, "inquiry", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(InquiryFragment.getBundle().apply {
                    putString(
                        "FRAGMENT",
                        InquiryFragment::class.java.canonicalName
                    )
                })
                return
            }

            // /devices
            schemeParser(uri, "devices", null)?.let { payload ->
                startActivity(t.j(this, ComposableScreen.SCREEN_DEVICE_LIST))
                return
            }

            // /account/delete - fragment
            schemeParser(uri, "account/delete", null)?.let { payload ->
                payload.startActivity<EmptyActivity>(
                    DeleteAccountFragment.bundle.apply {
                        putString(
                            "FRAGMENT",
                            DeleteAccountFragment::class.java.canonicalName
                        )
                    })
                return
            }

            // /webview/*
            schemeParser(uri, "webview/*", null)?.let { payload ->
                val isReward = payload["isReward"]?.toBoolean() ?: false
                // getBooleanQueryParameter gives false for an absent key, "false" or "0", and true
                // for any other value. isReward instead uses toBoolean, so only "true" in any
                // letter case counts.
                val relaySignin = if (uri.path != null) uri.getBooleanQueryParameter("relaySignin", false) else false
                val closeable = if (uri.path != null) uri.getBooleanQueryParameter("closeable", false) else false
                payload.startActivity<EmptyActivity>(
                    WebViewFragment.getBundle(title = "", url = payload["weburl"].toString(), isSignin = relaySignin, isReward = isReward, closeable = closeable).apply {
                        putString(
                            "FRAGMENT",
                            WebViewFragment::class.java.canonicalName
                        )
                    }
                )
                return
            }

            // /outbrowser/*
            schemeParser(uri, "outbrowser/{outbrowserurl}", null)?.let { payload ->
                val outbrowserurl = payload["url"].toString()
                // Opens weburl, the path after the host without its leading slash, through browse.
                browse(payload["weburl"].toString())
                return
            }

            // /applinkoutbrowser/*
            schemeParser(uri, "applinkoutbrowser/{outbrowserurl}", null)?.let { payload ->
                val outbrowserurl = payload["url"].toString()
                // Same path extraction as the outbrowser route, but handed to appLinkBrowse.
                appLinkBrowse(payload["weburl"].toString())
                return
            }

            // /offerwall
            schemeParser(uri, "offerwall", null)?.let { payload ->
                val provider = payload["provider"] ?: ""
                val page = payload["page"] ?: ""
                // provider and page come from query parameters. With no provider the general
                // offerwall opens. Otherwise page=inquiry opens a help screen for skyflag or
                // appdriver, any other page opens the provider itself, and an unlisted provider
                // does nothing.
                if (provider.isEmpty()) {
                    AppComponents.helper.defaultInstance.openOfferwall()
                } else {
                    if (page.equals("inquiry")) {
                        when (provider) {
                            "skyflag" -> AppComponents.helper.defaultInstance.openSkyflagHelp()
                            "appdriver" -> AppComponents.helper.defaultInstance.openAppdriverHelp()
                        }
                    } else {
                        when (provider) {
                            "skyflag" -> AppComponents.helper.defaultInstance.openSkyflag()
                            "appdriver" -> AppComponents.helper.defaultInstance.openAppdriver()
                            "tapjoy" -> AppComponents.helper.defaultInstance.openTapjoy()
                        }
                    }
                }
                return
            }

            // /share
            schemeParser(uri, "share", null)?.let { payload ->
                val text = payload["text"] ?: ""
                // tags is a comma-separated list, so "a,b" becomes [a, b].
                val tags = payload["tags"]?.let { tags -> tags.split(",") } ?: listOf()
                val link = payload["url"] ?: ""

                val item = SnsItem(text, tags, link)
                var message = item.text
                // Text longer than 100 characters is cut to its first 100 plus "...", 103
                // characters in total. The cut text is also the chooser title.
                if (message.length > 100) {
                    message = message.substring(0, 100) + "..."
                }
                // joinToString(" #", "#") puts a hash before every tag. Text "hi", tags a,b and
                // url L give "hi #a #b L"; with no tags the result is "hi L".
                val msgShare = if (item.tags.isNotEmpty())
                    "$message ${item.tags.joinToString(" #", "#")} ${item.link}"
                else
                    "$message ${item.link}"

                // The analytics event is sent before the chooser opens, whatever the user then
                // picks.
                ga4ShareEvent(link = item.link)
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, msgShare)
                }
                val shareIntent = Intent.createChooser(sendIntent, message)
                startActivity(shareIntent)
                return
            }

            // /help
            schemeParser(uri, "help", null)?.let { payload ->
                startActivity(t.j(this, ComposableScreen.SCREEN_HELP_LIST))
                return
            }

            // /notice
            schemeParser(uri, "notice", null)?.let { payload ->
                startActivity(t.j(this, ComposableScreen.SCREEN_NOTICE_LIST))
                return
            }

            // /document
            schemeParser(uri, "document", null)?.let { payload ->
                val weburl = payload["weburl"].toString()
                // data serves as the title only when weburl mentions neither "notice" nor "help".
                // "notice" is tested first, so a path containing both gets the notice title.
                val title = (data as? String).orEmpty()
                val documentTitle =
                    if (weburl.contains("notice")) R.string.document_title_notice.toStringFromRes
                    else if (weburl.contains("help")) R.string.document_title_help.toStringFromRes
                    else title
                // The page goes in as htmlApiPath with an empty url, the reverse of the webview
                // route.
                payload.startActivity<EmptyActivity>(
                    WebViewFragment.getBundle(url = "", title = documentTitle, isSignin = true, htmlApiPath = weburl).apply {
                        putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                })
                return
            }

            // /invite
            // af_channel "invite" loads the invitee campaign, anything else opens deep_link_value as a scheme
            schemeParser(uri, "invite", null)?.let { payload ->
                try {
                    // toString on a missing key gives the text "null". An absent deep_link_value
                    // therefore reaches openScheme as "null", which has no scheme and opens
                    // nothing.
                    val deepLinkValue = payload["deep_link_value"].toString()
                    val inviteToken = payload["deep_link_sub1"].toString()
                    // Only deep_link_sub2 has a fallback, a resource string.
                    val inviteeRewards = payload["deep_link_sub2"] ?: R.string.campaign_invitee_rewards_descr_2.toStringFromRes
                    val afChannel = payload["af_channel"].toString()

                    // The decode and encode calls only feed this log line; the request uses the
                    // token as received.
                    trace("### inviteToken : $inviteToken -> ${URLDecoder.decode(inviteToken, "UTF-8")} -> ${URLEncoder.encode(inviteToken, "UTF-8")}")

                    // The campaign request completes asynchronously, so the return below runs
                    // first. The webview opens later, in the success callback, with the campaign's
                    // invitedUrl.
                    if (afChannel == "invite") {
                        Api.service.getFriendInvitee(inviteToken, inviteeRewards).send({ campaign ->
                            payload.startActivity<EmptyActivity>(
                                WebViewFragment.getBundle(url = campaign.data.campaign.invitee.invitedUrl, title = "title", isSignin = true, htmlApiPath = "").apply {
                                    putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                                }
                            )
                        })
                    } else {
                        // open deep_link_value uri
                        openScheme(deepLinkValue)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // an empty path opens nothing and shows no snackbar
            schemeParser(uri, "", null)?.let { payload ->
                return
            }

            // Reached only when the scheme matched and no pattern did. The first action opens the
            // app's store page through Config, and the ignore action carries null.
            showSnackBar(
                R.string.snackbar_support_link_error.toStringFromRes,
                R.string.snackbar_support_link_fix_support.toStringFromRes to { Config.openAppInPlayStore(this@openScheme) },
                R.string.snackbar_support_link_ignore.toStringFromRes to null)
        }
    }
}

/**
 * Matches host + path of [uri] against [format] ("{name}" captures a segment, "*" captures the rest)
 * and returns the captures together with the query parameters, or null when it does not match.
 */
fun schemeParser(uri: Uri, format: String, prefix: List<String>? = null): HashMap<String, String>? {
    // Host and path are joined and one trailing slash is removed, so "home/" and "home" both
    // become "home". The host counts as the first segment.
    var path = "${uri.host}${uri.path}".replace(Regex("/$"), "")
    var paths = path.split("/")
    val fmts = format.split("/")

    // With a prefix list, the first segment must equal one of its entries before any other test
    // runs. For example, "menu/1" checked against the content types returns null here.
    if (prefix != null) {
        var contains = false
        prefix.forEach {
            if (it.equals(paths[0])) {
                contains = true
            }
        }
        if (!contains) {
            return null
        }
    }

    // When the host contains one of these words and also the format's first segment, segment
    // matching is skipped. The whole path after the host becomes weburl, and only query parameters
    // are added.
    val host = uri.host.orEmpty()
    if ((host.contains("webview") || host.contains("outbrowser") || host.contains("applinkoutbrowser") || host.contains("document"))
        && host.contains(fmts[0])) {
        val payload = HashMap<String, String>()
        // drop(1) removes the leading slash; an empty or null path yields an empty weburl.
        payload["weburl"] = (uri.path ?: "").drop(1)
        uri.queryParameterNames.forEach { key ->
            uri.getQueryParameter(key)?.let { payload[key] = it }
        }
        trace("### scheme matches webview : ", path, payload)
        return payload
    }

    val payload = HashMap<String, String>()
    val len = fmts.size

    if (fmts.contains("*") && paths.size >= fmts.size) {
        for (i in 0 until len) {
            val fmt = fmts[i]
            val pt = paths[i]

            // A literal segment must be equal. A braced segment captures the path segment under
            // its name without braces, so "{listId}" stores listId.
            if (fmt.equals(pt)) {
                continue
            } else if (Regex("^\\{.*\\}\$").matches(fmt)) {
                payload[fmt.replace(Regex("^\\{|\\}$"), "")] = pt
            } else if (fmt.equals("*")) {
                // The wildcard takes the current segment and all later ones joined with "/", so
                // "menu/a/b" stores "*" as "a/b".
                paths = paths.subList(i, paths.size)
                payload["*"] = paths.joinToString(prefix = "", separator = "/", postfix = "")
            } else {
                return null
            }
        }

        // Query parameters are written after the captures, so a query key with a capture's name
        // replaces the captured value.
        uri.queryParameterNames.forEach { key ->
            uri.getQueryParameter(key)?.let { payload[key] = it }
        }
        trace("### scheme matches menu : ", path, payload)
        return payload
    } else {
        // Without a wildcard the segment counts must be equal, so "home/new" matches "home/{type}"
        // but not "home".
        if (paths.size != fmts.size) return null
        for (i in 0 until len) {
            val fmt = fmts[i]
            val pt = paths[i]

            if (fmt.equals(pt)) {
                continue
            } else if (Regex("^\\{.*\\}\$").matches(fmt)) {
                payload[fmt.replace(Regex("^\\{|\\}$"), "")] = pt
            } else {
                return null
            }
        }
        uri.queryParameterNames.forEach { key ->
            uri.getQueryParameter(key)?.let { payload[key] = it }
        }
        trace("### scheme matches : ", path, payload)
        return payload
    }
}
