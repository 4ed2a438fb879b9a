/*
 * Stores the selection state, the two string resource ids, the modifier and the selection callback
 * of one RadioButtonSelection call, so the call can be repeated with a supplied composer.
 */
package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class RadioButtonSelectionLambda3(
    private val isSelected: Boolean,
    @StringRes private val titleRes: Int,
    @StringRes private val textRes: Int,
    private val modifier: Modifier,
    private val setIsSelectedAuto: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The composer and the flag values are passed by position after the named arguments. The
        // stored changed value gets bit 0 set and goes through updateChangedFlags, and default is
        // forwarded as stored.
        RadioButtonSelection(
            isSelected = isSelected,
            titleRes = titleRes,
            textRes = textRes,
            modifier = modifier,
            setIsSelectedAuto = setIsSelectedAuto,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
