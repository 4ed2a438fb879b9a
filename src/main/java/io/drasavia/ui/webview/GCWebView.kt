/*
 * Configures a WebView subclass for app pages and routes every navigation through its own clients.
 * Construction sets JavaScript, zoom, storage and window rules and clears all cookies. Pages load
 * in one of three ways: directly, after a relay token has been turned into session cookies, or as
 * server-fetched HTML reflowed into screen-sized columns. Each load records currentUrl and
 * extraHeaders first, so the asynchronous cookie path can reload the same target once the token
 * arrives. The view client dispatches app-scheme links to sharing, an external browser or closing
 * the activity, and the chrome client reports titles and supplies pop-up windows.
 */
package io.drasavia.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.core.isDebugMode
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.RelayAppToWebModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.getContext
import io.drasavia.utils.linkGeneratorUrl
import io.drasavia.utils.openScheme

import kotlin.math.floor

/**
 * 모든 웹뷰 공통으로 사용되는 웹뷰
 */
class GCWebView @JvmOverloads constructor(
    context: Context,
    isReward: Boolean = false
) : WebView(context) {
    /**
     * Called with an empty string at each page start and with the page title on each title change;
     * when null, no one is notified.
     */
    var mListener: OnListener? = null

    private var mViewClient: CGWebViewClient? = null
    private var mChromeClient: CGWebChromeClient? = null

    /**
     * Written by every loadUrl overload before it loads; convertedObject reads it to scope the
     * cookies and to reload, and checkNotNull throws if it is null then.
     */
    private var currentUrl: String? = ""
    /**
     * Only the header-taking loads set this, and convertedObject needs it non-null for its reload.
     */
    private var extraHeaders: Map<String, String>? = null

    init {
        // The fields above are declared before this block, so they are already initialized when
        // initialize assigns the clients.
        initialize(isReward)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize(isReward: Boolean) {
        // Remote inspection of web contents is switched on only when isDebugMode is true.
        WebView.setWebContentsDebuggingEnabled(isDebugMode)
        // 스크롤바 관련 처리
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = true
        isScrollbarFadingEnabled = true
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // 웹뷰 기본적인 속성들 설정
        val settings = settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // Reward views turn off both multiple windows and script-opened windows, so a page's
        // window.open does not ask onCreateWindow for a new view.
        settings.setSupportMultipleWindows(!isReward)
        settings.javaScriptCanOpenWindowsAutomatically = !isReward
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // CookieManager is a process-wide singleton, so this clears cookies for every WebView in
        // the app each time one of these is built.
        cookieManager.removeAllCookies(null)
        settings.userAgentString = AppPreference.drasaviaUserAgent
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.setNeedInitialFocus(false)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        mViewClient = CGWebViewClient()
        mChromeClient = CGWebChromeClient()
        // The cast is only a type upcast, because CGWebViewClient extends WebViewClient.
        webViewClient = mViewClient as WebViewClient
        webChromeClient = mChromeClient
    }

    fun setOnListener(listener: OnListener) {
        mListener = listener
    }

    /**
     * Saves the headers, then fetches the document HTML asynchronously and renders it in the
     * success callback; currentUrl is left unchanged.
     */
    fun loadDataWithBaseURL(apiPath: String, additionalHttpHeaders: Map<String, String>) {
        extraHeaders = additionalHttpHeaders
        Api.service.getDocumentHtml(apiPath).send({
            with(it) {
                // Size is in device pixels divided by the truncated density; for example a density
                // of 2.75 becomes 2, so a 1080x1600 view gives width 540 and height 800.
                val scale = resources.displayMetrics.density.toInt()
                // Width and height are read when the response arrives, so a view that has not been
                // laid out yet yields 0 for both.
                val width = floor((this@GCWebView.width / scale).toDouble()).toInt()
                val height = floor((this@GCWebView.height / scale).toDouble()).toInt()
                var html = data.html
                // The viewport meta tag and the column style are inserted before every closing
                // head tag, and nothing is added if the document has none; the placeholders are
                // then filled, for example "height: 800px" and "column-width: 540px".
                html = html.replace(
                    "</head>",
                    "" +
                        "<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1\"/>\n" +
                        "<style type=\"text/css\">" +
                        "body {height: %heightpx; \n" +
                        "-webkit-column-width: %widthpx; -webkit-column-gap:0;}" +
                        "</style>" +
                        "</head>"
                )
                html = html.replace("%width", "$width")
                html = html.replace("%height", "$height")
                // This resolves to WebView's five-argument loadDataWithBaseURL, with a null base
                // URL, not to the two-argument overload above.
                this@GCWebView.loadDataWithBaseURL(null, html, "text/html", "UTF8", null)
            }
        })
    }

    override fun loadUrl(url: String) {
        currentUrl = url
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        currentUrl = url
        extraHeaders = additionalHttpHeaders
        super.loadUrl(url, additionalHttpHeaders)
    }

    /**
     * A two-argument call resolves to the override above, which has no default parameter, so this
     * overload runs only with an explicit third argument. A server-host URL with isNecessaryCookie
     * defers the load until the relay token comes back.
     */
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>, isNecessaryCookie: Boolean = false) {
        currentUrl = url
        extraHeaders = additionalHttpHeaders
        if (isNecessaryCookie && isServerHost(url)) {
            Api.service.getMemberSigninRelayAppToWeb().send(::convertedObject)
        } else {
            super.loadUrl(url, additionalHttpHeaders)
        }
    }

    /**
     * Runs as the relay API callback. It wipes all cookies and sets the session token (Secure,
     * HttpOnly), a marker cookie and the device id for the server domain. It then flushes and
     * reloads whatever currentUrl holds at that moment.
     */
    fun convertedObject(relayAppToWebModel: RelayAppToWebModel) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookies(null)
        cookieManager.setCookie(currentUrl, "NEO_SES=${relayAppToWebModel.data.token}; path=/; domain=${getToStringFromRes(R.string.preference_server_domain)}; Secure; HttpOnly")
        cookieManager.setCookie(currentUrl, "NEO_CHK=relay_app_to_web; path=/; domain=${getToStringFromRes(R.string.preference_server_domain)};")
        cookieManager.setCookie(currentUrl, "APP_IMM_ID=${AppPreference.deviceUid}; path=/; domain=${getToStringFromRes(R.string.preference_server_domain)};")
        cookieManager.setAcceptThirdPartyCookies(this, true)
        cookieManager.flush()
        // Logs only whether any cookie exists for the URL, never the values.
        trace("###### CHECK COOKIE : ${cookieManager.getCookie(currentUrl) != null}")
        super.loadUrl(checkNotNull(currentUrl), checkNotNull(extraHeaders))
    }

    /**
     * The resource domain has its leading dots trimmed; with resource ".D", host "D" matches
     * exactly and host "m.D" matches by suffix, both ignoring case. Host "xD" fails because the
     * suffix needs the dot. A URL without a host, or an empty domain, gives false.
     */
    private fun isServerHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val domain = getToStringFromRes(R.string.preference_server_domain).trimStart('.')
        return domain.isNotEmpty() && (host.equals(domain, true) || host.endsWith(".$domain", true))
    }

    /**
     * Only clears and flushes the shared cookies; it does not call destroy on the view.
     */
    fun customDestroy() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    /**
     * Back moves through page history when possible and consumes the key. Otherwise the chrome
     * client's custom view is hidden and the default key handling decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (canGoBack()) {
                goBack()
                return true
            } else {
                mChromeClient?.onHideCustomView()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // webview client for all
    inner class CGWebViewClient : WebViewClient() {

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // Any SSL error cancels the load rather than proceeding.
            handler?.cancel()
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Returning null lets the WebView fetch every resource itself.
            return null
        }

        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean
        ) {
            trace("### WEB doUpdateVisitedHistory url : $url, isReload : $isReload")
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Always returns true, so the WebView never navigates by itself; overrideUrlLoading picks
         * the action and calls loadUrl itself for ordinary links.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            trace("### WEB shouldOverrideUrlLoading request : ${request?.url}")
            overrideUrlLoading(request?.url.toString())
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (mListener != null) {
                mListener?.onLoaded("")
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        private fun overrideUrlLoading(url: String) {
            trace("### WEB overrideUrlLoading url : $url")
            val prefix = "${StoreInfo.instance.prefixScheme}://"
            when {
                url.startsWith(prefix) -> {
                    val scheme = url.replace(prefix, "")
                    trace("### WEB overrideUrlLoading scheme : $scheme")
                    when {
                        scheme.startsWith("invitationurl") -> {
                            val token = Uri.parse(url).getQueryParameter("token")
                            val text = Uri.parse(url).getQueryParameter("text")
                            val tags = Uri.parse(url).getQueryParameter("tags")
                            val ogTitle = Uri.parse(url).getQueryParameter("og_title")
                            val ogDescription = Uri.parse(url).getQueryParameter("og_description")
                            val ogImage = Uri.parse(url).getQueryParameter("og_image")
                            val campaign = Uri.parse(url).getQueryParameter("campaign")
                            // A link is generated only when a token is present; the other query
                            // values may be null.
                            if (token != null) {
                                token.getContext()?.linkGeneratorUrl(
                                    token = token,
                                    text = text,
                                    tags = tags,
                                    ogTitle = ogTitle,
                                    ogDescription = ogDescription,
                                    ogImage = ogImage,
                                    campaign = campaign
                                )
                            }
                        }
                        // 외부 브라우져
                        scheme.startsWith("outbrowser") -> {
                            // getQueryParameter returns the decoded value; without accessUrl, the
                            // whole app-scheme URL is opened instead.
                            val decodeUrl = Uri.parse(url).getQueryParameter("accessUrl")
                            if (decodeUrl != null) {
                                this.getContext()?.openScheme(decodeUrl)
                            } else {
                                this.getContext()?.openScheme(url)
                            }
                        }
                        // 커스텀 탭 외 액티비티 종료
                        listOf("webview_close", "action/webview/close", "close").contains(scheme) -> {
                            // Does nothing if BaseActivity records no top activity.
                            BaseActivity.topActivity?.finish()
                        }
                        else -> {
                            context?.openScheme(url)
                        }
                    }
                }
                url.startsWith("https://www.manga-reader.example/document/faq/detail") -> {
                    // detail 파라미터 값을 앱 스킴 경로로 연다
                    val result = Uri.parse(url).getQueryParameter("detail")
                    result?.let {
                        var query = it
                        query = "${StoreInfo.instance.prefixScheme}:/${query}"
                        this@GCWebView.context?.openScheme(query)
                    }
                }
                isServerHost(url) -> {
                    // Passing false skips the relay fetch, so the page uses the session cookies
                    // already stored.
                    loadUrl(url, getCustomHeaders(), false)
                }
                else -> {
                    // The one-argument load updates currentUrl but leaves extraHeaders from the
                    // last header-taking load in place.
                    loadUrl(url)
                }
            }
        }
    }

    inner class CGWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(
            view: WebView?,
            title: String?
        ) {
            super.onReceivedTitle(view, title)
            if (mListener != null) {
                // The title is forwarded as received and may be null.
                mListener?.onLoaded(title)
            }
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            if (view != null && resultMsg != null) {
                // The pop-up gets a plain WebView with default settings and no clients of its own.
                val newWebView = WebView(view.context)
                // NOTE
                // onCreateWindow()에서 새 WebView 객체를 만든 경우,
                // resultMsg.obj를 WebViewTransport 타입으로 캐스팅한 다음
                // 이 객체에 해당 WebView를 전달하는 식으로 추후에 WebView가 사용되는 방식을 처리한다.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
            }
            // True is returned even when view or resultMsg is null, in which case no window is
            // handed over.
            return true
        }
    }

    /**
     * Receives the page title: an empty string at each page start, then the title WebChromeClient
     * reports.
     */
    interface OnListener {
        fun onLoaded(title: String?)
    }
}
