package io.drasavia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.drasavia.utils.compose.findActivity

/**
 * Ends or restarts the app from a screen (after sign-out, account deletion or a sign-in that
 * needs a fresh start).
 */
object ExitProcess {

    /**
     * Finishes every screen of the app's task.
     */
    fun endApp(context: Context?) {
        context?.findActivity()?.finishAffinity()
    }

    /**
     * Starts the launcher screen in a new task and finishes the current screens.
     */
    fun restartApp(context: Context?) {
        context ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } ?: return
        val activity: Activity? = context.findActivity()
        context.startActivity(intent)
        activity?.finishAffinity()
    }
}
