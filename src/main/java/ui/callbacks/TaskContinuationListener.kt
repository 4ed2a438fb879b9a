/*
 * Resumes a suspended coroutine when a Play services Task completes, checking for failure first,
 * then cancellation, then success.
 */
package ui.callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuationImpl

class TaskContinuationListener(
    val cancellableContinuationImpl: CancellableContinuationImpl<Any?>
) :
    OnCompleteListener<Any?> {

    /**
     * An exception takes priority. A cancelled task without one cancels the continuation, and
     * otherwise the result, possibly null, resumes it.
     */
    override fun onComplete(task: Task<Any?>) {
        task.exception
            ?.let {
                cancellableContinuationImpl.resumeWithException(it)
            }
            ?: run {
                if (task.isCanceled) {
                    cancellableContinuationImpl.cancel()
                } else {
                    cancellableContinuationImpl.resume(task.result)
                }
            }
    }
}
