/*
 * Sets showRewardWeb to true only for a non-empty link; with an empty link ("") a tap leaves the
 * state unchanged.
 */
package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.runtime.MutableState

internal class RewardLinkClickAction(
    private val rewardLink: String,
    private val showRewardWeb: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (rewardLink.isNotEmpty()) {
            showRewardWeb.value = true
        }
    }
}
