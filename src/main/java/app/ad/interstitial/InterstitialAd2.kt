/*
 * Runs one interstitial ad through loading, showing and error reporting, backed by a WebView
 * player. load checks the zone id and the network, builds the player holder, and points its
 * WebView at the hosted player page with a custom client attached. show then notifies the opened
 * listener, starts the ad in JavaScript and launches a full-screen activity. loadCallback must be
 * set before load or reportError runs. The ready and shown flags decide whether show goes ahead
 * and which callback receives an error.
 */
package app.ad.interstitial

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import app.ad.bridge.InterstitialAdHandler
import app.ad.bridge.InterstitialOpenedListener
import app.ad.webview.AdWebViewClient
import app.ad.webview.JsResultCallback
import app.ad.webview.WebPlayerController
import app.network.MultiRoleHolder
import com.moloco.sdk.internal.publisher.t
import io.drasavia.appdriver.ContentActivityFunction
import java.net.URL
import jp.maio.sdk.android.v2.AdActivity
import jp.maio.sdk.android.v2.PlayableActivity
import jp.maio.sdk.android.v2.errorcode.ErrorCode
import jp.maio.sdk.android.v2.player.PlayeverEventControllerStatus
import reward.AdOpenedListener
import reward.RewardedAdLoader
import zone.ZoneConfig

class InterstitialAd2(request: ZoneConfig) {


    /**
     * Gates show: while false, show reports notReadyYet, and a code-0 error goes to the load
     * callback.
     */
    var ready = false
    /**
     * Set only at the end of a successful show; once true, any further show reports alreadyShown.
     */
    var shown = false

    /**
     * Assigned in load; show reads it only after the ready check passes.
     */
    lateinit var player: MultiRoleHolder
    lateinit var loadCallback: MultiRoleHolder
    /**
     * Holder from the latest show call; while it is null, errors in the 20000 range fall through
     * to the later branches.
     */
    var showCallback: MultiRoleHolder? = null

    init {
        // The parsed player page address is not kept.
        URL("https://res-creatives.maio.jp/maio-ad/v1/platform/android/android.html")
    }

    /**
     * Routes by code range first and by stage second: 10000–19999 go to the load callback,
     * 20000–29999 go to the show callback when one exists, code 0 goes to whichever stage has not
     * finished, and the rest go to the load callback. For example, code 25000 before any show
     * skips the second branch, is not 0, and so reaches the load callback.
     */
    fun reportError(errorCode: ErrorCode) {
        if (errorCode.a() in 10000..19999) {
            loadCallback.onFailed(errorCode)
        } else if (errorCode.a() in 20000..29999 && showCallback != null) {
            showCallback?.onFailed(errorCode)
        } else if (!ready && errorCode.a() == 0) {
            loadCallback.onFailed(errorCode)
        } else if (!shown && errorCode.a() == 0) {
            showCallback?.onFailed(errorCode)
        } else {
            loadCallback.onFailed(errorCode)
        }
    }

    fun load(context: Context, request: ZoneConfig) {
        // An empty zone id fails before any system service or WebView is touched.
        if (request.zoneId.isEmpty()) {
            reportError(ErrorCode.zoneNotFound)
            return
        }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

        // Only Wi-Fi, cellular or Ethernet transports count; having no active network, or one
        // without these transports, is reported as noNetwork.
        val hasNetwork = network != null && capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )

        if (!hasNetwork) {
            reportError(ErrorCode.noNetwork)
            return
        }

        player = MultiRoleHolder(context, this)
        // Fails early if no load callback has been set.
        val currentLoadCallback = loadCallback;
        // The new holder's secondary must be a WebPlayerController, or this cast throws.
        val v = player.secondary as WebPlayerController
        v.status = PlayeverEventControllerStatus.Loading;

        val webView: WebView = v.webView


        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        // Color 0 is fully transparent, so the page draws over whatever lies behind the WebView.
        webView.setBackgroundColor(0)
        webView.settings.domStorageEnabled = true
        webView.loadUrl("https://res-creatives.maio.jp/maio-ad/v1/platform/android/android.html")
        webView.webChromeClient = ContentActivityFunction(2)
        val adWebViewClient = AdWebViewClient(v, v.jsBridge, webView, request)
        webView.webViewClient = adWebViewClient
    }


    fun show(context: Context, holder: MultiRoleHolder?) {

        // Stored before the checks so that reportError can route a show-stage error to this
        // holder; a null holder throws here.
        this.showCallback = holder!!

        // ready is checked before shown, so a show before loading finishes reports notReadyYet
        // even on a repeated call.
        if (!this.ready) {
            this.reportError(ErrorCode.notReadyYet)
            return
        }

        if (this.shown) {
            this.reportError(ErrorCode.alreadyShown)
            return
        }


        val v = player.secondary as WebPlayerController
        v.showCallback = holder;
        val showCallback = v.getShowCallback()
        if (showCallback != null) {
            // Type 15 pairs an InterstitialOpenedListener with an InterstitialAdHandler; any other
            // type is cast as AdOpenedListener and RewardedAdLoader, and a mismatched pair fails
            // the cast.
            when (showCallback.type) {
                15 -> (showCallback.secondary as InterstitialOpenedListener?)?.opened(showCallback.primary as InterstitialAdHandler)
                else -> (showCallback.secondary as AdOpenedListener?)?.opened(showCallback.primary as RewardedAdLoader)
            }
        }

        val webView: WebView = v.webView
        // The message and user id reach the page before startAd runs in it.
        WebPlayerController.sendEventBack(webView, v.message)
        WebPlayerController.sendEventBack(webView, v.userId)
        webView.evaluateJavascript("window.miraibox.startAd()", JsResultCallback(1))
        val loaded = v.loaded
        val contextWrapper = v.contextWrapper
        val closeButton = v.closeButton
        val playerContext: Context = v.context
        // loaded picks the activity: the PlayableActivity path sets d from the event source, the
        // AdActivity path sets c_3 from the JS bridge, and both set the WebView, context wrapper
        // and close button.
        if (loaded) {
            val intent = Intent(playerContext, PlayableActivity::class.java)
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an Activity
            // start one.
            intent.flags = 268435456
            t.a_5 = webView
            t.d = v.eventSource
            t.e = closeButton
            t.b_4 = contextWrapper
            playerContext.startActivity(intent)
        } else {
            val intent = Intent(playerContext, AdActivity::class.java)
            intent.flags = 268435456
            t.a_5 = webView
            t.b_4 = contextWrapper
            t.c_3 = v.jsBridge
            t.e = closeButton
            playerContext.startActivity(intent)
        }

        // Set only after startActivity returns, so if the launch throws, shown stays false.
        shown = true
    }
}
