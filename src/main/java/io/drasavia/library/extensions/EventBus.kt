/*
 * One process-wide LiveData carries each sendEvent as a new Event; observers see only the latest
 * one, and setting value needs the main thread.
 */
package io.drasavia.library.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object EventBus {
    private val _event = MutableLiveData<Event<Any>>()
    val event: LiveData<Event<Any>> get() = _event

    fun sendEvent(type: String, content: Any? = null) {
        _event.value = Event(type, content)
    }
}
