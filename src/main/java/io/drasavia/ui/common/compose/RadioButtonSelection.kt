package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * A radio button with a title and a description under it; tapping the row or the button reports
 * the choice through setIsSelectedAuto, and the selection shown is only what isSelected says.
 */
@Composable
fun RadioButtonSelection(
    isSelected: Boolean,
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    setIsSelectedAuto: () -> Unit
) {
    // The row and the button both call setIsSelectedAuto, so a tap anywhere on the row counts.
    // Nothing here flips the selection, so the caller has to update isSelected or the button stays
    // as it was.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { setIsSelectedAuto() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Colours come from the theme, so selected and unselected states follow theme changes,
        // unlike the fixed-white notice titles.
        RadioButton(
            selected = isSelected,
            onClick = setIsSelectedAuto,
            colors = RadioButtonDefaults.colors(
                selectedColor = DrasaviaTheme.colors.primary,
                unselectedColor = DrasaviaTheme.colors.inactive
            )
        )
        // The column takes the space right of the button. With Alignment.Top and a top padding,
        // the title starts 12dp below the button's top edge.
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = stringResource(titleRes),
                color = DrasaviaTheme.colors.textPrimary,
                style = DrasaviaTheme.typography.body
            )
            Text(
                text = stringResource(textRes),
                color = DrasaviaTheme.colors.textSecondary,
                style = DrasaviaTheme.typography.bodySmall
            )
        }
    }
}
