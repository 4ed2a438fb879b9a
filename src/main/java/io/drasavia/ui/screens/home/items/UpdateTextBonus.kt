/*
 * Copies the sub-button flag into the bonus text flag through readBooleanState.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.runtime.MutableState

fun updateTextBonus(
    showSubButtons: MutableState<Boolean>,
    showTextBonus: MutableState<Boolean>
) {
    showTextBonus.value = showSubButtons.readBooleanState()
}
