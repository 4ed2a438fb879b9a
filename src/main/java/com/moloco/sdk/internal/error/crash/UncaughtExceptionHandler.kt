/*
 * Logs each uncaught exception as an SDK crash, with a crash metric, when the service's filters
 * flag it, or as an app crash otherwise, then hands it to the previously saved default handler,
 * exiting with status 2 if none was saved.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.ClientMetrics
import com.moloco.sdk.acm.ClientMetricsEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsName
import kotlin.system.exitProcess

internal class UncaughtExceptionHandler(
    private val crashService: CrashHandlerService,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // True once any configured filter matches; an empty filter list gives false, so the crash
        // is logged as the app's.
        val shouldLog = crashService.shouldLogCrash(throwable)
        if (shouldLog) {
            // log error metric
            ClientMetrics.recordEvent(ClientMetricsEvent(ClientMetricsName.CrashDetected.eventName))
            MolocoLogger.error("ErrorReportingApi", "SDK Crashed", throwable)
        } else {
            MolocoLogger.error("CrashHandlerService", "App Crashed")
        }

        // Delegate to the previous handler, or exit if there was none
        crashService.defaultHandler?.uncaughtException(thread, throwable) ?: exitProcess(2)
    }
}
