/*
 * GA4 event keys used with ga4Event. A constant whose enableRepeat is true clears the duplicate
 * check first, so identical screen views or popup displays still get logged.
 */
package io.drasavia.analysis

@Suppress("unused")
enum class Ga4Event(var key: String, var enableRepeat: Boolean = false) {
    ON_BACKGROUND("on_background"),
    ON_FOREGROUND("on_foreground"),
    SCREEN_VIEW("screen_view", true),
    COMING_SOON_NOTIFICATION_ON("coming_soon_notification_on"),
    COMING_SOON_NOTIFICATION_OFF("coming_soon_notification_off"),
    MAIN_CONTINUE_CLICK("main_continue_click"),
    POPUP_DISPLAY("popup_display", true),
    MAIN_HOME_MENU("main_home_menu"),
}
