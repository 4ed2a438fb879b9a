/*
 * Wraps an onClick callback as a Function0 that calls it on each invoke.
 */
package io.drasavia.ui.common.compose

internal class GridContentClickLambda(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
