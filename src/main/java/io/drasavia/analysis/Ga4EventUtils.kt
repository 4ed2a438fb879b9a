/*
 * Top-level helpers that turn app actions into GA4 events logged through
 * BaseActivity.mFirebaseAnalytics. The event helpers end in ga4Event(String, ...). It drops a call
 * whose name and parameter values match the previous call's, converts the values into a Firebase
 * bundle, and adds the current screen name as location_id. That screen name comes from
 * ga4ScreenEvent, so events logged before any screen event carry an empty location_id.
 * ga4ReadStartEvent also counts the chapters read per content in ContentPreference during the
 * first week. After five chapters it sends a one-time milestone event to both GA4 and AppsFlyer.
 */
package io.drasavia.analysis

import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.ParametersBuilder
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import androidx.fragment.app.Fragment
import io.drasavia.model.item.SectionItem
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseActivity

/**
 * Last screen name given to ga4ScreenEvent. It is sent with every later event as location_id and
 * stays empty until the first screen event.
 */
private var currentScreenName: String = ""
private var currentClassName: String = ""
/**
 * Signature of the last event that passed the duplicate check. ga4Event compares against it,
 * enableRepeat events clear it, and ga4AdEvent searches it.
 */
private var prevEventAndParams: String = ""

fun ga4ABTestEvent(groupId: String) {
    // An empty group id sends nothing and leaves the user property unchanged.
    if (groupId.isNotEmpty()) {
        ga4Event("join_group", Pair("group_id", groupId))
        BaseActivity.mFirebaseAnalytics?.setUserProperty("group_id", groupId)
    }
}

fun ga4AdEvent(ad: MaxAd) {
    // If the previous event was an ad impression, this one is dropped. Two impressions in a row
    // log only the first, while any event logged in between allows the next impression.
    if (prevEventAndParams.contains("ad_impression")) return

    // Revenue is a Double, so ga4Event sends it as a number. Currency is always given as USD.
    ga4Event(
        "ad_impression",
        Pair("ad_platform", "applovin"),
        Pair("ad_unit_name", ad.adUnitId),
        Pair("ad_source", ad.networkName),
        Pair("value", ad.revenue),
        Pair("currency", "USD"),
        Pair("ad_format", ad.format.label),
    )
}

fun ga4Event(eventName: Ga4Event, vararg params: Pair<String, Any>) {
    // Clearing the signature means this call can never match it, so even an exact repeat of the
    // previous event is logged.
    if (eventName.enableRepeat) {
        prevEventAndParams = ""
    }

    ga4Event(eventName.key, *params)
}

/**
 * Logs [event] with the item's id, its chapter and the area it was shown in; parameters left null
 * are not sent.
 */
fun analyticsEvent(event: Ga4Event, itemId: Int? = null, chapterId: Int? = null, area: String? = null) {
    ga4Event(
        event,
        *listOfNotNull(
            itemId?.let { "item_id" to it },
            chapterId?.let { "chapter_id" to it },
            area?.let { "area" to it },
        ).toTypedArray()
    )
}

/** The common event by name, with its parameters and the item's id and name when given. */
fun analyticsEvent(eventName: String, vararg params: Pair<String, Any>, itemId: Any? = null, itemName: String? = null) {
    ga4Event(
        eventName,
        *params,
        *listOfNotNull(itemId?.let { "item_id" to it }, itemName?.let { "item_name" to it }).toTypedArray()
    )
}

/** A tap on an element of this home section, with the element's place among the section's items. */
fun SectionItem.analyticsHomeClick(order: Int) {
    ga4Event(
        "home_click",
        Pair("section_id", id),
        Pair("section_type", elementUiType),
        Pair("item_order", order),
    )
}

/** A tap on the home's top banner at [order]. */
fun analyticsHomeTopClick(order: Int) {
    ga4Event("home_click", Pair("section_type", "banner_top"), Pair("item_order", order))
}

/** The screen view of this fragment, named by its class. */
fun Fragment.screenEvent() {
    // The screen name and the class both use the fragment's simple class name.
    ga4ScreenEvent(javaClass.simpleName, javaClass.simpleName)
}

fun ga4PopupEvent(id: Int, category: String, isDisplay: Boolean = true) {
    // The name is passed as a plain String, so the enableRepeat of Ga4Event.POPUP_DISPLAY does not
    // apply. Showing the same popup id and category twice in a row logs only once.
    ga4Event(
        eventName = if (isDisplay) "popup_display" else "popup_click",
        Pair("item_id", id),
        Pair("item_category", category),
    )
}

fun ga4ReadCompleteEvent(
    contentType: String = "",
    contentId: Int = 0,
    chapterId: Int = 0,
    variant: String = "",
) {
    // Default zeros and empty strings are still sent as real parameter values.
    ga4Event(
        "read_complete",
        Pair("content_type", contentType),
        Pair("content", contentId),
        Pair("item_id", chapterId),
        Pair("item_variant", variant),
    )
}

/**
 * @param variant can be one of : free, gauge, ticket, subscribe, ad, unlocked, rented
 */
