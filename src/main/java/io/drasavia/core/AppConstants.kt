package io.drasavia.core

object AppConstants {
    val STATE_NONE = 0

    val INTENT_KEYWORD = "intentKeyword"
    val INTENT_ADDITIONAL = "intentAdditional"
    /**
     * Event key paired with INTENT_KEYWORD and INTENT_ADDITIONAL.
     */
    val EVENT_CHANGE_UI_STATE = "EVENT_CHANGE_UI_STATE"
    /**
     * Search UI states are numbered 31 to 35 in flow order, with STATE_NONE as 0.
     */
    val STATE_SEARCH_HOME = 31
    val STATE_SEARCH_HISTORY = 32
    val STATE_SEARCH_AUTOCOMPLETE = 33
    val STATE_SEARCH_RESULT = 34
    val STATE_SEARCH_SCHEME = 35
}

/**
 * The app's main notification channel, made at start; the notification settings screen reads its
 * importance under this id. Pushes post on their own "default_channel", made when one arrives.
 */
const val NOTIFICATION_CHANNEL_ID = "main_notification_channel"
