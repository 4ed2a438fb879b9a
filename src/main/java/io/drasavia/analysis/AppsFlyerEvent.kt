/*
 * Top-level functions that build AppsFlyer event parameter maps and log them through AppsFlyerLib,
 * using the application instance as context. Most of them start from baseEventParameter, which
 * adds the user id and locale language, and then add fields for the event. Some pass the map to
 * appsFlyerPurchaseEventLog for trace output before logging it. The content-view functions also
 * send GA4 events through ga4Event. appsFlyerOpenContentViewEvent keeps a reading stack in
 * UserPreference across calls so that it can detect consecutive opens of the same content.
 */
package io.drasavia.analysis

import com.appsflyer.AppsFlyerLib
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentType
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

fun appsFlyerContentViewEvent(
    appEventType: AppsFlyerEventLogNameEnum, isFirstRead: Boolean,
    contentId: Int, chapterId: Int, type: String) {
    val eventParameter = baseEventParameter()
    eventParameter["contentId"] = contentId
    eventParameter["chapterId"] = chapterId
    // Enum valueOf throws IllegalArgumentException unless type exactly matches a ContentType
    // constant name, so callers must pass the constant's name.
    eventParameter["af_content_type"] = ContentType.valueOf(type).shortCode
    appsFlyerPurchaseEventLog(eventParameter, appEventType.eventName)

    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        appEventType.eventName, eventParameter)

    if (isFirstRead) {
        // On a first read, the GA4 event gets every AppsFlyer parameter, af_content_type included,
        // as key/value pairs.
        ga4Event(GoogleTagTest.READ_INITIAL.eventName, *eventParameter.map { Pair(it.key, it.value) }.toTypedArray())
    }
}

fun appsFlyerDeepLinkEvent(params:Map<String, String>) {
    val eventParameter = baseEventParameter()
    for ((key, value) in params) {
        // Blank values are skipped, so they cannot replace the base user id or language. A
        // non-blank value whose key matches a base key does replace it.
        if(value.isNotBlank()) {
            eventParameter[key] = value
        }
    }
    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        AppsFlyerEventLogNameEnum.DEEP_LINK_OPEN.eventName, eventParameter)
}

fun appsFlyerOpenContentViewEvent(
    contentId: Int, chapterId: Int,
    viewMethod: String, type: String, userCoin: String? = null
) {
    val eventParameter = baseEventParameter()
    eventParameter["contentId"] = contentId
    eventParameter["chapterId"] = chapterId
    // This snapshot is taken before view_method, af_content_type and usercoin are added, so the
    // GA4 ticket events below carry only the user id, lang, contentId and chapterId.
    val ga4EventParam = eventParameter.map { Pair(it.key, it.value) }
    eventParameter["view_method"] = viewMethod
    eventParameter["af_content_type"] = ContentType.valueOf(type).shortCode
    userCoin?.let { eventParameter["usercoin"] = it }
    appsFlyerPurchaseEventLog(eventParameter, AppsFlyerEventLogNameEnum.OPEN_METHOD_CONTENT_VIEW.eventName)

    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        AppsFlyerEventLogNameEnum.OPEN_METHOD_CONTENT_VIEW.eventName, eventParameter)

    // Only view methods "T" and "S" send a GA4 event; any other method is logged to AppsFlyer
    // alone.
    when (viewMethod) {
        "T" -> {
            ga4Event(GoogleTagTest.READ_FREE_TICKET_COMIC.eventName, *ga4EventParam.toTypedArray())
        }
        "S" -> {
            ga4Event(GoogleTagTest.READ_SUBSCRIBE_FREE_TICKET.eventName, *ga4EventParam.toTypedArray())
        }
    }

    // The stack holds consecutive opens of one content. Opening content 7 three times in a row
    // gives [7], then [7, 7], then [7, 7, 7]. The third open sends the streak event, and each
    // later open of 7 sends it again. Opening a different content resets the stack to that id
    // alone.
    if (UserPreference.readingStack.isNotEmpty() && UserPreference.readingStack.first() == contentId) {
        UserPreference.readingStack.add(contentId)
        if (UserPreference.readingStack.size >= 3) {
            // Ga4
            ga4Event(GoogleTagTest.READ_3_STREAK_COMIC.eventName, *eventParameter.map { Pair(it.key, it.value) }.toTypedArray())
        }
    } else {
        UserPreference.readingStack = mutableListOf()
        UserPreference.readingStack.add(contentId)
    }
}

