package io.drasavia.read.publish

import android.content.Context
import androidx.work.WorkManager

/**
 * The Engage publishing work the Application cancels when the app goes to the background: each
 * periodic upload is unique work under its own name ([uniqueWorkName]); [publishType] is the
 * PUBLISH_TYPE the work was enqueued with.
 */
object PublishScheduler {
    fun cancelWork(context: Context, uniqueWorkName: String, publishType: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }
}
