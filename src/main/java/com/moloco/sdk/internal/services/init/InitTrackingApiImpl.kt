/*
 * Reports the outcome of SDK initialization to a region-specific tracking endpoint. invoke logs
 * the status, puts the region name into the endpoint template, and appends the package name, a
 * success flag and an optional error code as query parameters. It then hands the URL to the HTTP
 * client. Regions with no mapping send nothing, and exceptions are logged instead of propagated.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient

internal class InitTrackingApiImpl(
    private val endpoint: String,
    private val applicationPackageName: String,
    private val httpRequestClient: HttpRequestClient
) : InitTrackingApi(applicationPackageName, httpRequestClient) {
    fun invoke(
        initStatus: Result<Unit, Int>,
        region: Init.SDKInitResponse.Region
    ) {
        try {
            logInitStatus(initStatus)

            // Any region other than US, EU, ASIA or INDIA maps to null, which ends the report here
            // without a request.
            val regionName = region.stringify() ?: return
            val url =
                endpoint
                    .replace("{{region}}", regionName)

            val uriBuilder =
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("package_name", applicationPackageName)
                    .appendQueryParameter("status", if (initStatus is Result.Success) "true" else "false")
            // Only failures carrying a code add err_code; for example, a Failure holding 3 adds
            // err_code=3 to the query.
            if (initStatus is Result.Failure && initStatus.value != null) {
                uriBuilder.appendQueryParameter("err_code", initStatus.value.toString())
            }

            val finalUri = uriBuilder.build()
            val finalUrl = finalUri.toString()
            httpRequestClient.send(finalUrl)
        } catch (e: Exception) {
            // Exceptions from parsing or sending are logged here, so they do not reach the caller.
            MolocoLogger.error("InitTrackingApiImpl", "invoke()", e)
        }
    }

    private fun logInitStatus(initStatus: Result<Unit, Int>) {
        when (initStatus) {
            is Result.Success -> {
                MolocoLogger.debug("InitTrackingApiImpl", "Reporting InitTracking success")
            }
            is Result.Failure -> {
                MolocoLogger.debug("InitTrackingApiImpl", "Reporting InitTracking failure: ${initStatus.value}")
            }
        }
    }

    companion object {
        // Region name substituted into the endpoint; null means the region is not reported
        private fun Init.SDKInitResponse.Region.stringify(): String? {
            return when (this) {
                Init.SDKInitResponse.Region.US -> "us"
                Init.SDKInitResponse.Region.EU -> "eu"
                // ASIA and INDIA share the same endpoint region name.
                Init.SDKInitResponse.Region.ASIA, Init.SDKInitResponse.Region.INDIA -> "asia"
                else -> null
            }
        }
    }
}
