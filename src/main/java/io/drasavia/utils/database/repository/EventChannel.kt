/*
 * Passes events from any caller through one shared channel to lifecycle-bound receivers. send
 * returns at once because the channel send runs in a new coroutine in sendScope. receive wraps the
 * channel as a flow in a FlowObserver registered on the owner's lifecycle.
 */
package io.drasavia.utils.database.repository

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EventChannel<T>(private val channel: Channel<T>, private val sendScope: CoroutineScope) {

    fun receive(lifecycleOwner: LifecycleOwner, callback: suspend (T) -> Unit) {

        // receiveAsFlow allows several receivers, but each event goes to only one of them.
        val observer = FlowObserver(lifecycleOwner, channel.receiveAsFlow(), callback)
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun send(event: T) {
        sendScope.launch {
            channel.send(event)
        }
    }
} // EventChannel
