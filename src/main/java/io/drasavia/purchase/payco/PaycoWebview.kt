/*
 * Hosts a payment page in a WebView and routes its navigations. setData must be called first: it
 * configures the view, installs the custom client and loads the URL with the shared custom
 * headers. The client sorts each requested URL into web, JavaScript, blank or app links. Web pages
 * load in place and fire purchase events when their path reaches a result page, while app links
 * are handed to external activities found through the current top activity. Finishing any page
 * hides the shared loading indicator.
 */
package io.drasavia.purchase.payco

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.util
import io.drasavia.purchase.payco.utils.ClientType
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.webview.customHeaders
import java.net.URISyntaxException
import java.util.Locale
import java.util.regex.Pattern

class PaycoWebview(context: Context, attrs: AttributeSet): WebView(context, attrs) {
    fun setData(url: String) {
        // Passing true also drops disk-cached files, so each call starts the payment page from a
        // fresh load.
        clearCache(true)

        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        with(CookieManager.getInstance()) {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@PaycoWebview, true)
        }

        webChromeClient = WebChromeClient()
        webViewClient = PaycoWebViewClient()

        loadUrl(url, customHeaders)
    }

    class PaycoWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var isOverride = true
            val sType: ClientType
            // The pattern only checks for an http or https scheme followed by a host, so intent:,
            // market: or any custom scheme falls through and is classed APP unless it starts with
            // javascript: or about:blank.
            if (Pattern.compile("^(https?):\\/\\/([^:\\/\\s]+)(/?)").matcher(url).find()) {
                sType = ClientType.WEB
            } else if (url.startsWith("javascript:")) {
                sType = ClientType.JAVASCRIPT
            } else if (url.startsWith("about:blank")) {
                sType = ClientType.BLANK
            } else {
                sType = ClientType.APP
            }

            if (sType != ClientType.BLANK && sType != ClientType.JAVASCRIPT) {
                if (sType == ClientType.WEB) {
                    url.toUri().path?.let {
                        when {
                            // The cancel path also contains "/coinpurchase/result", so it must be
                            // tested first or a cancel would be reported as a completed purchase.
                            it.contains("/coinpurchase/result/cancel") -> EventReceiver.dispatcherEvent(this, "PAYCO_PURCHASE_CANCEL")
                            it.contains("/coinpurchase/result")-> EventReceiver.dispatcherEvent(this, "PAYCO_PURCHASE_COMPLETE")
                        }
                    }
                    isOverride = false
                } else {
                    val lowerURL = url.lowercase(Locale.getDefault())
                    // tel and intent links are tried first; anything left unhandled falls through to market / plain view
                    var handled = false
                    // Only the tel check uses the lowercased URL; the intent and market checks
                    // below compare the original case.
                    if (lowerURL.startsWith("tel:")) {
                        BaseActivity.topActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        handled = true
                    } else if (url.startsWith("intent")) {
                        try {
                            val match = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            match.addCategory(Intent.CATEGORY_BROWSABLE)
                            // With component and selector cleared, the intent is resolved only by
                            // its action, data and the browsable category rather than a fixed
                            // target class.
                            match.component = null
                            match.selector = null
                            try {
                                BaseActivity.topActivity?.startActivity(match)
                                handled = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // the target app is missing, so open its store page instead
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("market://details?id=${match.`package`}")

                                // The store page is opened only if some activity resolves market
                                // links; otherwise handled stays false and the URL falls through
                                // to the plain view attempt below.
                                if (intent.resolveActivity(BaseActivity.topActivity?.packageManager!!) != null) {
                                    BaseActivity.topActivity?.startActivity(intent)
                                    handled = true
                                }
                            }
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (!handled) {
                        if (url.startsWith("market")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            BaseActivity.topActivity?.startActivity(intent)
                        } else {
                            try {
                                BaseActivity.topActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: Exception) {
                                // When no activity accepts the link, a toast is shown and false is
                                // returned so the WebView tries to load the URL itself.
                                util.showToast(view.context, "앱을 설치해 주세요.")
                                isOverride = false
                            }
                        }
                    }
                }
            } else {
                // javascript: and about:blank requests are always consumed, so the WebView never
                // navigates to them.
                isOverride = true
            }

            return isOverride
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            LoadingIndicator.hide()
        }
    }
}
