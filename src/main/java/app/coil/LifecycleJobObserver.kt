/*
 * Ties a coroutine Job to a Lifecycle: start registers this observer, complete unregisters it, and
 * a destroy event arriving between those two calls cancels the job.
 */
package app.coil

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

internal class LifecycleJobObserver(
    private val lifecycle: Lifecycle,
    private val job: Job
) : LifecycleAwaiter, DefaultLifecycleObserver {

    override suspend fun awaitDestroyed() = coil3.util.k_2.a(lifecycle)

    override fun start() = lifecycle.addObserver(this)

    override fun complete() = lifecycle.removeObserver(this)

    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
    }
}
