/*
 * Shows the localized register-device message as a label, styled with a density-based theme text
 * style and the Grey40 color resource.
 */
package io.drasavia.ui.screens.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.ui.compose.theme.ThemeTextStyles

// Label content of the outlined button in the device list.
object DeviceListViewLambda1 {
    @Composable
    operator fun invoke(it: RowScope) : Unit {
        val id = stringResource(id = R.string.message_register_device)
        // Styles are built from the density of the current composition, and run makes buttonLabel
        // readable as a member of that style set.
        ThemeTextStyles.Companion.fromDensity(LocalDensity.current).run {
            Text(text = id, color = colorResource(id = R.color.Grey40), style = this.buttonLabel)
        }
    }
}
