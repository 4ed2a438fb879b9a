/*
 * Adapts a LambdaDispatcher into a LiveData Observer that forwards each value to it.
 */
package io.drasavia.ui.player.download

import androidx.lifecycle.Observer
import ui.callbacks.LambdaDispatcher
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val delegate: LambdaDispatcher) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Observers are equal when they wrap the same delegate, so another wrapper of that
        // delegate matches this one on removal. hashCode follows the delegate to stay consistent.
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.delegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = delegate.hashCode()

    override val functionDelegate: Function<*>
        get() = delegate

    override fun onChanged(value: T) {
        delegate(value)
    }
}
