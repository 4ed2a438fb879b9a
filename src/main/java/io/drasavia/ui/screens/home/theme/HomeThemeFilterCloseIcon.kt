/*
 * Supplies a reusable Compose slot that draws the filled close icon, tinted from DrasaviaTheme
 * each time it composes.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Holds the close icon, tinted with the theme's icon colour.
 */
internal object HomeThemeFilterCloseIcon {
    @JvmField
    var closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = DrasaviaTheme.colors.iconTint,
        )
    }
}
