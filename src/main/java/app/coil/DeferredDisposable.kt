/*
 * Wraps a Deferred so that disposing cancels it only while still active.
 */
package app.coil

import kotlinx.coroutines.Deferred

class DeferredDisposable(private val deferred: Deferred<*>) : Disposable2 {

    override fun dispose() {
        if (deferred.isActive) {
            deferred.cancel()
        }
    }
}
