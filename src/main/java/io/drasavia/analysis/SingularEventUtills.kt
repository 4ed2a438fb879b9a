/*
 * Builds analytics payloads. Two functions log Facebook App Events with the user id and language
 * code, adding content ids for rewards, while the JSON helpers build the same user and language
 * fields for other callers. Exceptions from logging or from JSON puts are caught and their stack
 * traces printed, so they do not reach callers. init stores a private SharedPreferences handle
 * named by eventNameDAU.
 */
package io.drasavia.analysis

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import org.json.JSONObject

/**
 * Stays null until init runs.
 */
private var prefs: SharedPreferences? = null
fun faceBookRegistrationEventLog(context: Context) {
    try {
        val logger = AppEventsLogger.newLogger(context)
        val params = Bundle()
        params.putString(SingularEventLogKeyEnum.USER.keyName, UserPreference.userId)
        params.putString(SingularEventLogKeyEnum.LANG.keyName, AppPreference.localeLanguageCode)
        logger.logEvent("fb_mobile_complete_registration", params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Ids are sent as strings under the rwd_completion event name, so comicId 12 becomes "12".
 */
fun faceBookRewardEventLog(context: Context, comicId: Int, chapterId: Int) {
    try {
        val logger = AppEventsLogger.newLogger(context)
        val params = Bundle()
        params.putString(SingularEventLogKeyEnum.USER.keyName, UserPreference.userId)
        params.putString(SingularEventLogKeyEnum.LANG.keyName, AppPreference.localeLanguageCode)
        params.putString(SingularEventLogKeyEnum.COMIC_ID.keyName, comicId.toString())
        params.putString(SingularEventLogKeyEnum.CHAPTER_ID.keyName, chapterId.toString())
        logger.logEvent(SingularEventLogEventNameEnum.RWD_COMPLETION.eventName, params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * If a put fails, the object is still returned with whatever fields were added before the failure.
 */
fun getBaseJsonObject(): JSONObject {
    val obj = JSONObject()
    try {
        obj.put(SingularEventLogKeyEnum.USER.keyName, UserPreference.userId)
        obj.put(SingularEventLogKeyEnum.LANG.keyName, AppPreference.localeLanguageCode)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return obj
}

/** The base fields plus the favourited content's type and id. */
fun getFavoriteJsonObject(contentType: String?, contentId: Int): JSONObject =
    getBaseJsonObject().apply {
        // In org.json, put with a null value removes the key, so a null contentType leaves only
        // the base fields plus comicId.
        try {
            put(SingularEventLogKeyEnum.CONTENT_TYPE.keyName, contentType)
            put(SingularEventLogKeyEnum.COMIC_ID.keyName, contentId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

/**
 * Also serves as the preferences file name in getPreferences.
 */
private var eventNameDAU = "kSingularDAUEvent"

fun getPreferences(context: Context): SharedPreferences {
    val prefs : SharedPreferences = context.getSharedPreferences(
        eventNameDAU, Context.MODE_PRIVATE)
    return prefs
}

fun init(context: Context) {
    prefs = getPreferences(context)
}
