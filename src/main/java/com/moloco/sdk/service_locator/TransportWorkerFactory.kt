/*
 * Wraps the worker shared through DelayedAction.workerLazy in a WorkerTransport, so the transport
 * uses that same worker.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkerTransport

internal object TransportWorkerFactory : () -> WorkerTransport {
    override fun invoke(): WorkerTransport {
        val worker = DelayedAction.workerLazy.value
        return WorkerTransport(worker)
    }
}