fun ga4ReadStartEvent(
    contentType: String,
    contentId: Int,
    chapterId: Int,
    variant: String,
) {
    // An unlisted variant falls back to plain read_start, while item_variant still carries the
    // given value.
    val type =
        when (variant) {
            "free" -> "read_start_free"
            "gauge" -> "read_start_gauge"
            "ticket" -> "read_start_ticket"
            "subscribe" -> "read_start_subscribe"
            "ad" -> "read_start_ad"
            "unlocked" -> "read_start_unlocked"
            "rented" -> "read_start_rented"
            else -> "read_start"
        }

    ga4Event(
        eventName = type,
        Pair("content_type", contentType),
        Pair("content", contentId),
        Pair("item_id", chapterId),
        Pair("item_variant", variant),
    )

    // The chapter check runs only within a week of install and while the flag is set. Chapter ids
    // are stored per content as a comma-joined string, read with one argument and written with
    // two.
    if (Config.isAppInstalledWithinAWeek()) {
        if (ContentPreference.enableAhamomentEventCheck) {
            val chapterStr = ContentPreference.checkRead5Chapter(contentId)
            val chapter =
                if (chapterStr.isNotEmpty()) {
                    chapterStr.split(",").toMutableList()
                } else {
                    mutableListOf()
                }
            // Only new chapter ids are added. Stored "11,12,13,14" plus chapter 15 makes five
            // entries and fires the milestone, while chapter 14 again keeps four and saves them
            // unchanged.
            if (!chapter.contains(chapterId.toString())) {
                chapter.add(chapterId.toString())
            }

            // On reaching five distinct chapters, the milestone is sent to GA4 and AppsFlyer and
            // the flag is turned off, so it fires at most once. The stored list is not updated in
            // this branch.
            if (chapter.size >= 5) {
                ga4Event(
                    "read5_first7days",
                    Pair("content_type", contentType),
                    Pair("content", contentId),
                )

                // Send appsflyer event
                val eventParameter = baseEventParameter()
                AppsFlyerLib.getInstance().logEvent(
                    DrasaviaApplication.getInstance(),
                    "read5_first7days",
                    eventParameter,
                )

                ContentPreference.enableAhamomentEventCheck = false
                return
            } else {
                ContentPreference.checkRead5Chapter(contentId, chapter.joinToString(","))
                // Both returns skip the final line, which keeps the flag on while the count is
                // still below five.
                return
            }
        }
    }

    // This line is reached after the first week, or when the flag is already off. It turns the
    // check off for all later reads.
    ContentPreference.enableAhamomentEventCheck = false
}

fun ga4ScreenEvent(
    className: String,
    screenName: String,
) {
    currentClassName = className
    currentScreenName = screenName

    // SCREEN_VIEW has enableRepeat set, so opening the same screen twice logs two screen views.
    ga4Event(
        eventName = Ga4Event.SCREEN_VIEW,
        Pair("screen_name", screenName),
        Pair("screen_class", className),
    )
}

fun ga4ScrollEvent(scrollPercent: Int) {
    ga4Event(
        "scroll",
        Pair("value", scrollPercent),
    )
}

fun ga4SearchEvent(keyword: String) {
    ga4Event(
        "search",
        Pair("search_term", keyword),
    )
}

fun ga4SelectItem(
    value: String,
    vararg params: Pair<String, Any>,
) {
    ga4Event(
        "select_item",
        Pair("value", value),
        *params,
    )
}

/**
 * @param deepLink string of deep link
 */
fun ga4SessionStartTypeEvent(deepLink: String) {
    ga4Event(
        "session_type",
        Pair("value", deepLink),
    )
}

fun ga4ShareEvent(
    id: Int? = null,
    contentType: String? = null,
    link: String,
) {
    // The id and content type are added only when they are non-null. share_link is always sent,
    // last.
    ga4Event("share", *mutableListOf<Pair<String, Any>>().apply {
        id?.let {
            add("item_id" to id)
        }
        contentType?.let {
            add("content_type" to contentType)
        }
        add("share_link" to link)
    }.toTypedArray())
}

fun ga4UserProperty(
    property: Ga4Property,
    value: String,
) {
    trace("## Ga4Property ##", property, value)
    // Does nothing when the analytics instance is null; the trace line still runs.
    BaseActivity.mFirebaseAnalytics?.setUserProperty(property.key, value)
}

fun ga4Event(
    eventName: String,
    vararg params: Pair<String, Any>,
) {
    // The signature is the event name followed by each parameter value prefixed with "_", with
    // keys left out. ga4Event("scroll", "value" to 50) gives "scroll_50", so a second scroll at 50
    // is dropped while one at 75 is sent.
    val formatParams = StringBuilder()
    for (data in params) {
        formatParams.append("_").append(data.second)
    }

    if (prevEventAndParams == (eventName + formatParams)) {
        return
    } else {
        // The signature is updated before the null check, so a call made while analytics is null
        // still blocks an identical call right after it.
        prevEventAndParams = eventName + formatParams
    }

    BaseActivity.mFirebaseAnalytics?.let { fa ->
        val builder =
            ParametersBuilder().apply {
                for (param in params) {
                    val (key, value) = param
                    // Strings are sent as text, and Float, Int, Double and Long are sent as a
                    // Double parsed from their text. Int 3 becomes 3.0, and Float 0.1f becomes 0.1
                    // rather than its wider binary value. Any other type, such as Boolean, is only
                    // traced and left out of the bundle.
                    when (value) {
                        is String -> {
                            param(key, value)
                        }

                        is Float, is Int, is Double, is Long -> {
                            param(key, value.toString().toDouble())
                        }

                        else -> {
                            trace("## Ga4Event ##", "not supported type", key, value)
                        }
                    }
                }

                param("location_id", currentScreenName)
            }

        trace("## Ga4Event ##", eventName, builder.bundle.toString())
        fa.logEvent(eventName, builder.bundle)
    }
}
