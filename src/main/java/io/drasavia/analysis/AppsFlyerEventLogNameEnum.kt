/*
 * Names of AppsFlyer events. Each constant holds the string that the logging calls pass as the
 * event name, for example DEEP_LINK_OPEN for deep-link opens.
 */
package io.drasavia.analysis

@Suppress("unused")
enum class AppsFlyerEventLogNameEnum(val eventName: String) {

    FIRST_PURCHASE("af_purchase_initially"),

    USUALLY_PURCHASE("af_purchase_usually"),

    FIRST_CONTENT_VIEW("af_content_view_initial"),

    CONTENT_VIEW("af_content_view_usually"),

    OPEN_METHOD_CONTENT_VIEW("af_open_content_view"),

    OPENED_FROM_PUSH_NOTIFICATION("af_opened_from_push_notification"),

    RECEIVE_NOTIFICATION("af_receive_notification"),

    DEEP_LINK_OPEN("af_deep_link_open")
}
