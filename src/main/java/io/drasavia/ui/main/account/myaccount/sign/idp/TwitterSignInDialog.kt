/*
 * Shows a full-window WebView dialog that walks a Twitter sign-in flow starting at url and pulls
 * the resulting token out of a page. When a page with the same scheme and host as url finishes
 * loading, injected JavaScript hands the first pre block's content to the MyJavascriptInterface
 * bridge. The bridge parses that content as JSON and passes data.token to interaction. The dialog
 * dismisses itself as soon as a page under the callback path starts loading. currentPageUrl is
 * shared between the WebView callbacks and the bridge, which checks it again before reading the
 * content.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import io.drasavia.library.extensions.trace
import io.drasavia.ui.webview.customHeaders

import org.json.JSONException
import org.json.JSONObject

class TwitterSignInDialog(
    context: Context,
    var idpProcessType: String,
    var url: String?,
    val interaction: Interaction? = null
) : Dialog(context) {

    private lateinit var webView: WebView

    /**
     * Volatile because JavascriptInterface methods are called on a WebView background thread,
     * while the page callbacks write this field on the UI thread.
     */
    @Volatile
    private var currentPageUrl: String? = null

    private fun isSignInHostPage(pageUrl: String?): Boolean {
        val expected = url?.let { Uri.parse(it) } ?: return false
        val actual = pageUrl?.let { Uri.parse(it) } ?: return false
        val expectedHost = expected.host ?: return false
        return expectedHost.equals(actual.host, ignoreCase = true) &&
            expected.scheme.equals(actual.scheme, ignoreCase = true)
    }

    /**
     * Steps back through the WebView history first and closes the dialog only when there is
     * nothing left to go back to.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            dismiss()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = WebView(context).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            settings.apply {
                javaScriptEnabled = true
                setSupportMultipleWindows(true)
            }
            addJavascriptInterface(MyJavascriptInterface(), "Android")

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    currentPageUrl = url
                    // Hand the JSON shown in the page's first <pre> block to the JS bridge
                    if (isSignInHostPage(url)) {
                        view?.loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('pre')[0].innerHTML);")
                    }
                }

                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(webView, url, favicon)
                    currentPageUrl = url
                    trace("### Twitter URL : $url")

                    url?.let {
                        // Close once the flow reaches the callback endpoint
                        if (url.contains("/member/external-idp/app/twitter/callback")) {
                            dismiss()
                        }
                    }
                }
            }

            this@TwitterSignInDialog.url?.let {
                loadUrl(it, customHeaders)
            }
        }

        setContentView(webView)

        // Returning true marks console messages as handled, so the WebView does not log them
        // itself.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.message()
                return true
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    inner class MyJavascriptInterface {

        @JavascriptInterface
        @Throws(JSONException::class)
        fun getHtml(html: String) {
            // Checks the origin again here because this runs off the UI thread, and the page may
            // have moved on since the script was injected. Content from any other page is ignored.
            if (!isSignInHostPage(currentPageUrl)) {
                return
            }
            // Expects a body like {"data":{"token":"..."}}. A missing key or non-JSON text throws
            // JSONException out of this method, and no token is delivered.
            val jsonObject = JSONObject(html)
            val token = jsonObject.getJSONObject("data").getString("token")
            trace("### MyJavascriptInterface : token received")
            interaction?.onTwitterAuthorizeSuccess(token)
        }
    }
}
