package io.drasavia.analysis

import android.util.Log
import io.drasavia.model.item.SalesConfig
import org.json.JSONObject

/**
 * Sends one event of the install-attribution log. Its SDK is not in this build, so the event and
 * its parameters are written to the debug log only.
 */
fun sendEventLog(eventName: String, items: JSONObject?) {
    try {
        Log.d("EventLog", if (items != null) "$eventName $items" else eventName)
    } catch (e: Exception) {
        // A logging failure is printed, not thrown, so sending an event cannot break the caller.
        e.printStackTrace()
    }
}

/**
 * The base fields (user, language) and the chapter opened in a viewer: content type and id,
 * chapter id, title, and how it was opened (the sales type) with its price.
 */
fun getContentViewJsonObject(
    contentType: String,
    contentId: Int,
    chapterId: Int,
    salesConfig: SalesConfig,
    title: String
): JSONObject {
    val obj = getBaseJsonObject()
    try {
        obj.put(SingularEventLogKeyEnum.CONTENT_TYPE.keyName, contentType)
        // Ids are put as strings, so chapter 12 is sent as "12", not 12.
        obj.put(SingularEventLogKeyEnum.COMIC_ID.keyName, contentId.toString())
        obj.put(SingularEventLogKeyEnum.CHAPTER_ID.keyName, chapterId.toString())
        obj.put(SingularEventLogKeyEnum.TITLE.keyName, title)
        // A null sales type is sent as an empty string rather than left out.
        obj.put(SingularEventLogKeyEnum.VIEW_METHOD.keyName, salesConfig.type ?: "")
        obj.put(SingularEventLogKeyEnum.PRICE.keyName, salesConfig.price.toString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return obj
}
