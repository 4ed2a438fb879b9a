/*
 * Turns Engage publish broadcasts into background jobs. Each of the three recognised actions
 * enqueues a one-time EngageServiceWorker, and its PUBLISH_TYPE input tells the worker what to
 * publish. Each action has its own unique work name, so a repeat of one action replaces the
 * earlier job but never a job of another kind. Any other action is only logged.
 */
package io.drasavia.read.publish

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

@StabilityInferred(parameters = 0)
class EngageServiceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Nothing can be enqueued without both a context and an intent, so the broadcast is
        // silently ignored.
        if (intent == null || context == null) return

        when (intent.action) {
            "com.google.android.engage.action.PUBLISH_FEATURED" -> {
                val workRequest = OneTimeWorkRequestBuilder<EngageServiceWorker>().setInputData(
                    workDataOf(Pair("PUBLISH_TYPE", "PUBLISH_FEATURED")),
                ).build()
                // REPLACE cancels any unfinished job already queued under this name and queues the
                // new request in its place.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("Upload Featured", ExistingWorkPolicy.REPLACE, workRequest)
            }

            "com.google.android.engage.action.PUBLISH_RECOMMENDATION" -> {
                // The input value is plural (PUBLISH_RECOMMENDATIONS), unlike the action suffix,
                // so the worker receives exactly that string.
                val workRequest = OneTimeWorkRequestBuilder<EngageServiceWorker>().setInputData(
                    workDataOf(Pair("PUBLISH_TYPE", "PUBLISH_RECOMMENDATIONS")),
                ).build()
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "Upload Recommendations",
                    ExistingWorkPolicy.REPLACE,
                    workRequest,
                )
            }

            "com.google.android.engage.action.PUBLISH_CONTINUATION" -> {
                val workRequest = OneTimeWorkRequestBuilder<EngageServiceWorker>().setInputData(
                    workDataOf(Pair("PUBLISH_TYPE", "PUBLISH_CONTINUATION")),
                ).build()

                WorkManager.getInstance(context).enqueueUniqueWork(
                    "Upload Continuation",
                    ExistingWorkPolicy.REPLACE,
                    workRequest,
                )
            }

            else -> {
                // Unknown actions only produce an error log entry with the full intent, and no
                // work is scheduled.
                Log.e(
                    "EngageBroadcastReceiver",
                    "onReceive: Received unrecognized intent: $intent",
                )
            }
        }
    }
}
