/*
 * Function object that forwards each call to the given confirm callback.
 */
package io.drasavia.debug.items

private class ConfirmAction(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
