/*
 * Adapts a lambda into a LiveData Observer. Equality and hash code come from the wrapped function,
 * so two wrappers around the same lambda are equal.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MdPagingViewerObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // A match needs an object that is both an Observer and a FunctionAdapter with an equal
            // delegate.
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
