/*
 * Closes the reward popup by calling onClose first, then setting showRewardWeb to false to hide
 * the reward web.
 */
package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.runtime.MutableState

internal class AppDriverRewardCloseAction(
    private val onClose: () -> Unit,
    private val showRewardWeb: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onClose()
        showRewardWeb.value = false
    }
}
