package io.drasavia.ui.screens.inbox

import io.drasavia.ui.compose.theme.DrasaviaTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

// Label of the action button.
@JvmField
internal val actionLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(2131952815),
        color = DrasaviaTheme.colors.textPrimary,
        style = DrasaviaTheme.typography.buttonTextStyle
    )
}
