/*
 * Schedules and cancels a daily EngageServiceWorker run keyed by a unique work name. The publish
 * type reaches the worker as input data under PUBLISH_TYPE.
 */
package io.drasavia.read.publish

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

fun enqueuePeriodicPublish(
    context: Context,
    uniqueWorkName: String,
    publishType: String,
) {
    val periodicWorkRequest =
        PeriodicWorkRequest.Builder(
            EngageServiceWorker::class.java,
            24,
            TimeUnit.HOURS,
        ).setInputData(
            workDataOf("PUBLISH_TYPE" to publishType)
        ).build()

    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        uniqueWorkName,
        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
        periodicWorkRequest,
    )
}

/** Stops the periodic publishing queued by [enqueuePeriodicPublish] under the same unique name. */
object PublishScheduler {
    fun cancelWork(context: Context, uniqueWorkName: String, publishType: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }
}
