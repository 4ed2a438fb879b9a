/*
 * Wraps a click callback in a class and forwards each call to it unchanged.
 */
package io.drasavia.ui.screens.home.compose

internal class InvokeOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
