/*
 * A single shared callback instance that does nothing when invoked.
 */
package io.drasavia.ui.screens.popup.offerwall

internal class AppDriverRewardNoop : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = AppDriverRewardNoop()
    }
}
