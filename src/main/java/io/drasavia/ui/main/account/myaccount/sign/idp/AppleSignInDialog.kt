/*
 * Runs an Apple sign-in flow inside a dialog: a WebView opens the given URL with custom headers,
 * and its client decides which hosts may load. After each page finishes, injected JavaScript
 * passes the first <pre> element's text to the bridge exposed as "Android". The bridge parses that
 * text as JSON and hands data.token to the interaction. A page starting on the callback path
 * closes the dialog. The webView is created in onCreate, so the back handler depends on onCreate
 * having run first.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.annotation.SuppressLint
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace
import io.drasavia.ui.webview.customHeaders

import org.json.JSONException
import org.json.JSONObject

class AppleSignInDialog(
    context: Context,
    var idpProcessType: String,
    var url: String?,
    val interaction: Interaction? = null
) : Dialog(context) {

    private lateinit var webView: WebView


    /**
     * Back steps through the WebView history first, and closes the dialog only when no history is
     * left.
     */
    override fun onBackPressed() {
        if (webView.canGoBack())
            webView.goBack()
        else
            dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = WebView(context)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        // The name "Android" must match window.Android in the script injected in onPageFinished.
        webView.addJavascriptInterface(MyJavascriptInterface(), "Android")

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return shouldUrlOverride(view, request?.url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return shouldUrlOverride(view, Uri.parse(url))
            }

            // A null URL returns false, so WebView loads it. For appleid.apple.com, loadUrl is
            // called and the result is true. For idmsa.apple.com, the host ends with .apple.com,
            // so the result is false and WebView loads the page itself. For example.org, the
            // result is true and nothing loads.
            fun shouldUrlOverride(view: WebView?, url: Uri?): Boolean {
                val result = url?.let {
                    // Apple's other hosts (its sign-in frame) load as they are; a page on any
                    // other host is not loaded, so it cannot reach the native bridge.
                    if (it.host == APPLE_ID_DOMAIN) {
                        view?.loadUrl(it.toString())
                        true
                    } else it.host?.endsWith(".apple.com") != true
                } ?: false
                return result
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.apply {
                        trace("### APPLE URL : $this")
                        // Any URL containing the callback path closes the dialog as soon as that
                        // page starts loading.
                        if( contains("/member/external-idp/app/appleid/callback"))
                            dismiss()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hands the JSON shown in the page's <pre> element to MyJavascriptInterface.getHtml
                view?.loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('pre')[0].innerHTML);")

                val visibleFrame = Rect()
                this@AppleSignInDialog.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
                val params = view?.layoutParams
                // Sizes the WebView to 90% of the window's visible height; for example, 2000 px
                // gives 1800. This runs again after every page.
                params?.height = (visibleFrame.height() * 0.9f).toInt()
                view?.layoutParams = params
            }
        }
        // With a null url nothing is loaded, and the dialog shows an empty WebView.
        url?.apply {
            webView.loadUrl(this@apply, customHeaders)
        }


        setContentView(webView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.message()
                return true
            }
        }
    }

    inner class MyJavascriptInterface {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun getHtml(html: String) {
            // Expects text such as {"data":{"token":"abc"}}, which gives "abc". Text that is not
            // JSON, or a missing key, throws JSONException before interaction is called.
            val response = JSONObject(html)
            val token = response.getJSONObject("data").getString("token")
            interaction?.onAppleEmailSuccess(token)
        }
    }

    companion object {
        const val APPLE_ID_DOMAIN = "appleid.apple.com"
        var DRASAVIA_ID_DOMAIN: String = StoreInfo.instance.domain
    }

}