fun appsFlyerOpenedNotificationEvent(pushType:String) {
    val eventParameter = baseEventParameter()
    eventParameter["push_type"] = pushType

    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        AppsFlyerEventLogNameEnum.OPENED_FROM_PUSH_NOTIFICATION.eventName, eventParameter)
}

fun appsFlyerPurchaseEvent(
    currency: String, price: Float,
    itemId: String, isFirstPurchased: Boolean = false) {
    val eventParameter = baseEventParameter()
    eventParameter["itemid"] = itemId
    eventParameter["af_purchase_currency"] = currency
    eventParameter["af_currency"] = currency
    eventParameter["af_revenue"] = price
    eventParameter["af_price"] = price

    val eventName = if (isFirstPurchased) {
        AppsFlyerEventLogNameEnum.FIRST_PURCHASE
    } else {
        AppsFlyerEventLogNameEnum.USUALLY_PURCHASE
    }.eventName

    // No event type is passed here, so the trace shows a null event type.
    appsFlyerPurchaseEventLog(eventParameter)

    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        eventName, eventParameter)
}

/**
 * Only writes trace lines and sends nothing. The content-view functions call it as well as the
 * purchase function.
 */
fun appsFlyerPurchaseEventLog(eventValues: HashMap<String, Any>, eventType: String? = null) {
    trace("##### Start appsFlyerPurchaseEvent #####")
    trace("##### eventType              : $eventType #####")
    trace("##### eventValues            : $eventValues #####")
    trace("##### End appsFlyerPurchaseEvent #####")
}

/**
 * Logs the caller's map as given, without adding the base user id and language.
 */
fun appsFlyerReceiveNotificationEvent(eventParameters: HashMap<String, Any>) {
    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        AppsFlyerEventLogNameEnum.RECEIVE_NOTIFICATION.eventName, eventParameters)
}

fun appsFlyerRegistrationEvent() {
    // The customer user id is set before the registration event is logged.
    AppsFlyerLib.getInstance().setCustomerUserId(UserPreference.userId)
    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        "af_complete_registration", baseEventParameter())
}

fun appsFlyerSubscribeEvent(contentId:Int, type: String) {
    val eventParameter = baseEventParameter()
    eventParameter["contentId"] = contentId
    eventParameter["af_content_type"] = ContentType.valueOf(type).shortCode

    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        "af_subscribe", eventParameter)
}

/**
 * Builds a new map on each call, so every caller can add keys without affecting the others.
 */
fun baseEventParameter(): HashMap<String, Any> {
    return hashMapOf<String, Any>().apply {
        put("af_customer_user_id", UserPreference.userId)
        put("lang", AppPreference.localeLanguageCode)
    }
}

/**
 * Holds the same two fields as baseEventParameter, but as pairs that can be spread into a vararg
 * call.
 */
fun baseEventParameterPair(): MutableList<Pair<String, Any>> {
    return mutableListOf<Pair<String, Any>>().apply {
        add("af_customer_user_id" to UserPreference.userId)
        add("lang" to  AppPreference.localeLanguageCode)
    }
}

/**
 * This overload logs a ready-made map without the base parameters. The String overload above
 * builds its map from a push type.
 */
fun appsFlyerOpenedNotificationEvent(eventParameters: HashMap<String, Any>) {
    AppsFlyerLib.getInstance().logEvent(DrasaviaApplication.getInstance(),
        AppsFlyerEventLogNameEnum.OPENED_FROM_PUSH_NOTIFICATION.eventName, eventParameters)
}
