/*
 * Logs the SDK initialization outcome and reports it by sending a tracking URL through the HTTP
 * client. sendInitTracking picks a host from the region, adds the package name and status as query
 * parameters, and catches and logs any Exception raised along the way.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init.SDKInitResponse.Region
import com.moloco.sdk.internal.InitFailure
import com.moloco.sdk.internal.InitStatus
import com.moloco.sdk.internal.InitSuccess
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient

private const val DOMAIN_FORMAT = "https://noti-{{region}}.adsmoloco.com/molocosdk/init"

internal open class InitTrackingApi(
    private val packageName: String,
    private val httpClient: HttpRequestClient,
) {
    internal fun sendInitTracking(
        initStatus: InitStatus,
        region: Region,
    ) {
        try {
            // Logging runs before the region check, so the status is logged even when nothing is
            // sent.
            logInitStatus(initStatus)
            // Regions without a tracking host are not reported.
            val regionCode =
                when (region) {
                    Region.US -> "us"
                    Region.EU -> "eu"
                    // INDIA shares the asia host.
                    Region.ASIA, Region.INDIA -> "asia"
                    else -> null
                } ?: return
            // status is "true" only for InitSuccess, so any other status, a failure included,
            // sends "false".
            val url =
                Uri.parse(
                    DOMAIN_FORMAT.replace(
                        oldValue = "{{region}}",
                        newValue = regionCode,
                    ),
                ).buildUpon()
                    .appendQueryParameter("package_name", packageName)
                    .appendQueryParameter("status", (initStatus is InitSuccess).toString())
                    .apply {
                        if (initStatus is InitFailure) {
                            // err_code is added only for a failure with a non-null value;
                            // otherwise the parameter is left out.
                            initStatus.value?.let { appendQueryParameter("err_code", it.toString()) }
                        }
                    }
                    .build()
                    .toString()
            httpClient.send(url)
        } catch (e: Exception) {
            // An Exception from parsing the URI or from sending is logged here and not rethrown.
            MolocoLogger.error("InitTrackingApi", "invoke()", e)
        }
    }

    companion object {
        private fun logInitStatus(initStatus: InitStatus) {
            when (initStatus) {
                is InitSuccess -> {
                    MolocoLogger.debug("InitTrackingApi", "Reporting InitTracking success")
                }
                is InitFailure -> {
                    MolocoLogger.debug("InitTrackingApi", "Reporting InitTracking failure: ${initStatus.value}")
                }
            }
        }
    }
}
