package io.drasavia.ui.screens.inbox

import io.drasavia.ui.compose.theme.DrasaviaTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

// Title text of the top app bar.
@JvmField
internal val titleText: @Composable () -> Unit = {
    Text(
        stringResource(2131952231),
        color = DrasaviaTheme.colors.textPrimary,
        style = DrasaviaTheme.typography.titleStyle
    )
}
