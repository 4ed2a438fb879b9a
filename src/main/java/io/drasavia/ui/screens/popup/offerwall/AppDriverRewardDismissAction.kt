/*
 * Close-button handler that only forwards to the captured onClose callback.
 */
package io.drasavia.ui.screens.popup.offerwall

internal class AppDriverRewardDismissAction(private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
