/*
 * Keeps a reusable composable lambda that draws AccountInfo with fixed sizes, a theme text style,
 * fixed text, and a no-op tap handler.
 */
package io.drasavia.ui.community.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

val accountInfoContent: @Composable () -> Unit = {
    AccountInfo(
        48.dp,
        DrasaviaTheme.typography.jpT14Regular,
        8.dp,
        "さとう",
        null,
        1,
        onTapDisplayName = {},
    )
}
