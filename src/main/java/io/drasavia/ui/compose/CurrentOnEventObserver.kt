/*
 * Forwards each lifecycle event to the callback held in a Compose State, reading it at delivery
 * time so the newest lambda runs.
 */
package io.drasavia.ui.compose

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CurrentOnEventObserver(
    private val currentOnEvent: State<(Lifecycle.Event) -> Unit>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Reading value per event lets a replaced callback take effect without re-registering the
        // observer.
        currentOnEvent.value(event)
    }
}
