/*
 * Provides a DisposableEffect body that observes the owner's lifecycle. Invoke adds an observer
 * and returns a LifecycleObserverDisposable built from the owner and that observer.
 */
package io.drasavia.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val state: State<(Lifecycle.Event) -> Unit>
) :
    (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // state.value is read at each event, so the newest callback runs, not the one captured
        // when the observer was added.
        val observer = LifecycleEventObserver { _, event -> state.value(event) }
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer)
    }
}
