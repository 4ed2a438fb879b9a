/*
 * Restart lambda that re-runs AppDriverRewardView with the same coin value, link and close
 * callback. Before the call, updateChangedFlags receives the saved changed flags with their lowest
 * bit set.
 */
package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

private class AppDriverRewardUpdate(
    private val coinValue: Int,
    private val rewardLink: String,
    private val onClose: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        AppDriverRewardView(coinValue, rewardLink, onClose, p1, RecomposeScopeImplKt.updateChangedFlags(changed or 0x00000001))
    }
}
