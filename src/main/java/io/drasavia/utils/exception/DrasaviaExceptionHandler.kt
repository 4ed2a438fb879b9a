/*
 * Crash handler that tracks the latest tracked activity through lifecycle callbacks registered
 * when it is constructed. On a crash it renders the stack trace to text, then hands the thread and
 * throwable to the wrapped default handler, so normal crash handling still follows.
 */
package io.drasavia.utils.exception

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.drasavia.ui.main.account.myaccount.AccountActivity
import java.io.PrintWriter
import java.io.StringWriter

@Suppress("UNUSED_PARAMETER")
class DrasaviaExceptionHandler(
    application: Application,
    private val defaultExceptionHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    /**
     * Started minus stopped tracked activities. It goes below zero only when more stops than
     * starts arrive, for example when an activity started before registration stops: the count
     * moves from 0 to -1 and lastActivity is cleared.
     */
    private var activityCount = 0
    private var lastActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // A created activity is recorded before it starts, so lastActivity is set even
                // when that activity never reaches the started state.
                if (!isSkipActivity(activity)) {
                    lastActivity = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (isSkipActivity(activity)) return
                activityCount += 1
                lastActivity = activity
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
                if (isSkipActivity(activity)) return
                activityCount -= 1
                if (activityCount < 0) {
                    lastActivity = null
                }
            }
        })
    }

    /**
     * AccountActivity is kept out of both the count and lastActivity.
     */
    private fun isSkipActivity(activity: Activity): Boolean {
        return activity is AccountActivity
    }

    override fun uncaughtException(thread: Thread?, throwable: Throwable) {
        val stackTrace = StringWriter()
        throwable.printStackTrace(PrintWriter(stackTrace))

        defaultExceptionHandler.uncaughtException(thread, throwable)
    }

    private fun startErrorActivity(activity: Activity, errorText: String) {
    }
}
