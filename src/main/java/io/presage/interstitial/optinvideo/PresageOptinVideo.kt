/*
 * Wraps an InterstitialAdController built for the opt-in video format and forwards loading,
 * showing and user id calls to it, while a CallbackHolder keeps the click and video callbacks so
 * both can be set in either order.
 */
package io.presage.interstitial.optinvideo

import android.content.Context
import com.ogury.ed.OguryAdClickCallback
import com.ogury.ed.internal.AdFormat
import com.ogury.ed.internal.CallbackHolder
import com.ogury.ed.internal.InterstitialAdController
import io.presage.common.AdConfig
import io.presage.interstitial.ui.InterstitialDisplay
import kotlin.DeprecationLevel.ERROR

@Deprecated(
    level = ERROR,
    message = "This API is deprecated, use InterstitialAd sdk API instead."
)
class PresageOptinVideo(@JvmField internal val adController: InterstitialAdController) {

    constructor(context: Context, adConfig: AdConfig) : this(
        InterstitialAdController(context, adConfig, AdFormat.OPTIN_VIDEO)
    )

    @JvmField
    internal val callbackHolder = CallbackHolder()

    fun load() {
        adController.load()
    }

    /**
     * Reports not loaded while the controller has no state yet.
     */
    fun isLoaded(): Boolean = adController.state?.loaded ?: false

    fun setOnAdClickedCallback(callback: OguryAdClickCallback?) {
        // A wrapper exists only after setOptinVideoCallback, so a click callback set later is
        // pushed into it directly.
        val optinVideoCallbackWrapper = callbackHolder.optinVideoCallbackWrapper
        if (optinVideoCallbackWrapper != null)
            optinVideoCallbackWrapper.adClickCallback = callback

        callbackHolder.adClickCallback = callback
    }

    fun setOptinVideoCallback(callback: PresageOptinVideoCallback?) {
        // The same callback also drives the controller's listener through AdListenerAdapter.
        adController.setCallbackWrapper(callbackHolder.setOptinVideoCallbackWrapper(callback))
        adController.listener = AdListenerAdapter(callback)
    }

    fun setUserId(userId: String) {
        adController.setUserId(userId)
    }

    fun show() {
        adController.show(InterstitialDisplay)
    }

}
