/*
 * Builds tracking hits for screen views (lcs) and clicks (nclick, notificationNclick) as GET URLs
 * and sends them through RetrofitClient, ignoring the responses. Module-level state links the
 * calls. lcs records the current screen and keyword. The next lcs call sends these as its referer,
 * and nclick sends them as its e parameter. lcs also drops a call whose path, ids and keyword
 * match the previous call. Every URL ends with commonParam, which is rebuilt from preferences on
 * each read. Each hit is also logged to Crashlytics and passed to trace.
 */
@file:JvmName("AnalysisKt")

package io.drasavia.analysis

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

import java.net.URLEncoder
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This is internal, so other files in the module can read or reset the referer. lcs copies the
 * current screen into it only after building its own hit.
 */
internal var refererScreen = ""
private var refererKeyword = ""
private var currentScreen = ""
private var currentKeyword = ""

/**
 * The getter ignores the backing field and rebuilds the string on every read, so preference
 * changes show up in the next hit. Only deviceUid is URL-encoded. The other values go in as they
 * are, and usertype is empty for users who are not guests.
 */
private var commonParam: String = ""
    get() {
        val guest = if (UserPreference.isGuest) {
            "guest"
        } else {
            ""
        }
        val uidu = UserPreference.userId
        val abtest = RemoteConfigSet.testGroupName
        val uuid = AppPreference.uuid
        val lng = AppPreference.languageCode
        val tz = TimeZone.getDefault().id
        val adid = AppPreference.advertiginId
        val immutbleid =
            URLEncoder.encode(AppPreference.deviceUid, "UTF-8")
        return "UID=${uidu}&DID=app&os=A&testgroup=${abtest}&UUID=${uuid}&" +
                "LNG=${lng}&tz=${tz}&adid=${adid}&immutableid=${immutbleid}&store=G&usertype=${guest}&EOU"
    }

fun getKeywordHomeCard(
    cardName: String,
    cardIndex: Int,
    groupIndex: Int? = null,
    itemIndex: Int? = null,
    cardId: Int,
    groupId: Int? = null,
    elementId: Int? = null
): String {
    // Null indexes become empty values, so every key is always present; for example, card "home",
    // index 1, id 5 gives "home&sidx=1&gidx=&eidx=&sid=5&gid=&eid=".
    val gIdx = groupIndex?.toString() ?: ""
    val eIdx = itemIndex?.toString() ?: ""
    val gId = groupId?.toString() ?: ""
    val eId = elementId?.toString() ?: ""
    return "${cardName}&" +
            "sidx=${cardIndex}&" +
            "gidx=${gIdx}&" +
            "eidx=${eIdx}&" +
            "sid=${cardId}&" +
            "gid=${gId}&" +
            "eid=${eId}"
}

/**
 * Holds the key of the last lcs hit that was sent, and starts empty. It is compared with the next
 * call's key to skip repeats.
 */
private var tempLcsParam: String = ""
fun lcs(area: LCS, comicId: Int? = null, chapterId: Int? = null, keyword: String? = null) {
    // These are set before the duplicate check, so a skipped call still updates the screen that
    // nclick reports.
    currentScreen = area.screen
    currentKeyword = keyword ?: ""

    var key = ""
    var screen = ""
    try {
        // Takes the frame two levels above this one and keeps the simple class name before any
        // '$'. For example, "a.b.HomeFragment$onResume$1" gives "HomeFragment". Any exception
        // leaves the values that are not yet set empty.
        val stackTraceElement = Throwable().stackTrace[2]
        key = stackTraceElement.className.split(".").last().split("$").firstOrNull() ?: ""
        // For example, screen "home/list" with keyword "new" becomes "home_list_new".
        screen = area.screen.replace("/", "_")
        if (currentKeyword.isNotEmpty()) {
            screen = screen + "_" + currentKeyword
        }
    } catch (_: Exception) {
    }

    val comicIdValue = comicId?.toString() ?: ""
    val chapterIdValue = chapterId?.toString() ?: ""
    // The parts are joined without separators, so different id pairs can produce the same key,
    // such as ids 1 and 23 versus 12 and 3.
    val lcsParam = "${area.fullPath}$comicIdValue$chapterIdValue$currentKeyword"
    // Only back-to-back identical calls are skipped. A skipped call does not move the referer
    // fields.
    if (tempLcsParam == lcsParam) return
    tempLcsParam = lcsParam

    val screenRef =
        if (refererKeyword.isEmpty()) refererScreen else "${refererScreen}/${refererKeyword}"
    val params =
        "u=${area.fullPath}&e=${screenRef}&TID=${comicIdValue}&ArID=${chapterIdValue}&k=${currentKeyword}&"
    refererScreen = currentScreen
    refererKeyword = currentKeyword
    FirebaseCrashlytics.getInstance()
        .log("LCS (u=${area.fullPath.removePrefix("${StoreInfo.instance.prefixAgent}/")}) (k=$currentKeyword) (e=${screenRef}) (comic=${comicIdValue}, chapter=${chapterIdValue})")
        .apply {
            trace("## Analysis_LCS (u=${area.fullPath.removePrefix("${StoreInfo.instance.prefixAgent}/")}) (k=$currentKeyword) (e=${screenRef}) (comic=${comicIdValue}, chapter=${chapterIdValue})")
        }
    ga4ScreenEvent(key, screen)
    // params ends with "&", so commonParam follows directly.
    send("https://lcs.tracker.example/m?$params$commonParam")
}

