package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.error.crash.filters.CrashFilter
import config.FilterConfig
import kotlinx.coroutines.coroutineScope

internal class CrashHandlerService(
    private val crashHandler: FilterConfig,
) {

    // Variable to hold the default uncaught exception handler
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * First matching filter wins; an empty filter list means no crash is attributed to the SDK.
     */
    fun shouldLogCrash(crash: Throwable): Boolean {
        val filters: List<CrashFilter> = crashHandler.sdkCrashFilterList
        for (crashFilter in filters) {
            // returns true if there is bad signal in the throwable
            if (crashFilter.filter(crash)) {
                return true
            }
        }
        return false
    }

    /**
     * Installs a custom uncaught exception handler if one hasn't been set up before.
     * Stores the previously set default handler (if exists) and sets the custom handler.
     */
    suspend fun install() {
        coroutineScope {
            // Guard makes repeated install calls no-ops; without it the second call would capture
            // this SDK's own handler as the previous one and delegate to itself forever.
            if (defaultHandler == null) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(
                    UncaughtExceptionHandler(
                        crashService = this@CrashHandlerService,
                    )
                )
            }
        }
    }
}
