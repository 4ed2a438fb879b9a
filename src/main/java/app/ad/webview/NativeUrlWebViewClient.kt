package app.ad.webview

import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

class NativeUrlWebViewClient(val bridge: EventSource) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {

        val uri = request!!.url.toString()
        Log.v("CONSOLE", "call url: $uri")
        Log.d("CONSOLE", "call url: $uri")
        // Any other scheme returns false and loads normally.
        if (!uri.startsWith("native://")) {
            return false
        }
        Uri.parse(uri)
        // Quoting makes the URL a single JavaScript string literal.
        val quote_url = JSONObject.quote(uri)
        val sb = StringBuilder("window.miraibox.eventback(")
        sb.append(bridge.id)
        sb.append(", ")
        sb.append(quote_url)
        sb.append(", )")
        val result_callback = JsResultCallback(0)

        bridge.webView.evaluateJavascript(sb.toString(), result_callback)
        // Returning true cancels the navigation.
        return true
    }
}