fun nclick(
    area: NClick,
    contentId: Int? = null,
    chapterId: Int? = null,
    keyword: String? = null,
    contentType: String? = null,
    pushNum: String? = null,
    menuType: String? = null,
) {
    val comicIdValue = contentId?.toString() ?: ""
    val chapterIdValue = chapterId?.toString() ?: ""
    // A push or menu click carries the push number or the menu name where other clicks carry
    // their keyword.
    val keywordValue = keyword ?: pushNum ?: menuType ?: ""
    val typeValue = contentType ?: ""

    // nclick reads the screen from the last lcs call and changes no state. Every call is sent,
    // with no duplicate check.
    val screenRef =
        if (currentKeyword.isEmpty()) currentScreen else "${currentScreen}/${currentKeyword}"
    val param =
        "a=${area.fullPath}&e=${screenRef}&r=${chapterIdValue}&c=${typeValue}&i=${comicIdValue}&m=0&u=0&" +
                "k=${keywordValue}&${commonParam}"

    FirebaseCrashlytics.getInstance()
        .log("NClick (a=${area.fullPath.removePrefix("${StoreInfo.instance.prefixAgent}.")}) (k=$keywordValue) (e=${screenRef}) (comic=${comicIdValue}, chapter=${chapterIdValue}, contentType=${typeValue})")
        .apply {
            trace("## Analysis_NClick (a=${area.fullPath.removePrefix("${StoreInfo.instance.prefixAgent}.")}) (k=$keywordValue) (e=${screenRef}) (comic=${comicIdValue}, chapter=${chapterIdValue}, contentType=${typeValue})")
        }
    send("https://cc.tracker.example/cc?$param")
}

/**
 * The referer comes from the caller instead of the tracked screen. A null referer is written into
 * the URL as the text "null".
 */
fun notificationNclick(
    area: NClick,
    referer: String? = null,
    contentId: Int? = null,
    chapterId: Int? = null,
    keyword: String? = null,
    contentType: String? = null,
) {
    val comicIdValue = contentId?.toString() ?: ""
    val chapterIdValue = chapterId?.toString() ?: ""
    val keywordValue = keyword ?: ""
    val typeValue = contentType ?: ""

    val param =
        "a=${area.fullPath}&e=${referer}&r=${chapterIdValue}&c=${typeValue}&i=${comicIdValue}&m=0&u=0&" +
                "k=${keywordValue}&${commonParam}"

    FirebaseCrashlytics.getInstance()
        .log("notificationNclick (a=${area.fullPath.removePrefix("${StoreInfo.instance.prefixAgent}.")}) (k=$keywordValue) (e=${referer}) (comic=${comicIdValue}, chapter=${chapterIdValue}, contentType=${typeValue})")
        .apply {
            trace("## Analysis_notificationNclick (a=${area.fullPath.removePrefix("${StoreInfo.instance.prefixAgent}.")}) (k=$keywordValue) (e=${referer}) (comic=${comicIdValue}, chapter=${chapterIdValue}, contentType=${typeValue})")
        }

    send("https://cc.tracker.example/cc?$param")
}

/**
 * enqueue runs the request asynchronously, and both callbacks are empty, so results and failures
 * are dropped. If the client or apiService is null, nothing is sent. Exceptions thrown while
 * building the call are only printed.
 */
private fun send(path: String) {
    try {
        RetrofitClient.getInstance()?.apiService?.send(path)
            ?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {}
                override fun onFailure(call: Call<String>, t: Throwable) {}
            })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
