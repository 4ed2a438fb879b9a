/*
 * Same as updateTextBonus, but copies the sub-button flag into the mission text flag.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.runtime.MutableState

fun updateTextMission(
    showSubButtons: MutableState<Boolean>,
    showTextMission: MutableState<Boolean>
) {
    showTextMission.value = showSubButtons.readBooleanState()
}
