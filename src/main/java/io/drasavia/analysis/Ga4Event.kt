package io.drasavia.analysis

@Suppress("unused")
enum class Ga4Event(var key: String, var enableRepeat: Boolean = false) {
    ON_BACKGROUND("on_background"),
    ON_FOREGROUND("on_foreground"),
    SCREEN_VIEW("screen_view", true),
}
