/*
 * Singleton function object that returns immediately, with no side effects, when invoked.
 */
package io.drasavia.ui.common.compose

object ErrorDialogLambda2 : () -> Unit {
    override fun invoke() {
    }
}
