/*
 * Receives AppsFlyer attribution callbacks and logs each one with trace. Only the
 * conversion-success callback goes further: it sends a CONVERSION event when the install is
 * non-organic and this is the first launch.
 */
package io.drasavia.ui.main

import com.appsflyer.AppsFlyerConversionListener
import io.drasavia.analysis.NClick
import io.drasavia.analysis.notificationNclick
import io.drasavia.library.extensions.trace

/** Event For Attribution  */
internal class AppsFlyerConversionListenerImpl : AppsFlyerConversionListener {

    /**
     *   AppsFlyer sdk 실행 후 onAppOpenAttribution function check
     *
     */
    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
        trace("### $TAG onAppOpenAttribution : $attributionData")
    }

    /**
     * AppsFlyer sdk 실패시 check
     *
     */
    override fun onAttributionFailure(errorMessage: String) {
        trace("### $TAG onAttributionFailure : $errorMessage")
    }

    /**
     * AppsFlyer sdk 실패시 check
     *
     */
    override fun onConversionDataFail(errorMessage: String) {
        trace("### $TAG onConversionDataFail : $errorMessage")
    }

    /**
     * AppsFlyer sdk 성공시 check
     *
     */
    override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>) {
        trace("### $TAG onConversionDataSuccess : $conversionDataMap")
        val attributionStatus = conversionDataMap["af_status"]!!
        // The status is compared through toString, so only the exact text "Non-organic" counts as
        // non-organic; every other status takes the organic branch.
        if (attributionStatus.toString() == "Non-organic") {
            val isFirstLaunch = conversionDataMap["is_first_launch"]!!
            if (isFirstLaunch.toString() == "true") {
                trace("$TAG: First Launch")
                // Campaign and media source go through toString on entries that may be absent, so
                // a missing key is sent as the text "null" rather than skipped.
                notificationNclick(
                    NClick.CONVERSION,
                    keyword = conversionDataMap["campaign"].toString(),
                    referer = conversionDataMap["media_source"].toString()
                )
            } else {
                trace("$TAG: Not First Launch")
            }
        } else trace("$TAG: This is an organic install.")
    }

    companion object {
        private const val TAG = "AppsFlyerConversionListener"
    }
}
