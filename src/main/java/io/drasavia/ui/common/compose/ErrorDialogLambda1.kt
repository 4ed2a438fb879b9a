/*
 * Provides a shared no-argument function object whose invocation does nothing.
 */
package io.drasavia.ui.common.compose

object ErrorDialogLambda1 : () -> Unit {
    override fun invoke() {
    }
}
