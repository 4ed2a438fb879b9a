/*
 * Looks up the Google Play advertising ID and reports it only when ad tracking isn't limited.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdDataServiceImpl(private val context: Context) : AdDataService {

    override fun advertisingData(): AdData {
        // Any failure of the lookup becomes null, so the method returns Unavailable instead of
        // throwing.
        val adId = runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        }.getOrNull()?.run {
            if (isLimitAdTrackingEnabled) {
                null
            } else {
                id
            }
        }
        return adId?.let { AdData.Available(it) } ?: AdData.Unavailable
    }
}
