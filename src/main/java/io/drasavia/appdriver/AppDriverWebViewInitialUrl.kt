/*
 * Loads the initial URL with the shared custom headers unless the WebView already shows that URL.
 */
package io.drasavia.appdriver

import android.webkit.WebView
import io.drasavia.ui.webview.customHeaders

internal fun loadInitialUrl(webViewInstance: WebView, initialUrl: String) {
    if (webViewInstance.url != initialUrl) {
        webViewInstance.loadUrl(initialUrl, customHeaders)
    }
}
