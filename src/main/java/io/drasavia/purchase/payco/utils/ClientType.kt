package io.drasavia.purchase.payco.utils

/**
 * What a URL asks the payment web view for: a web page, a script, a blank page or another app.
 */
enum class ClientType {
    WEB,
    JAVASCRIPT,
    BLANK,
    APP
}
