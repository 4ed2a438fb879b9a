/*
 * Provides a process-wide publish/subscribe bus keyed by event name. The handler map and scope map
 * share the id returned by registerEvent, which unregisterEvent needs in order to remove a single
 * handler.
 */
package io.drasavia.event

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object AppEventManager {
    /**
     * There is no replay and no buffer, so an event emitted while nothing is collecting is lost,
     * and emit suspends until each active collector has taken it.
     */
    private val mutableEvents = MutableSharedFlow<Pair<String, Any?>>()
    val events = mutableEvents.asSharedFlow()

    private val handlersByEvent: MutableMap<String, MutableList<Pair<String, (Any?) -> Unit>>> = mutableMapOf()
    private val scopesById = mutableMapOf<String, CoroutineScope>()

    fun registerEvent(eventName: String, handler: (Any?) -> Unit): String {
        val id = UUID.randomUUID().toString()
        handlersByEvent.getOrPut(eventName) { mutableListOf() }.add(id to handler)

        // Each registration gets its own main-thread scope, so cancelling one registration leaves
        // the others collecting.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        scopesById[id] = scope

        scope.launch {
            events.collect { (name, data) ->
                // Dispatch to this registration's handler while it is still registered for this event
                if (name == eventName) {
                    // The handler is looked up by id on every event, so removing it from the list
                    // stops delivery even if the collecting coroutine is still running.
                    handlersByEvent[eventName]?.firstOrNull { it.first == id }?.second?.invoke(data)
                }
            }
        }

        return id
    }

    fun sendEvent(eventName: String, data: Any? = null) {
        // Each send runs in a fresh coroutine, so two quick sends are not guaranteed to reach
        // collectors in call order.
        CoroutineScope(Dispatchers.IO).launch {
            mutableEvents.emit(eventName to data)
        }
    }

    fun unregisterEvent(eventName: String, id: String? = null) {
        if (id == null) {
            handlersByEvent[eventName]?.forEach { (subId, _) ->
                scopesById[subId]?.cancel()
                scopesById.remove(subId)
            }
            handlersByEvent.remove(eventName)
        } else {
            // Removing only the matching id leaves the event's other handlers and their scopes
            // running.
            handlersByEvent[eventName]?.removeIf { it.first == id }
            scopesById[id]?.cancel()
            scopesById.remove(id)
        }
    }
}
