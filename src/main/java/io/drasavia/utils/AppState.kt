package io.drasavia.utils

object AppState {
    /**
     * Starts true, so the app counts as backgrounded until something sets this to false.
     */
    var isAppInBackground = true // 初始為 true
}
